package com.melmetra.fittr.utils;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

/**
 * The file path behind a picked uri, when there is one.
 */
public final class FilePathResolver {
    private FilePathResolver() {
    }

    /**
     * A file uri's path, or the path a media provider records for a content uri; null when the
     * content has no readable path (then it must be copied, see UriCopyTask).
     */
    public static String getFilePath(Context context, Uri uri) {
        if (ContentResolver.SCHEME_FILE.equals(uri.getScheme())) {
            return uri.getPath();
        }
        if (!ContentResolver.SCHEME_CONTENT.equals(uri.getScheme())) {
            return null;
        }
        try (Cursor cursor = context.getContentResolver().query(uri, new String[]{MediaStore.MediaColumns.DATA}, null, null, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                String path = cursor.getString(0);
                if (path != null && new java.io.File(path).canRead()) {
                    return path;
                }
            }
        } catch (Exception ignored) {
            // Providers without a data column give no path.
        }
        return null;
    }
}
