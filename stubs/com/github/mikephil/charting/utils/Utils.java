// Stand-in for MPAndroidChart (com.github.mikephil.charting): unit helpers.
package com.github.mikephil.charting.utils;

import android.content.res.Resources;
import android.os.Build;

/**
 * Dp conversion reads system density, not metrics from Utils.init.
 */
public final class Utils {
    private Utils() {}

    public static float convertDpToPixel(float dp) {
        return dp * Resources.getSystem().getDisplayMetrics().density;
    }

    public static int getSDKInt() {
        return Build.VERSION.SDK_INT;
    }
}
