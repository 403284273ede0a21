// Stand-in for android-transcoder (net.ypresto.androidtranscoder). Re-encoding needs the device's media codecs,
// an engine not present here: a transcode copies the input file to the output on a worker thread, reporting
// progress, completion, cancellation or failure on the main thread.
package net.ypresto.androidtranscoder;

import android.os.Handler;
import android.os.Looper;

import net.ypresto.androidtranscoder.format.MediaFormatStrategy;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InterruptedIOException;
import java.io.OutputStream;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

public class MediaTranscoder {
    public interface Listener {
        void onTranscodeProgress(double progress);

        void onTranscodeCompleted();

        void onTranscodeCanceled();

        void onTranscodeFailed(Exception exception);
    }

    private static final MediaTranscoder INSTANCE = new MediaTranscoder();
    private final ExecutorService executor = Executors.newSingleThreadExecutor();
    private final Handler main = new Handler(Looper.getMainLooper());

    public static MediaTranscoder getInstance() {
        return INSTANCE;
    }

    /**
     * This stub ignores the strategy and copies the bytes unchanged. The library instead
     * re-encodes to the formats the strategy picks, and it calls the listener on the calling
     * thread's looper rather than always on the main one.
     */
    public Future<Void> transcodeVideo(String inPath, String outPath, MediaFormatStrategy strategy, Listener listener) throws IOException {
        File in = new File(inPath);
        if (!in.canRead()) throw new IOException("cannot read " + inPath);
        return executor.submit(() -> {
            long total = Math.max(1, in.length()), done = 0;
            try (InputStream is = new FileInputStream(in); OutputStream os = new FileOutputStream(outPath)) {
                byte[] buf = new byte[64 * 1024];
                int n;
                while ((n = is.read(buf)) > 0) {
                    if (Thread.currentThread().isInterrupted()) throw new InterruptedIOException();
                    os.write(buf, 0, n);
                    done += n;
                    final double progress = (double) done / total;
                    main.post(() -> listener.onTranscodeProgress(progress));
                }
            } catch (InterruptedIOException e) {
                new File(outPath).delete();
                main.post(listener::onTranscodeCanceled);
                return null;
            } catch (IOException | RuntimeException e) {
                new File(outPath).delete();
                main.post(() -> listener.onTranscodeFailed(e));
                return null;
            }
            main.post(listener::onTranscodeCompleted);
            return null;
        });
    }
}
