/*
 * Binds a layout with no data variables. It maps seven views into an array, gives six of them to
 * FragmentPtSlotBinding and keeps the ConstraintLayout root itself. The binding passes only reset
 * mDirtyFlags, so once the views are handed over, nothing else changes them.
 */
package com.melmetra.fittr.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.melmetra.fittr.R;

public class PendingRequestBinding extends FragmentPtSlotBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Ids fill slots 1 to 6. Slot 0 is the root, which is read from bindings[0] below.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.ll_pending_request, 1);
        sViewsWithIds.put(R.id.rv_pending_request, 2);
        sViewsWithIds.put(R.id.rvPTSlot, 3);
        sViewsWithIds.put(R.id.fab, 4);
        sViewsWithIds.put(R.id.empty_view, 5);
        sViewsWithIds.put(R.id.fab_add_post, 6);
    }
    // views
    private final ConstraintLayout rootLayout;

    public PendingRequestBinding(DataBindingComponent bindingComponent, View root) {
        // Seven slots, 0 to 6. A new id needs a larger count here.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private PendingRequestBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The order follows FragmentPtSlotBinding's constructor. The RecyclerViews go in as 3 then 2 and
        // the FABs as 4 then 6, so a swap compiles but binds the wrong view.
        super(bindingComponent, root, 0
            , (LinearLayout) bindings[5]
            , (FloatingActionButton) bindings[4]
            , (FloatingActionButton) bindings[6]
            , (LinearLayout) bindings[1]
            , (RecyclerView) bindings[3]
            , (RecyclerView) bindings[2]
            );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the root's mapping tag after the view is held in rootLayout.
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Sets the flags to 0x1, replacing the all-ones start value, and schedules the single
        // empty pass.
        invalidateAll();
    }
    
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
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
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, so a field change never marks this binding dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // There are no variables, so nothing is bound. Clearing the flags makes
            // hasPendingBindings return false.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
        // Every variable id is refused.
        return false;
    }
}
