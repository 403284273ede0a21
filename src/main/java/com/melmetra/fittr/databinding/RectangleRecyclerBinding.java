/*
 * Binds a RecyclerView to an RMExerciseAdapter. setAdapter, or setVariable with BR.adapter, stores
 * the adapter and sets bit 0x1, while invalidateAll sets 0x2. Whenever either bit was set,
 * executeBindings applies the stored adapter to the recycler, even if that adapter is null.
 */
package com.melmetra.fittr.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.melmetra.fittr.R;

public class RectangleRecyclerBinding extends ExerciseRmCalculatorBottomsheetBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Only slot 2 has an id. Slot 1, the RecyclerView, and slot 0, the root, are filled without
     * one.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.rectangleView, 2);
    }
    // views
    private final LinearLayout rootLayout;

    public RectangleRecyclerBinding(DataBindingComponent bindingComponent, View root) {
        // Three slots, 0 to 2. A new id needs a larger count here.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private RectangleRecyclerBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (RecyclerView) bindings[1]
            , (View) bindings[2]
            );
        this.recyclerView.setTag(null);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Replaces the all-ones start value with 0x2, so the first pass applies mAdapter, which is
        // null unless an adapter was set before that pass runs.
        invalidateAll();
    }
    
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void setAdapter(com.melmetra.fittr.tools.adapter.RMExerciseAdapter Adapter) {
        this.mAdapter = Adapter;
        synchronized(this) {
            // Example: setAdapter(a) on clean flags gives 0x1. The next pass sees 0x1 & 0x3 = 0x1
            // and calls recyclerView.setAdapter(a).
            mDirtyFlags |= 0x1L;
        }
        // 78 is the property id this setter announces to observers of the binding.
        notifyPropertyChanged(78);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Taking and clearing the flags under one lock means a setAdapter during this pass
            // sets a bit for the following pass rather than being lost.
            mDirtyFlags = 0;
        }
        com.melmetra.fittr.tools.adapter.RMExerciseAdapter adapter = mAdapter;
        if ((dirtyFlags & 0x3L) != 0) {
            this.recyclerView.setAdapter(adapter);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): adapter
        flag 1 (0x2L): null
    flag mapping end*/

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
        // Routes the adapter variable to setAdapter and reports it as handled. The cast throws if
        // the value is not an RMExerciseAdapter. Any other id returns false.
        if (com.melmetra.fittr.BR.adapter == variableId) {
            setAdapter((com.melmetra.fittr.tools.adapter.RMExerciseAdapter) variable);
            return true;
        }
        return false;
    }
}
