/*
 * Shows a UserPackage as one radio button row labelled with its trainer name, or null text for a
 * null package.
 */
package com.melmetra.fittr.media.picker;

import android.widget.RadioButton;

import androidx.recyclerview.widget.RecyclerView;

import com.melmetra.fittr.databinding.SingleRadioButtonBinding;
import com.melmetra.fittr.enrolment.model.myplanmodel.UserPackage;

public final class UserPackageViewHolder extends RecyclerView.ViewHolder {
    private final SingleRadioButtonBinding binding;

    public final SingleRadioButtonBinding getBinding() {
        return this.binding;
    }

    public UserPackageViewHolder(SingleRadioButtonBinding binding) {
        super(binding.getRoot());
        this.binding = binding;
    }

    public final void bindUserPackage(UserPackage userPackage, int position) {
        RadioButton radioButton = this.binding.radioButton;
        radioButton.setText(userPackage != null ? userPackage.getTrainerName() : null);
        RadioButton radioButton2 = this.binding.radioButton;
        // Checked only when position equals this holder's adapter position; passing the selected
        // index, say 1, checks only the row at position 1.
        radioButton2.setChecked((position != getAdapterPosition() ? 0 : 1) != 0);
    }
}
