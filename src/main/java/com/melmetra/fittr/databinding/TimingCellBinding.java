/*
 * Binds a card layout with three text views and an included layout, and keeps that included
 * binding in step with its own. sIncludes tells mapBindings that the view in slot 1 holds an
 * included gp_timing_cell layout whose binding goes in slot 2. sViewsWithIds places slots 3 to 5
 * by id. The child binding is registered with setContainedBinding, and invalidateAll,
 * hasPendingBindings and executeBindings each forward to it, so a pass here also runs the child's.
 */
package com.melmetra.fittr.databinding;

import com.melmetra.fittr.R;

public class TimingCellBinding extends CardBinding {
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        // The 6 matches the slot count given to mapBindings.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(6);
        // Slot 1 is the parent holding the include. Slot 2 receives its binding object rather than
        // a view, which is why the constructor casts it to CustomEditFormBinding.
        sIncludes.setIncludes(1,
                new String[]{"gp_timing_cell"},
                new int[]{2},
                new int[]{R.layout.gp_timing_cell});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.customFittrTextView2, 3);
        sViewsWithIds.put(R.id.tv_timing, 4);
        sViewsWithIds.put(R.id.tv_sub_text, 5);
    }

    private final androidx.constraintlayout.widget.ConstraintLayout mRoot;
    private final CustomEditFormBinding mGpTimingCell;
    private long mDirtyFlags = -1L;

    public TimingCellBinding(
            androidx.databinding.DataBindingComponent bindingComponent,
            android.view.View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private TimingCellBinding(androidx.databinding.DataBindingComponent bindingComponent,
                              android.view.View root,
                              java.lang.Object[] bindings) {
        super(bindingComponent, root, 0
                , (androidx.cardview.widget.CardView) bindings[1]
                , (com.melmetra.fittr.widgets.CustomFittrTextView) bindings[3]
                , (com.melmetra.fittr.widgets.CustomFittrTextView) bindings[5]
                , (com.melmetra.fittr.widgets.CustomFittrTextView) bindings[4]
        );
        this.card.setTag(null);
        this.mRoot = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mRoot.setTag(null);
        this.mGpTimingCell = (CustomEditFormBinding) bindings[2];
        // Makes this binding the child's container, so the child's rebind requests go through this
        // binding.
        setContainedBinding(this.mGpTimingCell);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        // Invalidating the child as well makes the next pass rebind it in full.
        mGpTimingCell.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the child counts as pending here, even when this binding's own flag is
        // zero.
        if (mGpTimingCell.hasPendingBindings()) {
            return true;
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
            mDirtyFlags = 0;
        }
        // Runs the child's pass after clearing the flag, so an executePendingBindings on this
        // binding also brings the included layout up to date.
        executeBindingsOn(mGpTimingCell);
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
        return false;
    }
}
