/*
 * Binds a chip-group picker layout with reset and apply text buttons to typed views. mapBindings
 * fills four slots: the root LinearLayout at 0, then via sViewsWithIds tv_reset_btn at 1,
 * tv_apply_btn at 2 and chip_group at 3. The private constructor casts these slots for the parent.
 * Nothing is bound from data, so executeBindings only clears the dirty flag.
 */
package com.melmetra.fittr.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.chip.ChipGroup;
import com.melmetra.fittr.R;
import com.melmetra.fittr.widgets.CustomFittrTextView;

public class ChipGroupBindingImpl extends ChipGroupBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_reset_btn, 1);
        sViewsWithIds.put(R.id.tv_apply_btn, 2);
        sViewsWithIds.put(R.id.chip_group, 3);
    }
    private long mDirtyFlags = -1L;

    public ChipGroupBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    /**
     * Slots are passed in the parent's parameter order, not index order: 0, 3, 2, 1.
     */
    private ChipGroupBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (LinearLayout) bindings[0]
            , (ChipGroup) bindings[3]
            , (CustomFittrTextView) bindings[2]
            , (CustomFittrTextView) bindings[1]
            );
        // Clears the tag on the inherited container view, records this binding on root, and marks
        // everything dirty so a first rebind is scheduled.
        this.container.setTag(null);
        setRootTag(root);
        invalidateAll();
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
                mDirtyFlags = 1L;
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
        return false;
    }
}
