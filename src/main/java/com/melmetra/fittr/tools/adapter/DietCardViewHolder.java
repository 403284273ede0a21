/*
 * Fills a food card from a Diet model: the name as title, the quantity with its unit as footer,
 * the calories with "Kcals" as subtitle and the image loaded by Glide. It also shows a filled or
 * outline favourite icon and a veg or non-veg marker after the title. The diet is also set on the
 * binding under variable id 62.
 */
package com.melmetra.fittr.tools.adapter;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.request.RequestOptions;
import com.melmetra.fittr.R;
import com.melmetra.fittr.databinding.ItemCardBinding;
import com.melmetra.fittr.tools.model.Diet;
import com.melmetra.fittr.utils.AppUtils;

public final class DietCardViewHolder extends RecyclerView.ViewHolder {

    private final ItemCardBinding binding;

    private final Context context;

    public final ItemCardBinding getBinding() {
        return this.binding;
    }

    public DietCardViewHolder(ItemCardBinding binding, Context mContext) {
        super(binding.getRoot());
        this.binding = binding;
        // The context is used only to start the Glide request.
        this.context = mContext;
    }

    public final void bind(Diet diet) {
        this.binding.setVariable(62, diet);
        TextView textView = this.binding.titleText;
        textView.setText(diet.getName());
        TextView textView2 = this.binding.footerText;
        // The quantity goes float, then string, then AppUtils.formatDecimal with 1, and the unit
        // is appended with no space. A quantity of 150 with unit "g" passes "150.0" to
        // formatDecimal, followed by "g".
        float parseFloat = diet.getQuantity().floatValue();
        textView2.setText(AppUtils.formatDecimal(String.valueOf(parseFloat), 1) + diet.getUnit());
        TextView textView3 = this.binding.subtitleText;
        float parseFloat2 = diet.getCalories().floatValue();

        // "Kcals" is appended directly to the formatted number, with no space.
        textView3.setText(AppUtils.formatDecimal(String.valueOf(parseFloat2), 1) + "Kcals");
        RequestManager with = Glide.with(this.context);
        // recipe_default_image is shown while loading and on failure, both center-cropped.
        with.load(diet.getImage())
                .apply(new RequestOptions().placeholder(R.drawable.recipe_default_image).centerCrop().error(R.drawable.recipe_default_image).centerCrop()).into(this.binding.itemImage);
        if (diet.isFavorite()) {
            ImageView imageView = this.binding.primaryImage;
            imageView.setImageResource(R.drawable.ic_new_fav_food_fill);
        } else {
            ImageView imageView2 = this.binding.primaryImage;
            imageView2.setImageResource(R.drawable.ic_new_fav_food);
        }
        // Any food type other than exactly "veg" gets the non-veg marker, including "Veg", because
        // the match is case-sensitive. A null food type throws.
        if (!diet.getFoodType().equals("veg")) {
            this.binding.titleText.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_new_non_veg_type, 0);
        } else {
            this.binding.titleText.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_new_veg_type, 0);
        }
    }
}
