/*
 * Binds a five-option radio form to a BodyMetricsViewModel. A button is checked when its
 * FoodType's getValue() equals the string held by a LiveData taken from the view model.
 * setViewModel stores the model and sets dirty bit 0x2. A change in the observed LiveData,
 * registered as local field 0, sets 0x1 through onFieldChange, and invalidateAll sets 0x4.
 * executeBindings takes and clears the mask, fetches the LiveData again, re-registers it, compares
 * its value with each FoodType value and sets all five checked states together.
 */
package com.melmetra.fittr.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.melmetra.fittr.R;

public class FoodPreferenceBinding extends FragmentFoodPrefBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    // dirty flag
    private long mDirtyFlags = -1L;

    static {
        sIncludes = null;
        // Only skip and rg_food_pref are found by id. The root and the five buttons in slots 0 to
        // 5 are located by their layout tags, which the constructor clears afterwards.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.skip, 6);
        sViewsWithIds.put(R.id.rg_food_pref, 7);
    }

    public FoodPreferenceBinding(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(
                bindingComponent,
                root,
                mapBindings(
                        bindingComponent,
                        root,
                        8,
                        sIncludes,
                        sViewsWithIds
                )
        );
    }

    private FoodPreferenceBinding(
            androidx.databinding.DataBindingComponent bindingComponent,
            View root,
            Object[] bindings
    ) {
        // The local field count of 1 reserves the single observer slot that
        // updateLiveDataRegistration(0, ...) uses in executeBindings. The button slots are passed
        // in the order 5, 4, 2, 1, 3, which is the superclass's parameter order.
        super(
                bindingComponent,
                root,
                1,
                (android.widget.RadioButton) bindings[5],
                (android.widget.RadioButton) bindings[4],
                (android.widget.RadioButton) bindings[2],
                (android.widget.RadioButton) bindings[1],
                (android.widget.RadioButton) bindings[3],
                (android.widget.RadioGroup) bindings[7],
                (com.melmetra.fittr.widgets.CustomFittrTextView) bindings[6]
        );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Clears the locating tags on the five option buttons once mapBindings has placed them.
        this.firstOption.setTag(null);
        this.secondOption.setTag(null);
        this.thirdOption.setTag(null);
        this.fourthOption.setTag(null);
        this.fifthOption.setTag(null);
        setRootTag(root);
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
            // Bit 0x4 is set by no other path. Because executeBindings tests the mask 0x7, a full
            // invalidation recomputes every checked state even before a view model is set.
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the LiveData registered in executeBindings. Any other id is ignored and
        // returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelFoodTypeLiveData((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelFoodTypeLiveData(androidx.lifecycle.LiveData<java.lang.String> ViewModelFoodTypeLiveData, int fieldId) {
        // A LiveData change is reported with fieldId 0. It marks bit 0x1, and returning true asks
        // for a rebind; other field ids change nothing.
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    public void setViewModel(@Nullable com.melmetra.fittr.bodymetrics.BodyMetricsViewModel ViewModel) {
        // Stored before the dirty bit is set, so the pass triggered by requestRebind sees the new
        // model.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(93);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Snapshot and clear under the lock, so a LiveData update that arrives during the pass
            // marks the mask for a later pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Locals default to null or false, which is what the views receive if the compute block
        // reads nothing from a view model.
        androidx.lifecycle.LiveData<java.lang.String> viewModelFoodTypeLiveData = null;
        com.melmetra.fittr.bodymetrics.BodyMetricsViewModel viewModel = mViewModel;
        java.lang.String viewModelFoodTypeJavaLangStringJainViewModelFoodTypeJavaLangStringGetValue = null;
        boolean viewModelFoodTypeEqualsViewModelFoodTypeJavaLangStringFoodTypeNonVeg = false;
        boolean viewModelFoodTypeEqualsViewModelFoodTypeJavaLangStringFoodTypeEggetarian = false;
        java.lang.String viewModelFoodTypeJavaLangStringNonVegViewModelFoodTypeJavaLangStringGetValue = null;
        com.melmetra.fittr.profile.model.FoodType jainViewModelFoodType = null;
        java.lang.String viewModelFoodTypeJavaLangStringVeganViewModelFoodTypeJavaLangStringGetValue = null;
        com.melmetra.fittr.profile.model.FoodType vegViewModelFoodType = null;
        com.melmetra.fittr.profile.model.FoodType nonVegViewModelFoodType = null;
        java.lang.String viewModelFoodTypeJavaLangStringJainViewModelFoodTypeJavaLangStringGetValue1 = null;
        com.melmetra.fittr.profile.model.FoodType veganViewModelFoodType = null;
        java.lang.String viewModelFoodTypeJavaLangStringEggetarianViewModelFoodTypeJavaLangStringGetValue = null;
        com.melmetra.fittr.profile.model.FoodType eggetarianViewModelFoodType = null;
        java.lang.String viewModelFoodTypeJavaLangStringVegViewModelFoodTypeJavaLangStringGetValue = null;
        boolean viewModelFoodTypeEqualsViewModelFoodTypeJavaLangStringFoodTypeJain = false;
        boolean viewModelFoodTypeEqualsViewModelFoodTypeJavaLangStringFoodTypeVegan = false;
        boolean viewModelFoodTypeEqualsViewModelFoodTypeJavaLangStringFoodTypeVeg = false;

        // Any of the three bits triggers the recompute. Each path that dirties this binding sets
        // one of them, so every non-empty pass recomputes all five states.
        if ((dirtyFlags & 0x7L) != 0) {



                // The five FoodType constants are read on each pass, and each getValue() result
                // becomes the string its option is compared against.
                jainViewModelFoodType = com.melmetra.fittr.profile.model.FoodType.jain;
                eggetarianViewModelFoodType = com.melmetra.fittr.profile.model.FoodType.eggetarian;
                vegViewModelFoodType = com.melmetra.fittr.profile.model.FoodType.veg;
                veganViewModelFoodType = com.melmetra.fittr.profile.model.FoodType.vegan;
                nonVegViewModelFoodType = com.melmetra.fittr.profile.model.FoodType.nonVeg;


                if (jainViewModelFoodType != null) {
                    viewModelFoodTypeJavaLangStringJainViewModelFoodTypeJavaLangStringGetValue = jainViewModelFoodType.getValue();
                }
                if (eggetarianViewModelFoodType != null) {
                    viewModelFoodTypeJavaLangStringEggetarianViewModelFoodTypeJavaLangStringGetValue = eggetarianViewModelFoodType.getValue();
                }
                if (vegViewModelFoodType != null) {
                    viewModelFoodTypeJavaLangStringVegViewModelFoodTypeJavaLangStringGetValue = vegViewModelFoodType.getValue();
                }
                if (veganViewModelFoodType != null) {
                    viewModelFoodTypeJavaLangStringVeganViewModelFoodTypeJavaLangStringGetValue = veganViewModelFoodType.getValue();
                }
                if (nonVegViewModelFoodType != null) {
                    viewModelFoodTypeJavaLangStringNonVegViewModelFoodTypeJavaLangStringGetValue = nonVegViewModelFoodType.getValue();
                }
                if (viewModel != null) {
                    // The LiveData is whatever getUnitLabel() returns. With no view model it stays
                    // null.
                    viewModelFoodTypeLiveData = viewModel.getUnitLabel();
                }
                // Registers this LiveData as local field 0 and replaces any earlier registration.
                // Passing null when there is no view model leaves nothing observed, so later value
                // changes stop reaching onFieldChange.
                updateLiveDataRegistration(0, viewModelFoodTypeLiveData);


                // Reads the current value. A null LiveData yields null, which matches an option
                // only if that FoodType's getValue() is itself null.
                viewModelFoodTypeJavaLangStringJainViewModelFoodTypeJavaLangStringGetValue1 = (viewModelFoodTypeLiveData != null) ? viewModelFoodTypeLiveData.getValue() : null;

                // an option is checked when the live value equals its FoodType value
                viewModelFoodTypeEqualsViewModelFoodTypeJavaLangStringFoodTypeEggetarian = java.util.Objects.equals(viewModelFoodTypeJavaLangStringJainViewModelFoodTypeJavaLangStringGetValue1, viewModelFoodTypeJavaLangStringEggetarianViewModelFoodTypeJavaLangStringGetValue);
                // Example: if the live value equals FoodType.nonVeg.getValue(), this flag is true
                // and the other four are false, unless two FoodType values are equal strings.
                viewModelFoodTypeEqualsViewModelFoodTypeJavaLangStringFoodTypeNonVeg = java.util.Objects.equals(viewModelFoodTypeJavaLangStringJainViewModelFoodTypeJavaLangStringGetValue1, viewModelFoodTypeJavaLangStringNonVegViewModelFoodTypeJavaLangStringGetValue);
                viewModelFoodTypeEqualsViewModelFoodTypeJavaLangStringFoodTypeJain = java.util.Objects.equals(viewModelFoodTypeJavaLangStringJainViewModelFoodTypeJavaLangStringGetValue1, viewModelFoodTypeJavaLangStringJainViewModelFoodTypeJavaLangStringGetValue);
                viewModelFoodTypeEqualsViewModelFoodTypeJavaLangStringFoodTypeVeg = java.util.Objects.equals(viewModelFoodTypeJavaLangStringJainViewModelFoodTypeJavaLangStringGetValue1, viewModelFoodTypeJavaLangStringVegViewModelFoodTypeJavaLangStringGetValue);
                viewModelFoodTypeEqualsViewModelFoodTypeJavaLangStringFoodTypeVegan = java.util.Objects.equals(viewModelFoodTypeJavaLangStringJainViewModelFoodTypeJavaLangStringGetValue1, viewModelFoodTypeJavaLangStringVeganViewModelFoodTypeJavaLangStringGetValue);
        }
        // All five states are written on every pass, so checking a new option also unchecks the
        // previous one.
        if ((dirtyFlags & 0x7L) != 0) {

            // firstOption tracks eggetarian, secondOption jain, thirdOption nonVeg, fourthOption
            // veg and fifthOption vegan.
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.firstOption, viewModelFoodTypeEqualsViewModelFoodTypeJavaLangStringFoodTypeEggetarian);
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.secondOption, viewModelFoodTypeEqualsViewModelFoodTypeJavaLangStringFoodTypeJain);
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.thirdOption, viewModelFoodTypeEqualsViewModelFoodTypeJavaLangStringFoodTypeNonVeg);
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.fourthOption, viewModelFoodTypeEqualsViewModelFoodTypeJavaLangStringFoodTypeVeg);
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.fifthOption, viewModelFoodTypeEqualsViewModelFoodTypeJavaLangStringFoodTypeVegan);
        }
    }
    /* flag mapping
        flag 0 (0x1L): viewModel.foodTypeLiveData
        flag 1 (0x2L): viewModel
    flag mapping end*/

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
        // Rejects every id, so the view model reaches this binding only through setViewModel.
        return false;
    }
}
