/*
 * Binds a LinearLayout that holds a RecyclerView and a plain View to a CuisineAdapter. setModel
 * stores the adapter, sets dirty bit 1 and requests a rebind, and executeBindings later installs
 * the stored adapter on the RecyclerView. invalidateAll sets bit 2, which forces the same step on
 * the first bind.
 */
package com.melmetra.fittr.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.melmetra.fittr.R;
import com.melmetra.fittr.selection.CuisineAdapter;

public class ItemListBinding extends RecyclerItemBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    private final LinearLayout rootLayout;
    private long mDirtyFlags = -1L;

    static {
        // Only slot 2 is found by id; slot 1, the RecyclerView, is not in this table, and the
        // constructor clears its tag through the field.
        sViewsWithIds.put(R.id.rectangleView, 2);
    }

    public ItemListBinding(DataBindingComponent bindingComponent, View root) {
        // The count 3 covers the root, the RecyclerView and the id-mapped view.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    // Binding Constructor
    private ItemListBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (RecyclerView) bindings[1]
                , (View) bindings[2]
        );
        this.recyclerView.setTag(null);
        this.rootLayout = (LinearLayout)bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0L) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void setModel(CuisineAdapter model) {
        // The field is written before the flag is set, so executeBindings, which reads mModel
        // after clearing the flags, sees the new adapter.
        this.mModel = model;
        synchronized (this) {
            // ORs bit 1 in, so a pending bit 2 from invalidateAll is kept.
            this.mDirtyFlags |= 1L;
        }
        // Notifies property listeners on this binding with field id 31 before the rebind is
        // requested.
        notifyPropertyChanged(31);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        CuisineAdapter adapter = this.mModel;
        // The mask 3 covers bit 1 from setModel and bit 2 from invalidateAll. For example,
        // setModel alone leaves 1, and 1 & 3 = 1, so the adapter is set; a null model clears the
        // RecyclerView's adapter.
        if ((dirtyFlags & 3L) != 0) {
            this.recyclerView.setAdapter(adapter);
        }
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
        // Returns false for every id, so setModel is the only way to supply the adapter.
        return false;
    }
}
