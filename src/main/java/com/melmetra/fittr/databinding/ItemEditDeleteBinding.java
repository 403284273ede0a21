/*
 * Concrete binding for an edit and delete item layout that has no bound variables. The constructor
 * finds six views through mapBindings and hands five of them to SelectEditRatingReviewBinding.
 * Every later rebind only clears the dirty flag and never touches a view. setVariable reports any
 * variable as accepted without storing it, and field changes never trigger a rebind.
 */
package com.melmetra.fittr.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.melmetra.fittr.R;

public class ItemEditDeleteBinding extends SelectEditRatingReviewBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view id to its slot in the array returned by mapBindings. Slot 0 is the root,
     * which is read separately below.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.rectangleView, 1);
        sViewsWithIds.put(R.id.txtEdit, 2);
        sViewsWithIds.put(R.id.txtEditHint, 3);
        sViewsWithIds.put(R.id.txtDelete, 4);
        sViewsWithIds.put(R.id.txtHintDelete, 5);
    }
    // views
    private final ConstraintLayout mRoot;

    public ItemEditDeleteBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // mapBindings is asked for six slots, which matches the root plus the five ids registered
        // above.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ItemEditDeleteBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots go to the parent in this order: rectangle view (1), delete (4), edit (2), edit
        // hint (3) and delete hint (5).
        super(bindingComponent, root, 0
            , (android.view.View) bindings[1]
            , (com.melmetra.fittr.widgets.CustomFittrTextView) bindings[4]
            , (com.melmetra.fittr.widgets.CustomFittrTextView) bindings[2]
            , (com.melmetra.fittr.widgets.CustomFittrTextView) bindings[3]
            , (com.melmetra.fittr.widgets.CustomFittrTextView) bindings[5]
            );
        this.mRoot = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the root's tag, then setRootTag stores this binding on root so it can be found
        // later from that view.
        this.mRoot.setTag(null);
        setRootTag(root);
        // Marks the binding dirty and schedules its first rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The flag map below names only bit 0x1. Resetting the flags to it marks a full
                // rebind and drops every other bit left over from the all-ones start value.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as a pending rebind, including the initial all-ones value.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Returns true for every id and ignores the value, so callers cannot tell an unknown variable
     * from a known one.
     */
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // There are no observed local fields (count 0), so no field change ever asks for a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // With nothing to apply, binding only clears the flags, which makes hasPendingBindings
            // return false afterwards.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
