/*
 * Binds a LinearLayout root and one RecyclerView for TopAuthorFragmentBinding, and sets a
 * TopAuthorAdapter named adapter as the list's adapter. setAdapter marks bit 0x1 and invalidateAll
 * marks bit 0x2. executeBindings takes and clears both bits under the lock, then calls setAdapter
 * on the RecyclerView if either was set. Unlike the other bindings here, setVariable accepts one
 * id, BR.adapter, and routes it to setAdapter.
 */
package com.melmetra.fittr.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public class TopAuthorFragmentBindingImpl extends TopAuthorFragmentBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Null because neither slot is looked up by view id.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    // views
    @NonNull
    private final LinearLayout container;

    private long dirtyFlags = -1;

    public TopAuthorFragmentBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Two slots: the root LinearLayout (0) and the RecyclerView (1).
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private TopAuthorFragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (RecyclerView) bindings[1]
        );
        this.container = (LinearLayout) bindings[0];
        this.container.setTag(null);
        // recyclerView is the superclass field filled from bindings[1] by the super call.
        this.recyclerView.setTag(null);
        setRootTag(root);
        // invalidate flag manager
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Sets only 0x2, dropping a pending 0x1; executeBindings reapplies the adapter for
            // either bit.
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void setAdapter(@Nullable com.melmetra.fittr.article.adapter.TopAuthorAdapter adapter) {
        this.mAdapter = adapter;
        synchronized (this) {
            // Ors in 0x1 so an earlier 0x2 stays pending.
            dirtyFlags |= 0x1L;
        }
        // Notifies listeners for property id 33, then schedules the rebind.
        notifyPropertyChanged(33);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Read and zero the flags together under the lock, so a setAdapter made during the pass is
        // not lost.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        com.melmetra.fittr.article.adapter.TopAuthorAdapter adapter = this.mAdapter;
        // After construction the flags are 0x2, so the first pass sets the adapter to mAdapter,
        // null if setAdapter was never called; later, 0x1 from setAdapter triggers the same call.
        if ((dirtyFlags & 0x3L) != 0) {
            recyclerView.setAdapter(adapter);
        }
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
        // The one accepted id; a value that is not a TopAuthorAdapter throws ClassCastException at
        // this cast, while null passes and clears the adapter on the next rebind.
        if (com.melmetra.fittr.BR.adapter == variableId) {
            setAdapter((com.melmetra.fittr.article.adapter.TopAuthorAdapter) variable);
            return true;
        }
        return false;
    }
}
