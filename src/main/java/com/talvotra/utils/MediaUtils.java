package com.talvotra.utils;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Environment;
import android.webkit.MimeTypeMap;
import android.widget.ImageView;

import androidx.core.content.FileProvider;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.LazyHeaders;

import java.io.File;

/**
 * Loads chat images into views and names the folders and files where sent media is kept.
 */
public final class MediaUtils {

    private MediaUtils() {
    }

    public static void loadImageWithGlide(Context context, Object model, ImageView imageView, Drawable placeholder) {
        Glide.with(context).load(model).placeholder(placeholder).error(placeholder).into(imageView);
    }

    public static void loadImageWithGlide(Context context, Object model, ImageView imageView, int placeholder) {
        Glide.with(context).load(model).placeholder(placeholder).error(placeholder).into(imageView);
    }

    /**
     * Loads an image the chat server only serves to a signed-in user: a web address is requested
     * with the user's token; anything else loads as is.
     */
    public static void loadImageWithGlideSecure(Context context, String url, ImageView imageView, Drawable placeholder) {
        Object model = url;
        if (url != null && url.startsWith("http")) {
            model = new GlideUrl(url, new LazyHeaders.Builder()
                    .addHeader("Authorization", Utils.decodedToken().trim()).build());
        }
        loadImageWithGlide(context, model, imageView, placeholder);
    }

    /** The folder (created when missing) where sent media of the given kind ("Video", "Audio" …) is kept. */
    public static String getSentPath(Context context, String mediaType) {
        File folder = new File(context.getExternalFilesDir(Environment.DIRECTORY_DOCUMENTS),
                mediaType + File.separator + "Sent");
        folder.mkdirs();
        return folder.getAbsolutePath();
    }

    /** A new file in the folder, named by the current time, with the given extension (".mp4"). */
    public static File getFile(String folderPath, String extension) {
        return new File(folderPath, System.currentTimeMillis() + extension);
    }

    /** Shows a video's first frame (Glide reads it from the local file). */
    public static void loadVideoThumbnail(Context context, String videoPath, ImageView imageView, int placeholder) {
        loadImageWithGlide(context, videoPath, imageView, placeholder);
    }

    /** Opens a local media file in an app that can view it. */
    public static void openMediaFile(Context context, String filePath) {
        File file = new File(filePath);
        Uri uri = FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", file);
        String extension = MimeTypeMap.getFileExtensionFromUrl(file.getName());
        String mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(uri, mimeType != null ? mimeType : "*/*");
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
