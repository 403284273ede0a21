/*
 * Shows a Cuisine as one radio button row, using the cuisine name as its text, or null text for a
 * null cuisine.
 */
package com.melmetra.fittr.media.picker;

import android.widget.RadioButton;

import androidx.recyclerview.widget.RecyclerView;

import com.melmetra.fittr.createpost.model.recipe.Cuisine;
import com.melmetra.fittr.databinding.SingleRadioButtonBinding;

public final class CuisineViewHolder extends RecyclerView.ViewHolder {
    private final SingleRadioButtonBinding binding;

    public final SingleRadioButtonBinding getBinding() {
        return this.binding;
    }

    public CuisineViewHolder(SingleRadioButtonBinding binding) {
        super(binding.getRoot());
        this.binding = binding;
    }

    public final void bindCuisine(Cuisine cuisine, int position) {
        RadioButton radioButton = this.binding.radioButton;
        radioButton.setText(cuisine != null ? cuisine.getName() : null);
        RadioButton radioButton2 = this.binding.radioButton;
        // The 0/1 expression reduces to position == getAdapterPosition(); passing the selected
        // index, say 4, checks only the row at adapter position 4.
        radioButton2.setChecked((position != getAdapterPosition() ? 0 : 1) != 0);
    }
}
