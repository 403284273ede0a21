/*
 * Wraps a loading placeholder whose only view is a ShimmerFrameLayout at the root. The constructor
 * stores it as loadingLayout, clears its tag and schedules a pass that only resets the dirty flag.
 * Nothing is bound from data.
 */
package com.melmetra.fittr.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.facebook.shimmer.ShimmerFrameLayout;

public class ShimmerBinding extends HomePostLoadingBinding {

    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    /**
     * Null because the single root view needs no lookup by id.
     */
    private static final SparseIntArray viewIdMap = null;
    private long mDirtyFlags = -1L;

    public ShimmerBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // One slot, holding the ShimmerFrameLayout root.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, includedLayouts, viewIdMap));
    }

    private ShimmerBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (ShimmerFrameLayout) bindings[0]
        );
        this.loadingLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }
    @Override
    public void invalidateAll() {
        synchronized (this) {
            // One bit marks the pending pass; there is no variable to track.
            mDirtyFlags = 1L;
        }
        requestRebind();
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
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
        return false;
    }
}
