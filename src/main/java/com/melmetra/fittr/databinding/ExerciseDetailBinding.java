/*
 * Binds the exercise detail layout, a CoordinatorLayout root that holds 28 other views, with no
 * binding expressions. The constructor lets mapBindings resolve every child by id into a 29-slot
 * array, passes them to the superclass and tags the root with this binding. The dirty mask only
 * tracks a full invalidation: invalidateAll sets 0x1 and executeBindings just clears it, so a
 * rebind changes no view.
 */
package com.melmetra.fittr.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.melmetra.fittr.R;

public class ExerciseDetailBinding extends ExpandableDetailBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    // views
    @NonNull
    private final androidx.coordinatorlayout.widget.CoordinatorLayout mboundView0;

    // dirty flag
    private long mDirtyFlags = -1L;

    static {
        sIncludes = null;
        // Slots 1 to 28 are all found by id. This is why the constructor clears no tag except the
        // root's.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.app_bar_layout, 1);
        sViewsWithIds.put(R.id.top_content, 2);
        sViewsWithIds.put(R.id.tvExerciseName, 3);
        sViewsWithIds.put(R.id.rest_time, 4);
        sViewsWithIds.put(R.id.resting_time_set_btn, 5);
        sViewsWithIds.put(R.id.resting_time_layout_container, 6);
        sViewsWithIds.put(R.id.rest_time_set, 7);
        sViewsWithIds.put(R.id.seekbar, 8);
        sViewsWithIds.put(R.id.change_weight, 9);
        sViewsWithIds.put(R.id.tvAddSets, 10);
        sViewsWithIds.put(R.id.llMoreViews, 11);
        sViewsWithIds.put(R.id.swipe_up_arrow, 12);
        sViewsWithIds.put(R.id.parent_linearlayout, 13);
        sViewsWithIds.put(R.id.nested_scroll_view, 14);
        sViewsWithIds.put(R.id.tvExerciseNameFull, 15);
        sViewsWithIds.put(R.id.linearlayout_restingtime, 16);
        sViewsWithIds.put(R.id.exercise_detail_rest_time, 17);
        sViewsWithIds.put(R.id.rbt_edit, 18);
        sViewsWithIds.put(R.id.rbt_add_set, 19);
        sViewsWithIds.put(R.id.imgExercise, 20);
        sViewsWithIds.put(R.id.imgPlayVideo, 21);
        sViewsWithIds.put(R.id.tv_preparation, 22);
        sViewsWithIds.put(R.id.tv_preparation_description, 23);
        sViewsWithIds.put(R.id.rvWorkoutSteps, 24);
        sViewsWithIds.put(R.id.rbt_complete_button, 25);
        sViewsWithIds.put(R.id.rtv_left_arrow, 26);
        sViewsWithIds.put(R.id.rtv_prev, 27);
        sViewsWithIds.put(R.id.rtv_right_arrow, 28);
    }

    public ExerciseDetailBinding(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(
                bindingComponent,
                root,
                mapBindings(
                        bindingComponent,
                        root,
                        29,
                        sIncludes,
                        sViewsWithIds
                )
        );
    }

    private ExerciseDetailBinding(
            androidx.databinding.DataBindingComponent bindingComponent,
            View root,
            Object[] bindings
    ) {
        // Views go in the superclass's parameter order, not slot order. app_bar_layout (slot 1) is
        // first, then change_weight (slot 9), exercise_detail_rest_time (slot 17) and so on. Every
        // slot from 1 to 28 is passed exactly once, and each cast must match the view at that
        // slot.
        super(
                bindingComponent,
                root,
                0,
                (com.google.android.material.appbar.AppBarLayout) bindings[1],
                (com.melmetra.fittr.widgets.CustomButton) bindings[9],
                (com.melmetra.fittr.widgets.CustomFittrTextView) bindings[17],
                (com.melmetra.fittr.widgets.AspectRatioImageView) bindings[20],
                (android.widget.ImageView) bindings[21],
                (android.widget.LinearLayout) bindings[16],
                (android.widget.LinearLayout) bindings[11],
                (androidx.core.widget.NestedScrollView) bindings[14],
                (android.widget.LinearLayout) bindings[13],
                (com.melmetra.fittr.widgets.CustomFittrTextView) bindings[19],
                (com.melmetra.fittr.widgets.CustomFittrTextView) bindings[25],
                (com.melmetra.fittr.widgets.CustomFittrTextView) bindings[18],
                (com.melmetra.fittr.widgets.CustomFittrTextView) bindings[4],
                (com.melmetra.fittr.widgets.CustomFittrTextView) bindings[7],
                (net.cachapa.expandablelayout.ExpandableLayout) bindings[6],
                (com.melmetra.fittr.widgets.CustomButton) bindings[5],
                (com.melmetra.fittr.widgets.CustomFittrTextView) bindings[26],
                (com.melmetra.fittr.widgets.CustomFittrTextView) bindings[27],
                (com.melmetra.fittr.widgets.CustomFittrTextView) bindings[28],
                (androidx.recyclerview.widget.RecyclerView) bindings[24],
                (android.widget.SeekBar) bindings[8],
                (android.widget.ImageView) bindings[12],
                (android.widget.LinearLayout) bindings[2],
                (com.melmetra.fittr.widgets.CustomButton) bindings[10],
                (com.melmetra.fittr.widgets.CustomFittrTextView) bindings[3],
                (com.melmetra.fittr.widgets.CustomFittrTextView) bindings[15],
                (com.melmetra.fittr.widgets.CustomFittrTextView) bindings[22],
                (com.melmetra.fittr.widgets.CustomFittrTextView) bindings[23]
        );
        // The root at slot 0 is kept only in this class and has its tag cleared; the superclass
        // gets the 28 child views.
        this.mboundView0 = (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Schedules the first binding pass. That pass only resets the dirty mask.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Until invalidateAll runs, the initial -1L keeps this true.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Any nonzero value would do here, because executeBindings tests no bits and only
            // clears the mask.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The binding has no observed fields, so this always returns false and never requests a
        // rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        // There is nothing to apply. Clearing the mask is the only thing that makes
        // hasPendingBindings return false afterwards.
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
        // The layout declares no variables, so every id is rejected.
        return false;
    }
}
