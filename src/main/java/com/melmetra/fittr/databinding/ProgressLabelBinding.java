/*
 * Exposes the label text view of a progress layout as a final field set once in the constructor,
 * while the data binding base class holds the root view.
 */
package com.melmetra.fittr.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.databinding.ViewDataBinding;

import com.melmetra.fittr.widgets.CustomFittrTextView;

public abstract class ProgressLabelBinding extends ViewDataBinding {
    public final CustomFittrTextView labelText;

    protected ProgressLabelBinding(Object dataBindingComponent, View rootView, int localFieldCount, ProgressBar progressBar, LinearLayout linearLayout, CustomFittrTextView customFittrTextView) {
        super(dataBindingComponent, rootView, localFieldCount);
        this.labelText = customFittrTextView;
    }
}
