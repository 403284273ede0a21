/*
 * Binds a list of posts into grid cells. Each cell shows a thumbnail image or a video poster, the
 * author's avatar, a media-count badge and a like count, and a tap opens a detail screen. In
 * discover mode a tap serializes the whole list to JSON and stores it in Realm under a fixed
 * identifier, then opens the list activity at the tapped position; otherwise it opens a
 * single-post detail screen. Each holder is also a Toro player: binding only records the video
 * Uri, and the Toro Container drives initialize, play, pause and release. Mute state is shared
 * between holders through the static FeedsRecyclerViewAdapter.sFirstLoad flag and an EventBus
 * VolumeChangeEvent, with holders registered while attached to the window.
 */
package com.melmetra.fittr.feeds.adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.signature.ObjectKey;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.gson.Gson;
import com.melmetra.fittr.FittrApplication;
import com.melmetra.fittr.R;
import com.melmetra.fittr.createpost.model.Group;
import com.melmetra.fittr.createpost.model.GroupEnum;
import com.melmetra.fittr.feeds.activity.FeedsDetailsListActivity;
import com.melmetra.fittr.feeds.details.FeedDetailsActivity;
import com.melmetra.fittr.feeds.models.Post;
import com.melmetra.fittr.feeds.models.UserProfile;
import com.melmetra.fittr.feeds.models.VideoUrl;
import com.melmetra.fittr.feeds.models.challenge.Challenge;
import com.melmetra.fittr.profile.model.LocalResponseModel;
import com.melmetra.fittr.profile.model.profilefeeds.Posts;

import im.ene.toro.widget.Container;
import io.realm.Realm;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Simple adapter to display Posts on Feeds Screen.
 */
public class FeedGridAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {


    /**
     * Backing list for the grid; it is also the list serialized on a discover tap, so its order
     * must match the positions handed to the details list.
     */
    private ArrayList<Post> posts = new ArrayList<>();
    private Context context;
    private boolean discoverFeed = false;
    private boolean showPostLabel = false;
    /**
     * Forwarded unchanged to FeedsDetailsListActivity on a discover tap; empty by default.
     */
    private String sourceTag="";
    /**
     * Only read to choose the transformation "after" image; when null, cells fall back to the
     * post's first image URL.
     */
    private Group group;
    private Challenge challenge;

    /**
     * One timestamp for the whole adapter, so the 1000 ms debounce covers taps on any cell, not
     * just the same one.
     */
    private long lastClickTime=0;

    /**
     * discoverFeed fixes the tap behaviour for the adapter's lifetime: store-and-open-list when
     * true, single post detail when false.
     */
    public FeedGridAdapter(Context mContext, boolean discoverFeed) {

        context = mContext;
        this.discoverFeed = discoverFeed;
    }

    /**
     * Appends after an optional clear and rebinds every cell with a full notify; the list passed
     * in is copied element by element, not kept.
     */
    public void addPosts(List<Post> postList, boolean clearOld) {
        if (clearOld) posts.clear();
        posts.addAll(postList);
        notifyDataSetChanged();
    }

    public void clearPosts() {
        posts.clear();
        notifyDataSetChanged();
    }

    public void setSourceTag(String sourceTag)
    {
        this.sourceTag=sourceTag;
    }

    @Override
    public int getItemCount() {
        return posts.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {

        Post aPost = posts.get(position);
        FeedGridViewHolder viewholder = ((FeedGridViewHolder) viewHolder);

        // A recycled holder may carry a previous post's Uri and player; clearing the Uri makes
        // wantsToPlay false until a video is set, and release() drops the old player so
        // initialize() builds one for the new Uri.
        viewholder.loadingPanel.setVisibility(View.GONE);
        viewholder.videoUri = null;
        viewholder.release();
        if (showPostLabel && aPost.getPostLabel()!=null && !aPost.getPostLabel().equalsIgnoreCase("")) {
            viewholder.challengeWeekText.setVisibility(View.VISIBLE);
            viewholder.challengeWeekText.setText(aPost.getPostLabel());
        } else {
            viewholder.challengeWeekText.setVisibility(View.GONE);
        }
        viewholder.gridContainer.setOnClickListener(v -> {

            // Example: last accepted tap at 5000 ms; a tap at 5600 is dropped (600 < 1000), and a
            // tap at 6100 is accepted and becomes the new lastClickTime.
            if (SystemClock.elapsedRealtime() - lastClickTime < 1000){
                return;
            }
            lastClickTime = SystemClock.elapsedRealtime();

            if (discoverFeed) {

                // The entire list is stored, not just the tapped post, so the details list can
                // page through every post from the given position.
                Posts allPosts = new Posts();
                allPosts.setPosts(posts);

                Gson gson = new Gson();
                String parsedPosts = gson.toJson(allPosts);
                // The same identifier is reused on every tap, so copyToRealmOrUpdate replaces the
                // previous snapshot instead of adding another.
                LocalResponseModel localResponseModel = new LocalResponseModel("discover_to_feed_list_data_identifier", "discover_to_feed_list_data_identifier", parsedPosts, new Date());

                Realm realm = Realm.getDefaultInstance();
                // Realm rejects a nested executeTransaction, so when a transaction is already open
                // on this thread the object is written directly into it.
                if (realm.isInTransaction()) {
                    realm.copyToRealmOrUpdate(localResponseModel);
                } else {
                    realm.executeTransaction(realm1 -> realm1.copyToRealmOrUpdate(localResponseModel));
                }
                // Closes the instance taken from getDefaultInstance above; the write has already
                // finished at this point.
                realm.close();

                // position indexes into the list just stored, which is why the snapshot has to be
                // saved before the activity starts.
                Intent intent = FeedsDetailsListActivity.newIntent(context, position, sourceTag);
                context.startActivity(intent);

            } else {

                Intent intent = FeedDetailsActivity.createChallengeIntent(context, aPost.getId(), aPost.getGroupId(), challenge);
                context.startActivity(intent);
            }
        });

        UserProfile user = aPost.getUserProfile();
        // The avatar is requested only when a non-empty URL exists.
        if (user != null && !TextUtils.isEmpty(user.getProfilePicture())) {
            // The URL is used as the cache signature, so a changed URL gets a new cache entry;
            // RGB_565 decoding uses less memory per pixel than ARGB_8888.
            Glide.with(context)
                    .load(user.getProfilePicture())
                    .diskCacheStrategy(DiskCacheStrategy.DATA)
                    .apply(new RequestOptions()
                            .centerCrop()
                            .placeholder(R.drawable.profile)
                            .error(R.drawable.profile)
                            .signature(new ObjectKey(user.getProfilePicture()))
                            .format(DecodeFormat.PREFER_RGB_565)
                    )
                    .thumbnail(0.f)
                    .into(viewholder.userImage);
        }

        // Only the first video is shown and playable; further videos are counted in the gallery
        // badge only.
        if (aPost.getVideoUrls() != null && !aPost.getVideoUrls().isEmpty()) {
            VideoUrl videoUrl = aPost.getVideoUrls().get(0);
            // INVISIBLE rather than GONE keeps the image's layout space, so the player and poster
            // take the same cell size.
            viewholder.feedImage.setVisibility(View.INVISIBLE);
            viewholder.videoIcon.setVisibility(View.VISIBLE);
            viewholder.volumeButton.setVisibility(View.INVISIBLE);
            viewholder.playerView.setVisibility(View.VISIBLE);
            viewholder.posterView.setVisibility(View.VISIBLE);
            // The player is built later from this Uri in initialize(), not here.
            viewholder.videoUri = Uri.parse(videoUrl.getVideo());
            Glide.with(context)
                    .load(videoUrl.getCoverImage())
                    .diskCacheStrategy(DiskCacheStrategy.DATA)
                    .apply(new RequestOptions()
                            .placeholder(R.drawable.feed_default_image)
                            .centerCrop()
                            .error(R.drawable.feed_default_image)
                            .centerCrop()
                            .signature(new ObjectKey(videoUrl.getCoverImage()))
                            .format(DecodeFormat.PREFER_RGB_565)
                    )
                    .thumbnail(0.f)
                    .into(viewholder.posterView);


            viewholder.posterView.setVisibility(View.VISIBLE);
            viewholder.playerView.hideController();
            // Volume taps go to the holder's own onClick, which handles the volume_button id.
            viewholder.volumeButton.setOnClickListener(viewholder);

        } else {
            viewholder.feedImage.setVisibility(View.VISIBLE);
            viewholder.videoIcon.setVisibility(View.INVISIBLE);
            viewholder.playerView.setVisibility(View.INVISIBLE);
            viewholder.volumeButton.setVisibility(View.INVISIBLE);
            viewholder.posterView.setVisibility(View.INVISIBLE);
            // Stays empty when there is nothing to show, and then no load is made.
            String imageUrl = "";
            // Transformation posts show the "after" image from their transformation data; other
            // posts show their first image URL when hasImage() reports one.
            if (group!=null && group.getGroupId()==GroupEnum.TRANSFORMATIONS.getValue()) {
                if (aPost.getTransformationData()!=null) {
                    imageUrl = aPost.getTransformationData().getAfterImageUrl();
                }
            } else if (aPost.hasImage()) {
                imageUrl = aPost.getImageUrls().get(0);
            }
            if (!TextUtils.isEmpty(imageUrl)) {
                Glide.with(context)
                        .load(imageUrl)
                        .diskCacheStrategy(DiskCacheStrategy.DATA)
                        .apply(new RequestOptions()
                                .placeholder(R.drawable.feed_default_image)
                                .centerCrop()
                                .error(R.drawable.feed_default_image)
                                .centerCrop()
                                .signature(new ObjectKey(imageUrl))
                                .format(DecodeFormat.PREFER_RGB_565)
                        )
                        .thumbnail(0.f)
                        .into(viewholder.feedImage);
            }
            // Overrides the INVISIBLE set above, so image cells do not reserve space for the video
            // icon.
            viewholder.videoIcon.setVisibility(View.GONE);
        }

        // Images and videos are added together. Example: 3 images + 1 video gives "4"; 8 + 3 gives
        // 11, shown as "9+"; a single item hides the badge.
        int totalMediaCount = 0;

        if (aPost.getImageUrls() != null) totalMediaCount = totalMediaCount + aPost.getImageUrls().size();
        if (aPost.getVideoUrls() != null) totalMediaCount = totalMediaCount + aPost.getVideoUrls().size();

        if (totalMediaCount > 1) {
            viewholder.galleryLayout.setVisibility(View.VISIBLE);
            String countLabel = (totalMediaCount > 9) ? "9+" : String.valueOf(totalMediaCount);
            viewholder.mediaCountText.setText(countLabel);
        } else {
            viewholder.galleryLayout.setVisibility(View.GONE);
        }

        // Zero (or any non-positive count) hides the likes row entirely.
        int totalLikes = aPost.getLikesCount();

        if (totalLikes > 0) {
            viewholder.likesLayout.setVisibility(View.VISIBLE);
            viewholder.likesText.setText(String.valueOf(totalLikes));
        } else {
            viewholder.likesLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int type) {
        View view = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.feeds_grid_item, viewGroup, false);
        return new FeedGridViewHolder(view);
    }

    //Grid view Image Holder
    private static class FeedGridViewHolder extends RecyclerView.ViewHolder implements im.ene.toro.ToroPlayer, View.OnClickListener, im.ene.toro.ToroPlayer.OnErrorListener, im.ene.toro.ToroPlayer.EventListener, im.ene.toro.ToroPlayer.OnVolumeChangeListener {
        private RelativeLayout gridContainer;
        private ImageView feedImage;
        private ImageView userImage;
        private LinearLayout likesLayout;
        private TextView likesText;
        private ImageView videoIcon;
        private RelativeLayout galleryLayout;
        private TextView mediaCountText;
        private Container container;
        @Nullable
        im.ene.toro.exoplayer.ExoPlayerViewHelper player;
        ImageView posterView;
        Uri videoUri;
        PlayerView playerView;
        ImageView volumeButton;
        private RelativeLayout loadingPanel;
        private TextView challengeWeekText;

        private FeedGridViewHolder(View view) {
            super(view);
            gridContainer = view.findViewById(R.id.feed_grid_container);
            feedImage = view.findViewById(R.id.feed_image);
            userImage = view.findViewById(R.id.user_image);
            likesLayout = view.findViewById(R.id.likes_layout);
            likesText = view.findViewById(R.id.likes_text);
            videoIcon = view.findViewById(R.id.video_icon);
            galleryLayout = view.findViewById(R.id.gallery_layout);
            mediaCountText = view.findViewById(R.id.media_count);
            playerView = view.findViewById(R.id.player);
            posterView = view.findViewById(R.id.poster_view);
            volumeButton = view.findViewById(R.id.volume_button);
            loadingPanel = view.findViewById(R.id.loading_panel);
            // The starting icon follows the shared flag, where true means muted.
            volumeButton.setImageResource(FeedsRecyclerViewAdapter.sFirstLoad ? R.drawable.ic_mute : R.drawable.ic_full_vol);
            challengeWeekText = view.findViewById(R.id.tv_challenge_week);
        }

        @Override
        public void pause() {
            if (player != null) player.pause();
        }

        @Override
        public void play() {
            if (player != null) {
                try {
                    player.play();
                    player.setVolume(0.f);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        @Override
        public void onCompleted() {
            if (player != null) {
                im.ene.toro.media.PlaybackInfo playbackInfo = player.getLatestPlaybackInfo();
                playbackInfo.setResumePosition(0L);
                player.initialize(container, playbackInfo);
                player.play();
            }
        }

        /**
         * Only a cell with a video, and only every third cell (positions 0, 3, 6, ...), qualifies,
         * and only when the value computed against the parent reaches 0.85.
         */
        @Override
        public boolean wantsToPlay() {
            return videoUri != null && getAdapterPosition() % 3 == 0
                    && im.ene.toro.ToroUtil.visibleAreaOffset(this, itemView.getParent()) >= 0.85;
        }

        @Override
        public void onBuffering() {
            loadingPanel.setVisibility(View.VISIBLE);
        }

        @Override
        public void onFirstFrameRendered() {
            loadingPanel.setVisibility(View.GONE);
        }

        @Override
        public void onVolumeChanged(@NonNull im.ene.toro.media.VolumeInfo volumeState) {
            if (volumeState.getVolume() == 0.f) {
                volumeButton.setImageResource(R.drawable.ic_mute);
            } else {
                volumeButton.setImageResource(R.drawable.ic_full_vol);
            }
        }

        @Override
        public void onPlaying() {
            loadingPanel.setVisibility(View.GONE);
            posterView.setVisibility(View.GONE);
        }

        @Override
        public void onPaused() {
        }

        @Override
        public boolean isPlaying() {
            return player != null && player.isPlaying();
        }

        @Override
        public void initialize(Container container, @NonNull im.ene.toro.media.PlaybackInfo playerState) {
            if (player == null) {
                player = new im.ene.toro.exoplayer.ExoPlayerViewHelper(this, videoUri, null, FittrApplication.getInstance().getExoCreator());
                player.addPlayerEventListener(this);
                player.addErrorListener(this);
                player.addOnVolumeChangeListener(this);
            }

            // Stored so onCompleted() can pass the same container again.
            this.container = container; // keep Container reference, used again in f()
            player.initialize(container, playerState);
        }

        @Override
        public im.ene.toro.media.PlaybackInfo getCurrentPlaybackInfo() {
            return player != null ? player.getLatestPlaybackInfo()
                    : new im.ene.toro.media.PlaybackInfo();
        }

        @Nullable
        @Override
        public View getPlayerView() {
            return playerView;
        }

        @Override
        public int getPlayerOrder() {
            return getAdapterPosition();
        }

        @Override
        public void onError(Exception error) {
            posterView.setImageResource(R.drawable.default_placeholder);
            posterView.setVisibility(View.VISIBLE);
        }

        @Override
        public void onClick(View v) {

            if (v == itemView) {
                if (player != null) {
                    if (isPlaying()) {
                        pause();
                    } else {
                        play();
                    }
                }
            } else if (v.getId() == R.id.volume_button) {
                // Volume toggles only while isPlaying() reports true for the player.
                if (player != null && player.isPlaying()) {
                    if (player.getVolume() == 0) {
                        player.setVolume(1.f);
                    } else {
                        player.setVolume(0.f);
                    }
                    // The flag records the new mute state for every cell. Example: volume 0 is set
                    // to 1, so the flag becomes false.
                    FeedsRecyclerViewAdapter.sFirstLoad = player.getVolume() == 0;
                    //notify
                    EventBus.getDefault().post(new VolumeChangeEvent());
                }

            }
        }

        @Subscribe(threadMode = ThreadMode.MAIN)
        public void onEvent(VolumeChangeEvent event) {
            volumeButton.setImageResource(FeedsRecyclerViewAdapter.sFirstLoad ? R.drawable.ic_mute : R.drawable.ic_full_vol);
            if (player != null) {
                player.setVolume(FeedsRecyclerViewAdapter.sFirstLoad ? 0.f : 1.f);
            }
        }

        void registerEventBus() {
            // EventBus allows one registration per subscriber, so this call is paired with the
            // attach callback and unregister with detach.
            EventBus.getDefault().register(this);
        }

        void unregisterEventBus() {
            EventBus.getDefault().unregister(this);
        }

        @Override
        public void release() {
            if (player != null) {
                player.removePlayerEventListener(this);
                player.release();
                // Nulled so later calls become no-ops and the next initialize() builds a fresh player.
                player = null;
            }
        }

        @Override
        public String toString() {
            return "ExoPlayer{" +
                    hashCode() + " " + getAdapterPosition() +
                    "}";
        }
    }

    @Override
    public void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        if (holder instanceof FeedGridAdapter.FeedGridViewHolder) {
            ((FeedGridAdapter.FeedGridViewHolder) holder).registerEventBus();
        }
    }

    @Override
    public void onViewDetachedFromWindow(RecyclerView.ViewHolder holder) {
        super.onViewDetachedFromWindow(holder);

        if (holder instanceof FeedGridAdapter.FeedGridViewHolder) {
            ((FeedGridAdapter.FeedGridViewHolder) holder).unregisterEventBus();
        }
    }
}
