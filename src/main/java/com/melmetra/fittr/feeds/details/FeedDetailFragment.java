/*
 * Shows one feed post on a detail screen: the author header, a media pager, the description with
 * mention links, like, comment and view counts, and an actions menu that differs for the author
 * and for other viewers. Arguments from newInstance or newInstanceWithPost decide whether the post
 * is fetched by id through loadPost, bound at once from a parcel, or both. Every path ends in
 * bindPost, which fills the views that initViews looked up once. The fragment itself receives the
 * fetch reply, and sticky EventBus events keep the held post and its counts in step with other
 * screens. Like, hide, report and delete requests go through ApiClient and, on success, update the
 * post or leave the screen.
 */
package com.melmetra.fittr.feeds.details;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.ComponentActivity;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.SnapHelper;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.gson.FieldNamingPolicy;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.melmetra.fittr.R;
import com.melmetra.fittr.base.BaseActivity;
import com.melmetra.fittr.base.BaseFragment;
import com.melmetra.fittr.createpost.activity.CreatePostActivity;
import com.melmetra.fittr.credit.activity.AwardFitcoinActivity;
import com.melmetra.fittr.credit.model.FitcoinAwardedSuccess;
import com.melmetra.fittr.databinding.FeedPostBinding;
import com.melmetra.fittr.event.LikeModifiedEvent;
import com.melmetra.fittr.event.PostCommentEvent;
import com.melmetra.fittr.chefdetails.RecipeDetailsFragment.PostDeletedEvent;
import com.melmetra.fittr.event.PostUpdatedEvent;
import com.melmetra.fittr.feeds.activity.MapsActivity;
import com.melmetra.fittr.feeds.adapter.PostMediaAdapter;
import com.melmetra.fittr.feeds.adapter.ObjectListWrapper;
import com.melmetra.fittr.feeds.adapter.OnToggleListener;
import com.melmetra.fittr.feeds.models.ImageUrl;
import com.melmetra.fittr.feeds.models.LiveStreamPostData;
import com.melmetra.fittr.feeds.models.Post;
import com.melmetra.fittr.feeds.models.Report;
import com.melmetra.fittr.feeds.models.ReportPost;
import com.melmetra.fittr.feeds.models.ReportTypes;
import com.melmetra.fittr.feeds.models.SharedLink;
import com.melmetra.fittr.feeds.models.UserProfile;
import com.melmetra.fittr.feeds.models.VideoUrl;
import com.melmetra.fittr.livestream.openlive.activities.LiveVideoActivity;
import com.melmetra.fittr.mentions.model.Person;
import com.melmetra.fittr.network.ApiClient;
import com.melmetra.fittr.network.ResponseListener;
import com.melmetra.fittr.permission.PermissionDialogHelper;
import com.melmetra.fittr.permission.ResultCallback;
import com.melmetra.fittr.profile.activity.ProfileActivity;
import com.melmetra.fittr.profile.fragment.LikesCommentsSheet;
import com.melmetra.fittr.profile.model.LikesObject;
import com.melmetra.fittr.utils.AlertDialogHelper;
import com.melmetra.fittr.utils.AnalyticsTracker;
import com.melmetra.fittr.utils.AppUtils;
import com.melmetra.fittr.utils.FittrPreferences;
import com.melmetra.fittr.utils.FontCache;
import com.melmetra.fittr.utils.ResourceUtils;
import com.melmetra.fittr.widgets.CustomButton;
import com.melmetra.fittr.widgets.CustomFittrTextView;
import com.melmetra.fittr.widgets.HeartImageView;

import im.ene.toro.PlayerSelector;
import im.ene.toro.widget.Container;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements View.OnClickListener for the header, like, comment and error buttons wired in
 * initViews and bindPost. Implements OnToggleListener so PostMediaAdapter can switch video
 * playback on and off. Most state lives in the post field, which fetch results and
 * PostUpdatedEvent replace.
 */
public class FeedDetailFragment extends BaseFragment implements View.OnClickListener, OnToggleListener {

    private LinearLayout commentLayout;
    private LinearLayout groupNameLayout;
    private RelativeLayout emptyState;
    private RelativeLayout errorState;
    private TextView textLikes;
    private TextView textComments;
    private TextView viewsText;
    /**
     * The post being shown. It stays null until the arguments, a fetch reply or a PostUpdatedEvent
     * supply one, and bindPost returns early while it is null. Click listeners created in bindPost
     * read this field when they are tapped, so they see later replacements.
     */
    private Post post;
    private NestedScrollView scrollView;
    private View newUserCommentView;
    private CustomFittrTextView coachBanner;
    /**
     * Set in onAttach and used for every Intent, resource lookup, image load and request in this
     * fragment.
     */
    private Context context;
    /**
     * Data-binding object for fragment_feed_details. Its title variable gets the aspect-ratio
     * string: 1:1 in onCreateView, then the value computed by getAspectRatio in bindPost.
     */
    private FeedPostBinding binding = null;
    /**
     * Read from the system Resources, so this is the full display width in pixels rather than the
     * fragment's own width. getAspectRatio uses it as the media width.
     */
    private int screenWidth = Resources.getSystem().getDisplayMetrics().widthPixels;
    /**
     * Seventy percent of the display height, used as the cap on media height in getAspectRatio. On
     * a display 2400 pixels tall this is 1680.
     */
    private int screenHeight = (int) (Resources.getSystem().getDisplayMetrics().heightPixels * .7f);
    /**
     * Report category labels. showReportDialog loads them from FittrPreferences, or
     * fetchReportTypes fills them. The sheet uses them to label its radio buttons and to map the
     * chosen label back to an API type.
     */
    private ReportTypes reportTypes = null;
    /**
     * Text of the checked report radio button. Null means no category has been picked, and
     * showReportDialog then refuses to send. Because it is a field, it outlives a single report
     * sheet.
     */
    private String selectedReportType = null;
    private ImageView privacyImage;
    /**
     * Kept in a field because the menu's handlers, including onReportClicked, onHideClicked and
     * onCancelClicked, dismiss it after showMoreActionsMenu has created and shown it.
     */
    private AlertDialog moreActionsDialog;
    /**
     * A field so that the OK button's listener, which is created before the dialog exists, can
     * still dismiss it.
     */
    private AlertDialog warningDialog;
    private RelativeLayout countContainer;
    private ConstraintLayout pagerBulletContainer;

    /**
     * Id taken from the arguments in onViewCreated and passed to loadPost.
     */
    private String postId;
    private Container nestedVideoList;
    private TextView startCountText;

    /**
     * The selector last chosen by setUserVisibleHint: DEFAULT while the fragment is visible, NONE
     * while it is hidden. onToggle applies it again when playback is allowed.
     */
    PlayerSelector playerSelector = PlayerSelector.DEFAULT;
    /**
     * One snap helper for the fragment's whole lifetime. setupVideoList attaches it to
     * nestedVideoList so the horizontal media list settles on one item at a time.
     */
    private final SnapHelper pagerSnapHelper = new PagerSnapHelper();
    private LinearLayout viewCountLayout;

    private CustomButton failOkButton;
    private View likeCommentDivider;
    private LinearLayout likeCommentLayout;
    private LinearLayout likesLayout;
    private HeartImageView likeButton;
    private ImageView commentButton;
    private TextView sharedLinkDesc, sharedLinkTitle;
    private ImageView sharedLinkImage;
    private RelativeLayout sharedLinkContainer;

    private TextView groupName;
    private ImageView userImage;
    private ImageView commentUserImage;
    private ImageView usefulCommentLike;
    private TextView userName;
    private TextView timestamp;
    private TextView description;
    private ImageView moreActionsLink;
    private View rootView;

    /**
     * Picks the tallest item among the images and videos, measured as height divided by width, and
     * turns it into a width:height string sized to the screen. If the winning item's width or
     * height cannot be parsed to a non-zero int, the result is 1:1. Example: a screen 1080 wide
     * and 2400 tall, with items 1080x720 (ratio 0.667) and 1080x1350 (ratio 1.25). The second item
     * wins, feedHeight is 1350, which is under the 1680 cap, so the result is 1080:1350.
     */
    private String getAspectRatio(Post post) {
        float maxRatio = 0.0f;
        String maxWidth = "";
        String maxHeight = "";

        // first check the image ratios
        List<ImageUrl> imageUrls = post.getImages();
        if (imageUrls != null) {
            for (ImageUrl image : post.getImages()) {
                float ratio = 0f;
                try {
                    ratio = Float.parseFloat(image.getHeight()) / Float.parseFloat(image.getWidth());
                } catch (Exception e) {
                    e.printStackTrace();
                    // An unreadable size counts as square. If such an item wins, its unparsable
                    // width and height strings are the ones recorded, so the later parse fails and
                    // the method returns 1:1.
                    ratio = 1;
                }
                // The comparison is strictly greater, so among equal ratios the first item keeps
                // its dimensions. Images are scanned before videos, so an image wins a tie with a
                // video.
                if (ratio > maxRatio) {
                    maxWidth = image.getWidth();
                    maxHeight = image.getHeight();
                    maxRatio = ratio;
                }
            }
        }
        // now check the video aspect ratios
        List<VideoUrl> videoUrls = post.getVideoUrls();
        if (videoUrls != null) {
            for (VideoUrl video : videoUrls) {
                float ratio = 0f;
                try {
                    ratio = Float.parseFloat(video.getHeight()) / Float.parseFloat(video.getWidth());
                } catch (Exception e) {
                    e.printStackTrace();
                    ratio = 1;
                }
                if (ratio > maxRatio) {
                    maxWidth = video.getWidth();
                    maxHeight = video.getHeight();
                    maxRatio = ratio;
                }
            }
        }

        // Both sizes start at zero. A failed parse below therefore leads to the 1:1 fallback, and
        // so do the empty strings left when no item was found.
        int width = 0;
        int height = 0;
        try {
            width = (int) Float.parseFloat(maxWidth);
        } catch (Exception e) {

        }
        try {
            height = (int) Float.parseFloat(maxHeight);
        } catch (Exception e) {

        }

        if (width == 0 || height == 0) {
            return "1:1";
        } else {
            // The height follows the winning ratio at full screen width, and a very tall item is
            // limited to screenHeight. Example: a 1:3 portrait on a screen 1080 wide would be 3240
            // tall, so on a 2400-tall display it becomes 1080:1680.
            int feedHeight = (int) (screenWidth * maxRatio);
            if (feedHeight > screenHeight) {
                feedHeight = screenHeight;
            }
            return screenWidth + ":" + feedHeight;
        }
    }

    /**
     * Builds the given text (the description, or the post status in its place) with one bold,
     * link-coloured, clickable span per mentioned user. Only the first occurrence of each
     * mention's text is spanned, found by indexOf on that raw text. Any exception here is logged
     * and swallowed.
     */
    private void renderDescription(String text) {
        try {
            final SpannableStringBuilder sb = new SpannableStringBuilder(text);
            for (final Person person : post.getMentionedUsers()) {
                // Each span captures its own Person. A tap opens that user's profile with the
                // is_coach and profile_id extras, or shows a toast when the user id is null.
                ClickableSpan span = new ClickableSpan() {
                    @Override
                    public void onClick(View view) {
                        try {
                            if (person.getUserId() != null) {
                                Intent profileIntent = new Intent(context, ProfileActivity.class);
                                profileIntent.putExtra("is_coach", person.getIsCoach());
                                profileIntent.putExtra("profile_id", person.getUserId());
                                context.startActivity(profileIntent);
                            } else {
                                Toast.makeText(context, ResourceUtils.getString(R.string.profile_id_error_msg), Toast.LENGTH_SHORT).show();
                            }
                        } catch (Exception e) {
                            AppUtils.logException(e);
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void updateDrawState(TextPaint ds) {
                        super.updateDrawState(ds);
                        // Draws the mention in the app link colour with no underline. The bold
                        // weight comes from the separate StyleSpan set below.
                        ds.setColor(ContextCompat.getColor(context, R.color.app_link_color));
                        ds.setUnderlineText(false);
                    }
                };
                // Mentions with no text get no span. The start and end are both found again with
                // indexOf on the raw text, so the spanned range always matches the mention text's
                // length.
                if (person.getText() != null) {
                    sb.setSpan(span, text.indexOf(person.getText()),
                            text.indexOf(person.getText()) + person.getText().length(),
                            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    sb.setSpan(new StyleSpan(Typeface.BOLD), text.indexOf(person.getText()),
                            text.indexOf(person.getText()) + person.getText().length(),
                            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            }

            // LinkMovementMethod is needed for taps on a ClickableSpan to reach its onClick.
            // Hashtags are linked afterwards by AppUtils.linkifyHashtags, working on the text
            // already set.
            description.setClickable(true);
            description.setMovementMethod(LinkMovementMethod.getInstance());
            description.setText(sb);
            AppUtils.linkifyHashtags(context, description);
        } catch (Exception e) {
            AppUtils.logException(e);
            e.printStackTrace();
        }
    }

    /**
     * Fetches the report category labels with no body. On success it keeps them in reportTypes and
     * also stores them with FittrPreferences.setReportType, so showReportDialog finds them next
     * time. Error and array replies are ignored, so the cache stays empty.
     */
    private void fetchReportTypes() {
        ApiClient.sendJsonRequest(context, 1,
                0, "https://api.fitness.example/v8/client/gettreporttypes", null, new ResponseListener() {
                    @Override
                    public void onResponse(int requestType, JSONObject jsonObject) {
                        // The lower-case-with-underscores policy maps snake_case JSON keys onto
                        // the ReportTypes fields.
                        Gson gson = new GsonBuilder()
                                .setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
                                .create();
                        reportTypes = gson.fromJson(jsonObject.toString(), ReportTypes.class);
                        FittrPreferences.setReportType(context, reportTypes);
                    }

                    @Override
                    public void onErrorResponse(int requestType, JSONObject jsonObject) {

                    }

                    @Override
                    public void onArrayResponse(int requestType, JSONArray jsonArray) {

                    }
                }, false);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
        EventBus.getDefault().register(this);
    }

    /**
     * Copies only the awarded flag from the event's post into the held post. showMoreActionsMenu
     * shows the award option only while this flag is 0.
     */
    @Subscribe(sticky = true)
    public void onAwardSuccess(FitcoinAwardedSuccess response) {
        post.setIsFitcoinAwarded(response.getPost().getIsFitcoinAwarded());
    }

    /**
     * One dispatcher for the views that registered this fragment as their listener. Ids not listed
     * in the switch do nothing.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.user_more_actions_link:
                showMoreActionsMenu();
                break;
            case R.id.user_name:
            case R.id.user_image:
                try {
                    Intent profileIntent = new Intent(context, ProfileActivity.class);
                    profileIntent.putExtra("is_coach", post.getUserProfile().getIsCoach());
                    profileIntent.putExtra("profile_id", post.getUserProfile().getUserId());
                    context.startActivity(profileIntent);
                } catch (Exception e) {
                    AppUtils.logException(e);
                    e.printStackTrace();
                }
                break;
            case R.id.btn_like:
            case R.id.likes_layout:
                // A like is sent only after PermissionDialogHelper reports onGranted. A denial
                // leaves the heart and the counts as they were.
                PermissionDialogHelper.INSTANCE.showDialog((AppCompatActivity) context, 0, new ResultCallback() {
                    @Override
                    public void onGranted(Integer requestId) {
                        likePost();
                    }

                    @Override
                    public void onDenied(Integer requestId) {
                    }
                });
                break;
            case R.id.btn_comment:
            case R.id.text_comment:
                openComments();
                break;
            case R.id.fail_ok_button:
                // From the error state, the OK button leaves this screen through the activity's
                // back handling.
                ComponentActivity act = requireActivity();
                if (act != null) {
                    act.onBackPressed();
                }
                break;

        }
    }

    /**
     * Only inflates the layout and keeps its root. initViews later looks up every view from
     * rootView, so rootView must be set here before onViewCreated runs. The title starts at 1:1
     * until bindPost supplies the computed ratio.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_feed_details, container, false);

        binding.setTitle("1:1");

        rootView = binding.getRoot();

        return rootView;
    }

    @Override
    public void onDetach() {
        super.onDetach();

        EventBus.getDefault().unregister(this);
    }

    /**
     * Uses the event's position value as the new comment count. A count of 0 or less blanks the
     * label, and 5 gives the numberOfComments plural for 5. Unlike getCommentsLabel, this count
     * does not add replies.
     */
    @Subscribe(sticky = true)
    public void onEvent(PostCommentEvent event) {
        int position = event.getPosition();

        String comments1 = "";
        if (position > 0) {
            comments1 = context.getResources().getQuantityString(
                    R.plurals.numberOfComments, position, position);
        }
        textComments.setText(comments1);
    }

    /**
     * Sets up the host's toolbar, then finds the views, then reads the arguments. initViews must
     * run first because bindPost and the fetch reply write into those views. With both argument
     * keys, as newInstanceWithPost provides, the parcelled post is shown at once and the fetched
     * copy replaces it when the reply arrives.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        Bundle args = getArguments();
        BaseActivity baseActivity = (BaseActivity) context;
        if (baseActivity != null) {
            baseActivity.setToolbarVisibility(true);
            baseActivity.setBackButtonVisibility(true);
            baseActivity.setToolbarElevation(true);
        }

        initViews();

        if (args != null) {
            // The key must be present and its value non-null; a key stored with a null value is
            // skipped.
            if (args.containsKey("EXTRA_POST_ID") && args.get("EXTRA_POST_ID") != null) {
                postId = args.getString("EXTRA_POST_ID");
                loadPost(1, postId);
            }
            if (args.containsKey("EXTRA_POST_DATA")) {
                post = args.getParcelable("EXTRA_POST_DATA");
                if (post != null) {
                    bindPost();
                }
            }
        }
    }

    /**
     * Chooses whether videos may play from the visibility a pager host reports. It applies the
     * choice at once only if nestedVideoList already exists; otherwise the choice is only stored,
     * for onToggle to use later.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            playerSelector = PlayerSelector.DEFAULT;
        } else {
            playerSelector = PlayerSelector.NONE;
        }
        if (nestedVideoList != null) {
            nestedVideoList.setPlayerSelector(playerSelector);
        }
    }

    /**
     * Replaces the held post with the event's copy and rebinds the whole screen.
     */
    @Subscribe(sticky = true)
    public void onEvent(PostUpdatedEvent event) {
        post = event.getPost();
        bindPost();
    }

    /**
     * Looks up every view once from rootView into fields and wires click listeners to this
     * fragment. The comment preview's views are searched inside newUserCommentView, so their ids
     * resolve within that subtree. It ends in the empty state, which stays until bindPost or
     * showError replaces it.
     */
    private void initViews() {
        userImage = rootView.findViewById(R.id.user_image);
        coachBanner = (CustomFittrTextView) rootView.findViewById(R.id.coach_banner);
        userName = rootView.findViewById(R.id.user_name);
        userName.setOnClickListener(this);
        timestamp = rootView.findViewById(R.id.timestamp);
        privacyImage = rootView.findViewById(R.id.privacy_image);
        TextView followBtn = rootView.findViewById(R.id.follow_btn);
        description = rootView.findViewById(R.id.description);
        moreActionsLink = rootView.findViewById(R.id.user_more_actions_link);
        rootView.findViewById(R.id.user_more_actions_link).setOnClickListener(this);
        emptyState = rootView.findViewById(R.id.empty_state);
        errorState = rootView.findViewById(R.id.error_state);
        failOkButton = rootView.findViewById(R.id.fail_ok_button);
        scrollView = rootView.findViewById(R.id.scrollview);
        groupName = rootView.findViewById(R.id.group_name);
        groupNameLayout = rootView.findViewById(R.id.layout_group_name);
        pagerBulletContainer = rootView.findViewById(R.id.pager_bullet_container);
        startCountText = rootView.findViewById(R.id.tv_start_count);
        countContainer = rootView.findViewById(R.id.count_container);
        nestedVideoList = rootView.findViewById(R.id.nested_video_list);
        newUserCommentView = rootView.findViewById(R.id.new_user_comment_view);
        commentUserImage = newUserCommentView.findViewById(R.id.user_image);
        TextView commentUserName = newUserCommentView.findViewById(R.id.comment_user_name);
        usefulCommentLike = newUserCommentView.findViewById(R.id.useful_comment_like);
        TextView commentTime = newUserCommentView.findViewById(R.id.comment_time);
        TextView commentText = newUserCommentView.findViewById(R.id.comment_text);
        TextView usefulValue = newUserCommentView.findViewById(R.id.useful_value);
        TextView mostUsefulText = newUserCommentView.findViewById(R.id.most_useful_text);
        LinearLayout usefulCommentLikeLayout = newUserCommentView.findViewById(R.id.useful_comment_like_layout);
        textLikes = rootView.findViewById(R.id.likes_text);
        textComments = rootView.findViewById(R.id.comments_text);
        viewsText = rootView.findViewById(R.id.views_text);
        textLikes.setOnClickListener(this);
        textComments.setOnClickListener(this);
        likeButton = rootView.findViewById(R.id.btn_like);
        likeButton.setOnClickListener(this);
        commentButton = rootView.findViewById(R.id.btn_comment);
        commentButton.setOnClickListener(this);
        commentLayout = rootView.findViewById(R.id.comment_layout);
        likesLayout = rootView.findViewById(R.id.likes_layout);
        likeCommentLayout = rootView.findViewById(R.id.like_comment_layout);
        likeCommentDivider = rootView.findViewById(R.id.like_comment_divider);
        viewCountLayout = rootView.findViewById(R.id.view_count_layout);
        sharedLinkContainer = rootView.findViewById(R.id.shared_link_container);
        sharedLinkTitle = rootView.findViewById(R.id.shared_link_title);
        sharedLinkDesc = rootView.findViewById(R.id.shared_link_desc);
        sharedLinkImage = rootView.findViewById(R.id.shared_link_image);

        showEmptyState();
        failOkButton.setOnClickListener(this);
    }

    /**
     * Returns false when no user id is stored. Otherwise the stored id must equal the author's
     * user id exactly, as a string.
     */
    private boolean isOwnPost(Post post) {
        // whether the post was made by the current user
        return FittrPreferences.getUserId(context) != null && FittrPreferences.getUserId(context).equals(post.getUserProfile().getUserId());
    }

    /**
     * Closes the menu first, then asks PermissionDialogHelper. The report sheet opens for the held
     * post only on onGranted.
     */
    private void onReportClicked(View view) {
        moreActionsDialog.dismiss();
        PermissionDialogHelper.INSTANCE.showDialog((AppCompatActivity) context, 0, new ResultCallback() {
            @Override
            public void onGranted(Integer requestId) {
                showReportDialog(view, post);
            }

            @Override
            public void onDenied(Integer requestId) {
            }
        });
    }

    /**
     * Uses the same gate as reporting, but a grant sends the hide request for the held post's id.
     */
    private void onHideClicked(View view) {
        moreActionsDialog.dismiss();
        PermissionDialogHelper.INSTANCE.showDialog((AppCompatActivity) context, 0, new ResultCallback() {
            @Override
            public void onGranted(Integer requestId) {
                hidePost(post.getId());
            }

            @Override
            public void onDenied(Integer requestId) {
            }
        });
    }

    private void onCancelClicked(View view) {
        moreActionsDialog.dismiss();
    }

    /**
     * An empty id sends nothing. On success the post is marked hidden and the screen is left; on
     * error the flag is set back to false. A JSONException while building the body is only
     * printed.
     */
    private void hidePost(final String id) {
        if (id.isEmpty()) {
            return;
        }
        JSONObject object = new JSONObject();
        try {
            object.put("post_id", post.getId());

            ApiClient.sendJsonRequest(context, 1,
                    1, "https://api.fitness.example/v8/client/hidepost", object, new ResponseListener() {
                        @Override
                        public void onResponse(int requestType, JSONObject jsonObject) {
                            post.setHidden(true);
                            ComponentActivity activity = requireActivity();
                            if (activity != null) {
                                activity.onBackPressed();
                            }
                        }

                        @Override
                        public void onErrorResponse(int requestType, JSONObject jsonObject) {
                            post.setHidden(false);
                        }

                        @Override
                        public void onArrayResponse(int requestType, JSONArray jsonArray) {

                        }
                    }, true);


        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Works optimistically: the heart toggles through its own onClick before the request is sent,
     * and toggles back in onErrorResponse. The server's is_liked and likes_count then drive the
     * counts row, a sticky LikeModifiedEvent and an analytics call. The analytics call reports a
     * like only when is_liked is 1.
     */
    private void likePost() {
        likeButton.onClick(likeButton);
        final HashMap<String, String> params = new HashMap<String, String>();
        params.put("like_object", "POST");
        params.put("id", post.getId());

        JSONObject postParams = new JSONObject(params);
        ApiClient.sendJsonRequest(context, 1,
                1,
                "https://api.fitness.example/v8/client/like", postParams, new ResponseListener() {
                    @Override
                    public void onResponse(int requestType, JSONObject jsonObject) {

                        try {
                            int isLiked = jsonObject.getInt("is_liked");
                            String likesLabel = "";
                            int likesCount = jsonObject.getInt("likes_count");

                            // Example: likes_count 1 gives the numberOfLikes plural for 1. A count
                            // of 0 leaves the label empty, and the likes text is then hidden
                            // below.
                            if (likesCount > 0) {
                                likesLabel = context.getResources().getQuantityString(
                                        R.plurals.numberOfLikes, likesCount, likesCount);
                            }
                            // The whole counts row disappears only when both the likes and the
                            // held comment count are zero. Views are not considered here, unlike
                            // in bindPost.
                            if (likesCount == 0 && post.getCommentsCount() == 0) {
                                likeCommentLayout.setVisibility(View.GONE);
                                likeCommentDivider.setVisibility(View.GONE);
                            } else {
                                likeCommentLayout.setVisibility(View.VISIBLE);
                                likeCommentDivider.setVisibility(View.VISIBLE);
                                post.setLikesCount(likesCount);
                                if (likesCount == 0) {
                                    textLikes.setVisibility(View.GONE);
                                } else {
                                    textLikes.setVisibility(View.VISIBLE);
                                    textLikes.setText(likesLabel);
                                }
                            }

                            // Sticky, so a screen that registers later still receives the latest
                            // like state for this post id.
                            LikeModifiedEvent likeModifiedEvent = new LikeModifiedEvent(post.getId(), likesCount, isLiked);
                            EventBus.getDefault().postSticky(likeModifiedEvent);
                            if (context != null && post != null) {
                                AnalyticsTracker.events.trackPostLike(context,
                                        post.getId(),
                                        post.getGroupName(),
                                        post.getUserId(),
                                        (isLiked == 1),
                                        post.getGroupId()
                                );
                            }

                        } catch (JSONException e) {
                            AppUtils.logException(e);
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onErrorResponse(int requestType, JSONObject jsonObject) {
                        likeButton.onClick(likeButton);
                    }

                    @Override
                    public void onArrayResponse(int requestType, JSONArray jsonArray) {

                    }
                }, false);
    }

    /**
     * Without a stream id, a banner is shown and nothing opens. Otherwise LiveVideoActivity starts
     * through its intent factory with the stream id and the post id, using the context of the
     * binding root.
     */
    private void openLiveStream(LiveStreamPostData livePostData, String postID) {
        if (livePostData.getLiveStreamId() == null || livePostData.getLiveStreamId().equals("")) {
            AppUtils.showBanner(binding.getRoot(), binding.getRoot().getContext(), ResourceUtils.getString(R.string.channel_id_not_found), com.shasin.notificationbanner.Banner.INFO);
            return;
        }
        binding.getRoot().getContext().startActivity(LiveVideoActivity.IntentFactory.createPostIntent(
                binding.getRoot().getContext()
                , livePostData.getLiveStreamId()
                , postID
                , 2));
    }

    /**
     * Passes only the id, so onViewCreated fetches the post and the screen shows its empty state
     * until the reply arrives.
     */
    public static FeedDetailFragment newInstance(String postId) {
        FeedDetailFragment fragment = new FeedDetailFragment();
        Bundle args = new Bundle();
        args.putString("EXTRA_POST_ID", postId);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Passes both the id and the parcelled post. The screen renders at once from the parcel, and
     * the fetch then refreshes it.
     */
    public static FeedDetailFragment newInstanceWithPost(String postId, Post post) {
        FeedDetailFragment fragment = new FeedDetailFragment();
        Bundle args = new Bundle();
        args.putString("EXTRA_POST_ID", postId);
        args.putParcelable("EXTRA_POST_DATA", post);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Opens the comments sheet half a second later through a Handler. When the delay ends it
     * checks AppUtils.canUpdateUi, and also that no fragment with the LikesCommentsSheet tag is
     * already in the fragment manager. A tap while the sheet is showing therefore does not add a
     * second one.
     */
    private void openComments() {
        try {
            // The sheet is created before the delay, from the post held at tap time.
            final LikesCommentsSheet fragment = LikesCommentsSheet.newPostInstance("PAGE_COMMENTS", post);
            if (requireActivity() != null) {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (AppUtils.canUpdateUi(context, requireActivity(), FeedDetailFragment.this) && requireActivity().getSupportFragmentManager().findFragmentByTag(LikesCommentsSheet.class.getSimpleName()) == null) {
                            fragment.show(requireActivity().getSupportFragmentManager(), LikesCommentsSheet.class.getSimpleName());
                        }
                    }
                }, 500);
            }

        } catch (NumberFormatException e) {
            AppUtils.logException(e);
            e.printStackTrace();
        }
    }

    /**
     * Renders the held post into every section. It returns early when there is no context, when
     * the activity is finishing or destroyed, or when there is no post. It can run many times,
     * from the fetch reply and from PostUpdatedEvent, so most sections set their visibility in
     * both branches.
     */
    private void bindPost() {
        if (null == context || requireActivity() == null || requireActivity().isFinishing() || requireActivity().isDestroyed()) {
            return;
        }
        if (null == post) {
            return;
        }

        // getAspectRatio always returns a non-empty string, either 1:1 or width:height, so the
        // title is always updated here.
        String aspectRatio = getAspectRatio(post);
        if (aspectRatio != null && !aspectRatio.isEmpty()) {
            binding.setTitle(aspectRatio);
        }

        showContent();
        bindUserHeader(post);

        String postTime = post.getCreatedAt();
        if (postTime != null) {
            timestamp.setText(AppUtils.getRelativeTimeWithTimezone(postTime));
        }

        // A privacy value of "1" shows the private icon. An empty, null or any other value shows
        // the public icon.
        if (!TextUtils.isEmpty(post.getPostPrivacy()) && post.getPostPrivacy().equals("1")) {
            privacyImage.setImageResource(R.drawable.ic_private);
        } else {
            privacyImage.setImageResource(R.drawable.ic_public);
        }

        // Only the author sees the more-actions icon, which is the way into showMoreActionsMenu.
        if (isOwnPost(post)) {
            moreActionsLink.setVisibility(View.VISIBLE);
        } else {
            moreActionsLink.setVisibility(View.GONE);
        }

        if (post.getGroupName() != null) {
            groupNameLayout.setVisibility(View.VISIBLE);
            groupName.setText(post.getGroupName());
        } else {
            groupNameLayout.setVisibility(View.GONE);
        }

        groupNameLayout.setVisibility(View.GONE);

        // load the user's profile picture
        String userPicture = post.getUserProfile().getProfilePicture();
        // The avatar is loaded again only for a non-empty URL. Otherwise whatever bindUserHeader
        // already loaded stays in place.
        if (context != null && !TextUtils.isEmpty(userPicture)) {
            Glide.with(context).load(userPicture).apply(new RequestOptions()
                    .placeholder(R.drawable.profile)
                    .centerCrop()
                    .error(R.drawable.profile)
                    .centerCrop()).into(userImage);
        }
        userImage.setOnClickListener(this);
        // Coach takes precedence over trainer. The trainer badge sets a fully transparent text
        // colour, so only its background drawable shows.
        if (post.getUserProfile().isCoach()) {
            coachBanner.setVisibility(View.VISIBLE);
            coachBanner.setText(ResourceUtils.getString(R.string.user_type_coach));
            coachBanner.setBackground(ContextCompat.getDrawable(context,
                    R.drawable.background_profile_badge_text));
            coachBanner.setTextColor(0xFFFFFFFF);
        } else if (post.getUserProfile().getIsTrainer() == 1) {
            coachBanner.setVisibility(View.VISIBLE);
            coachBanner.setText(ResourceUtils.getString(R.string.user_type_trainer));
            coachBanner.setTextColor(0x00000000);
            coachBanner.setBackground(ContextCompat.getDrawable(context,
                    R.drawable.ic_trainerlogo_edited2_01));
        } else {
            // not showing the banner
            coachBanner.setVisibility(View.GONE);
        }

        // collect the video URLs and the image URLs into one array and show them
        ArrayList<Object> videoImages = new ArrayList<>();
        // A live post, where isLivePost is 1, shows a single media item instead of the post's
        // lists: the recorded video when the session status is "2", otherwise the first image as a
        // thumbnail. A non-live post shows its videos first, then its images, in one list.
        LiveStreamPostData liveData = post.getLiveData();

        //check is live post or recorded live post
        if (liveData != null && liveData.getIsLivePost() != null && liveData.getIsLivePost() == 1) {
            ImageUrl imageUrl;
            if (post.getImageUrls() != null && !post.getImages().isEmpty()) {
                imageUrl = post.getImages().get(0);
            } else {
                // A placeholder image used when the post has no images, so the live item still
                // exists.
                imageUrl = new ImageUrl("", "", "1", "1");
            }
            //Add Recorded Live video
            if (String.valueOf(2).equals(liveData.getLiveSessionStatus())) {
                // The recorded video reuses the thumb of the chosen image and takes that image's
                // height and width. Each size falls back to "1" when empty.
                VideoUrl videoUrl = new VideoUrl(TextUtils.isEmpty(liveData.getLiveRecordedFile()) ? "" : liveData.getLiveRecordedFile(), imageUrl.getThumb());
                videoUrl.setHeight(TextUtils.isEmpty(imageUrl.getHeight()) ? "1" : imageUrl.getHeight());
                videoUrl.setWidth(TextUtils.isEmpty(imageUrl.getWidth()) ? "1" : imageUrl.getWidth());
                videoImages.add(videoUrl);
            } else {
                //Add Live Thumb
                videoImages.add(imageUrl);
            }
        } else {
            if (post.getVideoUrls() != null) {
                videoImages.addAll(post.getVideoUrls());
            }
            if (post.getImages() != null) {
                videoImages.addAll(post.getImages());
            }
        }

        // With no media, the counter and the pager indicator are hidden, and the adapter is not
        // replaced.
        if (videoImages.isEmpty()) {
            // hide the video/image container
            countContainer.setVisibility(View.GONE);
            pagerBulletContainer.setVisibility(View.GONE);
        } else {
            pagerBulletContainer.setVisibility(View.VISIBLE);
            // updateLiveControls gets the same list before the adapter is installed.
            updateLiveControls(post, videoImages);
            // show the pager and indicants
            setupVideoList(context, videoImages, new ArrayList<>());
            int count = videoImages.size();
            // The counter starts at 1/n, so with 3 items it reads 1/3.
            startCountText.setText("1/" + count);
            if (videoImages.size() > 1) {
                // show the view controls
                countContainer.setVisibility(View.VISIBLE);
                // setOnScrollListener replaces any listener from an earlier bind instead of adding
                // another.
                nestedVideoList.setOnScrollListener(new RecyclerView.OnScrollListener() {
                    @Override
                    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                        super.onScrollStateChanged(recyclerView, newState);
                        // The counter updates only once scrolling settles. With the snap helper,
                        // one item fills the width, so the last completely visible position is the
                        // current page: position 2 of 3 gives 3/3.
                        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                            LinearLayoutManager layoutManager = ((LinearLayoutManager) nestedVideoList.getLayoutManager());
                            int firstVisiblePosition = layoutManager.findLastCompletelyVisibleItemPosition();
                            startCountText.setText((firstVisiblePosition + 1) + "/" + videoImages.size());
                        }
                    }

                    @Override
                    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                        super.onScrolled(recyclerView, dx, dy);
                    }
                });
            } else {
                // hide the view controls, only one item is available
                countContainer.setVisibility(View.GONE);
            }
            // for shared link, we need to show the shared link section
            if (post.getSharedLink() != null && post.getSharedLink().getUrl() != null && !post.getSharedLink().getUrl().equalsIgnoreCase("")
                    && post.getSharedLink().getTitle() != null) {
                // not null, but empty string? treat it as empty
                if (!post.getSharedLink().getTitle().isEmpty() && !post.getSharedLink().getTitle().equalsIgnoreCase("null")) {
                    final SharedLink sharedLink = post.getSharedLink();
                    sharedLinkContainer.setVisibility(View.VISIBLE);
                    sharedLinkTitle.setText(sharedLink.getTitle());
                    sharedLinkDesc.setText(sharedLink.getDescription());
                    // The size is 10 in sp, the unit that TextView.setTextSize(float) uses.
                    sharedLinkDesc.setTextSize(10);
                    Glide.with(context).load(sharedLink.getImageUrl()).into(sharedLinkImage);
                    sharedLinkDesc.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                    sharedLinkContainer.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            try {
                                String url = sharedLink.getUrl();

                                if (!url.startsWith("http://") && !url.startsWith("https://")) {
                                    url = "http://" + url;
                                }

                                Intent in = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                                context.startActivity(in);
                            } catch (Exception e) {
                                Toast.makeText(context, ResourceUtils.getString(R.string.shared_link_error_msg), Toast.LENGTH_SHORT).show();
                                AppUtils.logException(e);
                            }
                        }
                    });

                } else {
                    sharedLinkContainer.setVisibility(View.GONE);
                }
            } else {
                sharedLinkContainer.setVisibility(View.GONE);
            }
        }

        String likesLabel = "";
        if (post != null) {
            // The likes plural is formatted even for 0, but the likes text is hidden below in that
            // case.
            int likesCount = post.getLikesCount();
            likesLabel = context.getResources().getQuantityString(
                    R.plurals.numberOfLikes, likesCount, likesCount);
            textLikes.setText(likesLabel);
            likesLayout.setOnClickListener(this);
            // Sets the heart's checked state directly from isLiked being 1, unlike likePost, which
            // toggles it through onClick.
            likeButton.setChecked(post.getIsLiked() == 1);

            // comments on the post
            textComments.setText(getCommentsLabel());
            viewsText.setText(getViewsLabel());
            commentLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    openComments();
                }
            });

            // When all three counts are zero, the counts row, divider and views row are hidden.
            // Any non-zero count shows all three containers, and the individual zero labels are
            // then hidden.
            if (post.getLikesCount() == 0 && post.getCommentsCount() == 0 && post.getViewCount() == 0) {
                likeCommentLayout.setVisibility(View.GONE);
                likeCommentDivider.setVisibility(View.GONE);
                viewCountLayout.setVisibility(View.GONE);
            } else {

                likeCommentLayout.setVisibility(View.VISIBLE);
                likeCommentDivider.setVisibility(View.VISIBLE);
                viewCountLayout.setVisibility(View.VISIBLE);
                if (post.getLikesCount() == 0) {
                    textLikes.setVisibility(View.GONE);
                } else {
                    textLikes.setVisibility(View.VISIBLE);
                    textLikes.setText(likesLabel);
                    // Replaces the listener that initViews set on the likes text with one that
                    // opens the likers sheet for the held post.
                    textLikes.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            final DialogFragment fragment = LikesCommentsSheet.newPostLikesInstance("PAGE_LIKES", post.getId(), post, LikesObject.POST);
                            if (requireActivity() != null) {
                                fragment.show(requireActivity().getSupportFragmentManager(), "");
                            }
                        }
                    });
                }

                if (post.getCommentsCount() == 0) {
                    textComments.setVisibility(View.GONE);
                } else {
                    textComments.setVisibility(View.VISIBLE);
                    textComments.setText(getCommentsLabel());
                    // Replaces the comments text's listener in the same way, here with a direct
                    // openComments call.
                    textComments.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            openComments();
                        }
                    });
                }
            }
        }

        if (post.getUserProfile() != null && !TextUtils.isEmpty(post.getUserProfile().getName())) {
            String profileName = post.getUserProfile().getName();
            String userName = ResourceUtils.getFormattedString(R.string.feed_detail_toolbar_title, profileName);
        }

        // The description falls back to the post status when empty. If both are empty, the text
        // view is hidden.
        String postContent = post.getDescription();
        if (TextUtils.isEmpty(postContent)) {
            postContent = post.getPostStatus();
        }
        if (!TextUtils.isEmpty(postContent)) {
            description.setVisibility(View.VISIBLE);
            renderDescription(postContent);
        } else {
            description.setVisibility(View.GONE);
        }
    }

    /**
     * Builds the header line in one SpannableStringBuilder, starting with the capitalised author
     * name. Live posts then get a live phrase and the first tagged user, written to
     * binding.countText. Other posts get their tagged users and place, written to userName. The
     * name and tagged-user spans open ProfileActivity, and the place span opens MapsActivity. A
     * null profile leaves the header unchanged.
     */
    private void bindUserHeader(Post post) {
        final UserProfile profile = post.getUserProfile();
        if (profile == null) {
            return;
        }
        String profilePicture = profile.getProfilePicture();
        // The same profile drawable serves as both the placeholder and the error image.
        Glide.with(context).load(profilePicture).apply(new RequestOptions()
                .placeholder(R.drawable.profile)
                .centerCrop()
                .error(R.drawable.profile)
                .centerCrop()).into(userImage);
        // This listener also passes profile_name. bindPost later sets this fragment as the
        // avatar's listener again, so after a full bind, avatar taps go through the onClick
        // switch.
        userImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent profileIntent = new Intent(context, ProfileActivity.class);
                profileIntent.putExtra("is_coach", profile.getIsCoach());
                profileIntent.putExtra("profile_id", profile.getUserId());
                profileIntent.putExtra("profile_name", profile.getUserName());
                context.startActivity(profileIntent);
            }
        });

        if (profile.isCoach()) {
            coachBanner.setVisibility(View.VISIBLE);
            coachBanner.setText(ResourceUtils.getString(R.string.user_type_coach));
            coachBanner.setTextColor(0xFFFFFFFF);
            coachBanner.setBackground(ContextCompat.getDrawable(context,
                    R.drawable.background_profile_badge_text));

        } else if (profile.getIsTrainer() == 1) {
            coachBanner.setVisibility(View.VISIBLE);
            coachBanner.setText(ResourceUtils.getString(R.string.user_type_trainer));
            coachBanner.setTextColor(0x00000000);
            coachBanner.setBackground(ContextCompat.getDrawable(context,
                    R.drawable.ic_trainerlogo_edited2_01));
        } else {
            // not showing the banner
            coachBanner.setVisibility(View.GONE);
        }

        SpannableStringBuilder sb = new SpannableStringBuilder();
        // A blank name is replaced by the unknown_str resource.
        String nameText = profile.getName().trim();
        if (TextUtils.isEmpty(nameText)) {
            nameText = ResourceUtils.getString(R.string.unknown_str);
        }
        sb.append(AppUtils.capitalizeFirst(nameText));
        final int nameColor = context.getColor(R.color.user_name_color);
        final int grayColor = context.getColor(R.color.gray_text);
        // The name span ends at the builder's end and covers nameText.length() characters. It is
        // drawn in the name colour and bold weight, with no underline.
        sb.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View view) {
                Intent profileIntent = new Intent(context, ProfileActivity.class);
                profileIntent.putExtra("is_coach", profile.getIsCoach());
                profileIntent.putExtra("profile_id", profile.getUserId());
                profileIntent.putExtra("profile_name", profile.getUserName());
                context.startActivity(profileIntent);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setColor(nameColor);
                ds.setUnderlineText(false);
                ds.setTypeface(FontCache.getFontByWeight(context, R.integer.roboto_style_bold));
            }
        }, sb.length() - nameText.length(), sb.length(), 0); // name span
        // For a live post, session status "1" reads as live now and any other status as past. The
        // phrase ends in "with" only when there are tagged users, so the first tagged name can
        // follow.
        if (post.getLiveData() != null && post.getLiveData().getIsLivePost() != null && 1 == post.getLiveData().getIsLivePost()) {
            if (String.valueOf(1).equals(post.getLiveData().getLiveSessionStatus())) {
                if (post.getTaggedUserCount() > 0) {
                    sb.append(" is live now with ");
                } else {
                    sb.append(" is live now");
                }
            } else {
                if (post.getTaggedUserCount() > 0) {
                    sb.append(" was live with ");
                } else {
                    sb.append(" was live");
                }
            }
            // A gray span whose onClick does nothing covers the live phrase, from
            // nameText.length() to the end. Example: a 5-character name followed by " is live now"
            // is spanned from 5 to 17.
            sb.setSpan(new ClickableSpan() {
                @Override
                public void updateDrawState(TextPaint ds) {
                    ds.setColor(grayColor);
                    ds.setUnderlineText(false);
                }

                @Override
                public void onClick(View view) {
                    // Do nothing
                }
            }, nameText.length(), sb.length(), 0);
            if (post.getTaggedUserCount() > 0) {
                // A live post names only the first tagged user, in bold, and tapping that name
                // does nothing.
                String taggedUserLiveFull = post.getTaggedUsers().get(0).getName();
                sb.append(taggedUserLiveFull);
                sb.setSpan(new ClickableSpan() {
                    @Override
                    public void updateDrawState(TextPaint ds) {
                        ds.setColor(nameColor);
                        ds.setUnderlineText(false);
                        ds.setTypeface(FontCache.getFontByWeight(context, R.integer.roboto_style_bold));
                    }

                    @Override
                    public void onClick(View view) {
                        // Do nothing
                    }
                }, sb.length() - taggedUserLiveFull.length(), sb.length(), 0);
            }
            // The live header goes to countText, with LinkMovementMethod so its spans receive
            // taps. userName is not touched in this branch.
            binding.countText.setMovementMethod(LinkMovementMethod.getInstance());

            binding.countText.setText(sb, TextView.BufferType.SPANNABLE);
        } else {
            // append the tagged users and the place
            int taggedUserCount = post.getTaggedUserCount();
            // For a non-live post, " is with " and the first tagged user's name are added only if
            // that name is non-empty.
            if (taggedUserCount > 0) {
                List<Person> taggedUsers = post.getTaggedUsers();
                // if there is a name for the n.1 mentioned person add it
                final Person person = taggedUsers.get(0);
                if (!TextUtils.isEmpty(person.getName())) {
                    sb.append(" is with ");
                    String taggedUserOneName = person.getName();
                    sb.append(taggedUserOneName);
                    sb.setSpan(new ClickableSpan() {
                        @Override
                        public void onClick(View view) {
                            Intent profileIntent = new Intent(context, ProfileActivity.class);
                            profileIntent.putExtra("is_coach", person.getIsCoach());
                            profileIntent.putExtra("profile_id", person.getUserId());
                            profileIntent.putExtra("profile_name", person.getUserName());
                            context.startActivity(profileIntent);
                        }

                        @Override
                        public void updateDrawState(TextPaint ds) {
                            ds.setColor(nameColor);
                            ds.setUnderlineText(false);
                            ds.setTypeface(FontCache.getFontByWeight(context, R.integer.roboto_style_bold));
                        }
                    }, sb.length() - taggedUserOneName.length(), sb.length(), 0); // name span
                }
                // A second tagged user adds " and ". With exactly two tagged users, the second
                // name is linked to its profile. With more, the tagged_users_others text,
                // formatted with the count minus one, follows. Example: 4 tagged users give the
                // first name, " and ", and the others text for 3.
                if (taggedUserCount > 1 && taggedUsers.get(1) != null) {
                    final Person person1 = taggedUsers.get(1);
                    if (!TextUtils.isEmpty(person.getName())) {
                        sb.append(" and ");
                        // either 2 users are tagged, or there are more, if there are just two
                        // make name available
                        if (taggedUserCount == 2) {
                            String taggedUserTwoName = person1.getName();
                            sb.append(taggedUserTwoName);
                            sb.setSpan(new ClickableSpan() {
                                @Override
                                public void onClick(View view) {
                                    Intent profileIntent = new Intent(context, ProfileActivity.class);
                                    profileIntent.putExtra("is_coach", person1.getIsCoach());
                                    profileIntent.putExtra("profile_id", person1.getUserId());
                                    profileIntent.putExtra("profile_name", person1.getUserName());
                                    context.startActivity(profileIntent);
                                }

                                @Override
                                public void updateDrawState(TextPaint ds) {
                                    ds.setColor(nameColor);
                                    ds.setUnderlineText(false);
                                    ds.setTypeface(FontCache.getFontByWeight(context, R.integer.roboto_style_bold));
                                }
                            }, sb.length() - taggedUserTwoName.length(), sb.length(), 0); // name span
                        } else {
                            // 3 users or more, add " and others" tick
                            String others = ResourceUtils.getFormattedString(R.string.tagged_users_others, taggedUserCount - 1);
                            sb.append(others);
                            sb.setSpan(new ClickableSpan() {
                                @Override
                                public void updateDrawState(TextPaint ds) {
                                    ds.setColor(nameColor);
                                    ds.setUnderlineText(false);
                                    ds.setTypeface(FontCache.getFontByWeight(context, R.integer.roboto_style_bold));
                                }

                                @Override
                                public void onClick(View view) {
                                    // Do nothing
                                }
                            }, sb.length() - others.length(), sb.length(), 0); // name span
                        }
                    }
                }
            }
            // The place phrase uses " at " after tagged users and " is at " otherwise. The place
            // name links to MapsActivity with the post's latitude, longitude, place name and
            // location. Example: author A, one tagged user B and place P give "A is with B at P".
            if (!TextUtils.isEmpty(post.getPlaceName())) {
                // place name, latlon available (not checking, assuming it is)
                if (taggedUserCount > 0) {
                    sb.append(" at ");
                } else {
                    sb.append(" is at ");
                }
                String placeName = post.getPlaceName();
                sb.append(placeName);
                sb.setSpan(new ClickableSpan() {
                    @Override
                    public void onClick(View view) {
                        Intent i = MapsActivity.newIntent(context, post.getLatitude(), post.getLongitude(), post.getPlaceName(), post.getLocation());
                        context.startActivity(i);
                    }

                    @Override
                    public void updateDrawState(TextPaint ds) {
                        ds.setColor(nameColor);
                        ds.setUnderlineText(false);
                        ds.setTypeface(FontCache.getFontByWeight(context, R.integer.roboto_style_bold));
                    }
                }, sb.length() - placeName.length(), sb.length(), 0); // place span
            }
            // LinkMovementMethod lets the spans receive taps, and the text is stored as SPANNABLE.
            userName.setMovementMethod(LinkMovementMethod.getInstance());
            userName.setText(sb, TextView.BufferType.SPANNABLE);
        }
    }

    /**
     * Opens AwardFitcoinActivity with the post as an extra. A launch failure is logged and
     * printed.
     */
    private void awardFitcoin(Post post) {
        try {
            Intent i = new Intent(context, AwardFitcoinActivity.class);
            i.putExtra("post", post);
            context.startActivity(i);
        } catch (Exception e) {
            AppUtils.logException(e);
            e.printStackTrace();
        }

    }

    /**
     * The error, empty and content states exclude one another. showError, showEmptyState and
     * showContent each show one of errorState, emptyState and scrollView and hide the other two.
     */
    private void showError() {
        errorState.setVisibility(View.VISIBLE);
        emptyState.setVisibility(View.GONE);
        scrollView.setVisibility(View.GONE);
    }

    /**
     * The play icon is hidden only for the author's own post while its session status is "1", and
     * shown in every other case. The caption and close icon appear only for a live post with
     * status "1".
     */
    private void updateLiveControls(Post postLive, ArrayList<Object> videoImages) {
        LiveStreamPostData liveData = postLive.getLiveData();

        if (isOwnPost(postLive) && liveData != null && String.valueOf(1).equals(liveData.getLiveSessionStatus())) {
            binding.playIcon.setVisibility(View.GONE);
        } else {
            binding.playIcon.setVisibility(View.VISIBLE);
        }
        if (liveData != null) {
            if (liveData.getIsLivePost() != null && liveData.getIsLivePost() == 1) {
                if (videoImages.size() > 0) { //Having Thumb Image
                    if (String.valueOf(1).equals(liveData.getLiveSessionStatus())) {
                        binding.captionText.setVisibility(View.VISIBLE);
                        binding.closeIcon.setVisibility(View.VISIBLE);
                    } else {
                        binding.captionText.setVisibility(View.GONE);
                        binding.closeIcon.setVisibility(View.GONE);
                    }
                    // The tap reads the status from liveData again, so the stream opens only if
                    // the status is still "1" when tapped.
                    binding.closeIcon.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(final View view) {
                            if (String.valueOf(1).equals(liveData.getLiveSessionStatus())) {
                                openLiveStream(liveData, postLive.getId());
                            }
                        }
                    });
                }
            } else {
                binding.captionText.setVisibility(View.GONE);
                binding.closeIcon.setVisibility(View.GONE);
            }
        } else {
            binding.captionText.setVisibility(View.GONE);
            binding.closeIcon.setVisibility(View.GONE);
        }

    }

    private void showEmptyState() {
        // show the empty state
        errorState.setVisibility(View.GONE);
        emptyState.setVisibility(View.VISIBLE);
        scrollView.setVisibility(View.GONE);

    }

    /**
     * Builds a fresh popup on every call and keeps it in moreActionsDialog. An exception while
     * building it is logged and printed.
     */
    private void showMoreActionsMenu() {
        try {
            AlertDialog.Builder builder = new AlertDialog.Builder(context);
            final LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View view = layoutInflater.inflate(R.layout.profile_feeds_edit_popup, (ViewGroup) rootView.findViewById(R.id.profile_edit_popup));
            LinearLayout editPostLayout = view.findViewById(R.id.layout_edit_post);
            LinearLayout deletePostLayout = view.findViewById(R.id.layout_delete_post);
            LinearLayout reportPostLayout = view.findViewById(R.id.layout_report_post);
            LinearLayout hidePostLayout = view.findViewById(R.id.layout_hide_post);
            LinearLayout awardFitcoinLayout = view.findViewById(R.id.layout_award_fitcoin);

            final CustomFittrTextView editPost = view.findViewById(R.id.edit_post);
            CustomFittrTextView deletePost = view.findViewById(R.id.delete_post);


            // For admin to award fitcoins
            if (FittrPreferences.getIsAdmin(context) == 1 && post.getIsFitcoinAwarded() == 0 &&
                    !FittrPreferences.getUserId(context).equals(post.getUserId())) {
                // The award option needs three things: the current user's admin flag is 1, the
                // post's awarded flag is 0, and the post's user id differs from the stored user
                // id.
                awardFitcoinLayout.setVisibility(View.VISIBLE);
            } else {
                awardFitcoinLayout.setVisibility(View.GONE);
            }

            awardFitcoinLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    moreActionsDialog.dismiss();
                    awardFitcoin(post);
                }
            });

            editPost.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        Intent intent = new Intent(context, CreatePostActivity.class);
                        intent.putExtra("post", post);
                        context.startActivity(intent);
                    } catch (Exception e) {
                        AppUtils.logException(e);
                        e.printStackTrace();
                    }
                    // Dismissed after startActivity, so the menu closes whether or not the launch
                    // succeeded.
                    moreActionsDialog.dismiss();
                }
            });

            deletePost.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(final View view) {
                    moreActionsDialog.dismiss();
                    // Deleting needs a second confirmation; the No button does nothing beyond
                    // closing the dialog.
                    final AlertDialogHelper alertDialog = new AlertDialogHelper(context);

                    alertDialog.setTitle(ResourceUtils.getString(R.string.delete_post));

                    alertDialog.setDescription(ResourceUtils.getString(R.string.delete_post_confirmation_msg));
                    alertDialog.setPositiveButton(ResourceUtils.getString(R.string.prompt_yes), new AlertDialogHelper.PositiveListener() {

                        @Override
                        public void onAction() {
                            // The id is parsed as an int before going into the path, so "0042"
                            // becomes 42.
                            String url = "https://api.fitness.example/v8/client/post/" + Integer.parseInt(post.getId());

                            ApiClient.sendJsonRequest(context, 1,
                                    3, url, null, new ResponseListener() {
                                        @Override
                                        public void onResponse(int requestType, JSONObject jsonObject) {
                                            // After deletion the screen is left and a deleted
                                            // event is handed to EventBus so lists can drop the
                                            // post. Both happen only when requireActivity() returns non-null.
                                            if (requireActivity() != null) {
                                                requireActivity().onBackPressed();
                                                PostDeletedEvent deletedEvent = new PostDeletedEvent();
                                                deletedEvent.setPostId(post.getId());
                                                EventBus.getDefault().postSticky(deletedEvent);
                                            }

                                        }

                                        @Override
                                        public void onErrorResponse(int requestType, JSONObject jsonObject) {

                                        }

                                        @Override
                                        public void onArrayResponse(int requestType, JSONArray jsonArray) {

                                        }
                                    }, true);
                        }
                    });
                    alertDialog.setNegativeButton(ResourceUtils.getString(R.string.prompt_no), new AlertDialogHelper.NegativeListener() {

                        @Override
                        public void onAction() {
                        }

                    });
                    alertDialog.show();
                }
            });

            CustomFittrTextView reportPostText = view.findViewById(R.id.report_post);
            reportPostText.setOnClickListener(view1 -> {
                onReportClicked(view1);
            });
            CustomFittrTextView hidePostText = view.findViewById(R.id.hide_post);
            hidePostText.setOnClickListener(view1 -> {
                onHideClicked(view1);
            });
            CustomFittrTextView cancelButton = view.findViewById(R.id.cancel_button);
            cancelButton.setOnClickListener(view1 -> {
                onCancelClicked(view1);
            });

            // For the author, edit is still hidden when getIsLivePost is 1.
            if (isOwnPost(post)) {
                // display edit post and delete post if this is the users own post, hide the hide and report options
                editPostLayout.setVisibility(post.getIsLivePost() == 1 ? View.GONE : View.VISIBLE);
                deletePostLayout.setVisibility(View.VISIBLE);
                hidePostLayout.setVisibility(View.GONE);
                reportPostLayout.setVisibility(View.GONE);
            } else {
                // display hide and report options, hide the edit post and delete post option
                editPostLayout.setVisibility(View.GONE);
                deletePostLayout.setVisibility(View.GONE);
                hidePostLayout.setVisibility(View.VISIBLE);
                reportPostLayout.setVisibility(View.VISIBLE);
            }
            builder.setView(view);
            builder.setTitle("");
            // A positive button with an empty label that only dismisses the dialog.
            builder.setPositiveButton("", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            });
            moreActionsDialog = builder.create();
            // A transparent window background, so only the popup layout's own drawables show.
            if (moreActionsDialog.getWindow() != null) {
                moreActionsDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            }
            moreActionsDialog.show();
        } catch (Exception e) {
            AppUtils.logException(e);
            e.printStackTrace();
        }
    }

    private void showContent() {
        errorState.setVisibility(View.GONE);
        emptyState.setVisibility(View.GONE);
        scrollView.setVisibility(View.VISIBLE);
    }

    /**
     * Report categories come from the preferences cache. If they are absent they are requested and
     * cached, and the sheet is not shown; it appears on a later tap once they are stored.
     */
    private void showReportDialog(View view, Post post) {
        if (FittrPreferences.getReportType(context) != null) {
            reportTypes = FittrPreferences.getReportType(context);
        } else {
            fetchReportTypes();
            return;
        }
        // Four radio buttons are added in code, in the order nudity, harassment, violence, spam,
        // each labelled from reportTypes.
        final BottomSheetDialog mBottomSheetDialog = new BottomSheetDialog(context, R.style.DialogStyle);
        LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View sheetView = layoutInflater.inflate(R.layout.report_post_bottomsheet_layout, null);
        CustomFittrTextView title = sheetView.findViewById(R.id.tv_title);
        title.setText(R.string.report_comment_text);
        RadioGroup radioGroup = sheetView.findViewById(R.id.radio_group);

        RadioButton nudityRadioButton = new RadioButton(context);
        nudityRadioButton.setText(reportTypes.getTypeNudity());
        nudityRadioButton.setTextAppearance(R.style.ReportBottomsheetRadiobuttonSize);
        radioGroup.addView(nudityRadioButton);

        RadioButton harassmentRadioButton = new RadioButton(context);
        harassmentRadioButton.setText(reportTypes.getTypeHarassment());
        harassmentRadioButton.setTextAppearance(R.style.ReportBottomsheetRadiobuttonSize);
        radioGroup.addView(harassmentRadioButton);

        RadioButton violenceRadioButton = new RadioButton(context);
        violenceRadioButton.setText(reportTypes.getTypeViolence());
        violenceRadioButton.setTextAppearance(R.style.ReportBottomsheetRadiobuttonSize);
        radioGroup.addView(violenceRadioButton);

        RadioButton spamRadioButton = new RadioButton(context);
        spamRadioButton.setText(reportTypes.getTypeSpam());
        spamRadioButton.setTextAppearance(R.style.ReportBottomsheetRadiobuttonSize);
        radioGroup.addView(spamRadioButton);

        // Stores the label text, not the view id; the report tap maps that text back to an API
        // type.
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // checkedId is the id of the newly selected radio button in the group.
                RadioButton selectedRadioButton = (RadioButton) group.findViewById(checkedId);
                selectedReportType = selectedRadioButton.getText().toString();
            }
        });

        final EditText reportText = sheetView.findViewById(R.id.report_post_edit_text);
        TextView reportBtn = sheetView.findViewById(R.id.report_button);
        reportBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The sheet is dismissed before validation. With no category picked, the warning
                // appears over the screen and the report must be started again from the menu.
                mBottomSheetDialog.dismiss();

                if (selectedReportType == null) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(context);
                    builder.setMessage(getString(R.string.select_category_msg));
                    builder.setPositiveButton(getString(R.string.action_ok), new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            warningDialog.dismiss();
                        }
                    });
                    warningDialog = builder.create();
                    if (warningDialog != null) {
                        if (warningDialog.getWindow() != null) {
                            warningDialog.getWindow().setBackgroundDrawableResource(R.drawable.report_category_alertdialog_background);
                        }
                        warningDialog.show();
                    }

                    return;
                }
                String str = reportText.getText().toString();
                try {
                    ReportPost reportPost = new ReportPost();
                    Report report = new Report();
                    report.setPostId(FeedDetailFragment.this.post.getId());
                    report.setDescription(str);
                    // The label is matched without regard to case, in the order nudity,
                    // harassment, spam, violence, and the first match wins. A label that matches
                    // none leaves the type as an empty string.
                    if (!TextUtils.isEmpty(selectedReportType)) {
                        String type = "";
                        if (selectedReportType.equalsIgnoreCase(reportTypes.getTypeNudity())) {
                            type = "nudity";
                        } else if (selectedReportType.equalsIgnoreCase(reportTypes.getTypeHarassment())) {
                            type = "harrasment_hate";
                        } else if (selectedReportType.equalsIgnoreCase(reportTypes.getTypeSpam())) {
                            type = "spam_malware";
                        } else if (selectedReportType.equalsIgnoreCase(reportTypes.getTypeViolence())) {
                            type = "violence";
                        }
                        report.setReportType(type);
                    }
                    reportPost.setReport(report);

                    // The body is the Gson form of ReportPost, read back into a JSONObject for
                    // ApiClient.
                    Gson gson = new Gson();
                    JSONObject jsonObject = new JSONObject(gson.toJson(reportPost));

                    ApiClient.sendJsonRequest(context, 1,
                            1, "https://api.fitness.example/v8/client/reportpost", jsonObject, new ResponseListener() {
                                @Override
                                public void onResponse(int requestType, JSONObject jsonObject) {
                                    // The post is marked reported before the reply is read. If
                                    // result.message is missing, the exception is printed and the
                                    // screen stays open.
                                    FeedDetailFragment.this.post.setReported(true);
                                    try {
                                        JSONObject resultObj = jsonObject.getJSONObject("result");
                                        String message = resultObj.getString("message");
                                        AppUtils.showLongToast(context, message);
                                        ComponentActivity activity = requireActivity();

                                        if (activity != null) {
                                            activity.onBackPressed();
                                        }
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }

                                @Override
                                public void onErrorResponse(int requestType, JSONObject jsonObject) {
                                    FeedDetailFragment.this.post.setReported(false);
                                }

                                @Override
                                public void onArrayResponse(int requestType, JSONArray jsonArray) {

                                }
                            }, true);
                } catch (JSONException e) {
                    e.printStackTrace();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        mBottomSheetDialog.setContentView(sheetView);
        mBottomSheetDialog.show();
    }

    /**
     * Handles the post fetch that loadPost started. The posts array is parsed with snake_case
     * naming, and its first element replaces the held post. An empty list keeps the existing post,
     * so a parcelled post is still bound. With no post at all, the error state and a toast appear,
     * and a missing array or parse failure also shows the error state.
     */
    @Override
    public void onResponse(int requestType, JSONObject jsonObject) {
        if (requestType == 1) {
            try {

                Gson gson = new GsonBuilder()
                        .setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
                        .create();
                JSONArray data = jsonObject.getJSONArray("posts");
                Type listType = new TypeToken<List<Post>>() {
                }.getType();
                List<Post> posts = gson.fromJson(data.toString(), listType);
                if (posts != null && !posts.isEmpty()) {
                    post = posts.get(0);
                }
                if (post != null) {
                    bindPost();
                } else {
                    showError();
                    Toast.makeText(context, R.string.prompt_something_went_wrong, Toast.LENGTH_SHORT).show();
                }
            } catch (Exception e) {
                AppUtils.logException(e);
                e.printStackTrace();
                showError();
            }
        }
    }

    /**
     * Only request type 1, the post fetch, switches to the error state, whose OK button then
     * leaves the screen.
     */
    @Override
    public void onErrorResponse(int requestType, JSONObject jsonObject) {
        if (requestType == 1) {
            showError();
        }
    }

    /**
     * Counts comments plus replies: 4 comments and 2 replies give the numberOfComments plural for
     * 6. A total of zero gives an empty string, and so does a null post.
     */
    private String getCommentsLabel() {
        if (post != null) {
            String commentsLabel = "";
            int comments = post.getCommentsCount();
            comments += post.getRepliesCount();
            if (comments > 0) {
                commentsLabel = context.getResources().getQuantityString(
                        R.plurals.numberOfComments, comments, comments);
            }
            return commentsLabel;
        } else {
            return "";
        }
    }

    /**
     * Zero views, or a null post, gives an empty string, which bindPost sets on the views text.
     * Otherwise it returns the numberOfViews plural for the count.
     */
    private String getViewsLabel() {
        if (post != null) {
            String viewsLabel = "";
            int views = post.getViewCount();
            if (views > 0) {
                viewsLabel = context.getResources().getQuantityString(
                        R.plurals.numberOfViews, views, views);
            }
            return viewsLabel;
        } else {
            return "";
        }
    }

    /**
     * Installs a new PostMediaAdapter on each call, passing this fragment as its toggle listener,
     * with a horizontal LinearLayoutManager. The cache manager is set only the first time, so it
     * keeps wrapping the list from the first bind. bindPost, its only caller here, passes an empty
     * groupImages list.
     */
    void setupVideoList(final Context context, ArrayList<Object> videoImages, ArrayList<Object> groupImages) {
        PostMediaAdapter adapter = new PostMediaAdapter(context, videoImages, groupImages, this);
        nestedVideoList.setAdapter(adapter);
        nestedVideoList.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        if (nestedVideoList.getCacheManager() == null) {
            nestedVideoList.setCacheManager(new ObjectListWrapper(videoImages));
        }
        // RecyclerView's SnapHelper returns early when attached again to the same view, so
        // repeated binds do not stack helpers.
        pagerSnapHelper.attachToRecyclerView(nestedVideoList);

    }

    /**
     * Puts requestType in the URL path and the id in the query, so loadPost(1, "abc") requests
     * post/1?post_id=abc with an empty JSON object as the body. The reply reaches this fragment's
     * onResponse or onErrorResponse. Both act only on request type 1, the value passed as the
     * second argument here.
     */
    public void loadPost(int requestType, String postId) {

        final HashMap<String, String> params = new HashMap<String, String>();
        JSONObject postParams = new JSONObject(params);
        ApiClient.sendJsonRequest(context, 1,
                0, "https://api.fitness.example/v8/client/post/" + requestType + "?post_id=" + postId, postParams, this, false);
    }

    @Override
    public void onToggle(boolean playWhenReady) {
        // When playing is allowed, the visibility-based selector from setUserVisibleHint is
        // restored. Otherwise PlayerSelector.NONE is applied whatever the visibility.
        if (playWhenReady) {
            nestedVideoList.setPlayerSelector(playerSelector);
        } else {
            nestedVideoList.setPlayerSelector(PlayerSelector.NONE);
        }
    }
}
