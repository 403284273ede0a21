// Stand-in for the YouTube Android Player API (com.google.android.youtube.player). Playback is done by the
// YouTube app's service, which is not on this device: the player here keeps the requested video and reports
// it loaded, and shows nothing.
package com.google.android.youtube.player;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class YouTubePlayerView extends FrameLayout implements YouTubePlayer.Provider {
    public YouTubePlayerView(Context context) {
        this(context, null);
    }

    public YouTubePlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void initialize(String developerKey, YouTubePlayer.OnInitializedListener listener) {
        if (developerKey == null || developerKey.isEmpty()) {
            post(() -> listener.onInitializationFailure(this, YouTubeInitializationResult.INTERNAL_ERROR));
        } else {
            post(() -> listener.onInitializationSuccess(this, new Player(), false));
        }
    }

    private final class Player implements YouTubePlayer {
        private PlayerStateChangeListener stateListener;
        private String videoId;

        @Override
        public void loadVideo(String id) {
            videoId = id;
            post(() -> {
                if (stateListener != null) {
                    stateListener.onLoading();
                    stateListener.onLoaded(videoId);
                }
            });
        }

        @Override
        public void setPlayerStyle(PlayerStyle style) {
        }

        @Override
        public void setShowFullscreenButton(boolean show) {
        }

        @Override
        public void setPlayerStateChangeListener(PlayerStateChangeListener listener) {
            stateListener = listener;
        }
    }
}
