// Stand-in for the picker fork's video compressor (video.transcode.engine.VideoCompressor), a wrapper over
// android-transcoder's MediaTranscoder with its own listener.
package video.transcode.engine;

import net.ypresto.androidtranscoder.MediaTranscoder;
import net.ypresto.androidtranscoder.format.MediaFormatStrategy;

import java.io.IOException;
import java.util.concurrent.Future;

public class VideoCompressor {
    public interface CompressionListener {
        void onProgress(double progress);

        void onCompleted();

        void onCanceled();

        void onFailed(Exception e);
    }

    private static final VideoCompressor INSTANCE = new VideoCompressor();

    public static VideoCompressor getInstance() {
        return INSTANCE;
    }

    public Future<Void> compressVideo(String srcPath, String destPath, MediaFormatStrategy strategy, CompressionListener listener) throws IOException {
        return MediaTranscoder.getInstance().transcodeVideo(srcPath, destPath, strategy, new MediaTranscoder.Listener() {
            @Override
            public void onTranscodeProgress(double progress) {
                listener.onProgress(progress);
            }

            @Override
            public void onTranscodeCompleted() {
                listener.onCompleted();
            }

            @Override
            public void onTranscodeCanceled() {
                listener.onCanceled();
            }

            @Override
            public void onTranscodeFailed(Exception exception) {
                listener.onFailed(exception);
            }
        });
    }
}
