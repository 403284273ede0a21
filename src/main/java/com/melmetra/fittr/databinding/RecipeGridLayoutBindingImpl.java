/*
 * Attaches a RecipeListAdapter to the recipe RecyclerView of a grid layout. setListHandler stores
 * the adapter and sets bit 1, and invalidateAll sets bit 2. When either bit is set,
 * executeBindings passes the stored adapter to setAdapter, and that adapter is null if no handler
 * was ever given.
 */
package com.melmetra.fittr.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.melmetra.fittr.R;
import com.melmetra.fittr.listing.adapter.RecipeListAdapter;

public class RecipeGridLayoutBindingImpl extends RecipeGridLayoutBinding {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();

    static {
        // Only the empty view is found by id. The RecyclerView in slot 1 and the root in slot 0
        // come from layout tags.
        sViewsWithIds.put(R.id.empty_view, 2);
    }

    private final android.widget.LinearLayout mboundView0;

    private long mDirtyFlags = -1L;

    public RecipeGridLayoutBindingImpl(
            androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(
                bindingComponent,
                root,
                ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds)
        );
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
            // Bit 2 forces the adapter to be reapplied even if setListHandler never ran.
            mDirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public void setListHandler(RecipeListAdapter listHandler) {
        // The handler is stored before the flag, so the pass that follows reads it.
        this.mListHandler = listHandler;
        synchronized (this) {
            mDirtyFlags |= 1;
        }
        // Tells listeners registered on this binding that the handler changed, before scheduling
        // the rebind.
        notifyPropertyChanged(8);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.melmetra.fittr.listing.adapter.RecipeListAdapter listHandler = this.mListHandler;

        // Either bit reapplies the adapter. Setting the same adapter again still calls setAdapter.
        if ((dirtyFlags & 0x3L) != 0) {

            this.popularRecipeRecyclerView.setAdapter(listHandler);
        }
    }

    private RecipeGridLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The arguments follow the superclass order of empty view then RecyclerView, which is
        // slots 2 and 1.
        super(bindingComponent, root, 0
              , (android.widget.LinearLayout) bindings[2]
            , (androidx.recyclerview.widget.RecyclerView) bindings[1]
        );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Clears the layout tags that mapBindings used to find the root and the RecyclerView.
        this.popularRecipeRecyclerView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
        return false;
    }
}
