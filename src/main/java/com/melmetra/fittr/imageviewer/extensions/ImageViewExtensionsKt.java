/*
 * Copies the bitmap shown by one ImageView into another: only when the source is non-null and
 * holds a BitmapDrawable is that same Bitmap instance set on the receiver; otherwise the receiver
 * keeps its current image.
 */
package com.melmetra.fittr.imageviewer.extensions;

import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

public final class ImageViewExtensionsKt {
    public static final void copyBitmapFrom(ImageView $this$copyBitmapFrom, ImageView view) {
        if (view != null) {
            Drawable drawable = view.getDrawable();
            if (drawable != null) {
                if (drawable instanceof BitmapDrawable) {
                    $this$copyBitmapFrom.setImageBitmap(((BitmapDrawable) drawable).getBitmap());
                }

            }
        }
    }
}
