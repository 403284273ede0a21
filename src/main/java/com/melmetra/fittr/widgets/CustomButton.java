/*
 * Material button that sets its typeface from FontCache. A button built in code gets the regular
 * font, and an inflated one gets the weight read from the CustomFittrTextView styleable.
 */
package com.melmetra.fittr.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.util.AttributeSet;

import com.google.android.material.button.MaterialButton;
import com.melmetra.fittr.StyleableAttrs;
import com.melmetra.fittr.utils.FontCache;

/**
 * Simple customized button widget for loading proper font weight
 */
public class CustomButton extends MaterialButton {

    public CustomButton(Context context) {
        super(context);
        applyFont(context, null);
    }

    public CustomButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        applyFont(context, attrs);
    }


    public CustomButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        applyFont(context, attrs);
    }

    private void applyFont(final Context context, final AttributeSet attrs) {
        if (attrs == null) {
            setTypeface(FontCache.getRegularFont(context));
        } else {
            TypedArray styledAttributes = context.obtainStyledAttributes(
                    attrs, StyleableAttrs.CustomFittrTextView);
            // Index 0 holds the weight; with no attribute, the value 1 is passed to
            // FontCache.getFontByWeight, which picks the face.
            int type = styledAttributes.getInt(0, 1);
            Typeface myTypeface = FontCache.getFontByWeight(context, type);
            setTypeface(myTypeface);
            // Recycled after use so the pooled TypedArray can be reused.
            styledAttributes.recycle();
        }
    }
}
