/*
 * Fills a top-chef row from a ChefModel. It sets the name, rating and two pluralised counts, loads
 * the profile picture with Glide and installs a click listener that opens ChefDetailsActivity with
 * the whole model as an extra.
 */
package com.melmetra.fittr.recipe.adapter;

import android.content.Context;
import android.content.Intent;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.melmetra.fittr.R;
import com.melmetra.fittr.databinding.TopChefCellLayoutBinding;
import com.melmetra.fittr.recipe_module.activity.ChefDetailsActivity;
import com.melmetra.fittr.recipe_module.model.ChefModel;

/**
 * One top-chef row: picture, name, average rating, recipe and review counts; a tap opens the
 * chef's page.
 */
public final class TopChefViewHolder extends RecyclerView.ViewHolder {
    private final TopChefCellLayoutBinding binding;

    public TopChefViewHolder(TopChefCellLayoutBinding binding) {
        super(binding.getRoot());
        this.binding = binding;
    }

    public final void bind(Context context, ChefModel chef) {
        ImageView picture = itemView.findViewById(R.id.profile_image);
        TextView name = itemView.findViewById(R.id.chef_name);
        RatingBar rating = itemView.findViewById(R.id.chef_rating);
        TextView recipes = itemView.findViewById(R.id.recipe_count);
        TextView reviews = itemView.findViewById(R.id.review_count);
        // Uses getName and falls back to getChefName only when getName is null. An empty name is
        // still shown as it is.
        name.setText(chef.getName() != null ? chef.getName() : chef.getChefName());
        rating.setRating(chef.getChefRating());
        // The counts read as on the chef's page ("6 recipes", "3 reviews").
        int recipeCount = chef.getRecipeCount() != null ? Integer.parseInt(chef.getRecipeCount()) : 0;
        // The count is passed twice: once so getQuantityString can choose the plural form, and
        // once as the number formatted into it. For example, 1 picks the singular form.
        recipes.setText(itemView.getResources().getQuantityString(R.plurals.numberOfRecipes, recipeCount, recipeCount));
        // The review count goes in as it is, while the recipe count is parsed from a string and
        // becomes 0 when null.
        reviews.setText(itemView.getResources().getQuantityString(R.plurals.numberOfReviews, chef.getReviewsCount(), chef.getReviewsCount()));
        if (context != null) {
            Glide.with(context).load(chef.getChefProfilePic()).into(picture);
        }
        // The listener is replaced on each bind, so a recycled row opens the chef it now shows.
        itemView.setOnClickListener(v -> {
            Intent intent = new Intent(v.getContext(), ChefDetailsActivity.class);
            // The whole model is passed as the extra, so ChefModel must be Serializable or
            // Parcelable for this putExtra call to compile.
            intent.putExtra("EXTRA_CHEF_DETAILS", chef);
            v.getContext().startActivity(intent);
        });
    }
}
