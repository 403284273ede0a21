/*
 * Holds the binding for one chef row. bind stores the chef and the click listener, then hands the
 * layout binding both the model and this holder as its action callback. When the layout fires
 * onAction, the stored listener receives the chef last bound here.
 */
package com.melmetra.fittr.recipe.adapter;

import androidx.recyclerview.widget.RecyclerView;

import com.melmetra.fittr.databinding.ChefBinding;
import com.melmetra.fittr.listing.callback.ActionCallback;
import com.melmetra.fittr.listing.adapter.ChefListAdapter.ChefClickListener;
import com.melmetra.fittr.recipe_module.model.ChefModel;

import kotlin.jvm.internal.Intrinsics;

public final class ChefViewHolder extends RecyclerView.ViewHolder implements ActionCallback {
    private final ChefBinding binding;
    private ChefClickListener itemClickCallback;
    private ChefModel chefModel;

    public ChefViewHolder(ChefBinding chefBinding) {
        super(chefBinding.getRoot());
        this.binding = chefBinding;
    }

    public final void bind(ChefModel chefModel2, ChefClickListener itemClickListener) {
        // Null arguments throw here, before any field or binding is changed.
        Intrinsics.checkNotNullParameter(chefModel2, "chefModel");
        Intrinsics.checkNotNullParameter(itemClickListener, "itemClickCallback");
        this.chefModel = chefModel2;
        this.itemClickCallback = itemClickListener;
        binding.setChef(chefModel2);
        // Passes this holder, so the layout's action ends in onAction below.
        binding.setCuisine(this);
    }

    @Override
    public void onAction() {
        ChefClickListener chefClickListener = itemClickCallback;
        if (chefClickListener != null) {
            ChefModel chefModel2 = chefModel;
            if (chefModel2 != null) {
                chefClickListener.onChefClick(chefModel2);
            } else {
                Intrinsics.throwNpe();
                throw null;
            }
        } else {
            Intrinsics.throwNpe();
            throw null;
        }
    }
}
