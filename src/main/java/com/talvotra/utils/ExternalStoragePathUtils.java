/*
 * Turns content and document URIs into file system paths, either by reading the "_data" column
 * through the content resolver or by splitting a document id into a storage type and a relative
 * path.
 */
package com.talvotra.utils;

import android.annotation.TargetApi;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.DocumentsContract;

/**
 * ExternalStoragePathUtils class is responsible to return the external storage file path for a given URI.
 */
public class ExternalStoragePathUtils {

    ExternalStoragePathUtils() {}

    /**
     * Get the value of the data column for this Uri.
     */
    public static String getDataColumn(Context context, Uri uri, String selection,
                                       String[] selectionArgs) {

        // Returns the "_data" value from the first matching row, or null when the query gives no
        // cursor or no rows.
        Cursor cursor = null;
        final String column = "_data";
        final String[] projection = {
                column
        };

        try {
            cursor = context.getContentResolver().query(uri, projection, selection, selectionArgs,
                    null);
            if (cursor != null && cursor.moveToFirst()) {
                final int column_index = cursor.getColumnIndexOrThrow(column);
                return cursor.getString(column_index);
            }
        } finally {
            // Closing in finally releases the cursor even when reading the column throws.
            if (cursor != null)
                cursor.close();
        }
        return null;
    }

    /**
     * @param uri uri
     *            The Uri to check.
     * @return Whether the Uri authority is Google Photos.
     */
    protected static boolean isGooglePhotosUri(Uri uri) {
        return "com.google.android.apps.photos.content".equals(uri.getAuthority());
    }

    @TargetApi(Build.VERSION_CODES.KITKAT)
    public static String getExternalStorageContent(Uri uri) {
        // The document id must be a type and a path joined by a colon. For example,
        // "primary:DCIM/a.jpg" gives the external storage directory plus "/DCIM/a.jpg".
        final String docId = DocumentsContract.getDocumentId(uri);
        final String[] split = docId.split(":");
        final String type = split[0];

        if ("primary".equalsIgnoreCase(type)) {
            return Environment.getExternalStorageDirectory() + "/" + split[1];
        } else {
            // Any non-primary type is resolved from an environment variable, chosen by whether the
            // external storage is removable, and joined with the path after the colon.
            if (Environment.isExternalStorageRemovable()) {
                return System.getenv("EXTERNAL_STORAGE") + "/" + split[1];
            } else {
                return System.getenv("SECONDARY_STORAGE") + "/" + split[1];
            }
        }
    }
}
