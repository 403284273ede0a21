/*
 * Looks up the exercise sheet's views by id through a static id-to-slot table and fills a 30-slot
 * array. It hands every slot to the parent constructor, which keeps only some as fields. There are
 * no variables or observable fields: invalidateAll marks the binding dirty and asks for a rebind,
 * and executeBindings just resets the flag. hasPendingBindings therefore turns false once that
 * pass has run. The flag is read and written only inside blocks synchronized on this binding.
 */
package com.melmetra.fittr.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Binds the exercise detail layout to the views declared by AddExerciseBottomSheetV2Binding. Slot 0, a
 * LinearLayout, goes to the parent rather than being kept here.
 */
public class AddExerciseBottomSheetV2BindingImpl extends AddExerciseBottomSheetV2Binding   {

    /**
     * Null, so mapBindings has no included layouts to bind.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * mapBindings puts the view with each id into the slot given here. For example, kg_button
     * lands in slot 10, the constructor passes slot 10 as optionOne, and the parent stores it as
     * kgButton. Likewise imgExercise in slot 21 becomes both posterImage and thumbnailImage.
     */
    private static final SparseIntArray sViewsWithIds = new  SparseIntArray();
    static {
    sViewsWithIds.put(com.melmetra.fittr.R.id.nested_scroll_view, 1);
    sViewsWithIds.put(com.melmetra.fittr.R.id.top_content, 2);
    sViewsWithIds.put(com.melmetra.fittr.R.id.cv_exercise, 3);
    sViewsWithIds.put(com.melmetra.fittr.R.id.ivExercise, 4);
    sViewsWithIds.put(com.melmetra.fittr.R.id.tvExerciseName, 5);
    sViewsWithIds.put(com.melmetra.fittr.R.id.tv_muscle_group_name, 6);
    sViewsWithIds.put(com.melmetra.fittr.R.id.iv_unit_conversion, 7);
    sViewsWithIds.put(com.melmetra.fittr.R.id.card_view, 8);
    sViewsWithIds.put(com.melmetra.fittr.R.id.segmentedButtonGroup, 9);
    sViewsWithIds.put(com.melmetra.fittr.R.id.kg_button, 10);
    sViewsWithIds.put(com.melmetra.fittr.R.id.lbs_button, 11);
    sViewsWithIds.put(com.melmetra.fittr.R.id.gl_vertical_1, 12);
    sViewsWithIds.put(com.melmetra.fittr.R.id.gl_vertical_2, 13);
    sViewsWithIds.put(com.melmetra.fittr.R.id.gl_vertical_3, 14);
    sViewsWithIds.put(com.melmetra.fittr.R.id.llMoreViews, 15);
    sViewsWithIds.put(com.melmetra.fittr.R.id.tvAddSets, 16);
    sViewsWithIds.put(com.melmetra.fittr.R.id.swipe_up_arrow, 17);
    sViewsWithIds.put(com.melmetra.fittr.R.id.tvExerciseNameFull, 18);
    sViewsWithIds.put(com.melmetra.fittr.R.id.tv_muscle_name, 19);
    sViewsWithIds.put(com.melmetra.fittr.R.id.rbt_add_set, 20);
    sViewsWithIds.put(com.melmetra.fittr.R.id.imgExercise, 21);
    sViewsWithIds.put(com.melmetra.fittr.R.id.imgPlayVideo, 22);
    sViewsWithIds.put(com.melmetra.fittr.R.id.tv_preparation, 23);
    sViewsWithIds.put(com.melmetra.fittr.R.id.tv_preparation_description, 24);
    sViewsWithIds.put(com.melmetra.fittr.R.id.rvWorkoutSteps, 25);
    sViewsWithIds.put(com.melmetra.fittr.R.id.rbt_complete_button, 26);
    sViewsWithIds.put(com.melmetra.fittr.R.id.rtv_left_arrow, 27);
    sViewsWithIds.put(com.melmetra.fittr.R.id.rtv_prev, 28);
    sViewsWithIds.put(com.melmetra.fittr.R.id.rtv_right_arrow, 29);
    }

    public AddExerciseBottomSheetV2BindingImpl(DataBindingComponent bindingComponent, View root) {
        // Using a slot above 29 means raising this count too, or the array is too small.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 30, sIncludes, sViewsWithIds));
    }
    /**
     * This constructor is private, so the slot array can only come from the public constructor's
     * mapBindings call.
     */
    private AddExerciseBottomSheetV2BindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // All 30 slots, including the root, are passed in the parent constructor's parameter
        // order, not slot order. For example, card_view (slot 8) comes before cv_exercise (slot
        // 3). Changing either the map or the parent's parameters means re-matching these casts.
        super(bindingComponent, root, 0
            , (androidx.cardview.widget.CardView) bindings[8]
            , (androidx.cardview.widget.CardView) bindings[3]
            , (androidx.constraintlayout.widget.Guideline) bindings[12]
            , (androidx.constraintlayout.widget.Guideline) bindings[13]
            , (androidx.constraintlayout.widget.Guideline) bindings[14]
            , (com.melmetra.fittr.widgets.AspectRatioImageView) bindings[21]
            , (android.widget.ImageView) bindings[22]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.RadioButton) bindings[10]
            , (android.widget.RadioButton) bindings[11]
            , (android.widget.LinearLayout) bindings[15]
            , (androidx.core.widget.NestedScrollView) bindings[1]
            , (android.widget.LinearLayout) bindings[0]
            , (com.melmetra.fittr.widgets.CustomFittrTextView) bindings[20]
            , (com.melmetra.fittr.widgets.CustomFittrTextView) bindings[26]
            , (com.melmetra.fittr.widgets.CustomFittrTextView) bindings[27]
            , (com.melmetra.fittr.widgets.CustomFittrTextView) bindings[28]
            , (com.melmetra.fittr.widgets.CustomFittrTextView) bindings[29]
            , (androidx.recyclerview.widget.RecyclerView) bindings[25]
            , (android.widget.RadioGroup) bindings[9]
            , (android.widget.ImageView) bindings[17]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.LinearLayout) bindings[16]
            , (com.melmetra.fittr.widgets.CustomFittrTextView) bindings[5]
            , (com.melmetra.fittr.widgets.CustomFittrTextView) bindings[18]
            , (com.melmetra.fittr.widgets.CustomFittrTextView) bindings[6]
            , (com.melmetra.fittr.widgets.CustomFittrTextView) bindings[19]
            , (com.melmetra.fittr.widgets.CustomFittrTextView) bindings[23]
            , (com.melmetra.fittr.widgets.CustomFittrTextView) bindings[24]
            );
        // Clears the tag mapBindings read from this view before the binding is stored on root.
        this.sortContainer.setTag(null);
        // Stores this binding on the root view, so DataBindingUtil.getBinding on that root returns
        // it.
        setRootTag(root);
        // Marks the binding dirty and requests a rebind, so the first binding pass is scheduled as
        // soon as the binding exists.
        invalidateAll();
    }
    /**
     * invalidateAll replaces this value before the constructor returns.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;
    /**
     * Returns true from construction or any invalidateAll until executeBindings clears the flag.
     * The lock keeps the read consistent with those writes.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    /**
     * Sets a single nonzero flag, and any nonzero value counts as pending. requestRebind is called
     * outside the lock.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }
    /**
     * No observable fields were registered and the parent got a count of 0, so there is no change
     * to report.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // No variables are bound, so only the flag is reset.
            mDirtyFlags = 0;
        }
    }

    /**
     * Accepts no variable: every id returns false and the value passed in is ignored.
     */
    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
        return false;
    }
}
