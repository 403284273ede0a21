/*
 * Holds three views of an appointments screen: the myAppointmentList RecyclerView, and a linear
 * layout and a nested scroll view reached as emptyView and emptyScrollView.
 */
package com.melmetra.fittr.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class FragmentAppointmentsBinding extends ViewDataBinding  {

    public final android.widget.LinearLayout emptyView;
    public final androidx.recyclerview.widget.RecyclerView myAppointmentList;
    public final androidx.core.widget.NestedScrollView emptyScrollView;
    /**
     * The scroll view is the first view argument but is stored last, so callers must pass the
     * scroll view, then the layout, then the list.
     */
    protected FragmentAppointmentsBinding(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.core.widget.NestedScrollView scrollView
        , android.widget.LinearLayout container
        , androidx.recyclerview.widget.RecyclerView list
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.emptyView = container;
        this.myAppointmentList = list;
        this.emptyScrollView = scrollView;
    }
}
