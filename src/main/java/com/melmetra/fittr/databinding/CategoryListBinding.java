/*
 * Binds a layout whose root is a LinearLayout holding a plain View, a CustomFittrTextView and a
 * RecyclerView, and hands those three views to the RecyclerBinding base. The public constructor
 * lets mapBindings collect the views. The private one casts them into place, clears the root's tag
 * and calls invalidateAll to schedule a first pass. No expression reads the model, so
 * executeBindings only clears the dirty flags that hasPendingBindings reports.
 */
package com.melmetra.fittr.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.melmetra.fittr.R;
import com.melmetra.fittr.viewmodel.SlotEditViewModel;
import com.melmetra.fittr.widgets.CustomFittrTextView;

public class CategoryListBinding extends RecyclerBinding {

    private static final IncludedLayouts sIncludes = null;
    /**
     * Maps each view id to its slot in the array that mapBindings fills; slot 0 is kept for the
     * root, so the three ids take slots 1 to 3.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    /**
     * Starts at -1, with every bit set, so the binding reports pending work from construction
     * until the first executeBindings.
     */
    private long mDirtyFlags = -1l;
    private final LinearLayout rootLayout;

    static {
        sViewsWithIds.put(R.id.rectangleView, 1);
        sViewsWithIds.put(R.id.txtTile, 2);
        sViewsWithIds.put(R.id.rvCategory, 3);
    }

    public CategoryListBinding(DataBindingComponent bindingComponent, View root) {
        // Four slots: the root plus the three ids registered above.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private CategoryListBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0 /* localFieldCount */
                , (View) bindings[1]
                , (RecyclerView) bindings[3]
                , (CustomFittrTextView) bindings[2]
        );
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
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

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            default:
                return false;
        }
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    public void setModel(SlotEditViewModel model) {
        // nothing in this layout is bound to the model
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
        return false;
    }
}
