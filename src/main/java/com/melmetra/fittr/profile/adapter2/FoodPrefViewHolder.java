/*
 * Binds one food-preference option to a single radio button, labelled with the FoodType's name and
 * checked from the model's flag. getBinding exposes the binding to callers.
 */
package com.melmetra.fittr.profile.adapter2;

import android.widget.RadioButton;

import androidx.recyclerview.widget.RecyclerView;

import com.melmetra.fittr.databinding.SingleRadioButtonBinding;
import com.melmetra.fittr.profile.model.EditProfileFoodPref;
import com.melmetra.fittr.profile.model.FoodType;

public final class FoodPrefViewHolder extends RecyclerView.ViewHolder {
    private final SingleRadioButtonBinding binding;

    public final SingleRadioButtonBinding getBinding() {
        return this.binding;
    }

    public final void bind(EditProfileFoodPref foodPreference) {


        RadioButton radioButton = this.binding.radioButton;
        // getFoodPreference must return a FoodType here, because the next line calls getName on
        // it.
        FoodType foodType = foodPreference.getFoodPreference();
        radioButton.setText(foodType.getName());
        radioButton = this.binding.radioButton;
        // Both the text and the checked state are set on every bind, so nothing carries over from
        // a recycled row.
        radioButton.setChecked(foodPreference.isCheckedFlag());
    }

    public FoodPrefViewHolder(SingleRadioButtonBinding binding) {
        super(binding.getRoot());
        this.binding = binding;
    }
}
