/*
 * Variant of FitterTextChecked whose setChecked uses the gender-filter selected and unselected
 * backgrounds while keeping the parent's white and black text colours. The checked flag is still
 * loaded through the parent's attribute reading.
 */
package com.melmetra.fittr.widgets;

import android.content.Context;
import android.util.AttributeSet;

import com.melmetra.fittr.R;

public class SkyBlueFittrTextChecked extends FitterTextChecked {
    public SkyBlueFittrTextChecked(Context context) {
        super(context);
        loadCheckedState(context, null);
    }

    /**
     * Replaces the parent's behaviour without calling super, and writes the inherited protected
     * flag directly.
     */
    @Override
    public void setChecked(boolean checked) {
        this.checked = checked;
        if (checked) {
            setTextColor(getResources().getColor(R.color.colorWhite));
            setBackground(getResources().getDrawable(R.drawable.filter_gender_selected_background));
        } else {
            setTextColor(getResources().getColor(R.color.black_color));
            setBackground(getResources().getDrawable(R.drawable.filter_gender_unselected_background));
        }
    }

    public SkyBlueFittrTextChecked(Context context, AttributeSet attrs) {
        super(context, attrs);
        loadCheckedState(context, attrs);
    }

    public SkyBlueFittrTextChecked(Context context, AttributeSet attrs, int defStyle) {
        // The parent constructor already loads the checked state from attrs, so nothing more is
        // done here.
        super(context, attrs, defStyle);
    }
}
