package com.melmetra.fittr.agora.util;

import android.content.Context;

import com.melmetra.fittr.utils.StorageDirs;

import java.io.File;

public class LogFileHelper
{


    /**
     * Builds <storage dir>/<package name>/log/agora-rtc.log.
     */
    public static String buildLogFilePath(Context ctx){
        String basePath = StorageDirs.getStorageDir().getAbsolutePath();
        basePath += File.separator;
        basePath += ctx.getPackageName();
        basePath += File.separator;
        basePath += "log";
        File path = new File(basePath);
        if (!path.exists()) {
            // mkdirs also makes any missing parent folders. On failure the parent is null, so the file name
            // resolves against the working directory.
            if (!path.mkdirs()) {
                path = null;
            }
        }
        if (path != null && !path.exists()) {
            if (!path.mkdir()) {
                return "";
            }
        }
        return new File(path, "agora-rtc.log").getAbsolutePath();
    }
}
