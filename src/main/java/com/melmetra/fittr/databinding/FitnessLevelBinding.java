/*
 * Binds the goal-preferences fitness-level screen. It maps the layout's views into the superclass
 * fields and puts one click handler on the icon image, which calls the goal-preferences view
 * model. setPreferenceListener only stores the view model and sets flag 0x1. Views are touched
 * only in executeBindings, and only when flag 0x2, set by invalidateAll, is pending. A click on
 * the icon reaches onItemClick, which reads the current view model and asks it for the previous
 * step.
 */
package com.melmetra.fittr.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.melmetra.fittr.R;
import com.melmetra.fittr.feed.PositionClickListener;
import com.melmetra.fittr.goal_preferences.viewmodel.GoalPreferencesViewModel;

public class FitnessLevelBinding extends GoalPreferencesBinding implements com.melmetra.fittr.feed.PositionClickListener.OnItemClickCallback {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Slots 2 to 16 are found by view id. Slot 0 (the ScrollView root) and slot 1 (the icon
        // image) have no entry here, and the constructor reads them from the array by position.
        sViewsWithIds.put(R.id.customFittrTextView2, 2);
        sViewsWithIds.put(R.id.tv_timing, 3);
        sViewsWithIds.put(R.id.card_view, 4);
        sViewsWithIds.put(R.id.tv_type_workout, 5);
        sViewsWithIds.put(R.id.chip_add_work_type, 6);
        sViewsWithIds.put(R.id.hs_workout_type, 7);
        sViewsWithIds.put(R.id.chip_group, 8);
        sViewsWithIds.put(R.id.tv_i_workout, 9);
        sViewsWithIds.put(R.id.rg_current_fitness_level, 10);
        sViewsWithIds.put(R.id.rb_no_i_dont, 11);
        sViewsWithIds.put(R.id.rb_once_in_week, 12);
        sViewsWithIds.put(R.id.rb_three_in_week, 13);
        sViewsWithIds.put(R.id.rb_five_in_week, 14);
        sViewsWithIds.put(R.id.rb_six_in_week, 15);
        sViewsWithIds.put(R.id.rb_more_than_seven_in_week, 16);
    }
    // views
    @NonNull
    private final android.widget.ScrollView scrollView;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback8;

    public FitnessLevelBinding(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 17 is the size of the slot array, one more than the highest index, 16.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }
    private FitnessLevelBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.cardview.widget.CardView) bindings[4]
            , (com.google.android.material.chip.Chip) bindings[6]
            , (com.google.android.material.chip.ChipGroup) bindings[8]
            , (com.melmetra.fittr.widgets.CustomFittrTextView) bindings[2]
            , (android.widget.HorizontalScrollView) bindings[7]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.RadioButton) bindings[14]
            , (android.widget.RadioButton) bindings[16]
            , (android.widget.RadioButton) bindings[11]
            , (android.widget.RadioButton) bindings[12]
            , (android.widget.RadioButton) bindings[15]
            , (android.widget.RadioButton) bindings[13]
            , (android.widget.RadioGroup) bindings[10]
            , (com.melmetra.fittr.widgets.CustomFittrTextView) bindings[9]
            , (com.melmetra.fittr.widgets.CustomFittrTextView) bindings[3]
            , (com.melmetra.fittr.widgets.CustomFittrTextView) bindings[5]
            );
        this.iconImage.setTag(null);
        this.scrollView = (android.widget.ScrollView) bindings[0];
        this.scrollView.setTag(null);
        setRootTag(root);
        // listeners
        mCallback8 = new PositionClickListener(this, 1);
        // Replaces the all-ones starting flags with 0x2, so the first executeBindings attaches the
        // icon's click listener.
        invalidateAll();
    }

    @Override
    public void setPreferenceListener(@Nullable GoalPreferencesViewModel preferenceListener) {
        // onItemClick reads this field when a click happens, so a new view model takes effect on
        // the next click without any view being rebound.
        this.mPreferenceListener = preferenceListener;
        synchronized(this) {
            // executeBindings never tests 0x1, so this mark only keeps hasPendingBindings true
            // until the next pass clears it.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(93);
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
                // Assigns rather than ORs, so a pending 0x1 is dropped; that bit drives no view
                // work.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so only the setter and invalidateAll ever mark this binding dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing under the lock means a mark set while this pass runs stays in
            // mDirtyFlags for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        if ((dirtyFlags & 0x2L) != 0) {

            // Attached only on a full invalidation; the listener stays on the icon across later
            // passes that carry only 0x1.
            this.iconImage.setOnClickListener(mCallback8);
        }
    }

    @Override
    public final void onItemClick(int position, View view) {
        // localize variables for thread safety
        // preferenceListener
        com.melmetra.fittr.goal_preferences.viewmodel.GoalPreferencesViewModel preferenceListener = this.mPreferenceListener;
        // preferenceListener != null
        boolean preferenceListenerJavaLangObjectNull = false;



        // With no view model set, the click does nothing.
        preferenceListenerJavaLangObjectNull = (preferenceListener) != (null);
        if (preferenceListenerJavaLangObjectNull) {



            preferenceListener.previousStep();
        }
    }
    // dirty flag
    private    long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): preferenceListener
        flag 1 (0x2L): null
    flag mapping end*/

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
        // Returns false for every id, so the view model can be supplied only through
        // setPreferenceListener.
        return false;
    }
}
