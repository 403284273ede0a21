/*
 * Single-choice list of exercises shown as radio buttons. The checked state lives on each model's
 * checkedFlag, and selectedPosition remembers the checked row, with -1 meaning none. A tap, or a
 * call to selectExercise, clears the previous row's flag, sets the new one and redraws every row.
 * Taps also report the position to the listener. setExercises replaces the list and resets the
 * selection to none, leaving any flags already set on the models. bind reads the flag, so the view
 * follows the models.
 */
package com.melmetra.fittr.tools.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.melmetra.fittr.R;
import com.melmetra.fittr.databinding.SingleRadioButtonBinding;
import com.melmetra.fittr.tools.model.RMExerciseModel;

import java.util.ArrayList;

public final class RMExerciseAdapter extends RecyclerView.Adapter<RMExerciseViewHolder> {
    private ArrayList<RMExerciseModel> exercises;
    /**
     * -1 means no row is picked; the constructor and setExercises both reset it to -1.
     */
    private int selectedPosition;
    private OnRadioButtonSelectedListener radioButtonListener;

    public final void setRadioButtonListener(@NonNull OnRadioButtonSelectedListener radioButtonListener) {
        this.radioButtonListener = radioButtonListener;
    }

    @Override
    public void onBindViewHolder(@NonNull RMExerciseViewHolder holder, int position) {
        RMExerciseModel selectedLeagues = exercises != null ? this.exercises.get(position) : null;
        // The listener is attached on every bind and reads the holder's position at click time,
        // not the position it was bound at.
        holder.getBinding().cuisineRadioButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                RMExerciseModel exercise;
                if (exercises != null) {
                    exercise = exercises.get(holder.getAdapterPosition());
                    if (exercise != null) {
                        exercise.setCheckedFlag(true);
                    }
                }

                // The first tap only records the row. A tap on a different row clears the old flag
                // first, while tapping the checked row keeps it checked. Example: with row 2
                // selected, tapping row 5 sets row 2's flag false and row 5's true, and
                // selectedPosition becomes 5.
                if (selectedPosition == -1) {
                    selectedPosition = holder.getAdapterPosition();
                } else {
                    if (selectedPosition != holder.getAdapterPosition()) {
                        if (exercises != null) {
                            exercise = exercises.get(selectedPosition);
                            if (exercise != null) {
                                exercise.setCheckedFlag(false);
                            }
                        }

                        selectedPosition = holder.getAdapterPosition();
                    }

                }

                // A full refresh, so both the old and the new row redraw with their updated flags.
                notifyDataSetChanged();
                // The listener is optional and is called on every tap, including a repeat tap on
                // the same row.
                if (radioButtonListener != null) {
                    radioButtonListener.onSelected(selectedPosition);
                }

            }
        });
        holder.bind(selectedLeagues);
    }

    @Override
    public int getItemCount() {
        return exercises != null ? exercises.size() : 0;
    }

    @NonNull
    @Override
    public RMExerciseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        SingleRadioButtonBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.cuisine_list_cell_layout, parent, false);
        return new RMExerciseViewHolder(binding);
    }

    public final void setExercises(ArrayList<RMExerciseModel> exercises) {
        this.exercises = exercises;
        this.selectedPosition = -1;
        this.notifyDataSetChanged();
    }

    /**
     * Checks the row whose preference equals the given name, like a tap but without calling the
     * listener; an unknown name changes nothing. The loop does not stop at a match. With duplicate
     * names, selectedPosition ends on the last match, and earlier matches keep their flag because
     * the previous row is cleared only when its name differs.
     */
    public final void selectExercise(@NonNull String selectedExercise) {
        int index = 0;

        // Needs a non-null list from setExercises; the size call would throw otherwise.
        for (int count = this.exercises.size(); index < count; ++index) {
            RMExerciseModel exercise = this.exercises.get(index);
            if (selectedExercise.equals(exercise.getExercisePreference())) {
                if (this.selectedPosition != -1) {
                    RMExerciseModel previous = this.exercises.get(this.selectedPosition);
                    if (previous != null && !selectedExercise.equals(previous.getExercisePreference())) {
                        previous.setCheckedFlag(false);
                    }
                }
                this.selectedPosition = index;
                RMExerciseModel selected;
                if (exercises != null) {
                    selected = exercises.get(index);
                    if (selected != null) {
                        selected.setCheckedFlag(true);
                    }
                }

                notifyDataSetChanged();
            }
        }

    }

    /**
     * Starts with no list and no selection, so getItemCount returns 0 until setExercises is
     * called.
     */
    public RMExerciseAdapter() {
        super();
        this.selectedPosition = -1;
    }

    public interface OnRadioButtonSelectedListener {
        void onSelected(int position);
    }
}
