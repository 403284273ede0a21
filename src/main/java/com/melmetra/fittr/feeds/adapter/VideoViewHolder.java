/*
 * Plays one feed video inside a Toro Container, which calls initialize, play, pause and release on
 * this holder. The holder drives an ExoPlayerViewHelper that is created lazily on the first
 * initialize. bind must run first, because it sets the media URI, the VideoUrl used by analytics,
 * and the start timer for buffering. Mute state is shared through the static
 * FeedsRecyclerViewAdapter.sFirstLoad flag: a volume toggle writes it and posts a
 * VolumeChangeEvent on EventBus, and every attached holder applies it to its icon and player.
 * Player callbacks switch the loading panel and poster, and buffer, pause, resume and close events
 * are logged to analytics.
 */
package com.melmetra.fittr.feeds.adapter;

import android.content.Context;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.bumptech.glide.Glide;
import com.google.android.exoplayer2.ui.PlayerView;
import com.melmetra.fittr.FittrApplication;
import com.melmetra.fittr.R;
import com.melmetra.fittr.feeds.models.VideoUrl;
import com.melmetra.fittr.network.LoadingTimerRegistry;
import com.melmetra.fittr.utils.AnalyticsEvents;
import com.melmetra.fittr.utils.AnalyticsTracker;
import com.melmetra.fittr.volley.models.LoadingTimer;

import im.ene.toro.ToroPlayer;
import im.ene.toro.ToroUtil;
import im.ene.toro.exoplayer.ExoPlayerViewHelper;
import im.ene.toro.media.PlaybackInfo;
import im.ene.toro.media.VolumeInfo;
import im.ene.toro.widget.Container;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * ViewHolder that plays a video. It also runs a full cycle
 * of an {@link ExoPlayerViewHelper}.
 */
public class VideoViewHolder extends MediaItemViewHolder implements ToroPlayer, View.OnClickListener, ToroPlayer.OnErrorListener, ToroPlayer.EventListener,
    ToroPlayer.OnVolumeChangeListener{
  /**
   * Read only when the helper is created, so a new URI reaches playback only after release has
   * cleared the helper.
   */
  Uri mediaUri;
  /**
   * Null before the first initialize and again after release.
   */
  ExoPlayerViewHelper player;
  /**
   * Kept from initialize so onCompleted can reinitialize the player in the same container.
   */
  private Container container;
  ImageView volumeButton;
  PlayerView playerView;
  ImageView posterView;
  RelativeLayout loadingPanel;
  /**
   * Shared timer store fetched in bind; bind and onPaused add entries that onPlaying reads back by
   * the video URL key.
   */
  private LoadingTimerRegistry playbackTimers;

  private VideoUrl videoUrl;

  public VideoViewHolder(View itemView) {
    super(itemView);
    playerView = itemView.findViewById(R.id.player);
    posterView = itemView.findViewById(R.id.poster_view);
    volumeButton = itemView.findViewById(R.id.volume_button);
    loadingPanel = itemView.findViewById(R.id.loading_panel);
    // sFirstLoad true means muted, so the icon starts out matching the shared state.
    volumeButton.setImageResource(FeedsRecyclerViewAdapter.sFirstLoad
        ? R.drawable.ic_mute : R.drawable.ic_full_vol);
  }

  @Override public void play() {
    if (player != null) {
      player.play();
      // Volume is reapplied on every play so each video that starts follows the shared mute state.
      player.setVolume(FeedsRecyclerViewAdapter.sFirstLoad ? 0 : 1);
    }
  }

  @Override public void pause() {
    if (player != null) {
      player.pause();
    }
  }

  @Override public void onCompleted() {
    if (player != null) {
      // Rewinding to 0 and reinitializing restarts the video when it ends, so it loops.
      PlaybackInfo playerVolume = player.getLatestPlaybackInfo();
      playerVolume.setResumePosition(0);
      player.initialize(container, playerVolume);
      player.play();
    }
  }

  @Override public boolean wantsToPlay() {
    // Toro plays this item only when at least 85% of its area is visible in the parent.
    return ToroUtil.visibleAreaOffset(this, itemView.getParent()) >= .85;
  }

  @Override public boolean isPlaying() {
    return player != null && player.isPlaying();
  }

  @Override public void initialize(Container container, PlaybackInfo playerState) {
    // Listeners are attached only when the helper is created; later calls only pass new playback
    // state to it.
    if (player == null) {
      player = new ExoPlayerViewHelper(this, mediaUri, null,
          FittrApplication.getInstance().getExoCreator());
      player.addPlayerEventListener(this);
      player.addErrorListener(this);
      player.addOnVolumeChangeListener(this);
    }
    this.container = container;
    player.initialize(container, playerState);
  }

  @Override public void onPaused() {
    // This timer is keyed by the video URL plus "onPaused"; onPlaying() reads that same key to log
    // Pause_Duration.
    playbackTimers.getTimers().add(new LoadingTimer(videoUrl.getVideo()+"onPaused",System.currentTimeMillis()));
    // The pause is logged with the position reached, the URL and the video's duration, but only
    // when the player view has a context.
    if (playerView != null && playerView.getContext()!=null) {
      HashMap hashMap = new HashMap<>();
      hashMap.put("Paused_Position",player.getLatestPlaybackInfo().getResumePosition());
      hashMap.put("Media_Url",videoUrl.getVideo());
      hashMap.put("Video_Duration",videoUrl.getDuration());
      AnalyticsTracker.logEventWithParams(playerView.getContext(),AnalyticsEvents.videoPlayer,AnalyticsEvents.videoPause,hashMap);
    }
  }

  @Override public void release() {
    if (player != null) {
      if (playerView != null && playerView.getContext()!=null){
        HashMap hashMap = new HashMap<>();
        // Analytics read player.getLatestPlaybackInfo() here, so they must come before the player is nulled below.
        hashMap.put("Playing_Duration",player.getLatestPlaybackInfo().getResumePosition());
        hashMap.put("Media_Url",videoUrl.getVideo());
        hashMap.put("Video_Duration",videoUrl.getDuration());
        AnalyticsTracker.logEventWithParams(playerView.getContext(),AnalyticsEvents.videoPlayer,AnalyticsEvents.videoClosed,hashMap);
      }
      // Clearing the field makes the next initialize build a new helper with the current mediaUri
      // and attach its listeners again.
      player.removePlayerEventListener(this);
      player.release();
      player = null;
    }
  }

  @Override public View getPlayerView() {
    return playerView;
  }

  @Override
  public void onClick(View view) {
    // A tap on the item toggles volume only while player.isPlaying() is true; the volume button also
    // toggles it otherwise.
    if (view == itemView) {
      if (player != null) {
        if (player.isPlaying()) {
          if (player.getVolume() == 0) {
            player.setVolume(1);
          } else {
            player.setVolume(0);
          }

          // sFirstLoad becomes true exactly when the new volume is 0, and the event makes every
          // registered holder apply that state.
          FeedsRecyclerViewAdapter.sFirstLoad = player.getVolume() == 0;
          EventBus.getDefault().post(new VolumeChangeEvent());
        }
      }
    } else if (view.getId() == R.id.volume_button) {
      if (player != null) {
        if (player.isPlaying()) {
          if (player.getVolume() == 0) {
            player.setVolume(1);
          } else {
            player.setVolume(0);
          }
          FeedsRecyclerViewAdapter.sFirstLoad = player.getVolume() == 0;
          EventBus.getDefault().post(new VolumeChangeEvent());
        }else if(!player.isPlaying()){
          if (player.getVolume() == 0) {
            player.setVolume(1);
          } else {
            player.setVolume(0);
          }
          FeedsRecyclerViewAdapter.sFirstLoad = player.getVolume() == 0;
          EventBus.getDefault().post(new VolumeChangeEvent());
          player.pause();
        }
      }
    }

  }

  /**
   * Runs on the main thread for each posted VolumeChangeEvent while the holder is registered,
   * syncing the icon and volume to sFirstLoad.
   */
  @Subscribe(sticky = false, threadMode = ThreadMode.MAIN)
  public void onEvent(VolumeChangeEvent event) {
    volumeButton.setImageResource(FeedsRecyclerViewAdapter.sFirstLoad
        ? R.drawable.ic_mute : R.drawable.ic_full_vol);

    if (player != null) {
      player.setVolume(FeedsRecyclerViewAdapter.sFirstLoad ? 0 : 1);
    }
  }

  @Override
  public void onVolumeChanged(VolumeInfo volume) {
    // Sets the icon from the volume the player reports, not from sFirstLoad.
    if (volume.getVolume() == 0) {
      volumeButton.setImageResource(R.drawable.ic_mute);
    } else {
      volumeButton.setImageResource(R.drawable.ic_full_vol);
    }
  }

  @Override
  public void onBuffering() {
    // Shown while the player buffers; hidden again by the first rendered frame or by onPlaying.
    loadingPanel.setVisibility(View.VISIBLE);
  }

  @Override
  public void onFirstFrameRendered() {
    loadingPanel.setVisibility(View.GONE);
  }

  @Override
  public void onError(Exception e) {
    // On error, the poster is reset to the default placeholder and shown over the player.
    posterView.setImageResource(R.drawable.default_placeholder);
    posterView.setVisibility(View.VISIBLE);
  }

  @Override
  public void onPlaying() {
    loadingPanel.setVisibility(View.GONE);
    posterView.setVisibility(View.GONE);
    // Reads two timers: the one added in bind under the video URL gives Buffer_Duration, and the
    // one added in onPaused() gives Pause_Duration. A zero result logs nothing.
    if (playbackTimers!=null) {
      long bufferDuration = playbackTimers.takeElapsedTime(videoUrl.getVideo());
      if (bufferDuration!=0) {
        if (playerView!=null && playerView.getContext()!=null) {
          HashMap hashMap = new HashMap<>();
          hashMap.put("Buffer_Duration",bufferDuration);
          hashMap.put("Media_Url",videoUrl.getVideo());
          hashMap.put("Video_Duration",videoUrl.getDuration());
          AnalyticsTracker.logEventWithParams(playerView.getContext(),AnalyticsEvents.videoPlayer,AnalyticsEvents.videoInit,hashMap);
        }
      }
      long pauseDuration =playbackTimers.takeElapsedTime(videoUrl.getVideo()+"onPaused");
      if (pauseDuration!=0) {
        if (playerView!=null && playerView.getContext()!=null) {
          HashMap hashMap = new HashMap<>();
          hashMap.put("Pause_Duration",pauseDuration);
          hashMap.put("Media_Url",videoUrl.getVideo());
          hashMap.put("Video_Duration",videoUrl.getDuration());
          AnalyticsTracker.logEventWithParams(playerView.getContext(),AnalyticsEvents.videoPlayer,AnalyticsEvents.videoResume,hashMap);
        }
      }
    }

  }

  @Override public String toString() {
    return "ExoPlayer{" + hashCode() + " " + getAdapterPosition() + "}";
  }

  @Override
  public PlaybackInfo getCurrentPlaybackInfo() {
    // Without a player, a new PlaybackInfo with default values is returned.
    return player != null ? player.getLatestPlaybackInfo() : new PlaybackInfo();
  }

  @Override
  public int getPlayerOrder() {
    // Toro orders candidate players by adapter position.
    return getAdapterPosition();
  }

  @Override
  public void onAttachedToWindow() {
    super.onAttachedToWindow();
    // Registration is paired with unregistering on detach, so only attached holders receive volume
    // events.
    EventBus.getDefault().register(this);
  }

  @Override
  public void onDetachedFromWindow() {
    super.onDetachedFromWindow();
    EventBus.getDefault().unregister(this);
  }

  @Override
  public void bind(Context context, int position, Object objectToshow) {
    // Only a VideoUrl sets the URI and the analytics data, and loads its cover image into the
    // poster.
    if (objectToshow instanceof VideoUrl) {
      VideoUrl item = (VideoUrl) objectToshow;
      videoUrl = (VideoUrl) objectToshow;
      mediaUri = Uri.parse(item.getVideo());
      Glide.with(context).load(item.getCoverImage()).into(posterView);
    }
    loadingPanel.setVisibility(View.GONE);
    // The poster stays visible until onPlaying() hides it.
    posterView.setVisibility(View.VISIBLE);
    // The playback controls start hidden on each bind.
    playerView.hideController();

    // The item and the volume button share onClick, which tells them apart by the view passed in.
    itemView.setOnClickListener(this);
    volumeButton.setOnClickListener(this);
    playbackTimers = LoadingTimerRegistry.getInstance(context);
    // onPlaying() reads this timer by the same URL key for Buffer_Duration.
    playbackTimers.getTimers().add(new LoadingTimer(videoUrl.getVideo(),System.currentTimeMillis()));

  }

}
