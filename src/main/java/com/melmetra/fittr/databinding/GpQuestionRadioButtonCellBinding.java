/*
 * Gives callers direct access to one RadioButton, while the component, root view and field count
 * go unchanged to ViewDataBinding.
 */
package com.melmetra.fittr.databinding;

import android.view.View;
import android.widget.RadioButton;

import androidx.databinding.ViewDataBinding;

/**
 * Wraps a single RadioButton. The constructor stores only that reference.
 */
public abstract class GpQuestionRadioButtonCellBinding extends ViewDataBinding {
    public final RadioButton radioButton;

    /**
     * No null check is made, so a null view becomes a null field.
     */
    protected GpQuestionRadioButtonCellBinding(Object dataBindingComponent, View rootView, int localFieldCount, RadioButton radioButton) {
        super(dataBindingComponent, rootView, localFieldCount);
        this.radioButton = radioButton;
    }
}
