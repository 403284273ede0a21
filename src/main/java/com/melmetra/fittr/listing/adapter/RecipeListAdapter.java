/*
 * Shows recipe cards from an internal list that grows through addRecipes and shrinks through
 * clearRecipes or removeRecipe. Every change calls notifyDataSetChanged, except
 * clearRecipes(false). With the full-width flag set, each bind stretches the card and its content
 * layout to MATCH_PARENT before the holder draws the recipe. updateBookmark changes the bookmark
 * flag of a recipe in place, looking it up by id.
 */
package com.melmetra.fittr.listing.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.melmetra.fittr.R;
import com.melmetra.fittr.databinding.RatingCardBinding;
import com.melmetra.fittr.recipe.adapter.RecipeViewHolder;
import com.melmetra.fittr.recipe_module.model.RecipeCellModel;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

public final class RecipeListAdapter extends RecyclerView.Adapter<RecipeViewHolder> {
    /**
     * Holds only the binding inflated most recently. onBindViewHolder looks up each holder's own
     * binding instead.
     */
    private RatingCardBinding binding;
    private ArrayList<RecipeCellModel> recipes = new ArrayList();
    private Context context;
    /**
     * This is a boxed Boolean. Passing null to setFullWidth would make the if in onBindViewHolder
     * throw when it unboxes the value.
     */
    private Boolean isFullWidth = false;
    /** Set once the last page of recipes has been added; paging from page 1 clears it. */
    private boolean isLastPage = false;
    @NonNull
    @Override
     public RecipeViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
         binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()),
                R.layout.recipe_cell_layout, parent, false);
        context = parent.getContext();
        return new RecipeViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(@NonNull RecipeViewHolder holder, int position) {
        if(isFullWidth  ) {
            RatingCardBinding binding = DataBindingUtil.getBinding(holder.itemView);
            int swidth=0;
            if (context != null) {
                Resources res = context.getResources();
                if (res != null) {
                    DisplayMetrics dm = res.getDisplayMetrics();
                    if (dm != null) {
                        swidth = dm.widthPixels;
                    }
                }
            }

            // stretch the card and its content to the parent's width
            ViewGroup.LayoutParams h;
            ViewGroup.LayoutParams c;
            // Each view is checked on its own, so a layout that lacks one of them still gets the
            // other one stretched.
            if(binding != null && binding.cardView != null) {
                h = binding.cardView.getLayoutParams();
            }
            else {
                h = null;
            }
            if(binding != null && binding.contentLayout != null){
                c = binding.contentLayout.getLayoutParams();
            }
            else {
                c = null;
            }

            if(h != null) {
                h.width = ViewGroup.LayoutParams.MATCH_PARENT;
            }
            if(c != null) {
                c.width = ViewGroup.LayoutParams.MATCH_PARENT;
            }
            // Setting the changed params again makes the view request a new layout with the new
            // width.
            if(binding != null && binding.cardView != null) {
                binding.cardView.setLayoutParams(h);
            }
            if(binding != null && binding.contentLayout != null){
                binding.contentLayout.setLayoutParams(c);
            }
        }
        RecipeCellModel model = recipes.get(position);
          // The holder receives the Context captured in onCreateViewHolder.
          holder.bind(context, model);
    }

    public void setFullWidth(Boolean fullWidth) {
        isFullWidth = fullWidth;
    }

    public void setFullWidthFlag(boolean b) {
        isFullWidth = b;
    }

    /**
     * The first loop only confirms that some recipe has this id, and the second finds the first
     * such recipe and removes it. With duplicate ids only one entry goes per call. If no id
     * matches, nothing is removed and no redraw happens.
     */
    public void removeRecipe(@NotNull String id) {
        String id2 = null;
        Iterator<RecipeCellModel> i = recipes.iterator();
        while(i.hasNext()) {
            RecipeCellModel m = i.next();
            if(Intrinsics.areEqual(m.getId(), id)) {
                id2 = m.getId();
            }
        }
        if(id2 != null) {
            Iterator<RecipeCellModel> i2 = recipes.iterator();
            RecipeCellModel rcmd = null;
            while(i2.hasNext()) {
                RecipeCellModel rcm = i2.next();
                if(Intrinsics.areEqual(rcm.getId(), id)) {
                    rcmd = rcm;

                    break;
                }
            }
            if(rcmd != null) {
                recipes.remove(rcmd);
             notifyDataSetChanged();
            }
         }
    }

    /**
     * Only the first recipe with a matching id is updated, and flag is stored unchanged. An
     * unknown id causes no change and no redraw.
     */
    public void updateBookmark(@NotNull String id, int flag) {
        Iterator<RecipeCellModel> i2 = recipes.iterator();
        RecipeCellModel rcmd = null;
        while(i2.hasNext()) {
            RecipeCellModel rcm = i2.next();
            if(Intrinsics.areEqual(rcm.getId(), id)) {
                rcmd = rcm;

                break;
            }
        }
        if(rcmd != null) {
            rcmd.setRecipeIsBookmarked(flag);
            notifyDataSetChanged();
        }
    }

    public void setLastPage(boolean lastPage) {
        isLastPage = lastPage;
    }

    public void clearRecipes() {
        recipes.clear();
        notifyDataSetChanged();
    }

    /**
     * With updateView false the list empties silently. The caller must notify, for example through
     * addRecipes, before the RecyclerView lays out again, because the item count has changed.
     */
    public void clearRecipes(boolean updateView) {
        recipes.clear();
        if(updateView){
            notifyDataSetChanged();
        }
    }

    @Override
    public int getItemCount() {
        return recipes.size();
    }

    public void addRecipes(List<RecipeCellModel> recipeModel) {
        // Appends without removing duplicates; a null list would throw.
        recipes.addAll(recipeModel);
        notifyDataSetChanged();
    }
}
