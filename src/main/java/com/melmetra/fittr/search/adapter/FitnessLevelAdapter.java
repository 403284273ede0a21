/*
 * Lists fitness levels as single-choice radio rows and keeps the chosen row in selectedPosition,
 * syncing each EditProfileFitnessLevel's checked flag with it. A selection comes either from
 * selectFitnessLevel, matching a level name, or from a tap on a row. A tap also reports the new
 * position to the FitnessLevelSelectedListener.
 */
package com.melmetra.fittr.search.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.melmetra.fittr.R;
import com.melmetra.fittr.profile.adapter2.FitnessLevelViewHolder;
import com.melmetra.fittr.databinding.SingleRadioButtonBinding;
import com.melmetra.fittr.profile.model.EditProfileFitnessLevel;

import java.util.ArrayList;

public final class FitnessLevelAdapter extends RecyclerView.Adapter<FitnessLevelViewHolder> {
    private ArrayList<EditProfileFitnessLevel> fitnessLevels;
    private FitnessLevelSelectedListener listener;
    private int selectedPosition = -1;

    public final void setFitnessLevels(ArrayList<EditProfileFitnessLevel> fitnessLevels) {
        this.fitnessLevels = fitnessLevels;
        this.notifyDataSetChanged();
    }

    public final void setListener(FitnessLevelSelectedListener radioButtonListener) {
        this.listener = (FitnessLevelSelectedListener) radioButtonListener;
    }

    /**
     * Requires setFitnessLevels to have been called first. Each entry whose level equals the
     * argument is flagged and refreshes the list, and the last match becomes selectedPosition;
     * flags on other entries are left as they are.
     */
    public final void selectFitnessLevel(String selectedFitnessLevel) {
        int size = fitnessLevels.size();

        for (int i = 0; i < size; ++i) {
            if (selectedFitnessLevel.equals((fitnessLevels.get(i)).getFitnessLevel())) {
                this.selectedPosition = i;
                if (fitnessLevels.get(i) != null) {
                    EditProfileFitnessLevel level = fitnessLevels.get(i);
                    level.setCheckedFlag(true);
                }

                this.notifyDataSetChanged();
            }
        }

    }

    @Override
    public void onBindViewHolder(final FitnessLevelViewHolder holder, int position) {
        EditProfileFitnessLevel eachfitnessLevel;
        if (fitnessLevels != null) eachfitnessLevel = fitnessLevels.get(position);
        else eachfitnessLevel = null;

        // A fresh click listener is set on each bind. It reads holder.getAdapterPosition() at
        // click time rather than the bound position, so it acts on the row the holder shows when
        // tapped.
        holder.getBinding().radioButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                EditProfileFitnessLevel eachfitnessLevel;
                if (fitnessLevels != null) {
                    eachfitnessLevel = fitnessLevels.get(holder.getAdapterPosition());
                    if (eachfitnessLevel != null) {
                        eachfitnessLevel.setCheckedFlag(true);
                    }
                }

                // With level 2 selected and level 4 tapped, 4 is flagged, 2 is unflagged and
                // selectedPosition becomes 4. Tapping the selected row again keeps it flagged and
                // still notifies the listener with the same position.
                if (selectedPosition == -1) {
                    selectedPosition = holder.getAdapterPosition();
                }
                else if (selectedPosition != holder.getAdapterPosition()) {
                    if (fitnessLevels != null) {
                        eachfitnessLevel = fitnessLevels.get(selectedPosition);
                        if (eachfitnessLevel != null) {
                            eachfitnessLevel.setCheckedFlag(false);
                        }
                    }

                    selectedPosition = holder.getAdapterPosition();
                }

                // Rebinds all rows so every radio button reflects the updated flags.
                notifyDataSetChanged();
                if (listener != null) {

                    listener.onItemSelected(selectedPosition);
                }

            }
        });
        holder.bind(eachfitnessLevel);
    }

    @Override
    public FitnessLevelViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        SingleRadioButtonBinding binding = (SingleRadioButtonBinding) DataBindingUtil
                .inflate(
                        LayoutInflater.from(parent.getContext()),
                        R.layout.cuisine_list_cell_layout,
                        parent,
                        false
                );
        return new FitnessLevelViewHolder(binding);
    }

    @Override
    public int getItemCount() {
        Integer itemCount;
        // A null list reports zero rows, so the adapter shows nothing until setFitnessLevels
        // supplies data.
        if (fitnessLevels != null) itemCount = fitnessLevels.size();
        else itemCount = 0;
        return itemCount;
    }

    public interface FitnessLevelSelectedListener {
        void onItemSelected(int position);
    }
}
