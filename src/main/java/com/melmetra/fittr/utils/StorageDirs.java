/*
 * Finds the app's storage root, a "Fittr" folder under the internal files directory, and creates a
 * fixed set of media subfolders inside it under "fittr". If the internal folder is missing and
 * cannot be made, external storage is used instead.
 */
package com.melmetra.fittr.utils;

import android.os.Environment;

import com.melmetra.fittr.FittrApplication;

import java.io.File;

public class StorageDirs {
    /**
     * Each line calls getStorageDir again and ignores what mkdirs returns. Folders that already
     * exist are left as they are.
     */
    public static void createDirectories() {
        // Creating All Directories
        new File(getStorageDir(), "" + File.separator + "fittr").mkdirs();
        new File(getStorageDir(), File.separator + "fittr/CompressedVideos/").mkdirs();
        new File(getStorageDir(), File.separator + "fittr/Temp/").mkdirs();
        new File(getStorageDir(), File.separator + "fittr/CroppedVideos/").mkdirs();
        new File(getStorageDir(), File.separator + "fittr/TrimVideos/").mkdirs();
        new File(getStorageDir(), File.separator + "fittr/CoverImages/").mkdirs();
        new File(getStorageDir(), File.separator + "fittr/CapturedImages/").mkdirs();
        new File(getStorageDir(), File.separator + "fittr/CapturedVideos/").mkdirs();
    }

    public static File getStorageDir() {
        File storageDir = null;

        // Tries the internal folder first and creates it if it is missing.
        if (FittrApplication.getInstance().getFilesDir() != null)
            storageDir = new File(FittrApplication.getInstance().getFilesDir().getAbsolutePath(), "Fittr");

        if (storageDir != null && !storageDir.exists()) {
            storageDir.mkdir();
        }

        // Falls back when the files directory is null or mkdir failed. The external folder is not
        // created here; the mkdirs calls in createDirectories build it along with its children.
        if (storageDir == null || !storageDir.exists())
            storageDir = new File(Environment.getExternalStorageDirectory(),
                    "Fittr");

        return storageDir;
    }
}
