/*
 * Maps a diet row: a RelativeLayout root plus twelve views found by id. They cover the details
 * layout, the food card and image, the name, quantity and calories, and the protein, carbs and
 * fats labels. executeBindings writes nothing to the views and only clears the dirty bits set by
 * invalidateAll, so the binding just exposes the views to its callers.
 */
package com.melmetra.fittr.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.melmetra.fittr.R;
import com.melmetra.fittr.tools.model.Diet;
import com.melmetra.fittr.widgets.CustomFittrTextView;

public class DietBindingImpl extends DietBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // The ids take slots 1 to 12; slot 0 holds the root.
        sViewsWithIds.put(R.id.clDetails, 1);
        sViewsWithIds.put(R.id.cvFood, 2);
        sViewsWithIds.put(R.id.ivFood, 3);
        sViewsWithIds.put(R.id.tvFoodNameLayout, 4);
        sViewsWithIds.put(R.id.tvFoodName, 5);
        sViewsWithIds.put(R.id.quantitiy_calories_layout, 6);
        sViewsWithIds.put(R.id.tvFoodQuantity, 7);
        sViewsWithIds.put(R.id.tv_calories_value, 8);
        sViewsWithIds.put(R.id.foodTagLayout, 9);
        sViewsWithIds.put(R.id.tvProtein, 10);
        sViewsWithIds.put(R.id.tvCarbs, 11);
        sViewsWithIds.put(R.id.tvFats, 12);
    }

    public DietBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Thirteen slots: the root and the twelve ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private DietBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The slots go in the superclass constructor's order. The root at slot 0 is passed last as
        // a RelativeLayout, so this class keeps no root field of its own.
        super(bindingComponent, root, 0
            , (ConstraintLayout) bindings[1]
            , (CardView) bindings[2]
            , (LinearLayout) bindings[9]
            , (ImageView) bindings[3]
            , (LinearLayout) bindings[6]
            , (CustomFittrTextView) bindings[8]
            , (CustomFittrTextView) bindings[11]
            , (CustomFittrTextView) bindings[12]
            , (CustomFittrTextView) bindings[5]
            , (LinearLayout) bindings[4]
            , (CustomFittrTextView) bindings[7]
            , (CustomFittrTextView) bindings[10]
            , (RelativeLayout) bindings[0]
            );
        // container is a superclass field that the super constructor has already set, so it can be
        // used here. Its tag is cleared before setRootTag runs.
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
        synchronized(this) {
                // executeBindings tests no bit and clears all of them, so any pending value leads
                // to one pass that writes no view.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void setDiet(Diet Diet) {
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
        return false;
    }
}
