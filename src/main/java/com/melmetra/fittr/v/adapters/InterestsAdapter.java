package com.melmetra.fittr.v.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.melmetra.fittr.getstarted.model.InterestsList;
import com.melmetra.fittr.databinding.InterestCellBinding;

import java.util.ArrayList;

/**
 * This class is used to present the list of interests, each of which can be selected.
 */
public final class InterestsAdapter extends RecyclerView.Adapter<InterestsAdapter.InterestViewHolder> {
    // the list of the interests that this adapter will display.
    private ArrayList<InterestsList> interests = new ArrayList<>();

    /**
     * The context is not kept.
     */
    public InterestsAdapter(Context context) {
    }

    /**
     * Set the interest list for the adapter
     *
     * @param list the list of the interests.
     */
    public final void setInterests(ArrayList<InterestsList> list) {
        // The list is kept by reference, so toggling a row changes the caller's InterestsList
        // objects too. Passing null makes getItemCount throw.
        interests = list;
        notifyDataSetChanged();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        // One view type per position means holders are only reused for the same row.
        return position;
    }

    @Override
    public InterestViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        InterestCellBinding itemBinding = InterestCellBinding.inflate(
                LayoutInflater.from(parent.getContext()), parent, false);
        return new InterestViewHolder(itemBinding);
    }

    @Override
    public void onBindViewHolder(final InterestViewHolder holder, final int position) {
        holder.binding.setInterest(interests.get(position));
        holder.binding.selectorButton.setOnClickListener(v -> {
            // This flips the selected flag on the model. The radio button is set directly and then
            // the row is rebound, so data-bound views show the new state too.
            interests.get(position).setSelected(!interests.get(position).isSelected());
            holder.binding.selectorButton.setChecked(interests.get(position).isSelected());
            notifyItemChanged(position);
        });
    }

    @Override
    public int getItemCount() {
        return interests.size();
    }

    /**
     * InterestViewHolder is the container for a single interest item.
     */
    public static final class InterestViewHolder extends RecyclerView.ViewHolder {
        private InterestCellBinding binding;

        /**
         * Constructor.
         *
         * @param binding DataBinding item view.
         */
        public InterestViewHolder(InterestCellBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        public final InterestCellBinding getBinding() {
            return binding;
        }
    }
}
