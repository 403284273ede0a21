package com.talvotra.utils;

import android.content.Context;
import android.media.MediaMetadataRetriever;
import android.net.Uri;

/**
 * Details of a media file being sent.
 */
public class MediaDetailUtils {

    /** The playing time of an audio or video file in milliseconds, as text; "0" when it can't be read. */
    public String getMediaDuration(Context context, String filePath) {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(context, Uri.fromFile(new java.io.File(filePath)));
            String duration = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            return duration == null ? "0" : duration;
        } catch (RuntimeException e) {
            LogMessage.e(e);
            return "0";
        } finally {
            try {
                retriever.release();
            } catch (Exception e) {
                LogMessage.e(e);
            }
        }
    }
}
