package com.melmetra.fittr.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Same two view types as AllSessionListFragmentBinding, but the RecyclerView comes first in this
 * constructor. The parameter orders differ between the two classes.
 */
public abstract class FragmentClientsBinding extends ViewDataBinding {
    public final RecyclerView recyclerView;
    public final LinearLayout linearLayout;

    protected FragmentClientsBinding(Object dataBindingComponent, View rootView, int localFieldCount, RecyclerView recyclerView, LinearLayout linearLayout) {
        super(dataBindingComponent, rootView, localFieldCount);
        this.recyclerView = recyclerView;
        this.linearLayout = linearLayout;
    }
}
