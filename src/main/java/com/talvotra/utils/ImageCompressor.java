package com.talvotra.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

/**
 * Decodes an image file scaled down to a requested size.
 */
public final class ImageCompressor {

    private ImageCompressor() {
    }

    /**
     * The image at the path scaled to the given height and width; when save is set it is also
     * written as JPEG to outputPath.
     */
    public static Bitmap compressImageWithSize(String path, float height, float width, String outputPath, boolean save) {
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, bounds);
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = 1;
        while (bounds.outHeight / (options.inSampleSize * 2) >= height
                && bounds.outWidth / (options.inSampleSize * 2) >= width) {
            options.inSampleSize *= 2;
        }
        Bitmap decoded = BitmapFactory.decodeFile(path, options);
        if (decoded == null) {
            return null;
        }
        Bitmap scaled = Bitmap.createScaledBitmap(decoded, Math.max(1, Math.round(width)),
                Math.max(1, Math.round(height)), true);
        if (save) {
            AsynTaskImageCompression.compressAndSave(scaled, outputPath);
        }
        return scaled;
    }
}
