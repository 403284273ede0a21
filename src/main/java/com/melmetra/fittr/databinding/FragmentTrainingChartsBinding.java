/*
 * Holds the training charts list and a companion layout, stored from the constructor's two view
 * arguments, with no layout variables or binding logic.
 */
package com.melmetra.fittr.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Keeps both views it receives, in order: header layout, then the list.
 */
public abstract class FragmentTrainingChartsBinding extends ViewDataBinding {
    @NonNull
    public final LinearLayout emptyView;

    @NonNull
    public final RecyclerView rvTrainingCharts;

    protected FragmentTrainingChartsBinding(Object _bindingComponent, View _root, int _localFieldCount,
        LinearLayout headerLayout, RecyclerView itemsList) {
        super(_bindingComponent, _root, _localFieldCount);
        // emptyView takes the headerLayout argument, so the caller must pass the layout meant to
        // act as the empty view in this first position.
        this.emptyView = headerLayout;
        this.rvTrainingCharts = itemsList;
    }
}
