// Stand-in for the Pix picker's VideoTrimUtils (com.fxn.utility.VideoTrimUtils): copies the samples of every
// track between start and end (ms) into a new MP4 with the platform's MediaExtractor and MediaMuxer.
package com.fxn.utility;

import android.media.MediaCodec;
import android.media.MediaExtractor;
import android.media.MediaFormat;
import android.media.MediaMuxer;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import com.fxn.videotrimmer.TrimListener;

import java.io.File;
import java.io.IOException;
import java.nio.ByteBuffer;

public final class VideoTrimUtils {
    private VideoTrimUtils() {}

    public static void trim(File src, String dstPath, long startMs, long endMs, TrimListener listener) throws IOException {
        File dst = new File(dstPath);
        File dir = dst.getParentFile();
        if (dir != null && !dir.exists()) dir.mkdirs();
        MediaExtractor extractor = new MediaExtractor();
        extractor.setDataSource(src.getAbsolutePath());
        MediaMuxer muxer = new MediaMuxer(dstPath, MediaMuxer.OutputFormat.MUXER_OUTPUT_MPEG_4);
        try {
            int tracks = extractor.getTrackCount();
            int[] map = new int[tracks];
            int bufferSize = 1 << 20;
            for (int i = 0; i < tracks; i++) {
                MediaFormat format = extractor.getTrackFormat(i);
                extractor.selectTrack(i);
                map[i] = muxer.addTrack(format);
                if (format.containsKey(MediaFormat.KEY_MAX_INPUT_SIZE)) bufferSize = Math.max(bufferSize, format.getInteger(MediaFormat.KEY_MAX_INPUT_SIZE));
            }
            muxer.start();
            extractor.seekTo(startMs * 1000, MediaExtractor.SEEK_TO_PREVIOUS_SYNC);
            ByteBuffer buffer = ByteBuffer.allocate(bufferSize);
            MediaCodec.BufferInfo info = new MediaCodec.BufferInfo();
            while (true) {
                info.size = extractor.readSampleData(buffer, 0);
                if (info.size < 0 || extractor.getSampleTime() > endMs * 1000) break;
                info.offset = 0;
                info.presentationTimeUs = Math.max(0, extractor.getSampleTime() - startMs * 1000);
                info.flags = (extractor.getSampleFlags() & MediaExtractor.SAMPLE_FLAG_SYNC) != 0 ? MediaCodec.BUFFER_FLAG_KEY_FRAME : 0;
                muxer.writeSampleData(map[extractor.getSampleTrackIndex()], buffer, info);
                extractor.advance();
            }
            muxer.stop();
        } finally {
            muxer.release();
            extractor.release();
        }
        if (listener != null) new Handler(Looper.getMainLooper()).post(() -> listener.onTrimFinished(Uri.fromFile(dst)));
    }
}
