/*
 * Launches the system image-capture activity with its output pointed at a file or URI chosen here.
 * For stills, a timestamped .jpg is created in the given folder and exposed through a FileProvider
 * URI. Read and write access is granted to each activity that can handle the intent, and the
 * absolute path is returned to the caller. When the video flag is set, output goes to a fixed temp
 * file or a constant URI instead, and null is returned. Both branches launch with request code 1,
 * set the "start_activity_for_result" preference and apply a fade transition.
 */
package com.melmetra.fittr.camera;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import androidx.core.content.FileProvider;

import com.talvotra.utils.Constants;
import com.talvotra.utils.LogMessage;
import com.talvotra.utils.SharedPreferenceManager;
import com.melmetra.fittr.R;
import com.melmetra.fittr.utils.ResourceUtils;

import java.io.File;
import java.util.Calendar;
import java.util.List;

public class CameraIntentHelper {

    /**
     * Creates the folder and any missing parent folders only when it does not already exist.
     */
    private static void ensureDirectory(String path) {
        File directory = new File(path);
        if (!directory.exists()) {
            directory.mkdirs();
        }
    }

    public static File createTimestampedFile(String directory, String extension) {
        Calendar c = Calendar.getInstance();
        // Parts are day-month-year-hour-minute-second-millisecond with no zero padding. MONTH is
        // zero-based, so 1 is added, and HOUR is the 12-hour field. For example, the 7th of the
        // third month at 15:05:09.042 gives "7-3-YYYY-3-5-9-42".
        String fileName = c.get(Calendar.DATE) + "-" + (c.get(Calendar.MONTH) + 1) + "-" + c.get(Calendar.YEAR) +
                "-" + c.get(Calendar.HOUR) + "-" + c.get(Calendar.MINUTE) + "-" + c.get(Calendar.SECOND) +
                "-" + c.get(Calendar.MILLISECOND);
        // The folder must exist before the camera app writes into it; the returned File itself is
        // not created on disk here.
        ensureDirectory(directory);
        return new File(directory, fileName + extension);
    }

    public static File createJpegFile(String directory) {
        return createTimestampedFile(directory, ".jpg");
    }

    /**
     * Output goes to "temp_photo" at the external storage root when storage is mounted, otherwise
     * to Constants.CONTENT_URI. Unlike prepareCameraOutput, no URI permissions are granted here.
     */
    private static void launchCameraToTempFile(Intent cameraIntent, Activity context) {
        Uri tempImageUri;
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            File tempFile = new File(Environment.getExternalStorageDirectory(), "temp_photo");
            tempImageUri = FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", tempFile);
        } else {
            tempImageUri = Constants.CONTENT_URI;
        }

        cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, tempImageUri);
        // Request code 1 is the same as in the still-image branch, so the result handler cannot
        // tell the two apart by code alone.
        context.startActivityForResult(cameraIntent, 1);
        SharedPreferenceManager.instance.storeBooleanInPreference("start_activity_for_result", true);
        context.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }

    /**
     * FileProvider.getUriForFile throws IllegalArgumentException when the file lies outside the
     * paths configured for that provider authority, so folderPath must be one of them.
     */
    public static String prepareCameraOutput(Intent cameraIntent, Activity context, String folderPath) {
        File imageFile = createJpegFile(folderPath);
        String imagePath = imageFile.getAbsolutePath();
        Uri uri = FileProvider.getUriForFile(context, ResourceUtils.getString(R.string.app_provider), imageFile);
        cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, uri);

        // Every activity matching the intent with MATCH_DEFAULT_ONLY gets both grants, because the
        // content URI is otherwise inaccessible to the camera app that is picked at launch.
        List<ResolveInfo> resInfoList = context.getPackageManager().queryIntentActivities(cameraIntent, PackageManager.MATCH_DEFAULT_ONLY);
        for (ResolveInfo resInfo : resInfoList) {
            String packageName = resInfo.activityInfo.packageName;
            context.grantUriPermission(packageName, uri, Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        }
        return imagePath;
    }

    /**
     * Returns the jpg path for stills, and null either for the video flag or when any exception is
     * thrown, which is only logged. Both branches use ACTION_IMAGE_CAPTURE.
     */
    public static String startCameraCapture(Activity context,
                                            String folderPath,
                                            boolean isForVideo) {
        String imagePath = null;
        try {
            Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            cameraIntent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            cameraIntent.putExtra("exit", "false");
            cameraIntent.putExtra("android.intent.extra.screenOrientation", ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

            if (isForVideo) {
                launchCameraToTempFile(cameraIntent, context);
            } else {
                SharedPreferenceManager preferenceManager = SharedPreferenceManager.instance;
                // This flag is stored before the output is prepared, so it stays true even if
                // preparing or launching then throws.
                preferenceManager.storeBooleanInPreference("imagefromcamera", true);
                imagePath = prepareCameraOutput(cameraIntent, context, folderPath);
                context.startActivityForResult(cameraIntent, 1);
                preferenceManager.storeBooleanInPreference("start_activity_for_result", true);
            }

            context.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
        } catch (Exception e) {
            LogMessage.e(e);
        }
        return imagePath;
    }
}
