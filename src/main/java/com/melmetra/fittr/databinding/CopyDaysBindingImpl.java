/*
 * Binds a layout that has a title, a divider, a RecyclerView and a done button, with no bound
 * variables. mapBindings fills six slots. Slots 1 to 5 go to the RecyclerHeaderBinding superclass,
 * and slot 0, the ConstraintLayout root, is kept in rootLayout. Only mDirtyFlags changes:
 * invalidateAll sets it, executeBindings clears it, and hasPendingBindings reports whether it is
 * nonzero.
 */
package com.melmetra.fittr.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.melmetra.fittr.R;

public class CopyDaysBindingImpl extends RecyclerHeaderBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.tv_copy, 1);
        sViewsWithIds.put(R.id.rectangleView, 2);
        sViewsWithIds.put(R.id.robotoTextView, 3);
        sViewsWithIds.put(R.id.rv_days, 4);
        sViewsWithIds.put(R.id.tv_done, 5);
    }
    // views
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    /**
     * Starts with every bit set, so hasPendingBindings is true before the first pass.
     */
    private long mDirtyFlags = -1L;

    public CopyDaysBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Six slots are the root plus the five tagged views numbered 1 to 5.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private CopyDaysBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass constructor's order, not slot order. For example, slot 2
        // comes first and slot 1 comes fourth.
        super(bindingComponent, root, 0
            , (android.view.View) bindings[2]
            , (com.melmetra.fittr.widgets.CustomFittrTextView) bindings[3]
            , (androidx.recyclerview.widget.RecyclerView) bindings[4]
            , (com.melmetra.fittr.widgets.CustomFittrTextView) bindings[1]
                , (com.melmetra.fittr.widgets.CustomFittrTextView) bindings[5]
        );
        // The root is not passed to the superclass, so this class keeps it in its own field.
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2L is the only bit this class sets. hasPendingBindings checks only for
                // nonzero, so the exact value does not matter.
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
    public boolean setVariable(int variableId, Object variable)  {
        // Accepts every variable id without storing anything.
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
            // A bind pass has no views to update, so it only clears the pending state.
            mDirtyFlags = 0;
        }
    }
}
