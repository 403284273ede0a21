/*
 * Plays one local audio file at a time for chat list cells, tying a MediaPlayer to the play
 * button, seek bar and duration label the caller supplies. Callers give the path and button to
 * setup and the seek bar and label to their setters, then call play. Play creates the player and
 * attaches listeners; the prepared listener starts playback through startPlayback. While audio
 * plays, a Handler re-posts a runnable every second that advances currentSecond and shows it on
 * the seek bar and label. The seek listener, that runnable and the toggle logic share
 * currentSecond, playingPath and the view fields, and the window stays awake only while audio
 * plays.
 */
package com.misarel.utils;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Handler;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.misarel.DrawableResources;
import com.talvotra.utils.ChatUserTimeUtils;
import com.talvotra.utils.LogMessage;
import com.talvotra.utils.Utils;

import java.io.File;

public class AudioPlayerHelper {
    /**
     * Reads the first two colon-separated tokens as minutes and seconds, so "03:25" gives 3*60+25
     * = 205. Any further tokens are ignored, and a non-numeric token throws NumberFormatException.
     */
    private static int parseTimeToSeconds(String time) {

        String[] tokens = time.split(":");
        return Integer.parseInt(tokens[0]) * 60 + Integer.parseInt(tokens[1]);
    }

    /**
     * Unwraps ContextWrapper layers recursively until an Activity is found, so a wrapped context
     * still reaches the window. It returns null for null input or for a context with no Activity
     * at its base.
     */
    private static Activity getActivity(Context context) {
        if (context == null) {
            return null;
        } else if (context instanceof Activity) {
            return (Activity) context;
        } else if (context instanceof ContextWrapper) {
            return getActivity(((ContextWrapper) context).getBaseContext());
        }

        return null;
    }

    private final Context mContext;
    private String mediaPath;
    private MediaPlayer mediaPlayer;
    /**
     * -1 means no list position is playing; stop sets it back to this value.
     */
    private int playingPosition = -1;
    /**
     * Path the current player was started for. The empty string set by stop means nothing is
     * playing, so the equalsIgnoreCase checks against mediaPath fail.
     */
    private String playingPath = "";
    private SeekBar seekBar;
    private TextView durationText;
    private Handler handler;
    /**
     * Position in whole seconds, the same unit as the seek bar, whose max is set from the duration
     * in seconds.
     */
    private int currentSecond;
    /**
     * Millisecond position saved on pause and restored on resume.
     */
    private int pausedPosition;
    private ImageView playButton;
    /**
     * Button of the cell that started last, turned back to the play icon when another playback
     * starts.
     */
    private ImageView lastplayButton;
    private boolean isSendImage;
    private boolean outgoing;
    /**
     * Latest progress reported by the seek bar; it is applied only when the user releases the
     * thumb.
     */
    private int seekProgress;
    private final SeekBar.OnSeekBarChangeListener seekListener = new SeekBar.OnSeekBarChangeListener() {
        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

            seekProgress = progress;
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {

        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {


            // Seek bar units are seconds, so the seek multiplies by 1000 to get MediaPlayer
            // milliseconds: progress 42 seeks to 42000 ms.
            currentSecond = seekProgress;

            if (mediaPlayer != null) {
                mediaPlayer.seekTo((int) (currentSecond * 1000L));
                durationText.setText(new ChatUserTimeUtils().getFormattedTime(currentSecond));

            }

            seekBar.setProgress(currentSecond);
            // Moves one second past the seek target, the same way the updater shows the current
            // second and then increments it.
            currentSecond++;


        }
    };

    /**
     * Holds the once-per-second progress runnable. Each get on a thread returns the same instance,
     * which lets removeCallbacks cancel what post scheduled.
     */
    private final ThreadLocal<Runnable> progressUpdater = new ThreadLocal<Runnable>() {
        @Override
        protected Runnable initialValue() {

            return () -> updateProgress();
        }

        // Shows currentSecond, then advances it unless it has reached the file length read back
        // through MediaMessageHelper.getMediaDuration. It reschedules itself one second later and
        // keeps running until removeCallbacks is called. With a duration of "00:05" and
        // currentSecond at 5, the counter stays at 5 while the reposting goes on.
        private void updateProgress() {

            seekBar.setProgress(currentSecond);
            durationText.setText(new ChatUserTimeUtils().getFormattedTime(currentSecond));
            String duration = new MediaMessageHelper().getMediaDuration(mContext, mediaPath);
            int secondsDuration = parseTimeToSeconds(duration);
            if (currentSecond < secondsDuration) {
                currentSecond = currentSecond + 1;
            }

            handler.postDelayed(progressUpdater.get(), 1000);


        }
    };

    public AudioPlayerHelper(Context context) {
        this.mContext = context;
    }

    @SuppressLint({"NewApi", "ClickableViewAccessibility"})
    private void togglePlayback(boolean isSend) {
        // Three cases, keyed on whether the player is playing and whether it was started for the
        // current mediaPath: pause the same file, resume the same file, or tear down a player that
        // belongs to another file.
        if (mediaPlayer.isPlaying() && playingPath.equalsIgnoreCase(mediaPath)) {
            // Saved so the resume branch can seek back to it.
            pausedPosition = mediaPlayer.getCurrentPosition();
            mediaPlayer.pause();
            if (isSend) {
                playButton.setImageResource(DrawableResources.ic_baseline_play_arrow_24);
            } else {
                playButton.setImageResource(DrawableResources.ic_baseline_play_arrow_24);
            }
            handler.removeCallbacks(progressUpdater.get());
            setKeepScreenOn(false);
        } else if ((!mediaPlayer.isPlaying()) && playingPath.equalsIgnoreCase(mediaPath)) {

            // Resuming posts the updater and restarts the player, then seeks to the saved position
            // and on to one second past it.
            handler.post(progressUpdater.get());
            mediaPlayer.start();
            setKeepScreenOn(true);
            mediaPlayer.seekTo(pausedPosition);
            mediaPlayer.seekTo((int) (mediaPlayer.getCurrentPosition() + 1000));
            if (isSend) {
                playButton.setImageResource(DrawableResources.ic_baseline_pause_24);
            } else {
                playButton.setImageResource(DrawableResources.ic_baseline_pause_24);
            }
        } else {
            // A different file was asked for, so the player is released and nulled; play then
            // creates a fresh one for mediaPath right after.
            mediaPlayer.reset();
            mediaPlayer.release();
            mediaPlayer = null;
            currentSecond = 0;
            handler.removeCallbacks(progressUpdater.get());
            setKeepScreenOn(false);
        }
    }

    /**
     * Runs from the prepared listener. It records mediaPath as the playing file and resets the
     * previous cell's button. It sets the seek bar max in whole seconds, so a 95500 ms duration
     * gives a max of 95.
     */
    private void startPlayback(boolean override, MediaPlayer mediaPlayer) {
        playingPath = mediaPath;
        if (lastplayButton != null) {
            lastplayButton.setImageResource(DrawableResources.ic_baseline_play_arrow_24);
        }
        handler.post(progressUpdater.get());
        if (override) {
            playButton.setImageResource(DrawableResources.ic_baseline_pause_24);
        } else {
            playButton.setImageResource(DrawableResources.ic_baseline_pause_24);
        }
        // Keeps the display awake while playback runs; pause, stop and resetUi clear the flag.
        getActivity(mContext).getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        mediaPlayer.start();

        this.mediaPlayer.seekTo(this.mediaPlayer.getCurrentPosition());
        seekBar.setMax((int) (this.mediaPlayer.getDuration() / 1000L));
        // Remembered so the next startPlayback can switch this button back to the play icon.
        lastplayButton = playButton;
        currentSecond = 0;
        seekBar.setOnSeekBarChangeListener(seekListener);

    }


    private void setKeepScreenOn(boolean on) {
        Activity activity = getActivity(mContext);
        if (activity == null) {
            return;
        }
        if (on) {
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        } else {
            activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }
    }

    /**
     * On completion the cell goes back to its idle state through stop.
     */
    private void onPlaybackCompleted(MediaPlayer mediaPlayer) {
        mediaPlayer.release();
        stop();
    }

    private void attachListeners(final boolean isSend) {
        try {

            mediaPlayer.setOnPreparedListener(mediaPlayer -> AudioPlayerHelper.this.startPlayback(isSend, mediaPlayer));
            mediaPlayer.setOnCompletionListener(mediaPlayer -> onPlaybackCompleted(mediaPlayer));

        } catch (Exception e) {
            LogMessage.e(e);
        }
    }

    /**
     * Releases the player and clears the playing state, so the next play creates a new player. It
     * restores the play icon, zero progress and the file's total duration label. It uses
     * playButton, seekBar, durationText and handler without null checks, so all four must already
     * be set.
     */
    public void stop() {
        if (mediaPlayer != null) {
            mediaPlayer.release();
        }
        mediaPlayer = null;
        playingPath = "";
        lastplayButton = null;
        if (isSendImage) {
            playButton.setImageResource(DrawableResources.ic_baseline_play_arrow_24);
        } else {
            playButton.setImageResource(DrawableResources.ic_baseline_play_arrow_24);
        }
        seekBar.setProgress(0);
        handler.removeCallbacks(progressUpdater.get());
        currentSecond = 0;
        String duration = new MediaMessageHelper().getMediaDuration(mContext, mediaPath);
        durationText.setText(Utils.returnEmptyStringIfNull(duration));
        setPlayingPosition(-1);
        setKeepScreenOn(false);
    }

    public void setPlayingPosition(int playingPosition) {
        this.playingPosition = playingPosition;
    }

    /**
     * Must come before play, which reads mediaPath, and the toggle compares this path with
     * playingPath.
     */
    public void setup(String mediaPath, ImageView playButton, boolean isSendImage) {
        this.mediaPath = mediaPath;
        this.playButton = playButton;
        this.isSendImage = isSendImage;
    }

    public void setSeekBar(SeekBar seekBar) {
        this.seekBar = seekBar;
    }

    public void setDurationText(TextView durationText) {
        this.durationText = durationText;
    }

    public void setOutgoing(boolean outgoing) {
        this.outgoing = outgoing;
    }

    /*
    Resets the play button, duration, progress and player to their initial state
     */
    public void resetUi() {

        try {
            if (isSendImage) {
                playButton.setImageResource(DrawableResources.ic_baseline_play_arrow_24);
            } else {
                playButton.setImageResource(DrawableResources.ic_baseline_play_arrow_24);
            }

            String duration = new MediaMessageHelper().getMediaDuration(mContext, mediaPath);
            durationText.setText(Utils.returnEmptyStringIfNull(duration));

            // Clears every position counter so the next play starts from zero.
            pausedPosition = 0;
            currentSecond = 0;
            seekProgress = 0;
            if (seekBar != null) {
                seekBar.setProgress(0);
            }

            if (mediaPlayer != null) {
                mediaPlayer.reset();
                mediaPlayer.release();
                mediaPlayer = null;
                setKeepScreenOn(false);
            }

            // These checks let resetUi run before any play, when handler is still null.
            if (handler != null && progressUpdater.get() != null) {
                handler.removeCallbacks(progressUpdater.get());
            }

        } catch (Exception e) {
            LogMessage.e("Contus Fly", e);
        }

    }

    /**
     * Rebind the views of the cell whose audio is currently playing.
     *
     * @param sendImage Instance of ImageView
     * @param seekBar   Instance of SeekBar
     * @param textPlay  Instance of TextView
     * @param position  Position of cell
     * @param isSend    check whether it is outgoing or incoming
     */
    public void bindPlaying(ImageView sendImage, SeekBar seekBar, TextView textPlay, int position, boolean isSend) {

        try {
            if (mediaPlayer != null) {
                // Only the cell whose position matches playingPosition, and only while its player
                // is playing, takes over the shared view fields. Recycled views for other
                // positions are left alone.
                if (mediaPlayer.isPlaying() && position == playingPosition) {
                    playButton = sendImage;
                    this.seekBar = seekBar;
                    durationText = textPlay;
                    if (isSend) {
                        sendImage.setImageResource(DrawableResources.ic_baseline_pause_24);
                    } else {
                        sendImage.setImageResource(DrawableResources.ic_baseline_pause_24);
                    }

                    seekBar.setMax((int) (mediaPlayer.getDuration() / 1000L));
                    seekBar.setOnSeekBarChangeListener(seekListener);
                    // The updater is removed and then posted, so it runs once against the new
                    // views rather than twice.
                    if (handler != null && progressUpdater.get() != null) {
                        handler.removeCallbacks(progressUpdater.get());
                        handler.post(progressUpdater.get());
                    }
                }
            }
        } catch (Exception e) {
            LogMessage.e("Contus Fly", e);
        }

    }

    /**
     * Get the playing position of the audio.
     *
     * @return position
     */
    public int getPlayingPosition() {
        return playingPosition;
    }

    /**
     * Get mediaplayer instance
     *
     * @return # MediaPlayer
     */
    public MediaPlayer getMediaPlayer() {
        return mediaPlayer;
    }

    /**
     * If a player exists, it is toggled first. If no player exists after that, a new one is
     * created from mediaPath together with a new Handler. Listeners are attached on each call.
     */
    public void play(boolean isSend) {

        try {
            // An empty path does nothing; a null path throws, and the exception is logged.
            if (!mediaPath.isEmpty()) {
                setOutgoing(isSend);
                // The existence check gates only the toggle; the creation below runs either way.
                if (new File(mediaPath).exists()) {

                    if (mediaPlayer != null) {
                        togglePlayback(isSend);
                    }
                }

                // The player is null here on the first play, or after the toggle's third branch
                // released a player that belonged to another file.
                if (mediaPlayer == null) {
                    mediaPlayer = MediaPlayer.create(mContext, Uri.parse(mediaPath));
                    handler = new Handler();
                }


                attachListeners(isSend);

            }
        } catch (Exception e) {
            LogMessage.e("Contus Fly", e);
        }
    }

    /**
     * Needs an existing player. It does nothing when audio is not playing or the player belongs to
     * another path. The outgoing flag read below was stored by the last play.
     */
    public void pause() {
        if (mediaPlayer.isPlaying() && playingPath.equalsIgnoreCase(mediaPath)) {
            pausedPosition = mediaPlayer.getCurrentPosition();
            mediaPlayer.pause();
            if (outgoing) {
                playButton.setImageResource(DrawableResources.ic_baseline_play_arrow_24);
            } else {
                playButton.setImageResource(DrawableResources.ic_baseline_play_arrow_24);
            }
            handler.removeCallbacks(progressUpdater.get());
            setKeepScreenOn(false);
        }
    }
}
