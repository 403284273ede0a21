/*
 * Binds a lifestyle and sleep form layout to a goal preferences view model held in the parent
 * class. The layout's views are looked up once into a 37-slot array and handed to the parent, and
 * the only behaviour wired here is a click listener on the icon that asks the view model to go
 * back a step. setPresenter stores the model and sets bit 1, invalidateAll sets bit 2, and
 * executeBindings attaches the listener only on a bit-2 pass. The click reads the presenter at
 * click time, so a presenter set after binding still takes effect.
 */
package com.melmetra.fittr.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.melmetra.fittr.R;
import com.melmetra.fittr.feed.PositionClickListener;
import com.melmetra.fittr.goal_preferences.viewmodel.GoalPreferencesViewModel;
import com.melmetra.fittr.widgets.CustomFittrTextView;

/**
 * Implements the item-click callback so the PositionClickListener can route the icon click back
 * here.
 */
public class LifestyleFormBinding extends FragmentGpLifestyleAndSleepBinding implements PositionClickListener.OnItemClickCallback {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @NonNull
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    /**
     * Built once in the constructor with position 1 and reused on each bind.
     */
    @Nullable
    private final View.OnClickListener mCallback;
    /**
     * All bits set until the constructor's invalidateAll replaces it with 2.
     */
    private long mDirtyFlags = -1;
    @NonNull
    private final ScrollView rootScrollView;

    static {
        // Views in slots 2 to 36 are located by id; slots 0 and 1 are not in this map.
        sViewsWithIds.put(R.id.customFittrTextView2, 2);
        sViewsWithIds.put(R.id.tv_lifestyle_subtitle, 3);
        sViewsWithIds.put(R.id.cv_do_you_consume, 4);
        sViewsWithIds.put(R.id.tv_do_you_consume, 5);
        sViewsWithIds.put(R.id.hv_do_you_consume, 6);
        sViewsWithIds.put(R.id.cb_do_you_consume_alcohol, 7);
        sViewsWithIds.put(R.id.hv_do_you_consume_tobacco, 8);
        sViewsWithIds.put(R.id.hv_do_you_consume_smoke, 9);
        sViewsWithIds.put(R.id.cv_have_access_to_gym, 10);
        sViewsWithIds.put(R.id.tv_have_access_to_gym, 11);
        sViewsWithIds.put(R.id.hv_have_access_to_gym, 12);
        sViewsWithIds.put(R.id.rg_have_access_to_gym, 13);
        sViewsWithIds.put(R.id.rb_have_access_to_gym_yes, 14);
        sViewsWithIds.put(R.id.rb_have_access_to_gym_no, 15);
        sViewsWithIds.put(R.id.cv_i_travel, 16);
        sViewsWithIds.put(R.id.tv_i_travel, 17);
        sViewsWithIds.put(R.id.hv_i_travel, 18);
        sViewsWithIds.put(R.id.rg_i_travel, 19);
        sViewsWithIds.put(R.id.rb_i_travel_regularly, 20);
        sViewsWithIds.put(R.id.rb_i_travel_occasionally, 21);
        sViewsWithIds.put(R.id.cv_i_sleep_at_least, 22);
        sViewsWithIds.put(R.id.tv_i_sleep_at_least, 23);
        sViewsWithIds.put(R.id.hv_i_sleep_at_least, 24);
        sViewsWithIds.put(R.id.rg_i_sleep_at_least, 25);
        sViewsWithIds.put(R.id.rb_i_sleep_at_least_1_to_4, 26);
        sViewsWithIds.put(R.id.rb_i_sleep_at_least_5_to_8, 27);
        sViewsWithIds.put(R.id.rb_i_sleep_at_least_8_to_10, 28);
        sViewsWithIds.put(R.id.rb_i_sleep_at_least_more_10, 29);
        sViewsWithIds.put(R.id.cv_sleep_quality, 30);
        sViewsWithIds.put(R.id.tv_sleep_quality, 31);
        sViewsWithIds.put(R.id.hv_sleep_quality, 32);
        sViewsWithIds.put(R.id.rg_sleep_quality, 33);
        sViewsWithIds.put(R.id.rb_sleep_quality_good, 34);
        sViewsWithIds.put(R.id.rb_sleep_quality_avarage, 35);
        sViewsWithIds.put(R.id.rb_sleep_quality_bad, 36);
    }

    public LifestyleFormBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // 37 slots, indices 0 to 36.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 37, sIncludes, sViewsWithIds));
    }

    private LifestyleFormBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Argument order follows the parent's parameters, not slot order; a mismatched index would
        // pass the wrong view or fail the cast.
        super(bindingComponent, root, 0, (CheckBox) bindings[7], (CustomFittrTextView) bindings[2], (CardView) bindings[4], (CardView) bindings[10], (CardView) bindings[22], (CardView) bindings[16], (CardView) bindings[30], (HorizontalScrollView) bindings[6], (CheckBox) bindings[9], (CheckBox) bindings[8], (HorizontalScrollView) bindings[12], (HorizontalScrollView) bindings[24], (HorizontalScrollView) bindings[18], (HorizontalScrollView) bindings[32], (ImageView) bindings[1], (RadioButton) bindings[15], (RadioButton) bindings[14], (RadioButton) bindings[26], (RadioButton) bindings[27], (RadioButton) bindings[28], (RadioButton) bindings[29], (RadioButton) bindings[21], (RadioButton) bindings[20], (RadioButton) bindings[35], (RadioButton) bindings[36], (RadioButton) bindings[34], (RadioGroup) bindings[13], (RadioGroup) bindings[25], (RadioGroup) bindings[19], (RadioGroup) bindings[33], (CustomFittrTextView) bindings[5], (CustomFittrTextView) bindings[11], (CustomFittrTextView) bindings[23], (CustomFittrTextView) bindings[17], (CustomFittrTextView) bindings[3], (CustomFittrTextView) bindings[31]);
        this.icon.setTag(null);
        // Slot 0 is not passed to the parent, so this class holds it.
        this.rootScrollView = (ScrollView) bindings[0];
        this.rootScrollView.setTag(null);
        setRootTag(root);
        // Created after the views are mapped and before invalidateAll, so the first bind already
        // has a listener to attach.
        this.mCallback = new PositionClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 2 is the bit executeBindings tests; assigning rather than OR-ing drops the
            // presenter bit, which executeBindings does not test.
            this.mDirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void setPresenter(@Nullable GoalPreferencesViewModel presenter) {
        super.mPresenter = presenter;
        synchronized (this) {
            // Bit 1 makes hasPendingBindings true and schedules a pass, though executeBindings
            // binds nothing from it; the presenter is read when the icon is clicked.
            this.mDirtyFlags |= 1;
        }
        notifyPropertyChanged(93);
        super.requestRebind();
    }

    @Override
    public final void onItemClick(int position, View view) {
        boolean presenterJavaLangObjectNull;
        // Position and view are ignored; with no presenter set the click does nothing, otherwise
        // previousStep is called.
        GoalPreferencesViewModel goalPreferencesViewModel = super.mPresenter;
        if (goalPreferencesViewModel != null) {
            presenterJavaLangObjectNull = true;
        } else {
            presenterJavaLangObjectNull = false;
        }
        if (presenterJavaLangObjectNull) {
            goalPreferencesViewModel.previousStep();
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        // Only a full invalidation attaches the listener; a presenter change does not reattach it,
        // and the listener reads the current presenter on each click.
        if ((dirtyFlags & 2) != 0) {
            this.icon.setOnClickListener(this.mCallback);
        }
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
        // Returns false for every id, so the presenter can be set only through setPresenter.
        return false;
    }
}
