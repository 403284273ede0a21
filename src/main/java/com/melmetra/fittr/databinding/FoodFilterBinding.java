/*
 * Binds a food filter form to its superclass: the root LinearLayout becomes container, alongside
 * five checked text options, two auto-complete fields and reset and apply text views. The nine
 * children are resolved by id into a 10-slot array. There are no variables or observed fields, so
 * invalidateAll sets 0x1 and executeBindings only clears it.
 */
package com.melmetra.fittr.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.melmetra.fittr.R;

public class FoodFilterBinding extends CheckedTextFormBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    // dirty flag
    private long mDirtyFlags = -1L;

    static {
        sIncludes = null;
        // Slots 1 to 9 come from these ids. Slot 0 is the layout root, which mapBindings places
        // there without an id entry.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.tv_reset_btn, 1);
        sViewsWithIds.put(R.id.tv_apply_btn, 2);
        sViewsWithIds.put(R.id.tv_foodtype, 3);
        sViewsWithIds.put(R.id.low_carb, 4);
        sViewsWithIds.put(R.id.moderate_carb, 5);
        sViewsWithIds.put(R.id.high_carb, 6);
        sViewsWithIds.put(R.id.high_protein, 7);
        sViewsWithIds.put(R.id.keto, 8);
        sViewsWithIds.put(R.id.tv_cuisine, 9);
    }

    public FoodFilterBinding(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(
                bindingComponent,
                root,
                mapBindings(
                        bindingComponent,
                        root,
                        10,
                        sIncludes,
                        sViewsWithIds
                )
        );
    }

    private FoodFilterBinding(
            androidx.databinding.DataBindingComponent bindingComponent,
            View root,
            Object[] bindings
    ) {
        // The root at slot 0 is passed to the superclass as container. The remaining arguments
        // follow the parameter order, not slot order.
        super(
                bindingComponent,
                root,
                0,
                (android.widget.LinearLayout) bindings[0],
                (com.melmetra.fittr.widgets.FitterTextChecked) bindings[6],
                (com.melmetra.fittr.widgets.FitterTextChecked) bindings[7],
                (com.melmetra.fittr.widgets.FitterTextChecked) bindings[8],
                (com.melmetra.fittr.widgets.FitterTextChecked) bindings[4],
                (com.melmetra.fittr.widgets.FitterTextChecked) bindings[5],
                (com.melmetra.fittr.widgets.CustomFittrTextView) bindings[2],
                (android.widget.AutoCompleteTextView) bindings[9],
                (android.widget.AutoCompleteTextView) bindings[3],
                (com.melmetra.fittr.widgets.CustomFittrTextView) bindings[1]
        );
        // container is the same view as slot 0, the root. This class keeps no separate root field,
        // so the root's tag is cleared through the superclass field.
        this.container.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // The initial -1L keeps this true until the first pass clears the mask.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Only marks the mask nonzero; executeBindings tests no bits.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so no change can request a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        // The pass has no view updates, so clearing the mask is all it does.
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
        // The layout declares no variables, so every id is rejected.
        return false;
    }
}
