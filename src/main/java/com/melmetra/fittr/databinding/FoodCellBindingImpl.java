/*
 * Connects a food card layout to its superclass. Sixteen views found by id are passed in the
 * superclass's parameter order, among them a swipe-reveal container, image, name, quantity and
 * calorie labels, favourite and add icons, and protein, carb and fat labels. setVariable routes
 * one variable id to setDiet, and executeBindings writes no view, so a pass only clears the dirty
 * flag.
 */
package com.melmetra.fittr.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.databinding.ViewDataBinding;

import com.melmetra.fittr.R;

public class FoodCellBindingImpl extends ItemCardBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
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
        sViewsWithIds.put(R.id.ivAddFood, 12);
        sViewsWithIds.put(R.id.foodTagLayout, 13);
        sViewsWithIds.put(R.id.tvProtein, 14);
        sViewsWithIds.put(R.id.tvCarbs, 15);
        sViewsWithIds.put(R.id.tvFats, 16);
    }
    private final RelativeLayout rootLayout;

    public FoodCellBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // 17 slots: the root RelativeLayout at 0 and the sixteen ids at 1 to 16.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }
    private FoodCellBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass's parameter order, not slot order: the card view in slot
        // 4 goes first, and the swipe layout in slot 1 goes tenth.
        super(bindingComponent, root, 0
            , (androidx.cardview.widget.CardView) bindings[4]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
            , (android.widget.LinearLayout) bindings[13]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[12]
            , (android.widget.ImageView) bindings[11]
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
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces any pending bits with 0x2 and requests a pass; hasPendingBindings stays
                // true until executeBindings zeroes the flag.
                mDirtyFlags = 0x2L;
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
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Only id 46 is recognised; the variable is cast to Diet, so a value of another type for
        // that id throws ClassCastException.
        if (46 == variableId) {
            setDiet((com.melmetra.fittr.tools.model.Diet) variable);
        }
        else {
            // Any other id is reported as not handled by returning false.
            variableSet = false;
        }
            return variableSet;
    }

    public void setDiet(com.melmetra.fittr.tools.model.Diet Diet) {
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing the flag is the whole pass, since no view is written here.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
