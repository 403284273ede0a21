/*
 * Concrete binding for the dietary habits step. The constructor maps thirty-five views by slot,
 * casts them into the base constructor's positional parameters, creates one PositionClickListener
 * that calls back into this object, and invalidates everything. The first pass sees flag 0x2 and
 * attaches that listener to iconImage. A later setGoalPreference sets 0x1, which schedules a pass
 * that changes no view. Because onItemClick reads mGoalPreference when the click happens, the
 * model can be set or replaced after the listener is attached.
 */
package com.melmetra.fittr.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.melmetra.fittr.R;
import com.melmetra.fittr.feed.PositionClickListener;
import com.melmetra.fittr.goal_preferences.viewmodel.GoalPreferencesViewModel;

/**
 * Binds a GoalPreferencesViewModel to the goal preference screen. The only bound behaviour is a
 * click on iconImage, which calls previousStep on the model.
 */
public class FragmentGpDietaryHabitsBindingImpl extends FragmentGpDietaryHabitsBinding implements PositionClickListener.OnItemClickCallback {

    /**
     * Null means this layout includes no other binding layouts, so mapBindings creates no nested
     * bindings.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        // Slots 2 to 34 are views with ids only. Slot 0 is the ScrollView root and slot 1 is
        // iconImage, the one view with a binding expression.
        sViewsWithIds = new SparseIntArray();
        // Each entry maps a layout id to an index in the bindings array. The indexes do not follow
        // the base constructor's parameter order, so the super call picks slots out of sequence.
        sViewsWithIds.put(R.id.customFittrTextView2, 2);
        sViewsWithIds.put(R.id.tv_timing, 3);
        sViewsWithIds.put(R.id.cv_i_prefer, 4);
        sViewsWithIds.put(R.id.tv_i_prefer, 5);
        sViewsWithIds.put(R.id.hv_i_prefer, 6);
        sViewsWithIds.put(R.id.rg_i_prefer, 7);
        // Worked example: rb_veg sits at slot 8 and reaches the base constructor as radioFourteen,
        // its fourteenth RadioButton argument.
        sViewsWithIds.put(R.id.rb_veg, 8);
        sViewsWithIds.put(R.id.rb_non_veg, 9);
        sViewsWithIds.put(R.id.rb_eggetarian, 10);
        sViewsWithIds.put(R.id.rb_vegan, 11);
        sViewsWithIds.put(R.id.rb_jain, 12);
        sViewsWithIds.put(R.id.cv_caffeine_consumption, 13);
        sViewsWithIds.put(R.id.tv_caffeine_consumption, 14);
        sViewsWithIds.put(R.id.hv_caffeine_consumption, 15);
        sViewsWithIds.put(R.id.rg_caffeine_consumption, 16);
        sViewsWithIds.put(R.id.rb_caffeine_consumption_low, 17);
        sViewsWithIds.put(R.id.rb_caffeine_consumption_average, 18);
        sViewsWithIds.put(R.id.rb_caffeine_consumption_high, 19);
        sViewsWithIds.put(R.id.cv_meals_per_day, 20);
        sViewsWithIds.put(R.id.tv_meals_per_day, 21);
        sViewsWithIds.put(R.id.hv_meals_per_day, 22);
        sViewsWithIds.put(R.id.rg_meals_per_day, 23);
        sViewsWithIds.put(R.id.rb_1_meal, 24);
        sViewsWithIds.put(R.id.rb_2_meals, 25);
        sViewsWithIds.put(R.id.rb_3_meals, 26);
        sViewsWithIds.put(R.id.rb_4_meals, 27);
        sViewsWithIds.put(R.id.rb_5_meals, 28);
        sViewsWithIds.put(R.id.cv_consumed_supplement, 29);
        sViewsWithIds.put(R.id.tv_consumed_supplement, 30);
        sViewsWithIds.put(R.id.hv_consumed_supplement, 31);
        sViewsWithIds.put(R.id.rg_tv_consumed_supplement, 32);
        sViewsWithIds.put(R.id.rb_consumed_supplement_yes, 33);
        sViewsWithIds.put(R.id.rb_consumed_supplement_no, 34);
    }

    /**
     * The root at slot 0. It is kept only so its tag can be cleared, and the base class does not
     * expose it.
     */
    private final android.widget.ScrollView mScrollView;

    /**
     * This is created once in the constructor and set on iconImage on each full refresh. The
     * position 1 it carries is ignored by onItemClick.
     */
    private final android.view.View.OnClickListener mCallback;
    /**
     * All bits are set until invalidateAll resets them to 0x2. executeBindings tests only 0x2.
     */
    private long mDirtyFlags = -1L;

    /**
     * Public entry point. It maps the views and hands the array to the private constructor.
     */
    public FragmentGpDietaryHabitsBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 35 slots: the root at 0, iconImage at 1, and the 33 id-only views listed above.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 35, sIncludes, sViewsWithIds));
    }

    private FragmentGpDietaryHabitsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // With 0 observed fields, onFieldChange never has a field to handle and always returns
        // false.
        super(bindingComponent, root, 0
                , (com.melmetra.fittr.widgets.CustomFittrTextView) bindings[2]
                , (androidx.cardview.widget.CardView) bindings[13]
                , (androidx.cardview.widget.CardView) bindings[29]
                , (androidx.cardview.widget.CardView) bindings[4]
                , (androidx.cardview.widget.CardView) bindings[20]
                , (android.widget.HorizontalScrollView) bindings[15]
                , (android.widget.HorizontalScrollView) bindings[31]
                , (android.widget.HorizontalScrollView) bindings[6]
                , (android.widget.HorizontalScrollView) bindings[22]
                , (android.widget.ImageView) bindings[1]
                , (android.widget.RadioButton) bindings[24]
                , (android.widget.RadioButton) bindings[25]
                , (android.widget.RadioButton) bindings[26]
                , (android.widget.RadioButton) bindings[27]
                , (android.widget.RadioButton) bindings[28]
                , (android.widget.RadioButton) bindings[18]
                , (android.widget.RadioButton) bindings[19]
                , (android.widget.RadioButton) bindings[17]
                , (android.widget.RadioButton) bindings[34]
                , (android.widget.RadioButton) bindings[33]
                , (android.widget.RadioButton) bindings[10]
                , (android.widget.RadioButton) bindings[12]
                , (android.widget.RadioButton) bindings[9]
                , (android.widget.RadioButton) bindings[8]
                , (android.widget.RadioButton) bindings[11]
                , (android.widget.RadioGroup) bindings[16]
                , (android.widget.RadioGroup) bindings[7]
                , (android.widget.RadioGroup) bindings[23]
                , (android.widget.RadioGroup) bindings[32]
                , (com.melmetra.fittr.widgets.CustomFittrTextView) bindings[14]
                , (com.melmetra.fittr.widgets.CustomFittrTextView) bindings[30]
                , (com.melmetra.fittr.widgets.CustomFittrTextView) bindings[5]
                , (com.melmetra.fittr.widgets.CustomFittrTextView) bindings[21]
                , (com.melmetra.fittr.widgets.CustomFittrTextView) bindings[3]
        );
        // Views that carry binding expressions keep a layout tag used while mapping. The tag is
        // cleared once the slots are filled, and setRootTag then stores this binding on the root.
        this.iconImage.setTag(null);
        this.mScrollView = (android.widget.ScrollView) bindings[0];
        this.mScrollView.setTag(null);
        setRootTag(root);
        // listeners
        mCallback = new PositionClickListener(this, 1);
        // Called after mCallback is assigned, so the full refresh it schedules has a listener to
        // attach.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, so any pending 0x1 is dropped. executeBindings ignores 0x1
            // anyway, so nothing is lost.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any nonzero bit counts as pending, including 0x1, even though that pass alters no
            // view.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so there is never a change to react to.
        return false;
    }

    @Override
    public void setGoalPreference(GoalPreferencesViewModel GoalPreference) {
        // Stored before taking the lock. onItemClick reads this field directly, so a click sees
        // the new model even before the rebind runs.
        this.mGoalPreference = GoalPreference;
        synchronized (this) {
            // executeBindings never tests 0x1, so a new model schedules a pass that changes no
            // view. The click reads goalPreference at the moment it happens.
            mDirtyFlags |= 0x1L;
        }
        // Callbacks registered on this binding through addOnPropertyChangedCallback are told about
        // the change before the rebind is requested.
        notifyPropertyChanged(93);
        // Only schedules executeBindings; it does not run it immediately.
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        // The flags are copied and cleared under the lock, so a bit set during the pass schedules
        // another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The listener is attached only on a full refresh (0x2).
        if ((dirtyFlags & 0x2L) != 0) {

            // Example: the constructor leaves 0x2, so the first pass attaches the listener. A
            // later model change leaves 0x1, 0x1 & 0x2 is 0, and the listener that is already set
            // stays in place.
            this.iconImage.setOnClickListener(mCallback);
        }
    }

    // callback impls
    @Override
    public final void onItemClick(final int position, final View v) {
        // localize variables for thread safety
        // goalPreference
        GoalPreferencesViewModel goalPreference = FragmentGpDietaryHabitsBindingImpl.this.mGoalPreference;
        // goalPreference != null
        boolean goalPreferenceJavaLangObjectNull = (goalPreference) != (null);

        // With no model set, the click does nothing.
        if (goalPreferenceJavaLangObjectNull) {




            // The model is read into a local once, so the null check and this call use the same
            // object even if the field changes in between.
            goalPreference.previousStep();
        }
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
        // Returns false for every id, so the generic variable path never sets the model. Only
        // setGoalPreference does.
        return false;
    }
}
