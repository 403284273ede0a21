/*
 * Shows ChefModel items in a RecyclerView with one chefs_item_cell row per chef. Each holder
 * receives its chef and the click callback given at construction. setChefs swaps in a whole new
 * list and redraws every row.
 */
package com.melmetra.fittr.listing.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.melmetra.fittr.R;
import com.melmetra.fittr.databinding.ChefBinding;
import com.melmetra.fittr.recipe.adapter.ChefViewHolder;
import com.melmetra.fittr.recipe_module.model.ChefModel;

import java.util.ArrayList;
import java.util.List;

public final class ChefListAdapter extends RecyclerView.Adapter<ChefViewHolder> {

    /**
     * The holder gets this callback so it can report which chef was tapped.
     */
    public interface ChefClickListener {
        void onChefClick(ChefModel chefModel);
    }
    private final ChefClickListener clickCallback;
    private List<ChefModel> chefs;
     public ChefListAdapter(ChefClickListener itemClickCallback) {
        this.clickCallback = itemClickCallback;
        this.chefs = new ArrayList<>();
    }

    @Override
    public int getItemCount() {
         return chefs.size();
    }

    @NonNull
    @Override
    public ChefViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
         ChefBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()),
                R.layout.chefs_item_cell, parent, false);
        return new ChefViewHolder(binding);
    }

    @Override
     public void onBindViewHolder(@NonNull ChefViewHolder holder, int position) {
        holder.bind(chefs.get(position), clickCallback);
    }

    public void setChefs(final List<ChefModel> chefModels) {
        // The adapter keeps the caller's list object itself. Later changes made to it by the
        // caller show up on the next rebind, and a null list would fail in getItemCount.
        chefs = chefModels;
        notifyDataSetChanged();
    }
}
