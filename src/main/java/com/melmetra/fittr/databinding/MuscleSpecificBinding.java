/*
 * Binds a constraint layout that holds a single recycler view, with no variables and no runtime
 * updates. mapBindings fills 2 slots, the root (0) and the recycler (1), and both go to the
 * superclass, so this class keeps no root field of its own. Its dirty flag is set by
 * invalidateAll, cleared by executeBindings and read by hasPendingBindings.
 */
package com.melmetra.fittr.databinding;

import com.melmetra.fittr.R;

public class MuscleSpecificBinding extends ConstraintRecyclerBinding {
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.rv_muscle_specific, 1);
    }

    private long mDirtyFlags = -1L;

    public MuscleSpecificBinding(
            androidx.databinding.DataBindingComponent bindingComponent,
            android.view.View root) {
        // Two slots: the root at 0 and rv_muscle_specific at 1.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private MuscleSpecificBinding(androidx.databinding.DataBindingComponent bindingComponent,
                                  android.view.View root,
                                  java.lang.Object[] bindings) {
        super(bindingComponent, root, 0
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
                , (androidx.recyclerview.widget.RecyclerView) bindings[1]
        );
        // this.rootLayout is the superclass field holding bindings[0]. The bare root passed to
        // setRootTag is the constructor's View parameter.
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Leaves one dirty bit set and schedules the first pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Clears the pending state; no view is updated.
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
        // Returns false for every id, so no variable can be set.
        return false;
    }
}
