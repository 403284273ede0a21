package com.melmetra.fittr.tools.adapter2;

import android.content.Context;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.melmetra.fittr.R;
import com.melmetra.fittr.databinding.DietBinding;
import com.melmetra.fittr.tools.model.Diet;
import com.melmetra.fittr.tools.model.model_diet_tool.DietChartDay;
import com.melmetra.fittr.utils.AppUtils;

/**
 * Fills one food row from a Diet. It sets the binding's diet variable, then writes the name,
 * quantity with unit, calories and the three macros as text. It loads the food image through Glide
 * and marks the name as veg or non-veg.
 */
public final class DietViewHolder extends RecyclerView.ViewHolder {
    private final DietBinding binding;
    private final Context context;

    public DietViewHolder(DietBinding binding,  Context mContext,  DietChartDay dietChartDay) {
        super(binding.getRoot());
        this.binding = binding;
        this.context = mContext;
    }

    public final void bindDiet( Diet diet) {
        // The diet is also set on the binding for any layout expressions, and the text fields
        // below are then set directly.
        this.binding.setDiet(diet);
        TextView textView = this.binding.tvFoodName;
        textView.setText(diet.getName());
        TextView textView2 = this.binding.tvFoodQuantity;
        // The quantity is formatted to one decimal place by AppUtils.formatDecimal, and the unit
        // follows with no space. For example, quantity 150 and unit "g" give the formatted number
        // followed directly by "g".
        textView2.setText(AppUtils.formatDecimal(String.valueOf(diet.getQuantity().floatValue()), 1) + diet.getUnit());
        TextView textView3 = this.binding.tvCaloriesValue;
        // Calories follow the same one-decimal formatting, followed directly by "Kcals".
        textView3.setText(AppUtils.formatDecimal(String.valueOf(diet.getCalories().floatValue()), 1) + "Kcals");
        // recipe_default_image shows while loading and whenever the load fails, and both images
        // are centre-cropped.
        Glide.with(this.context).load(diet.getImage()).apply(new RequestOptions().placeholder(R.drawable.recipe_default_image).centerCrop().error(R.drawable.recipe_default_image).centerCrop()).into(this.binding.ivFood);
        // The check is an exact, case-sensitive match, so any other value gets the non-veg marker.
        // The marker is drawn after the name text.
        if (diet.getFoodType().equals("veg")) {
            this.binding.tvFoodName.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_new_veg_type, 0);
        } else {
            this.binding.tvFoodName.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_new_non_veg_type, 0);
        }
        Glide.with(this.context).load(diet.getImage()).apply(new RequestOptions().placeholder(R.drawable.recipe_default_image).centerCrop().error(R.drawable.recipe_default_image).centerCrop()).into(this.binding.ivFood);
        TextView textView4 = this.binding.tvProtein;
        // Protein, carbs and fats are each shown with one decimal place in grams, with a P, C or F
        // prefix.
        textView4.setText("P: " + AppUtils.formatDecimal(String.valueOf(diet.getProtein().floatValue()), 1) + "g");
        TextView textView5 = this.binding.tvCarbs;
        textView5.setText("C: " + AppUtils.formatDecimal(String.valueOf(diet.getCarbs().floatValue()), 1) + "g");
        TextView textView6 = this.binding.tvFats;
        textView6.setText("F: " + AppUtils.formatDecimal(String.valueOf(diet.getFats().floatValue()), 1) + "g");
    }
}
