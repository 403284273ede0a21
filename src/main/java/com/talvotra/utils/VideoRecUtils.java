/*
 * Builds a time-named .mp4 path under the app's folder in external storage and opens the camera's
 * video capture, which writes into that file through a FileProvider URI. The caller keeps the
 * returned File to find the recording once the result for request code 3 arrives.
 */
package com.talvotra.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import androidx.core.content.FileProvider;

import com.talvotra.StringResourceIds;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class VideoRecUtils {

    /**
     * Starts the video recording activity in the native camera for sending videos
     *
     * @param context  The activity context.
     * @param filePath Sub folder under the app folder in which the video is saved.
     * @return the file the recorded video will be written to
     */

    public File dispatchTakeVideoIntent(final Activity context, String filePath) {
        // Second-level timestamps keep file names unique unless two recordings start within the
        // same second.
        final String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(new Date());
        final File imgFile = new File(getSentParentPath(context, filePath), timeStamp + ".mp4");

        // The Sent folder has to exist before the camera app can write the output file into it.
        imgFile.getParentFile().mkdirs();
        // The authority string must match a provider declared by the app, or this call throws.
        final Uri capturedImageUri = FileProvider.getUriForFile(context,
                context.getResources().getString(StringResourceIds.video_file_provider),
                imgFile);

        final Intent videoTakeIntent = new Intent(MediaStore.ACTION_VIDEO_CAPTURE);
        videoTakeIntent.putExtra(MediaStore.EXTRA_OUTPUT, capturedImageUri);
        videoTakeIntent.putExtra(MediaStore.EXTRA_VIDEO_QUALITY, 1);
        // Throws NumberFormatException if the videoLimit preference is missing or not a plain
        // number.
        videoTakeIntent.putExtra(MediaStore.EXTRA_SIZE_LIMIT,
                Long.parseLong(SharedPreferenceManager.instance.getStringFromPreference("videoLimit")));

        videoTakeIntent.putExtra(MediaStore.EXTRA_SCREEN_ORIENTATION, 1);

        // The result comes back to this activity's onActivityResult with request code 3.
        context.startActivityForResult(videoTakeIntent, 3);
        return imgFile;
    }

    public String getPath(Context context, String filePath) {
        return Environment.getExternalStorageDirectory() + File.separator +
                context.getResources().getString(StringResourceIds.title_app_name).replace(" ", "") + File.separator +
                filePath;
    }

    /**
     * Same base path as getPath, plus a Sent subfolder.
     */
    public String getSentParentPath(Context context, String filePath) {
        return Environment.getExternalStorageDirectory() + File.separator +
                context.getResources().getString(StringResourceIds.title_app_name).replace(" ", "") + File.separator +
                filePath + File.separator + "Sent";
    }
}
