/*
 * Abstract base that stores seven views, handed in by a subclass constructor, in public final
 * fields. It has no variables or binding logic.
 */
package com.melmetra.fittr.databinding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class CallLogInfoBinding extends ViewDataBinding {
    public final ImageButton backButton;
    public final ImageButton closeButton;
    public final ImageButton nextButton;
    public final ImageView imgCallStatus;
    public final RecyclerView rvCallLogInfo;
    public final TextView txtCallStatus;
    public final TextView timeCallLog;
    /**
     * backButton, nextButton and closeButton are all ImageButtons. Passing them in another order
     * still compiles but swaps the buttons. The argument order also differs from the field order.
     */
    protected CallLogInfoBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageButton backButton
        , ImageButton nextButton
        , ImageButton closeButton
        , ImageView icon
        , RecyclerView recyclerView
        , TextView titleView
        , TextView subtitleView
        ) {
        // Runs first, as Java requires, before the final fields are assigned.
        super(_bindingComponent, _root, _localFieldCount);
        this.backButton = backButton;
        this.nextButton = nextButton;
        this.closeButton = closeButton;
        this.imgCallStatus = icon;
        this.rvCallLogInfo = recyclerView;
        // The first TextView argument goes to timeCallLog and the second to txtCallStatus, the
        // reverse of the field declaration order, so callers must pass the time view before the
        // status view.
        this.timeCallLog = titleView;
        this.txtCallStatus = subtitleView;
    }
}
