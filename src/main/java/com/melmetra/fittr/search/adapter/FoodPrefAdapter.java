/*
 * Lists food preferences as single-choice radio rows, with selectedPosition tracking the chosen
 * one and each EditProfileFoodPref's checked flag kept in step with it. A selection arrives from
 * selectFoodPref by preference name or from a tap. Taps report the new position to
 * FoodPrefSelectedListener.
 */
package com.melmetra.fittr.search.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.melmetra.fittr.R;
import com.melmetra.fittr.profile.adapter2.FoodPrefViewHolder;
import com.melmetra.fittr.databinding.SingleRadioButtonBinding;
import com.melmetra.fittr.profile.model.EditProfileFoodPref;

import java.util.ArrayList;

public final class FoodPrefAdapter extends RecyclerView.Adapter<FoodPrefViewHolder> {
    private ArrayList<EditProfileFoodPref> foodPrefs;
    private FoodPrefSelectedListener listener;
    private int selectedPosition = -1;

    public final void setFoodPrefs(ArrayList<EditProfileFoodPref> foodPrefs) {
        this.foodPrefs = foodPrefs;
        this.notifyDataSetChanged();
    }

    public final void setListener(FoodPrefSelectedListener radioButtonListener) {
        this.listener = radioButtonListener;
    }

    /**
     * Must follow setFoodPrefs. Matches the argument against getFoodPreference().getName() of each
     * entry. Every match is flagged and triggers a refresh, the last match sets selectedPosition,
     * and unmatched entries keep their flags.
     */
    public final void selectFoodPref(String selectedfoodPref) {
        int size = foodPrefs.size();

        for (int i = 0; i < size; ++i) {
            if (selectedfoodPref.equals((foodPrefs.get(i)).getFoodPreference().getName())) {
                selectedPosition = i;
                if (foodPrefs.get(i) != null) {
                    EditProfileFoodPref pref = foodPrefs.get(i);
                    pref.setCheckedFlag(true);
                }
                this.notifyDataSetChanged();
            }
        }

    }

    @Override
    public void onBindViewHolder(final FoodPrefViewHolder holder, int position) {
        EditProfileFoodPref editProfileFoodPref;
        if (foodPrefs != null) editProfileFoodPref = foodPrefs.get(position);
        else editProfileFoodPref = null;

        // The listener, rebuilt on each bind, uses holder.getAdapterPosition() when tapped, so it
        // follows the row the holder currently shows.
        holder.getBinding().radioButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                EditProfileFoodPref eachfoodpref;
                // The order is: flag the tapped entry, unflag the previous selectedPosition if it
                // differs, move selectedPosition, rebind all rows, then report. With 1 selected
                // and 3 tapped, 3 ends flagged, 1 unflagged and the listener receives 3.
                if (foodPrefs != null) {
                    eachfoodpref = foodPrefs.get(holder.getAdapterPosition());
                    if (eachfoodpref != null) {
                        eachfoodpref.setCheckedFlag(true);
                    }

                }
                if (selectedPosition == -1) {
                    selectedPosition = holder.getAdapterPosition();
                }
                else if (selectedPosition != holder.getAdapterPosition()) {
                    if (foodPrefs != null) {
                        eachfoodpref = foodPrefs.get(selectedPosition);
                        if (eachfoodpref != null) {
                            eachfoodpref.setCheckedFlag(false);
                        }
                    }

                    selectedPosition = holder.getAdapterPosition();
                }

                notifyDataSetChanged();
                if (listener != null) {

                    listener.onItemSelected(selectedPosition);
                }
            }
        });
        holder.bind(editProfileFoodPref);
    }

    @Override
    public FoodPrefViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Each row is inflated through data binding from cuisine_list_cell_layout and wrapped in a
        // FoodPrefViewHolder.
        SingleRadioButtonBinding binding = (SingleRadioButtonBinding) DataBindingUtil
                .inflate(
                        LayoutInflater.from(parent.getContext()),
                        R.layout.cuisine_list_cell_layout,
                        parent,
                        false
                );
        return new FoodPrefViewHolder(binding);
    }

    @Override
    public int getItemCount() {
        Integer itemCount;
        // Zero rows while no list is set.
        if (foodPrefs != null) itemCount = foodPrefs.size();
        else itemCount = 0;
        return itemCount;
    }

    public interface FoodPrefSelectedListener {
        void onItemSelected(int position);
    }
}
