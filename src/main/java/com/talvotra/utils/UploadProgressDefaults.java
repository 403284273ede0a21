package com.talvotra.utils;

/**
 * Default implementations for the methods in {@link MediaUploadHelper.OnUploadCompleted}.
 */
public final class UploadProgressDefaults {
    /**
     * The fallback body for the interface callback only logs the progress values.
     */
    public static void $default$onUploadProgressChanged(MediaUploadHelper.OnUploadCompleted _this, long uploaded, long fileLength) {
        LogMessage.i(MediaUploadHelper.TAG,"File Length : " + fileLength + ";Uploaded:" + uploaded);

    }
}
