// Stand-in for Toro (im.ene.toro), the library that plays videos in RecyclerView items: an item that can play.
package im.ene.toro;

import android.view.View;

import androidx.annotation.NonNull;

import im.ene.toro.media.PlaybackInfo;
import im.ene.toro.media.VolumeInfo;
import im.ene.toro.widget.Container;

/**
 * A playable item's contract: its view, playback state, lifecycle calls, order and listener
 * interfaces.
 */
public interface ToroPlayer {
    @NonNull
    View getPlayerView();

    @NonNull
    PlaybackInfo getCurrentPlaybackInfo();

    void initialize(@NonNull Container container, @NonNull PlaybackInfo playbackInfo);

    void play();

    void pause();

    boolean isPlaying();

    void release();

    boolean wantsToPlay();

    int getPlayerOrder();

    interface EventListener {
        void onFirstFrameRendered();

        void onBuffering();

        void onPlaying();

        void onPaused();

        void onCompleted();
    }

    interface OnErrorListener {
        void onError(Exception error);
    }

    interface OnVolumeChangeListener {
        void onVolumeChanged(@NonNull VolumeInfo volumeInfo);
    }
}
