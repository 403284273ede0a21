/*
 * Binds a list row whose root ConstraintLayout holds an image, a type label and a description
 * label, passing all four views to the superclass. With no variables and no observed fields, its
 * rebinding only resets the dirty bit that invalidateAll sets from the constructor.
 */
package com.melmetra.fittr.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.melmetra.fittr.R;
import com.melmetra.fittr.widgets.CustomFittrTextView;

public class ItemTypeBinding extends ListItemJoinPopupBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    private long mDirtyFlags;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.image, 1);
        sViewsWithIds.put(R.id.tvType, 2);
        // Slot 0 is the root and these ids fill 1 to 3, hence 4 slots in mapBindings.
        sViewsWithIds.put(R.id.tvDescription, 3);
    }

    public ItemTypeBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private ItemTypeBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Both labels share one type, so order matters: bindings[3] (tvDescription) goes before
        // bindings[2] (tvType); swapping them still compiles but puts the description view in the
        // type field.
        super(bindingComponent, root, 0, (ConstraintLayout) bindings[0], (ImageView) bindings[1], (CustomFittrTextView) bindings[3], (CustomFittrTextView) bindings[2]);
        this.mDirtyFlags = -1;
        // rootLayout is the superclass field given bindings[0], so the root's layout tag is
        // cleared through it.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 0 alone marks the pending pass; executeBindings sets it back to 0.
            this.mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The constructor registers 0 observed fields, so no field change can trigger a rebind.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
        return false;
    }
}
