/*
 * Binds a gender bottom sheet to its superclass: a title, a divider, a rectangle view and a
 * RadioGroup holding three custom radio buttons. All seven child views are resolved by id into an
 * 8-slot array. There are no variables or observed fields, so invalidateAll marks the mask with
 * 0x2 and executeBindings only clears it, leaving the radio state to the views themselves.
 */
package com.melmetra.fittr.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.melmetra.fittr.R;

public class GenderBottomsheetLayoutBindingImpl extends GenderBottomsheetLayoutBinding {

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
        // Ids map to slots 1 to 7. Slot 0 is the root.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.rectangleView, 1);
        sViewsWithIds.put(R.id.robotoTextView, 2);
        sViewsWithIds.put(R.id.dividerline, 3);
        sViewsWithIds.put(R.id.rg_gender, 4);
        sViewsWithIds.put(R.id.rb_male, 5);
        sViewsWithIds.put(R.id.rb_female, 6);
        sViewsWithIds.put(R.id.rb_general, 7);
    }

    public GenderBottomsheetLayoutBindingImpl(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(
                bindingComponent,
                root,
                mapBindings(
                        bindingComponent,
                        root,
                        8,
                        sIncludes,
                        sViewsWithIds
                )
        );
    }

    private GenderBottomsheetLayoutBindingImpl(
            androidx.databinding.DataBindingComponent bindingComponent,
            View root,
            Object[] bindings
    ) {
        // Arguments follow the superclass's parameter order: dividerline (slot 3) first, then
        // rb_female (6), rb_general (7) and rb_male (5), with robotoTextView (2) last.
        super(
                bindingComponent,
                root,
                0,
                (android.view.View) bindings[3],
                (com.melmetra.fittr.widgets.CustomRadioButton) bindings[6],
                (com.melmetra.fittr.widgets.CustomRadioButton) bindings[7],
                (com.melmetra.fittr.widgets.CustomRadioButton) bindings[5],
                (android.view.View) bindings[1],
                (android.widget.RadioGroup) bindings[4],
                (com.melmetra.fittr.widgets.CustomFittrTextView) bindings[2]
        );
        // The root ConstraintLayout is kept only here, and its tag is cleared.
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
            // The value only needs to be nonzero, because executeBindings tests no bits.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // No view is updated; the pass only resets the mask.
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
