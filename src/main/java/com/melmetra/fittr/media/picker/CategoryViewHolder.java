/*
 * Shows a Category as one radio button row, using the category name as its text, or null text for
 * a null category.
 */
package com.melmetra.fittr.media.picker;

import android.widget.RadioButton;

import androidx.recyclerview.widget.RecyclerView;

import com.melmetra.fittr.createpost.model.Category;
import com.melmetra.fittr.databinding.SingleRadioButtonBinding;

public final class CategoryViewHolder extends RecyclerView.ViewHolder {
    private final SingleRadioButtonBinding binding;

    public final SingleRadioButtonBinding getBinding() {
        return this.binding;
    }

    public CategoryViewHolder(SingleRadioButtonBinding binding) {
        super(binding.getRoot());
        this.binding = binding;
    }

    public final void bindCategory(Category category, int position) {
        RadioButton radioButton = this.binding.radioButton;
        radioButton.setText(category != null ? category.getName() : null);
        RadioButton radioButton2 = this.binding.radioButton;
        // The 0/1 expression reduces to position == getAdapterPosition(); passing the selected
        // index, say 2, checks only the row at adapter position 2.
        radioButton2.setChecked((position != getAdapterPosition() ? 0 : 1) != 0);
    }
}
