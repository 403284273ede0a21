/*
 * Abstract binding for the RM calculator bottom sheet. It keeps the divider and RecyclerView views
 * that a concrete subclass supplies, and it declares the adapter setter for that subclass to
 * implement.
 */
package com.melmetra.fittr.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.melmetra.fittr.tools.adapter.RMExerciseAdapter;

public abstract class ExerciseRmCalculatorBottomsheetBinding extends ViewDataBinding {
    public final View divider;
    public final RecyclerView recyclerView;
    protected RMExerciseAdapter mAdapter;
    /**
     * The view arguments come as recyclerView first, then divider, which is the reverse of the
     * field order. Subclasses must pass them in this order.
     */
    protected ExerciseRmCalculatorBottomsheetBinding(Object _bindingComponent, View _root, int _localFieldCount
        , RecyclerView recyclerView
        , View divider
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.recyclerView = recyclerView;
        this.divider = divider;
    }
    /**
     * mAdapter is left for the implementing binding to set; this class never assigns it.
     */
    public abstract void setAdapter(RMExerciseAdapter Adapter);

}
