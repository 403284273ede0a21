/*
 * Binds the diet log screen, mapping its views and one included calories stats binding into
 * ExpandableShimmerBinding, and ties its rebind cycle to that included binding. invalidateAll,
 * hasPendingBindings and executeBindings each forward to the included binding. Invalidating or
 * rebinding this screen therefore does the same to the stats cell, and pending work in either one
 * counts as pending here. onFieldChange treats local field 0 as the included binding: a change
 * reported with field id 0 sets bit 0 of mDirtyFlags and asks for a rebind.
 */
package com.melmetra.fittr.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.melmetra.fittr.R;
import com.melmetra.fittr.utils.SwipeableButton;
import com.melmetra.fittr.widgets.CustomFittrTextView;

import net.cachapa.expandablelayout.ExpandableLayout;

public class DietLogBinding extends ExpandableShimmerBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    /**
     * Slot 1 has no entry in sViewsWithIds, so mapBindings fills it from the view's binding tag.
     * It is kept only so that tag can be cleared.
     */
    private final LinearLayout mboundView1;
    /**
     * The CoordinatorLayout at slot 0, held only so its binding tag can be cleared.
     */
    private final CoordinatorLayout rootLayout;
    // bit 0: included stats layout changed, bit 1: full rebind requested
    private long mDirtyFlags = -1L;

    static {
        sIncludes = new IncludedLayouts(34);
        // the calories stats cell is included at index 3 inside the view at index 2
        sIncludes.setIncludes(2, new String[]{"diet_log_calories_stats_cell"}, new int[]{3}, new int[]{R.layout.diet_log_calories_stats_cell});
        sViewsWithIds = new SparseIntArray();
        // Ids fill slots 4 through 37. Slots 0 to 3 are the root, the tagged LinearLayout, the
        // ConstraintLayout that hosts the include, and the included stats binding.
        sViewsWithIds.put(R.id.shimmer_view_container, 4);
        sViewsWithIds.put(R.id.ll_main, 5);
        sViewsWithIds.put(R.id.tabLayout, 6);
        sViewsWithIds.put(R.id.rl_target_cal, 7);
        sViewsWithIds.put(R.id.txtTargetCal, 8);
        sViewsWithIds.put(R.id.target_indicator, 9);
        sViewsWithIds.put(R.id.rl_consumed_cal, 10);
        sViewsWithIds.put(R.id.txtConsumeCal, 11);
        sViewsWithIds.put(R.id.consumed_indicator, 12);
        sViewsWithIds.put(R.id.expandable_layout_calories, 13);
        sViewsWithIds.put(R.id.caloriesViewPager, 14);
        sViewsWithIds.put(R.id.ivExpandArrow, 15);
        sViewsWithIds.put(R.id.ll_hint, 16);
        sViewsWithIds.put(R.id.ll_target_hint, 17);
        sViewsWithIds.put(R.id.close_target_hint, 18);
        sViewsWithIds.put(R.id.ll_consumed_hint, 19);
        sViewsWithIds.put(R.id.close_consumed_cal, 20);
        sViewsWithIds.put(R.id.layoutNutritionPlan, 21);
        sViewsWithIds.put(R.id.layoutNutritionChartMessage, 22);
        sViewsWithIds.put(R.id.greeting_name, 23);
        sViewsWithIds.put(R.id.greeting_message, 24);
        sViewsWithIds.put(R.id.layout_nutrition_plan_stats, 25);
        sViewsWithIds.put(R.id.value_current_weight, 26);
        sViewsWithIds.put(R.id.fat_image, 27);
        sViewsWithIds.put(R.id.value_target_weight, 28);
        sViewsWithIds.put(R.id.rvDietToolDefaultDiet, 29);
        sViewsWithIds.put(R.id.rvDietTool, 30);
        sViewsWithIds.put(R.id.txtCreatedLastDiet, 31);
        sViewsWithIds.put(R.id.customSwipeButton, 32);
        sViewsWithIds.put(R.id.formula_text, 33);
        sViewsWithIds.put(R.id.assigned_diet_list, 34);
        sViewsWithIds.put(R.id.date_range_toggle, 35);
        sViewsWithIds.put(R.id.set_macros, 36);
        sViewsWithIds.put(R.id.target_tab, 37);
    }

    public DietLogBinding(DataBindingComponent bindingComponent, View root) {
        // 38 is one past the highest slot, 37. Using sIncludes, mapBindings also binds the
        // included stats layout and stores that binding in slot 3.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 38, sIncludes, sViewsWithIds));
    }

    private DietLogBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 reserves one local field slot, which onFieldChange reads as the included binding.
        // Each cast must match the object at its slot. For example, R.id.customSwipeButton maps to
        // 32 and is passed as a SwipeableButton, while slot 3 is passed as a ProgressCardBinding.
        super(bindingComponent, root, 1
                , (FrameLayout) bindings[14]
                , (ImageView) bindings[20]
                , (ImageView) bindings[18]
                , (View) bindings[12]
                , (SwipeableButton) bindings[32]
                , (ProgressCardBinding) bindings[3]
                , (ExpandableLayout) bindings[13]
                , (ImageView) bindings[27]
                , (CustomFittrTextView) bindings[33]
                , (CustomFittrTextView) bindings[24]
                , (CustomFittrTextView) bindings[23]
                , (ImageView) bindings[15]
                , (ConstraintLayout) bindings[2]
                , (RelativeLayout) bindings[22]
                , (LinearLayout) bindings[21]
                , (LinearLayout) bindings[25]
                , (LinearLayout) bindings[19]
                , (LinearLayout) bindings[16]
                , (LinearLayout) bindings[5]
                , (LinearLayout) bindings[17]
                , (RelativeLayout) bindings[10]
                , (RelativeLayout) bindings[7]
                , (RecyclerView) bindings[30]
                , (RecyclerView) bindings[29]
                , (ShimmerFrameLayout) bindings[4]
                , (LinearLayout) bindings[6]
                , (View) bindings[9]
                , (CustomFittrTextView) bindings[11]
                , (TextView) bindings[31]
                , (CustomFittrTextView) bindings[8]
                , (CustomFittrTextView) bindings[26]
                , (CustomFittrTextView) bindings[28]
                , (androidx.recyclerview.widget.RecyclerView) bindings[34]
                , (androidx.appcompat.widget.SwitchCompat) bindings[35]
                , (com.melmetra.fittr.widgets.CustomFittrTextView) bindings[36]
                , (android.widget.LinearLayout) bindings[37]
        );
        // Makes this binding the container of includedLayout, so rebind requests raised by the
        // stats cell are forwarded to this binding's requestRebind.
        setContainedBinding(includedLayout);
        contentLayout.setTag(null);
        this.rootLayout = (CoordinatorLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.mboundView1 = (LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        // Runs after includedLayout is set by the superclass and linked above. It needs that order
        // because invalidateAll also calls includedLayout.invalidateAll, which forces a first pass
        // over both bindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigning 2 replaces any pending bit 0 instead of adding to it. executeBindings
            // never reads the bits, so the next pass is unaffected.
            mDirtyFlags = 2;
        }
        // Marks the stats cell dirty too, so its own bindings run when executeBindingsOn reaches
        // it.
        includedLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Local flags are checked under the lock. If they are all clear, the answer comes from the
        // included binding, so a pending stats cell keeps this binding pending.
        return includedLayout.hasPendingBindings();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0, the included ProgressCardBinding, is handled. Any other id returns
        // false, and no rebind follows.
        switch (localFieldId) {
            case 0:
                return onChangeCaloriesStats((ProgressCardBinding) object, fieldId);
        }
        return false;
    }

    private boolean onChangeCaloriesStats(ProgressCardBinding CaloriesStats, int fieldId) {
        // Field id 0 is data binding's id for a change to the whole object, and other ids are
        // ignored. For example, fieldId 0 ORs bit 0 into mDirtyFlags and returns true.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 1L;
            }
            // Returning true tells ViewDataBinding to schedule a rebind of this binding.
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // The flags are cleared without being read, since no view here is set from them. The
            // only work is the included binding's pass.
            mDirtyFlags = 0;
        }
        // Runs the stats cell's pending bindings immediately, within this pass.
        executeBindingsOn(includedLayout);
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
        // There are no layout variables, so every id is rejected.
        return false;
    }
}
