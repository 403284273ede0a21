/*
 * Shows one feed post in full: it requests the post by id, takes the first entry of the reply's
 * "posts" array parsed with Gson, and binds it into an author header, a horizontal media pager
 * with a position counter, a trainer card, like, view and comment counters, a description with
 * clickable mentions and a bookmark toggle. Setup runs in order: onAttach stores the context,
 * onCreateView inflates the data-binding layout, and onViewCreated calls bindViews, which shows
 * the loading state, and then fetchPost. The fragment is its own ResponseListener, so onResponse
 * leads to bindPost and the content state, while onError2 can switch to the error state. Like,
 * bookmark, report, hide, delete and award all act on the shared post field, most behind a
 * PermissionDialogHelper check. Like and bookmark results go out as sticky EventBus events, and
 * sticky comment-count and award events are received between onStart and onStop.
 */
package com.melmetra.fittr.feeds.details;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.SpannableStringBuilder;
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
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.ComponentActivity;
import androidx.annotation.DrawableRes;
import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SnapHelper;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.gson.FieldNamingPolicy;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.melmetra.fittr.R;
import com.melmetra.fittr.base.BaseFragment;
import com.melmetra.fittr.createpost.activity.CreatePostActivity;
import com.melmetra.fittr.credit.activity.AwardFitcoinActivity;
import com.melmetra.fittr.credit.model.FitcoinAwardedSuccess;
import com.melmetra.fittr.databinding.FragmentTransformationDetailsBinding;
import com.melmetra.fittr.event.LikeModifiedEvent;
import com.melmetra.fittr.event.NameCount;
import com.melmetra.fittr.event.PostCommentEvent;
import com.melmetra.fittr.feeds.adapter.PostMediaAdapter;
import com.melmetra.fittr.feeds.adapter.ObjectListWrapper;
import com.melmetra.fittr.feeds.adapter.OnToggleListener;
import com.melmetra.fittr.feeds.models.ImageUrl;
import com.melmetra.fittr.feeds.models.Post;
import com.melmetra.fittr.feeds.models.Report;
import com.melmetra.fittr.feeds.models.ReportPost;
import com.melmetra.fittr.feeds.models.ReportTypes;
import com.melmetra.fittr.feeds.models.UserProfile;
import com.melmetra.fittr.feeds.models.VideoUrl;
import com.melmetra.fittr.mentions.model.Person;
import com.melmetra.fittr.network.ApiClient;
import com.melmetra.fittr.network.ResponseListener;
import com.melmetra.fittr.permission.PermissionDialogHelper;
import com.melmetra.fittr.permission.ResultCallback;
import com.melmetra.fittr.profile.activity.ProfileActivity;
import com.melmetra.fittr.profile.fragment.LikesCommentsSheet;
import com.melmetra.fittr.profile.model.LikesObject;
import com.melmetra.fittr.profile.model.coachmodel.Trainer;
import com.melmetra.fittr.utils.AlertDialogHelper;
import com.melmetra.fittr.utils.AnalyticsTracker;
import com.melmetra.fittr.utils.AppUtils;
import com.melmetra.fittr.utils.FontCache;
import com.melmetra.fittr.utils.ResourceUtils;
import com.melmetra.fittr.utils.FittrPreferences;
import com.melmetra.fittr.widgets.CustomFittrTextView;
import com.melmetra.fittr.widgets.HeartImageView;

import im.ene.toro.PlayerSelector;
import im.ene.toro.widget.Container;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Displays a single post in detail.
 */
public class TransformationDetailFragment extends BaseFragment implements View.OnClickListener, OnToggleListener {
    /**
     * Post text view; showDescription fills it with a spannable that has bold, clickable mention
     * ranges and linkified hashtags.
     */
    private TextView description;
    private ImageView moreOptionsLink;
    private View likeCommentDivider;
    private HeartImageView likeButton;
    private ImageView bookmarkButton;
    private TextView likesText;
    private TextView textComment;
    private TextView viewsText;
    private TextView commentsText;
    private View rootView;
    private RelativeLayout coachDetails;
    private RelativeLayout errorState;
    private RelativeLayout emptyState;
    /**
     * The loaded post, set only in onResponse; nearly every click handler and network callback
     * reads or mutates it, so it stays null until the first successful fetch.
     */
    private Post post;
    /**
     * Post id from the fragment arguments; it is used only to build the fetch request.
     */
    private String postId;
    private NestedScrollView feedDetailLayout;
    private AppBarLayout appBar;
    private AlertDialog categoryDialog;
    private AlertDialog popupDialog;
    private LinearLayout userLayout;
    private TextView userName;
    private ImageView profileImage;
    private TextView timestamp;
    private ImageView usefulCommentLike;
    private View newUserCommentView;
    private TextView addCommentView;
    private ImageView coachImage;
    private RatingBar coachRating;
    private TextView coachName;
    private CustomFittrTextView coachCategory;
    private ImageView usefulMore;
    private ImageView userImage;
    private ImageView coachBanner;
    private LinearLayout likeCommentLayout;
    /**
     * Read from the arguments in onViewCreated; bindPost uses it to show or hide the author header
     * with name, photo, badge and relative time.
     */
    private boolean showUserDetails;
    private LinearLayout viewCountLayout;
    /**
     * Host activity captured in onAttach; several places cast it to AppCompatActivity (action bar
     * setup, permission dialogs), so the host must be one.
     */
    private Context context;
    private ActionBar actionBar;
    /**
     * Text of the radio button last checked in the report sheet, or null until one is checked; as
     * a field it keeps its value across later openings of the sheet.
     */
    private String reportType = null;
    /**
     * Report category labels, loaded from preferences in showReportSheet or fetched by
     * fetchReportTypes; the same labels are compared back to map a choice to its request key.
     */
    private ReportTypes reportTypes = null;
    /**
     * Makes the horizontal media list settle on one item per swipe; it is attached to the
     * container in setupVideoAdapter.
     */
    private final SnapHelper snapHelper = new androidx.recyclerview.widget.PagerSnapHelper();
    private Container nestedVideoList;
    private ConstraintLayout mediaContainer;
    private TextView startCount;
    private RelativeLayout countContainer;
    /**
     * Player selector matching the visibility hint; onToggle applies it when playback is switched
     * on and uses NONE when it is switched off.
     */
    PlayerSelector playerSelector = PlayerSelector.DEFAULT;

    /**
     * Set in onCreateView; bindViews, likePost and bindPost read views from it, so they must run
     * after the view exists.
     */
    private FragmentTransformationDetailsBinding binding = null;

    /**
     * Asks the server to flip the bookmark, then trusts the returned is_bookmarked value rather
     * than the requested one. The click handler has already flipped the icon, so every failure
     * path restores the icon from post, which still holds the old state.
     */
    private void toggleBookmark() {
        // Requests the opposite of the stored state: with isBookMarked 1 the option is 0 (remove);
        // with any other value it is 1 (add).
        int option = 0;
        if (post.getIsBookMarked() == 1) {
            option = 0;
        } else {
            option = 1;
        }
        String url = "https://api.example/v8/client/addbookmark?post_id=" + post.getId() + "&bookmark=" + option;
        ApiClient.sendJsonRequest(context, 1, 1, url, null, new ResponseListener() {
            @Override
            public void onResponse(int request, JSONObject jsonObject) {

                try {
                    // A reply without is_bookmarked throws here, which sends control to the catch
                    // below and leaves post unchanged.
                    int isBookmarked = jsonObject.getInt("is_bookmarked");
                    post.setIsBookMarked(isBookmarked);

                    if (isBookmarked == 1) {
                        bookmarkButton.setImageResource(R.drawable.ic_bookmark_filled);
                        AppUtils.showShortToast(context, ResourceUtils.getString(R.string.bookmarked_successful_msg));
                    } else {
                        bookmarkButton.setImageResource(R.drawable.ic_bookmark);
                        AppUtils.showShortToast(context, ResourceUtils.getString(R.string.bookmarked_removed_msg));
                    }
                    NameCount nameCount = new NameCount(post.getId(), isBookmarked);
                    // Sticky, so a subscriber that registers later still receives the latest id
                    // and bookmark state.
                    EventBus.getDefault().postSticky(nameCount);
                } catch (JSONException e) {
                    e.printStackTrace();
                    // Parsing failed, so the icon falls back to the state stored in post, undoing
                    // the earlier optimistic flip.
                    bookmarkButton.setImageResource(post.getIsBookMarked() == 1 ? R.drawable.ic_bookmark_filled : R.drawable.ic_bookmark);
                }
            }

            @Override
            public void onArrayResponse(int request, JSONArray jsonArray) {

            }

            @Override
            public void onError2(int request, JSONObject jsonObject) {
                // The request failed and post was never updated, so this puts back the icon that
                // matches the stored state.
                bookmarkButton.setImageResource(post.getIsBookMarked() == 1 ? R.drawable.ic_bookmark_filled : R.drawable.ic_bookmark);
            }
        }, false);
    }


    /**
     * Returns "width:height" of the media item with the largest height to width ratio.
     */
    private String getAspectRatio(Post post) {
        // Scans images first, then videos, keeping the dimensions with the largest height/width
        // ratio. Because the comparison is strict, ties keep the earlier item, so an image beats a
        // video of the same shape. With an image of 1080x1350 (ratio 1.25) and a video of
        // 1920x1080 (0.5625), the result is "1080:1350".
        float largest = 0;
        String height_str = "";
        String width_str = "";
        List<ImageUrl> images = post.getImages();
        if (images != null) {
            for (ImageUrl image : post.getImages()) {
                float ratio;

                try {
                    // A null or non-numeric size throws, and that item then counts as ratio 1. A
                    // width of "0" does not throw: float division gives Infinity, which beats
                    // every finite ratio.
                    ratio = Float.parseFloat(image.getHeight()) / Float.parseFloat(image.getWidth());
                } catch (Exception e) {
                    e.printStackTrace();
                    ratio = 1f;
                }

                // Starting from largest 0, the first item with a positive ratio is always taken; a
                // later item replaces it only when strictly taller in proportion.
                if (ratio > largest) {
                    height_str = image.getHeight();
                    width_str = image.getWidth();
                    largest = ratio;
                }
            }
        }

        if (post.getVideoUrls() != null) {
            for (VideoUrl videoUrl : post.getVideoUrls()) {
                float ratio;
                try {
                    ratio = Float.parseFloat(videoUrl.getHeight()) / Float.parseFloat(videoUrl.getWidth());
                } catch (Exception e) {
                    e.printStackTrace();
                    ratio = 1f;
                }

                if (ratio > largest) {
                    height_str = videoUrl.getHeight();
                    width_str = videoUrl.getWidth();
                    largest = ratio;
                }
            }
        }

        // With no media at all, both strings are still empty, so both parses fail and the result
        // is "1:1", the same default that onCreateView sets. Decimal sizes are truncated, so
        // "1080.7" becomes 1080.
        int height = 1;
        try {
            height = (int) Float.parseFloat(height_str);
        } catch (Exception e) {

        }
        int width = 1;
        try {
            width = (int) Float.parseFloat(width_str);
        } catch (Exception e) {

        }

        // Width comes first, in the same form as the "1:1" default given to the binding in
        // onCreateView.
        return width + ":" + height;
    }

    /**
     * Swaps the action bar's up icon. It does nothing once the fragment has no base activity,
     * because the drawable lookup needs a context.
     */
    private void setNavigationIconRes(@DrawableRes int navigationIconRes) {
        Context activity = getBaseActivity();
        if (activity == null) {
            return;
        }
        Drawable navigationIcon = ContextCompat.getDrawable(activity, navigationIconRes);
        actionBar.setHomeAsUpIndicator(navigationIcon);
    }


    private void showDescription() {
        try {
            // Any exception in this block, including a null description or mention list, is caught
            // below and leaves the text view unchanged.
            SpannableStringBuilder spanTxt = new SpannableStringBuilder(post.getDescription());

            // Each mention becomes one clickable, bold range. The range is found with indexOf, so
            // only the first occurrence of a repeated name gets the span.
            for (Person person : post.getMentionedUsers()) {

                ClickableSpan clickableSpan = new ClickableSpan() {

                    @Override
                    public void onClick(View textView) {
                        try {
                            // Without a user id there is no profile to open, so a toast is shown
                            // instead.
                            if (person.getUserId() != null) {
                                Intent intent = new Intent(context, ProfileActivity.class);
                                intent.putExtra("is_coach", person.getIsCoach());
                                intent.putExtra("profile_id", person.getUserId());
                                intent.putExtra("profile_name", person.getUserName());
                                context.startActivity(intent);
                            } else {
                                Toast.makeText(context, ResourceUtils.getString(R.string.profile_id_error_msg), Toast.LENGTH_SHORT).show();
                            }
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                    }

                    @Override
                    public void updateDrawState(TextPaint ds) {
                        super.updateDrawState(ds);
                        // Link colour from resources, with the underline removed so mentions look
                        // like bold coloured text.
                        ds.setColor(ContextCompat.getColor(context, R.color.app_link_color));       // set text color
                        ds.setUnderlineText(false);
                    }

                };

                if (person.getText() != null) {
                    // If the mention text is not in the description, indexOf returns -1, setSpan
                    // throws, and the outer catch skips setting the description entirely. Mentions
                    // whose text is null are skipped.
                    spanTxt.setSpan(clickableSpan, post.getDescription().indexOf(person.getText()), post.getDescription().indexOf(person.getText()) + person.getText().length(), 33);
                    spanTxt.setSpan(new StyleSpan(Typeface.BOLD), post.getDescription().indexOf(person.getText()), post.getDescription().indexOf(person.getText()) + person.getText().length(), 33);
                }
            }

            description.setClickable(true);
            // Without LinkMovementMethod, touches on the text view are not passed to the
            // ClickableSpans, so mentions would not open profiles.
            description.setMovementMethod(LinkMovementMethod.getInstance());

            description.setText(spanTxt);

            // Runs after setText, so the helper gets the view with the mention spans already in
            // place.
            AppUtils.linkifyHashtags(context, description);

        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }


    /**
     * Downloads the report category labels and caches them both in the field and in preferences.
     * It does not open the sheet itself, so after the fetch completes the user must tap report
     * again.
     */
    private void fetchReportTypes() {
        String url = "https://api.example/v8/client/gettreporttypes";
        ApiClient.sendJsonRequest(context, 1, 0, url, null, new ResponseListener() {
            @Override
            public void onResponse(int request, JSONObject jsonResponse) {
                // LOWER_CASE_WITH_UNDERSCORES maps snake_case keys in the reply onto the camelCase
                // fields of ReportTypes.
                Gson gson = new GsonBuilder().setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES).create();
                reportTypes = gson.fromJson(jsonResponse.toString(), ReportTypes.class);
                FittrPreferences.setReportType(context, reportTypes);
            }

            @Override
            public void onArrayResponse(int request, JSONArray jsonArray) {
            }

            @Override
            public void onError2(int request, JSONObject jsonObject) {
                //Request failed
            }
        }, false);
    }


    /**
     * Counts comments plus replies. It returns an empty string when the total is 0 or no post is
     * loaded. For 3 comments and 2 replies, the plural form is chosen with 5 and shown with the
     * compact number text of 5.
     */
    private String getCommentsLabel() {
        String commentsLabel = "";

        if (post != null) {
            int commentsCount = post.getCommentsCount() + post.getRepliesCount();
            if (commentsCount > 0) {
                commentsLabel = context.getResources().getQuantityString(R.plurals.prettyNumberOfComments, commentsCount, AppUtils.formatCompactNumber(commentsCount));
            }
        }

        return commentsLabel;
    }

    /**
     * Same sum as getCommentsLabel but with no zero check, so 0 still gives formatCompactNumber(0)
     * for the compact counter.
     */
    private String getCommentsCountText() {
        String commentsLabel = "";

        if (post != null) {
            int commentsCount = post.getCommentsCount() + post.getRepliesCount();
            commentsLabel = AppUtils.formatCompactNumber(commentsCount);
        }

        return commentsLabel;
    }

    /**
     * Empty when there are no views. Unlike the comment label, the raw count is passed both to
     * choose the plural form and to fill the format argument.
     */
    private String getViewsLabel() {
        String viewsLabel = "";

        if (post != null) {
            int viewsCount = post.getViewCount();
            if (viewsCount > 0) {
                viewsLabel = context.getResources().getQuantityString(R.plurals.numberOfViews, viewsCount, viewsCount);
            }
        }

        return viewsLabel;
    }

    /**
     * The parameter is only checked for emptiness; the request body takes the id from the post
     * field. On success the post is marked hidden and the screen closes through onBackPressed.
     */
    private void hidePost(String postId) {
        if (postId.isEmpty()) {
            return;
        }

        JSONObject object = new JSONObject();

        // send request to hide post
        try {
            object.put("post_id", post.getId());

            String url = "https://api.example/v8/client/hidepost";

            ApiClient.sendJsonRequest(context, 1, 1, url, object, new ResponseListener() {
                @Override
                public void onResponse(int request, JSONObject jsonObject) {
                    // Marked hidden only after the server confirms, and then the screen closes.
                    post.setHidden(true);
                    ComponentActivity activity = getBaseActivity();
                    if (activity != null) {
                        activity.onBackPressed();
                    }
                }

                @Override
                public void onArrayResponse(int request, JSONArray jsonArray) {

                }

                @Override
                public void onError2(int request, JSONObject jsonObject) {
                    // unhide the post because it failed to be hidden
                    post.setHidden(false);
                }
            }, true);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Looks up every view from rootView and routes most clicks to this fragment's onClick switch.
     * It must run after onCreateView, because it reads rootView and binding.
     */
    private void bindViews() {
        description = (TextView) rootView.findViewById(R.id.description);
        moreOptionsLink = (ImageView) rootView.findViewById(R.id.more_options_link);
        likeButton = (HeartImageView) rootView.findViewById(R.id.like_button);
        likesText = (TextView) rootView.findViewById(R.id.likes_text);
        viewsText = (TextView) rootView.findViewById(R.id.views_text);
        commentsText = (TextView) rootView.findViewById(R.id.comments_text);
        likeCommentLayout = (LinearLayout) rootView.findViewById(R.id.like_comment_layout);
        likeCommentDivider = rootView.findViewById(R.id.like_comment_divider);
        viewCountLayout = (LinearLayout) rootView.findViewById(R.id.view_count_layout);
        // The flags are OR-ed in, so the existing paint flags stay and only the underline is
        // added.
        likesText.setPaintFlags(likesText.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        commentsText.setPaintFlags(commentsText.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        coachDetails = (RelativeLayout) rootView.findViewById(R.id.coach_details);
        coachImage = (ImageView) rootView.findViewById(R.id.coach_image);
        coachName = (TextView) rootView.findViewById(R.id.coach_name);
        coachCategory = (CustomFittrTextView) rootView.findViewById(R.id.coach_category);
        coachRating = (RatingBar) rootView.findViewById(R.id.coach_rating);
        errorState = (RelativeLayout) rootView.findViewById(R.id.error_state);
        emptyState = (RelativeLayout) rootView.findViewById(R.id.empty_state);
        feedDetailLayout = (NestedScrollView) rootView.findViewById(R.id.feed_detail_layout);
        appBar = (AppBarLayout) rootView.findViewById(R.id.app_bar);
        userLayout = (LinearLayout) rootView.findViewById(R.id.user_layout);
        profileImage = (ImageView) rootView.findViewById(R.id.profile_image);
        userName = (TextView) rootView.findViewById(R.id.user_name);
        coachBanner = (ImageView) rootView.findViewById(R.id.coach_banner);
        timestamp = (TextView) rootView.findViewById(R.id.timestamp);
        textComment = (TextView) rootView.findViewById(R.id.text_comment);
        binding.actionLayout.setOnClickListener(this);
        textComment.setOnClickListener(this);
        bookmarkButton = (ImageView) rootView.findViewById(R.id.btn_bookmark);
        likeButton.setOnClickListener(this);
        binding.actionLayout.setOnClickListener(this);
        likesText.setOnClickListener(this);
        commentsText.setOnClickListener(this);
        coachImage.setOnClickListener(this);
        coachName.setOnClickListener(this);
        moreOptionsLink.setOnClickListener(this);

////////////////////////// Bind new user comment ///////////////////////////////////////////////
        newUserCommentView = rootView.findViewById(R.id.new_user_comment_view);
        // The image and more buttons of the new-comment row are kept in fields; the other row
        // views are looked up only as locals.
        userImage = (ImageView) newUserCommentView.findViewById(R.id.user_image);
        TextView commentUserName = (TextView) newUserCommentView.findViewById(R.id.comment_user_name);
        usefulCommentLike = (ImageView) newUserCommentView.findViewById(R.id.useful_comment_like);
        TextView commentTime = (TextView) newUserCommentView.findViewById(R.id.comment_time);
        TextView commentText = (TextView) newUserCommentView.findViewById(R.id.comment_text);
        TextView usefulValue = (TextView) newUserCommentView.findViewById(R.id.useful_value);
        usefulMore = (ImageView) newUserCommentView.findViewById(R.id.useful_more);
        TextView mostUsefulText = (TextView) newUserCommentView.findViewById(R.id.most_useful_text);
        LinearLayout usefulCommentLikeLayout = (LinearLayout) newUserCommentView.findViewById(R.id.useful_comment_like_layout);
        addCommentView = (TextView) rootView.findViewById(R.id.add_comment_view);


        ////////////////////////////////////// videos ///////////////////////////////////////////

        nestedVideoList = (Container) rootView.findViewById(R.id.nested_video_list);
        // Counter text, its container, and the outer media box; bindPost sets their visibility
        // depending on how many media items there are.
        startCount = (TextView) rootView.findViewById(R.id.tv_start_count);
        countContainer = (RelativeLayout) rootView.findViewById(R.id.count_container);
        mediaContainer = (ConstraintLayout) rootView.findViewById(R.id.media_container);


        // Installs the layout toolbar as the activity's action bar, so actionBar refers to it and
        // setNavigationIconRes can change its up icon later.
        Toolbar toolbar = (Toolbar) rootView.findViewById(R.id.toolbar);
        this.toolbar = toolbar;
        ((AppCompatActivity) context).setSupportActionBar(toolbar);
        actionBar = ((AppCompatActivity) context).getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
        // The loading state stays until onResponse calls bindPost (which switches to content) or
        // an error path switches to the error state.
        showLoadingState();
        // The OK button in the error layout goes through onClick, which closes the screen.
        rootView.findViewById(R.id.fail_ok_button).setOnClickListener(this);
    }

    /**
     * Compares the signed-in user id from preferences with the author's id. Since equals is called
     * on the stored id, a null author id gives false.
     */
    private boolean isOwnPost(Post post) {
        boolean isOwn = false;

        String userId = FittrPreferences.getUserId(context);
        if (userId.equals(post.getUserProfile().getUserId())) {
            isOwn = true;
        }

        return isOwn;
    }

    /**
     * Dismisses the menu first, then opens the report sheet only if the helper reports granted;
     * denial does nothing.
     */
    private void onReportClicked(View view) {
        popupDialog.dismiss();

        PermissionDialogHelper.showDialog((AppCompatActivity) context, 0, new ResultCallback() {
            @Override
            public void onGranted(Integer permission) {
                TransformationDetailFragment.this.showReportSheet(view, TransformationDetailFragment.this.post);
            }

            @Override
            public void onDenied(Integer permission) {
            }
        });
    }

    /**
     * Same gate as report; on grant it hides the current post by its id.
     */
    private void onHideClicked(View view) {
        popupDialog.dismiss();
        PermissionDialogHelper.showDialog((AppCompatActivity) context, 0, new ResultCallback() {
            @Override
            public void onGranted(Integer permission) {
                TransformationDetailFragment.this.hidePost(TransformationDetailFragment.this.post.getId());
            }

            @Override
            public void onDenied(Integer permission) {
            }
        });
    }

    private void onCancelClicked(View view) {
        popupDialog.dismiss();
    }

    /**
     * Optimistic like: the heart icon is flipped at once by simulating a click on it, then the
     * server result overwrites it. If the reply cannot be parsed or the request fails, a second
     * simulated click flips it back.
     */
    private void likePost() {
        if (post == null || post.getId() == null) {
            return;
        }

        if (post != null) {


            binding.likeIcon.onClick(binding.likeIcon);

        }
        Map<String, String> params = new HashMap<String, String>();
        params.put("like_object", "POST");
        params.put("id", post.getId());
        JSONObject jsonObject = new JSONObject(params);
        String url = "https://api.example/v8/client/like";
        ApiClient.sendJsonRequest(context, 1, 1, url, jsonObject, new ResponseListener() {
            @Override
            public void onResponse(int request, JSONObject jsonResponse) {
                try {

                    // Both values come from the server, so the UI follows the server's count and
                    // not a local plus or minus one.
                    int isLiked = jsonResponse.getInt("is_liked");
                    int likesCount = jsonResponse.getInt("likes_count");

                    String likesLabel = context.getResources().getQuantityString(R.plurals.prettyNumberOfLikes, likesCount, AppUtils.formatCompactNumber(likesCount));
                    // The counter rows are hidden only when likes, comments and views are all
                    // zero. For example, if the reply has likes_count 0 but the post has 2
                    // comments, the rows stay visible and only the likes label is hidden.
                    if (likesCount == 0 && post.getCommentsCount() == 0 && post.getViewCount() == 0) {
                        likeCommentLayout.setVisibility(View.GONE);
                        likeCommentDivider.setVisibility(View.GONE);
                        viewCountLayout.setVisibility(View.GONE);
                    } else {
                        likeCommentLayout.setVisibility(View.VISIBLE);
                        likeCommentDivider.setVisibility(View.VISIBLE);
                        viewCountLayout.setVisibility(View.VISIBLE);
                        post.setLikesCount(likesCount);
                        binding.likeCount.setText(AppUtils.formatCompactNumber(likesCount));
                        if (likesCount == 0) {
                            likesText.setVisibility(View.GONE);
                        } else {
                            likesText.setVisibility(View.VISIBLE);
                            likesText.setText(likesLabel);
                        }
                    }
                    // Sets the icon from the server state, whatever the optimistic click showed.
                    binding.likeIcon.setChecked(isLiked == 1 ? true : false);
                    LikeModifiedEvent likeModifiedEvent = new LikeModifiedEvent(post.getId(), likesCount, isLiked);
                    // Sticky, so other screens showing this post can update their like state and
                    // count even if they register later.
                    EventBus.getDefault().postSticky(likeModifiedEvent);
                    if (context != null && post != null) {
                        AnalyticsTracker.events.trackPostLike(context, post.getId(), post.getGroupName(), post.getUserId(), isLiked == 1, post.getGroupId());
                    }


                } catch (JSONException e) {
                    e.printStackTrace();
                    binding.likeIcon.onClick(binding.likeIcon);
                }
            }

            @Override
            public void onArrayResponse(int request, JSONArray jsonArray) {
            }

            @Override
            public void onError2(int request, JSONObject jsonObject) {
                //Request failed
                binding.likeIcon.onClick(binding.likeIcon);
            }
        }, false);
    }

    /**
     * Packs the id and header flag under the argument keys that onViewCreated reads back.
     */
    public static TransformationDetailFragment newInstance(String postId, boolean showUserDetails) {
        final TransformationDetailFragment fragment = new TransformationDetailFragment();

        final Bundle args = new Bundle();
        args.putString("EXTRA_POST_ID", postId);
        args.putBoolean("EXTRA_SHOW_USER_DETAILS", showUserDetails);
        fragment.setArguments(args);

        return fragment;
    }


    private void showCommentsSheet() {
        try {
            // Only NumberFormatException is caught here; any other exception thrown while building
            // the sheet propagates.
            final LikesCommentsSheet commentsSheet = LikesCommentsSheet.newPostInstance("PAGE_COMMENTS", post);

            if (getBaseActivity() != null) {
                // Shows the sheet after 500 ms. When it runs, it checks again that the UI can
                // still be updated and skips showing if a fragment with the sheet's tag is already
                // registered.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (AppUtils.canUpdateUi(context, getBaseActivity(), TransformationDetailFragment.this)) {
                            if (getBaseActivity().getSupportFragmentManager().findFragmentByTag(LikesCommentsSheet.class.getSimpleName()) == null) {
                                commentsSheet.show(getBaseActivity().getSupportFragmentManager(), LikesCommentsSheet.class.getSimpleName());
                            }
                        }
                    }
                }, 500);
            }
        } catch (NumberFormatException exception) {
            exception.printStackTrace();
        }
    }


    private void bindPost() {
        // bindPost runs from a network callback, so it stops if the fragment has no context or the
        // activity is finishing or destroyed.
        if (context == null || getBaseActivity() == null || getBaseActivity().isFinishing() || getBaseActivity().isDestroyed()) {
            return;
        }

        // getAspectRatio always returns at least "1:1", so the media box is always given a ratio
        // here.
        String aspectRatio = getAspectRatio(post);
        if (!TextUtils.isEmpty(aspectRatio)) {
            // Before this call the layout holds the "1:1" set in onCreateView.
            binding.setAspectRatio(aspectRatio);
        }
        showContentState();
        if (showUserDetails) {

            // Author header: name, photo, badge and relative time, each shown only when
            // showUserDetails is set.
            userLayout.setVisibility(View.VISIBLE);
            //Bind profile photo and profile id
            final UserProfile userProfile = post.getUserProfile();
            if (userProfile != null) {
                userName.setText(userProfile.getName());
                userName.setTypeface(FontCache.getFontByWeight(context, R.integer.roboto_style_bold));
                // The same fallback drawable serves as placeholder and as error image, so a
                // missing picture still shows a profile outline.
                Glide.with(context)
                        .load(userProfile.getProfilePicture())
                        .apply(new RequestOptions().placeholder(R.drawable.profile).centerCrop().error(R.drawable.profile).centerCrop())
                        .into(profileImage);
                // The coach badge takes priority; the trainer badge shows only for non-coaches,
                // and neither badge shows otherwise.
                if (userProfile.isCoach()) {
                    coachBanner.setVisibility(View.VISIBLE);
                    coachBanner.setImageResource(R.drawable.ic_coach);
                } else if (userProfile.isTrainer()) {
                    coachBanner.setVisibility(View.VISIBLE);
                    coachBanner.setImageResource(R.drawable.ic_trainer_type);
                } else {
                    coachBanner.setVisibility(View.GONE);
                }

                // The name and the photo open the same profile screen, with the same three extras.
                userName.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(context, ProfileActivity.class);
                        intent.putExtra("is_coach", userProfile.getIsCoach());
                        intent.putExtra("profile_id", userProfile.getUserId());
                        intent.putExtra("profile_name", userProfile.getUserName());
                        context.startActivity(intent);
                    }
                });
                profileImage.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(context, ProfileActivity.class);
                        intent.putExtra("is_coach", userProfile.getIsCoach());
                        intent.putExtra("profile_id", userProfile.getUserId());
                        intent.putExtra("profile_name", userProfile.getUserName());
                        context.startActivity(intent);
                    }
                });
            }
            // Converts the creation time to a relative label.
            String formattedTime = AppUtils.getRelativeTimeWithTimezone(post.getCreatedAt());
            //Bind time spent (timestamp)
            timestamp.setText(formattedTime);
        } else {
            userLayout.setVisibility(View.GONE);
        }

        // Videos are added before images, so the pager always shows all videos first; the counter
        // starts at "1/N" for N items.
        ArrayList<Object> videoUrls = new ArrayList<>();
        if (post.getVideoUrls() != null) {
            videoUrls.addAll(post.getVideoUrls());
        }
        if (post.getImages() != null) {
            videoUrls.addAll(post.getImages());
        }

        // With no media, both the pager and the counter are removed from the layout.
        if(videoUrls.isEmpty()){
            countContainer.setVisibility(View.GONE);
            mediaContainer.setVisibility(View.GONE);
        }else {
            mediaContainer.setVisibility(View.VISIBLE);
            // The action list is passed empty; the adapter gets this fragment as its toggle
            // listener.
            setupVideoAdapter(context,videoUrls,new ArrayList<Object>());
            startCount.setText("1" + "/" + videoUrls.size());
            // The counter is shown only for more than one item, since "1/1" adds nothing.
            if (videoUrls.size()>1){
                countContainer.setVisibility(View.VISIBLE);
                nestedVideoList.setOnScrollListener(new RecyclerView.OnScrollListener() {
                    @Override
                    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                        super.onScrollStateChanged(recyclerView, newState);
                        // Updates only when a swipe settles. After settling on the third of five
                        // items the position is 2, giving "3/5". If no item is fully visible, the
                        // layout manager returns -1 and the text becomes "0/5".
                        if (newState == RecyclerView.SCROLL_STATE_IDLE) {

                            int firstVisibleItemPos = ((LinearLayoutManager) nestedVideoList.getLayoutManager()).findLastCompletelyVisibleItemPosition();
                            startCount.setText(firstVisibleItemPos + 1 + "/" + videoUrls.size());

                        }
                    }
                    @Override
                    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                        super.onScrolled(recyclerView, dx, dy);
                    }
                });
            }else {
                countContainer.setVisibility(View.GONE);
            }

        }


        //Bind coach details
        if (post.getTransformationData().getTrainer() != null && post.getTransformationData().getTrainer().size() > 0) {
            // Only the first trainer in the list is shown. The coach clicks in onClick rely on
            // this card being visible only when the list is non-empty.
            coachDetails.setVisibility(View.VISIBLE);
            Trainer trainer = post.getTransformationData().getTrainer().get(0);
            coachName.setText(trainer.getName());
            // Tier names are matched ignoring case; an unknown tier name keeps the text but leaves
            // the background the view already had.
            if (trainer.getTierName() != null) {
                coachCategory.setVisibility(View.VISIBLE);
                coachCategory.setText(trainer.getTierName());
                if (trainer.getTierName().equalsIgnoreCase("basic")) {
                    coachCategory.setBackgroundResource(R.drawable.coach_pkg_basic_text_bg);
                } else if (trainer.getTierName().equalsIgnoreCase("standard")) {
                    coachCategory.setBackgroundResource(R.drawable.coach_pkg_standand_text_bg);
                } else if (trainer.getTierName().equalsIgnoreCase("premium")) {
                    coachCategory.setBackgroundResource(R.drawable.coach_pkg_premium_text_bg);
                } else if (trainer.getTierName().equalsIgnoreCase("Elite")) {
                    coachCategory.setBackgroundResource(R.drawable.coach_pkg_elite_text_bg);
                } else if (trainer.getTierName().equalsIgnoreCase("Advanced")) {
                    coachCategory.setBackgroundResource(R.drawable.coach_pkg_advanced_text_bg);
                }
            } else {
                // INVISIBLE rather than GONE, so the name and rating keep their positions.
                coachCategory.setVisibility(View.INVISIBLE);
            }
            //Bind coach picture
            Glide.with(context)
                    .load(trainer.getThumbnailPicture())
                    .into(coachImage);
            //Bind coach rating
            if (TextUtils.isEmpty(trainer.getAvgRating()) || trainer.getAvgRating().equals("0.0")) {
                // Hidden for an empty value or exactly "0.0". A non-numeric value makes parseFloat
                // throw out of bindPost, and the catch in onResponse then shows the error state.
                coachRating.setVisibility(View.GONE);
            } else {
                coachRating.setVisibility(View.VISIBLE);
                coachRating.setRating(Float.parseFloat(trainer.getAvgRating()));
            }
        } else {
            coachDetails.setVisibility(View.GONE);
        }
        if (post != null) {
            //Bind like, views, and comments
            int likesCount = post.getLikesCount();

            // Plural label built from the raw count, shown as compact text.
            String likesLabel = context.getResources().getQuantityString(R.plurals.prettyNumberOfLikes, likesCount, AppUtils.formatCompactNumber(likesCount));

            //Like layout
            likesText.setText(AppUtils.formatCompactNumber(likesCount));
            // Raw count for now; the block below replaces it with the compact form whenever any
            // counter is non-zero.
            binding.likeCount.setText(String.valueOf(likesCount));

            viewsText.setText(getViewsLabel());


            // The like icon starts from the server's isLiked flag; likePost later flips and
            // corrects it.
            binding.likeIcon.setChecked(post.getIsLiked() == 1 ? true : false);

            //Comment layout
            commentsText.setText(getCommentsLabel());
            textComment.setText(getCommentsCountText());
            // The add-comment field opens the comments sheet instead of taking input here.
            addCommentView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showCommentsSheet();
                }
            });

        // Setting a listener here replaces the fragment listener set in bindViews; both open the
        // comments sheet, but this one bypasses the onClick switch.
        commentsText.setText(getCommentsLabel());
        commentsText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showCommentsSheet();
            }
        });



                // Same all-zero rule as likePost, but it checks top-level comments only. With 0
                // likes, 0 comments, 0 views and 4 replies, the rows are hidden.
                if (post.getLikesCount() == 0 && post.getCommentsCount() == 0 && post.getViewCount() == 0) {
                    likeCommentLayout.setVisibility(View.GONE);
                    likeCommentDivider.setVisibility(View.GONE);
                    viewCountLayout.setVisibility(View.GONE);
                } else {
                    likeCommentLayout.setVisibility(View.VISIBLE);
                    likeCommentDivider.setVisibility(View.VISIBLE);
                    viewCountLayout.setVisibility(View.VISIBLE);
                    binding.likeCount.setText(AppUtils.formatCompactNumber(likesCount));
                    if (post.getLikesCount() == 0) {
                        likesText.setVisibility(View.GONE);
                    } else {
                        likesText.setVisibility(View.VISIBLE);
                        likesText.setText(likesLabel);
                        // Opens the likes sheet with the same 500 ms delay and duplicate-tag check
                        // as showCommentsSheet; this replaces the fragment listener set on
                        // likesText.
                        likesText.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                final LikesCommentsSheet likesSheet = LikesCommentsSheet.newPostLikesInstance("PAGE_LIKES", post.getId(), post, LikesObject.POST);
                                if (getBaseActivity() != null) {
                                    new Handler().postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            if (AppUtils.canUpdateUi(context, getBaseActivity(), TransformationDetailFragment.this)) {
                                                if (getBaseActivity().getSupportFragmentManager().findFragmentByTag(LikesCommentsSheet.class.getSimpleName()) == null) {
                                                    likesSheet.show(getBaseActivity().getSupportFragmentManager(), LikesCommentsSheet.class.getSimpleName());
                                                }
                                            }
                                        }
                                    }, 500);
                                }
                            }
                        });
                    }

                    textComment.setText(getCommentsCountText());

                    // The label is hidden when there are no top-level comments, even if there are
                    // replies, though a shown label counts replies too.
                    if (post.getCommentsCount() == 0) {
                        commentsText.setVisibility(View.GONE);
                    } else {
                        commentsText.setVisibility(View.VISIBLE);
                        commentsText.setText(getCommentsLabel());

                        // Replaces the fragment listener on the compact counter; only set when
                        // there are comments.
                        textComment.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                showCommentsSheet();
                            }
                        });
                    }
                }

            if (post.getUserProfile() != null && !TextUtils.isEmpty(post.getUserProfile().getName())) {
                String toolbarTitle = getString(R.string.feed_detail_toolbar_title, post.getUserProfile().getName());
            }
            // An empty or null description removes the view instead of leaving a blank text block.
            if (!TextUtils.isEmpty(post.getDescription())) {
                description.setVisibility(View.VISIBLE);
                showDescription();
            } else {
                description.setVisibility(View.GONE);
            }
        }

        // Adds the collapse listener that swaps the toolbar title and icon; bindPost calls this
        // each time it binds.
        setupCollapsingToolbar();

        // The initial icon comes from the loaded flag; only the value 1 counts as bookmarked.
        if (post.getIsBookMarked() == 1) {
            bookmarkButton.setImageResource(R.drawable.ic_bookmark_filled);
        } else {
            bookmarkButton.setImageResource(R.drawable.ic_bookmark);
        }
        bookmarkButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // After the permission check, the icon is flipped optimistically before
                // toggleBookmark sends the request. toggleBookmark restores it from post if the
                // request or its parsing fails.
                PermissionDialogHelper.showDialog((AppCompatActivity) context, 0, new ResultCallback() {
                    @Override
                    public void onGranted(Integer permission) {
                        if (post.getIsBookMarked() == 1) {
                            bookmarkButton.setImageResource(R.drawable.ic_bookmark);
                        } else {
                            bookmarkButton.setImageResource(R.drawable.ic_bookmark_filled);
                        }
                        toggleBookmark();
                    }

                    @Override
                    public void onDenied(Integer permission) {
                    }
                });
            }
        });


    }



    /**
     * Opens the award screen with the post as an extra; onAwardSuccess later copies back the
     * awarded flag.
     */
    private void awardFitcoin(Post post) {
        try {
            Intent intent = new Intent(context, AwardFitcoinActivity.class);
            intent.putExtra("post", post);
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Exactly one of the error, empty and content areas is visible in each of the three state
     * methods. emptyState is what showLoadingState shows while loading.
     */
    private void showErrorState() {
        errorState.setVisibility(View.VISIBLE);
        emptyState.setVisibility(View.GONE);
        feedDetailLayout.setVisibility(View.GONE);
        appBar.setVisibility(View.GONE);
    }

    private void showLoadingState() {
        emptyState.setVisibility(View.VISIBLE);
        appBar.setVisibility(View.GONE);
        feedDetailLayout.setVisibility(View.GONE);
        errorState.setVisibility(View.GONE);
    }

    /**
     * Builds the post options popup each time it is opened. Edit and delete are shown for the
     * user's own post, hide and report for other posts. Award is shown only to admins (flag 1),
     * for posts not yet awarded (flag 0) that belong to someone else.
     */
    private void showMoreOptionsMenu() {
        try {
            AlertDialog.Builder builder = new AlertDialog.Builder(context);

            LayoutInflater inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View popup_view = inflater.inflate(R.layout.profile_feeds_edit_popup,
                    (ViewGroup) rootView.findViewById(R.id.profile_edit_popup));
            LinearLayout edit_post = (LinearLayout) popup_view.findViewById(R.id.layout_edit_post);
            LinearLayout delete_post = (LinearLayout) popup_view.findViewById(R.id.layout_delete_post);
            LinearLayout report_post = (LinearLayout) popup_view.findViewById(R.id.layout_report_post);
            LinearLayout hide_post = (LinearLayout) popup_view.findViewById(R.id.layout_hide_post);
            LinearLayout award_fitcoin = (LinearLayout) popup_view.findViewById(R.id.layout_award_fitcoin);
            TextView edit_post_text = (CustomFittrTextView) popup_view.findViewById(R.id.edit_post);

            // The author check here compares with post.getUserId, while isOwnPost compares with
            // the user profile's id.
            if (FittrPreferences.getIsAdmin(context) == 1 && post.getIsFitcoinAwarded() == 0 && !FittrPreferences.getUserId(context).equals(post.getUserId())) {
                award_fitcoin.setVisibility(View.VISIBLE);
            } else {
                award_fitcoin.setVisibility(View.GONE);
            }

            // Every option handler dismisses popupDialog. That works because the field is assigned
            // right after show, before any tap can happen.
            award_fitcoin.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    popupDialog.dismiss();
                    awardFitcoin(post);
                }
            });

            edit_post_text.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        Intent intent = new Intent(context, CreatePostActivity.class);
                        intent.putExtra("post", post);
                        context.startActivity(intent);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    popupDialog.dismiss();
                }
            });

            CustomFittrTextView delete_post_text = (CustomFittrTextView) popup_view.findViewById(R.id.delete_post);
            delete_post_text.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    popupDialog.dismiss();

                    final AlertDialogHelper alertDialogHelper = new AlertDialogHelper(context);
                    alertDialogHelper.setTitle(ResourceUtils.getString(R.string.delete_post));
                    alertDialogHelper.setDescription(ResourceUtils.getString(R.string.delete_post_confirmation_msg));
                    alertDialogHelper.setPositiveButton(ResourceUtils.getString(R.string.prompt_yes), new AlertDialogHelper.PositiveListener() {
                        @Override
                        public void onAction() {
                            // Runs later, when the user confirms, so it is outside the surrounding
                            // try: a non-numeric id makes parseInt throw here, uncaught.
                            int transformId = Integer.parseInt(post.getId());
                            String url = "https://api.example/v8/client/post/" + transformId;
                            // Deletes the post and, on success, closes the screen; a failure
                            // leaves the screen as it is.
                            ApiClient.sendJsonRequest(context, 1, 3, url, null, new ResponseListener() {
                                @Override
                                public void onResponse(int request, JSONObject jsonResponse) {
                                    if (getBaseActivity() != null) {
                                        getBaseActivity().onBackPressed();
                                    }
                                }

                                @Override
                                public void onArrayResponse(int request, JSONArray jsonArray) {
                                }

                                @Override
                                public void onError2(int request, JSONObject jsonObject) {
                                    //Request failed
                                }
                            }, true);
                        }
                    });
                    alertDialogHelper.setNegativeButton(ResourceUtils.getString(R.string.prompt_no), new AlertDialogHelper.NegativeListener() {
                        @Override
                        public void onAction() {

                        }
                    });
                    alertDialogHelper.show();
                }
            });

            CustomFittrTextView report_post_text = (CustomFittrTextView) popup_view.findViewById(R.id.report_post);
            report_post_text.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onReportClicked(v);
                }
            });

            CustomFittrTextView hide_post_text = (CustomFittrTextView) popup_view.findViewById(R.id.hide_post);
            hide_post_text.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onHideClicked(v);
                }
            });

            CustomFittrTextView cancel_button = (CustomFittrTextView) popup_view.findViewById(R.id.cancel_button);
            cancel_button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onCancelClicked(v);
                }
            });

            // A missing author profile makes isOwnPost throw, and the outer catch then skips
            // showing the popup.
            if (isOwnPost(post)) {
                edit_post.setVisibility(View.VISIBLE);
                delete_post.setVisibility(View.VISIBLE);
                hide_post.setVisibility(View.GONE);
                report_post.setVisibility(View.GONE);
            } else {
                edit_post.setVisibility(View.GONE);
                delete_post.setVisibility(View.GONE);
                hide_post.setVisibility(View.VISIBLE);
                report_post.setVisibility(View.VISIBLE);
            }

            builder.setView(popup_view);
            builder.setTitle("");
            builder.setPositiveButton("", (dialog, which) -> {
                dialog.dismiss();
            });

            AlertDialog dialog = builder.create();

            // A transparent window background lets the popup layout's own shape and background
            // show without the default dialog frame.
            if (dialog.getWindow() != null) {
                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            }

            dialog.show();
            popupDialog = dialog;
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    private void showContentState() {
        emptyState.setVisibility(View.GONE);
        feedDetailLayout.setVisibility(View.VISIBLE);
        appBar.setVisibility(View.VISIBLE);
        errorState.setVisibility(View.GONE);
    }

    /**
     * Needs category labels cached in preferences; without them it only starts fetchReportTypes
     * and shows nothing. Radio buttons are added in the order nudity, harassment, violence, spam,
     * and checking one stores its label in reportType.
     */
    private void showReportSheet(View view, Post post) {
        if (FittrPreferences.getReportType(context) != null) {
            reportTypes = FittrPreferences.getReportType(context);
            final BottomSheetDialog mBottomSheetDialog = new BottomSheetDialog(context, R.style.DialogStyle);
            LayoutInflater inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View sheetView = inflater.inflate(R.layout.report_post_bottomsheet_layout, null);
            CustomFittrTextView headerTextView = (CustomFittrTextView) sheetView.findViewById(R.id.tv_title);
            headerTextView.setText(R.string.report_comment_text);
            RadioGroup radioGroup = (RadioGroup) sheetView.findViewById(R.id.radio_group);
            RadioButton nudityButton = new RadioButton(context);
            nudityButton.setText(reportTypes.getTypeNudity());
            nudityButton.setTextAppearance(R.style.ReportBottomsheetRadiobuttonSize);
            radioGroup.addView(nudityButton);
            RadioButton harassmentButton = new RadioButton(context);
            harassmentButton.setText(reportTypes.getTypeHarassment());
            harassmentButton.setTextAppearance(R.style.ReportBottomsheetRadiobuttonSize);
            radioGroup.addView(harassmentButton);
            RadioButton violenceButton = new RadioButton(context);
            violenceButton.setText(reportTypes.getTypeViolence());
            violenceButton.setTextAppearance(R.style.ReportBottomsheetRadiobuttonSize);
            radioGroup.addView(violenceButton);
            RadioButton spamButton = new RadioButton(context);
            spamButton.setText(reportTypes.getTypeSpam());
            spamButton.setTextAppearance(R.style.ReportBottomsheetRadiobuttonSize);
            radioGroup.addView(spamButton);
            RadioGroup.OnCheckedChangeListener checkedListener = new RadioGroup.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
                    // This will get the radiobutton that has changed in its check state
                    RadioButton checkedRadioButton = (RadioButton) radioGroup.findViewById(checkedId);
                    // Stores the label text, not an id; the submit handler maps the text back to a
                    // request key.
                    reportType = checkedRadioButton.getText().toString();
                }
            };
            radioGroup.setOnCheckedChangeListener(checkedListener);

            final EditText reportPostText = (EditText) sheetView.findViewById(R.id.report_post_edit_text);
            TextView reportButton = (TextView) sheetView.findViewById(R.id.report_button);
            reportButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The sheet closes before validation, so a missing category shows the alert,
                    // and the user must open the sheet again.
                    mBottomSheetDialog.dismiss();
                    // reportType is a field, so a category checked in an earlier sheet still
                    // counts and this alert is skipped.
                    if (reportType == null) {
                        AlertDialog.Builder builder = new AlertDialog.Builder(context);
                        builder.setMessage(ResourceUtils.getString(R.string.select_category_msg));
                        builder.setPositiveButton(ResourceUtils.getString(R.string.action_ok), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // categoryDialog is assigned just below, before the dialog is
                                // shown, so it is set by the time OK can be tapped.
                                categoryDialog.dismiss();
                            }
                        });
                        categoryDialog = builder.create();
                        if (categoryDialog != null) {
                            if (categoryDialog.getWindow() != null) {
                                categoryDialog.getWindow().setBackgroundDrawableResource(R.drawable.report_category_alertdialog_background);
                            }
                            categoryDialog.show();
                        }
                    } else {
                        String reportText = reportPostText.getText().toString();

                        try {

                            ReportPost reportPost = new ReportPost();
                            Report report = new Report();
                            report.setPostId(TransformationDetailFragment.this.post.getId());
                            report.setDescription(reportText);
                            // Labels are compared ignoring case, in the order nudity, harassment,
                            // spam, violence; the first match wins. A label that matches none
                            // leaves the type as an empty string.
                            if (!TextUtils.isEmpty(reportType)) {
                                String type = "";
                                if (reportType.equalsIgnoreCase(reportTypes.getTypeNudity())) {
                                    type = "nudity";
                                } else if (reportType.equalsIgnoreCase(reportTypes.getTypeHarassment())) {
                                    type = "harrasment_hate";
                                } else if (reportType.equalsIgnoreCase(reportTypes.getTypeSpam())) {
                                    type = "spam_malware";
                                } else if (reportType.equalsIgnoreCase(reportTypes.getTypeViolence())) {
                                    type = "violence";
                                }
                                report.setReportType(type);
                            }
                            reportPost.setReport(report);
                            // Serializes the ReportPost with Gson, then reparses the result as a
                            // JSONObject for the request body.
                            JSONObject jsonObject = new JSONObject(new Gson().toJson(reportPost));
                            String url = "https://api.example/v8/client/reportpost";
                            ApiClient.sendJsonRequest(context, 1, 1, url, jsonObject, new ResponseListener() {
                                @Override
                                public void onResponse(int request, JSONObject jsonResponse) {
                                    // Marks the post as reported, then shows the server's
                                    // result.message and closes the screen. If that message is
                                    // missing, the exception is caught, the post stays marked as
                                    // reported and the screen stays open.
                                    TransformationDetailFragment.this.post.setReported(true);
                                    try {
                                        String message = jsonResponse.getJSONObject("result").getString("message");
                                        AppUtils.showLongToast(context, message);
                                        ComponentActivity activity = getBaseActivity();
                                        if (activity != null) {
                                            activity.onBackPressed();
                                        }
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }

                                @Override
                                public void onArrayResponse(int request, JSONArray jsonArray) {

                                }

                                @Override
                                public void onError2(int request, JSONObject jsonObject) {
                                    //Request failed
                                    TransformationDetailFragment.this.post.setReported(false);
                                }
                            }, true);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            });
            mBottomSheetDialog.setContentView(sheetView);
            mBottomSheetDialog.show();
        } else {
            fetchReportTypes();
        }
    }


    /**
     * Watches the app bar offset to show the poster's name as the title only when the bar is fully
     * collapsed.
     */
    private void setupCollapsingToolbar() {
        final CollapsingToolbarLayout collapsingToolbarLayout = (CollapsingToolbarLayout) rootView.findViewById(R.id.toolbar_layout);
        collapsingToolbarLayout.setCollapsedTitleTextColor(Color.BLACK);
        AppBarLayout appBarLayout = (AppBarLayout) rootView.findViewById(R.id.app_bar);
        appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {

            // Per-listener state: titleShown starts true, so the first offset that is not fully
            // collapsed clears the title once.
            boolean titleShown = true;
            int totalScrollRange = -1;

            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                // The scroll range is read once, on the first callback, and reused after that.
                if (totalScrollRange == -1) {
                    totalScrollRange = appBarLayout.getTotalScrollRange();
                }
                // fully collapsed: show the poster's name as title
                if (totalScrollRange + verticalOffset == 0) {
                    if (post.getUserProfile() != null && context != null && !TextUtils.isEmpty(post.getUserProfile().getName())) {
                        String toolbarTitle = ResourceUtils.getFormattedString(R.string.feed_detail_toolbar_title, post.getUserProfile().getName());
                        collapsingToolbarLayout.setTitle(toolbarTitle);
                    }
                    titleShown = true;
                    setNavigationIconRes(R.drawable.back_button_black);
                } else if (titleShown) {
                    // Set to a single space; the flag makes this run once per leaving the
                    // collapsed state, not on every scroll step.
                    collapsingToolbarLayout.setTitle(" ");
                    titleShown = false;
                    setNavigationIconRes(R.drawable.back_button_black);
                }
            }
        });
    }

    /**
     * Handles the fetchPost reply. An empty "posts" array makes get(0) throw, so the catch shows
     * the error state. A null first element shows the error state with a banner. Only a non-null
     * post reaches bindPost.
     */
    @Override
    public void onResponse(int request, JSONObject jsonResponse) {
        try {
            // The same underscore naming policy as fetchReportTypes, so snake_case reply keys fill
            // the camelCase Post fields.
            Gson gson = new GsonBuilder().setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES).create();
            JSONArray jsonArray = jsonResponse.getJSONArray("posts");
            // TypeToken keeps the generic element type, so Gson builds a List of Post rather than
            // a list of maps.
            Type listPostType = new TypeToken<List<Post>>() {
            }.getType();
            List<Post> postList = gson.fromJson(jsonArray.toString(), listPostType);
            post = postList.get(0);
            if (post != null) {
                bindPost();
            } else {
                showErrorState();
                if (context != null && rootView != null) {
                    AppUtils.showBanner(rootView, context, ResourceUtils.getString(R.string.something_went_wrong_message), com.shasin.notificationbanner.Banner.ERROR);
                }
            }
        } catch (Exception ex) {
            showErrorState();
            ex.printStackTrace();
        }
    }

    @Override
    public void onError2(int request, JSONObject jsonObject) {
        // Only request code 1 switches to the error state; any other code leaves the current state
        // as it is.
        if (request == 1) {
            showErrorState();
        }
    }

    /**
     * Attaches the media adapter with a horizontal layout manager. The cache manager is set only
     * if the container has none yet. Attaching the snap helper makes one swipe move one item.
     */
    void setupVideoAdapter(Context context, ArrayList<Object> urls, ArrayList<Object> feedActions) {
        PostMediaAdapter mediaAdapter = new PostMediaAdapter(context, urls,feedActions, this);
        nestedVideoList.setAdapter(mediaAdapter);
        nestedVideoList.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));

        // Only the first call installs a cache manager, so a later rebind keeps the one built from
        // the first list.
        if (nestedVideoList.getCacheManager() == null) {
            nestedVideoList.setCacheManager(new ObjectListWrapper(urls));
        }
        snapHelper.attachToRecyclerView(nestedVideoList);
    }

    public void fetchPost(int page, String postId) {
        Map<String, String> params = new HashMap<>();
        // The params map is empty, so the request body is an empty JSON object. The page goes in
        // the path and the id in the query.
        JSONObject jsonObject = new JSONObject(params);
        String url = "https://api.example/v8/client/post/" + page + "?post_id=" + postId;
        ApiClient.sendJsonRequest(context, 1, 0, url, jsonObject, this, false);
    }


    /**
     * Called by the media adapter. When on, it restores the visibility-based selector; when off,
     * it uses NONE.
     */
    @Override
    public void onToggle(boolean on) {
        nestedVideoList.setPlayerSelector(on ? playerSelector : PlayerSelector.NONE);
    }

    @Override
    public void onAttach(Context activity) {
        super.onAttach(activity);
        // Kept as the context for requests, dialogs, resources and activity launches throughout
        // the fragment.
        context = activity;
    }

    /**
     * Sticky, so an award completed on the award screen is received when this fragment starts
     * again. Copying the flag keeps the options menu from offering the award a second time.
     */
    @Subscribe(sticky = true)
    public void onAwardSuccess(FitcoinAwardedSuccess fitcoinAwardedSuccess) {
        if (post != null) {
            post.setIsFitcoinAwarded(fitcoinAwardedSuccess.getPost().getIsFitcoinAwarded());
        }
    }

    @Override
    public void onClick(View view) {
        // Central handler for views wired with this fragment as their listener; bindPost replaces
        // it with its own listeners on some views.
        switch (view.getId()) {
            case R.id.like_button:
            case R.id.text_like:
            case R.id.like_layout:

                // Liking goes through the same permission gate as the other actions; denial does
                // nothing.
                PermissionDialogHelper.showDialog((AppCompatActivity) context, 0, new ResultCallback() {
                    @Override
                    public void onGranted(Integer permission) {
                        TransformationDetailFragment.this.likePost();
                    }

                    @Override
                    public void onDenied(Integer permission) {
                    }
                });
                break;
            case R.id.coach_image:
            case R.id.coach_name:
                // Safe to index 0 here: the coach image and name are visible only when bindPost
                // found a non-empty trainer list.
                Trainer trainer = post.getTransformationData().getTrainer().get(0);
                Intent intent = new Intent(context, ProfileActivity.class);
                // Trainer profiles always open as a coach profile, whatever the trainer's own
                // flags.
                intent.putExtra("is_coach", true);
                intent.putExtra("profile_id", trainer.getUserId());
                intent.putExtra("profile_name", trainer.getUserName());
                context.startActivity(intent);
                break;

            case R.id.fail_ok_button:
                ComponentActivity activity = getBaseActivity();
                if (activity != null) {
                    activity.onBackPressed();
                }
                break;
            case R.id.comments_text:
            case R.id.btn_comment:
            case R.id.text_comment:
                showCommentsSheet();
                break;
            case R.id.more_options_link:
                showMoreOptionsMenu();
                break;
            case R.id.user_image:
            case R.id.user_name:
                try {
                    Intent profileIntent = new Intent(context, ProfileActivity.class);
                    // The author profile may be null; the exception is caught and nothing opens.
                    profileIntent.putExtra("is_coach", post.getUserProfile().isCoach());
                    profileIntent.putExtra("profile_id", post.getUserProfile().getUserId());
                    profileIntent.putExtra("profile_name", post.getUserProfile().getUserName());
                    context.startActivity(profileIntent);
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
                break;
            default:
                break;
        }
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated through data binding, so binding exists for bindViews. The "1:1" ratio holds
        // until bindPost sets the real one.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_transformation_details, container, false);
        binding.setAspectRatio("1:1");
        rootView = binding.getRoot();
        return rootView;
    }

    /**
     * Uses the event's position value as the new comment count for both labels. No post id is
     * compared, so any sticky PostCommentEvent updates this screen.
     */
    @Subscribe(sticky = true)
    public void onEvent(final PostCommentEvent postCommentEvent) {
        int commentCount = postCommentEvent.getPosition();
        String comment = "";

        // A count of 0 clears the long label but still sets the compact counter, to "0" formatted.
        if (commentCount > 0) {
            comment = context.getResources().getQuantityString(R.plurals.prettyNumberOfComments, commentCount, AppUtils.formatCompactNumber(commentCount));
        }
        commentsText.setText(comment);
        textComment.setText(AppUtils.formatCompactNumber(commentCount));
    }

    @Override
    public void onStart() {
        super.onStart();
        // Registered only while started; sticky events are delivered again at each registration,
        // so the latest ones reach the screen every time it returns.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    /**
     * bindViews must run before fetchPost, so the views exist and the loading state is showing
     * when the reply arrives.
     */
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        final Bundle bundle = getArguments();
        bindViews();
        if (bundle != null) {
            if (bundle.containsKey("EXTRA_POST_ID") && bundle.get("EXTRA_POST_ID") != null) {
                postId = bundle.getString("EXTRA_POST_ID");
                fetchPost(1, postId);
            }
            if (bundle.containsKey("EXTRA_SHOW_USER_DETAILS")) {
                // showUserDetails is only read in bindPost, when the post reply is handled.
                showUserDetails = bundle.getBoolean("EXTRA_SHOW_USER_DETAILS");
            }
        }
    }


    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            playerSelector = PlayerSelector.DEFAULT;
        } else {
            playerSelector = PlayerSelector.NONE;
        }

        if (nestedVideoList != null)
            nestedVideoList.setPlayerSelector(playerSelector);
    }
}
