package com.talvotra.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Base64;
import android.widget.ImageView;

import java.io.File;
import java.io.InputStream;

/**
 * Decodes chat images: content addresses, local files and the small Base64 thumbnails that
 * travel with media messages.
 */
public class DecodeImageUtils {

    /** The image behind a content address (or the file when the address can't be read). */
    public Bitmap decodeStream(File file, Uri uri, Context context) {
        try (InputStream stream = context.getContentResolver().openInputStream(uri)) {
            Bitmap bitmap = BitmapFactory.decodeStream(stream);
            if (bitmap != null) {
                return bitmap;
            }
        } catch (Exception e) {
            LogMessage.e(e);
        }
        return BitmapFactory.decodeFile(file.getAbsolutePath());
    }

    /**
     * Shows a media message's picture: the local file once it is on the device, else the
     * thumbnail that came with the message, else the placeholder.
     */
    public void loadImageInView(ImageView imageView, String localPath, String thumbImage, String messageType,
                                Context context, int placeholder) {
        if ("image".equals(messageType) && !TextUtils.isEmpty(localPath) && new File(localPath).exists()) {
            MediaUtils.loadImageWithGlide(context, localPath, imageView, placeholder);
        } else if (!TextUtils.isEmpty(thumbImage)) {
            byte[] bytes = Base64.decode(thumbImage, Base64.DEFAULT);
            imageView.setImageBitmap(BitmapFactory.decodeByteArray(bytes, 0, bytes.length));
        } else {
            imageView.setImageResource(placeholder);
        }
    }
}
