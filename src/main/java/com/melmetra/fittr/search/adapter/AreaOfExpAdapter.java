package com.melmetra.fittr.search.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import androidx.recyclerview.widget.RecyclerView;

import com.melmetra.fittr.R;
import com.melmetra.fittr.profile.model.ProfessionalInfoModule.response.AreaOfExp;

import java.util.ArrayList;

/**
 * Adapter class for displaying areas of expertise in a RecyclerView.
 * Provides checkbox-based selection for expertise areas.
 * 
 * <p>Features:
 * <ul>
 *   <li>Checkbox-based selection for each expertise area</li>
 *   <li>Checked state written back to the AreaOfExp object</li>
 * </ul>
 * </p>
 * 
 * @see androidx.recyclerview.widget.RecyclerView.Adapter
 * @see AreaOfExp
 */
public class AreaOfExpAdapter extends RecyclerView.Adapter<AreaOfExpAdapter.AreaOfExpViewHolder> {

    /**
     * List of areas of expertise to display.
     * Contains AreaOfExp objects with expertise names and selection states.
     */
    private ArrayList<AreaOfExp> areaOfExpertise;

    /**
     * Creates a new AreaOfExpAdapter with the specified areas of expertise.
     * 
     * @param areaOfExp List of areas of expertise to display
     */
    public AreaOfExpAdapter(ArrayList<AreaOfExp> areaOfExp) {
        // The caller's list is kept, not copied, so checkbox changes write straight into the
        // caller's AreaOfExp objects. Reading them back gives the current selection.
        this.areaOfExpertise = areaOfExp;
    }

    /**
     * Binds data to the ViewHolder at the specified position.
     * 
     * @param holder The ViewHolder to bind data to
     * @param position The position of the item in the data set
     */
    @Override
    public void onBindViewHolder(AreaOfExpViewHolder holder, int position) {
        // Each bind reads getIsChecked again, so a recycled checkbox never keeps the previous
        // row's state.
        holder.bind(areaOfExpertise.get(position));
    }

    /**
     * Creates a new ViewHolder for the RecyclerView.
     * 
     * @param parent The ViewGroup into which the new View will be added
     * @param viewType The view type of the new View (not used in this implementation)
     * @return A new AreaOfExpViewHolder that holds a View of the given view type
     */
    @Override
    public AreaOfExpViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.coach_expertise_cell, parent, false);
        return new AreaOfExpViewHolder(v);
    }

    /**
     * Provides the total number of items in the data set.
     * 
     * @return The number of areas of expertise in the list
     */
    @Override
    public int getItemCount() {
        return areaOfExpertise.size();
    }

    /**
     * ViewHolder class for area of expertise items.
     */
    public class AreaOfExpViewHolder extends RecyclerView.ViewHolder {
        /**
         * CheckBox for selecting/deselecting the expertise area.
         */
        private final CheckBox checkBox;

        /**
         * Constructor for the AreaOfExpViewHolder.
         * 
         * @param itemView The view that represents a single expertise item
         */
        public AreaOfExpViewHolder(View itemView) {
            super(itemView);
            checkBox = itemView.findViewById(R.id.cb_expertise);
        }

        /**
         * Binds area of expertise data to the ViewHolder UI components.
         * 
         * <p>Sets the expertise name and checked state, and writes later
         * checked changes back to the given object.</p>
         * 
         * @param areaOfExpertise The area of expertise to bind to the ViewHolder
         */
        public void bind(AreaOfExp areaOfExpertise) {
            // Set the expertise name as checkbox text
            checkBox.setText(areaOfExpertise.getName());

            // Clear existing listener so setting the state below does not trigger it
            checkBox.setOnCheckedChangeListener(null);

            // Set the current selection state
            checkBox.setChecked(areaOfExpertise.getIsChecked());

            // Set up listener for selection state changes
            checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                // The listener captures the object from this bind. A recycled holder gets a new
                // listener on its next bind, so changes go to the row now shown.
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    // Update selection state in the expertise object
                    areaOfExpertise.setIsChecked(isChecked);
                }
            });
        }

    }
}
