package com.melmetra.fittr.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

/**
 * Image loading into views, as the bindings do it: a stored picture replaces the placeholder; a
 * picture that isn't there leaves the placeholder in place.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ViewExtensionsKtTest {

    @Test
    public void localPictureIsShownAndMissingOneKeepsThePlaceholder() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        File picture = new File(app.getCacheDir(), "avatar.png");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            Bitmap.createBitmap(8, 6, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        Drawable placeholder = new ColorDrawable(0xFF888888);

        // Glide waits for a laid-out view and decodes off the main thread, so the views get a
        // size and the test waits for the results to be posted back.
        ImageView shown = new ImageView(app);
        shown.layout(0, 0, 8, 6);
        ViewExtensionsKt.loadImage(shown, picture.getAbsolutePath(), placeholder, null, false, null);
        ImageView missing = new ImageView(app);
        missing.layout(0, 0, 8, 6);
        ViewExtensionsKt.loadImage(missing, new File(app.getCacheDir(), "none.png").getAbsolutePath(), placeholder, null, false, null);
        long deadline = System.currentTimeMillis() + 10000;
        // The quarter-size thumbnail may come first; the full picture replaces it.
        while (!(shown.getDrawable() instanceof BitmapDrawable && shown.getDrawable().getIntrinsicWidth() == 8)
                && System.currentTimeMillis() < deadline) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(20);
        }
        Thread.sleep(200);
        ShadowLooper.idleMainLooper();

        assertEquals(8, shown.getDrawable().getIntrinsicWidth());
        assertEquals(6, shown.getDrawable().getIntrinsicHeight());
        assertSame(placeholder, missing.getDrawable());
    }
}
