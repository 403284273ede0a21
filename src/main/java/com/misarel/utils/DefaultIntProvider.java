package com.misarel.utils;

import android.content.Context;

/**
 * Provides a default integer value.
 *
 */
public class DefaultIntProvider {

    /**
     * Returns the default integer value.
     *
     * @param context {@link Context}, not used.
     * @return always 0.
     */
    public static int getDefaultValue(Context context) {
        // Context is ignored; any argument, including null, yields 0.
        return 0;
    }
}
