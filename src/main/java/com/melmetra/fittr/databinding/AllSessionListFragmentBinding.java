/*
 * Holds direct references to a linear layout and a recycler view from one inflated layout; both
 * are final and set once in the constructor, while the data binding base class keeps the root view
 * and handles rebinding.
 */
package com.melmetra.fittr.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class AllSessionListFragmentBinding extends ViewDataBinding {
    public final LinearLayout linearLayout;
    public final RecyclerView recyclerView;

    protected AllSessionListFragmentBinding(Object dataBindingComponent, View rootView, int localFieldCount, LinearLayout linearLayout, RecyclerView recyclerView) {
        super(dataBindingComponent, rootView, localFieldCount);
        this.linearLayout = linearLayout;
        this.recyclerView = recyclerView;
    }
}
