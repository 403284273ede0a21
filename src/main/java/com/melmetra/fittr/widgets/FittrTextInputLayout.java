/*
 * Text input layout that swaps its EditText background among three layered drawables: error,
 * focused and default. The text passed to setError is kept in a field. The background is worked
 * out again whenever the error changes or the layout's drawable state changes, for example when
 * focus moves.
 */
package com.melmetra.fittr.widgets;

import android.content.Context;
import android.graphics.drawable.LayerDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;

import com.google.android.material.textfield.TextInputLayout;
import com.melmetra.fittr.R;

public class FittrTextInputLayout extends TextInputLayout {

    /**
     * Last value passed to setError. Null or empty means no error is shown.
     */
    private CharSequence errorText;

    public FittrTextInputLayout(Context context) {
        super(context);
    }

    public FittrTextInputLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FittrTextInputLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * An error takes priority over focus, so a non-empty error shows the error drawable even while
     * the field is focused. Nothing changes when there is no EditText or its current background is
     * null.
     */
    private void updateBackground() {
        if (getEditText() != null && getEditText().getBackground() != null) {
            if (!TextUtils.isEmpty(errorText)) {
                LayerDrawable d = (LayerDrawable) getResources().getDrawable(R.drawable.free_tools_edit_text_error_bg);
                getEditText().setBackground(d);
            } else if (hasFocus()) {
                LayerDrawable d = (LayerDrawable) getResources().getDrawable(R.drawable.free_tools_edit_text_selected_bg);
                getEditText().setBackground(d);
            } else {
                LayerDrawable d = (LayerDrawable) getResources().getDrawable(R.drawable.free_tools_edit_text_bg);
                getEditText().setBackground(d);
            }
        }
    }

    @Override
    protected void drawableStateChanged() {
        super.drawableStateChanged();

        updateBackground();
    }

    @Override
    public void setError(CharSequence error) {
        // The field must be stored before updateBackground runs, because that method reads
        // errorText to choose the drawable.
        super.setError(error);

        this.errorText = error;
        updateBackground();
    }
}
