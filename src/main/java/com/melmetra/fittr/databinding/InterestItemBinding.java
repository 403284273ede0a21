/*
 * Binds one interest cell: a RadioButton whose checked state and text come from an InterestsList
 * item. setInterest stores the item and sets flag 0x1, and invalidateAll sets 0x2. Either bit
 * makes executeBindings read the item's name and selection once and write them to the button.
 * Later changes inside the same item are not observed, so setInterest or invalidateAll must run
 * again to refresh the button.
 */
package com.melmetra.fittr.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.melmetra.fittr.getstarted.model.InterestsList;

public class InterestItemBinding extends InterestCellBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // No view is looked up by id. Both slots are read by position: 0 for the root and 1 for
        // the radio button.
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.LinearLayout rootLayout;

    public InterestItemBinding(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private InterestItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.RadioButton) bindings[1]
            );
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.selectorButton.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void setInterest(@Nullable InterestsList interest) {
        this.mInterest = interest;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(57);
        super.requestRebind();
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
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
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
            mDirtyFlags = 0;
        }
        // interest
        com.melmetra.fittr.getstarted.model.InterestsList interest = this.mInterest;
        // interest != null ? interest.getName() : null
        java.lang.String interestName = null;
        // interest != null ? interest.isSelected() : false
        boolean isSelected = false;
        long interestDirtyFlags = dirtyFlags & 0x3L;

        // Mask 0x3 covers a new item or a full invalidation. With a null item the defaults stand,
        // so the button is unchecked and given null text.
        if (interestDirtyFlags != 0 && interest != null) {
            interestName = interest.getName();
            isSelected = interest.isSelected();
        }
        if (interestDirtyFlags != 0) {
            // The checked state is set from isSelected before the text is set from getName.
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.selectorButton, isSelected);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.selectorButton, interestName);
        }
    }
    // dirty flag
    private    long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): interest
        flag 1 (0x2L): null
    flag mapping end*/

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
        // Every id returns false, so the item can be supplied only through setInterest.
        return false;
    }
}
