/*
 * Font-aware text view that works as a two-state filter chip. At construction the checked flag is
 * seeded from index 0 of StyleableAttrs.CustomTextView. setChecked both stores the flag and swaps
 * the text colour and background between selected and deselected resources. Subclasses can
 * override setChecked to use other drawables and can write the protected flag directly.
 */
package com.melmetra.fittr.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import com.melmetra.fittr.R;
import com.melmetra.fittr.StyleableAttrs;

public class FitterTextChecked extends CustomFittrTextView {

    /**
     * Protected so that subclasses such as SkyBlueFittrTextChecked can update it from their own
     * setChecked.
     */
    protected boolean checked = false;

    public FitterTextChecked(final Context context) {
        super(context);
        loadCheckedState(context, null);
    }

    /**
     * Only stores the flag and never changes colour or background, so the look follows the state
     * only after setChecked is called. With null attrs the flag is reset to false, and with attrs
     * it defaults to false when the attribute is missing.
     */
    public void loadCheckedState(final Context context, final AttributeSet attrs) {
        if (attrs == null) {
            checked = false;
        } else {
            TypedArray ta = context.obtainStyledAttributes(attrs, StyleableAttrs.CustomTextView);
            boolean isChecked = ta.getBoolean(0, false);
            ta.recycle();
            this.checked = isChecked;
        }
    }

    /**
     * Indicates the checked(selected) state of this item.
     *
     * @return True if checked, false otherwise.
     */
    public boolean isChecked() {
        return checked;
    }

    /**
     * Sets colour and background on every call, even when the value has not changed. true gives
     * white text on the select drawable, and false gives black text on the deselect drawable.
     */
    public void setChecked(boolean checked) {
        this.checked = checked;
        if (checked) {
            this.setTextColor(getResources().getColor(R.color.colorWhite));
            this.setBackground(getResources().getDrawable(R.drawable.button_select_filter));
        } else {
            this.setTextColor(getResources().getColor(R.color.black_color));
            this.setBackground(getResources().getDrawable(R.drawable.button_deselect_filter));
        }
    }


    public FitterTextChecked(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        loadCheckedState(context, attrs);
    }

    public FitterTextChecked(final Context context, final AttributeSet attrs, final int defStyle) {
        super(context, attrs, defStyle);
        loadCheckedState(context, attrs);
    }


}
