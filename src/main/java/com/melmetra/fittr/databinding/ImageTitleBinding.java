/*
 * Wraps a layout whose root LinearLayout holds an image and a title. mapBindings finds the three
 * views once and hands them to the base class. No variables are declared and no data is bound, so
 * the dirty-flag cycle only records whether the first binding pass has run.
 */
package com.melmetra.fittr.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public class ImageTitleBinding extends com.melmetra.fittr.databinding.ImageTitleBindingBase  {

    private static final ViewDataBinding.IncludedLayouts includes = null;
    /**
     * Maps each view id to its slot in the bindings array; slot 0 is kept for the root, so
     * mapBindings is sized 3.
     */
    private static final android.util.SparseIntArray viewIds = new android.util.SparseIntArray();
    static {
        viewIds.put(com.melmetra.fittr.R.id.image, 1);
        viewIds.put(com.melmetra.fittr.R.id.title, 2);
    }

    /**
     * Starts at -1 with all bits set, so hasPendingBindings reports true until the first
     * executeBindings clears it.
     */
    private long dirtyFlags = -1;
    public ImageTitleBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, includes, viewIds));
    }
    private ImageTitleBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (android.widget.LinearLayout) bindings[0]
                , (de.hdodenhof.circleimageview.CircleImageView) bindings[1]
                , (com.melmetra.fittr.widgets.CustomFittrTextView) bindings[2]
                );
        // itemLayout is not assigned here. It is the slot 0 view handed to the superclass above.
        this.itemLayout.setTag(null);
        setRootTag(root);
        // Schedules the first binding pass; with nothing to bind, that pass only resets dirtyFlags
        // to zero.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            this.dirtyFlags = 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
        // No variable id is accepted, so every call returns false and nothing is stored.
        return false;
    }
}
