/*
 * Loads the app's regular, medium, light and bold fonts from font resources through
 * ResourcesCompat.getFont on first request and keeps each in a static field, so later requests for
 * the same weight get the same Typeface without loading it again. getTypeface picks the getter
 * from an exact path string and falls back to the regular font. If a load returns null, the field
 * stays null and the next request loads it again.
 */
package com.misarel.utils;

import android.content.Context;
import android.graphics.Typeface;

import androidx.core.content.res.ResourcesCompat;

import com.misarel.FontIds;

class FontCache {
    /**
     * One cached Typeface per weight; each is null until its getter first loads it, then lives for
     * the whole process.
     */
    private static Typeface regularTypeface;
	private static Typeface boldTypeface;
    private static Typeface mediumTypeface;
    private static Typeface lightTypeface;
    private static Typeface getBoldTypeface(Context context) {
        if (boldTypeface == null) {
            boldTypeface = ResourcesCompat.getFont(context, FontIds.font_bold);
        }
        return boldTypeface;
    }

    /**
     * To get the typeface for the application globally  using the font name
     * @param context         Context
     * @param fontPath  Font Path
     * @return font type face
     */
    public static Typeface getTypeface(final Context context,final String fontPath) {

        // Only these four exact strings match; any other value, such as an empty string, goes to
        // the regular font.
        switch (fontPath){
            case "res/font/font_regular.ttf":
                return getRegularTypeface(context);
            case "res/font/font_medium.ttf":
                return getMediumTypeface(context);
            case "res/font/font_light.ttf":
                return getLightTypeface(context);
            case "res/font/font_bold.ttf":
                return getBoldTypeface(context);
            default:
                 return getRegularTypeface(context);
        }

    }

    private static Typeface getLightTypeface(Context context) {
        if (lightTypeface == null) {
            lightTypeface = ResourcesCompat.getFont(context, FontIds.font_light);
        }
        return lightTypeface;
    }
    private static Typeface getMediumTypeface(Context context) {
        if (mediumTypeface == null) {
            mediumTypeface = ResourcesCompat.getFont(context, FontIds.font_medium);
        }
        return mediumTypeface;
    }
    private static Typeface getRegularTypeface(Context context) {
        if (regularTypeface == null) {
            regularTypeface = ResourcesCompat.getFont(context, FontIds.font_regular);
        }
        return regularTypeface;
    }

}
