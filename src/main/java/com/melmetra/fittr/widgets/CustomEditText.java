/*
 * Material text input that picks its typeface by weight from FontCache and opts out of autofill;
 * ChatMessageEditText builds on it. Instances built in code get the regular font, while inflated
 * ones read the weight attribute, which defaults to 1.
 */
package com.melmetra.fittr.widgets;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;

import com.google.android.material.textfield.TextInputEditText;
import com.melmetra.fittr.StyleableAttrs;
import com.melmetra.fittr.utils.FontCache;

public class CustomEditText extends TextInputEditText {

    public CustomEditText(Context context) {
        super(context);
        applyFont(context, null);
    }

    public CustomEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        applyFont(context, attrs);
    }


    public CustomEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        applyFont(context, attrs);
    }

    private void applyFont(final Context context, final AttributeSet attrs) {
        if (attrs == null) {
            setTypeface(FontCache.getRegularFont(context));
        } else {
            TypedArray styledAttributes = context.obtainStyledAttributes(
                    attrs, StyleableAttrs.CustomEditText);
            // Index 0 of the CustomEditText styleable is the weight; an absent attribute gives 1.
            int type = styledAttributes.getInt(0, 1);
            Typeface myTypeface = FontCache.getFontByWeight(context, type);
            setTypeface(myTypeface);
            styledAttributes.recycle();
        }
    }

    // Keeps the system autofill away from this field.
    @TargetApi(Build.VERSION_CODES.O)
    @Override
    public int getAutofillType() {
        // AUTOFILL_TYPE_NONE reports that the field holds no autofillable value; the override
        // takes effect from API 26, the level the annotation names.
        return View.AUTOFILL_TYPE_NONE;
    }
}
