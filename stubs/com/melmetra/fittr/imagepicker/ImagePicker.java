// Stand-in for the image/video picker library the app uses (imported as com.melmetra.fittr.imagepicker,
// also under .picker and .mediapicker; the registry does not serve it): from(...).choose(types) makes a
// builder whose forResult(requestCode) opens the system's document picker for those types (with the
// camera beside it when capture is on), and the obtain* calls read the picked or captured items from
// the result Intent.
package com.melmetra.fittr.imagepicker;

import android.app.Activity;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import androidx.core.content.FileProvider;

import androidx.fragment.app.Fragment;

import com.melmetra.fittr.media.MediaMimeType;

import com.melmetra.fittr.imagepicker.internal.entity.CaptureStrategy;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;

public final class ImagePicker {

    /** Application context of the last picker opened, to resolve content Uris to file paths. */
    private static Context appContext;
    /** Where the camera was last asked to write its photo; the result then carries no Uri. */
    private static Uri captureUri;
    private static String capturePath;

    private final Activity activity;
    private final Fragment fragment;

    private ImagePicker(Activity activity, Fragment fragment) {
        this.activity = activity;
        this.fragment = fragment;
        appContext = (activity != null ? activity : fragment.requireContext()).getApplicationContext();
        captureUri = null;
    }

    public static ImagePicker from(Activity activity) {
        return new ImagePicker(activity, null);
    }

    public static ImagePicker from(Fragment fragment) {
        return new ImagePicker(null, fragment);
    }

    public ImagePickerBuilder choose(Set<MediaMimeType> mimeTypes) {
        return new ImagePickerBuilder(this, mimeTypes);
    }

    void startForResult(Intent intent, int requestCode) {
        if (fragment != null) {
            fragment.startActivityForResult(intent, requestCode);
        } else {
            activity.startActivityForResult(intent, requestCode);
        }
    }

    /** The camera app's intent writing a new JPEG file through the strategy's FileProvider. */
    Intent captureIntent(CaptureStrategy strategy) {
        File dir = strategy.isPublic
                ? android.os.Environment.getExternalStoragePublicDirectory(android.os.Environment.DIRECTORY_PICTURES)
                : appContext.getExternalFilesDir(android.os.Environment.DIRECTORY_PICTURES);
        try {
            File file = File.createTempFile("JPEG_" + System.currentTimeMillis(), ".jpg", dir != null ? dir : appContext.getCacheDir());
            captureUri = FileProvider.getUriForFile(appContext, strategy.authority, file);
            capturePath = file.getAbsolutePath();
        } catch (IOException | IllegalArgumentException e) {
            captureUri = null;
            return null;
        }
        return new Intent(MediaStore.ACTION_IMAGE_CAPTURE).putExtra(MediaStore.EXTRA_OUTPUT, captureUri)
                .addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
    }

    private static boolean captured(Intent data) {
        return captureUri != null && (data == null || (data.getData() == null && data.getClipData() == null));
    }

    public static List<Uri> obtainResult(Intent data) {
        List<Uri> uris = new ArrayList<>();
        if (captured(data)) {
            uris.add(captureUri);
            return uris;
        }
        if (data == null) {
            return uris;
        }
        ClipData clip = data.getClipData();
        if (clip != null) {
            for (int i = 0; i < clip.getItemCount(); i++) {
                uris.add(clip.getItemAt(i).getUri());
            }
        } else if (data.getData() != null) {
            uris.add(data.getData());
        }
        return uris;
    }

    /** The file path of each picked item; a Uri with no file behind it is given as text. */
    public static List<String> obtainPathResult(Intent data) {
        List<String> paths = new ArrayList<>();
        if (captured(data)) {
            paths.add(capturePath);
            return paths;
        }
        for (Uri uri : obtainResult(data)) {
            String path = null;
            if ("file".equals(uri.getScheme())) {
                path = uri.getPath();
            } else if (appContext != null) {
                try (Cursor cursor = appContext.getContentResolver().query(uri,
                        new String[]{MediaStore.MediaColumns.DATA}, null, null, null)) {
                    if (cursor != null && cursor.moveToFirst()) {
                        path = cursor.getString(0);
                    }
                } catch (RuntimeException e) {
                    // no file column for this provider
                }
            }
            paths.add(path != null ? path : uri.toString());
        }
        return paths;
    }
}
