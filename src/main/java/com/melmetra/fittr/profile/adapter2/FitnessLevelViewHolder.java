/*
 * Binds one fitness-level option to a single radio button by copying its label and checked flag.
 * getBinding exposes the binding so callers can reach the button directly.
 */
package com.melmetra.fittr.profile.adapter2;

import android.widget.RadioButton;

import androidx.recyclerview.widget.RecyclerView;

import com.melmetra.fittr.databinding.SingleRadioButtonBinding;
import com.melmetra.fittr.profile.model.EditProfileFitnessLevel;

public final class FitnessLevelViewHolder extends RecyclerView.ViewHolder {
    private final SingleRadioButtonBinding binding;

    public final SingleRadioButtonBinding getBinding() {
        return this.binding;
    }

    public final void bind(EditProfileFitnessLevel fitnessLevel) {
        RadioButton radioButton = this.binding.radioButton;
        radioButton.setText(fitnessLevel.getFitnessLevel());
        radioButton = this.binding.radioButton;
        // The checked state is set on every bind, so a recycled row does not keep an earlier row's
        // check.
        radioButton.setChecked(fitnessLevel.isCheckedFlag());
    }

    public FitnessLevelViewHolder(SingleRadioButtonBinding binding) {
        super(binding.getRoot());
        this.binding = binding;
    }
}
