package com.melmetra.fittr.utils;

import android.content.Context;
import android.net.Uri;

/**
 * UriCopyTask under the name the certificate upload uses.
 */
public class FileCopyTask extends UriCopyTask {

    public FileCopyTask(Uri uri, Context context, VideoEditCallback callback) {
        super(uri, context, callback);
    }
}
