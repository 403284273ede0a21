/*
 * Shows Diet items as data-bound cells and reports a tapped item to a
 * ReplaceFoodDialog.OnDietSelectedListener. addDiets is the only way to add items; it appends them
 * and refreshes the whole list. Each bind lets ReplaceFoodViewHolder fill in text and image, then
 * adds click handling and the veg or non-veg marker here.
 */
package com.melmetra.fittr.replacefood.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.melmetra.fittr.R;
import com.melmetra.fittr.databinding.ReplaceFoodCellBinding;
import com.melmetra.fittr.replacefood.dialog.ReplaceFoodDialog;
import com.melmetra.fittr.tools.model.Diet;

import java.util.ArrayList;

public final class ReplaceFoodAdapter extends RecyclerView.Adapter<ReplaceFoodViewHolder> {
    private Context context;
    private ArrayList<Diet> diets;
    /**
     * Must be set through setListener before any tap, since onDietClicked calls it without a null
     * check.
     */
    private ReplaceFoodDialog.OnDietSelectedListener listener;

    public ReplaceFoodAdapter(Context mContext) {
        context = mContext;
        diets = new ArrayList<>();
    }

    @Override
    public int getItemCount() {
        return this.diets.size();
    }

    @Override
    public void onBindViewHolder(ReplaceFoodViewHolder holder, int position) {
        final Diet diet = this.diets.get(position);
        holder.bindDiet(diet);
        ReplaceFoodCellBinding binding = holder.getBinding();
        // All four views go to the same handler, so a tap anywhere in the cell selects the diet.
        // Handlers are set again on every bind because recycled holders show other diets.
        binding.cardView.setOnClickListener(view -> onDietClicked(diet));
        binding.name.setOnClickListener(view -> onDietClicked(diet));
        binding.contentLayout.setOnClickListener(view -> onDietClicked(diet));
        binding.tvQuantity.setOnClickListener(view -> onDietClicked(diet));
        // Only the exact, case-sensitive "veg" gets the veg icon, and any other value gets the
        // non-veg one. getFoodType must not return null.
        if (diet.getFoodType().equals("veg")) {
            binding.name.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_new_veg_type, 0);
        }
        else {
            binding.name.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_new_non_veg_type, 0);
        }
    }

    @Override
    public ReplaceFoodViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ReplaceFoodCellBinding binding = (ReplaceFoodCellBinding) DataBindingUtil.inflate(LayoutInflater.from(this.context), R.layout.replace_food_cell, parent, false);
        return new ReplaceFoodViewHolder(binding, this.context);
    }

    public final void onDietClicked(Diet diet) {
        this.listener.onDietSelected(diet);
    }

    public final void addDiets(ArrayList<Diet> list) {
        // Appends rather than replaces, so adding the same list twice shows each diet twice.
        this.diets.addAll(list);
        this.notifyDataSetChanged();
    }

    public final void setListener(ReplaceFoodDialog.OnDietSelectedListener listener) {
        this.listener = listener;
    }
}
