/*
 * Holds the views of a card layout that has no bound variables: mapBindings gathers the root and
 * nine id-tagged children into a ten-slot array, and the constructor passes them to the
 * ConstraintCardBinding superclass. setVariable, onFieldChange and executeBindings change no view,
 * so a bind pass does nothing except clear mDirtyFlags. That flag is set by invalidateAll, cleared
 * by executeBindings, and read by hasPendingBindings.
 */
package com.melmetra.fittr.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.melmetra.fittr.R;

public class ChartActionsBindingImpl extends ConstraintCardBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view id to its slot in the bindings array. Slot 0 is left for the root view,
        // so numbering starts at 1.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.top_view, 1);
        sViewsWithIds.put(R.id.set_macros_layout, 2);
        sViewsWithIds.put(R.id.copy_chart_layout, 3);
        sViewsWithIds.put(R.id.export_chart_layout, 4);
        sViewsWithIds.put(R.id.delete_chart_layout, 5);
        sViewsWithIds.put(R.id.assign_chart_layout, 6);
        sViewsWithIds.put(R.id.update_chart_layout, 7);
        sViewsWithIds.put(R.id.assign_option, 8);
        sViewsWithIds.put(R.id.sheet_background, 9);
    }

    private long mDirtyFlags = -1L;

    public ChartActionsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // The array size of 10 is the highest slot index (9) plus one, so every mapped view has a
        // slot.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private ChartActionsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[6]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.LinearLayout) bindings[2]
            , (android.view.View) bindings[1]
            , (android.widget.LinearLayout) bindings[7]
                , (android.widget.LinearLayout) bindings[3]
                , (android.widget.LinearLayout) bindings[8]
                , (android.widget.LinearLayout) bindings[9]
        );
        // The root's own tag is cleared before setRootTag stores this binding on the root view.
        this.constraintLayout.setTag(null);
        setRootTag(root);
        // Schedules the first bind pass through requestRebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero bit counts as pending, including the -1L start value.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        // Returns true for every id even though no variable is stored.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clears under the same monitor that invalidateAll uses, so the two writes to the flag
            // cannot interleave.
            mDirtyFlags = 0;
        }
    }
}
