/*
 * Holds one replace-food cell's binding and fills it from a Diet: the name, the quantity with its
 * unit, the calories with a kcal suffix, and an image loaded through Glide.
 */
package com.melmetra.fittr.replacefood.adapter;

import android.content.Context;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.melmetra.fittr.R;
import com.melmetra.fittr.databinding.ReplaceFoodCellBinding;
import com.melmetra.fittr.tools.model.Diet;
import com.melmetra.fittr.utils.ResourceUtils;

public final class ReplaceFoodViewHolder extends RecyclerView.ViewHolder {
    private final ReplaceFoodCellBinding binding;
    private final Context context;

    public ReplaceFoodViewHolder(ReplaceFoodCellBinding binding, Context mContext) {
        super(binding.getRoot());
        this.binding = binding;
        this.context = mContext;
    }

    public final void bindDiet(Diet diet) {
        // Passes the diet to the binding under variable id 62. The text views below are still set
        // directly.
        this.binding.setVariable(62, diet);
        TextView nameView = this.binding.name;
        nameView.setText(diet.getName());
        TextView quantityView = this.binding.tvQuantity;
        // The float string and unit are joined with no space, so a quantity of 100 with unit "g"
        // shows "100.0g".
        quantityView.setText(String.valueOf(diet.getQuantity().floatValue()) + diet.getUnit());
        TextView caloriesView = this.binding.tvCaloriesValue;
        // Calories of 250 show as "250.0" followed by the kcals string.
        caloriesView.setText(String.valueOf(diet.getCalories().floatValue()) + ResourceUtils.Companion.getString4(R.string.kcals));
        // The default recipe image shows while loading and when loading fails, and the result is
        // center-cropped.
        Glide.with(this.context).load(diet.getImage())
                .apply(new RequestOptions().placeholder(R.drawable.recipe_default_image).centerCrop()
                        .error(R.drawable.recipe_default_image).centerCrop())
                .into(this.binding.iconImage);
    }

    public final ReplaceFoodCellBinding getBinding() {
        return this.binding;
    }
}
