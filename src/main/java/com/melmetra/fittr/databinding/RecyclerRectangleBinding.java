/*
 * Binds a LinearLayout root holding a RecyclerView (slot 1) and a View (slot 2) for
 * PresenterListBinding, and sets a CategoryAdapter presenter as the RecyclerView's adapter.
 * dirtyFlags uses two bits: 0x1 is set by setPresenter and 0x2 by invalidateAll. executeBindings
 * takes and clears both bits under the lock, then applies the adapter if either bit was set. Right
 * after construction the flags are 0x2, so the first pass sets the adapter to whatever mPresenter
 * holds, null if setPresenter has not been called.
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

import com.melmetra.fittr.R;

public class RecyclerRectangleBinding extends PresenterListBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Slot 1, the RecyclerView, has no id entry; its tag is cleared in the constructor like
        // the root's.
        sViewsWithIds.put(R.id.rectangleView, 2);
    }

    // views
    @NonNull
    private final LinearLayout container;

    private long dirtyFlags = -1;

    public RecyclerRectangleBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // 3 slots cover the root (0), the RecyclerView (1) and rectangleView (2).
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private RecyclerRectangleBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (RecyclerView) bindings[1]
                , (View) bindings[2]
        );
        // recyclerView is the field PresenterListBinding filled from bindings[1] in the super
        // call.
        this.recyclerView.setTag(null);
        this.container = (LinearLayout) bindings[0];
        this.container.setTag(null);
        setRootTag(root);
        // invalidate flag manager
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Overwrites any pending 0x1 with 0x2; executeBindings treats both bits the same way,
            // so the adapter is still reapplied.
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
    public void setPresenter(@Nullable com.melmetra.fittr.selection.CategoryAdapter presenter) {
        this.mPresenter = presenter;
        synchronized (this) {
            // Ors in 0x1 so a pending 0x2 from invalidateAll is kept.
            dirtyFlags |= 0x1L;
        }
        // Tells listeners registered for property id 26, then schedules the rebind.
        notifyPropertyChanged(26);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        // Copy and clear under the lock, so a setPresenter arriving during the pass sets a bit
        // that survives into the next pass.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        com.melmetra.fittr.selection.CategoryAdapter presenter = this.mPresenter;
        // 0x3 tests both bits: flags 0x1 (presenter set), 0x2 (invalidated) or 0x3 all lead to
        // setAdapter(presenter); flags 0 skips it.
        if ((dirtyFlags & 0x3L) != 0) {
            recyclerView.setAdapter(presenter);
        }
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
        // Refuses every variable id, so the presenter can only be set by calling setPresenter
        // directly.
        return false;
    }
}
