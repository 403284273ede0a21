/*
 * Text view that takes its typeface from FontCache when it is built. With no XML attributes it
 * uses the regular font. Otherwise it reads an integer weight from its styleable attributes and
 * asks FontCache for the font for that weight. Each constructor sets the font after the superclass
 * constructor has run, so the cached font replaces any typeface set during superclass setup.
 */
package com.melmetra.fittr.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.melmetra.fittr.StyleableAttrs;
import com.melmetra.fittr.utils.FontCache;

public class CustomFittrTextView extends AppCompatTextView {

    public CustomFittrTextView(Context context) {
        super(context);
        applyFont(context, null);
    }

    public CustomFittrTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        applyFont(context, attrs);
    }

    public CustomFittrTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        applyFont(context, attrs);
    }


    /**
     * Reads index 0 of the StyleableAttrs.CustomFittrTextView set and falls back to weight 1 when
     * the attribute is absent. The TypedArray is recycled once the weight has been read.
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
