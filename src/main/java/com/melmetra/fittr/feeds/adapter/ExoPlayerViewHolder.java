/*
 * Plays one feed video inside a Toro container. bind() stores the video Uri and loads the cover
 * image into the poster view. The container later calls initialize(), which builds an
 * ExoPlayerViewHelper from that Uri the first time and registers this holder for player events,
 * errors and volume changes. Player callbacks drive the views: buffering shows the loading panel,
 * the first frame or playback hides it and the poster, and an error puts a placeholder poster
 * back. Tapping the item toggles play and pause, and onCompleted() restarts from zero. While
 * attached to a window the holder listens on the default EventBus for CountHolder events that
 * change the resize mode.
 */
package com.melmetra.fittr.feeds.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.google.android.exoplayer2.ui.PlayerView;
import com.melmetra.fittr.FittrApplication;
import com.melmetra.fittr.R;
import com.melmetra.fittr.event.CountHolder;
import com.melmetra.fittr.feeds.models.VideoUrl;

import im.ene.toro.widget.Container;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.jetbrains.annotations.NotNull;

/**
 * This class will be used for all exoplayer for all videos
 * Itll contain video and some layouts and controls related to it
 */
public class ExoPlayerViewHolder extends MediaItemViewHolder implements
        im.ene.toro.ToroPlayer, View.OnClickListener, im.ene.toro.ToroPlayer.OnErrorListener, im.ene.toro.ToroPlayer.EventListener, im.ene.toro.ToroPlayer.OnVolumeChangeListener {

    /**
     * Parsed from VideoUrl.getVideo() in bind(). It is read only when initialize() creates the
     * player, so a later bind does not change a player that already exists.
     */
    Uri videoUri;
   /**
    * Container from the latest initialize() call, kept so that onCompleted() can re-initialize the
    * player in the same parent.
    */
   private Container container;
   private VideoUrl videoUrl;
    /**
     * Created lazily in initialize() and set back to null in release(), so every use must check for null.
     */
    im.ene.toro.exoplayer.ExoPlayerViewHelper player;
     /**
      * When true, play() starts at volume 0. Otherwise it plays at full volume 1.
      */
     boolean autoPlay=false;
    private OnMediaClickListener listener = null;
    PlayerView playerView;
    ImageView posterView,volumeButton;
    RelativeLayout loadingPanel;
    ImageView playButton;
    /**
     * Applied to the PlayerView on every onPlaying(). A CountHolder event can override it only
     * until playback next starts.
     */
    private int resizeMode;

    public ExoPlayerViewHolder(View itemView, boolean autoPlay, int resizeMode) {
        super(itemView);
        playerView = itemView.findViewById(R.id.player);
        posterView = itemView.findViewById(R.id.poster_view);
        volumeButton = itemView.findViewById(R.id.volume_button);
        loadingPanel = itemView.findViewById(R.id.loading_panel);
        playButton = itemView.findViewById(R.id.play_btn);
        // Hidden from the start. onVolumeChanged() still updates its icon.
        volumeButton.setVisibility(View.GONE);
        this.autoPlay = autoPlay;
        this.resizeMode = resizeMode;
    }

    public void setListener(OnMediaClickListener listener) {
        this.listener = listener;
    }

    /**
     * Has no effect while player is null or player.isPlaying() is false.
     */
    public void setMuted(boolean mute) {
        if (player != null && player.isPlaying()) {
            if (mute) {
                player.setVolume(0f);
            } else {
                player.setVolume(1f);
            }
        }
    }

    @Override
    public void onError(Exception e) {
        // Replaces any cover image that bind() loaded and shows the poster again over the player.
        posterView.setImageResource(R.drawable.default_placeholder);
        posterView.setVisibility(View.VISIBLE);
    }

    @Override
    public void play() {
        if (player != null) {
            player.play();
            // Volume is set again on every play(), so a volume chosen earlier through setMuted()
            // is overwritten. With autoPlay true, every resume starts silent.
            player.setVolume(autoPlay ? 0f : 1f);
        }
    }

    @Override
    public void onCompleted() {
        // Reuses the container saved by initialize(), so initialize() must have run first.
        if (player != null) {
            im.ene.toro.media.PlaybackInfo extras = player.getLatestPlaybackInfo();
            // Setting the position to 0 makes the re-initialized player loop from the start
            // instead of resuming at the end of the video.
            extras.setResumePosition(0L);
            player.initialize(container, extras);
            player.play();
        }
    }

    @NotNull
    @Override
    public View getPlayerView() {
        return this.playerView;
    }

    @Override
    public boolean wantsToPlay() {
        // The item asks to play only while its visible offset in the parent is at least 0.85, so
        // 0.9 returns true and 0.8 returns false.
        return im.ene.toro.ToroUtil.visibleAreaOffset(this, this.itemView.getParent()) >= 0.85D;
    }

    @Override
    public int getPlayerOrder() {
        // The container orders players by adapter position.
        return this.getAdapterPosition();
    }

    @Override
    public void onBuffering() {
        loadingPanel.setVisibility(View.VISIBLE);
    }

    @Override
    public void onClick(View v) {
        // Only clicks on the whole item view are handled. bind() registers this listener on
        // itemView.
        if (v == itemView) {
            if (player != null) {
                // The play button is visible exactly while a tap has left the video paused.
                if (player.isPlaying()) {
                    player.pause();
                    playButton.setVisibility(View.VISIBLE);
                } else {
                    player.play();
                    playButton.setVisibility(View.GONE);
                }

                if (listener != null) {
                    // The listener is told after the toggle, and only when a player exists.
                    listener.onMediaClick(getAdapterPosition(), posterView);
                }
            }
        }
    }

    @Subscribe(sticky = false, threadMode = ThreadMode.MAIN)
    public void onEventMessage(CountHolder event) {
        // The event's limit is used directly as a PlayerView resize mode.
        playerView.setResizeMode(event.getLimit());
    }

    @Override
    public void onFirstFrameRendered() {
        loadingPanel.setVisibility(View.GONE);
    }

    @Override
    public boolean isPlaying() {
        return player != null && player.isPlaying();
    }

    @Override
    public void pause() {
        if (player != null) {
            player.pause();
        }
    }

    @Override
    public void onVolumeChanged(@NotNull im.ene.toro.media.VolumeInfo volume) {
        // Only a volume of exactly 0 shows the mute icon. Any other volume shows the full-volume
        // icon.
        if (volume.getVolume() == 0) {
            volumeButton.setImageResource(R.drawable.ic_mute);
        } else {
            volumeButton.setImageResource(R.drawable.ic_full_vol);
        }
    }

    /**
     * Dropping the reference makes the next initialize() call build a fresh player.
     */
    @Override
    public void release() {
        if (player != null) {
            // The listener is removed before release so the released helper stops calling back
            // into this holder.
            player.removePlayerEventListener(this);
            player.release();
            player = null;
        }
    }

    @Override
    public void onPaused() {

    }

    @Override
    public void onPlaying() {
        loadingPanel.setVisibility(View.GONE);
        posterView.setVisibility(View.GONE);
        // Reapplies the constructor's resize mode, undoing any mode set by a CountHolder event.
        playerView.setResizeMode(resizeMode);
    }

    @NotNull
    @Override
    public String toString() {

        return "ExoPlayer{" + this.hashCode() + " " + this.getAdapterPosition() + "}";
    }

    @NotNull
    @Override
    public im.ene.toro.media.PlaybackInfo getCurrentPlaybackInfo() {
        // Without a player, returns a fresh default PlaybackInfo so the container never receives
        // null.
        return player != null ? player.getLatestPlaybackInfo() : new im.ene.toro.media.PlaybackInfo();
    }

    @Override
    public void initialize(@NotNull Container parent, @NotNull im.ene.toro.media.PlaybackInfo extras) {
        // The player is built once, from the videoUri current at that moment, so bind must run
        // before the first initialize(). Callbacks are attached only at creation, but the container updates
        // on every call.
        if (player == null) {
            player = new im.ene.toro.exoplayer.ExoPlayerViewHelper(this, videoUri, null, FittrApplication.getInstance().getPlayerCreator());
            player.addPlayerEventListener(this);
            player.addErrorListener(this);
            player.addOnVolumeChangeListener(this);
        }
        this.container = parent;
        player.initialize(parent, extras);
    }

    /** Method to bind view with data */
    @SuppressLint("WrongConstant")
    @Override
    public void bind(Context context, int position, Object objectToShow) {
        if (objectToShow instanceof VideoUrl) {
            videoUrl = (VideoUrl)objectToShow;
            String videoUrlStr = videoUrl.getVideo();
            String videoCoverStr = videoUrl.getCoverImage();
            videoUri= Uri.parse(videoUrlStr);
            com.bumptech.glide.Glide.with(context).load(videoUrl.getCoverImage())
                    .into(posterView);
        }
        // Every bind resets the item's views, even when the object is not a VideoUrl: the loading
        // panel is hidden, the poster is shown and the controller is hidden.
        loadingPanel.setVisibility(View.GONE);
        // The poster stays visible until onPlaying() hides it.
        posterView.setVisibility(View.VISIBLE);
        playerView.hideController();
        itemView.setOnClickListener(this);
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Registration happens on attach and is undone on detach. The adapter forwards these
        // calls, so the holder only receives events while it is on screen.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        EventBus.getDefault().unregister(this);
    }
}
