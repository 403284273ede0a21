/*
 * Holds one radio-button row. bind sets the text from the exercise preference and the checked
 * state from the model's checkedFlag, and getBinding lets the adapter attach its click listener.
 */
package com.melmetra.fittr.tools.adapter;

import android.widget.RadioButton;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.melmetra.fittr.databinding.SingleRadioButtonBinding;
import com.melmetra.fittr.tools.model.RMExerciseModel;

public final class RMExerciseViewHolder extends RecyclerView.ViewHolder {
   @NonNull
   private final SingleRadioButtonBinding binding;

   /**
    * The model is dereferenced without a check, so it must be non-null.
    */
   public final void bind(RMExerciseModel cuisines) {
      RadioButton radioButton = this.binding.cuisineRadioButton;
      radioButton.setText(cuisines.getExercisePreference());
      radioButton = this.binding.cuisineRadioButton;
      radioButton.setChecked(cuisines.isCheckedFlag());
   }

   @NonNull
   public final SingleRadioButtonBinding getBinding() {
      return this.binding;
   }

   public RMExerciseViewHolder(@NonNull SingleRadioButtonBinding binding) {
      super(binding.getRoot());
      this.binding = binding;
   }

}
