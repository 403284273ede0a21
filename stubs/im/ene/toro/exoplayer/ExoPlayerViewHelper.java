// Stand-in for Toro (im.ene.toro), the library that plays videos in RecyclerView items: drives one ExoPlayer for a ToroPlayer whose player view is an ExoPlayer PlayerView: creates it on
// initialize (resuming from the PlaybackInfo), plays, pauses, reports state, volume and errors to listeners.
package im.ene.toro.exoplayer;

import android.net.Uri;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.ui.PlayerView;

import java.util.concurrent.CopyOnWriteArraySet;

import im.ene.toro.ToroPlayer;
import im.ene.toro.media.PlaybackInfo;
import im.ene.toro.media.VolumeInfo;
import im.ene.toro.widget.Container;

public class ExoPlayerViewHelper {
    private final ToroPlayer toroPlayer;
    private final Uri uri;
    private final String fileExt;
    private final ExoCreator creator;
    private final CopyOnWriteArraySet<ToroPlayer.EventListener> eventListeners = new CopyOnWriteArraySet<>();
    private final CopyOnWriteArraySet<ToroPlayer.OnErrorListener> errorListeners = new CopyOnWriteArraySet<>();
    private final CopyOnWriteArraySet<ToroPlayer.OnVolumeChangeListener> volumeListeners = new CopyOnWriteArraySet<>();
    private SimpleExoPlayer player;
    private PlaybackInfo playbackInfo = new PlaybackInfo();
    private float volume = 1f;

    public ExoPlayerViewHelper(@NonNull ToroPlayer toroPlayer, @NonNull Uri uri, @Nullable String fileExt, @NonNull ExoCreator creator) {
        this.toroPlayer = toroPlayer;
        this.uri = uri;
        this.fileExt = fileExt;
        this.creator = creator;
    }

    public void addPlayerEventListener(@NonNull ToroPlayer.EventListener listener) {
        eventListeners.add(listener);
    }

    public void removePlayerEventListener(@Nullable ToroPlayer.EventListener listener) {
        eventListeners.remove(listener);
    }

    public void addErrorListener(@NonNull ToroPlayer.OnErrorListener listener) {
        errorListeners.add(listener);
    }

    public void addOnVolumeChangeListener(@NonNull ToroPlayer.OnVolumeChangeListener listener) {
        volumeListeners.add(listener);
    }

    public void initialize(@NonNull Container container, @Nullable PlaybackInfo info) {
        if (info != null) playbackInfo = info;
        if (player == null) {
            player = creator.createPlayer();
            player.addListener(new Player.Listener() {
                @Override
                public void onPlaybackStateChanged(int state) {
                    for (ToroPlayer.EventListener l : eventListeners) {
                        if (state == Player.STATE_BUFFERING) l.onBuffering();
                        else if (state == Player.STATE_ENDED) l.onCompleted();
                    }
                }

                @Override
                public void onIsPlayingChanged(boolean isPlaying) {
                    for (ToroPlayer.EventListener l : eventListeners) {
                        if (isPlaying) l.onPlaying(); else l.onPaused();
                    }
                }

                @Override
                public void onRenderedFirstFrame() {
                    for (ToroPlayer.EventListener l : eventListeners) l.onFirstFrameRendered();
                }

                @Override
                public void onPlayerError(ExoPlaybackException error) {
                    for (ToroPlayer.OnErrorListener l : errorListeners) l.onError(error);
                }
            });
            player.setMediaSource(creator.createMediaSource(uri, fileExt));
            player.setVolume(volume);
            player.prepare();
        }
        View view = toroPlayer.getPlayerView();
        if (view instanceof PlayerView) ((PlayerView) view).setPlayer(player);
        if (playbackInfo.getResumeWindow() != PlaybackInfo.INDEX_UNSET && playbackInfo.getResumePosition() != PlaybackInfo.TIME_UNSET) {
            player.seekTo(playbackInfo.getResumeWindow(), playbackInfo.getResumePosition());
        } else if (playbackInfo.getResumePosition() != PlaybackInfo.TIME_UNSET) {
            player.seekTo(playbackInfo.getResumePosition());
        }
    }

    public void play() {
        if (player != null) player.setPlayWhenReady(true);
    }

    public void pause() {
        if (player != null) player.setPlayWhenReady(false);
    }

    public boolean isPlaying() {
        return player != null && player.getPlayWhenReady();
    }

    @NonNull
    public PlaybackInfo getLatestPlaybackInfo() {
        if (player != null) {
            playbackInfo.setResumeWindow(player.getCurrentWindowIndex());
            playbackInfo.setResumePosition(Math.max(0, player.getCurrentPosition()));
        }
        return playbackInfo;
    }

    public void setVolume(float value) {
        volume = value;
        if (player != null) player.setVolume(value);
        VolumeInfo info = new VolumeInfo(value == 0f, value);
        for (ToroPlayer.OnVolumeChangeListener l : volumeListeners) l.onVolumeChanged(info);
    }

    public float getVolume() {
        return volume;
    }

    public void release() {
        View view = toroPlayer.getPlayerView();
        if (view instanceof PlayerView) ((PlayerView) view).setPlayer(null);
        if (player != null) {
            getLatestPlaybackInfo();
            // This stub releases the ExoPlayer outright, unlike Toro, where the player goes back
            // to a pool kept by ToroExo for reuse.
            player.release();
            player = null;
        }
        eventListeners.clear();
        errorListeners.clear();
        volumeListeners.clear();
    }
}
