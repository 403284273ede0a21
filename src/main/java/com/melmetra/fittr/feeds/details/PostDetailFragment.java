/*
 * Shows one feed post in full and lets admins moderate it. newInstance puts the post id and an
 * optional challenge into the arguments. onViewCreated binds the views, shows the empty state and
 * calls loadPost; because the fragment is itself the ResponseListener, the reply comes back to its
 * own onResponse and onError. onResponse keeps the first post of the reply's "posts" array and
 * bindPost draws it, while failures switch to the error state. The admin menu stores its dialog in
 * the package-visible dialog field, and the Approve and Reject listener classes use that field,
 * context and loadPost to confirm, send the new state and redraw.
 */
package com.melmetra.fittr.feeds.details;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.ComponentActivity;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SnapHelper;
import androidx.recyclerview.widget.PagerSnapHelper;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.FieldNamingPolicy;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.melmetra.fittr.R;
import com.melmetra.fittr.base.BaseFragment;
import com.melmetra.fittr.createpost.model.Group;
import com.melmetra.fittr.createpost.model.GroupEnum;
import com.melmetra.fittr.credit.activity.AwardFitcoinActivity;
import com.melmetra.fittr.credit.activity.AwardPointsActivity;
import com.melmetra.fittr.event.LikeModifiedEvent;
import com.melmetra.fittr.feeds.activity.UserChallengeJourneyActivity;
import com.melmetra.fittr.feeds.adapter.PostMediaAdapter;
import com.melmetra.fittr.feeds.adapter.ObjectListWrapper;
import com.melmetra.fittr.feeds.adapter.OnToggleListener;
import com.melmetra.fittr.feeds.models.MostUsefulComment;
import com.melmetra.fittr.feeds.models.Post;
import com.melmetra.fittr.feeds.models.UserProfile;
import com.melmetra.fittr.feeds.models.challenge.Challenge;
import com.melmetra.fittr.feeds.models.reported_post.MostUsefulParams;
import com.melmetra.fittr.mentions.model.Person;
import com.melmetra.fittr.network.ApiClient;
import com.melmetra.fittr.network.ResponseListener;
import com.melmetra.fittr.permission.PermissionDialogHelper;
import com.melmetra.fittr.permission.ResultCallback;
import com.melmetra.fittr.profile.activity.ProfileActivity;
import com.melmetra.fittr.profile.fragment.LikesCommentsSheet;
import com.melmetra.fittr.profile.model.LikesObject;
import com.melmetra.fittr.utils.AppUtils;
import com.melmetra.fittr.utils.FittrPreferences;
import com.melmetra.fittr.utils.ResourceUtils;
import com.melmetra.fittr.widgets.CustomFittrTextView;
import com.melmetra.fittr.widgets.HeartImageView;

import im.ene.toro.PlayerSelector;
import im.ene.toro.widget.Container;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import ru.tinkoff.scrollingpagerindicator.ScrollingPagerIndicator;

public class PostDetailFragment extends BaseFragment
        implements View.OnClickListener, OnToggleListener {

    /**
     * Argument keys: newInstance writes them and onViewCreated reads them back.
     */
    private static final String EXTRA_POST_ID = "EXTRA_POST_ID";
    private static final String EXTRA_CHALLENGE = "EXTRA_CHALLENGE";
    private TextView profileName, postTime, postText;
    private ImageView profileImage, coachBanner, sharedLinkImage, privacyImage, editPostButton;
    private Post post;
    private ScrollingPagerIndicator pageIndicator;
    private Container videoList;
    /**
     * Attached to the media list in setupVideoList so that a horizontal fling comes to rest on a
     * single item, like a pager.
     */
    private final SnapHelper snapHelper = new PagerSnapHelper();
    private TextView likesText, commentsText, weightValue, armValue, bodyFatValue, waistValue,
            chestValue, muscleValue, thighValue, hipValue, postType, rejectReasonText, rejectionReasonTitle;
    private HeartImageView likeButton;
    private LinearLayout postContainer;
    private RelativeLayout hiddenPostContainer;
    private TextView undoButton;
    private RelativeLayout emptyState;
    private RelativeLayout errorState;
    private NestedScrollView scrollView;
    /**
     * The selector to use while playback is allowed. setUserVisibleHint updates it, and onToggle
     * restores it after switching playback off.
     */
    PlayerSelector playerSelector = PlayerSelector.DEFAULT;
    private LinearLayout commentLayout, likesLayout, usefulLikeLayout;
    private LinearLayout likeCommentLayout;
    private View likeCommentDivider;
    private LinearLayout viewCountLayout;
    private TextView viewsText;
    private ImageView commentUserImage, commentLikeButton, usefulLikeIcon, usefulMoreIcon, usefulUserImage;
    private TextView usefulCommentTime, usefulCommentText, usefulUserName, usefulValue, mostUsefulText;
    private View usefulCommentView;
    private LinearLayout challengeDataLayout;
    /**
     * Optional challenge from the arguments. The admin menu uses it to decide whether the journey
     * and award-points entries appear, and openAwardPoints passes it on.
     */
    private Challenge challenge;
    /**
     * Set in onAttach. It is package-visible because the Approve and Reject listener classes build
     * dialogs and requests with it.
     */
    Context context;
    private View rootView;
    private String postId;
    /**
     * The admin menu currently open. ApproveClickListener and RejectClickListener dismiss it
     * before showing their own confirmation.
     */
    AlertDialog dialog;

    /**
     * Because the id and challenge travel in the arguments bundle rather than in fields, they are
     * still there when the system recreates the fragment.
     */
    public static PostDetailFragment newInstance(String postId, Challenge challenge) {
        PostDetailFragment fragment = new PostDetailFragment();
        Bundle bundle = new Bundle();
        bundle.putString(EXTRA_POST_ID, postId);
        bundle.putParcelable(EXTRA_CHALLENGE, challenge);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager attaches the returned view itself.
        // rootView is kept so that bindViews can look up children.
        rootView =
                inflater.inflate(R.layout.fragment_challenge_details, container, false);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // The host must be a FeedDetailsActivity, or these casts throw ClassCastException.
        super.onViewCreated(view, savedInstanceState);
        ((FeedDetailsActivity) getContext()).setToolbarVisibility(true);
        ((FeedDetailsActivity) getContext()).setBackButtonVisibility(true);
        ((FeedDetailsActivity) getContext()).setToolbarElevation(true);
        Bundle bundle = getArguments();
        // Views are bound before the request is sent, so the state views exist whenever onResponse
        // or onError runs.
        bindViews();
        if (bundle != null) {
            // With no id the request is never made and the screen stays in the empty state that
            // bindViews set.
            if (bundle.containsKey(EXTRA_POST_ID) && bundle.get(EXTRA_POST_ID) != null) {
                postId = bundle.getString(EXTRA_POST_ID);
                loadPost(1, postId);
            }

            // The challenge is only read later by the admin menu actions, which need a loaded
            // post.
            if (bundle.containsKey(EXTRA_CHALLENGE) && bundle.containsKey(EXTRA_CHALLENGE)) {
                challenge = bundle.getParcelable(EXTRA_CHALLENGE);
            }
        }
    }

    /**
     * Looks up every child of rootView, so it must run after onCreateView. It also decides the
     * edit button's visibility once, from the groups cached in preferences, and starts the screen
     * in the empty state.
     */
    private void bindViews() {
        postContainer = rootView.findViewById(R.id.post_container);
        hiddenPostContainer = rootView.findViewById(R.id.hide_post_container);
        profileName = rootView.findViewById(R.id.profile_name);
        postTime = rootView.findViewById(R.id.post_time);
        postText = rootView.findViewById(R.id.post_text);
        profileImage = rootView.findViewById(R.id.profile_image);
        coachBanner = rootView.findViewById(R.id.coach_banner);
        LinearLayout userLayout = rootView.findViewById(R.id.user_layout);
        editPostButton = rootView.findViewById(R.id.edit_post);
        // The edit button opens the admin menu only after a post has been loaded; before that,
        // taps do nothing.
        editPostButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (post != null)
                    showAdminPostMenu(view, post);
            }
        });
        // Example: a cached challenge group with isAdmin 0 and isGroupAdmin 1 shows the button. If
        // no challenge group is cached, the button is hidden.
        Group group = getChallengeGroup();
        if (group != null && canManagePost(group)) {
            editPostButton.setVisibility(View.VISIBLE);
        } else {
            editPostButton.setVisibility(View.GONE);
        }
        RelativeLayout sharedLinkContainer = rootView.findViewById(R.id.shared_link_container);
        TextView sharedLinkTitle = rootView.findViewById(R.id.shared_link_title);
        TextView sharedLinkDesc = rootView.findViewById(R.id.shared_link_desc);
        sharedLinkImage = rootView.findViewById(R.id.shared_link_image);
        privacyImage = rootView.findViewById(R.id.privacy_image);
        undoButton = rootView.findViewById(R.id.undo_btn);

        pageIndicator = rootView.findViewById(R.id.page_indicator);


        likeButton = rootView.findViewById(R.id.btn_like);
        likesText = rootView.findViewById(R.id.likes_text);
        commentsText = rootView.findViewById(R.id.comments_text);
        commentLayout = rootView.findViewById(R.id.comment_layout);
        likesLayout = rootView.findViewById(R.id.likes_layout);
        likeCommentLayout = rootView.findViewById(R.id.like_comment_layout);
        likeCommentDivider = rootView.findViewById(R.id.like_comment_divider);
        videoList = rootView.findViewById(R.id.nested_video_list);

        LinearLayout userCommentView = rootView.findViewById(R.id.user_comment_view);
        commentUserImage = rootView.findViewById(R.id.comment_user_profile_image);
        TextView commentUserName = rootView.findViewById(R.id.comment_user_name);
        TextView commentLikesCount = rootView.findViewById(R.id.comment_likes_count);
        TextView commentReply = rootView.findViewById(R.id.comment_reply);
        TextView commentTime = rootView.findViewById(R.id.comment_time);
        TextView commentText = rootView.findViewById(R.id.comment_text);
        commentLikeButton = rootView.findViewById(R.id.comment_like);
        viewsText = rootView.findViewById(R.id.views_text);
        viewCountLayout = rootView.findViewById(R.id.view_count_layout);

        usefulCommentView = rootView.findViewById(R.id.new_user_comment_view);
        // Looked up inside usefulCommentView and not from rootView, because ids such as
        // comment_user_name, comment_time and comment_text are also found from rootView above. A
        // lookup from rootView would not return the copies inside this view.
        usefulUserImage = usefulCommentView.findViewById(R.id.user_image);
        usefulUserName = usefulCommentView.findViewById(R.id.comment_user_name);
        usefulLikeIcon = usefulCommentView.findViewById(R.id.useful_comment_like);
        usefulCommentTime = usefulCommentView.findViewById(R.id.comment_time);
        usefulCommentText = usefulCommentView.findViewById(R.id.comment_text);
        usefulValue = usefulCommentView.findViewById(R.id.useful_value);
        usefulMoreIcon = usefulCommentView.findViewById(R.id.useful_more);
        mostUsefulText = usefulCommentView.findViewById(R.id.most_useful_text);
        usefulLikeLayout = usefulCommentView.findViewById(R.id.useful_comment_like_layout);

        challengeDataLayout = rootView.findViewById(R.id.layout_challenge_data);
        weightValue = rootView.findViewById(R.id.tv_weight_value);
        armValue = rootView.findViewById(R.id.tv_arm_value);
        bodyFatValue = rootView.findViewById(R.id.tv_body_fat_value);
        waistValue = rootView.findViewById(R.id.tv_waist_value);
        chestValue = rootView.findViewById(R.id.tv_chest_value);
        muscleValue = rootView.findViewById(R.id.muscle_value);
        hipValue = rootView.findViewById(R.id.tv_hip_value);
        thighValue = rootView.findViewById(R.id.tv_thigh_value);
        postType = rootView.findViewById(R.id.post_type);
        rejectReasonText = rootView.findViewById(R.id.tv_reject_reason);
        rejectionReasonTitle = rootView.findViewById(R.id.tv_rejection_reason_title);
        emptyState = rootView.findViewById(R.id.empty_state);
        errorState = rootView.findViewById(R.id.error_state);
        scrollView = rootView.findViewById(R.id.scrollview);
        // The empty state stands in as the loading view until the response arrives.
        showEmptyState();
        // The fragment's own onClick handles this button and backs out of the screen.
        rootView.findViewById(R.id.fail_ok_button).setOnClickListener(this);
    }

    /**
     * Either flag equal to 1 grants access. For example, a site-wide admin who is not a group
     * admin still gets true.
     */
    private boolean canManagePost(Group group) {
        if (group.isAdmin() == 1) {
            return true;
        }
        return group.getIsGroupAdmin() == 1;
    }

    /**
     * Parses the groups JSON cached in preferences into a List<Group>. The TypeToken carries the
     * generic element type that Gson would otherwise lose to erasure.
     */
    private Group getChallengeGroup() {
        String groupsJson = FittrPreferences.getGroupsJson(context);
        Gson gson = new Gson();
        final Type groupType = new TypeToken<List<Group>>() {
        }.getType();
        List<Group> groups = gson.fromJson(groupsJson, groupType);
        return findChallengeGroup(groups);
    }

    /**
     * Returns the first group whose id equals the challenge group value, or null if none matches.
     */
    private Group findChallengeGroup(List<Group> groups) {
        for (Group group : groups) {
            if (group.getGroupId() == GroupEnum.CHALLENGE.getValue()) {
                return group;
            }
        }
        return null;
    }

    /**
     * Same parse as getChallengeGroup, but matched against any id. bindPost uses it to read the
     * post's group settings, such as whether credit is enabled.
     */
    private Group getGroupById(int id) {
        String groupsJson = FittrPreferences.getGroupsJson(context);
        Gson gson = new Gson();
        final Type groupType = new TypeToken<List<Group>>() {
        }.getType();
        List<Group> groups = gson.fromJson(groupsJson, groupType);
        for (Group group : groups) {
            if (group.getGroupId() == id) {
                return group;
            }
        }
        return null;
    }

    /**
     * Hands the tap to the heart view first and then sends the like request. The reply holds the
     * server's is_liked and likes_count. Those values are written into post, the counts row is
     * redrawn and a LikeModifiedEvent is broadcast. On error, the heart's checked state is reset
     * from post's stored flag.
     */
    private void toggleLike() {
        if (post != null)
            likeButton.onClick(likeButton);
        // The request body is {"like_object": "POST", "id": <post id>}.
        HashMap mapData = new HashMap();
        mapData.put("like_object", "POST");
        mapData.put("id", post.getId());
        JSONObject requestObject = new JSONObject(mapData);
        ApiClient.sendJsonRequest(context, 1, 1, "https://api.fitnessapp.example/v8/client/like",
                requestObject, new ResponseListener() {
                    @Override
                    public void onError(int errorCode, JSONObject jsonObject) {
                        // post.isLiked is changed only on success, so on failure it still holds
                        // the last confirmed value.
                        likeButton.setChecked(post.getIsLiked() == 1);
                    }

                    @Override
                    public void onResponse(int responseCode, JSONObject response) {
                        try {
                            // getInt throws JSONException if either key is missing. The catch
                            // below then leaves the post and views as they were before the reply.
                            int isLiked = response.getInt("is_liked");
                            post.setIsLiked(isLiked);
                            int likesCount = response.getInt("likes_count");
                            post.setLikesCount(likesCount);
                            String likeText = context.getResources().
                                    getQuantityString(R.plurals.numberOfLikes, likesCount, likesCount);
                            // This is the same hide rule that bindPost applies. Example: unliking
                            // the only like on a post with 0 comments and 0 views hides the whole
                            // row and its divider.
                            if (likesCount == 0 && post.getCommentsCount() == 0 && post.getViewCount() == 0) {
                                likeCommentLayout.setVisibility(View.GONE);
                                likeCommentDivider.setVisibility(View.GONE);
                                viewCountLayout.setVisibility(View.GONE);
                            } else {
                                likeCommentLayout.setVisibility(View.VISIBLE);
                                likeCommentDivider.setVisibility(View.VISIBLE);
                                viewCountLayout.setVisibility(View.VISIBLE);
                                post.setLikesCount(likesCount);
                                // At zero likes only the like label is hidden, so the comment and
                                // view counts can still show.
                                if (likesCount == 0) {
                                    likesText.setVisibility(View.GONE);
                                } else {
                                    likesText.setVisibility(View.VISIBLE);
                                    likesText.setText(likeText);
                                }
                            }
                            likeButton.setChecked(isLiked == 1);
                            // Other screens subscribed on the default EventBus receive the new
                            // like state and count for this post id.
                            LikeModifiedEvent event = new LikeModifiedEvent(post.getId(), likesCount, isLiked);
                            EventBus.getDefault().post(event);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onArrayResponse(int responseCode, JSONArray response) {

                    }
                }, false);

    }

    /**
     * Opens the comments sheet after a 500 ms delay on a main-thread Handler. When it runs, it
     * checks canUpdateUi and only shows the sheet if none is already shown under the same tag, so
     * two quick taps within the delay produce one sheet.
     */
    private void openComments() {
        try {
            LikesCommentsSheet addFragment = LikesCommentsSheet
                    .newPostInstance("PAGE_COMMENTS", post);
            if (requireActivity() != null) {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (AppUtils.canUpdateUi(context, getActivity(), PostDetailFragment.this)) {
                            if (requireActivity().getSupportFragmentManager().findFragmentByTag(LikesCommentsSheet.class.getSimpleName()) == null)
                                addFragment.show(requireActivity().getSupportFragmentManager(), LikesCommentsSheet.class.getSimpleName());
                        }
                    }
                }, 500);
            }


        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
    }

    /**
     * Renders the loaded post into the bound views. Returns without drawing when context is null
     * or requireActivity() is null, finishing or destroyed.
     */
    private void bindPost() {
        if (context == null || requireActivity() == null || requireActivity().isFinishing() || requireActivity().isDestroyed()) {
            return;
        }
        // The toolbar title is formatted with the author's name only when the name is non-empty;
        // otherwise the title is left unchanged.
        if (post.getUserProfile() != null && context != null && !TextUtils.isEmpty(post.getUserProfile().getName())) {
            String title = ResourceUtils.getFormattedString(R.string.feed_detail_toolbar_title, post.getUserProfile().getName());
            ((FeedDetailsActivity) getContext()).setToolbarTitleText(title);
        }
        showContent();
        // A hidden post and a reported post both replace the body with the hidden container. Only
        // the reported case also removes the undo button, and for a hidden post undo keeps
        // whatever visibility it had.
        if (post.isHidden()) {
            postContainer.setVisibility(View.GONE);
            hiddenPostContainer.setVisibility(View.VISIBLE);
        } else if (post.isReported()) {
            postContainer.setVisibility(View.GONE);
            hiddenPostContainer.setVisibility(View.VISIBLE);
            undoButton.setVisibility(View.GONE);
        } else {
            postContainer.setVisibility(View.VISIBLE);
            hiddenPostContainer.setVisibility(View.GONE);
        }
        UserProfile userProfile = post.getUserProfile();
        if (userProfile != null) {
            // Falls back to the unknown_str resource when there is no name.
            if (userProfile.getName() != null && userProfile.getName() != "") {
                profileName.setText(AppUtils.capitalizeFirst(userProfile.getName()));
            } else {
                profileName.setText(R.string.unknown_str);
            }
            // Glide shows the profile drawable while loading and on failure.
            String profilePicture = userProfile.getProfilePicture();
            Glide.with(context)
                    .load(profilePicture)
                    .apply(new RequestOptions()
                            .placeholder(R.drawable.profile)
                            .centerCrop()
                            .error(R.drawable.profile)
                            .centerCrop())
                    .into(profileImage);
            // A coach badge takes priority over a trainer badge; with neither, the badge is
            // hidden.
            if (userProfile.isCoach()) {
                coachBanner.setVisibility(View.VISIBLE);
                coachBanner.setImageResource(R.drawable.ic_coach);
            } else if (userProfile.isTrainer()) {
                coachBanner.setVisibility(View.VISIBLE);
                coachBanner.setImageResource(R.drawable.ic_trainer_type);
            } else {
                coachBanner.setVisibility(View.GONE);
            }
            // The name and the image open the same profile screen with the same extras.
            profileName.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(context, ProfileActivity.class);
                    intent.putExtra("is_coach", userProfile.getIsCoach());
                    intent.putExtra("profile_id", userProfile.getUserId());
                    intent.putExtra("profile_name", userProfile.getUserName());
                    context.startActivity(intent);
                }
            });
            profileImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(context, ProfileActivity.class);
                    intent.putExtra("is_coach", userProfile.getIsCoach());
                    intent.putExtra("profile_id", userProfile.getUserId());
                    intent.putExtra("profile_name", userProfile.getUserName());
                    context.startActivity(intent);
                }
            });
        }

        // Two parallel lists are built: resultMediaUrls holds videos and then display images, and
        // originalMediaUrls holds videos and then original images. The adapter receives both.
        // Example: 1 video, 2 images and 2 originals give two lists of 3, where index 1 is the
        // first image in each.
        ArrayList<Object> resultMediaUrls = new ArrayList<>();
        ArrayList<Object> originalMediaUrls = new ArrayList<>();
        if (post.getVideoUrls() != null) {
            resultMediaUrls.addAll(post.getVideoUrls());
            originalMediaUrls.addAll(post.getVideoUrls());
        }
        if (post.getImageUrls() != null) {
            resultMediaUrls.addAll(post.getImageUrls());
        }
        if (post.getOriginalImageUrls() != null) {
            originalMediaUrls.addAll(post.getOriginalImageUrls());
        }


        // The carousel shows when there is any media. The page indicator is shown only for two or
        // more items.
        if (resultMediaUrls.size() > 0) {
            videoList.setVisibility(View.VISIBLE);
            setupVideoList(context, resultMediaUrls, originalMediaUrls);
            if (resultMediaUrls.size() > 1) {
                pageIndicator.setVisibility(View.VISIBLE);
                videoList.setOnScrollListener(new RecyclerView.OnScrollListener() {
                    @Override
                    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                        super.onScrollStateChanged(recyclerView, newState);
                        if (newState == 0) {
                            LinearLayoutManager lm = (LinearLayoutManager) videoList.getLayoutManager();
                        }
                    }

                    @Override
                    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                        super.onScrolled(recyclerView, dx, dy);

                    }
                });
            } else {
                pageIndicator.setVisibility(View.GONE);
            }
            // Make the media list square once its width is known
            videoList.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    // The listener removes itself first so that the height is set only once, on
                    // the first layout pass that has a width.
                    videoList.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    // Setting the height to the measured width makes the list square; for example,
                    // a width of 1080 px gives a height of 1080 px.
                    videoList.getLayoutParams().height = videoList.getWidth();
                }
            });

        } else {
            pageIndicator.setVisibility(View.GONE);
        }

        if (post.getCreatedAt() != null) {
            postTime.setText(AppUtils.getRelativeTimeWithTimezone(post.getCreatedAt()));
        }


        // Only the privacy value "1" shows the private icon. Empty, null or any other value shows
        // the public icon.
        if (!TextUtils.isEmpty(post.getPostPrivacy()) && post.getPostPrivacy().equals("1")) {
            privacyImage.setImageResource(R.drawable.ic_private);
        } else {
            privacyImage.setImageResource(R.drawable.ic_public);
        }
        likeButton.setChecked(post.getIsLiked() == 1);
        // toggleLike runs only from the permission helper's onGranted callback; on denial nothing
        // happens.
        likeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PermissionDialogHelper.PermissionHelper.showDialog((AppCompatActivity) context, 0, new ResultCallback() {
                    @Override
                    public void onGranted(Integer integer) {
                        toggleLike();
                    }

                    @Override
                    public void onDenied(Integer integer) {

                    }
                });
            }
        });
        // "1" shows approved, "2" shows rejected and "0" shows pending. Any other value, or null,
        // leaves postType as it was. The reject reason can appear only in the "2" case.
        if (post.getIsApproved() != null) {
            if (post.getIsApproved().equalsIgnoreCase("1")) {
                postType.setTextColor(context.getColor(R.color.light_green));
                postType.setText(R.string.challenge_post_Approved);
                setRejectReasonVisible(false);

            }
            if (post.getIsApproved().equalsIgnoreCase("2")) {
                postType.setTextColor(context.getColor(R.color.color_red));
                postType.setText(R.string.challenge_post_rejected);
                setRejectReasonVisible(true);
            }
            if (post.getIsApproved().equalsIgnoreCase("0")) {
                postType.setTextColor(context.getColor(R.color.progress_carbs));
                postType.setText(R.string.challenge_post_pending);
                setRejectReasonVisible(false);
            }
        }
        // The measurement fields are set as strings straight from the challenge data; without
        // challenge data the whole block is hidden.
        if (post.getChallengeData() != null) {
            challengeDataLayout.setVisibility(View.VISIBLE);
            weightValue.setText(post.getChallengeData().getWeight());
            armValue.setText(post.getChallengeData().getArm());
            bodyFatValue.setText(post.getChallengeData().getFat());

            waistValue.setText(post.getChallengeData().getWaist());
            chestValue.setText(post.getChallengeData().getChest());
            muscleValue.setText(post.getChallengeData().getMuscleMass());
            thighValue.setText(post.getChallengeData().getThigh());
            hipValue.setText(post.getChallengeData().getHip());

        } else {
            challengeDataLayout.setVisibility(View.GONE);
        }
        // The text is always set here, and the visibility rule below decides whether it shows.
        likesText.setText(getLikesText(post));
        likesLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toggleLike();
            }
        });
        // Comment text counts replies too; see getCommentsText.
        commentsText.setText(getCommentsText());
        viewsText.setText(getViewsText());
        commentLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openComments();
            }
        });
        // The whole counts row is hidden only when likes, comments and views are all zero.
        // Otherwise each of the like and comment labels hides on its own zero.
        if (post.getLikesCount() == 0 && post.getCommentsCount() == 0 && post.getViewCount() == 0) {
            likeCommentLayout.setVisibility(View.GONE);
            likeCommentDivider.setVisibility(View.GONE);
            viewCountLayout.setVisibility(View.GONE);
        } else {
            likeCommentLayout.setVisibility(View.VISIBLE);
            likeCommentDivider.setVisibility(View.VISIBLE);
            viewCountLayout.setVisibility(View.VISIBLE);
            if (post.getLikesCount() == 0) {
                likesText.setVisibility(View.GONE);
            } else {
                likesText.setVisibility(View.VISIBLE);
                likesText.setText(getLikesText(post));
                // A tap on the like count opens the likes sheet for this post, not the comments
                // sheet.
                likesText.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        DialogFragment addFragment = LikesCommentsSheet
                                .newPostLikesInstance("PAGE_LIKES", post.getId(), post, LikesObject.POST);
                        if (requireActivity() != null) {
                            addFragment.show(requireActivity().getSupportFragmentManager(), "");
                        }
                    }
                });
            }
            if (post.getCommentsCount() == 0) {
                commentsText.setVisibility(View.GONE);
            } else {
                commentsText.setVisibility(View.VISIBLE);
                commentsText.setText(getCommentsText());
                commentsText.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        openComments();
                    }
                });
            }
        }
        // Mentions are matched by the first indexOf of each mention's text in the description, and
        // the clickable span and the bold span cover the same range. Example: in "Great job @ana",
        // the text "@ana" covers 10 to 14. Only the first occurrence of a repeated mention gets
        // spans.
        if (!TextUtils.isEmpty(post.getDescription())) {
            postText.setVisibility(View.VISIBLE);
            SpannableStringBuilder builder = new SpannableStringBuilder(post.getDescription());
            for (final Person person : post.getMentionedUsers()) {
                ClickableSpan span = new ClickableSpan() {
                    public void onClick(View textView) {
                        try {
                            // A mention without a user id shows an error toast instead of opening
                            // a profile.
                            if (person.getUserId() != null) {
                                Intent intent = new Intent(context, ProfileActivity.class);
                                intent.putExtra("is_coach", person.getIsCoach());
                                intent.putExtra("profile_id", person.getUserId());
                                intent.putExtra("profile_name", person.getUserName());
                                context.startActivity(intent);
                            } else {
                                Toast.makeText(context, ResourceUtils.getString(R.string.profile_id_error_msg), Toast.LENGTH_SHORT).show();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    // Uses the link color and drops the default underline, so mentions look bold
                    // and colored but not underlined.
                    public void updateDrawState(TextPaint textViewDrawState) {
                        super.updateDrawState(textViewDrawState);
                        textViewDrawState.setColor(ContextCompat.getColor(context, R.color.color_fittr_blue));
                        textViewDrawState.setUnderlineText(false);
                    }
                };
                if (person.getText() != null) {
                    builder.setSpan(span, post.getDescription().indexOf(person.getText()), post.getDescription().indexOf(person.getText()) + person.getText().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    builder.setSpan(new StyleSpan(Typeface.BOLD), post.getDescription().indexOf(person.getText()), post.getDescription().indexOf(person.getText()) + person.getText().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            }
            postText.setClickable(true);
            // LinkMovementMethod is needed for the ClickableSpans to receive taps.
            postText.setMovementMethod(LinkMovementMethod.getInstance());
            postText.setText(builder);
            // Hashtags are linked after the spans are set, on the same TextView.
            AppUtils.linkifyHashtags(context, postText);

        } else {
            postText.setVisibility(View.GONE);
        }

        // getGroupId must hold a numeric string, or parseInt throws NumberFormatException. The
        // group found here may be null.
        final Group group = getGroupById(Integer.parseInt(post.getGroupId()));

        // Only the first most-useful comment is shown.
        if (post.getMostUsefulComment() != null && post.getMostUsefulComment().size() > 0) {
            MostUsefulComment comment = post.getMostUsefulComment().get(0);
            usefulCommentView.setVisibility(View.VISIBLE);
            // The useful count area shows only when the post's group has credit enabled ("1").
            // With a count above zero it shows "+" and the compact count in the link color, plus
            // the most-useful label. At zero the value is empty and gray and the label is hidden.
            if (group != null && group.getIsCreditEnabled().equalsIgnoreCase("1")) {
                if (comment.getUsefulCount() > 0) {
                    usefulLikeLayout.setVisibility(View.VISIBLE);
                    usefulValue.setText("+" + AppUtils.formatCompactCount(comment.getUsefulCount()));
                    usefulValue.setTextColor(context.getColor(R.color.app_link_color));
                    usefulValue.setVisibility(View.VISIBLE);
                    mostUsefulText.setVisibility(View.VISIBLE);
                } else {
                    usefulValue.setText("");
                    usefulValue.setTextColor(context.getColor(R.color.gray));
                    usefulValue.setVisibility(View.VISIBLE);
                    usefulLikeLayout.setVisibility(View.VISIBLE);
                    mostUsefulText.setVisibility(View.GONE);
                }
            } else {
                usefulLikeLayout.setVisibility(View.GONE);
                mostUsefulText.setVisibility(View.GONE);
                usefulValue.setVisibility(View.GONE);
                usefulLikeIcon.setVisibility(View.GONE);
            }
            usefulUserName.setText(comment.getName());
            usefulCommentText.setText(comment.getComment());
            // The filled icon is used when isMarkedUseful is 1; any other value uses the outline
            // icon.
            if (comment.getIsMarkedUseful() == 1) {
                usefulLikeIcon.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_after_like));
            } else {
                usefulLikeIcon.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_before_like));
            }
            // Sends the mark-useful request for this comment. The reply is copied field by field
            // into the same MostUsefulComment object the post holds, and the same count and icon
            // rules used at bind time are then applied again.
            usefulLikeLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    try {
                        MostUsefulParams params = new MostUsefulParams();
                        params.setItemId(comment.getCommentId());
                        params.setType("2");
                        // The request body is the Gson serialization of params, re-read as a
                        // JSONObject.
                        JSONObject requestObject = new JSONObject(new Gson().toJson(params));
                        ApiClient.sendJsonRequest(context, 1, 1,
                                "https://api.fitnessapp.example/v8/client/markuseful", requestObject, new ResponseListener() {
                                    @Override
                                    public void onError(int errorCode, JSONObject jsonObject) {
                                    }

                                    @Override
                                    public void onResponse(int responseCode, JSONObject response) {
                                        // The underscore naming policy maps reply keys such as
                                        // is_marked_useful onto the camel-case fields of
                                        // MostUsefulComment.
                                        Gson gson = new GsonBuilder().setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES).create();
                                        MostUsefulComment responseComment = gson.fromJson(response.toString(), MostUsefulComment.class);
                                        comment.setIsMarkedUseful(responseComment.getIsMarkedUseful());
                                        comment.setComment(responseComment.getComment());
                                        comment.setCommentId(responseComment.getCommentId());
                                        comment.setName(responseComment.getName());
                                        comment.setProfilePicture(responseComment.getProfilePicture());
                                        comment.setUpdatedAt(responseComment.getUpdatedAt());
                                        comment.setUsefulCount(responseComment.getUsefulCount());

                                        // This repeats the display rule used when the comment was
                                        // first bound, so the view matches the updated count.
                                        if (comment.getUsefulCount() > 0) {
                                            usefulLikeLayout.setVisibility(View.VISIBLE);
                                            usefulValue.setText("+" + AppUtils.formatCompactCount(comment.getUsefulCount()));
                                            usefulValue.setTextColor(context.getColor(R.color.app_link_color));
                                            usefulValue.setVisibility(View.VISIBLE);
                                            mostUsefulText.setVisibility(View.VISIBLE);
                                        } else {
                                            usefulValue.setText("");
                                            usefulValue.setTextColor(context.getColor(R.color.gray));
                                            usefulValue.setVisibility(View.VISIBLE);
                                            usefulLikeLayout.setVisibility(View.VISIBLE);
                                            mostUsefulText.setVisibility(View.GONE);
                                        }

                                        if (comment.getIsMarkedUseful() == 1) {
                                            usefulLikeIcon.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_after_like));
                                        } else {
                                            usefulLikeIcon.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_before_like));
                                        }
                                    }

                                    @Override
                                    public void onArrayResponse(int responseCode, JSONArray response) {

                                    }
                                }, false);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
            // The time shown comes from the comment's updatedAt, not its creation time.
            usefulCommentTime.setText(AppUtils.getRelativeTimeWithTimezone(comment.getUpdatedAt()));
            Glide.with(context).load(comment.getProfilePicture())
                    .apply(new RequestOptions()
                            .placeholder(R.drawable.profile)
                            .error(R.drawable.profile)
                            .centerCrop())
                    .into(usefulUserImage);
        } else {
            usefulCommentView.setVisibility(View.GONE);
        }

        // The listener is attached even when the view is hidden; a tap on the comment block opens
        // the comments sheet.
        usefulCommentView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openComments();
            }
        });
    }

    /**
     * Returns an empty string when there is no post or when the view count is zero or below;
     * otherwise it returns the plural views resource.
     */
    private String getViewsText() {
        if (post != null) {

            int viewsCount = post.getViewCount();
            if (viewsCount > 0) {

                return context.getResources().
                        getQuantityString(R.plurals.numberOfViews, viewsCount, viewsCount);

            }
        }
        return "";

    }

    private String getCommentsText() {
        if (post != null) {
            // Comments and replies are summed; for example, 3 comments and 2 replies give the
            // plural for 5.
            int commentsCount = post.getCommentsCount() + post.getRepliesCount();
            if (commentsCount > 0) {
                return context.getResources().
                        getQuantityString(R.plurals.numberOfComments, commentsCount, commentsCount);
            }

        }
        return "";
    }

    /**
     * Always formats the count, including zero. The callers hide the label at zero.
     */
    private String getLikesText(Post post) {
        int likesCount = post.getLikesCount();
        return context.getResources().
                getQuantityString(R.plurals.numberOfLikes, likesCount, likesCount);
    }

    /**
     * Starts the award screen with the post as an extra. Any exception is only printed.
     */
    private void openAwardFitcoin(Post post) {
        try {
            Intent awardFitcoinActivity = new Intent(context, AwardFitcoinActivity.class);
            awardFitcoinActivity.putExtra("post", post);
            context.startActivity(awardFitcoinActivity);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void openAwardPoints(Post post) {
        try {
            // Nothing opens when there is no challenge or no challenge id; the award-points screen
            // needs both.
            if (challenge != null && challenge.getId() != null) {
                Intent awardFitcoinActivity = new Intent(context, AwardPointsActivity.class);
                awardFitcoinActivity.putExtra("post", post);
                awardFitcoinActivity.putExtra("CHALLENGE_ID", challenge.getId());
                awardFitcoinActivity.putExtra("challenge", challenge);
                context.startActivity(awardFitcoinActivity);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds and shows the admin menu for this post and stores the dialog in the dialog field,
     * which every entry closes. The journey entry depends only on challenge. Award, approve and
     * reject visibility is computed only for a site-wide admin looking at another user's post;
     * that branch calls getIsApproved, which must not be null there.
     */
    private void showAdminPostMenu(View view, Post post) {
        try {

            AlertDialog.Builder builder = new AlertDialog.Builder(context);
            LayoutInflater adbInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View sheetView = adbInflater.inflate(R.layout.view_journey_popup, view.findViewById(R.id.view_journey_popup));
            final LinearLayout layoutUserJourney = sheetView.findViewById(R.id.layout_user_journey);
            final LinearLayout layoutAwardFitcoin = sheetView.findViewById(R.id.layout_award_fitcoin);
            final LinearLayout layoutAwardPoint = sheetView.findViewById(R.id.layout_award_point);
            final LinearLayout layoutApprovePost = sheetView.findViewById(R.id.layout_approve_post);
            final LinearLayout layoutRejectPost = sheetView.findViewById(R.id.layout_reject_post);
            final TextView editPost = sheetView.findViewById(R.id.edit_post);


            final CustomFittrTextView cancelButton = sheetView.findViewById(R.id.cancel_button);
            if (challenge != null) {
                layoutUserJourney.setVisibility(View.VISIBLE);
            } else {
                layoutUserJourney.setVisibility(View.GONE);
            }
            layoutUserJourney.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    try {
                        Intent intent = UserChallengeJourneyActivity.newIntent(context, String.valueOf(GroupEnum.CHALLENGE.getValue()), challenge);
                        intent.putExtra("challenge_post", post);
                        context.startActivity(intent);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    dialog.dismiss();
                }
            });
            if (FittrPreferences.getIsAdmin(context) == 1 && !FittrPreferences.getUserId(context).equals(post.getUserId())) {
                // Awards are offered only for approved posts ("1"). Award points also needs a
                // challenge.
                if (post.getIsApproved().equalsIgnoreCase("1")) {
                    layoutAwardFitcoin.setVisibility(View.VISIBLE);
                    layoutAwardPoint.setVisibility((challenge != null) ? View.VISIBLE : View.GONE);
                } else {
                    layoutAwardFitcoin.setVisibility(View.GONE);
                    layoutAwardPoint.setVisibility(View.GONE);
                }
                // Approve is offered for rejected ("2") or pending ("0") posts. Reject is offered
                // only for pending ones. Example: a rejected post shows approve, but neither
                // reject nor the awards.
                if (post.getIsApproved().equalsIgnoreCase("2") || post.getIsApproved().equalsIgnoreCase("0")) {
                    layoutApprovePost.setVisibility(View.VISIBLE);
                } else {
                    layoutApprovePost.setVisibility(View.GONE);
                }
                if (post.getIsApproved().equalsIgnoreCase("0")) {
                    layoutRejectPost.setVisibility(View.VISIBLE);
                } else {
                    layoutRejectPost.setVisibility(View.GONE);
                }

            } else {
                layoutAwardFitcoin.setVisibility(View.GONE);
                layoutAwardPoint.setVisibility(View.GONE);
            }
            // Both listeners get this fragment so they can close the menu, reach context and
            // reload the post.
            layoutApprovePost.setOnClickListener(new ApproveClickListener(this, post));

            layoutRejectPost.setOnClickListener(new RejectClickListener(this, post));

            layoutAwardFitcoin.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                    openAwardFitcoin(post);
                }
            });
            layoutAwardPoint.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                    openAwardPoints(post);
                }
            });
            cancelButton.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });

            builder.setView(sheetView);
            builder.setTitle("");

            // A positive button with an empty label.
            builder.setPositiveButton("", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            });
            // A second dialog is built and shown. When it has a window, it replaces dialog, so the
            // entries' dismiss() calls close what is on screen.
            dialog = builder.create();
            final AlertDialog actualAlert = builder.create();
            if (actualAlert.getWindow() != null) {
                actualAlert.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));


                actualAlert.show();
                dialog = actualAlert;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Fetches a post and sends the reply to this fragment's onResponse or onError. pathSegment
     * becomes a path part and id becomes the post_id query value, so (1, "42") ends in
     * /post/1?post_id=42. Called on first load and after approve or reject succeeds.
     */
    public void loadPost(int pathSegment, String id) {
        String url = "https://api.fitnessapp.example/v8/client/post/" + pathSegment + "?post_id=" + id;
        HashMap parameters = new HashMap();
        JSONObject requestObject = new JSONObject(parameters);
        ApiClient.sendJsonRequest(context, 1, 0, url, requestObject, this, false);
    }

    /**
     * Reuses the report layout for rejection, replacing its message and button text, and hands the
     * submit button to RejectSubmitListener with the dialog and the reason field.
     */
    final void showRejectDialog(View view, Post post) {
        try {
            AlertDialog.Builder builder = new AlertDialog.Builder(context);
            LayoutInflater adbInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View sheetView = adbInflater.inflate(R.layout.report_post_layout, view.findViewById(R.id.report_layout));

            builder.setView(sheetView);
            final AlertDialog rejectAlert = builder.create();
            if (rejectAlert.getWindow() != null) {
                rejectAlert.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            }
            rejectAlert.show();
            // The window attributes are set after show(), copying the current ones and changing
            // only the size, so the dialog spans the full width and wraps its height.
            WindowManager.LayoutParams params = new WindowManager.LayoutParams();
            params.copyFrom(rejectAlert.getWindow().getAttributes());
            params.width = WindowManager.LayoutParams.MATCH_PARENT;
            params.height = WindowManager.LayoutParams.WRAP_CONTENT;
            rejectAlert.getWindow().setAttributes(params);

            final EditText reasonTextView = sheetView.findViewById(R.id.report_post_edit_text);
            final TextView messageTextView = sheetView.findViewById(R.id.feedback_message);
            messageTextView.setText(R.string.rejection_message);
            final TextView cancelButton = sheetView.findViewById(R.id.cancel_button);
            final TextView reportButton = sheetView.findViewById(R.id.report_button);
            reportButton.setText(R.string.reject_button_text);

            cancelButton.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // Cancel closes the dialog without sending anything.
                    rejectAlert.dismiss();
                }
            });
            reportButton.setOnClickListener(new RejectSubmitListener(this, rejectAlert, reasonTextView, post));

        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Every failure while parsing lands in the outer catch and shows the error state. That covers
     * a missing "posts" key (jsonArray stays null and toString throws), an empty list (get(0)
     * throws) and bad JSON.
     */
    @Override
    public void onResponse(int responseCode, JSONObject response) {
        try {
            // The underscore naming policy maps keys like is_approved onto camel-case Post fields.
            Gson gson = new GsonBuilder().setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES).create();
            JSONArray jsonArray = null;
            try {
                jsonArray = response.getJSONArray("posts");
            } catch (JSONException e) {
                e.printStackTrace();
            }

            List<Post> postList = gson.fromJson(jsonArray.toString(), new TypeToken<List<Post>>() {
            }.getType());
            // Only the first post in the array is used. If that element is null, the error state
            // and a toast are shown.
            this.post = postList.get(0);
            if (post != null) {
                bindPost();
            } else {
                showErrorState();
                Toast.makeText(context, R.string.prompt_something_went_wrong, Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
            this.showErrorState();
            e.toString();
        }

    }

    @Override
    public void onError(int errorCode, JSONObject jsonObject) {
        // Only errorCode 1 switches to the error state. Other codes leave the screen in whatever
        // state it was.
        if (errorCode == 1) {
            this.showErrorState();
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Kept for later use by request and dialog code, including the listener classes in this
        // package.
        this.context = context;
    }


    /**
     * This method and the two below show exactly one of the error, empty and content views and
     * hide the other two.
     */
    private void showErrorState() {
        errorState.setVisibility(View.VISIBLE);
        emptyState.setVisibility(View.GONE);
        scrollView.setVisibility(View.GONE);
    }

    private void showEmptyState() {
        errorState.setVisibility(View.GONE);
        emptyState.setVisibility(View.VISIBLE);
        scrollView.setVisibility(View.GONE);
    }

    private void showContent() {
        errorState.setVisibility(View.GONE);
        emptyState.setVisibility(View.GONE);
        scrollView.setVisibility(View.VISIBLE);
    }

    /**
     * Among the ids below, only fail_ok_button is registered with this listener in the shown code,
     * and it backs out of the screen. The other cases reach the same like, comment and profile
     * actions as the listeners set in bindPost.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_like:
            case R.id.text_like:
                toggleLike();
                break;
            case R.id.btn_comment:
            case R.id.text_comment:
                openComments();
                break;
            case R.id.fail_ok_button: {
                ComponentActivity activity = requireActivity();
                if (activity != null)
                    activity.onBackPressed();
                break;
            }
            case R.id.user_image:
            case R.id.user_name:
                try {
                    Intent intent = new Intent(context, ProfileActivity.class);
                    intent.putExtra("is_coach", post.getUserProfile().getIsCoach());
                    intent.putExtra("profile_id", post.getUserProfile().getUserId());
                    intent.putExtra("profile_name", post.getUserProfile().getUserName());
                    context.startActivity(intent);

                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;

        }
    }

    /**
     * The adapter gets both URL lists and this fragment as its OnToggleListener. A cache manager
     * is set only when none exists yet. The snap helper and the page indicator are attached to the
     * same list.
     */
    void setupVideoList(Context context, ArrayList<Object> urls, ArrayList<Object> originalUrls) {
        PostMediaAdapter feedAdapter = new PostMediaAdapter(context, urls, originalUrls, this);
        videoList.setAdapter(feedAdapter);
        videoList.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        if (videoList.getCacheManager() == null)
            videoList.setCacheManager(new ObjectListWrapper(urls));
        snapHelper.attachToRecyclerView(videoList);
        pageIndicator.attachToRecyclerView(videoList);
    }


    @Override
    public void onToggle(boolean active) {
        // While active is true no player is selected, which stops playback; when it turns false,
        // the stored selector is restored.
        videoList.setPlayerSelector(active ? PlayerSelector.NONE : playerSelector);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Playback is allowed only while the fragment is visible to the user.
        if (isVisibleToUser) {
            playerSelector = PlayerSelector.DEFAULT;
        } else {
            playerSelector = PlayerSelector.NONE;
        }
        // The list is null before bindViews runs, and then only the stored selector changes.
        if (videoList != null)
            videoList.setPlayerSelector(playerSelector);
    }

    public void setRejectReasonVisible(boolean visible) {

        if (visible) {
            // Both the title and the text show only when visible is true and the post has a
            // non-empty reason; in every other case both are hidden.
            if (this.post != null && this.post.getRejectReason() != null && !this.post.getRejectReason().isEmpty()) {
                this.rejectionReasonTitle.setVisibility(View.VISIBLE);
                this.rejectReasonText.setVisibility(View.VISIBLE);
                this.rejectReasonText.setText(this.post.getRejectReason());
            } else {
                this.rejectionReasonTitle.setVisibility(View.GONE);
                this.rejectReasonText.setVisibility(View.GONE);
            }
        } else {
            this.rejectionReasonTitle.setVisibility(View.GONE);
            this.rejectReasonText.setVisibility(View.GONE);
        }
    }
}
