// Stand-in for the Pix picker's StorageUtils (com.fxn.utility.StorageUtils): the app's external files
// directory (internal files directory when there is no external storage).
package com.fxn.utility;

import android.content.Context;

import java.io.File;

public final class StorageUtils {
    private StorageUtils() {}

    public static String getStorageDir(Context context) {
        File dir = context.getExternalFilesDir(null);
        if (dir == null) dir = context.getFilesDir();
        return dir.getAbsolutePath();
    }
}
