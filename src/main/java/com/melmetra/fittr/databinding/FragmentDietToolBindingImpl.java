/*
 * Concrete binding for a layout with no variables, no observed fields and no named views.
 * Construction maps only the root, marks the binding dirty and schedules a rebind. Each rebind
 * then just clears the dirty flag.
 */
package com.melmetra.fittr.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.melmetra.fittr.R;

/**
 * Binds R.layout.fragment_diet_tool. The views are found by id; the layout has no expressions, so a rebind only
 * clears the flags.
 */
public class FragmentDietToolBindingImpl extends FragmentDietToolBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
    }

    /**
     * Starts with every bit set until the constructor's invalidateAll narrows it to 0x1.
     */
    private long mDirtyFlags = -1L;

    public FragmentDietToolBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // With one slot and an empty id table, mapBindings returns an array holding only the root
        // at index 0.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }

    private FragmentDietToolBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes zero local fields, so there is no observed field for onFieldChange to handle.
        super(bindingComponent, root, 0
        );
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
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
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // No variables are declared, so every id is rejected with false.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // The flag is cleared under the same lock hasPendingBindings reads with, so it reports
            // false once a pass has run.
            mDirtyFlags = 0;
        }
    }
}
