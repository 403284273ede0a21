/*
 * Reads the font_name attribute from a widget's XML attributes and applies the matching cached
 * Typeface to an EditText or TextView. Both setters share resolveTypeface, which falls back to the
 * regular font from FontCache when the attribute is absent.
 */
package com.misarel.utils;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.EditText;
import android.widget.TextView;

import com.misarel.AppStyleables;
import com.talvotra.utils.Utils;

public class FontUtils {

    private static Typeface resolveTypeface(Context context, AttributeSet attrs) {
        // Computed before the scan, so the regular font is loaded even when the attribute names
        // another one.
        final Typeface defaultTypeface = FontCache.getTypeface(context, "");
        final TypedArray typedArray = context.obtainStyledAttributes(attrs,
                AppStyleables.CustomWidget);
        Typeface typeface;
        // getIndexCount covers only the attributes actually set, so the loop stops at the first
        // font_name it finds.
        for (int i = 0; i < typedArray.getIndexCount(); ++i) {
            int attr = typedArray.getIndex(i);
            if (attr == AppStyleables.CustomWidget_font_name) {
                typeface = FontCache.getTypeface(context, Utils.returnEmptyStringIfNull(typedArray
                        .getString(attr)));
                // Recycled on both exits, and before returning, because the TypedArray must not be
                // read after recycle.
                typedArray.recycle();
                return typeface;
            }

        }
        typedArray.recycle();
        typeface = defaultTypeface;
        return typeface;
    }

    public static void setEditTextFont(final Context context, final AttributeSet attrs, final EditText editText) {
        final Typeface typeface = resolveTypeface(context, attrs);
        // A null Typeface leaves the widget's current font unchanged.
        if (typeface != null) {
            editText.setTypeface(typeface);
        }

    }

    public static void setTextViewFont(final Context context, final AttributeSet attrs, final TextView textView) {
        final Typeface typeface = resolveTypeface(context, attrs);
        if (typeface != null) {
            textView.setTypeface(typeface);
        }
    }
}
