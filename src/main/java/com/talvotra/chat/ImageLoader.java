package com.talvotra.chat;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.media.ThumbnailUtils;
import android.provider.MediaStore;
import android.util.Base64;
import android.widget.ImageView;

import androidx.core.content.FileProvider;

import com.talvotra.utils.MediaUtils;
import com.talvotra.utils.SharedPreferenceManager;

import java.io.ByteArrayOutputStream;
import java.io.File;

/**
 * Chat pictures: loads profile and media images into views and makes the files and thumbnails
 * of media being sent.
 */
public final class ImageLoader {

    private ImageLoader() {
    }

    public static void load(Context context, String image, ImageView imageView, Drawable placeholder) {
        MediaUtils.loadImageWithGlideSecure(context, image, imageView, placeholder);
    }

    /**
     * Opens the camera to take a photo into a new JPEG file of the folder; the activity gets the
     * result with request code 1.
     *
     * @param frontCamera asks the camera app to start with the front camera (profile photos)
     * @return the path of the file the photo is written to
     */
    public static String captureImage(Activity activity, String folderPath, boolean frontCamera) {
        File imageFile = createImageFile(folderPath);
        imageFile.getParentFile().mkdirs();
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE)
                .putExtra(MediaStore.EXTRA_OUTPUT, FileProvider.getUriForFile(activity,
                        activity.getPackageName() + ".fileprovider", imageFile))
                .addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        if (frontCamera) {
            intent.putExtra("android.intent.extras.CAMERA_FACING", 1);
        }
        SharedPreferenceManager.instance.storeBooleanInPreference("start_activity_for_result", true);
        activity.startActivityForResult(intent, 1);
        return imageFile.getPath();
    }

    public static void load(Context context, String image, ImageView imageView, int placeholder) {
        MediaUtils.loadImageWithGlide(context, image, imageView, placeholder);
    }

    /** A new file in the folder with the given extension (".mp4"); the folder exists when it is returned. */
    public static File createFile(String folderPath, String extension) {
        File file = MediaUtils.getFile(folderPath, extension);
        file.getParentFile().mkdirs();
        return file;
    }

    /** A new JPEG file in the folder. */
    public static File createImageFile(String folderPath) {
        return MediaUtils.getFile(folderPath, ".jpg");
    }

    /** A small JPEG frame of the video, Base64-encoded, as it travels with the message; "" when none. */
    public static String createThumbnail(String videoPath) {
        Bitmap frame = ThumbnailUtils.createVideoThumbnail(videoPath, MediaStore.Images.Thumbnails.MINI_KIND);
        if (frame == null) {
            return "";
        }
        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        Bitmap.createScaledBitmap(frame, 61, 82, true).compress(Bitmap.CompressFormat.JPEG, 50, stream);
        return Base64.encodeToString(stream.toByteArray(), Base64.DEFAULT);
    }
}
