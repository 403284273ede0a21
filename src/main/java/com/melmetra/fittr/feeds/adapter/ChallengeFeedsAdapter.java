/*
 * Binds a list of challenge posts to a RecyclerView and carries the moderation actions on them:
 * approve, reject with a reason, delete and award points, along with likes, comments and a most
 * useful comment. Callers fill the shared posts list through addPosts and must call
 * setStatusFilter before rows bind, because bindPost and showPostMenu compare it with
 * equalsIgnoreCase. They must also call setChallenge before any approve or reject, because
 * trackModeration reads its fields. showPostMenu stores its dialog in the package-private dialog
 * field; listener classes in this package dismiss that dialog and later remove posts from posts
 * after a server reply, followed by notifyDataSetChanged. Each row is a PostViewHolder that is
 * also a Toro player, passing play, pause and saved playback state on to its own horizontal media
 * Container.
 */
package com.melmetra.fittr.feeds.adapter;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.StyleSpan;
import android.util.SparseArray;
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

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.FieldNamingPolicy;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.melmetra.fittr.R;
import com.melmetra.fittr.createpost.model.Group;
import com.melmetra.fittr.createpost.model.GroupEnum;
import com.melmetra.fittr.credit.activity.AwardPointsActivity;
import com.melmetra.fittr.feeds.details.FeedDetailsActivity;
import com.melmetra.fittr.feeds.models.MostUsefulComment;
import com.melmetra.fittr.feeds.models.Post;
import com.melmetra.fittr.feeds.models.UserProfile;
import com.melmetra.fittr.feeds.models.challenge.Challenge;
import com.melmetra.fittr.feeds.models.reported_post.MostUsefulParams;
import com.melmetra.fittr.mentions.model.Person;
import com.melmetra.fittr.network.ApiClient;
import com.melmetra.fittr.network.ResponseListener;
import com.melmetra.fittr.profile.activity.ProfileActivity;
import com.melmetra.fittr.profile.fragment.LikesCommentsSheet;
import com.melmetra.fittr.profile.model.LikesObject;
import com.melmetra.fittr.utils.AlertDialogHelper;
import com.melmetra.fittr.utils.AnalyticsTracker;
import com.melmetra.fittr.utils.AppUtils;
import com.melmetra.fittr.utils.FittrPreferences;
import com.melmetra.fittr.utils.ResourceUtils;
import com.melmetra.fittr.widgets.CustomFittrTextView;
import com.melmetra.fittr.widgets.HeartImageView;

import im.ene.toro.widget.Container;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ChallengeFeedsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements im.ene.toro.CacheManager {
    /**
     * Package-private so the approve, reject and delete paths can remove a post once the server
     * answers. getItemCount and onBindViewHolder read it directly, so every change needs a notify
     * call before the list shows it; addPosts does not notify on its own.
     */
    ArrayList<Post> posts = new ArrayList<>();
    /**
     * Used for inflating, resources, Glide and starting activities. LikeClickListener casts it to
     * AppCompatActivity, so the adapter must be built with an activity context.
     */
    Context context;
    /**
     * The moderation menu last shown by showPostMenu. Its item handlers, including
     * ApprovePostClickListener and RejectPostClickListener, call dismiss on it first. It is null
     * until a menu has been shown, and each handler expects it to be the menu its own view sits
     * in.
     */
    AlertDialog dialog;
    /**
     * Compared, ignoring case, with "pending", "rejected" and "approved". Any other value hides
     * the edit button in bindPost and the delete item in showPostMenu.
     */
    private String statusFilter;
    /**
     * Source of the ids, title and dates sent by trackModeration, of the credit flag checked for
     * the most useful comment, and of the extras passed to the detail and award screens.
     */
    private Challenge challenge;
    private FragmentManager fragmentManager;


    public ChallengeFeedsAdapter(Context context,FragmentManager fragmentManager) {
        this.context = context;
        this.fragmentManager = fragmentManager;
    }

    /**
     * Fills one row from a Post and sets all its click listeners again. Holders are recycled and
     * would otherwise keep the previous post's listeners and visibility, so most sections set both
     * the shown and the hidden state. i is the adapter position at bind time; it is stored as a
     * view tag and passed to setupVideoList.
     */
    private void bindPost(final Post post, PostViewHolder holder, int i) {
        holder.profileName.setTag(i);
        holder.postTime.setTag(i);
        holder.postText.setTag(i);
        holder.editPost.setTag(i);


        // A hidden post shows the placeholder with its undo button; a reported one shows the same
        // placeholder without undo. Hidden is checked first, so a post flagged both ways gets the
        // undo button.
        if (post.isHidden()) {
            holder.postContainer.setVisibility(View.GONE);
            holder.hidePostContainer.setVisibility(View.VISIBLE);
            holder.undoButton.setVisibility(View.VISIBLE);
        } else if (post.isReported()) {
            holder.postContainer.setVisibility(View.GONE);
            holder.hidePostContainer.setVisibility(View.VISIBLE);
            holder.undoButton.setVisibility(View.GONE);
        } else {
            holder.postContainer.setVisibility(View.VISIBLE);
            holder.hidePostContainer.setVisibility(View.GONE);
        }

        final UserProfile userProfile = post.getUserProfile();
        if (userProfile != null) {
            // A null or empty name shows the unknown-name string instead of an empty label;
            // otherwise the first letter is capitalised.
            if (userProfile.getName() != null && !userProfile.getName().isEmpty()) {
                holder.profileName.setText(AppUtils.capitalizeFirst(userProfile.getName()));
            } else {
                holder.profileName.setText(R.string.unknown_str);
            }
            String image = userProfile.getProfilePicture();



            // The profile drawable is both placeholder and error image, so a slow or failed load
            // still shows a picture.
            Glide.with(context).load(image).apply(new RequestOptions().placeholder(R.drawable.profile)
                    .centerCrop().error(R.drawable.profile).centerCrop()).into(holder.profileImage);
            // Coach is checked before trainer, so a profile with both flags shows the coach badge.
            // With neither flag the badge is removed.
            if (userProfile.isCoach()) {
                holder.coachBanner.setVisibility(View.VISIBLE);
                holder.coachBanner.setImageResource(R.drawable.ic_coach);

            } else if (userProfile.isTrainer()) {
                holder.coachBanner.setVisibility(View.VISIBLE);
                holder.coachBanner.setImageResource(R.drawable.ic_trainer_type);

            } else {
                holder.coachBanner.setVisibility(View.GONE);
            }
            // Name and avatar open the same profile screen with the coach flag, user id and user
            // name of the profile captured at this bind.
            holder.profileName.setOnClickListener(new View.OnClickListener(){

                @Override
                public void onClick(View v) {
                    Intent startProfileActivity=new Intent(context, ProfileActivity.class);
                    startProfileActivity.putExtra("is_coach",userProfile.isCoach());
                    startProfileActivity.putExtra("profile_id",userProfile.getUserId());
                    startProfileActivity.putExtra("profile_name",userProfile.getUserName());
                    context.startActivity(startProfileActivity);
                }
            });
            holder.profileImage.setOnClickListener(new View.OnClickListener(){

                @Override
                public void onClick(View v) {
                    Intent startProfileActivity=new Intent(context, ProfileActivity.class);
                    startProfileActivity.putExtra("is_coach",userProfile.isCoach());
                    startProfileActivity.putExtra("profile_id",userProfile.getUserId());
                    startProfileActivity.putExtra("profile_name",userProfile.getUserName());
                    context.startActivity(startProfileActivity);
                }
            });
        }

        // allUrls holds the videos, then the display images. originalMediaUrls holds the same
        // videos, then the original images, so position k lines up in both lists when the post has
        // as many originals as display images. Example: 1 video and 2 images give [v, i1, i2] and
        // [v, o1, o2].
        ArrayList<Object> allUrls = new ArrayList<>();
        ArrayList<Object> originalMediaUrls = new ArrayList<>();
        if (post.getVideoUrls() != null) {
            allUrls.addAll(post.getVideoUrls());
            originalMediaUrls.addAll(post.getVideoUrls());
        }
        if (post.getImageUrls() != null) {
            allUrls.addAll(post.getImageUrls());
        }

        if (post.getOriginalImageUrls() != null) {
            originalMediaUrls.addAll(post.getOriginalImageUrls());
        }
            // The media list is made visible and given a fresh adapter on every bind, even when
            // both lists are empty.
            holder.nestedVideoList.setVisibility(View.VISIBLE);
            holder.setupVideoList(context, i, allUrls, originalMediaUrls);

        // Registered only when there is more than one item to swipe between. setOnScrollListener
        // replaces the single listener a previous bind set rather than adding another.
        if (allUrls.size() > 1) {
            holder.nestedVideoList.setOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                    super.onScrollStateChanged(recyclerView, newState);

                    if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                        final LinearLayoutManager layoutManager = (LinearLayoutManager) holder.nestedVideoList.getLayoutManager();
                    }
                }

                @Override
                public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);

                }
            });
        }



        // Width is only known after layout, so the height is set in the next global layout, and
        // the listener removes itself first so it runs once per bind. Example: a measured width of
        // 1080 px gives a height of 1080 px, a square media area.
        holder.nestedVideoList.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                holder.nestedVideoList.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                ViewGroup.LayoutParams layoutParams = holder.nestedVideoList.getLayoutParams();
                int width = holder.nestedVideoList.getWidth();
                layoutParams.height = width; // Set height equal to width
                holder.nestedVideoList.setLayoutParams(layoutParams);
            }
        });

        // A null creation time skips the relative-time label.
        if (post.getCreatedAt() != null) {
            holder.postTime.setText(AppUtils.getRelativeTimeWithTimezone(post.getCreatedAt()));
        }

        // Only a privacy value of "1" shows the private icon; null, empty or any other value shows
        // the public icon.
        if (!TextUtils.isEmpty(post.getPostPrivacy()) && post.getPostPrivacy().equals("1")) {
            holder.privacyImage.setImageResource(R.drawable.ic_private);
        } else {
            holder.privacyImage.setImageResource(R.drawable.ic_public);
        }

        // Only an isLiked of exactly 1 checks the heart.
        holder.likeButton.setChecked(post.getIsLiked() == 1);

        // The heart goes through LikeClickListener, which shows a permission dialog first; tapping
        // the likes layout calls toggleLike at once.
        holder.likeButton.setOnClickListener(new LikeClickListener(this,holder, post));
        holder.likesLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toggleLike(holder,post);
            }
        });


        // A null or empty label hides the week tag; otherwise it shows the label text.
        if (post.getPostLabel() != null && !post.getPostLabel().equalsIgnoreCase("")) {
            holder.challengeWeek.setVisibility(View.VISIBLE);
            holder.challengeWeek.setText(post.getPostLabel());
        } else {
            holder.challengeWeek.setVisibility(View.GONE);
        }
        // Both reject-reason views are hidden first and shown again below only for a rejected post
        // with a non-empty reason. The null check skips this for a row whose layout has no such
        // views.
        if(holder.rejectReason!=null) {
            holder.rejectReasonTitle.setVisibility(View.GONE);
            holder.rejectReason.setVisibility(View.GONE);
        }
        if (post.getPostLabel() != null && !post.getPostLabel().equalsIgnoreCase("")) {
            holder.challengeWeek.setVisibility(View.VISIBLE);
            holder.challengeWeek.setText(post.getPostLabel());
        } else {
            holder.challengeWeek.setVisibility(View.GONE);
        }

        // "1" shows the approved label in green, "2" the rejected label in red with the reason if
        // there is one, and "0" the pending label. A null value, or any other value, sets neither
        // text nor colour here.
        if (post.getIsApproved() != null) {
            if (post.getIsApproved().equalsIgnoreCase("1")) {
                holder.postType.setTextColor(context.getColor(R.color.credit_tag_green));
                String text = ResourceUtils.getString3(R.string.challenge_post_Approved);
                holder.postType.setText(text);
            }
            if (post.getIsApproved().equalsIgnoreCase("2")) {
                holder.postType.setTextColor(context.getColor(R.color.color_red));
                String text = ResourceUtils.getString3(R.string.challenge_post_rejected);
                holder.postType.setText(text);
                if (holder.rejectReason != null) {
                    if(post.getRejectReason() != null && !post.getRejectReason().isEmpty()) {
                        holder.rejectReasonTitle.setVisibility(View.VISIBLE);
                        holder.rejectReason.setVisibility(View.VISIBLE);
                        holder.rejectReason.setText(post.getRejectReason());
                    }
                }
            }
            if (post.getIsApproved().equalsIgnoreCase("0")) {
                holder.postType.setTextColor(context.getColor(R.color.progress_carbs));
                String text = ResourceUtils.getString3(R.string.challenge_post_pending);
                holder.postType.setText(text);
            }

        }
        // The eight measurements are copied as given; the whole block is hidden when the post has
        // no challenge data.
        if(post.getChallengeData() != null){
            holder.challengeDataLayout.setVisibility(View.VISIBLE);
            holder.weightValue.setText(post.getChallengeData().getWeight());
            holder.armValue.setText(post.getChallengeData().getArm());
            holder.bodyFatValue.setText(post.getChallengeData().getFat());
            holder.waistValue.setText(post.getChallengeData().getWaist());
            holder.chestValue.setText(post.getChallengeData().getChest());
            holder.muscleValue.setText(post.getChallengeData().getMuscleMass());
            holder.thighValue.setText(post.getChallengeData().getThigh());
            holder.hipValue.setText(post.getChallengeData().getHip());
        }
        else{
            holder.challengeDataLayout.setVisibility(View.GONE);
        }



        // The likes and comments labels and their listeners are set here, then set again in the
        // branch below, which also decides their visibility.
        holder.likesText.setText(getLikesText(post));

        holder.likesText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showLikes(post);
            }
        });
        holder.commentsText.setText(getCommentsText(post));
        holder.commentLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showComments(post);
            }
        });



        // The counts row and its divider hide only when both counts are zero; otherwise each label
        // hides on its own zero count. Example: 0 likes and 2 comments keep the row, hide the
        // likes label and show the comments label.
        if (post.getLikesCount() == 0 && post.getCommentsCount() == 0) {
            holder.likeCommentLayout.setVisibility(View.GONE);
            holder.likeCommentDivider.setVisibility(View.GONE);
        } else {
            holder.likeCommentLayout.setVisibility(View.VISIBLE);
            holder.likeCommentDivider.setVisibility(View.VISIBLE);

            if (post.getLikesCount() == 0) {
                holder.likesText.setVisibility(View.GONE);

            } else {
                holder.likesText.setVisibility(View.VISIBLE);
                holder.likesText.setText(getLikesText(post));
                holder.likesText.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        showLikes(post);
                    }
                });
            }
            if (post.getCommentsCount() == 0) {
                holder.commentsText.setVisibility(View.GONE);

            } else {
                holder.commentsText.setVisibility(View.VISIBLE);
                holder.commentsText.setText(getCommentsText(post));
                holder.commentsText.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        showComments(post);
                    }
                });
            }
        }

        // The menu button appears only under one of the three moderation filters. There it is
        // hidden when the current user wrote the post and is an admin of the challenge group.
        // Example: filter "pending" and another user's post gives a visible button.
        if (statusFilter.equalsIgnoreCase("pending") || statusFilter.equalsIgnoreCase("rejected") || statusFilter.equalsIgnoreCase("approved")) {
            if (FittrPreferences.getUserId(context).equalsIgnoreCase(post.getUserId())&& isGroupAdmin(getChallengeGroup())) {
                holder.editPost.setVisibility(View.GONE);
            } else {
                holder.editPost.setVisibility(View.VISIBLE);
            }
        } else {
            holder.editPost.setVisibility(View.GONE);
        }

        // The edit button and the comment preview's more button both open showPostMenu with the
        // tapped view.
        holder.editPost.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showPostMenu(view,holder,post);
            }
        });

        // Tapping the author area opens the post's detail screen with its id, group id and the
        // current challenge.
        holder.userLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = FeedDetailsActivity.createChallengeIntent(context,post.getId(),post.getGroupId(),challenge);
                context.startActivity(intent);
            }
        });

        // Asks the server to unhide the post. On success the post's flag is cleared and the row
        // shows its content; on error the flag is set back to hidden and the placeholder stays.
        holder.undoButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                try {
                    JSONObject jsonObject = new JSONObject();
                    jsonObject.put("post_id", post.getId());

                    ApiClient.sendJsonRequest(context, 1, 1, "https://backend.example/v8/client/undohidepost", jsonObject, new ResponseListener() {
                        @Override
                        public void onResponse(int requestCode, JSONObject jsonObject) {
                            post.setHidden(false);
                            holder.hidePostContainer.setVisibility(View.GONE);
                            holder.postContainer.setVisibility(View.VISIBLE);
                        }

                        @Override
                        public void onError2(int errorCode, JSONObject jsonObject) {
                            post.setHidden(true);
                            holder.hidePostContainer.setVisibility(View.VISIBLE);
                            holder.postContainer.setVisibility(View.GONE);
                        }

                        @Override
                        public void onArrayResponse(int errorCode, JSONArray jsonArray) {

                        }
                    }, true);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });

        // A null or empty description hides the text. Otherwise the text gets a read-more check
        // and clickable mentions.
        if (!TextUtils.isEmpty(post.getDescription())) {
            holder.postText.setVisibility(View.VISIBLE);
            // The line count is only known after layout, so the check waits for the next global
            // layout and removes its listener first. More than 4 lines shows the read-more link; 4
            // or fewer hides it.
            holder.postText.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    holder.postText.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    int lineCount = holder.postText.getLineCount();
                    if (lineCount > 4) {
                        holder.readMoreLink.setVisibility(View.VISIBLE);
                    } else {
                        holder.readMoreLink.setVisibility(View.GONE);
                    }
                }
            });

            holder.readMoreLink.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // expanded lives on the holder and flips on each tap: collapsed means 4 lines
                    // with an end ellipsis, expanded means no line limit and no ellipsis.
                    if (holder.expanded) {
                        holder.readMoreLink.setText(ResourceUtils.getString3(R.string.see_more));
                        holder.postText.setMaxLines(4);
                        holder.postText.setEllipsize(TextUtils.TruncateAt.END);
                    } else {
                        holder.readMoreLink.setText(ResourceUtils.getString3(R.string.see_less));
                        holder.postText.setMaxLines(Integer.MAX_VALUE);
                        holder.postText.setEllipsize(null);
                    }
                    holder.expanded = !holder.expanded;
                }
            });

            // Each mention found in the description becomes a bold, clickable span that opens that
            // person's profile. Example: in "hi @ann and @ann" with one mention "@ann", indexOf
            // gives 3 and the length 4, so only characters 3 to 7 are marked.
            SpannableStringBuilder ssb = new SpannableStringBuilder(post.getDescription());
            for (final Person person : post.getMentionedUsers()) {

                ClickableSpan notificationClicked =  new ClickableSpan() {
                    @Override
                    public void onClick(View widget) {
                        //start new activity
                        try {

                            // A mention without a user id shows an error toast instead of opening
                            // a profile. Any exception while starting the screen is printed and
                            // ignored.
                            if (person.getUserId() != null) {
                                Intent startProfileActivity=new Intent(context, ProfileActivity.class);
                                startProfileActivity.putExtra("is_coach",person.getIsCoach());
                                startProfileActivity.putExtra("profile_id",person.getUserId());
                                startProfileActivity.putExtra("profile_name",person.getUserName());
                                context.startActivity(startProfileActivity);
                            } else {
                                Toast.makeText(context, R.string.profile_id_error_msg, Toast.LENGTH_SHORT).show();
                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    // Mentions are drawn in the app blue without an underline.
                    @Override
                    public void updateDrawState(TextPaint ds) {
                        super.updateDrawState(ds);
                        ds.setColor(ContextCompat.getColor(context, R.color.color_fittr_blue));
                        ds.setUnderlineText(false);
                    }
                };
                // A mention with null text, or text not found in the description, gets no span.
                // Only the first occurrence is marked.
                if (person.getText() != null && post.getDescription().indexOf(person.getText()) >= 0) {
                    ssb.setSpan(notificationClicked, post.getDescription().indexOf(person.getText()), post.getDescription().indexOf(person.getText()) + person.getText().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    ssb.setSpan(new StyleSpan(Typeface.BOLD), post.getDescription().indexOf(person.getText()), post.getDescription().indexOf(person.getText()) + person.getText().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }

            }
            // LinkMovementMethod is what passes taps on the text to the ClickableSpan onClick
            // methods.
            holder.postText.setClickable(true);
            holder.postText.setMovementMethod(LinkMovementMethod.getInstance());

            holder.postText.setText(ssb);
        } else{
        	holder.postText.setVisibility(View.GONE);
        }



        // The preview appears only when the post has at least one most useful comment, and it uses
        // the first one.
        if (post.getMostUsefulComment() == null || post.getMostUsefulComment().size() <= 0) {
            holder.newUserCommentView.setVisibility(View.GONE);
        } else {
            holder.newUserCommentView.setVisibility(View.VISIBLE);
            // The useful count, its like icon and the most-useful label show only when the
            // challenge's credit flag is exactly 1; a null challenge or flag hides them.
            if(challenge != null && challenge.getIsCreditEnabled() != null && challenge.getIsCreditEnabled() == 1) {
                holder.usefulValue.setVisibility(View.VISIBLE);
                holder.usefulCommentLike.setVisibility(View.VISIBLE);
                holder.mostUsefulText.setVisibility(View.VISIBLE);
            } else {
                holder.usefulValue.setVisibility(View.GONE);
                holder.usefulCommentLike.setVisibility(View.GONE);
                holder.mostUsefulText.setVisibility(View.GONE);
            }
            MostUsefulComment comment = post.getMostUsefulComment().get(0);
            holder.commentUserName.setText(comment.getName());
            // The count is shown with a plus sign in compact form. If the count is 0 or less, the
            // check below clears the text and turns it grey.
            holder.usefulValue.setText("+" + AppUtils.formatCompactCount(comment.getUsefulCount()));
            holder.commentText.setText(comment.getComment());
            // An isMarkedUseful of 0 shows the empty icon; any other value shows the filled one.
            if (comment.getIsMarkedUseful() == 0) {
                holder.usefulCommentLike.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_before_like));
            } else {
                holder.usefulCommentLike.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_after_like));
            }
            if (comment.getUsefulCount() > 0) {
                holder.usefulValue.setTextColor(context.getColor(R.color.colorSquatsBlue));
            } else {
                holder.usefulValue.setText("");
                holder.usefulValue.setTextColor(context.getColor(R.color.gray));
            }
            // Sends a mark-useful request for this comment, with type "2" and the comment id as
            // item. The params object is turned into JSON with Gson, then parsed as a JSONObject,
            // because sendJsonRequest takes a JSONObject.
            holder.usefulCommentLike.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    try {
                        MostUsefulParams params = new MostUsefulParams();
                        params.setItemId(comment.getCommentId());
                        params.setType("2");
                        Gson gson = new Gson();
                        JSONObject jsonObject = new JSONObject(gson.toJson(params));
                        String url = "https://backend.example/v8/client/markuseful";
                        ApiClient.sendJsonRequest(context, 1, 1, url, jsonObject, new ResponseListener() {
                            @Override
                            public void onResponse(int i, JSONObject jsonObject) {
                                // The reply is parsed with lower-case-with-underscores naming, so
                                // snake_case keys in the response map onto the comment's camelCase
                                // fields.
                                GsonBuilder gsonBuilder = new GsonBuilder();
                                gsonBuilder.setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES);
                                Gson gson = gsonBuilder.create();
                                MostUsefulComment responseComment = gson.fromJson(jsonObject.toString(), MostUsefulComment.class);
                                // The reply's fields are copied into the comment object captured
                                // at bind. The icon is updated at once, then notifyDataSetChanged
                                // rebinds every row.
                                comment.setIsMarkedUseful(responseComment.getIsMarkedUseful());
                                comment.setComment(responseComment.getComment());
                                comment.setCommentId(responseComment.getCommentId());
                                comment.setName(responseComment.getName());
                                comment.setProfilePicture(responseComment.getProfilePicture());
                                comment.setUpdatedAt(responseComment.getUpdatedAt());
                                comment.setUsefulCount(responseComment.getUsefulCount());
                                if (comment.getIsMarkedUseful() == 0) {
                                    holder.usefulCommentLike.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_before_like));
                                } else {
                                    holder.usefulCommentLike.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_after_like));
                                }
                                notifyDataSetChanged();
                            }

                            @Override
                            public void onError2(int i, JSONObject jsonObject) {

                            }

                            @Override
                            public void onArrayResponse(int i, JSONArray jsonArray) {

                            }
                        }, false);
                    } catch (JSONException jsonException) {
                        jsonException.printStackTrace();
                    }
                }
            });

            // The more button on the comment preview opens the same moderation menu as the edit
            // button.
            holder.usefulMore.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showPostMenu(v,holder,post);
                }
            });
            // The comment's update time, not its creation time, is shown as a relative label.
            holder.commentTime.setText(AppUtils.getRelativeTimeWithTimezone(comment.getUpdatedAt()));

            // The commenter's picture uses the same placeholder and error image as the author's
            // picture.
            Glide.with(context).load(comment.getProfilePicture()).apply(new RequestOptions().placeholder(R.drawable.profile)
                    .centerCrop().error(R.drawable.profile).centerCrop()).into(holder.userImage);
        }

        // Set even when the preview is hidden. Tapping it opens the comments sheet, as the
        // comments row does.
        holder.newUserCommentView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showComments(post);

            }
        });
    }

    /**
     * Builds the moderation menu for one post, shows it and stores it in dialog, which each item's
     * handler dismisses before its next step. Which items show depends on statusFilter: rejected
     * hides reject, approved hides approve and shows award points, and only pending shows delete.
     */
    private void showPostMenu(View view,PostViewHolder holder,Post post) {
        try {
            AlertDialog.Builder alertDialog = new AlertDialog.Builder(context);
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View layout = inflater.inflate(R.layout.challenge_feeds_type_popup, (ViewGroup) view.findViewById(R.id.challenge_feeds_type_popup));

            LinearLayout approvePostLayout = layout.findViewById(R.id.layout_approve_post);
            LinearLayout rejectPostLayout = layout.findViewById(R.id.layout_reject_post);
            LinearLayout layoutAddPoints = layout.findViewById(R.id.layout_award_point);
            LinearLayout deletePostLayout = layout.findViewById(R.id.layout_delete_post);

            // Reject goes through RejectPostClickListener and then RejectPostConfirmListener
            // before the reason dialog opens.
            rejectPostLayout.setOnClickListener(new RejectPostClickListener(this,holder,post));

            // Delete asks for confirmation. On a yes it sends a request with no body to the post's
            // own URL, built from its id parsed as an int, and on success removes that post from
            // posts.
            deletePostLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                    final AlertDialogHelper dialogHelper = new AlertDialogHelper(context);
                    dialogHelper.setTitle(ResourceUtils.getString3(R.string.delete_post));
                    dialogHelper.setDescription(ResourceUtils.getString3(R.string.delete_account_confirmation_msg));
                    dialogHelper.setPositiveButton(ResourceUtils.getString3(R.string.prompt_yes), new AlertDialogHelper.PositiveListener() {
                        @Override
                        public void onAction() {
                            String deletePostURL = "https://backend.example/v8/client/post/" + Integer.parseInt(post.getId());
                            ApiClient.sendJsonRequest(context, 1, 3, deletePostURL, null,
                                    new ResponseListener() {
                                        @Override
                                        public void onResponse(int code, JSONObject response) {
                                            // The deleted post itself is removed, not the
                                            // holder's row: the holder may show another post by
                                            // the time the response arrives.
                                            if (posts.remove(post)) {
                                                notifyDataSetChanged();
                                            }
                                        }

                                        @Override
                                        public void onError2(int errorCode, JSONObject response) {

                                        }

                                        @Override
                                        public void onArrayResponse(int errorCode, JSONArray response) {

                                        }
                                    }, true);
                        }
                    });
                    dialogHelper.setNegativeButton(ResourceUtils.getString3(R.string.prompt_no), new AlertDialogHelper.NegativeListener() {
                        @Override
                        public void onAction() {

                        }
                    });
                    dialogHelper.show();
                }
            });

            // Award points closes the menu, then opens the award screen through awardPoints.
            layoutAddPoints.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialog.dismiss();
                    awardPoints(post);
                }
            });
            // Approve goes through ApprovePostClickListener, ApprovePostConfirmListener and then
            // ApprovePostResponseListener.
            approvePostLayout.setOnClickListener(new ApprovePostClickListener(this,post,holder));




            // The layout's own cancel button is the way to close the menu without choosing an
            // item.
            CustomFittrTextView cancelButton = layout.findViewById(R.id.cancel_button);
            cancelButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialog.dismiss();
                }
            });
            alertDialog.setView(layout);
            alertDialog.setTitle("");

            alertDialog.setPositiveButton("", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int id) {
                    dialog.dismiss();
                }
            });

            // The menu is shown and stored in dialog only when it has a window. The transparent
            // background lets the inflated layout's own shape show.
            AlertDialog alert = alertDialog.create();
            if (alert.getWindow() != null) {
                alert.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));


                alert.show();
                dialog = alert;
            }

            // Visibility is changed after show on the already displayed layout. Example: filter
            // "approved" hides approve, shows award points and hides delete; "pending" shows
            // delete and leaves approve and reject as the layout sets them.
            if (statusFilter.equalsIgnoreCase("rejected")) {
                rejectPostLayout.setVisibility(View.GONE);
            } else if (statusFilter.equalsIgnoreCase("approved")) {
                approvePostLayout.setVisibility(View.GONE);
                layoutAddPoints.setVisibility(View.VISIBLE);
            }
            if (statusFilter.equalsIgnoreCase("pending")) {
                deletePostLayout.setVisibility(View.VISIBLE);
            } else {
                deletePostLayout.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Reads the groups JSON saved in preferences and returns the challenge group from it. The
     * TypeToken carries the List<Group> element type that Gson cannot get from a plain class
     * literal.
     */
    private Group getChallengeGroup() {
        String groupsJson = FittrPreferences.getGroupsJson(context);
        Gson gson = new Gson();
        List<Group> groups = gson.fromJson(groupsJson, new TypeToken<List<Group>>() {
        }.getType());
        return findChallengeGroup(groups);
    }

    /**
     * Counts comments and replies together, so the label matches the total thread size. Example: 2
     * comments and 1 reply give the plural form for 3. A null post or a total of 0 gives an empty
     * string.
     */
    private String getCommentsText(Post activity) {
        int commentsCount = 0;
        if (activity != null) {
            commentsCount = activity.getCommentsCount() + activity.getRepliesCount();
            if (commentsCount > 0)
                return context.getResources().getQuantityString(R.plurals.numberOfComments, commentsCount, commentsCount);
        }

        return "";
    }

    /**
     * A likes count of 0 or less gives an empty string; otherwise the plural resource is filled
     * with the count.
     */
    private String getLikesText(Post activity) {
        if (Integer.valueOf(activity.getLikesCount()) != null) {
            int likesCount = activity.getLikesCount();
            if (likesCount > 0)
                return context.getResources().getQuantityString(R.plurals.numberOfLikes, likesCount, likesCount);
        }

        return "";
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
     * Either admin flag being exactly 1 counts as admin.
     */
    private boolean isGroupAdmin(Group group) {
        return group.isAdmin() == 1 || group.getIsGroupAdmin() == 1;
    }

    /**
     * Flips the heart at once by calling its own onClick, then sends the like request. When the
     * reply arrives, its is_liked and likes_count overwrite the post and the row, so the local
     * flip lasts only until the reply.
     */
    final void toggleLike(PostViewHolder holder, Post post) {
        holder.likeButton.onClick(holder.likeButton);
        HashMap<String, String> params = new HashMap<>();
        params.put("like_object", "POST");
        params.put("id", post.getId());
        // The body names only the object type and post id, not a wanted state; the row ends up
        // showing the reply's is_liked.
        JSONObject jsonObject = new JSONObject(params);
        ApiClient.sendJsonRequest(context, 1, 1, "https://backend.example/v8/client/like", jsonObject, new ResponseListener() {
            @Override
            public void onResponse(int requestCode, JSONObject responseJson) {
                try {
                    //update LikeButton when response Received from Server
                    int is_liked = responseJson.getInt("is_liked");
                    int likesCount = responseJson.getInt("likes_count");
                    String likesText = "";
                    if (likesCount > 0) {
                        likesText = context.getResources().getQuantityString(R.plurals.numberOfLikes, likesCount, likesCount);
                    }
                    post.setLikesCount(likesCount);
                    post.setIsLiked(is_liked);
                    // Same visibility rule as bindPost, using the new likes count. Example: 0
                    // likes and 2 comments keep the row shown and hide the likes label; 0 and 0
                    // hide the row and divider.
                    if (likesCount != 0 || post.getCommentsCount() != 0) {
                        holder.likeCommentLayout.setVisibility(View.VISIBLE);
                        holder.likeCommentDivider.setVisibility(View.VISIBLE);
                        if (likesCount == 0) {
                            holder.likesText.setVisibility(View.GONE);
                        } else {
                            holder.likesText.setVisibility(View.VISIBLE);
                            holder.likesText.setText(likesText);
                        }
                    } else {
                        holder.likeCommentLayout.setVisibility(View.GONE);
                        holder.likeCommentDivider.setVisibility(View.GONE);

                    }
                    // Set after the branch too, so even a hidden label holds the latest text,
                    // which is empty at 0 likes.
                    holder.likesText.setText(likesText);
                    holder.likeButton.setChecked(is_liked == 1);
                    // The analytics event gets the liked state from the reply, not from the local
                    // flip.
                    if (context != null && post != null) {
                        AnalyticsTracker.events.trackPostLike(context, post.getId(), post.getGroupName(), post.getUserId(), is_liked == 1, post.getGroupId());
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError2(int requestCode, JSONObject responseJson) {

            }

            @Override
            public void onArrayResponse(int requestCode, JSONArray responseJsonArray) {

            }
        }, false);
    }

    /**
     * Logs one moderation event with the moderator id, the challenge's id, title and dates, the
     * author, the post and the status. challenge must be set before this runs.
     */
    final void trackModeration(Post post, String status, String rejection) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("Moderator_User_Id", FittrPreferences.getUserId(context));
        params.put("Challenge_Id", challenge.getId());
        params.put("Challenge_Name", challenge.getTitle());
        params.put("Challenge_Start_Date", challenge.getStartDate());
        params.put("Challenge_End_Date", challenge.getEndDate());
        params.put("User_Id", post.getUserId());
        params.put("Post_Id", post.getId());
        params.put("Status", status);
        // Approve passes an empty reason, so Reject_Reason is added only for rejections.
        if(!rejection.isEmpty()) {
            params.put("Reject_Reason",rejection);
        }
        AnalyticsTracker.logEventWithParams(context, "Challenges", "Challenge_Video_Moderated", params);
    }

    /**
     * The sheet is created at once but shown after 500 ms through a Handler on the current
     * thread's looper. It is shown only if no fragment with the sheet's class-name tag is attached
     * by then.
     */
    private void showComments(Post post) {
        try {
            LikesCommentsSheet sheet = LikesCommentsSheet.newPostInstance("PAGE_COMMENTS", post);
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (fragmentManager.findFragmentByTag(LikesCommentsSheet.class.getSimpleName()) == null) {
                        sheet.show(fragmentManager, LikesCommentsSheet.class.getSimpleName());
                    }
                }
            }, 500);
        } catch (NumberFormatException ne) {
            ne.printStackTrace();
        }
    }

    /**
     * The likes sheet is shown at once with an empty tag.
     */
    private void showLikes(Post post) {
        try {
            LikesCommentsSheet.newPostLikesInstance("PAGE_LIKES", post.getId(), post, LikesObject.POST).show(fragmentManager, "");
        } catch (NumberFormatException ne) {
            ne.printStackTrace();
        }
    }
    /**
     * Opens the award screen only when the challenge and its id are set, passing the post, the
     * challenge id and the challenge as extras. Any exception is printed and ignored.
     */
    private void awardPoints(Post post) {
        try {
            if (challenge != null && challenge.getId() != null) {
                Intent intent = new Intent(context, AwardPointsActivity.class);
                intent.putExtra("post",post);
                intent.putExtra("CHALLENGE_ID", challenge.getId());
                intent.putExtra("challenge", challenge);
                context.startActivity(intent);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * Shows a full-width dialog for the rejection reason. An empty or whitespace-only reason shows
     * an error alert instead of sending a request. A valid reason sends approval flag 2 with the
     * reason and, on success, removes the post from posts.
     */
    final void showRejectDialog(View view,RecyclerView.ViewHolder holder,Post post) {
        try {
            AlertDialog.Builder alertDialog = new AlertDialog.Builder(context);
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View layout = inflater.inflate(R.layout.report_post_layout, (ViewGroup) view.findViewById(R.id.report_layout));
            alertDialog.setView(layout);

            // A local dialog, so the reject dialog does not replace the menu stored in the dialog
            // field.
            final AlertDialog dialog = alertDialog.create();
            if (dialog.getWindow() != null) {
                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            }
            dialog.show();
            // Done after show, copying the window's current attributes and changing only width and
            // height, so the dialog spans the screen width and wraps its content height.
            WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
            // Retrieve the layoutParams from the dialog
            lp.copyFrom(dialog.getWindow().getAttributes());
            lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
            lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            dialog.getWindow().setAttributes(lp);
            final EditText reasonEdit = layout.findViewById(R.id.report_post_edit_text);
            TextView feedbackMessage = layout.findViewById(R.id.feedback_message);
            feedbackMessage.setText(R.string.rejection_message);
            TextView cancelButton = layout.findViewById(R.id.cancel_button);
            TextView rejectButton = layout.findViewById(R.id.report_button);
            rejectButton.setText(R.string.reject_button_text);
            cancelButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialog.dismiss();
                }
            });

            rejectButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The reason dialog closes before the reason is checked, so after an
                    // empty-reason alert the moderator has to start again from the menu.
                    dialog.dismiss();
                    String reason = reasonEdit.getText().toString().trim();

                    if (TextUtils.isEmpty(reason)) {
                        final AlertDialogHelper dialogHelper = new AlertDialogHelper(context);
                        dialogHelper.setTitle(ResourceUtils.getString3(R.string.alert_dialog_title));
                        dialogHelper.setDescription(ResourceUtils.getString3(R.string.description_empty_error_msg));
                        dialogHelper.setCancelButton(ResourceUtils.getString3(R.string.ok), new AlertDialogHelper.CancelListener() {
                            @Override
                            public void onAction() {
                                dialogHelper.dismissDialog();
                            }
                        });
                        dialogHelper.show();
                    } else {
                        try {
                            // The same post-state request as approval, with flag 2 and the trimmed
                            // reason.
                            JSONObject jsonObject = new JSONObject();
                            jsonObject.put("post_id", post.getId());
                            jsonObject.put("approval_flag", 2);
                            jsonObject.put("reason", reason);
                            // Logged before the request, with the reason that is sent.
                            trackModeration(post, "Rejected", reason);
                            ApiClient.sendJsonRequest(context, 1, 1, "https://backend.example/v8/client/challenge/poststate", jsonObject,
                                    new ResponseListener() {
                                        @Override
                                        public void onResponse(int code, JSONObject response) {
                                            // Removes the post itself, found by equality, and
                                            // rebinds only if it was still in the list.
                                            if (posts.remove(post)) {
                                                notifyDataSetChanged();
                                            }
                                        }

                                        @Override
                                        public void onError2(int errorCode, JSONObject response) {
                                            // On error the post's reported flag is cleared and the
                                            // row shows its content. The instanceof check is
                                            // needed because the parameter is typed as a plain
                                            // ViewHolder.
                                            post.setReported(false);
                                            if (holder instanceof PostViewHolder) {
                                                ((PostViewHolder) holder).postContainer.setVisibility(View.VISIBLE);
                                                ((PostViewHolder) holder).hidePostContainer.setVisibility(View.GONE);
                                            }
                                        }

                                        @Override
                                        public void onArrayResponse(int errorCode, JSONArray response) {

                                        }
                                    }, true);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * isNewSearch true replaces the list; false appends to it. No notify call is made here, so the
     * caller must notify the adapter afterwards.
     */
    public void addPosts(List<Post> newPosts, boolean isNewSearch) {
        if (isNewSearch) {
            posts.clear();
        }

        posts.addAll(newPosts);
    }
    public void setStatusFilter(String s){
        this.statusFilter=s;
    }
    public void setChallenge(Challenge challenge) {
        this.challenge = challenge;
    }

    /**
     * Matches by id with equals, so updatedPost's id must not be null. Only the first match is
     * updated, then every row rebinds.
     */
    public void updateFitcoinAwarded(Post updatedPost) {
        for (Post post : posts) {
            if (updatedPost.getId().equals(post.getId())) {
                post.setIsFitcoinAwarded(updatedPost.getIsFitcoinAwarded());
                notifyDataSetChanged();
                break;
            }
        }
    }

    @Override
    public int getItemCount() {
        return posts.size();
    }

    /**
     * Every row uses type 1, so onCreateViewHolder ignores viewType and inflates one layout.
     */
    @Override
    public int getItemViewType(int position) {
        Post post = posts.get(position);
        return 1;

    }
    /**
     * Any exception while binding is printed and swallowed, leaving the row as far as binding got.
     */
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int i) {
        try {
            holder.getItemViewType();
            bindPost(posts.get(i), (PostViewHolder) holder, i);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * Inflated with attachToRoot false, because the RecyclerView adds the row view itself.
     */
    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.challenge_feeds_post_type_recycler_cell, parent, false);
        return new PostViewHolder(view);
    }
    /**
     * The snap helper is attached to the inner list only while the row is on screen, and detached
     * again in onViewDetachedFromWindow.
     */
    @Override
    public void onViewAttachedToWindow(@NonNull RecyclerView.ViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        if (holder instanceof PostViewHolder) {
            ((PostViewHolder) holder).onAttach();
        }
    }
    @Override
    public void onViewDetachedFromWindow(@NonNull RecyclerView.ViewHolder holder) {
        super.onViewDetachedFromWindow(holder);
        if (holder instanceof PostViewHolder) {
            ((PostViewHolder) holder).onDetach();
        }
    }



    /**
     * Toro's cache keys playback info by this value, which is the adapter position, the same
     * number getPlayerOrder returns for a row.
     */
    @Override
    public Object getKeyForOrder(int position) {
        return position;
    }

    /**
     * A row holder that is also a Toro player for the outer list. The outer container calls play,
     * pause, release and the playback-info methods, and the holder passes them on to its nested
     * media Container by switching its player selector between DEFAULT, where inner players may
     * start, and NONE, where none play.
     */
    static class PostViewHolder extends RecyclerView.ViewHolder implements im.ene.toro.ToroPlayer, OnToggleListener {
        /**
         * One PagerSnapHelper per holder makes swipes in the inner list stop on one media item at
         * a time.
         */
        private final androidx.recyclerview.widget.SnapHelper snapHelper = new androidx.recyclerview.widget.PagerSnapHelper();
        private LinearLayout postContainer;
        private RelativeLayout hidePostContainer;
        private TextView profileName;
        private TextView postTime;
        private TextView postText;
        private TextView readMoreLink;
        private ImageView profileImage;
        private ImageView coachBanner;
        private LinearLayout userLayout;
        private ImageView editPost;
        private ImageView sharedLinkImage;
        private ImageView privacyImage;
        private TextView undoButton;
        private HeartImageView likeButton;
        private TextView likesText;
        private TextView commentsText;
        private LinearLayout commentLayout;
        private LinearLayout likesLayout;
        private LinearLayout likeCommentLayout;
        private View likeCommentDivider;
        private final CustomFittrTextView rejectReason;
        private final CustomFittrTextView rejectReasonTitle;
        private ImageView commentUserProfileImage;
        private TextView commentUserName;
        private ImageView commentLike;
        private TextView challengeWeek;
        private Container nestedVideoList;
        private LinearLayout challengeDataLayout;
        private TextView weightValue;
        private TextView armValue;
        private TextView bodyFatValue;
        private TextView waistValue;
        private TextView chestValue;
        private TextView muscleValue;
        private TextView hipValue;
        private TextView thighValue;
        private TextView postType;
        private View newUserCommentView;
        private ImageView userImage;
        private ImageView usefulCommentLike;
        private TextView commentTime;
        private TextView commentText;
        private TextView usefulValue;
        private ImageView usefulMore;
        private TextView mostUsefulText;
        /**
         * Whether the description is shown in full. It belongs to the holder, not to the post.
         */
        private boolean expanded;
        /**
         * Inner position to scroll back to on the next play, set from the resume window in
         * initialize; -1 means there is none pending.
         */
        private int lastPlayingPosition = -1;

        /**
         * Scrolls the inner list once to the restored position, clears it so later plays do not
         * scroll, then lets inner players start. Example: initialize stored 2, so play scrolls to
         * item 2 and resets the field to -1.
         */
        @Override
        public void play() {
            if (lastPlayingPosition >= 0) {
                nestedVideoList.scrollToPosition(lastPlayingPosition);
            }
            lastPlayingPosition = -1;
            nestedVideoList.setPlayerSelector(im.ene.toro.PlayerSelector.DEFAULT);
        }

        @NonNull
        @Override
        public View getPlayerView() {
            return nestedVideoList;
        }

        @Override
        public void onToggle(boolean play) {
            nestedVideoList.setPlayerSelector(play ? im.ene.toro.PlayerSelector.NONE : im.ene.toro.PlayerSelector.DEFAULT);
        }

        /**
         * The row asks to play once at least 85% of it is visible. Example: an offset of 0.9 wants
         * to play, 0.5 does not.
         */
        @Override
        public boolean wantsToPlay() {
            return im.ene.toro.ToroUtil.visibleAreaOffset(this, itemView.getParent()) >= 0.85;
        }

        /**
         * The adapter position, the same value getKeyForOrder uses as the cache key.
         */
        @Override
        public int getPlayerOrder() {
            return getAdapterPosition();
        }

        /**
         * True when any inner player is playing.
         */
        @Override
        public boolean isPlaying() {
            return nestedVideoList.filterBy(Container.Filter.PLAYING).size() > 0;
        }

        /**
         * NONE keeps the inner list from choosing any player to play.
         */
        @Override
        public void pause() {
            nestedVideoList.setPlayerSelector(im.ene.toro.PlayerSelector.NONE);
        }

        /**
         * Saves the playback info of each playing inner player under its order before pausing it,
         * releases every managed inner player, then sets NONE so nothing restarts.
         */
        @Override
        public void release() {
            // Release range of playables.
            List<im.ene.toro.ToroPlayer> items = nestedVideoList.filterBy(Container.Filter.MANAGING);
            for (im.ene.toro.ToroPlayer item : items) {
                if (item.isPlaying()) {
                    nestedVideoList.savePlaybackInfo(item.getPlayerOrder(), item.getCurrentPlaybackInfo());
                    item.pause();
                }
                item.release();
            }
            nestedVideoList.setPlayerSelector(im.ene.toro.PlayerSelector.NONE);
        }

        /**
         * A new PostMediaAdapter is set on every bind. The cache manager is created only when the
         * container has none.
         */
        void setupVideoList(Context context, int index, ArrayList<Object> mediaUrlList, ArrayList<Object> originalMediaUrls) {
            PostMediaAdapter mediaAdapter = new PostMediaAdapter(context, mediaUrlList, originalMediaUrls, this);
            nestedVideoList.setAdapter(mediaAdapter);
            // A new horizontal layout manager on each bind starts the inner list at its first
            // item.
            nestedVideoList.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));

            if (nestedVideoList.getCacheManager() == null) {
                nestedVideoList.setCacheManager(new ObjectListWrapper(mediaUrlList));
            }
        }

        /**
         * Attaching the helper here and detaching it in onDetach ties snapping to the row being
         * attached to the window.
         */
        void onAttach() {
            snapHelper.attachToRecyclerView(nestedVideoList);
        }

        void onDetach() {
            snapHelper.attachToRecyclerView(null);
        }

        /**
         * Wraps all the inner list's latest playback infos in one SparseExtraInfo. The resume
         * window is set to the order of the first playing inner player, which initialize later
         * reads back into lastPlayingPosition. Example: inner item 2 is playing, so the resume
         * window is 2.
         */
        @NonNull
        @Override
        public im.ene.toro.media.PlaybackInfo getCurrentPlaybackInfo() {
            SparseArray<im.ene.toro.media.PlaybackInfo> infos = nestedVideoList.getLatestPlaybackInfos();
            im.ene.toro.media.PlaybackInfo playbackInfo = new SparseExtraInfo(infos);

            // Update latest playback info of the playing Playable.
            List<im.ene.toro.ToroPlayer> list = nestedVideoList.filterBy(Container.Filter.PLAYING);
            if (list.size() >= 1) {
                im.ene.toro.ToroPlayer item = list.get(0);
                playbackInfo.setResumeWindow(item.getPlayerOrder());
            }
            return playbackInfo;
        }

        @Override
        public void initialize(@NonNull Container container, @NonNull im.ene.toro.media.PlaybackInfo playbackInfo) {
            // Cleared first, so an info that is not a SparseExtraInfo leaves no pending position
            // for play().
            lastPlayingPosition = -1;
            if (playbackInfo instanceof SparseExtraInfo) {
                SparseArray<im.ene.toro.media.PlaybackInfo> infos = ((SparseExtraInfo) playbackInfo).actualInfo;
                if (infos != null && infos.size() > 0) {
                    // Each saved inner info goes back into the container under its own order, so
                    // each inner player resumes where it was.
                    for (int i = 0; i < infos.size(); i++) {
                        final int order = infos.keyAt(i);
                        nestedVideoList.savePlaybackInfo(order, infos.get(order));
                    }
                }
                lastPlayingPosition = playbackInfo.getResumeWindow();
            }
            // Every inner player stays idle until play switches the selector to DEFAULT.
            nestedVideoList.setPlayerSelector(im.ene.toro.PlayerSelector.NONE);
        }

        /**
         * Looks up each row view once, so binds reuse them.
         */
        private PostViewHolder(View itemView) {
            super(itemView);
            postContainer = itemView.findViewById(R.id.post_container);
            hidePostContainer = itemView.findViewById(R.id.hide_post_container);
            profileName = itemView.findViewById(R.id.profile_name);
            postTime = itemView.findViewById(R.id.post_time);
            postText = itemView.findViewById(R.id.post_text);
            readMoreLink = itemView.findViewById(R.id.read_more_link);
            profileImage = itemView.findViewById(R.id.profile_image);
            coachBanner = itemView.findViewById(R.id.coach_banner);
            userLayout = itemView.findViewById(R.id.user_layout);
            editPost = itemView.findViewById(R.id.edit_post);
            RelativeLayout sharedLinkContainer = itemView.findViewById(R.id.shared_link_container);
            TextView sharedLinkTitle = itemView.findViewById(R.id.shared_link_title);
            TextView sharedLinkDesc = itemView.findViewById(R.id.shared_link_desc);
            sharedLinkImage = itemView.findViewById(R.id.shared_link_image);
            privacyImage = itemView.findViewById(R.id.privacy_image);
            undoButton = itemView.findViewById(R.id.undo_btn);
            likeButton = itemView.findViewById(R.id.btn_like);
            likesText = itemView.findViewById(R.id.likes_text);
            commentsText = itemView.findViewById(R.id.comments_text);
            commentLayout = itemView.findViewById(R.id.comment_layout);
            likesLayout = itemView.findViewById(R.id.likes_layout);
            likeCommentLayout = itemView.findViewById(R.id.like_comment_layout);
            likeCommentDivider = itemView.findViewById(R.id.like_comment_divider);
            rejectReason = itemView.findViewById(R.id.tv_reject_reason);
            rejectReasonTitle = itemView.findViewById(R.id.tv_rejection_reason_title);
            LinearLayout commentView = itemView.findViewById(R.id.user_comment_view);
            commentUserProfileImage = itemView.findViewById(R.id.comment_user_profile_image);
            TextView userCommentName = itemView.findViewById(R.id.comment_user_name);
            TextView commentLikesCount = itemView.findViewById(R.id.comment_likes_count);
            TextView commentReply = itemView.findViewById(R.id.comment_reply);
            TextView userCommentTime = itemView.findViewById(R.id.comment_time);
            TextView userCommentText = itemView.findViewById(R.id.comment_text);
            commentLike = itemView.findViewById(R.id.comment_like);
            challengeWeek = itemView.findViewById(R.id.challenge_week);
            nestedVideoList = itemView.findViewById(R.id.nested_video_list);
            challengeDataLayout = itemView.findViewById(R.id.layout_challenge_data);
            weightValue = itemView.findViewById(R.id.tv_weight_value);
            armValue = itemView.findViewById(R.id.tv_arm_value);
            bodyFatValue = itemView.findViewById(R.id.tv_body_fat_value);
            waistValue = itemView.findViewById(R.id.tv_waist_value);
            chestValue = itemView.findViewById(R.id.tv_chest_value);
            muscleValue = itemView.findViewById(R.id.muscle_value);
            hipValue = itemView.findViewById(R.id.tv_hip_value);
            thighValue = itemView.findViewById(R.id.tv_thigh_value);
            postType = itemView.findViewById(R.id.post_type);
            newUserCommentView = itemView.findViewById(R.id.new_user_comment_view);
            // The most-useful-comment views are looked up inside newUserCommentView. Ids such as
            // comment_user_name and comment_time also occur elsewhere in the row, and a lookup on
            // itemView returns the first match.
            userImage = newUserCommentView.findViewById(R.id.user_image);
            commentUserName = newUserCommentView.findViewById(R.id.comment_user_name);
            usefulCommentLike = newUserCommentView.findViewById(R.id.useful_comment_like);
            commentTime = newUserCommentView.findViewById(R.id.comment_time);
            commentText = newUserCommentView.findViewById(R.id.comment_text);
            usefulValue = newUserCommentView.findViewById(R.id.useful_value);
            usefulMore = newUserCommentView.findViewById(R.id.useful_more);
            mostUsefulText = newUserCommentView.findViewById(R.id.most_useful_text);

        }

    }
}
