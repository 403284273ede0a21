/*
 * Holds references to the views of a food-details form under a CoordinatorLayout root and binds no
 * data to them. The constructor gathers 54 views with mapBindings. It keeps the root itself and
 * passes the other 53 to the superclass in that constructor's parameter order. The only state is
 * mDirtyFlags: invalidateAll sets it, executeBindings clears it, and hasPendingBindings reports
 * whether it is non-zero. A pending rebind therefore exists only between construction or
 * invalidation and the next pass.
 */
package com.melmetra.fittr.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.constraintlayout.widget.Guideline;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.melmetra.fittr.R;
import com.melmetra.fittr.widgets.CustomEditText;
import com.melmetra.fittr.widgets.CustomFittrTextView;

public class FoodDetailsBinding extends AppBarFormBinding {

    /**
     * The root comes from slot 0, the one slot not reached by id. Its tag is cleared in the
     * constructor.
     */
    private final CoordinatorLayout rootLayout;

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Every slot from 1 to 53 is reached by id, so only the root relies on a binding tag. A
        // repeated id would overwrite its earlier slot in the SparseIntArray.
        sViewsWithIds.put(R.id.app_bar_layout, 1);
        sViewsWithIds.put(R.id.top_content, 2);
        sViewsWithIds.put(R.id.Hguideline, 3);
        sViewsWithIds.put(R.id.start_vgl, 4);
        sViewsWithIds.put(R.id.end_vgl, 5);
        sViewsWithIds.put(R.id.vgl_second, 6);
        sViewsWithIds.put(R.id.vgl_third, 7);
        sViewsWithIds.put(R.id.update_add, 8);
        sViewsWithIds.put(R.id.linearlayout, 9);
        sViewsWithIds.put(R.id.name, 10);
        sViewsWithIds.put(R.id.linearLayout3, 11);
        sViewsWithIds.put(R.id.quantity_unit_layout, 12);
        sViewsWithIds.put(R.id.item_weight, 13);
        sViewsWithIds.put(R.id.weight_unit_label, 14);
        sViewsWithIds.put(R.id.weight_unit, 15);
        sViewsWithIds.put(R.id.unit_toggle_button, 16);
        sViewsWithIds.put(R.id.gm_button, 17);
        sViewsWithIds.put(R.id.lbs_button, 18);
        sViewsWithIds.put(R.id.dividerline, 19);
        sViewsWithIds.put(R.id.linearLayout6, 20);
        sViewsWithIds.put(R.id.tv_more_info_lable, 21);
        sViewsWithIds.put(R.id.food_details_layout, 22);
        sViewsWithIds.put(R.id.card_view, 23);
        sViewsWithIds.put(R.id.calories_count, 24);
        sViewsWithIds.put(R.id.calories_label, 25);
        sViewsWithIds.put(R.id.kcal_label, 26);
        sViewsWithIds.put(R.id.protein, 27);
        sViewsWithIds.put(R.id.protein_label, 28);
        sViewsWithIds.put(R.id.gm_label, 29);
        sViewsWithIds.put(R.id.fat_count, 30);
        sViewsWithIds.put(R.id.fat_label, 31);
        sViewsWithIds.put(R.id.carbs_count, 32);
        sViewsWithIds.put(R.id.carbs_label, 33);
        sViewsWithIds.put(R.id.ll_swipe_up, 34);
        sViewsWithIds.put(R.id.imageView_swipe_up, 35);
        sViewsWithIds.put(R.id.tv_swipe_up_text, 36);
        sViewsWithIds.put(R.id.parent_linearlayout, 37);
        sViewsWithIds.put(R.id.recyclerView, 38);
        sViewsWithIds.put(R.id.add_button, 39);
        sViewsWithIds.put(R.id.details_layout, 40);
        sViewsWithIds.put(R.id.expanded_view, 41);
        sViewsWithIds.put(R.id.fats_text, 42);
        sViewsWithIds.put(R.id.food_name_text, 43);
        sViewsWithIds.put(R.id.header_layout, 44);
        sViewsWithIds.put(R.id.macro_details_button, 45);
        sViewsWithIds.put(R.id.message_text, 46);
        sViewsWithIds.put(R.id.protein_text, 47);
        sViewsWithIds.put(R.id.recipes_layout, 48);
        sViewsWithIds.put(R.id.recipes_status_text, 49);
        sViewsWithIds.put(R.id.subtitle_text, 50);
        sViewsWithIds.put(R.id.swipe_up_indicator, 51);
        sViewsWithIds.put(R.id.title_text, 52);
        sViewsWithIds.put(R.id.unit_text, 53);
    }

    public FoodDetailsBinding(DataBindingComponent bindingComponent, View root) {
        // 54 is the root in slot 0 plus the 53 ids listed above. An id absent from the inflated
        // layout leaves its slot null, and that null is what the superclass receives.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 54, sIncludes, sViewsWithIds));
    }

    private FoodDetailsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass parameter order, not slot order: the first is slot 3 and
        // the second slot 1. A view whose type differs from its cast throws ClassCastException
        // during construction.
        super(bindingComponent, root, 0
                , (Guideline) bindings[3]
                , (AppBarLayout) bindings[1]
                , (CustomFittrTextView) bindings[24]
                , (CustomFittrTextView) bindings[25]
                , (CustomFittrTextView) bindings[32]
                , (CustomFittrTextView) bindings[33]
                , (LinearLayout) bindings[23]
                , (View) bindings[19]
                , (Guideline) bindings[5]
                , (CustomFittrTextView) bindings[30]
                , (CustomFittrTextView) bindings[31]
                , (LinearLayout) bindings[22]
                , (RadioButton) bindings[17]
                , (CustomFittrTextView) bindings[29]
                , (ImageView) bindings[35]
                , (CustomEditText) bindings[13]
                , (CustomFittrTextView) bindings[26]
                , (RadioButton) bindings[18]
                , (LinearLayout) bindings[11]
                , (LinearLayout) bindings[20]
                , (LinearLayout) bindings[9]
                , (LinearLayout) bindings[34]
                , (CustomFittrTextView) bindings[10]
                , (LinearLayout) bindings[37]
                , (CustomFittrTextView) bindings[27]
                , (CustomFittrTextView) bindings[28]
                , (LinearLayout) bindings[12]
                , (RecyclerView) bindings[38]
                , (Guideline) bindings[4]
                , (LinearLayout) bindings[2]
                , (CustomFittrTextView) bindings[21]
                , (CustomFittrTextView) bindings[36]
                , (RadioGroup) bindings[16]
                , (CustomFittrTextView) bindings[8]
                , (Guideline) bindings[6]
                , (Guideline) bindings[7]
                , (CustomFittrTextView) bindings[15]
                , (LinearLayout) bindings[14]
                , (com.melmetra.fittr.widgets.CustomButton) bindings[39]
                , (android.widget.LinearLayout) bindings[40]
                , (android.widget.LinearLayout) bindings[41]
                , (com.melmetra.fittr.widgets.CustomFittrTextView) bindings[42]
                , (com.melmetra.fittr.widgets.CustomFittrTextView) bindings[43]
                , (android.widget.LinearLayout) bindings[44]
                , (com.melmetra.fittr.widgets.CustomFittrTextView) bindings[45]
                , (com.melmetra.fittr.widgets.CustomFittrTextView) bindings[46]
                , (com.melmetra.fittr.widgets.CustomFittrTextView) bindings[47]
                , (android.widget.LinearLayout) bindings[48]
                , (com.melmetra.fittr.widgets.CustomFittrTextView) bindings[49]
                , (com.melmetra.fittr.widgets.CustomFittrTextView) bindings[50]
                , (android.widget.ImageView) bindings[51]
                , (com.melmetra.fittr.widgets.CustomFittrTextView) bindings[52]
                , (com.melmetra.fittr.widgets.CustomFittrTextView) bindings[53]
        );
        // The root is cast to CoordinatorLayout, so the layout's top-level view must be one.
        this.rootLayout = (CoordinatorLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Marks the flags and schedules a pass; that pass does nothing but clear them.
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
            // Any non-zero value would do here, because executeBindings never tests which bit is
            // set.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, so nothing outside invalidateAll causes a rebind.
        return false;
    }

    /**
     * Starts with all bits set, which counts as pending until invalidateAll replaces it during
     * construction.
     */
    private long mDirtyFlags = -1L;

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // With no variables there is nothing to push to the views. Clearing the flags is what
            // turns hasPendingBindings false after the first pass.
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
        // Returns false for every id, since this binding declares no variables.
        return false;
    }
}
