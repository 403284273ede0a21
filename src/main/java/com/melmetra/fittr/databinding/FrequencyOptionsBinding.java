/*
 * Checks at most one of six radio buttons, based on a String LiveData obtained from a
 * BodyMetricsViewModel through getStatusMessage. setGoalOption stores the model and sets bit 2. A
 * change in the observed LiveData arrives through onFieldChange and sets bit 1, and invalidateAll
 * sets bit 4. executeBindings reads the model and its LiveData, registers that LiveData in
 * observable slot 0, compares its current value with six fixed strings, and sets each button's
 * checked state from one comparison. Because of that registration, each later value change starts
 * another pass.
 */
package com.melmetra.fittr.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.melmetra.fittr.R;
import com.melmetra.fittr.bodymetrics.BodyMetricsViewModel;

public class FrequencyOptionsBinding extends GoalOptionsBinding {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slots 7 and 8 are mapped by id. The six buttons in slots 1 to 6 and the root in slot 0 are
     * found by their layout tags.
     */
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();

    static {
        sViewsWithIds.put(R.id.skip, 7);
        sViewsWithIds.put(R.id.rg_exc_freq, 8);
    }

    private final android.widget.LinearLayout mboundView0;

    private long mDirtyFlags = -1L;

    public FrequencyOptionsBinding(
            androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(
                bindingComponent,
                root,
                ViewDataBinding.mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds)
        );
    }

    /**
     * fieldId 0 means the LiveData value itself changed, so bit 1 is raised. Any other id returns
     * false and requests nothing.
     */
    private boolean onChangeFrequencyLabel(androidx.lifecycle.LiveData<java.lang.String> FrequencyLabel, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 1L;
            }
            return true;
        }
        return false;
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
            // 4 is the full-rebind bit. The 0x7 mask below covers it together with bits 1 and 2.
            mDirtyFlags = 4;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only observable slot 0 is ever registered, and it holds the status message LiveData.
        switch (localFieldId) {
            case 0:
                return onChangeFrequencyLabel((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }

    @Override
    public void setGoalOption(BodyMetricsViewModel GoalOption) {
        // The model is reread on every pass, so replacing it also switches which LiveData is
        // observed.
        this.optionModel = GoalOption;
        synchronized (this) {
            mDirtyFlags |= 2;
        }
        notifyPropertyChanged(93);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        // This stays null when no model is set.
        androidx.lifecycle.LiveData<java.lang.String> goalListDataModelFrequencyLabel = null;
        long dirtyFlags = 0;
        // Flags are copied and cleared under the lock, so a LiveData change during this pass
        // raises bit 1 for a further pass.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        BodyMetricsViewModel goalOption = this.optionModel;
        java.lang.String goalOptionsModelFrequencyLabelGetValue = null;

        boolean goalListDataModelFrequencyIndex5RadioFivejavalangStringGoalListDataModelFrequencyIndex0RadioFivejavalangString = false;
        boolean goalListDataModelFrequencyIndex4RadioSixJavalangStringGoalListDataModelFrequencyIndex0RadioSixjavalangString = false;
        boolean goalListDataModelFrequencyIndex0RadioOneFalseGoalListDataModelFrequencyIndex0RadioOnejavalangString = false;
        boolean goalListDataModelFrequencyIndex2RadioThreeFalseGoalListDataModelFrequencyIndex0RadioThreejavalangString = false;
        boolean goalListDataModelFrequencyIndex3RadioFourFalseGoalListDataModelFrequencyIndex0RadioFourjavalangString = false;
        boolean goalListDataModelFrequencyIndex1RadioTwoFalseGoalListDataModelFrequencyIndex0RadioTwojavalangString = false;

        // Any of the three bits recomputes all six checks. There is no partial update.
        if ((dirtyFlags & 0x7L) != 0) {


            if (goalOption != null) {
                // read goalOption.statusMessage
                goalListDataModelFrequencyLabel = goalOption.getStatusMessage();
            }
            // Called even when the value is null, in which case slot 0 is left without a LiveData
            // and the model's earlier LiveData no longer triggers rebinds.
            updateLiveDataRegistration(0, goalListDataModelFrequencyLabel);


            // A null LiveData or a null value leaves the compared string null. Calling equals on a
            // literal with null returns false, so every button ends up unchecked.
            if (goalListDataModelFrequencyLabel != null) {
                // read goalOption.statusMessage.getValue()
                goalOptionsModelFrequencyLabelGetValue = goalListDataModelFrequencyLabel.getValue();
            }


            // read goalOption.statusMessage.getValue() equals "3\u20135 times in a week"
            goalListDataModelFrequencyIndex5RadioFivejavalangStringGoalListDataModelFrequencyIndex0RadioFivejavalangString = ("3\u20135 times in a week").equals(goalOptionsModelFrequencyLabelGetValue);
            // read goalOption.statusMessage.getValue() equals "6\u20137 times in a week"
            goalListDataModelFrequencyIndex4RadioSixJavalangStringGoalListDataModelFrequencyIndex0RadioSixjavalangString = ("6\u20137 times in a week").equals(goalOptionsModelFrequencyLabelGetValue);
            // read goalOption.statusMessage.getValue() equals "1\u20133 times in a week"
            goalListDataModelFrequencyIndex0RadioOneFalseGoalListDataModelFrequencyIndex0RadioOnejavalangString = ("1\u20133 times in a week").equals(goalOptionsModelFrequencyLabelGetValue);
            // read goalOption.statusMessage.getValue() equals "No, I dont"
            goalListDataModelFrequencyIndex2RadioThreeFalseGoalListDataModelFrequencyIndex0RadioThreejavalangString = ("No, I dont").equals(goalOptionsModelFrequencyLabelGetValue);
            // read goalOption.statusMessage.getValue() equals "More than 7 times in a week"
            goalListDataModelFrequencyIndex3RadioFourFalseGoalListDataModelFrequencyIndex0RadioFourjavalangString = ("More than 7 times in a week").equals(goalOptionsModelFrequencyLabelGetValue);
            // read goalOption.statusMessage.getValue() equals "Once in a week"
            goalListDataModelFrequencyIndex1RadioTwoFalseGoalListDataModelFrequencyIndex0RadioTwojavalangString = ("Once in a week").equals(goalOptionsModelFrequencyLabelGetValue);
        }
        // The six literals are distinct, so at most one comparison is true. A value matching none
        // of them, such as "Twice a week", unchecks all six.
        if ((dirtyFlags & 0x7L) != 0) {

            // CompoundButtonBindingAdapter.setChecked changes the button only when its state
            // differs, which avoids redundant checked-change callbacks.
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.radioFive, goalListDataModelFrequencyIndex4RadioSixJavalangStringGoalListDataModelFrequencyIndex0RadioSixjavalangString);
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.radioFour, goalListDataModelFrequencyIndex0RadioOneFalseGoalListDataModelFrequencyIndex0RadioOnejavalangString);
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.radioOne, goalListDataModelFrequencyIndex3RadioFourFalseGoalListDataModelFrequencyIndex0RadioFourjavalangString);
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.radioSix, goalListDataModelFrequencyIndex5RadioFivejavalangStringGoalListDataModelFrequencyIndex0RadioFivejavalangString);
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.radioThree, goalListDataModelFrequencyIndex1RadioTwoFalseGoalListDataModelFrequencyIndex0RadioTwojavalangString);
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.radioTwo, goalListDataModelFrequencyIndex2RadioThreeFalseGoalListDataModelFrequencyIndex0RadioThreejavalangString);
        }
    }

    private FrequencyOptionsBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observable slots, matching the single LiveData registration in
        // slot 0.
        super(bindingComponent, root, 1
              , (android.widget.RadioButton) bindings[6]
            , (android.widget.RadioButton) bindings[1]
            , (android.widget.RadioButton) bindings[2]
            , (android.widget.RadioButton) bindings[3]
            , (android.widget.RadioButton) bindings[5]
            , (android.widget.RadioButton) bindings[4]
            , (android.widget.RadioGroup) bindings[8]
            , (com.melmetra.fittr.widgets.CustomFittrTextView) bindings[7]
        );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the layout tags that mapBindings used to locate the root and the six buttons.
        this.mboundView0.setTag(null);
        this.radioFive.setTag(null);
        this.radioFour.setTag(null);
        this.radioOne.setTag(null);
        this.radioSix.setTag(null);
        this.radioThree.setTag(null);
        this.radioTwo.setTag(null);
        setRootTag(root);
        // invalidateAll raises bit 4, so the first pass runs all six comparisons even before any
        // model is set.
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
        // The model can only be supplied through setGoalOption, because every variable id passed
        // here is refused.
        return false;
    }
}
