/*
 * Keeps final references to two views of a form layout, a close icon and a divider, on top of the
 * ViewDataBinding base class.
 */
package com.melmetra.fittr.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.melmetra.fittr.widgets.CustomButton;
import com.melmetra.fittr.widgets.CustomEditText;
import com.melmetra.fittr.widgets.CustomFittrTextView;

public abstract class FormBinding extends ViewDataBinding {
    @NonNull
    public final ImageView closeIcon;

    @NonNull
    public final View divider;

    /**
     * closeIcon is stored from the argument of the same name, while divider is filled from the
     * divider2 argument; both are final, so they are set once here and cannot be pointed at other
     * views later.
     */
    protected FormBinding(Object _bindingComponent, View _root, int _localFieldCount,
        CustomFittrTextView titleText, CustomButton submitButton, ConstraintLayout rootLayout,
        CustomEditText passwordInput, CustomEditText emailInput, ImageView closeIcon, View divider2) {
        super(_bindingComponent, _root, _localFieldCount);
        this.closeIcon = closeIcon;
        this.divider = divider2;
    }
}
