/*
 * Binds a LinearLayout holding a single RecyclerView and attaches a TopChefListAdapter to it.
 * setModel stores the adapter in mModel, sets dirty bit 0x1 and requests a rebind, while
 * invalidateAll sets bit 0x2. executeBindings takes and clears the flags under the lock, then
 * calls setAdapter whenever either bit was set. The RecyclerView therefore ends up holding
 * whatever model was stored at the time of the pass.
 */
package com.melmetra.fittr.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.melmetra.fittr.listing.adapter.TopChefListAdapter;

public class ListBindingImpl extends ListBinding {

    private static final IncludedLayouts sIncludes = null;
    /**
     * Null because the RecyclerView is located by its binding tag rather than by id.
     */
    private static final SparseIntArray sViewsWithIds = null;
    private long mDirtyFlags = -1l;
    private final LinearLayout rootLayout;

    public ListBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private ListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0 /* localFieldCount */
                , (RecyclerView) bindings[1]
        );
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        // Both views carried the binding tags that mapBindings used; clearing them once the views
        // are cast leaves their tags empty.
        this.recyclerView.setTag(null);
        setRootTag(root);
        // invalidate flag to request block binding rebind on first runtime frame
        invalidateAll();
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2l;
        }
        requestRebind();
    }

    @Override
    public void setModel(TopChefListAdapter adapter) {
        this.mModel = adapter;
        synchronized (this) {
            mDirtyFlags |= 0x1l;
        }
        notifyPropertyChanged(84);
        super.requestRebind();
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            default:
                return false;
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Copying and clearing under one lock means a setModel that arrives after this point
            // sets a fresh bit and schedules another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        TopChefListAdapter adapter = this.mModel;
        // Mask 0x3 covers both a new model (0x1) and a full invalidation (0x2). For example, after
        // construction the flags are 0x2, so the adapter is set even if it is still null.
        if ((dirtyFlags & 0x3l) != 0) {

            this.recyclerView.setAdapter(adapter);
        }
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
        return false;
    }
}
