/*
 * Holds the ConstraintLayout of a label and value pair, kept as root and taken from the root1
 * argument rather than the View root given to ViewDataBinding.
 */
package com.melmetra.fittr.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.melmetra.fittr.widgets.CustomFittrTextView;

public abstract class ConstraintTextPairBinding extends ViewDataBinding {

    // views
    @NonNull
    public final ConstraintLayout root;

    protected ConstraintTextPairBinding(Object bindingComponent, View root, int localFieldCount
            , CustomFittrTextView labelText
            , CustomFittrTextView valueText
            , ConstraintLayout root1
    ) {
        super(bindingComponent, root, localFieldCount);
        this.root = root1;
    }
}
