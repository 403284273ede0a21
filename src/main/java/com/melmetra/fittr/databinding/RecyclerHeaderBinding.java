/*
 * Exposes a divider, a days RecyclerView, a title text and a done text from one header layout as
 * final fields set in the constructor.
 */
package com.melmetra.fittr.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.melmetra.fittr.widgets.CustomFittrTextView;

public abstract class RecyclerHeaderBinding extends ViewDataBinding {
    public final View dividerView;
    public final RecyclerView rvDays;
    public final CustomFittrTextView titleText;

    public final com.melmetra.fittr.widgets.CustomFittrTextView tvDone;

    /**
     * titleText takes the textView argument, not headerText, and rvDays takes recyclerView. The
     * two text parameters share a type, so swapping them still compiles.
     */
    protected RecyclerHeaderBinding(Object dataBindingComponent, View rootView, int localFieldCount, View dividerView, CustomFittrTextView headerText, RecyclerView recyclerView, CustomFittrTextView textView, com.melmetra.fittr.widgets.CustomFittrTextView tvDone) {
        super(dataBindingComponent, rootView, localFieldCount);
        this.tvDone = tvDone;
        this.dividerView = dividerView;
        this.rvDays = recyclerView;
        this.titleText = textView;
    }
}
