/*
 * Shows ChefModel items as top_chef_cell_layout rows, binding each with the Context captured when
 * holders are created. setChefs supports paging: page 1 replaces the current chefs and any other
 * page appends to them. After each change every row is redrawn.
 */
package com.melmetra.fittr.listing.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.melmetra.fittr.R;
import com.melmetra.fittr.databinding.TopChefCellLayoutBinding;
import com.melmetra.fittr.recipe.adapter.TopChefViewHolder;
import com.melmetra.fittr.recipe_module.model.ChefModel;

import java.util.ArrayList;

import org.jetbrains.annotations.NotNull;

public final class TopChefListAdapter extends RecyclerView.Adapter<TopChefViewHolder> {
     private ArrayList<ChefModel> chefs = new ArrayList();
     private Context context;
    @NonNull
    @Override
    public TopChefViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int i) {
         TopChefCellLayoutBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()),
                R.layout.top_chef_cell_layout, parent, false);
        // Binding uses this Context, and RecyclerView always creates a holder before binding it.
        context = parent.getContext();
        return new TopChefViewHolder(binding);
     }

    @Override
    public void onBindViewHolder(@NonNull TopChefViewHolder holder, int position) {
        ChefModel model = chefs.get(position);
         holder.bind(context, model);
    }

    public void setChefs(@NotNull ArrayList<ChefModel> chefModels, int page) {
        // For example, page 1 with 10 chefs gives 10 rows, and a following page 2 with 10 gives
        // 20. Duplicate chefs are not filtered.
        if(page == 1) {
            chefs.clear();
        }
        chefs.addAll(chefModels);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return chefs.size();
     }
}
