/*
 * Fills a recipe card from a RecipeCellModel on each bind. It looks up the title, rating bar and
 * image views through itemView, sets their values, loads the picture with Glide and installs a
 * click listener that opens RecipeDetailsActivity for that model's id.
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
import com.melmetra.fittr.databinding.RatingCardBinding;
import com.melmetra.fittr.recipe_module.activity.RecipeDetailsActivity;
import com.melmetra.fittr.recipe_module.model.RecipeCellModel;

/**
 * One recipe card: picture, title and rating; a tap opens the recipe.
 */
public final class RecipeViewHolder extends RecyclerView.ViewHolder {
    private final RatingCardBinding binding;

    public RecipeViewHolder(RatingCardBinding binding) {
        super(binding.getRoot());
        this.binding = binding;
    }

    public final void bind(Context context, RecipeCellModel model) {
        TextView title = itemView.findViewById(R.id.recipe_title);
        RatingBar rating = itemView.findViewById(R.id.recipe_rating);
        ImageView image = itemView.findViewById(R.id.recipe_beckground_image);
        title.setText(model.getRecipeTitle());
        rating.setRating(model.getRecipeRating());
        // With a null context the load is skipped, and a recycled card keeps the picture from its
        // previous bind.
        if (context != null) {
            Glide.with(context).load(model.getRecipeImageUrl()).into(image);
        }
        // A new listener replaces the old one on every bind, so a recycled card always opens the
        // recipe it now shows.
        itemView.setOnClickListener(v -> {
            Intent intent = new Intent(v.getContext(), RecipeDetailsActivity.class);
            // This key must match the one RecipeDetailsActivity reads, or the details screen gets
            // an empty id.
            intent.putExtra("recipe_post_id", model.getId());
            v.getContext().startActivity(intent);
        });
    }
}
