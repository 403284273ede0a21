/*
 * Binds a layout that is a single RecyclerView, the root and only slot, handed to the superclass
 * as recyclerView. setModel takes a SkillsAdapter but does nothing with it, executeBindings writes
 * nothing to the view, and invalidateAll marks bit 1, which a pass only clears.
 */
package com.melmetra.fittr.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.melmetra.fittr.search.adapter.SkillsAdapter;

public class SimpleRecyclerBinding extends SkillInfoLayoutBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    private long mDirtyFlags;

    static {
        sIncludes = null;
        // With no id map, the lone view is the root that mapBindings places in slot 0.
        sViewsWithIds = null;
    }

    public SimpleRecyclerBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }

    private SimpleRecyclerBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (RecyclerView) bindings[0]);
        this.mDirtyFlags = -1;
        // The root is the RecyclerView itself, so its layout tag is cleared here before setRootTag
        // records this binding.
        this.recyclerView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void setModel(@Nullable SkillsAdapter Model) {
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // After construction the flags are 2, so hasPendingBindings reports true until the
            // first pass.
            this.mDirtyFlags = 2;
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
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
        // False for every id, so no variable is accepted through the generic setter.
        return false;
    }
}
