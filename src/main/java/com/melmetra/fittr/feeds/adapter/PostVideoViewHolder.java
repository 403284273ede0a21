/*
 * Plays one feed video inline through Toro's ExoPlayerViewHelper, showing a poster and a blurred
 * cover until frames render. bind stores the video URI and loads both images. Toro then calls
 * initialize, which builds the helper from that URI and registers this holder for player, error
 * and volume events. Toro also calls play, pause and release as the item scrolls.
 * FeedsRecyclerViewAdapter.sFirstLoad acts as a shared mute flag: a volume tap flips it and posts
 * VolumeChangeEvent, and every holder attached to the window applies the new volume and icon.
 */
package com.melmetra.fittr.feeds.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.melmetra.fittr.FittrApplication;
import com.melmetra.fittr.R;
import com.melmetra.fittr.databinding.ExoPlayerNestedHolderBinding;
import com.melmetra.fittr.feeds.models.VideoUrl;

import im.ene.toro.widget.Container;

import im.ene.toro.ToroPlayer;
import im.ene.toro.exoplayer.ExoPlayerViewHelper;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.jetbrains.annotations.NotNull;

public final class PostVideoViewHolder extends MediaItemViewHolder implements ToroPlayer, View.OnClickListener,
        ToroPlayer.OnErrorListener,
        ToroPlayer.EventListener,
        ToroPlayer.OnVolumeChangeListener {

    private final ExoPlayerNestedHolderBinding binding;
    private ExoPlayerViewHelper player;
    private Container container;
    private Uri videoUri;
    private OnMediaClickListener clickListener;
    /**
     * Read only in the constructor; after that, mute state goes through the shared flag.
     */
    private boolean muted;


    public PostVideoViewHolder(ExoPlayerNestedHolderBinding exoPlayerNestedHolderBinding) {
        super(exoPlayerNestedHolderBinding.getRoot());
        binding = exoPlayerNestedHolderBinding;
        // A new holder starts with the icon for the current feed-wide mute state.
        muted = FeedsRecyclerViewAdapter.sFirstLoad;
        binding.volumeButton.setVisibility(View.VISIBLE);
        binding.volumeButton.setImageResource(muted ? R.drawable.ic_mute : R.drawable.ic_full_vol);

    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Registering on attach and unregistering on detach limits volume events to holders that
        // are attached to the window.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        EventBus.getDefault()
                .unregister(this);
    }

    public final void setClickListener(OnMediaClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void onError(@NotNull Exception error) {
        // After a playback error, the placeholder is shown in place of the cover.
        binding.posterView.setImageResource(R.drawable.default_placeholder);
        binding.posterView.setVisibility(View.VISIBLE);
    }

    @Override
    public void play() {

        // Does nothing until initialize has built the helper. Volume is 0 when the shared flag is
        // set and 1 otherwise, so each video starts in the feed-wide mute state.
        if (player != null) {
            player.play();
            player.setVolume(FeedsRecyclerViewAdapter.sFirstLoad ? 0 : 1);
        }

    }

    @Override
    public void onCompleted() {
        // Restarts the clip from the start when it ends, which makes it loop. It reuses the
        // container stored by the last initialize call.
        if (player != null) {
            // The info object from getLatestPlaybackInfo() is changed with setResumePosition(0) and handed back before play() runs.
            im.ene.toro.media.PlaybackInfo playbackInfo = player.getLatestPlaybackInfo();
            playbackInfo.setResumePosition(0);
            player.initialize(container,
                    playbackInfo);
            player.play();
        }
    }

    @Override
    public View getPlayerView() {
        return binding.player;
    }

    @Override
    public boolean wantsToPlay() {
        // Always asks to play; Toro decides which player actually plays.
        return true;
    }

    @Override
    public int getPlayerOrder() {
        // Players are ordered by adapter position, which is NO_POSITION (-1) while the holder is
        // not bound to a position.
        return getAdapterPosition();
    }

    @Override
    public void onBuffering() {
        binding.loadingPanel.setVisibility(View.VISIBLE);
    }

    @Override
    public void onClick(@NotNull View view) {

        // A tap on the row opens the full-screen viewer, with the poster as the transition view. A
        // tap on the volume button toggles sound.
        if (view == itemView) {

            if (clickListener != null) {
                clickListener.onMediaClick(getAdapterPosition(), binding.posterView);
            }

        } else if (view.getId() == R.id.volume_button) {

            if (player != null) {
                // The click is ignored unless player.isPlaying() is true.
                if (player.isPlaying()) {
                    // For example, at volume 0 this sets volume 1 and clears the flag, and every
                    // attached holder then switches to volume 1 and the full-volume icon.
                    if (player.getVolume() == 0f) {
                        player.setVolume(1f);
                    } else {
                        player.setVolume(0f);
                    }
                    // Stored after the toggle, so the flag is true exactly when getVolume() now reads 0.
                    FeedsRecyclerViewAdapter.sFirstLoad = player.getVolume() == 0.0f;
                    // This holder is attached, so it receives the event too and updates its own
                    // icon through onEvent.
                    EventBus.getDefault().post(new VolumeChangeEvent());

                }
            }

        }
    }

    /**
     * Runs on the main thread because it touches views.
     */
    @Subscribe(sticky = false, threadMode = ThreadMode.MAIN)
    public final void onEvent(@NotNull VolumeChangeEvent event) {
        binding.volumeButton.setImageResource(FeedsRecyclerViewAdapter.sFirstLoad ? R.drawable.ic_mute : R.drawable.ic_full_vol);
        if (player != null) {
            player.setVolume(FeedsRecyclerViewAdapter.sFirstLoad ? 0 : 1);
        }
    }

    @Override
    public void onFirstFrameRendered() {
        binding.loadingPanel.setVisibility(View.GONE);

    }

    @Override
    public boolean isPlaying() {
        // Returns false before initialize and after release.
        return player != null && player.isPlaying();
    }


    @Override
    public void pause() {
        if (player != null) {
            player.pause();
        }

    }

    @Override
    public void onVolumeChanged(@NotNull im.ene.toro.media.VolumeInfo volumeInfo) {
        // The icon follows the player's own volume reports, using the same rule as onEvent.
        if (volumeInfo.getVolume() == 0) {
            binding.volumeButton.setImageResource(R.drawable.ic_mute);
        } else {
            binding.volumeButton.setImageResource(R.drawable.ic_full_vol);
        }
    }

    @Override
    public void onPaused() {

    }

    /**
     * Detaches this holder before release(). Clearing the field makes the next initialize() build a new instance.
     */
    @Override
    public void release() {
        // A second call, or a call made before initialize, does nothing.
        if (player != null) {

            player.removePlayerEventListener(this);
            player.release();
            player = null;
        }

    }

    @Override
    public void onPlaying() {
        binding.loadingPanel.setVisibility(View.GONE);
        // The poster stays hidden while playing; the next bind shows it again.
        binding.posterView.setVisibility(View.GONE);

    }

    @NotNull
    @Override
    public String toString() {
        return "ExoPlayer{" + hashCode() + " " + getAdapterPosition() + "}";
    }

    @NonNull
    @Override
    public im.ene.toro.media.PlaybackInfo getCurrentPlaybackInfo() {
        // Before initialize or after release, a new PlaybackInfo is returned, so playback starts
        // from its defaults.
        return player != null ? player.getLatestPlaybackInfo() : new im.ene.toro.media.PlaybackInfo();
    }

    @Override
    public void initialize(@NotNull Container container, @NotNull im.ene.toro.media.PlaybackInfo playbackInfo) {
        // The helper is built once until release. Later calls reuse it and only re-initialize it
        // with the new container and playback info.
        if (player == null) {
            Uri uri = videoUri;
            assert uri != null;
            // Players come from the creator shared by FittrApplication.
            ExoPlayerViewHelper helper = new ExoPlayerViewHelper(this, uri,
                    null,
                    FittrApplication.getInstance().getPlayerCreator());
            player = helper;
            if (player != null) {
                helper.addPlayerEventListener(
                        this);
            }
            if (player != null) {
                player.addErrorListener(
                        this);
            }
            if (player != null) {
                player.addOnVolumeChangeListener(
                        this);
            }

        }

        // Stored so that onCompleted can re-initialize the player into the same container.
        this.container = container;
        assert player != null;
        player.initialize(
                container,
                playbackInfo);

    }

    @Override
    public void bind(
            @NotNull Context context,
            int position,
            @NotNull Object objectToShow) {

        // Other object types skip image loading and leave videoUri as it was, but still reset the
        // views and listeners below.
        if (objectToShow instanceof VideoUrl) {
            VideoUrl videoUrl = ((VideoUrl) objectToShow);
            videoUri = Uri.parse(videoUrl.getVideo());
            // The poster is fit-centered and decoded as RGB_565, which uses 2 bytes per pixel
            // instead of ARGB_8888's 4. Only source data is cached on disk, and feed_default_image
            // is shown on error.
            Glide.with(context)
                    .load(videoUrl.getCoverImage())
                    .apply((new RequestOptions())
                            .diskCacheStrategy(DiskCacheStrategy.DATA)
                            .error(R.drawable.feed_default_image).fitCenter()
                            .format(DecodeFormat.PREFER_RGB_565))
                    .thumbnail(0f)
                    .into(binding.posterView);


            // The cover is center-cropped to fill the view and then blurred with radius 25 and
            // sampling 3.
            MultiTransformation<Bitmap> mTransformations = new MultiTransformation<Bitmap>(new com.bumptech.glide.load.resource.bitmap.CenterCrop(),
                    new jp.wasabeef.glide.transformations.BlurTransformation(25, 3));

            Glide.with(context).load(videoUrl.getCoverImage()).
                    apply(RequestOptions.bitmapTransform(mTransformations).diskCacheStrategy(DiskCacheStrategy.DATA))
                    .thumbnail(0f).into(binding.coverImage);
        }

        // Resets a recycled row: poster shown, loading panel hidden and controller hidden, until
        // onPlaying hides the poster.
        binding.loadingPanel.setVisibility(View.GONE);
        binding.posterView.setVisibility(View.VISIBLE);
        binding.player.hideController();
        // Listeners are set on every bind, so clicks always reach this holder's onClick.
        itemView.setOnClickListener(this);
        binding.volumeButton.setOnClickListener(this);


    }
}
