/*
 * Records microphone audio into an AAC file in the app's sent-audio directory and caps its length
 * with the stored "audioLimit" preference. startRecording sets up the MediaRecorder, stores the
 * start time and a Handler, and posts a tick that reposts itself each second. Each tick reports
 * elapsed whole seconds to the listener on the Activity's UI thread. stopRecording removes the
 * tick and releases the recorder. When the limit is reached, onInfo reports the limit as final
 * progress.
 */
package com.talvotra.recording;

import android.app.Activity;
import android.media.MediaRecorder;
import android.os.Handler;

import com.talvotra.utils.MediaUtils;
import com.talvotra.utils.SharedPreferenceManager;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class AudioRecorder implements MediaRecorder.OnInfoListener {

    private MediaRecorder mediaRecorder;

    private Handler handler;

    private long startTime;

    private Activity activity;

    public interface RecordingListener {

        void onRecordingProgress(int progress);

        void onRecordingLimitReached();
    }

    private RecordingListener listener;

    /**
     * Each thread gets its own Runnable here; removeCallbacks matches by identity, so
     * stopRecording only cancels the tick if it runs on the thread that called startRecording.
     */
    private final ThreadLocal<Runnable> tickRunnable = new ThreadLocal<Runnable>() {
        private void runTickOnUiThread() {
            activity.runOnUiThread(() -> tick());
        }

        private void tick() {
            // Reposting before reporting keeps the one-second cycle going until removed; progress
            // is truncated, e.g. 2,500 ms elapsed reports 2.
            handler.postDelayed(tickRunnable.get(), 1000);
            if (listener != null) {
                int progressTime =
                        (int) (System.currentTimeMillis() - startTime);
                listener.onRecordingProgress(progressTime / 1000);
            }
        }

        @Override
        protected Runnable initialValue() {
            return () -> runTickOnUiThread();
        }
    };


    /**
     * The listener may be null; every use checks for that.
     */
    public AudioRecorder(Activity activity, RecordingListener listener) {
        this.activity = activity;
        this.listener = listener;
    }

    /**
     * Returns the absolute path of the output file. On any failure the recorder is released and
     * the original throwable is rethrown unchanged, including checked ones such as those from
     * prepare().
     */
    public String startRecording() {
        try {
            mediaRecorder = new MediaRecorder();

            mediaRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);

            String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(new Date());

            String audioDirectoryPath = MediaUtils.getSentPath(activity, "Audio");

            String audioFileName = "Audio_" + timeStamp + ".aac";

            mediaRecorder.setAudioSamplingRate(44100);
            mediaRecorder.setAudioEncodingBitRate(96000);

            String audioLimit = SharedPreferenceManager.instance.getStringFromPreference("audioLimit");

            // A missing or non-numeric preference makes parseInt throw, which goes to the catch
            // block; a value of "60" gives a 60,000 ms cap.
            int audioLimitInSeconds = Integer.parseInt(audioLimit);

            mediaRecorder.setMaxDuration(audioLimitInSeconds * 1000);
            mediaRecorder.setOnInfoListener(this);

            // MediaRecorder needs the output format set before the audio encoder.
            mediaRecorder.setOutputFormat(MediaRecorder.OutputFormat.AAC_ADTS);
            mediaRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);

            File file = new File(audioDirectoryPath, audioFileName);
            File directory = file.getParentFile();
            // Creates the sent-audio directory if it does not exist yet, so setOutputFile can
            // point into it.
            directory.mkdirs();

            mediaRecorder.setOutputFile(file.getAbsolutePath());

            // The no-argument Handler binds to the calling thread's Looper, so startRecording must
            // be called on a thread that has one.
            handler = new Handler();
            startTime = System.currentTimeMillis();

            mediaRecorder.prepare();
            mediaRecorder.start();
            // The first tick runs right away, so progress 0 is reported at the start.
            handler.post(tickRunnable.get());
            return file.getAbsolutePath();
        } catch (Throwable throwable) {
            if (mediaRecorder != null) {
                mediaRecorder.release();
                mediaRecorder = null;
            }
            throw rethrow(throwable);
        }
    }

    /**
     * Calling this before startRecording or twice does nothing to the recorder. If stop() throws,
     * the finally block still releases the recorder and the exception propagates.
     */
    public void stopRecording() {
        if (handler != null && tickRunnable.get() != null) {
            handler.removeCallbacks(tickRunnable.get());
        }
        if (mediaRecorder != null) {
            try {
                mediaRecorder.stop();
            } finally {
                mediaRecorder.release();
                mediaRecorder = null;
            }
        }
    }

    @Override
    public void onInfo(MediaRecorder mediaRecorder, int i, int i1) {
        // Only the max-duration event is handled; other info codes are ignored.
        if (i == MediaRecorder.MEDIA_RECORDER_INFO_MAX_DURATION_REACHED) {

            if (listener != null) {
                listener.onRecordingProgress(Integer.parseInt(SharedPreferenceManager.instance.getStringFromPreference("audioLimit")));
                listener.onRecordingLimitReached();
            }
        }
    }

    // Rethrows checked exceptions without declaring them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // Because the cast target is an erased type parameter, the compiler accepts throwing any
        // Throwable here; the RuntimeException return type lets callers write "throw rethrow(t)".
        throw (T) thrown;
    }
}
