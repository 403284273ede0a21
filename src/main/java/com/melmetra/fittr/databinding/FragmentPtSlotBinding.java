package com.melmetra.fittr.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

public abstract class FragmentPtSlotBinding extends ViewDataBinding {
    public final LinearLayout emptyView;
    public final FloatingActionButton fab;
    public final RecyclerView rvPTSlot;
    /**
     * fab takes the second argument (the layout's visible add button), not fabAddPost. Both are
     * FloatingActionButtons, so only their position decides which view the field holds.
     */
    protected FragmentPtSlotBinding(Object _bindingComponent, View _root, int _localFieldCount
        , LinearLayout containerLayout
        , FloatingActionButton fab
        , FloatingActionButton fabAddPost
        , LinearLayout footerLayout
        , RecyclerView recyclerView
        , RecyclerView emptyList
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.emptyView = containerLayout;
        this.fab = fab;
        this.rvPTSlot = recyclerView;
    }
}
