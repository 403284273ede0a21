/*
 * Radio button that sets its typeface from FontCache after the superclass constructor runs. Each
 * constructor passes null as the attributes to applyFont, so the regular font is applied whatever
 * attributes the XML declares.
 */
package com.melmetra.fittr.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatRadioButton;

import com.melmetra.fittr.StyleableAttrs;
import com.melmetra.fittr.utils.FontCache;

public class CustomRadioButton extends AppCompatRadioButton {

    public CustomRadioButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        applyFont(context,null);
    }

    public CustomRadioButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        applyFont(context,null);
    }

    public CustomRadioButton(Context context) {
        super(context);
        applyFont(context,null);
    }

    /**
     * With null attrs the regular font is used. Otherwise the weight at index 0 of the
     * CustomFittrTextView styleable set, defaulting to 1, picks the font through FontCache, and
     * the TypedArray is recycled afterward.
     */
    private void applyFont(final Context context, final AttributeSet attrs) {
        if (attrs == null) {
            setTypeface(FontCache.getRegularFont(context));
        } else {
            TypedArray ta = context.obtainStyledAttributes(attrs, StyleableAttrs.CustomFittrTextView);
            int weight = ta.getInt(0,1);
            setTypeface(FontCache.getFontByWeight(context,weight));
            ta.recycle();
        }
    }
}
