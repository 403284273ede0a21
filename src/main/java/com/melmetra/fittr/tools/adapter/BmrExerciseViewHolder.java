/*
 * Holds one radio-button row binding and fills it from a BmrExerciseModel: the exercise preference
 * becomes the label and the checked flag sets the button state. Binding a null model throws
 * NullPointerException.
 */
package com.melmetra.fittr.tools.adapter;

import android.widget.RadioButton;

import androidx.recyclerview.widget.RecyclerView;

import com.melmetra.fittr.databinding.SingleRadioButtonBinding;
import com.melmetra.fittr.tools.model.BmrExerciseModel;

public final class BmrExerciseViewHolder extends RecyclerView.ViewHolder {

    private final SingleRadioButtonBinding binding;

    /**
     * BmrExerciseAdapter uses this to attach its click listener to the radio button.
     */
    public final SingleRadioButtonBinding getBinding() {
        return this.binding;
    }

    public BmrExerciseViewHolder(SingleRadioButtonBinding binding) {
        super(binding.getRoot());
        this.binding = binding;
    }

    public final void bind(BmrExerciseModel model) {
        RadioButton radioButton = this.binding.radioButton;
        if (model != null) {
            radioButton.setText(model.getExercisePreference());
            RadioButton radioButton2 = this.binding.radioButton;
            radioButton2.setChecked(model.isCheckedFlag());
            return;
        }
        throw new NullPointerException();
    }
}
