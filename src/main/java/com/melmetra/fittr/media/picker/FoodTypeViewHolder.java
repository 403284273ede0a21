/*
 * Shows a FoodTypeObject as one radio button row, with its food-type text as the label.
 */
package com.melmetra.fittr.media.picker;

import android.widget.RadioButton;

import androidx.recyclerview.widget.RecyclerView;

import com.melmetra.fittr.createpost.model.FoodTypeObject;
import com.melmetra.fittr.databinding.SingleRadioButtonBinding;

public final class FoodTypeViewHolder extends RecyclerView.ViewHolder {
    private final SingleRadioButtonBinding binding;

    public final SingleRadioButtonBinding getBinding() {
        return this.binding;
    }

    public FoodTypeViewHolder(SingleRadioButtonBinding binding) {
        super(binding.getRoot());
        this.binding = binding;
    }

    public final void bindFoodType(FoodTypeObject foodType) {
        RadioButton radioButton = this.binding.radioButton;
        radioButton.setText(foodType != null ? foodType.getFoodType() : null);
        RadioButton radioButton2 = this.binding.radioButton;
        // Unlike the position-based rows, the checked state comes from the object's own flag, so
        // changing the selection means updating that flag and rebinding the row.
        radioButton2.setChecked(foodType.isCheckedFlag());
    }
}
