package com.talvotra.utils;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Environment;
import android.widget.ImageView;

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
}
