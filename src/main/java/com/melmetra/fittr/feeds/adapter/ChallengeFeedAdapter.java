/*
 * Shows a vertical list of challenge posts. Each row carries the author, a timestamp, a horizontal
 * media strip, an expandable description with clickable mentions, counts for likes, comments and
 * views, and an approval badge. onBindViewHolder passes each post to bindPost, which fills a
 * ChallengeFeedViewHolder and wires taps to profiles, the likes and comments sheets, the like
 * request and, through onPostMenuClick, the post menu popups. The holder is also a single Toro
 * player, and it hands playback to its nested Container. viewMode and autoPlayEnabled are static,
 * so every instance of this adapter shares them.
 */
package com.melmetra.fittr.feeds.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SnapHelper;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.melmetra.fittr.R;
import com.melmetra.fittr.createpost.activity.CreateChallengePostActivity;
import com.melmetra.fittr.createpost.model.GroupEnum;
import com.melmetra.fittr.credit.activity.AwardFitcoinActivity;
import com.melmetra.fittr.credit.activity.AwardPointsActivity;
import com.melmetra.fittr.event.CountHolder;
import com.melmetra.fittr.event.LikeModifiedEvent;
import com.melmetra.fittr.feeds.activity.UserChallengeJourneyActivity;
import com.melmetra.fittr.feeds.models.Post;
import com.melmetra.fittr.feeds.models.UserProfile;
import com.melmetra.fittr.feeds.models.VideoUrl;
import com.melmetra.fittr.feeds.models.challenge.Challenge;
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
import com.melmetra.fittr.utils.AppResources;
import com.melmetra.fittr.widgets.CustomFittrTextView;
import com.melmetra.fittr.widgets.HeartImageViewForChallengeFeeds;

import im.ene.toro.CacheManager;
import im.ene.toro.PlayerSelector;
import im.ene.toro.ToroPlayer;
import im.ene.toro.ToroUtil;
import im.ene.toro.media.PlaybackInfo;
import im.ene.toro.widget.Container;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Besides being the RecyclerView adapter, the class is the CacheManager that Toro asks for
 * playback cache keys.
 */
public class ChallengeFeedAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements CacheManager {

    /**
     * Click handlers cast this context to AppCompatActivity before showing the permission dialog,
     * so it must be an AppCompatActivity. It is also the context each holder gets, and it launches
     * every activity started here.
     */
    Context context;
    /**
     * Read when the like, delete and award actions run, but each holder keeps the value it was
     * created with. A later setChallenge call therefore reaches only rows created after it.
     */
    Challenge challenge;
    private FragmentManager fragmentManager;
    /**
     * Overwritten on every bindPost, so it refers to whichever row was bound last. toggleAutoPlay
     * and onPostMenuClick read it.
     */
    private ChallengeFeedViewHolder viewHolder;
    /**
     * Static and shared by all instances. toggleViewMode flips it between 4 and 0, and each row
     * passes the value current at bind time to its MediaAdapter.
     */
    private static int viewMode = 4;
    /**
     * Static like viewMode, and also read once per bind when the row's MediaAdapter is built.
     */
    private static boolean autoPlayEnabled = true;

    /**
     * Backs getItemCount and binding. setPosts swaps in the caller's list object itself, so the
     * caller's later edits to that list show up here.
     */
    private ArrayList<Post> posts = new ArrayList<>();


    /**
     * The cache key is just the adapter position, so saved playback info follows positions rather
     * than posts. Inserting or removing a post shifts which post a saved key lines up with.
     */
    @Override
    public Object getKeyForOrder(int position) {
        return position;
    }
    /**
     * The popup currently shown by showChallengePostPopup or showOwnPostPopup. Each option's
     * listener closes the popup through this field, so it must be assigned before an option can be
     * tapped.
     */
    private AlertDialog dialog;

    /**
     * Sets neither the posts nor the challenge. Call setChallenge before rows are created so
     * holders get a non-null challenge.
     */
    public ChallengeFeedAdapter(Context context, FragmentManager fragmentManager) {
        this.context = context;
        this.fragmentManager = fragmentManager;
    }

    /**
     * Toro's outer container sees the whole row as one player. play, pause and onToggle don't
     * drive a player directly; they swap the PlayerSelector of the nested video Container, which
     * then picks its own players. The holder is also handed to MediaAdapter as its
     * OnToggleListener.
     */
    static class ChallengeFeedViewHolder extends RecyclerView.ViewHolder implements ToroPlayer, OnToggleListener {

        /**
         * A PagerSnapHelper makes the horizontal strip settle on one item per swipe. It is
         * attached while the row is in the window and detached when it leaves.
         */
        private final SnapHelper scrollHelper = new androidx.recyclerview.widget.PagerSnapHelper();
        private Container videoContainer;
        private MediaAdapter videoAdapter;
        Context context;
        private TextView userName;
        private TextView timestamp;
        private TextView description;
        private ImageView userImage;
        Post post;
        private Challenge challenge;
        FragmentManager fragmentManager;
        private HeartImageViewForChallengeFeeds likesImage;
        private ImageView commentsImage;
        private TextView likesText;
        private TextView commentsText;
        private TextView likeCountText;
        private LinearLayout rejectionReasonLayout;
        private TextView rejectionReason;
        private TextView weekLabel;
        private ImageView approvalStatus;
        private ImageView challengePopup;

        /**
         * Tracks whether the description is showing the "see less" form. onViewRecycled3 doesn't
         * reset it, so a holder reused for another post starts in whatever state the previous post
         * left.
         */
        private boolean descriptionExpanded = false;
        /**
         * -1 means there is no position to restore. initialize sets it from the saved resume
         * window, and play consumes it.
         */
        private int pendingScrollPosition = -1;

        private TextView viewsText;

        /**
         * Every view is looked up once here. The challenge passed in stays fixed for the life of
         * this holder.
         */
        private ChallengeFeedViewHolder(View itemView, Context context, FragmentManager fragmentManager, Challenge challenge) {

            super(itemView);
            this.context = context;
            this.challenge = challenge;
            this.fragmentManager = fragmentManager;
            videoContainer = itemView.findViewById(R.id.nested_video_list);
            userName = itemView.findViewById(R.id.user_name);
            timestamp = itemView.findViewById(R.id.timestamp);
            description = itemView.findViewById(R.id.description);
            userImage = itemView.findViewById(R.id.user_image);
            likesImage = itemView.findViewById(R.id.likes_image);
            commentsImage = itemView.findViewById(R.id.comments_image);
            likesText = itemView.findViewById(R.id.likes_text);
            commentsText = itemView.findViewById(R.id.comments_text);
            viewsText = itemView.findViewById(R.id.views_text);
            likeCountText = itemView.findViewById(R.id.like_count_text);
            rejectionReasonLayout = itemView.findViewById(R.id.rejection_reason_layout);
            rejectionReason = itemView.findViewById(R.id.rejection_reason);
            weekLabel = itemView.findViewById(R.id.week_label);
            approvalStatus = itemView.findViewById(R.id.approval_status);
            challengePopup = itemView.findViewById(R.id.challenge_popup);
        }

        /**
         * Returns the text with a clickable, colored span over each mentioned user. Null or empty
         * text gives an empty SpannableString, and a null mention list leaves the text plain.
         */
        private SpannableString buildDescriptionSpans(String text) {
            SpannableString spannableString;
            if (!TextUtils.isEmpty(text)) {
                spannableString = new SpannableString(text);
                if (post.getMentionedUsers() != null) {
                    for (Person mention : post.getMentionedUsers()) {
                        ClickableSpan clickableSpan = new ClickableSpan() {
                            // The listener runs on tap. A mention without a user id shows a toast
                            // instead of opening the profile, and any exception while starting the
                            // activity is printed, not thrown.
                            public void onClick(View view) {
                                try {
                                    if (mention.getUserId() != null) {
                                        Intent intent = new Intent(context, ProfileActivity.class);
                                        intent.putExtra("is_coach", mention.getIsCoach());
                                        intent.putExtra("profile_id", mention.getUserId());
                                        intent.putExtra("profile_name", mention.getUserName());
                                        context.startActivity(intent);
                                    } else {
                                        Toast.makeText(context, "Profile id not present", Toast.LENGTH_SHORT).show();
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }

                            // Keeps ClickableSpan's base styling, then overrides the color and
                            // turns off the default underline for mentions.
                            public void updateDrawState(TextPaint ds) {
                                super.updateDrawState(ds);
                                ds.setColor(ContextCompat.getColor(context, R.color.color_fittr_blue));
                                ds.setUnderlineText(false);
                            }
                        };
                        // Uses continue, not break. A mention with null text, or whose start plus
                        // length runs past the text, or whose text the description doesn't hold, is
                        // skipped, and later mentions still get spans. For example, with text of
                        // length 20 and a 4-character mention at 18, 22 > 20 skips it.
                        if (mention.getText() == null || spannableString.length() < mention.getText().length() + mention.getStartPosition()
                                || !post.getDescription().contains(mention.getText())) {
                            continue;
                        }
                        // The span range comes from the first indexOf of the mention in the full
                        // post description, not from the mention's start position or from the text
                        // argument. For example, with a description "Great run @ann" and mention
                        // "@ann", both spans cover 10 to 14 even when text is a shortened or
                        // extended copy. Two mentions with the same text both land on the first
                        // occurrence.
                        spannableString.setSpan(clickableSpan, post.getDescription().indexOf(mention.getText()), post.getDescription().indexOf(mention.getText()) + mention.getText().length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        // Bolds the same range the clickable span covers.
                        spannableString.setSpan(new StyleSpan(1), post.getDescription().indexOf(mention.getText()), post.getDescription().indexOf(mention.getText()) + mention.getText().length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    }
                }
            } else {
                spannableString = new SpannableString("");
            }
            return spannableString;
        }

        /**
         * Builds two parallel lists: the display list holds videos then image URLs, and the
         * original list holds videos then original image URLs. Null videos and empty URLs are
         * skipped. When the display list is empty, the container is hidden.
         */
        private void bindVideos(int position) {

            ArrayList<Object> videoArray = new ArrayList<>();
            ArrayList<Object> originalVideoArray = new ArrayList<>();

            if (post.getVideoUrls() != null) {

                for (VideoUrl videoUrl : post.getVideoUrls()) {
                    if (videoUrl != null) {
                        // Videos go into both lists in the same order, so video indices match
                        // between the display and original lists.
                        videoArray.add(videoUrl);
                        originalVideoArray.add(videoUrl);
                    }
                }
            }

            // Image entries in the two lists line up index by index only when imageUrls and
            // originalImageUrls hold the same number of non-empty URLs.
            if (post.getImageUrls() != null) {

                for (String imageUrl : post.getImageUrls()) {
                    if (!TextUtils.isEmpty(imageUrl)) {
                        videoArray.add(imageUrl);
                    }
                }
            }

            if (post.getOriginalImageUrls() != null) {

                for (String imageUrl : post.getOriginalImageUrls()) {
                    if (!TextUtils.isEmpty(imageUrl)) {
                        originalVideoArray.add(imageUrl);
                    }
                }
            }

            if (videoArray.size() > 0) {
                videoContainer.setVisibility(View.VISIBLE);
                // autoPlayEnabled and viewMode are the static adapter fields as they stand at this
                // bind.
                setupVideoList(context, position, videoArray, originalVideoArray, autoPlayEnabled, viewMode);
            } else {
                videoContainer.setVisibility(View.GONE);
            }
        }

        /**
         * Used when the viewer is neither the author nor an admin, so a recycled row doesn't keep
         * a badge or rejection reason from its previous post.
         */
        private void hideApprovalStatus() {
            rejectionReasonLayout.setVisibility(View.GONE);
            approvalStatus.setVisibility(View.GONE);
        }

        /**
         * Opens the challenge likes sheet with an empty tag on every call. Only
         * NumberFormatException is caught here.
         */
        final void showLikesDialog(Post post, Challenge challenge) {
            try {
                LikesCommentsSheet likesCommentsSheet = LikesCommentsSheet.newChallengeLikesInstance("PAGE_LIKES", post.getId(), post, LikesObject.POST, challenge);
                likesCommentsSheet.show(fragmentManager, "");
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        }

        /**
         * Returns early when post is null, which happens when a like response arrives after the
         * holder was recycled. The plural form is chosen by the raw count, while the shown number
         * is AppUtils.formatCompactNumber's compact form. The whole string is one clickable span,
         * so a tap anywhere on it opens the likes sheet. A zero count hides the view.
         */
        private void bindLikesCount() {
            if (post == null) return;
            if (post.getLikesCount() > 0) {
                likeCountText.setVisibility(View.VISIBLE);
                // A post with 1500 likes picks the plural for 1500 and inserts whatever compact
                // text formatCompactNumber returns for 1500.
                String str = context.getResources().getQuantityString(R.plurals.prettyNumberOfLikes, post.getLikesCount(), AppUtils.formatCompactNumber(post.getLikesCount()));
                SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(str);
                spannableStringBuilder.setSpan(new ClickableSpan() {
                    @Override
                    public void onClick(View view) {
                        try {
                            showLikesDialog(post, challenge);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void updateDrawState(TextPaint ds) {
                        super.updateDrawState(ds);
                        ds.setColor(ContextCompat.getColor(context, R.color.white));
                        ds.setUnderlineText(true);
                    }

                }, 0, str.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                likeCountText.setClickable(true);
                // LinkMovementMethod is what routes taps to the ClickableSpan. Without it the span
                // would draw but never receive clicks.
                likeCountText.setMovementMethod(LinkMovementMethod.getInstance());
                likeCountText.setText(spannableStringBuilder);
            } else
                likeCountText.setVisibility(View.GONE);
        }


        /**
         * Maps the approval string to an icon: "1" is approved, "2" is rejected (with the reason
         * shown only when present) and "0" is pending. Any other non-null value shows the badge
         * but leaves its image and reason layout as the last bind set them. A null status hides
         * both.
         */
        private void bindApprovalStatus() {
            if (post.getIsApproved() != null) {
                approvalStatus.setVisibility(View.VISIBLE);
                if (post.getIsApproved().equalsIgnoreCase("1")) {
                    rejectionReasonLayout.setVisibility(View.GONE);
                    approvalStatus.setImageResource(R.drawable.approved_state_icon);
                } else if (post.getIsApproved().equalsIgnoreCase("2")) {
                    if (!TextUtils.isEmpty(post.getRejectReason())) {
                        rejectionReasonLayout.setVisibility(View.VISIBLE);
                        rejectionReason.setText(post.getRejectReason());
                    } else
                        rejectionReasonLayout.setVisibility(View.GONE);
                    approvalStatus.setImageResource(R.drawable.rejected_state_icon);
                } else if (post.getIsApproved().equalsIgnoreCase("0")) {
                    rejectionReasonLayout.setVisibility(View.GONE);
                    approvalStatus.setImageResource(R.drawable.pending_state_icon);
                }
                // A badge tap toggles challengePopup. bindPost never resets that view's
                // visibility, so it carries over when the holder is reused.
                approvalStatus.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (challengePopup.getVisibility() == View.GONE) {
                            challengePopup.setVisibility(View.VISIBLE);
                        } else {
                            challengePopup.setVisibility(View.GONE);
                        }
                    }
                });
            } else {
                rejectionReasonLayout.setVisibility(View.GONE);
                approvalStatus.setVisibility(View.GONE);
            }
        }

        /**
         * Sets the full spanned text first. Collapsing or expanding is deferred with post()
         * because both read the TextView's line count and layout, which exist only after a layout
         * pass. An empty description leaves the view's visibility as it was; only its text has
         * been cleared by onViewRecycled3.
         */
        @SuppressLint("ClickableViewAccessibility")
        private void bindDescription() {
            if (!TextUtils.isEmpty(post.getDescription())) {
                description.setText(buildDescriptionSpans(post.getDescription()));
                description.post(new Runnable() {
                    @Override
                    public void run() {
                        // The runnable can run after the holder is recycled, when post has been
                        // set to null.
                        if (post == null) return;
                        if (descriptionExpanded) {
                            expandDescription();
                        } else {
                            collapseDescription();
                        }
                    }
                });
                // A tap anywhere on the description toggles between the collapsed and expanded
                // forms. Taps on a mention span are also handled by the link movement method.
                description.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (descriptionExpanded) {
                            collapseDescription();
                        } else {
                            expandDescription();
                        }
                    }
                });
                description.setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View view, MotionEvent motionEvent) {
                        // Stops the parent list from taking over the gesture, so scrolling and
                        // link taps inside the description keep their touches. Returning false
                        // lets the click listener and movement method still handle the event.
                        view.getParent().requestDisallowInterceptTouchEvent(true);
                        return false;
                    }
                });
                description.setClickable(true);
                description.setMovementMethod(LinkMovementMethod.getInstance());
                description.setVisibility(View.VISIBLE);
            }

        }

        /**
         * Acts only when the text runs past two lines. The cut point is the visible end of line
         * index 2 (the third line), less the length of see_more and 3 for the "...", so the
         * shortened text plus suffix ends where the third line did. If the third line ends at 120
         * and see_more is 8 characters, it keeps substring(0, 109), giving 109 + 3 + 8 = 120
         * characters. Any exception, such as a negative end index or a missing layout, falls back
         * to the plain full description.
         */
        private void collapseDescription() {
            try {
                if (description.getLineCount() > 2) {
                    int endingLineNumber = description.getLayout().getLineVisibleEnd(2);
                    String see_more = AppResources.getString(R.string.see_more);
                    String modifiedDescription = post.getDescription().substring(0, endingLineNumber - see_more.length() - 3) + "..." + see_more;
                    SpannableString descriptionSpannable = buildDescriptionSpans(modifiedDescription);
                    // Colors the first occurrence of see_more, which is the appended suffix unless
                    // the kept text already contains that word.
                    int startingIndex = descriptionSpannable.toString().indexOf(see_more);
                    descriptionSpannable.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.deep_sky_blue)), startingIndex, startingIndex + see_more.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    description.setText(descriptionSpannable);
                    descriptionExpanded = false;
                    description.setMaxLines(3);
                    // The expanded text may have been scrolled. Resetting to the top keeps the
                    // collapsed view starting at its first line.
                    description.scrollTo(0, 0);
                }
            } catch (Exception e) {
                description.setText(post.getDescription());
                e.printStackTrace();
                AppUtils.logException(e);
            }
        }

        /**
         * Puts the plain full text in place before reading getLineCount, so the count is for the
         * full description. Only text longer than three lines gets the see_less suffix, the
         * expanded flag and a ten-line cap. Otherwise the plain text stays and descriptionExpanded
         * is left unchanged. The threshold is three lines here against two in collapseDescription.
         */
        private void expandDescription() {
            description.setText(post.getDescription());

            if (description.getLineCount() > 3) {
                String see_less = AppResources.getString(R.string.see_less);
                String modifiedDescription = post.getDescription() + see_less;
                SpannableString descriptionSpannable = buildDescriptionSpans(modifiedDescription);
                int startingIndex = descriptionSpannable.toString().indexOf(see_less);
                descriptionSpannable.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.deep_sky_blue)), startingIndex, startingIndex + see_less.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                description.setText(descriptionSpannable);
                descriptionExpanded = true;
                description.setMaxLines(10);
            }

        }

        /**
         * Builds a new MediaAdapter on every bind, with this holder as its toggle listener, and
         * lays the strip out horizontally.
         */
        void setupVideoList(Context context, int position, ArrayList<Object> videoArray, ArrayList<Object> originalVideoArray, boolean autoPlayEnabled, int viewMode) {

            String bindMessage = "bind videos " + position;
            String tempArrayMessage = "temp array " + videoArray + " size " + videoArray.size();
            String originalArrayMessage = "original array " + originalVideoArray + " size " + originalVideoArray.size();


            videoAdapter = new MediaAdapter(context, videoArray, originalVideoArray, this, autoPlayEnabled, viewMode);
            videoContainer.setAdapter(videoAdapter);
            videoContainer.setLayoutManager(new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false));


            // The cache manager is set only once per container. Later binds of the same holder
            // keep the ObjectListWrapper built from the first list it received.
            if (videoContainer.getCacheManager() == null) {
                videoContainer.setCacheManager(new ObjectListWrapper(videoArray));
            }

        }

        void onViewAttached() {
            scrollHelper.attachToRecyclerView(videoContainer);
        }

        void onViewDetached() {
            scrollHelper.attachToRecyclerView(null);
        }

        /**
         * Nulling post makes pending description runnables and late like responses for this holder
         * skip their work.
         */
        void onViewRecycled3() {
            description.setText("");
            post = null;
        }


        /**
         * Scrolls the strip back to the item saved by initialize, once only, then lets the nested
         * container pick players with the default selector.
         */
        @Override
        public void play() {

            if (pendingScrollPosition >= 0)
                videoContainer.scrollToPosition(pendingScrollPosition);
            pendingScrollPosition = -1;
            videoContainer.setPlayerSelector(PlayerSelector.DEFAULT);
        }

        @Override
        public View getPlayerView() {
            return videoContainer;
        }

        /**
         * A true isPrimary stops nested playback by selecting no players; false restores the
         * default selection.
         */
        @Override
        public void onToggle(boolean isPrimary) {
            videoContainer.setPlayerSelector(isPrimary ? PlayerSelector.NONE : PlayerSelector.DEFAULT);
        }

        /**
         * The row plays only when at least 85% of it is visible in its parent. For example, 780 of
         * 900 pixels gives about 0.87 and plays, while 700 of 900 gives about 0.78 and does not.
         */
        @Override
        public boolean wantsToPlay() {
            return ToroUtil.visibleAreaOffset(this, itemView.getParent()) >= 0.85;
        }

        /**
         * Uses the adapter position, the same value getKeyForOrder uses as the cache key.
         */
        @Override
        public int getPlayerOrder() {
            return getAdapterPosition();
        }

        /**
         * True when any player inside the nested container is playing.
         */
        @Override
        public boolean isPlaying() {
            return videoContainer.filterBy(Container.Filter.PLAYING).size() > 0;
        }

        @Override
        public void pause() {
            videoContainer.setPlayerSelector(PlayerSelector.NONE);
        }

        /**
         * Playing items have their playback info saved under their own order before they pause, so
         * a later initialize can restore them. Every managed item is then released, and the
         * selector is set to NONE so nothing restarts.
         */
        @Override
        public void release() {
            for (ToroPlayer video : videoContainer.filterBy(Container.Filter.MANAGING)) {
                if (video.isPlaying()) {
                    videoContainer.savePlaybackInfo(video.getPlayerOrder(), video.getCurrentPlaybackInfo());
                    video.pause();
                }
                video.release();
            }
            videoContainer.setPlayerSelector(PlayerSelector.NONE);
        }

        /**
         * Packs all of the nested container's latest playback infos into one SparseExtraInfo. The
         * resume window is the order of the first playing nested item, and initialize later turns
         * it into a scroll position.
         */
        @Override
        public PlaybackInfo getCurrentPlaybackInfo() {

            SparseArray<PlaybackInfo> infos = videoContainer.getLatestPlaybackInfos();
            PlaybackInfo _temp = new SparseExtraInfo(infos);

            List<ToroPlayer> activeItems = videoContainer.filterBy(Container.Filter.PLAYING);

            if (activeItems.size() >= 1) {
                _temp.setResumeWindow(activeItems.get(0).getPlayerOrder());
            }

            return _temp;
        }

        /**
         * Copies each saved nested playback info back into the nested container under its key and
         * remembers the resume window for play. Info of any other type restores nothing. The
         * selector stays NONE until play is called.
         */
        @Override
        public void initialize(Container container, PlaybackInfo playbackInfo) {
            pendingScrollPosition = -1;
            if (playbackInfo instanceof SparseExtraInfo) {
                SparseArray<PlaybackInfo> infos = ((SparseExtraInfo) playbackInfo).actualInfo;
                if (infos != null && infos.size() > 0)
                    for (int i = 0, size = infos.size(); i < size; i++) {
                        int _temp = infos.keyAt(i);
                        videoContainer.savePlaybackInfo(_temp, infos.get(_temp));
                    }

                pendingScrollPosition = playbackInfo.getResumeWindow();
            }

            videoContainer.setPlayerSelector(PlayerSelector.NONE);
        }
    }


    @Override
    public int getItemCount() {
        return posts.size();
    }

    /**
     * Every row uses the same layout, and onCreateViewHolder ignores viewType.
     */
    @Override
    public int getItemViewType(int position) {
        Post post = posts.get(position);
        return 1;
    }

    /**
     * An exception while binding is only printed, so the row keeps whatever a previous bind left
     * in it.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        try {
            Post post = posts.get(position);
            bindPost(post, (ChallengeFeedViewHolder) holder, position);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * The layout is inflated with the parent's context, but the holder gets the adapter's context,
     * which its click handlers use.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.challenge_details_recycler_cell, parent, false);
        return new ChallengeFeedViewHolder(v, context, fragmentManager, challenge);

    }

    /**
     * Because holders are reused, every view and listener is set on each bind. Both branches for
     * the profile, the label and the approval badge reset their views. It also makes this holder
     * the adapter's viewHolder.
     */
    private void bindPost(final Post post, final ChallengeFeedViewHolder holder, final int position) {
        viewHolder = holder;
        holder.post = post;

        holder.userName.setTag(position);
        holder.timestamp.setTag(position);
        holder.description.setTag(position);

        final UserProfile userProfile = post.getUserProfile();

        // With a null profile, the name and picture fall back to defaults and have no click
        // listeners.
        if (userProfile != null) {
            if (userProfile.getName() != null && !userProfile.getName().isEmpty()) {
                holder.userName.setText(AppUtils.capitalizeFirst(userProfile.getName()));
            } else {
                holder.userName.setText(R.string.unknown_str);
            }

            String imageUrl = userProfile.getProfilePicture();

            // Loading into the same ImageView cancels any earlier Glide request for it, so a
            // reused row doesn't end up with the previous author's picture. The placeholder and
            // the error image are both the default profile drawable.
            Glide
                    .with(context)
                    .load(imageUrl)
                    .apply(new RequestOptions()
                            .placeholder(R.drawable.profile)
                            .centerCrop()
                            .error(R.drawable.profile)
                            .centerCrop())
                    .into(holder.userImage);

            holder.userName.setOnClickListener(new View.OnClickListener() {
                                                   @Override
                                                   public void onClick(View view) {
                                                       Intent intent = new Intent(context, ProfileActivity.class);
                                                       intent.putExtra("is_coach", userProfile.isCoach());
                                                       intent.putExtra("profile_id", userProfile.getUserId());
                                                       intent.putExtra("profile_name", userProfile.getUserName());
                                                       context.startActivity(intent);

                                                   }
                                               }
            );
            holder.userImage.setOnClickListener(new View.OnClickListener() {
                                                    @Override
                                                    public void onClick(View view) {
                                                        Intent intent = new Intent(context, ProfileActivity.class);
                                                        intent.putExtra("is_coach", userProfile.isCoach());
                                                        intent.putExtra("profile_id", userProfile.getUserId());
                                                        intent.putExtra("profile_name", userProfile.getUserName());
                                                        context.startActivity(intent);

                                                    }
                                                }
            );
        } else {
            holder.userName.setText(R.string.unknown_str);
            // Clearing the Glide target first stops an earlier load from overwriting the default
            // picture set next.
            Glide.with(context).clear(holder.userImage);
            holder.userImage.setImageResource(R.drawable.profile);
            holder.userName.setOnClickListener(null);
            holder.userImage.setOnClickListener(null);
        }


        holder.bindVideos(position);


        // A null creation time leaves the timestamp text from whatever this holder showed before.
        if (post.getCreatedAt() != null)
            holder.timestamp.setText(AppUtils.getRelativeTimeWithTimezone(post.getCreatedAt()));

        holder.likesImage.setChecked(post.getIsLiked() == 1);

        // The like runs only when the permission helper reports it was granted; a denial does
        // nothing.
        holder.likesImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                PermissionDialogHelper.INSTANCE.showDialog((AppCompatActivity) context, 0, new ResultCallback() {
                    @Override
                    public void onGranted(Integer val) {
                        likePost(holder, post, view);
                    }

                    @Override
                    public void onDenied(Integer val) {

                    }
                });
            }
        });

        // Shows the compact count here. After a like response, likePost writes the raw number into
        // this view until the row is rebound.
        holder.likesText.setText(AppUtils.formatCompactCount(post.getLikesCount()));
        holder.likesText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PermissionDialogHelper.INSTANCE.showDialog((AppCompatActivity) context, 0, new ResultCallback() {
                    @Override
                    public void onGranted(Integer val) {
                        holder.showLikesDialog(post, challenge);
                    }

                    @Override
                    public void onDenied(Integer val) {

                    }
                });
            }
        });

        holder.commentsText.setText(AppUtils.formatCompactCount(post.getCommentsCount()));
        holder.commentsText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PermissionDialogHelper.INSTANCE.showDialog((AppCompatActivity) context, 0, new ResultCallback() {
                    @Override
                    public void onGranted(Integer val) {
                        showComments(post, challenge);
                    }

                    @Override
                    public void onDenied(Integer val) {

                    }
                });
            }
        });

        holder.commentsImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PermissionDialogHelper.INSTANCE.showDialog((AppCompatActivity) context, 0, new ResultCallback() {
                    @Override
                    public void onGranted(Integer val) {
                        showComments(post, challenge);
                    }

                    @Override
                    public void onDenied(Integer val) {

                    }
                });
            }
        });

        holder.viewsText.setText(AppUtils.formatCompactCount(post.getViewCount()));

        holder.bindDescription();

        // The approval badge is shown to the post's author and to admins, where getIsAdmin returns
        // 1.
        if (isOwnPost(post) || FittrPreferences.getIsAdmin(context) == 1) {
            holder.bindApprovalStatus();
        } else
            holder.hideApprovalStatus();

        // Must come after holder.post is set, since it reads the holder's post.
        holder.bindLikesCount();

        if (!TextUtils.isEmpty(post.getPostLabel())) {
            holder.weekLabel.setVisibility(View.VISIBLE);
            holder.weekLabel.setText(post.getPostLabel());
        } else
            holder.weekLabel.setVisibility(View.GONE);

    }

    @Override
    public void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        if (holder instanceof ChallengeFeedViewHolder) {
            ((ChallengeFeedViewHolder) holder).onViewAttached();
        }
    }

    @Override
    public void onViewDetachedFromWindow(RecyclerView.ViewHolder holder) {
        super.onViewDetachedFromWindow(holder);
        if (holder instanceof ChallengeFeedViewHolder) {
            ((ChallengeFeedViewHolder) holder).onViewDetached();
        }
    }

    @Override
    public void onViewRecycled(RecyclerView.ViewHolder holder) {
        // Clears the holder before the superclass hook runs, so callbacks still pending for this
        // row find no post.
        if (holder instanceof ChallengeFeedViewHolder) {
            ((ChallengeFeedViewHolder) holder).onViewRecycled3();
        }
        super.onViewRecycled(holder);
    }

    /**
     * Calls the heart's onClick first so the icon reacts at once, then sends the like request. The
     * server's is_liked and likes_count overwrite the model. The row's views update only if this
     * holder still shows the same post object. A sticky LikeModifiedEvent lets subscribers that
     * register later still get the latest state.
     */
    final void likePost(RecyclerView.ViewHolder holder, final Post post, View view) {

        final ChallengeFeedViewHolder feedHolder = (ChallengeFeedViewHolder) holder;
        feedHolder.likesImage.onClick(view);

        // The request body is a JSON object with like_object "POST" and the post's id.
        HashMap<String, String> params = new HashMap<>();
        params.put("like_object", "POST");
        params.put("id", post.getId());
        JSONObject jsonRequest = new JSONObject(params);

        ApiClient.sendJsonRequest(context, 1, 1,
                "https://api.service.example/v8/client/like", jsonRequest, new ResponseListener() {

                    @Override
                    public void onResponse(int requestCode, JSONObject response) {
                        try {



                            // getInt throws JSONException when either key is missing. The catch
                            // below then skips every update, so nothing changes.
                            int isLiked = response.getInt("is_liked");
                            int likesCount = response.getInt("likes_count");


                            post.setLikesCount(likesCount);
                            post.setIsLiked(isLiked);


                            // Compares by identity, because the holder may have been rebound to
                            // another post while the request was in flight.
                            if (feedHolder.post == post) {
                                feedHolder.likesText.setText(String.valueOf(likesCount));
                                feedHolder.likesImage.setChecked(isLiked == 1);
                            }

                            LikeModifiedEvent likeModifiedEvent = new LikeModifiedEvent(post.getId(), likesCount, isLiked);
                            EventBus.getDefault().postSticky(likeModifiedEvent);

                            feedHolder.bindLikesCount();

                            HashMap<String, Object> map = new HashMap<>();
                            map.put("User_Id", FittrPreferences.getUserId(context));
                            map.put("Challenge_Id", challenge.getId());
                            map.put("Challenge_Name", challenge.getTitle());
                            map.put("Challenge_Start_Date", challenge.getStartDate());
                            map.put("Challenge_End_Date", challenge.getEndDate());
                            map.put("Post_Id", post.getId());
                            // A post with no user profile throws here. The catch swallows it, so
                            // the model and views are already updated but no analytics event is
                            // sent.
                            map.put("Post_Author_Id", post.getUserProfile().getUserId());
                            map.put("Is_Liked", isLiked);

                            AnalyticsTracker.trackEvent(context, "Challenges", "M_Challenge_Post_Liked", map);

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError2(int requestCode, JSONObject error) {
                    }

                    @Override
                    public void onArrayResponse(int requestCode, JSONArray response) {
                    }
                }, false);
    }

    /**
     * The menu for posts by other users. View journey is always wired. Award fitcoin is visible
     * only to admins, for posts not yet awarded and not their own. Award points keeps the layout's
     * own visibility. Each option closes the popup through the dialog field before acting.
     */
    private void showChallengePostPopup(View transparentView, final ChallengeFeedViewHolder holder, final Post post) {
        try {

            final AlertDialog.Builder builder = new AlertDialog.Builder(context);
            View popUp = ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.challenge_feeds_list_popup, (ViewGroup) transparentView.findViewById(R.id.challenge_feeds_list_popup));

            LinearLayout awardFitcoinLayout = popUp.findViewById(R.id.layout_award_fitcoin);
            LinearLayout awardPointLayout = popUp.findViewById(R.id.layout_award_point);
            LinearLayout viewJourneyLayout = popUp.findViewById(R.id.layout_view_journey);

            viewJourneyLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        Intent intent = UserChallengeJourneyActivity.newIntent(context, String.valueOf(GroupEnum.CHALLENGE.getValue()), challenge);

                        intent.putExtra("challenge_post", post);
                        context.startActivity(intent);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // Runs even when starting the activity failed, so the popup always closes.
                    dialog.dismiss();
                }
            });

            // Needs admin status (getIsAdmin equals 1) and a fitcoin flag of 0. An admin still
            // can't award their own post.
            if (FittrPreferences.getIsAdmin(context) == 1 && post.getIsFitcoinAwarded() == 0) {
                if (!FittrPreferences.getUserId(context).equals(post.getUserId()))
                    awardFitcoinLayout.setVisibility(View.VISIBLE);
                else
                    awardFitcoinLayout.setVisibility(View.GONE);
            } else
                awardFitcoinLayout.setVisibility(View.GONE);

            awardFitcoinLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                    awardFitcoin(post);
                }
            });

            awardPointLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                    awardPoints(post);
                }
            });

            final CustomFittrTextView cancelButton = (CustomFittrTextView) popUp.findViewById(R.id.cancel_button);
            cancelButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialog.dismiss();

                }
            });

            builder.setView(popUp);
            builder.setTitle("");
            builder.setPositiveButton("", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int arg1) {
                    dialog.dismiss();
                }
            });

            final AlertDialog alertDialog = builder.create();
            if (alertDialog.getWindow() != null) {
                // A ColorDrawable with color 0 has zero alpha, so the window draws no background
                // behind the inflated layout.
                alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
                alertDialog.show();
                // The field is assigned only when the dialog has a window, and that is also the
                // only case in which it is shown.
                dialog = alertDialog;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The menu for the viewer's own posts. Edit is offered unless the post is approved ("1"),
     * delete only when the challenge's allowPostDeletion is "1", and award fitcoin under the same
     * rule as the other popup. A null approval status throws, the outer catch prints it, and no
     * popup appears.
     */
    private void showOwnPostPopup(View transparentView, final RecyclerView.ViewHolder holder, final Post post) {
        try {

            final AlertDialog.Builder builder = new AlertDialog.Builder(context);
            View popUp = ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.journey_feeds_edit_popup, (ViewGroup) transparentView.findViewById(R.id.journey_feeds_edit_popup));

            LinearLayout editPostLayout = popUp.findViewById(R.id.layout_edit_post);
            LinearLayout deletePostLayout = popUp.findViewById(R.id.layout_delete_post);
            LinearLayout awardFitcoinLayout = popUp.findViewById(R.id.layout_award_fitcoin);

            TextView editPost = popUp.findViewById(R.id.edit_post);

            if (FittrPreferences.getIsAdmin(context) == 1 && post.getIsFitcoinAwarded() == 0) {
                if (!FittrPreferences.getUserId(context).equals(post.getUserId()))
                    awardFitcoinLayout.setVisibility(View.VISIBLE);
                else
                    awardFitcoinLayout.setVisibility(View.GONE);
            } else
                awardFitcoinLayout.setVisibility(View.GONE);

            if (!post.getIsApproved().equalsIgnoreCase("1"))
                editPostLayout.setVisibility(View.VISIBLE);
            else
                editPostLayout.setVisibility(View.GONE);

            if (challenge.getAllowPostDeletion().equals("1")) {
                deletePostLayout.setVisibility(View.VISIBLE);
            } else
                deletePostLayout.setVisibility(View.GONE);

            awardFitcoinLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                    awardFitcoin(post);
                }
            });

            editPostLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        Intent intent = CreateChallengePostActivity.createIntent(context, String.valueOf(GroupEnum.CHALLENGE.getValue()), challenge);
                        intent.putExtra("challenge_post", post);
                        context.startActivity(intent);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    dialog.dismiss();
                }
            });

            deletePostLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // This still refers to the adapter's dialog field, because the local
                    // AlertDialogHelper named dialog below shadows the field only from its
                    // declaration on.
                    dialog.dismiss();

                    AlertDialogHelper dialog = new AlertDialogHelper(context);
                    dialog.setTitle(AppResources.getString(R.string.delete_post));
                    dialog.setDescription(AppResources.getString(R.string.delete_post_confirmation_msg));
                    dialog.setPositiveButton(AppResources.getString(R.string.action_yes), new AlertDialogHelper.PositiveListener() {
                        @Override
                        public void onAction() {

                            // The id is parsed to an int before being put in the URL, so an id
                            // such as "0042" becomes 42.
                            String DELETE_POST = "https://api.service.example/v8/client/post/" + Integer.parseInt(post.getId());

                            ApiClient.sendJsonRequest(context, 1, 3, DELETE_POST, null, new ResponseListener() {
                                @Override
                                public void onResponse(int requestCode, JSONObject response) {

                                    // Removes the post by equals and refreshes the whole list once
                                    // the server confirms.
                                    posts.remove(post);
                                    notifyDataSetChanged();
                                }

                                @Override
                                public void onError2(int requestCode, JSONObject error) {

                                }

                                @Override
                                public void onArrayResponse(int requestCode, JSONArray response) {
                                }
                            }, true);
                            // Runs right after the request is sent, before any response, so the
                            // event is logged whether or not the delete succeeds.
                            trackVideoDeleted();

                        }
                    });
                    dialog.setNegativeButton(AppResources.getString(R.string.action_no), new AlertDialogHelper.NegativeListener() {
                        @Override
                        public void onAction() {

                        }
                    });

                    dialog.show();


                }

            });

            final CustomFittrTextView cancelButton = (CustomFittrTextView) popUp.findViewById(R.id.cancel_button);
            cancelButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialog.dismiss();

                }
            });

            builder.setView(popUp);
            builder.setTitle("");
            builder.setPositiveButton("", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int arg1) {
                    dialog.dismiss();
                }
            });

            builder.create();
            dialog = builder.create();


            final AlertDialog alertDialog2 = builder.create();
            if (alertDialog2.getWindow() != null) {
                alertDialog2.getWindow().setBackgroundDrawable(new ColorDrawable(0));
                alertDialog2.show();
                dialog = alertDialog2;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    /**
     * Prefers the post's own user id and falls back to the profile's. When both ids are empty, or
     * the post id is empty and there is no profile, it returns false.
     */
    private boolean isOwnPost(Post post) {
        if (post == null) return false;

        if (TextUtils.isEmpty(post.getUserId()) && (post.getUserProfile() == null || TextUtils.isEmpty(post.getUserProfile().getUserId())))
            return false;

        String currentUserId = FittrPreferences.getUserId(context);
        String postUserId = post.getUserId();

        // Falls back to the profile id when the post's own id is empty. For example, an empty post
        // id, a profile id of "77" and a current user id of "77" give true.
        if (TextUtils.isEmpty(postUserId))
            postUserId = post.getUserProfile().getUserId();

        return currentUserId.equals(postUserId);
    }


    /**
     * Logs only challenge fields; the deleted post's id isn't included.
     */
    private void trackVideoDeleted() {

        HashMap<String, Object> map = new HashMap<>();
        map.put("User_Id", FittrPreferences.getUserId(context));
        map.put("Challenge_Id", challenge.getId());
        map.put("Challenge_Name", challenge.getTitle());
        map.put("Challenge_Start_Date", challenge.getStartDate());
        map.put("Challenge_End_Date", challenge.getEndDate());

        AnalyticsTracker.trackEvent(context, "Challenges", "Challenge_Video_Deleted", map);

    }


    /**
     * The sheet opens after 500 ms. It is skipped when the fragmentManager.isStateSaved() check is true or a
     * sheet with the same tag is already added, which stops repeated taps from stacking sheets.
     */
    final void showComments(final Post post, Challenge challenge) {
        try {

            final LikesCommentsSheet likesCommentsSheet = LikesCommentsSheet.newChallengeInstance("PAGE_COMMENTS", post, challenge);

            Handler handler = new Handler();
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (!fragmentManager.isStateSaved() && fragmentManager.findFragmentByTag(LikesCommentsSheet.class.getSimpleName()) == null) {
                        likesCommentsSheet.show(fragmentManager, LikesCommentsSheet.class.getSimpleName());
                    }
                }
            }, 500);
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
    }

    /**
     * putExtra with a Post compiles only because Post is Serializable or Parcelable. Errors from
     * starting the activity are printed.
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
     * Does nothing when the challenge or its id is null.
     */
    private void awardPoints(Post post) {

        try {
            if (challenge != null && challenge.getId() != null) {
                Intent intent = new Intent(context, AwardPointsActivity.class);
                intent.putExtra("post", post);
                intent.putExtra("CHALLENGE_ID", challenge.getId());
                intent.putExtra("challenge", challenge);
                context.startActivity(intent);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Flips the shared mode and posts a CountHolder carrying the new value. Rows already bound
     * keep their MediaAdapter's old mode until they are rebound.
     */
    public void toggleViewMode() {
        if (viewMode == 4)
            viewMode = 0;
        else
            viewMode = 4;

        EventBus.getDefault().post(new CountHolder(viewMode));
    }

    public int getViewMode() {
        return viewMode;
    }

    public boolean isAutoPlayEnabled() {
        return autoPlayEnabled;
    }

    /**
     * Changes the shared flag and the mute state of the last-bound row's media adapter only.
     * Turning auto-play off unmutes that adapter, and turning it on mutes it. Other rows pick up
     * the flag when they are rebound.
     */
    public void toggleAutoPlay() {
        if (autoPlayEnabled) {
            autoPlayEnabled = false;
            viewHolder.videoAdapter.setPlayerMuted(false);
        } else {
            autoPlayEnabled = true;
            viewHolder.videoAdapter.setPlayerMuted(true);
        }
    }

    /**
     * A reload clears the list before appending. Neither this method nor setPosts calls a notify
     * method, so the caller has to refresh the RecyclerView.
     */
    public void addPosts(List<Post> posts, boolean isReload) {
        if (isReload)
            this.posts.clear();

        this.posts.addAll(posts);
    }

    public void setPosts(ArrayList<Post> posts) {
        this.posts = posts;
    }

    public void setChallenge(Challenge challenge) {
        this.challenge = challenge;
    }

    /**
     * Chooses the popup by ownership of the post at the given position. The holder passed on is
     * the adapter's last-bound viewHolder.
     */
    public void onPostMenuClick(View view, int position) {
        Post post = posts.get(position);

        if (isOwnPost(post)) {
            showOwnPostPopup(view, viewHolder, post);
        } else {
            showChallengePostPopup(view, viewHolder, post);
        }
    }

    public void onFilterText(String textFilter) {

    }

    /**
     * Finds the first post whose id matches, copies only its fitcoin flag, refreshes every row and
     * stops. The popups read this flag, so the award option disappears the next time a menu opens.
     */
    public void updatePostFitcoinStatus(Post updatedPost) {

        for (Post post : posts) {
            if (updatedPost.getId().equals(post.getId())) {
                post.setIsFitcoinAwarded(updatedPost.getIsFitcoinAwarded());
                notifyDataSetChanged();
                break;
            }
        }
    }
}
