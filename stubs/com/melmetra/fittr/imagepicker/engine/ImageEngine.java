// Stand-in for the image picker library's image-loading engine (the picker the app imports as
// com.melmetra.fittr.imagepicker / .picker / .mediapicker; its builder takes an engine through
// imageEngine(...)): the picker hands the engine a view and a picked item's Uri to show in its grid
// and its preview. The app's engine is com.melmetra.fittr.widgets.GlideImageLoader.
package com.melmetra.fittr.imagepicker.engine;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.widget.ImageView;

public interface ImageEngine {

    /** A square grid cell of {@code resize} pixels, showing {@code placeholder} until loaded. */
    void loadThumbnail(Context context, int resize, Drawable placeholder, ImageView imageView, Uri uri);

    /** The preview of one item, at most {@code resizeX} x {@code resizeY} pixels. */
    void loadImage(Context context, int resizeX, int resizeY, ImageView imageView, Uri uri);
}
