package com.talvotra.utils;

import android.graphics.Bitmap;
import android.os.Build;
import android.renderscript.Allocation;
import android.renderscript.Element;
import android.renderscript.RenderScript;
import android.renderscript.ScriptIntrinsicBlur;
import android.renderscript.Type;

/**
 * This class is to load the blur bitmap using render script.
 */

public class RSBlurProcessor {

    /**
     * ScriptIntrinsicBlur only accepts radii above 0 and up to 25. Values above this are clamped,
     * but values of 0 or less are not, so callers must pass a positive radius.
     */
    private static final int MAX_RADIUS = 25;
    /**
     * ScriptIntrinsicBlur exists only from API 17 (JELLY_BEAN_MR1). On older devices blur()
     * returns null instead of throwing.
     */
    public static final boolean IS_BLUR_SUPPORTED = Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1;


    private RSBlurProcessor() {
    }


    /**
     * Loads bitmap with blur
     *
     * @param bitmap      : which is supposed to be loaded with blur
     * @param rs          : renderscript which is used to load blur to bitmap
     * @param radius      : radius of blur, values above 25 are clamped to 25.
     * @param iterations: number of extra times the blur should be applied on the bitmap.
     * @return the blurred bitmap, or null if blur is not supported
     */


    public static Bitmap blur(Bitmap bitmap, RenderScript rs, float radius, int iterations) {
        if (!IS_BLUR_SUPPORTED) {
            return null;
        }
        radius = (radius > MAX_RADIUS) ? MAX_RADIUS : radius;
        Allocation allocation;
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        Type.Builder typeBuilder;
        /**
         *Creating allocation
         */
        typeBuilder = new Type.Builder(rs, Element.RGBA_8888(rs)).setX(width).setY(height);
        allocation = Allocation.createTyped(rs, typeBuilder.setMipmaps(false).create());
        /**
         *loading blur
         */
        ScriptIntrinsicBlur blurObj = ScriptIntrinsicBlur.create(rs, Element.U8_4(rs));
        blurObj.setRadius(radius);

        // A single allocation is both the input and the output, so every pass blurs the result of
        // the previous pass.
        allocation.copyFrom(bitmap);
        blurObj.setInput(allocation);

        blurObj.forEach(allocation);
        // Additional blur passes
        for (int i = 0; i < iterations; i++) {
            blurObj.forEach(allocation);
        }

        // The result is written back into the caller's bitmap, which is also the object returned.
        allocation.copyTo(bitmap);
        allocation.destroy();
        blurObj.destroy();

        return bitmap;
    }
}
