/*
 * Binds a filter layout with a slot group, time-of-day text views, reset and apply text views and
 * a guideline to its superclass. All ten child views are resolved by id into an 11-slot array.
 * There are no variables or observed fields: invalidateAll only marks the mask dirty with 0x1, and
 * executeBindings simply clears it.
 */
package com.melmetra.fittr.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.melmetra.fittr.R;

public class FittrTextGridBindingImpl extends FittrTextGridBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    // dirty flag
    private long mDirtyFlags = -1L;

    static {
        sIncludes = null;
        // Ids map to slots 1 to 10. The root is not listed and takes slot 0.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.view9, 1);
        sViewsWithIds.put(R.id.tvReset, 2);
        sViewsWithIds.put(R.id.tvFilterTitle, 3);
        sViewsWithIds.put(R.id.tvApply, 4);
        sViewsWithIds.put(R.id.tvSlots, 5);
        sViewsWithIds.put(R.id.slot_layout, 6);
        sViewsWithIds.put(R.id.tvMorning, 7);
        sViewsWithIds.put(R.id.tvAfterNoon, 8);
        sViewsWithIds.put(R.id.tvEvening, 9);
        sViewsWithIds.put(R.id.topGuideline, 10);
    }

    public FittrTextGridBindingImpl(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(
                bindingComponent,
                root,
                mapBindings(
                        bindingComponent,
                        root,
                        11,
                        sIncludes,
                        sViewsWithIds
                )
        );
    }

    private FittrTextGridBindingImpl(
            androidx.databinding.DataBindingComponent bindingComponent,
            View root,
            Object[] bindings
    ) {
        // Arguments follow the superclass's parameter order: slot_layout (slot 6) first, then
        // topGuideline (10) and tvAfterNoon (8), with view9 (slot 1) last.
        super(
                bindingComponent,
                root,
                0,
                (androidx.constraintlayout.widget.ConstraintLayout) bindings[6],
                (androidx.constraintlayout.widget.Guideline) bindings[10],
                (com.melmetra.fittr.widgets.CustomFittrTextView) bindings[8],
                (com.melmetra.fittr.widgets.CustomFittrTextView) bindings[4],
                (com.melmetra.fittr.widgets.CustomFittrTextView) bindings[9],
                (com.melmetra.fittr.widgets.CustomFittrTextView) bindings[3],
                (com.melmetra.fittr.widgets.CustomFittrTextView) bindings[7],
                (com.melmetra.fittr.widgets.CustomFittrTextView) bindings[2],
                (com.melmetra.fittr.widgets.CustomFittrTextView) bindings[5],
                (android.view.View) bindings[1]
        );
        // The root ConstraintLayout is held only here. Its tag is cleared and it is not passed to
        // the superclass.
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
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
    public void invalidateAll() {
        synchronized (this) {
            // No bit is ever tested. Any nonzero value simply makes hasPendingBindings report true
            // until the next pass.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // With no expressions to evaluate, the pass only resets the mask.
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
        // No variables exist, so every id is rejected.
        return false;
    }
}
