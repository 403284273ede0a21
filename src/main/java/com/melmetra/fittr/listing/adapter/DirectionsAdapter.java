/*
 * Shows recipe direction steps as directions_item rows. The constructor takes the step strings and
 * a flag, and each row is bound with its step text, its position and that flag. setSteps replaces
 * the list and redraws every row.
 */
package com.melmetra.fittr.listing.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.melmetra.fittr.R;
import com.melmetra.fittr.databinding.CardInfoBinding;
import com.melmetra.fittr.recipe.adapter.StepViewHolder;

import java.util.List;

public final class DirectionsAdapter extends RecyclerView.Adapter<StepViewHolder> {
    private List<String> steps;
    private boolean showNumbers;
    private Context context;
    public DirectionsAdapter(List<String> stepList, boolean showNumbers) {
        this.steps = stepList;
        this.showNumbers = showNumbers;
    }

    @NonNull
    @Override
      public StepViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int i) {
         CardInfoBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()),
                R.layout.directions_item, parent, false);
         // The Context is captured from the parent when a holder is created. Binding uses it, and
         // RecyclerView always creates a holder before binding it.
         context = parent.getContext();
            return new StepViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(@NonNull StepViewHolder holder, int position) {
        String step = steps.get(position);
        // The position is passed through so the holder can number the step when showNumbers is
        // true.
        holder.bindStep(context, step, showNumbers, position);
    }

    @Override
    public int getItemCount() {
        // steps must not be null, because its size is read here.
        return steps.size();
    }

    public void setSteps(final List<String> recipeModel) {
        steps = recipeModel;
        notifyDataSetChanged();
    }
}
