/*
 * Binds a layout whose RecyclerView takes its adapter from the listItem variable. setListItem
 * stores the adapter, marks bit 1 and requests a rebind; executeBindings sets the adapter when bit
 * 1 or the full-rebind bit 2 is set. With no views mapped by id, both the root and the
 * RecyclerView are located by binding tags.
 */
package com.melmetra.fittr.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.melmetra.fittr.progress.adapter2.ProgressImagePreviewAdapter;

public class FragmentProgressFullImageListBindingImpl extends FragmentProgressFullImageListBinding {

    private static final ViewDataBinding.IncludedLayouts includes = null;

    /**
     * No view is looked up by id; both slots come from binding tags.
     */
    private static final SparseIntArray viewsWithIds = null;

    private final ConstraintLayout rootLayout;

    private long dirtyFlags = -1L;

    public FragmentProgressFullImageListBindingImpl(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 2, includes, viewsWithIds));
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 2 stands for a full rebind, so the first pass sets the adapter even if
            // setListItem was never called, in which case mItem is null.
            this.dirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void setListItem(ProgressImagePreviewAdapter listItem) {
        this.mItem = listItem;
        synchronized (this) {
            this.dirtyFlags |= 1L;
        }
        notifyPropertyChanged(13);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long j;
        synchronized (this) {
            j = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        ProgressImagePreviewAdapter previewAdapter = this.mItem;
        // 3 is 1|2: either a new adapter or a full rebind. A null mItem is passed to setAdapter as
        // it is.
        if ((j & 3) != 0) {
            this.recyclerView.setAdapter(previewAdapter);
        }
    }

    private FragmentProgressFullImageListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 1, the RecyclerView, goes to the superclass; slot 0, the root, is kept here.
        super(bindingComponent, root, 0, (RecyclerView) bindings[1]);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.recyclerView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
        // Returns false for every id, so the adapter can be set only through setListItem.
        return false;
    }
}
