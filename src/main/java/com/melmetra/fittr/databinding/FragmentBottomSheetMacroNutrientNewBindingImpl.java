/*
 * Supplies the concrete binding for the bottom sheet. Static tables give fourteen view ids binding
 * slots 1 to 14, and the constructor resolves them with mapBindings, hands them to the superclass
 * in its parameter order, then keeps the root from slot 0. No variable or observable is bound, so
 * after invalidateAll a rebind pass does nothing but clear dirtyFlags.
 */
package com.melmetra.fittr.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.melmetra.fittr.R;

/**
 * Binding for a layout with no bound variables or expressions; it only maps views 1 to 12 by id,
 * and the root sits in slot 0.
 */
public class FragmentBottomSheetMacroNutrientNewBindingImpl extends FragmentBottomSheetMacroNutrientNewBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // These slot numbers are the indices the private constructor casts from, so moving an id
        // to a different slot means changing its cast as well.
        sViewsWithIds.put(R.id.gl_left, 1);
        sViewsWithIds.put(R.id.gl_right, 2);
        sViewsWithIds.put(R.id.textView2, 3);
        sViewsWithIds.put(R.id.iv_item_icon, 4);
        sViewsWithIds.put(R.id.gl_middle1, 5);
        sViewsWithIds.put(R.id.tv_item_name, 6);
        sViewsWithIds.put(R.id.iv_food_type, 7);
        sViewsWithIds.put(R.id.tv_food_calories_value, 8);
        sViewsWithIds.put(R.id.tv_food_unit, 9);
        sViewsWithIds.put(R.id.gl_middle2, 10);
        sViewsWithIds.put(R.id.rv_micro_nutrients, 11);
        sViewsWithIds.put(R.id.gl_base, 12);
        sViewsWithIds.put(R.id.quantity_text, 13);
        sViewsWithIds.put(R.id.unit_text, 14);
    }

    // views
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    private long dirtyFlags = -1L;

    /**
     * mapBindings is given 15 so that slots 0 to 14 exist: the root plus the fourteen ids in the
     * static block.
     */
    public FragmentBottomSheetMacroNutrientNewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // 13 slots: the root in 0 plus the twelve id-mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }

    private FragmentBottomSheetMacroNutrientNewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Traced by slot: topG gets gl_base (12), bottomG gl_left (1), startG gl_middle1 (5), endG
        // gl_middle2 (10) and centerG gl_right (2). leftIcon gets iv_food_type (7), rightIcon
        // iv_item_icon (4), titleText tv_food_calories_value (8), subtitleText tv_food_unit (9)
        // and footerText tv_item_name (6). captionText gets textView2 (3), which the superclass
        // drops.
        super(bindingComponent, root, 0
                , (androidx.constraintlayout.widget.Guideline) bindings[12]
                , (androidx.constraintlayout.widget.Guideline) bindings[1]
                , (androidx.constraintlayout.widget.Guideline) bindings[5]
                , (androidx.constraintlayout.widget.Guideline) bindings[10]
                , (androidx.constraintlayout.widget.Guideline) bindings[2]
                , (android.widget.ImageView) bindings[7]
                , (android.widget.ImageView) bindings[4]
                , (androidx.recyclerview.widget.RecyclerView) bindings[11]
                , (com.melmetra.fittr.widgets.CustomFittrTextView) bindings[3]
                , (com.melmetra.fittr.widgets.CustomFittrTextView) bindings[8]
                , (com.melmetra.fittr.widgets.CustomFittrTextView) bindings[9]
                , (com.melmetra.fittr.widgets.CustomFittrTextView) bindings[6]
                , (com.melmetra.fittr.widgets.CustomFittrTextView) bindings[13]
                , (com.melmetra.fittr.widgets.CustomFittrTextView) bindings[14]
        );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Only the root's binding tag is cleared here once it is mapped; the other views keep
        // theirs.
        this.rootLayout.setTag(null);
        setRootTag(root);

        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        // Reads under the same lock that invalidateAll and executeBindings write under.
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 0x1 only marks a pending pass; no view depends on it.
            dirtyFlags = 0b1L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Nothing to bind, so this just clears the flags, and hasPendingBindings turns false after
        // the first pass.
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
        return false;
    }
}
