/*
 * Shows BMR exercise preferences as a single-choice radio list. selectedPosition records the
 * chosen row, and each model's checked flag mirrors it, so rebinding draws the right state. A
 * click flags the new row, clears the old one, redraws every row and reports the position to the
 * listener. selectExercisePreference preselects rows by matching text, and the static access
 * methods let the click listener read and write the private fields. setItems must run before the
 * list is laid out, because getItemCount throws while items is null.
 */
package com.melmetra.fittr.tools.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.melmetra.fittr.R;
import com.melmetra.fittr.databinding.SingleRadioButtonBinding;
import com.melmetra.fittr.tools.model.BmrExerciseModel;

import java.util.ArrayList;

public final class BmrExerciseAdapter extends RecyclerView.Adapter<BmrExerciseViewHolder> {

    private ArrayList<BmrExerciseModel> items;

    private ExerciseSelectionListener listener;
    /**
     * -1 until a row is chosen; after that it is an index into items.
     */
    private int selectedPosition = -1;

    public static final ArrayList<BmrExerciseModel> access$getItems$p(BmrExerciseAdapter $this) {
        return $this.items;
    }

    public static final ExerciseSelectionListener access$getListener$p(BmrExerciseAdapter $this) {
        return $this.listener;
    }

    public static final int access$getSelectedPosition$p(BmrExerciseAdapter $this) {
        return $this.selectedPosition;
    }

    public static final void access$setSelectedPosition$p(BmrExerciseAdapter $this, int i) {
        $this.selectedPosition = i;
    }

    @Override
    public BmrExerciseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater from = LayoutInflater.from(parent.getContext());
        SingleRadioButtonBinding binding = DataBindingUtil.inflate(from, R.layout.cuisine_list_cell_layout, parent, false);
        return new BmrExerciseViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(final BmrExerciseViewHolder holder, final int position) {
        // item is null only when items is null, and holder.bind then throws NullPointerException.
        BmrExerciseModel item = this.items != null ? items.get(position) : null;

        // A new listener is attached on every bind. It reads holder.getAdapterPosition() at click
        // time, not the bound position, so it follows the row if it moves.
        holder.getBinding().radioButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public final void onClick(View view) {
                BmrExerciseAdapter adapter = BmrExerciseAdapter.this;
                ArrayList<BmrExerciseModel> list = BmrExerciseAdapter.access$getItems$p(adapter);
                if (list != null) {
                    BmrExerciseModel clicked = list.get(holder.getAdapterPosition());
                    if (clicked != null) {
                        clicked.setCheckedFlag(true);
                    }
                }
                // Example: a first click on row 2 stores 2. A later click on row 4 clears row 2's
                // flag and stores 4. Clicking row 4 again changes nothing but still notifies the
                // listener with 4.
                if (BmrExerciseAdapter.access$getSelectedPosition$p(adapter) == -1) {
                    BmrExerciseAdapter.access$setSelectedPosition$p(adapter, holder.getAdapterPosition());
                } else if (BmrExerciseAdapter.access$getSelectedPosition$p(adapter) != holder.getAdapterPosition()) {
                    ArrayList<BmrExerciseModel> currentItems = BmrExerciseAdapter.access$getItems$p(adapter);
                    if (currentItems != null) {
                        BmrExerciseModel previous = currentItems.get(BmrExerciseAdapter.access$getSelectedPosition$p(adapter));
                        if (previous != null) {
                            previous.setCheckedFlag(false);
                        }
                    }
                    BmrExerciseAdapter.access$setSelectedPosition$p(adapter, holder.getAdapterPosition());
                }
                // A full redraw is used so that both the previous row and the new row rebind with
                // their updated flags.
                adapter.notifyDataSetChanged();
                // With no listener set, the selection is recorded but not reported.
                if (BmrExerciseAdapter.access$getListener$p(adapter) != null) {
                    ExerciseSelectionListener access$getListener$p = BmrExerciseAdapter.access$getListener$p(adapter);
                    if (access$getListener$p != null) {
                        access$getListener$p.onPositionSelected(BmrExerciseAdapter.access$getSelectedPosition$p(adapter));
                    } else {
                        throw new NullPointerException();
                    }
                }
            }
        });
        holder.bind(item);
    }

    /**
     * Replaces the list reference without resetting selectedPosition, so a previous index still
     * applies to the new list.
     */
    public final void setItems(ArrayList<BmrExerciseModel> item) {
        this.items = item;
        notifyDataSetChanged();
    }

    public final void setListener(ExerciseSelectionListener radioButtonListener) {
        this.listener = radioButtonListener;
    }

    /**
     * Scans every item and clears no earlier flags. With duplicate matches, the last one becomes
     * selectedPosition while earlier matches stay flagged. A null items or a null selectedExercise
     * throws NullPointerException.
     */
    public final void selectExercisePreference(String selectedExercise) {
        int size = items.size();
        for (int i = 0; i < size; i++) {
            if (selectedExercise.equals(items.get(i).getExercisePreference())) {
                this.selectedPosition = i;
                if (this.items != null) {
                    BmrExerciseModel bmrExerciseModel = this.items.get(i);
                    if (bmrExerciseModel != null) {
                        bmrExerciseModel.setCheckedFlag(true);
                    }
                }
                notifyDataSetChanged();
            }
        }
    }

    @Override
    public int getItemCount() {
        ArrayList<BmrExerciseModel> arrayList = this.items;
        Integer valueOf = arrayList != null ? Integer.valueOf(arrayList.size()) : null;
        if (valueOf != null) {
            return valueOf.intValue();
        }
        throw new NullPointerException();
    }

    public static interface ExerciseSelectionListener {

        void onPositionSelected(int i);
    }
}
