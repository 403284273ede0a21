/*
 * Binds a food list item whose views are found by id into a 17-slot array and then cast, slot by
 * slot, into the SwipeRevealItemBinding constructor. A dirty-flag word guarded by the instance
 * lock tracks pending work: invalidateAll sets it and requests a rebind, and executeBindings
 * clears it.
 */
package com.melmetra.fittr.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.melmetra.fittr.R;

public class FoodItemBindingImpl extends SwipeRevealItemBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    // The buffer for dirty flags.
    private long mDirtyFlags = -1L;
    // Maps each view id to its index in the bindings array.
    static {
        sIncludes = null;
        // Each entry maps a view id to its slot in the bindings array. Slot 0 is not listed here,
        // and the constructor reads it as the root RelativeLayout.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.swipe_reveal_layout, 1);
        sViewsWithIds.put(R.id.iv_report_option, 2);
        sViewsWithIds.put(R.id.cl_parent, 3);
        sViewsWithIds.put(R.id.cardview, 4);
        sViewsWithIds.put(R.id.image, 5);
        sViewsWithIds.put(R.id.tvFoodNameLayout, 6);
        sViewsWithIds.put(R.id.name, 7);
        sViewsWithIds.put(R.id.quantity_calories_layout, 8);
        sViewsWithIds.put(R.id.tv_quantity, 9);
        sViewsWithIds.put(R.id.tv_calories_value, 10);
        sViewsWithIds.put(R.id.ivFavourite, 11);
        sViewsWithIds.put(R.id.ivRemoveFood, 12);
        sViewsWithIds.put(R.id.foodTagLayout, 13);
        sViewsWithIds.put(R.id.tvProtein, 14);
        sViewsWithIds.put(R.id.tvCarbs, 15);
        sViewsWithIds.put(R.id.tvFats, 16);
    }

    public FoodItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 17 is the array size, one more than the highest slot used (16), so every index the
        // private constructor reads is in range.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }
    private FoodItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast turns a slot into one of the parent's typed arguments. For example,
        // R.id.cardview is mapped to 4 above, so bindings[4] is cast to CardView and passed first.
        // If a slot number here no longer matches its map entry, the wrong view is cast, which
        // throws ClassCastException when the types differ.
        super(bindingComponent, root, 0
            , (androidx.cardview.widget.CardView) bindings[4]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
            , (android.widget.LinearLayout) bindings[13]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.ImageView) bindings[12]
            , (android.widget.ImageView) bindings[2]
            , (com.melmetra.fittr.widgets.CustomFittrTextView) bindings[7]
            , (android.widget.LinearLayout) bindings[8]
            , (com.melmetra.fittr.SwipeRevealLayout) bindings[1]
            , (com.melmetra.fittr.widgets.CustomFittrTextView) bindings[10]
            , (com.melmetra.fittr.widgets.CustomFittrTextView) bindings[15]
            , (com.melmetra.fittr.widgets.CustomFittrTextView) bindings[16]
            , (android.widget.LinearLayout) bindings[6]
            , (com.melmetra.fittr.widgets.CustomFittrTextView) bindings[14]
            , (com.melmetra.fittr.widgets.CustomFittrTextView) bindings[9]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // The root's own tag is cleared before setRootTag attaches this binding to root.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Sets the flags and requests a rebind, so the first pass runs executeBindings.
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
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only id 46 is handled: the value is cast to Diet, passed to setDiet, and true is
        // returned. Any other id returns false. A non-Diet object sent with id 46 throws
        // ClassCastException.
        if (46 == variableId) {
            setDiet((com.melmetra.fittr.tools.model.Diet) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setDiet(@Nullable com.melmetra.fittr.tools.model.Diet Diet) {
    }


    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Resetting the flags to zero under the lock makes hasPendingBindings report false
            // until invalidateAll runs again.
            mDirtyFlags = 0;
        }
    }
}
