/*
 * Applies the font named by the XML attributes when the view is inflated with an attribute set. A
 * view created from code alone keeps the default font.
 */
package com.misarel.views;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.misarel.utils.FontUtils;

/**
 * A TextView in the font its font_name attribute names.
 */
public class CustomTextView extends AppCompatTextView {

    /**
     * No attribute set here, so FontUtils is not called and the default font stays.
     */
    public CustomTextView(Context context) {
        super(context);
    }

    public CustomTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        FontUtils.setTextViewFont(context, attrs, this);
    }

    public CustomTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        FontUtils.setTextViewFont(context, attrs, this);
    }
}
