/*
 * Shows one recipe post in full: onCreate binds the Post passed in the intent at once, then
 * loadPost asks the server for a fresh copy, and onResponse replaces the post field and binds
 * again. bindPost fills the header, image, nutrition values, like and comment counts, the
 * description with tappable mentions, and the first most-useful comment. A like flips the heart
 * widget first, then the server reply sets the final state and is broadcast on the EventBus.
 * Comment and like lists open in a bottom sheet, and a touch on the container closes the screen.
 */
package com.melmetra.fittr.newdiettool.activity;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.StyleSpan;
import android.transition.Fade;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.FieldNamingPolicy;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.melmetra.fittr.R;
import com.melmetra.fittr.base.BaseActivity;
import com.melmetra.fittr.createpost.model.Group;
import com.melmetra.fittr.event.LikeModifiedEvent;
import com.melmetra.fittr.feeds.models.MostUsefulComment;
import com.melmetra.fittr.feeds.models.Post;
import com.melmetra.fittr.feeds.models.reported_post.MostUsefulParams;
import com.melmetra.fittr.mentions.model.Person;
import com.melmetra.fittr.network.ApiClient;
import com.melmetra.fittr.network.ResponseListener;
import com.melmetra.fittr.profile.activity.ProfileActivity;
import com.melmetra.fittr.profile.fragment.LikesCommentsSheet;
import com.melmetra.fittr.profile.model.LikesObject;
import com.melmetra.fittr.utils.AppUtils;
import com.melmetra.fittr.utils.FittrPreferences;
import com.melmetra.fittr.utils.ResourceUtils;
import com.melmetra.fittr.widgets.HeartImageView;

import java.lang.reflect.Type;
import java.text.DecimalFormat;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.shasin.notificationbanner.Banner;

/**
 * The activity is its own click, touch and network listener. Its ResponseListener methods handle
 * only the loadPost reply; the like and mark-useful requests use their own anonymous listeners.
 */
public class RecipeDetailActivity extends BaseActivity implements View.OnClickListener, View.OnTouchListener, ResponseListener {

    /**
     * Intent extra key under which the caller must put a parcelable Post. onCreate reads it and
     * calls post.getId() right away, so the extra has to be present.
     */
    public static String POST_BUNDLE_KEY = "post_bundle_key";
    private TextView userName;
    private TextView recipeTitle;
    private TextView timestamp;
    private TextView postText;
    private TextView readMoreLink;
    private TextView likesText;
    private TextView commentsText;
    private TextView calorieValue;
    private TextView proteinValue;
    private TextView carbsValue;
    private TextView fatsValue;
    private ImageView profileImage;
    private ImageView coachBanner;
    private ImageView recipeImage;
    private ImageView commentButton;
    private ImageView privacyImage;
    private ImageView closeImage;
    private HeartImageView likeButton;
    private ImageView moreOptionsLink;
    private View containerView;
    /**
     * Starts as the post from the intent and is replaced when loadPost returns. The anonymous
     * click listeners read this field when they are clicked, not when they are created, so after a
     * reload they act on the fresh post.
     */
    private Post post;
    private LinearLayout commentLayout;
    private LinearLayout likesLayout;
    private LinearLayout likeCommentLayout;
    private RelativeLayout emptyState;
    private TextView recipeDuration;
    /**
     * Preview row for the most-useful comment. Its child views are looked up inside this view in
     * initViews, not in the whole layout.
     */
    private View newUserCommentView;
    private ImageView commentUserImage;
    private ImageView usefulLikeImage;
    private ImageView usefulMoreImage;
    private TextView commentUserName;
    private TextView commentTime;
    private TextView commentText;
    private TextView mostUsefulText;
    private TextView usefulValue;

    private View likeCommentDivider;

    /**
     * Builds a spannable copy of the description and gives each mentioned user a clickable, bold
     * span. The span covers the first place the mention text appears, because indexOf searches
     * from the start. If the same text appears twice, only the first one is linked. setText is the
     * last step in the try block, so any exception leaves postText as it was.
     */
    private void bindDescriptionMentions() {
        try {
            SpannableStringBuilder spannedDescription = new SpannableStringBuilder(post.getDescription());

            for (final Person mention : post.getMentionedUsers()) {

                // Tapping the span opens the mentioned user's profile. If the user id is null, a
                // toast is shown instead.
                ClickableSpan clickSpan = new ClickableSpan() {
                    @Override
                    public void onClick(View view) {
                        try {
                            if (mention.getUserId() != null) {
                                Intent intent = new Intent(RecipeDetailActivity.this, ProfileActivity.class);
                                intent.putExtra("is_coach", mention.getIsCoach());
                                intent.putExtra("profile_id", mention.getUserId());
                                intent.putExtra("profile_name", mention.getUserName());
                                startActivity(intent);
                            } else {
                                Toast.makeText(RecipeDetailActivity.this, ResourceUtils.getString(R.string.profile_id_error_msg), Toast.LENGTH_SHORT).show();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    // Draws mention spans in the blue brand colour with no underline, in place of
                    // the default link look.
                    @Override
                    public void updateDrawState(TextPaint ds) {
                        super.updateDrawState(ds);
                        ds.setColor(ContextCompat.getColor(RecipeDetailActivity.this, R.color.color_fittr_blue));
                        ds.setUnderlineText(false);
                    }
                };

                // Mentions without text, or whose text is not in the description, get no span and
                // stay plain.
                if (mention.getText() != null && post.getDescription().indexOf(mention.getText()) >= 0) {
                    // End index is start plus text length. For example, text of length 4 found at
                    // index 6 gets spans over characters 6 to 9. The bold span uses the same
                    // range, so a linked mention is always bold too.
                    spannedDescription.setSpan(clickSpan, post.getDescription().indexOf(mention.getText()), post.getDescription().indexOf(mention.getText()) + mention.getText().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    spannedDescription.setSpan(new StyleSpan(Typeface.BOLD), post.getDescription().indexOf(mention.getText()), post.getDescription().indexOf(mention.getText()) + mention.getText().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            }

            // A ClickableSpan gets taps only when the TextView has LinkMovementMethod. Without it
            // the mentions would show but do nothing.
            postText.setClickable(true);
            postText.setMovementMethod(LinkMovementMethod.getInstance());
            postText.setText(spannedDescription);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Adds comments and replies and returns the plural string for the total. For example, 3
     * comments and 2 replies gives the quantity string for 5. It returns an empty string when the
     * total is zero or post is null.
     */
    private String getCommentsCountText() {
        String commentCountText = "";
        if (null != post) {
            int commentCount = post.getCommentsCount() + post.getRepliesCount();
            if (commentCount > 0)
                commentCountText = getResources().getQuantityString(R.plurals.numberOfComments, commentCount, commentCount);
        }
        return commentCountText;
    }

    /**
     * Reads the stored groups JSON again on every call and returns the first group whose id equals
     * groupId. It returns null when no group matches or when parsing yields null.
     */
    private Group findGroup(int groupId) {
        String serializedGroups = FittrPreferences.getGroupsJson(RecipeDetailActivity.this);
        Gson groupsGson = new Gson();
        List<Group> userGroups = groupsGson.fromJson(serializedGroups, new TypeToken<List<Group>>() {
        }.getType());
        if (null != userGroups) {
            for (Group group : userGroups) {
                if (group.getGroupId() == groupId) {
                    return group;
                }
            }
            return null;
        }
        return null;
    }

    /**
     * Must run after setContentView and before bindPost, because bindPost uses every field set
     * here. bindPost later gives likesText and commentsText their own listeners, which replace the
     * activity listener set below.
     */
    private void initViews() {
        containerView = findViewById(R.id.container);
        // Any ACTION_DOWN on the container closes the screen; see onTouch.
        containerView.setOnTouchListener(this);

        profileImage = findViewById(R.id.profile_image);
        coachBanner = findViewById(R.id.coach_banner);
        userName = findViewById(R.id.user_name);
        timestamp = findViewById(R.id.timestamp);
        moreOptionsLink = findViewById(R.id.more_options_link);
        // Hidden by default. bindPost shows it only for the signed-in user's own posts.
        moreOptionsLink.setVisibility(View.GONE);
        recipeTitle = findViewById(R.id.recipe_title);
        postText = findViewById(R.id.recipe_post_text);
        readMoreLink = findViewById(R.id.read_more_link);
        recipeImage = findViewById(R.id.recipe_image);
        calorieValue = findViewById(R.id.tv_calorie_value);
        proteinValue = findViewById(R.id.tv_protein_value);
        carbsValue = findViewById(R.id.tv_carbs_value);
        fatsValue = findViewById(R.id.tv_fats_value);
        likeButton = findViewById(R.id.btn_like);
        commentButton = findViewById(R.id.btn_comment);
        likesText = findViewById(R.id.likes_text);
        commentsText = findViewById(R.id.comments_text);
        commentLayout = findViewById(R.id.comment_layout);
        likesLayout = findViewById(R.id.likes_layout);
        likeCommentLayout = findViewById(R.id.like_comment_layout);
        likeCommentDivider = findViewById(R.id.like_comment_divider);
        privacyImage = findViewById(R.id.privacy_image);
        closeImage = findViewById(R.id.close_image);
        recipeDuration = findViewById(R.id.recipe_duration);
        emptyState = findViewById(R.id.empty_state);

        newUserCommentView = findViewById(R.id.new_user_comment_view);
        // Looked up inside the preview row, so these ids resolve to the comment preview's views.
        commentUserImage = newUserCommentView.findViewById(R.id.user_image);
        commentUserName = newUserCommentView.findViewById(R.id.comment_user_name);
        usefulLikeImage = newUserCommentView.findViewById(R.id.useful_comment_like);
        commentTime = newUserCommentView.findViewById(R.id.comment_time);
        commentText = newUserCommentView.findViewById(R.id.comment_text);
        usefulValue = newUserCommentView.findViewById(R.id.useful_value);
        usefulMoreImage = newUserCommentView.findViewById(R.id.useful_more);
        mostUsefulText = newUserCommentView.findViewById(R.id.most_useful_text);

        userName.setOnClickListener(this);
        profileImage.setOnClickListener(this);
        likeButton.setOnClickListener(this);
        commentButton.setOnClickListener(this);
        commentLayout.setOnClickListener(this);
        likesText.setOnClickListener(this);
        likesLayout.setOnClickListener(this);
        commentsText.setOnClickListener(this);
        moreOptionsLink.setOnClickListener(this);
        closeImage.setOnClickListener(this);
    }

    /**
     * Compares the stored user id with the author's id. equals is called on the stored id, so that
     * id must not be null.
     */
    private boolean isOwnPost(Post post) {
        return FittrPreferences.getUserId(this).equals(post.getUserProfile().getUserId());
    }

    /**
     * Flips the heart right away through likeButton.onClick, then sends the like request with
     * like_object POST and the post id. On success the server values set the final state; on error
     * the heart is flipped back.
     */
    private void toggleLike() {
        if (post != null) {
            likeButton.onClick(likeButton);
        }
        Map<String, String> map = new HashMap<>();
        map.put("like_object", "POST");
        map.put("id", post.getId());
        JSONObject payload = new JSONObject(map);

        ApiClient.sendJsonRequest(RecipeDetailActivity.this, 1, 1, "https://api.recipes.example/v8/client/like", payload, new ResponseListener() {
            @Override
            public void onResponse(int httpStatus, JSONObject jsonResponse) {
                try {
                    // Both keys must be in the reply. If one is missing, the JSONException is
                    // printed and the UI keeps its first, local flip.
                    int isLiked = jsonResponse.getInt("is_liked");
                    int likesCount = jsonResponse.getInt("likes_count");
                    String likesCountText = getResources().getQuantityString(R.plurals.numberOfLikes, likesCount, likesCount);

                    // The like/comment row is hidden only when likes and comments are both zero.
                    // The stored likes count is updated in both cases.
                    post.setLikesCount(likesCount);
                    // Only top-level comments are checked here, not replies, the same as in
                    // bindPost.
                    if (likesCount == 0 && post.getCommentsCount() == 0) {
                        likeCommentLayout.setVisibility(View.GONE);
                        likeCommentDivider.setVisibility(View.GONE);
                    } else {
                        likeCommentLayout.setVisibility(View.VISIBLE);
                        likeCommentDivider.setVisibility(View.VISIBLE);
                        if (likesCount == 0) {
                            likesText.setVisibility(View.GONE);
                        } else {
                            likesText.setVisibility(View.VISIBLE);
                            likesText.setText(likesCountText);
                        }
                    }

                    // Sets the heart from the server's is_liked value. This replaces the local
                    // flip, so the heart matches the server even if the two disagreed.
                    likeButton.setChecked(isLiked == 1);

                    // Other screens can pick up the new count and state for this post id from this
                    // event.
                    LikeModifiedEvent likeModifiedEvent = new LikeModifiedEvent(post.getId(), likesCount, isLiked);
                    EventBus.getDefault().post(likeModifiedEvent);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(int httpStatus, JSONObject error) {
                // A second onClick undoes the local flip made before the request was sent.
                likeButton.onClick(likeButton);
            }

            @Override
            public void onArrayResponse(int statusCode, JSONArray response) {

            }
        }, false);
    }

    /**
     * Builds the comments sheet for the current post and shows it after 500 ms through a Handler
     * on the calling thread. The tag check stops it from adding a sheet when one with the same tag
     * is already attached.
     */
    private void openCommentsSheet() {
        try {
            final LikesCommentsSheet sheet = LikesCommentsSheet.
                    newPostInstance("PAGE_COMMENTS",
                            post);

            new Handler().postDelayed(new Runnable() {
                public void run() {

                    Fragment existingSheet =
                            getSupportFragmentManager().
                                    findFragmentByTag(LikesCommentsSheet.class.getSimpleName());

                    if (existingSheet == null) {
                        sheet.show(getSupportFragmentManager(),
                                LikesCommentsSheet.class.getSimpleName());
                    }

                }
            }, 500);

        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
    }

    /**
     * Runs twice: from onCreate with the intent's post, and from onResponse with the fresh one. It
     * returns early once the activity is finishing or destroyed, because Glide does not accept
     * loads for a destroyed activity.
     */
    private void bindPost() {
        if (isFinishing() || isDestroyed())
            return;

        emptyState.setVisibility(View.GONE);

        // Only the first image URL is shown. With no URLs, the default recipe image is set
        // directly.
        if (post.getImageUrls() != null && post.getImageUrls().size() > 0) {
            Glide.with(this)
                    .load(post.getImageUrls().get(0))
                    .apply(new RequestOptions().placeholder(R.drawable.recipe_default_image)
                            .error(R.drawable.recipe_default_image))
                    .into(recipeImage);

        } else {
            recipeImage.setImageResource(R.drawable.recipe_default_image);
        }

        if (post.getUserProfile().getName() != null) {
            userName.setText(post.getUserProfile().getName());
        }

        if (post.getCreatedAt() != null)
            timestamp.setText(
                    AppUtils.getRelativeTimeWithTimezone(
                            post.getCreatedAt()
                    )
            );

        // A privacy value of exactly "1" shows the private icon. An empty, null or other value
        // shows the public icon.
        if (!TextUtils.isEmpty(post.getPostPrivacy()) &&
                post.getPostPrivacy().equals
                        ("1")) {

            privacyImage.setImageResource(R.drawable.ic_private);

        } else {

            privacyImage.setImageResource(R.drawable.ic_public);
        }

        // The more-options link is shown only on the signed-in user's own post.
        if (isOwnPost(post)) {
            moreOptionsLink.setVisibility(View.VISIBLE);
        } else {
            moreOptionsLink.setVisibility(View.GONE);
        }

        String profilePic = post.getUserProfile().getProfilePicture();

        Glide.with(this).load(profilePic).apply(
                new RequestOptions()
                        .placeholder(R.drawable.profile)
                        .centerCrop()
                        .error(R.drawable.profile).centerCrop()).into(profileImage);

        // A user who is both coach and trainer gets the coach badge, because this check runs
        // first.
        if (post.getUserProfile().isCoach()) {
            coachBanner.setVisibility(View.VISIBLE);
            coachBanner.setImageResource(R.drawable.ic_coach);
        } else if (post.getUserProfile().isTrainer())  {
            coachBanner.setVisibility(View.VISIBLE);
            coachBanner.setImageResource(R.drawable.ic_trainer_type);
        } else {
            coachBanner.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(post.getTitle())) {
            recipeTitle.setVisibility(View.VISIBLE);
            recipeTitle.setText(post.getTitle());
        } else {
            recipeTitle.setVisibility(View.GONE);
        }

        //Calories Format and Value
        DecimalFormat decimalFormat = new DecimalFormat("#.##");
        // "#.##" keeps at most two decimals and drops trailing zeros: "12.50" becomes "12.5" and
        // "300.0" becomes "300". Calories, protein, carbs and fat must be numeric strings.
        // parseFloat throws otherwise, and bindPost does not catch it.
        String strCalorie = decimalFormat.format(Float.parseFloat(post.getCalories()));
        strCalorie = ResourceUtils.getFormattedString(R.string.recipe_calories_value, strCalorie);
        calorieValue.setText(strCalorie);

        //Protien Format and Value
        String strProtein = decimalFormat.format(Float.parseFloat(post.getProtien()));
        strProtein = ResourceUtils.getFormattedString(R.string.recipe_nutrition, strProtein);
        proteinValue.setText(strProtein);

        //Carbs
        String strCarbs = decimalFormat.format(Float.parseFloat(post.getCarbs()));
        strCarbs = ResourceUtils.getFormattedString(R.string.recipe_nutrition, strCarbs);
        carbsValue.setText(strCarbs);

        //Fats
        String strFats = decimalFormat.format(Float.parseFloat(post.getFat()));
        strFats = ResourceUtils.getFormattedString(R.string.recipe_nutrition, strFats);
        fatsValue.setText(strFats);

        if (post != null) {
            // Likes text and its sheet listener are set before any visibility check. The block
            // below then decides whether the row and each label are shown.
            int likesCount = post.getLikesCount();
            final String likesCountText = getResources().getQuantityString(R.plurals.numberOfLikes, likesCount, likesCount);
            likesText.setText(likesCountText);
            likesText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    LikesCommentsSheet.newPostLikesInstance("PAGE_LIKES", post.getId(), post, LikesObject.POST).show(getSupportFragmentManager(), "");
                }
            });
            // Sets the heart from the stored flag; 1 means liked.
            likeButton.setChecked(post.getIsLiked() == 1);
            commentsText.setText(getCommentsCountText());
            commentsText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    openCommentsSheet();
                }
            });

            // The whole row hides only when likes and comments are both zero. For example, 0
            // likes, 0 comments and 2 replies hides the row, even though getCommentsCountText
            // would give 2.
            if (post.getLikesCount() == 0 && post.getCommentsCount() == 0) {
                likeCommentLayout.setVisibility(View.GONE);
                likeCommentDivider.setVisibility(View.GONE);
            } else {
                likeCommentLayout.setVisibility(View.VISIBLE);
                likeCommentDivider.setVisibility(View.VISIBLE);
                if (post.getLikesCount() == 0) {
                    likesText.setVisibility(View.GONE);
                } else {
                    likesText.setVisibility(View.VISIBLE);
                    likesText.setText(likesCountText);
                    likesText.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            LikesCommentsSheet.newPostLikesInstance("PAGE_LIKES", post.getId(), post, LikesObject.POST).show(getSupportFragmentManager(), "");
                        }
                    });
                }
                // The comments label hides when the top-level comment count is zero, even if
                // replies exist.
                if (post.getCommentsCount() == 0) {
                    commentsText.setVisibility(View.GONE);
                } else {
                    commentsText.setVisibility(View.VISIBLE);
                    commentsText.setText(getCommentsCountText());
                    commentsText.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            openCommentsSheet();
                        }
                    });
                }
            }
        }

        // Uses the author's name in the toolbar title when it is present; otherwise the title
        // stays as it was.
        if (post.getUserProfile() != null && !TextUtils.isEmpty(post.getUserProfile().getName()))
            setToolbarTitleText(ResourceUtils.getFormattedString(R.string.feed_detail_toolbar_title, post.getUserProfile().getName()));

        if (!TextUtils.isEmpty(post.getDescription())) {
            postText.setVisibility(View.VISIBLE);
            // Shows the whole description with no line limit, so the read-more link is not needed
            // and is hidden.
            postText.setMaxLines(Integer.MAX_VALUE);
            readMoreLink.setVisibility(View.GONE);
            bindDescriptionMentions();
        } else {
            postText.setVisibility(View.GONE);
        }

        // groupId must be a numeric string. A group missing from the stored groups is treated as
        // having credits disabled.
        Group group = findGroup(Integer.parseInt(post.getGroupId()));
        // Only the first most-useful comment is shown; the preview hides when the list is null or
        // empty.
        if (null != post.getMostUsefulComment() && post.getMostUsefulComment().size() > 0) {
            final MostUsefulComment usefulComment = post.getMostUsefulComment().get(0);
            newUserCommentView.setVisibility(View.VISIBLE);
            // Credits count as enabled only when the group exists and its flag equals "1",
            // ignoring case. The flag must not be null.
            if (group != null && group.getIsCreditEnabled().equalsIgnoreCase("1")) {
                if (usefulComment.getUsefulCount() > 0) {
                    usefulValue.setVisibility(View.VISIBLE);
                } else {
                    usefulValue.setVisibility(View.GONE);
                }
                usefulLikeImage.setVisibility(View.VISIBLE);
            } else {
                usefulValue.setVisibility(View.GONE);
                usefulLikeImage.setVisibility(View.GONE);
            }
            commentUserName.setText(usefulComment.getName());
            // Shows "+N" in blue when the useful count is above zero. At zero the text is cleared
            // and greyed. The visibility set here is overridden by the credit check below.
            usefulValue.setText("+" + AppUtils.formatCompactCount(usefulComment.getUsefulCount()));
            if (usefulComment.getUsefulCount() > 0) {
                usefulValue.setTextColor(getResources().getColor(R.color.colorSquatsBlue));
                usefulValue.setVisibility(View.VISIBLE);
            } else {
                usefulValue.setText("");
                usefulValue.setTextColor(getResources().getColor(R.color.gray));
                usefulValue.setVisibility(View.VISIBLE);
            }

            commentText.setText(usefulComment.getComment());
            // 0 shows the not-liked icon; any other value shows the liked icon.
            if (usefulComment.getIsMarkedUseful() == 0) {
                usefulLikeImage.setImageDrawable(getResources().getDrawable(R.drawable.ic_before_like));
            } else {
                usefulLikeImage.setImageDrawable(getResources().getDrawable(R.drawable.ic_after_like));
            }
            // This last check decides whether the useful count and the most-useful label are
            // shown. The earlier visibility calls on usefulValue have no lasting effect.
            if (group != null && group.getIsCreditEnabled().equalsIgnoreCase("1")) {
                usefulValue.setVisibility(View.VISIBLE);
                mostUsefulText.setVisibility(View.VISIBLE);
            } else {
                usefulValue.setVisibility(View.GONE);
                mostUsefulText.setVisibility(View.GONE);
            }

            // Sends the comment id with type "2". The reply is parsed with snake_case field names
            // and copied field by field into the same MostUsefulComment object. Then the count and
            // icon are redrawn. The reply path makes usefulValue visible in both branches,
            // whatever the credit flag. Errors are ignored, so a failed request leaves the view
            // unchanged.
            usefulLikeImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    try {
                        MostUsefulParams usefulParams = new MostUsefulParams();
                        usefulParams.setItemId(usefulComment.getCommentId());
                        usefulParams.setType("2");
                        Gson gson = new Gson();
                        // Converts the params object to JSON text and then to a JSONObject,
                        // because sendJsonRequest takes a JSONObject payload.
                        String json = gson.toJson(usefulParams);
                        JSONObject object = new JSONObject(json);
                        ApiClient.sendJsonRequest(RecipeDetailActivity.this, 1, 1, "https://api.recipes.example/v8/client/markuseful", object, new ResponseListener() {
                            @Override
                            public void onResponse(int httpStatus, JSONObject jsonResponse) {
                                MostUsefulComment uc = new GsonBuilder().setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES).create().fromJson(jsonResponse.toString(), MostUsefulComment.class);
                                usefulComment.setIsMarkedUseful(uc.getIsMarkedUseful());
                                usefulComment.setComment(uc.getComment());
                                usefulComment.setCommentId(uc.getCommentId());
                                usefulComment.setName(uc.getName());
                                usefulComment.setProfilePicture(uc.getProfilePicture());
                                usefulComment.setUpdatedAt(uc.getUpdatedAt());
                                usefulComment.setUsefulCount(uc.getUsefulCount());
                                if (usefulComment.getUsefulCount() > 0) {
                                    usefulValue.setVisibility(View.VISIBLE);
                                    usefulValue.setTextColor(getResources().getColor(R.color.colorSquatsBlue));
                                    usefulValue.setText("+" + AppUtils.formatCompactCount(usefulComment.getUsefulCount()));
                                } else {
                                    usefulValue.setText("");
                                    usefulValue.setTextColor(getResources().getColor(R.color.gray));
                                    usefulValue.setVisibility(View.VISIBLE);
                                }
                                // Here only 1 counts as marked. This differs from the first bind,
                                // where any value other than 0 shows the liked icon.
                                if (usefulComment.getIsMarkedUseful() == 1) {
                                    usefulLikeImage.setImageDrawable(getResources().getDrawable(R.drawable.ic_after_like));
                                } else {
                                    usefulLikeImage.setImageDrawable(getResources().getDrawable(R.drawable.ic_before_like));
                                }
                            }

                            @Override
                            public void onError(int httpStatus, JSONObject error) {
                            }

                            @Override
                            public void onArrayResponse(int statusCode, JSONArray response) {
                            }
                        }, false);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
            // Shows the comment's updatedAt as a relative time.
            commentTime.setText(AppUtils.getRelativeTimeWithTimezone(usefulComment.getUpdatedAt()));
            // The commenter's picture is loaded with the profile placeholder as fallback,
            // centre-cropped like the author's picture.
            Glide.with(this).load(usefulComment.getProfilePicture()).apply(
                    new RequestOptions()
                            .placeholder(R.drawable.profile)
                            .error(R.drawable.profile).centerCrop()).into(commentUserImage);
        } else {
            newUserCommentView.setVisibility(View.GONE);
        }

        // Set even when the preview is hidden. A tap anywhere on the preview row, outside the
        // useful icon, opens the comments sheet.
        newUserCommentView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openCommentsSheet();
            }
        });
        // Duration text is set as received, with no formatting.
        recipeDuration.setText(post.getDuration());
    }

    /**
     * Handles the loadPost reply. It reads the "posts" array with snake_case mapping, takes the
     * first post and binds it again. A null first element shows an error banner. An empty array or
     * a parse failure throws inside the try, and the screen keeps the intent's data.
     */
    @Override
    public void onResponse(int httpStatus, JSONObject jsonResponse) {
        try {
            // Snake_case naming maps keys such as likes_count onto camel-case Post fields.
            Gson gsonWithLOWER_CASE_WITH_UNDERSCORES = new GsonBuilder().setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES).create();
            JSONArray postsJson = jsonResponse.getJSONArray("posts");
            Type postType = new TypeToken<List<Post>>() {
            }.getType();
            List<Post> posts = gsonWithLOWER_CASE_WITH_UNDERSCORES.fromJson(postsJson.toString(), postType);
            post = posts.get(0);
            if (post != null) {
                bindPost();
            } else {
                if (null != containerView)
                    AppUtils.showBanner(containerView, RecipeDetailActivity.this, ResourceUtils.getString(R.string.something_went_wrong_message), Banner.ERROR);
            }
        } catch (Exception e) {
            e.toString();
        }

    }

    /**
     * The post request expects an object reply, so array replies are not handled.
     */
    @Override
    public void onArrayResponse(int httpStatus, JSONArray jsonResponse) {

    }

    /**
     * Errors from loadPost are not shown; the screen keeps what was bound from the intent.
     */
    @Override
    public void onError(int httpStatus, JSONObject error) {

    }

    /**
     * Makes the inherited toolbar title visible before setting its text, so the title appears even
     * if the layout starts it hidden.
     */
    @Override
    public void setToolbarTitleText(String title) {
        toolbarTitle.setVisibility(View.VISIBLE);
        toolbarTitle.setText(title);
    }

    /**
     * Sends clicks to an action by view id. Comment views open the sheet, like views toggle the
     * like, close runs the exit transition, and author views open the author's profile.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_comment:
            case R.id.comment_layout:
            case R.id.comments_text:
                openCommentsSheet();
                break;
            case R.id.likes_layout:
            case R.id.btn_like:
            case R.id.likes_text:
                toggleLike();
                break;
            case R.id.close_image:
                // supportFinishAfterTransition plays the window exit transition, the Fade set in
                // onCreate, before the activity closes.
                supportFinishAfterTransition();
                break;
            case R.id.user_name:
            case R.id.profile_image:
            case R.id.user_image:
                // Opens the author's profile with the same extras that mention taps use: coach
                // flag, id and name.
                try {
                    Intent intent = new Intent(this, ProfileActivity.class);
                    intent.putExtra("is_coach", post.getUserProfile().isCoach());
                    intent.putExtra("profile_id", post.getUserProfile().getUserId());
                    intent.putExtra("profile_name", post.getUserProfile().getUserName());
                    startActivity(intent);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
        }
    }

    /**
     * Order matters here. The layout must exist before initViews, and the views must exist before
     * bindPost. The post is bound from the intent first so the screen fills at once; then loadPost
     * fetches the server copy.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_recipe_detail);

        // Fade transitions exist only from Lollipop on. The action bar, status bar and navigation
        // bar are excluded so they stay steady while the content fades.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Fade fade = new Fade();
            fade.excludeTarget(getWindow().getDecorView().findViewById(R.id.action_bar_container), true);
            fade.excludeTarget(android.R.id.statusBarBackground, true);
            fade.excludeTarget(android.R.id.navigationBarBackground, true);

            getWindow().setEnterTransition(fade);
            getWindow().setExitTransition(fade);
        }

        initViews();

        post = getIntent().getParcelableExtra(POST_BUNDLE_KEY);

        bindPost();
        // Asks for the post with type 1; the reply arrives in onResponse.
        loadPost(1, post.getId());
    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {

    }

    /**
     * Closes the screen on the first ACTION_DOWN, with a fade-out and no enter animation for the
     * next screen. It returns false, so the touch is not consumed and other handlers still get it.
     */
    @Override
    public boolean onTouch(View view, MotionEvent event) {
        try {
            if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
                finish();
                overridePendingTransition(0, android.R.anim.fade_out);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Sends an empty JSON body. The post type goes in the path and the post id in the query.
     * Because this activity is the listener, the reply arrives in onResponse.
     */
    public void loadPost(int postType, String postId) {
        Map<String, String> map = new HashMap<>();
        JSONObject jsonReq = new JSONObject(map);
        ApiClient.sendJsonRequest(RecipeDetailActivity.this, 1, 0,
                "https://api.recipes.example/v8/client/post/" + postType + "?post_id=" + postId, jsonReq, this, false);
    }
}
