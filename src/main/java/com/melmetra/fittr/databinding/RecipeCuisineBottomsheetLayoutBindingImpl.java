/*
 * Binds the cuisine bottom sheet by attaching the CoachAdapter given to setModel to the sheet's
 * RecyclerView. setModel and invalidateAll mark bits in a shared dirty word and request a rebind.
 * executeBindings snapshots and clears that word under a lock, then sets the adapter if either bit
 * was set.
 */
package com.melmetra.fittr.databinding;

import android.view.View;

import com.melmetra.fittr.R;

public class RecipeCuisineBottomsheetLayoutBindingImpl extends RecipeCuisineBottomsheetLayoutBinding  {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Only the rectangle view is looked up by id, into slot 2; the recycler (slot 1) and root
        // (slot 0) are filled from their binding tags.
        sViewsWithIds.put(R.id.rectangleView, 2);
    }
    private final android.widget.LinearLayout root;
    public RecipeCuisineBottomsheetLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private RecipeCuisineBottomsheetLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.view.View) bindings[2]
            , (androidx.recyclerview.widget.RecyclerView) bindings[1]
            );
        this.root = (android.widget.LinearLayout) bindings[0];
        this.root.setTag(null);
        // recyclerView is the parent's field, set from slot 1 by the super call; its tag is
        // cleared once mapping is done.
        this.recyclerView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 marks a full rebind. A fresh binding that never gets setModel reaches
                // executeBindings with 0x2, passes the 0x3 mask, and sets a null adapter.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void setModel(com.melmetra.fittr.selection.CoachAdapter Model) {
        // The adapter is stored before its bit is raised, so the pass that sees 0x1 reads this
        // adapter.
        this.mModel = Model;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies observers of the model property by its numeric id, then schedules the rebind.
        notifyPropertyChanged(80);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Snapshot and clear happen together under the lock, so a setModel racing with this
            // pass sets a new bit and triggers another pass.
            mDirtyFlags = 0;
        }
        com.melmetra.fittr.selection.CoachAdapter model = this.mModel;

        if ((dirtyFlags & 0x3L) != 0) {
            // Only the dirty bits are checked, so calling setModel again with the same adapter
            // sets it on the RecyclerView again.
            this.recyclerView.setAdapter(model);
        }
    }
    // bit 0x1: model set, bit 0x2: full rebind
    private  long mDirtyFlags = 0xffffffffffffffffL;

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
        // Handles no variable ids; the adapter can only arrive through a direct setModel call.
        return false;
    }
}
