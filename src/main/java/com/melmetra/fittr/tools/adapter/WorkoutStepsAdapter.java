/*
 * Lists workout steps as rows numbered from one, each showing "Step n" above the step's text. The
 * adapter keeps the caller's list of step strings and reads it by position on every bind. The
 * holder only looks up its two text views once, when it is created.
 */
package com.melmetra.fittr.tools.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.melmetra.fittr.R;

import java.util.ArrayList;

public final class WorkoutStepsAdapter extends RecyclerView.Adapter<WorkoutStepsAdapter.WorkoutStepViewHolder> {

    @NonNull
    private final ArrayList<String> workoutSteps;
    @NonNull
    private final Context context;


    @Override
    public void onBindViewHolder(@NonNull WorkoutStepsAdapter.WorkoutStepViewHolder holder, int position) {
        String stepWorkout = this.workoutSteps.get(position);
        TextView textView = holder.getSerialNumberView();
        // The label counts from one: position 0 shows "Step 1" and position 4 shows "Step 5".
        // Numbers come from the current position, so rows renumber when the list changes and is
        // redrawn.
        StringBuilder stepLabel = (new StringBuilder()).append("Step ");
        int stepNumber = position + 1;
        stepLabel.append(stepNumber);
        textView.setText(stepLabel.toString());
        textView = holder.getDescriptionView();
        textView.setText(stepWorkout);
    }


    @NonNull
    @Override
    public WorkoutStepViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.workout_item_cell, parent, false);
        return new WorkoutStepViewHolder(v, context, workoutSteps);
    }


    @Override
    public int getItemCount() {
        // Follows the size of the caller's list, which is shared by reference, so changes to it
        // need a notify call to reach the view.
        return this.workoutSteps.size();
    }

    /**
     * The step list is kept by reference, not copied.
     */
    public WorkoutStepsAdapter(@NonNull ArrayList<String> mWorkoutStepsArrayList, @NonNull Context mContext) {
        super();
        this.workoutSteps = mWorkoutStepsArrayList;
        this.context = mContext;
    }

    public static final class WorkoutStepViewHolder extends RecyclerView.ViewHolder {
        @NonNull
        private final TextView serialNumberView;
        @NonNull
        private final TextView descriptionView;

        @NonNull
        public final TextView getDescriptionView() {
            return this.descriptionView;
        }

        @NonNull
        public final TextView getSerialNumberView() {
            return this.serialNumberView;
        }

        /**
         * The inflated view must contain TextViews with ids tvSerialNumber and tvDescription, or
         * the casts below throw.
         */
        public WorkoutStepViewHolder(@NonNull View view, @NonNull Context context, @NonNull ArrayList<String> arrayList) {
            super(view);
            View foundView = view.findViewById(R.id.tvSerialNumber);
            this.serialNumberView = (TextView) foundView;
            foundView = view.findViewById(R.id.tvDescription);
            this.descriptionView = (TextView) foundView;
        }
    }
}
