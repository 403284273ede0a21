/*
 * Binds a dialog layout with a title, a message and a close image under a ConstraintLayout root.
 * All four views, root included, go to ImageConstraintBinding. There are no variables or observed
 * fields, so the dirty flag only records whether invalidateAll has run since the last
 * executeBindings.
 */
package com.melmetra.fittr.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.melmetra.fittr.R;

public class DialogMessageBinding extends ImageConstraintBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new  SparseIntArray();
    static {
    sViewsWithIds.put(R.id.title, 1);
    sViewsWithIds.put(R.id.message, 2);
    sViewsWithIds.put(R.id.close, 3);
    }

    public DialogMessageBinding(DataBindingComponent bindingComponent, View root) {
        // There are four slots: the root at 0 and the title, message and close views at 1 to 3.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private DialogMessageBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Unlike the other bindings here, the root (slot 0) is passed to the superclass. So the
        // rootLayout used below is the inherited field, not one declared in this class.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[3]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (com.melmetra.fittr.widgets.CustomFittrTextView) bindings[2]
            , (com.melmetra.fittr.widgets.CustomFittrTextView) bindings[1]
            );
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    /**
     * Set to 0x1 by invalidateAll during construction and cleared by executeBindings.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;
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
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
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
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
        // Returns false for any id, since this class has no variable setter.
        return false;
    }
}
