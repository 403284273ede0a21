/*
 * Plays a video given by path, lets the user pick a start and end point on a range bar over a
 * thumbnail timeline, and saves that span as a new MP4 on a background task. The path comes from
 * the "VIDEO_PATH" extra. Once the player is prepared, its length in whole seconds seeds the
 * range, and each thumb move updates startSeconds, endSeconds, the playback seek bar's maximum and
 * the range label. The seek bar counts milliseconds from startSeconds and is kept in step by a
 * ticker posted every 100 ms while playing. Tapping upload starts the trim, and the trim listener
 * returns the output path as the activity result.
 */
package com.fxn.pix;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.media.MediaMetadataRetriever;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.VideoView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.fxn.utility.StorageUtils;
import com.fxn.utility.VideoTrimUtils;
import com.fxn.videotrimmer.BackgroundTasks;
import com.fxn.videotrimmer.CustomRangeSeekBar;
import com.fxn.videotrimmer.RangeListener;
import com.fxn.videotrimmer.TileView;
import com.fxn.videotrimmer.TrimListener;

import java.io.File;
import java.util.Date;
import java.util.Locale;

public class VideoTrimmerActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * Length of the video in whole seconds, cut down by integer division in onVideoPrepared, so a
     * 59,999 ms clip gives 59.
     */
    private int duration = 0;
    /**
     * Selected span in seconds, always endSeconds minus startSeconds; the seek bar's maximum is
     * this times 1000.
     */
    private int rangeLength = 0;
    /**
     * Range bounds in whole seconds from the start of the source; they are multiplied by 1000
     * wherever the player seeks or the trim is called.
     */
    private int startSeconds = 0;
    private int endSeconds = 0;
    private String videoPath;
    /**
     * Fixed once in onCreate, so every trim from this screen writes to the same file.
     */
    private String outputPath;
    private TextView uploadButton, cancelButton;
    private ProgressDialog progressDialog;
    private TileView timeLineView;
    private VideoView videoView;
    private ImageView playButton;
    private TextView lengthText;
    private TextView trimSecondsText;
    private SeekBar seekBar;
    private CustomRangeSeekBar timeLineBar;
    /**
     * Created while the activity is built on the main thread, so ticks posted here run on the UI
     * thread and may touch views.
     */
    private Handler handler = new Handler();
    /**
     * onTrimStarted is called directly from onClick before the background trim. onTrimFinished
     * dismisses the dialog it made, so it relies on that order, then returns the file's path under
     * "INTENT_VIDEO_FILE" with RESULT_OK.
     */
    TrimListener trimListener = new TrimListener() {

        @Override
        public void onTrimStarted() {
            progressDialog = new ProgressDialog(VideoTrimmerActivity.this);
            progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            progressDialog.setTitle("Saving....");
            progressDialog.setIndeterminate(true);
            // Not cancelable, so the user can't leave the spinner while the file is being written.
            progressDialog.setCancelable(false);
            progressDialog.show();
        }

        @Override
        public void onTrimFinished(Uri file) {
            progressDialog.dismiss();
            Bundle bundle = new Bundle();
            bundle.putString("INTENT_VIDEO_FILE", file.getPath());
            Intent intent = new Intent();
            intent.putExtras(bundle);
            setResult(Activity.RESULT_OK, intent);
            finish();
        }
    };
    /**
     * While progress is below the maximum, it sets the bar to the player position minus the range
     * start and posts itself again in 100 ms. For example, a start of 12 s and a position of
     * 15,400 ms give progress 3,400 and the label "00:03". At or past the end of the range it
     * rewinds to the start, pauses, zeroes the bar and label, and stops posting.
     */
    private Runnable progressTicker = new Runnable() {
        public void run() {
            if (seekBar.getProgress() >= seekBar.getMax()) {
                seekBar.setProgress(videoView.getCurrentPosition() - startSeconds * 1000);
                lengthText.setText("" + formatTime(seekBar.getProgress()));
                videoView.seekTo(startSeconds * 1000);
                videoView.pause();
                seekBar.setProgress(0);
                lengthText.setText("00:00");
                playButton.setBackgroundResource(android.R.drawable.ic_media_play);
            } else {
                seekBar.setProgress(videoView.getCurrentPosition() - startSeconds * 1000);
                lengthText.setText("" + formatTime(seekBar.getProgress()));
                handler.postDelayed(this, 100);
            }
        }
    };


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_image_crop);

        cancelButton = findViewById(R.id.txtVideoCancel);
        uploadButton = findViewById(R.id.txtVideoUpload);
        trimSecondsText = findViewById(R.id.txtVideoTrimSeconds);
        RelativeLayout llVideoView = findViewById(R.id.llVideoView);
        timeLineView = findViewById(R.id.timeLineView);
        timeLineBar = findViewById(R.id.timeLineBar);
        videoView = findViewById(R.id.videoView);
        playButton = findViewById(R.id.imgPlay);
        seekBar = findViewById(R.id.seekBarVideo);
        lengthText = findViewById(R.id.txtVideoLength);

        // finish() only schedules closing; the rest of onCreate still runs in either branch.
        if (getIntent().getExtras() != null) {
            videoPath = getIntent().getExtras().getString("VIDEO_PATH");
        } else {
            finish();
        }
        // The millisecond timestamp gives each opening of the screen its own file name under the
        // storage directory.
        outputPath = StorageUtils.getStorageDir(this) + File.separator + "sampleapp/TrimVideos/trim" + new Date().getTime() + ".mp4";
        // Posted so it runs on a later main-thread pass instead of inside onCreate; setting the
        // URI here is what later fires onPrepared.
        timeLineView.post(new Runnable() {
            @Override
            public void run() {
                setTimelineVideo(Uri.parse(videoPath));
                videoView.setVideoURI(Uri.parse(videoPath));
            }
        });
        cancelButton.setOnClickListener(this);
        uploadButton.setOnClickListener(this);
        // Everything that depends on duration waits for this callback, since the player length is
        // unknown until preparation ends.
        videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                VideoTrimmerActivity.this.onVideoPrepared(mp);
            }
        });

        videoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                stopPlayback();
            }
        });

        // Returning true marks the error as handled, so MediaPlayer does not also call the
        // completion listener.
        videoView.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            public boolean onError(MediaPlayer mp, int what, int extra) {
                VideoTrimmerActivity.this.showErrorDialog();
                return true;
            }
        });
        // Starting a thumb drag stops the ticker and rewinds; each drag step recomputes the range
        // through updateRange.
        this.timeLineBar.addRangeListener(new RangeListener() {

            @Override
            public void onRangeCreated(CustomRangeSeekBar rangeSeekBar, int index, float value) {
                VideoTrimmerActivity.this.onRangeSelectStart();
            }

            @Override
            public void onRangeSeekStopped(CustomRangeSeekBar rangeSeekBar, int index, float value) {
            }

            @Override
            public void onRangeSeekStarted(CustomRangeSeekBar rangeSeekBar, int index, float value) {
                if (videoView != null) {
                    handler.removeCallbacks(progressTicker);
                    seekBar.setProgress(0);
                    videoView.seekTo(startSeconds * 1000);
                    videoView.pause();
                    playButton.setBackgroundResource(android.R.drawable.ic_media_play);
                }
            }

            @Override
            public void onRangeSeek(CustomRangeSeekBar rangeSeekBar, int index, float value) {
                VideoTrimmerActivity.this.updateRange(index, value);
            }
        });
        playButton.setOnClickListener(this);
        // Dragging pauses playback. Releasing seeks to the range start plus the bar's offset but
        // does not restart the ticker, so play must be tapped again.
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

            public void onStopTrackingTouch(SeekBar seekBar) {
                String prog = "" + seekBar.getProgress();
                handler.removeCallbacks(progressTicker);
                videoView.seekTo(startSeconds * 1000 + VideoTrimmerActivity.this.seekBar.getProgress());
                lengthText.setText("" + formatTime(VideoTrimmerActivity.this.seekBar.getProgress()));
            }

            public void onStartTrackingTouch(SeekBar seekBar) {
                if (videoView != null) {
                    handler.removeCallbacks(progressTicker);
                    videoView.pause();
                    playButton.setBackgroundResource(android.R.drawable.ic_media_play);
                }
            }

            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            }
        });
    }

    // index 0 is the start thumb, 1 the end thumb; value is a percentage of the duration
    private void updateRange(int index, float value) {
        // The result is a float (int times float), and the cast truncates it: a duration of 120
        // and a value of 25 give 120 * 25 / 100 = 30 seconds.
        switch (index) {
            case 0: {
                startSeconds = (int) (duration * value / 100L);
                videoView.seekTo(startSeconds * 1000);
                break;
            }
            case 1: {
                endSeconds = (int) (duration * value / 100L);
                break;
            }
        }
        // Recomputed after either thumb moves, so the seek bar's maximum and the rewind below
        // always use the current pair.
        this.rangeLength = endSeconds - startSeconds;
        seekBar.setMax(rangeLength * 1000);
        seekBar.setProgress(0);
        videoView.seekTo(startSeconds * 1000);
        // The padded string parses back to the same number, so minutes and seconds come straight
        // from startSeconds, and %02d does the padding: 75 gives 01:15.
        String sec = "" + startSeconds;
        if (startSeconds < 10) sec = "0" + startSeconds;
        int seconds = (Integer.parseInt(sec)) % 60;
        int minutes = (Integer.parseInt(sec)) / 60;
        String secondEnd = "" + endSeconds;
        if (endSeconds < 10) secondEnd = "0" + endSeconds;
        int secEnd = (Integer.parseInt(secondEnd)) % 60;
        int minEnd = (Integer.parseInt(secondEnd)) / 60;
        trimSecondsText.setText(String.format(Locale.US, "%02d:%02d - %02d:%02d", minutes, seconds, minEnd, secEnd));
    }

    /**
     * Runs when playback reaches the end of the file. It rewinds to the range start and pauses
     * instead of looping.
     */
    private void stopPlayback() {
        handler.removeCallbacks(progressTicker);
        seekBar.setProgress(0);
        videoView.seekTo(startSeconds * 1000);
        videoView.pause();
        playButton.setBackgroundResource(android.R.drawable.ic_media_play);
    }

    private void onRangeSelectStart() {
    }

    private void onVideoPrepared(MediaPlayer mp) {
        // getDuration is in milliseconds; dividing by 1000 matches the whole-second fields.
        this.duration = videoView.getDuration() / 1000;
        resetRange();
    }

    private void setTimelineVideo(Uri uri) {
        timeLineView.setVideo(uri);
    }

    /**
     * Selects the whole video, from 0 to duration, and asks the range bar to place its thumbs
     * afresh. For a 95 s clip the label reads 00:00 - 01:35.
     */
    private void resetRange() {
        startSeconds = 0;
        this.rangeLength = endSeconds = duration;
        timeLineBar.initThumbs();
        seekBar.setMax(rangeLength * 1000);
        videoView.seekTo(startSeconds * 1000);
        String sec = "" + startSeconds;
        if (startSeconds < 10)
            sec = "0" + startSeconds;
        int seconds = (Integer.parseInt(sec)) % 60;
        int minutes = (Integer.parseInt(sec)) / 60;

        String secondEnd = "" + endSeconds;
        if (endSeconds < 10)
            secondEnd = "0" + endSeconds;
        int secEnd = (Integer.parseInt(secondEnd)) % 60;
        int minEnd = (Integer.parseInt(secondEnd)) / 60;
        trimSecondsText.setText(String.format(Locale.US, "%02d:%02d - %02d:%02d", minutes, seconds, minEnd, secEnd));
    }

    /**
     * Both OK and dismissal end in finish(), and the dialog can't be cancelled, so a playback
     * error always closes the screen.
     */
    private void showErrorDialog() {
        AlertDialog.Builder build = new AlertDialog.Builder(this);
        build.setMessage("Unable to trim this video").setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        }).setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                VideoTrimmerActivity.this.finish();
            }
        }).setCancelable(false).show();
    }

    /**
     * Hours appear only when non-zero and are not padded, while minutes and seconds are: 65,000 ms
     * gives "01:05" and 3,725,000 ms gives "1:02:05".
     */
    public String formatTime(long milliSeconds) {
        long second = (milliSeconds / 1000) % 60;
        long minute = (milliSeconds / (1000 * 60)) % 60;
        long hour = milliSeconds / (1000 * 60 * 60);
        String result = "";
        if (hour > 0) {
            result = result + hour + ":";
        }
        if (minute < 10) {
            result = result + "0" + minute + "";
        } else {
            result = result + minute + "";
        }

        if (second < 10) {
            return result + ":" + "0" + second + "";
        } else {
            return result + ":" + second + "";
        }
    }

    public void startProgressUpdates() {
        // The first tick comes 100 ms after play, then the ticker reposts itself.
        this.handler.postDelayed(this.progressTicker, 100);
    }

    @Override
    protected void onDestroy() {
        // Drops any pending tick so it can't touch views after the activity is destroyed.
        handler.removeCallbacks(progressTicker);
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        if (v == cancelButton) {
            VideoTrimmerActivity.this.finish();
        } else if (v == uploadButton) {
            // Spans under 5 seconds are refused with a toast before anything is written.
            if (this.endSeconds - this.startSeconds < 5) {
                Toast.makeText(this, "Video is too short to trim", Toast.LENGTH_SHORT).show();
                return;
            }
            // setDataSource sits outside the try, so only failures from release are ignored here.
            MediaMetadataRetriever mediaMetadataRetriever = new MediaMetadataRetriever();
            mediaMetadataRetriever.setDataSource(this, Uri.parse(videoPath));
            try {
                mediaMetadataRetriever.release();
            } catch (Exception ignored) {
            }
            final File file = new File(videoPath);
            if (this.trimListener != null) {
                this.trimListener.onTrimStarted();
            }

            // The trim runs through BackgroundTasks rather than in the click handler, and the
            // spinner is already showing.
            BackgroundTasks.execute(new BackgroundTasks.TrimTask("", 0, "") {
                @Override
                public void runTask() {
                    try {
                        // Whole-second bounds become milliseconds. Any Throwable from the trim
                        // goes to the default uncaught-exception handler instead of being
                        // swallowed.
                        VideoTrimUtils.trim(file, outputPath, startSeconds * 1000, endSeconds * 1000, trimListener);
                    } catch (final Throwable e) {
                        Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                    }
                }
            });
        } else if (v == playButton) {
            // Pausing keeps the current position and stops the ticker. Starting resumes from
            // wherever the player sits, which is the range start after a rewind, and schedules the
            // ticker again.
            if (videoView.isPlaying()) {
                if (videoView != null) {
                    handler.removeCallbacks(progressTicker);
                    videoView.pause();
                    playButton.setBackgroundResource(android.R.drawable.ic_media_play);
                }
            } else {
                if (videoView != null) {
                    videoView.start();
                    playButton.setBackgroundResource(android.R.drawable.ic_media_pause);
                    if (seekBar.getProgress() == 0) {
                        lengthText.setText("00:00");
                    }
                    startProgressUpdates();
                }
            }
        }
    }

}
