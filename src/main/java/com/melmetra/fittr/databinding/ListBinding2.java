/*
 * Holds non-null handles on a list screen's header, item RecyclerView and empty-state layout. A
 * subclass sets them once through the constructor, and callers read them directly.
 */
package com.melmetra.fittr.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class ListBinding2 extends ViewDataBinding {
    @NonNull
    public final LinearLayout headerLayout;

    @NonNull
    public final RecyclerView itemList;

    @NonNull
    public final ConstraintLayout emptyLayout;

    protected ListBinding2(Object _bindingComponent, View _root, int _localFieldCount,
            LinearLayout headerLayout, RecyclerView itemList, ConstraintLayout emptyLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.headerLayout = headerLayout;
        this.itemList = itemList;
        this.emptyLayout = emptyLayout;
    }
}
