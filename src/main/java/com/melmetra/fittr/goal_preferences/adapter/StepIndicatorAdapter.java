/*
 * Draws a row of numbered step markers for a multi-step questionnaire. The step count and the
 * selected step are plain fields; each view holder compares its own 1-based position with the
 * selected step and styles itself as completed, current or inactive.
 */
package com.melmetra.fittr.goal_preferences.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.melmetra.fittr.R;
import com.melmetra.fittr.databinding.OverlayLabelBinding;

/**
 *
 * Adapter to show step indicator while user fills questionnaire step by step
 *
 */

public final class StepIndicatorAdapter extends RecyclerView.Adapter<StepIndicatorAdapter.StepViewHolder> {
    /**
     * The defaults are 6 steps with step 1 selected; step numbers are 1-based.
     */
    private int stepCount = 6;
    private int selectedStep = 1;


    /**
     * Neither setter refreshes the list; the caller must notify the adapter for a change to show.
     */
    public final void setStepCount(int stepCount) {
        this.stepCount = stepCount;
    }

    public final void setSelectedStep(int selectedStep) {
        this.selectedStep = selectedStep;
    }

    @Override
    public int getItemCount() {
        return this.stepCount;
    }

    @Override
    public StepViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        OverlayLabelBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.goal_preferences_step_item, parent, false);
        return new StepViewHolder(binding);
    }

    @Override
    public void onBindViewHolder( StepViewHolder holder, int position) {
        // Every holder gets the same selected step; the holder's own position decides its style.
        holder.bind(this.selectedStep);
    }


    /**
     * Holds one step marker's binding; the three style methods each set the text color, the
     * connector line color and the circle background.
     */
    public static final class StepViewHolder extends RecyclerView.ViewHolder {
        private final OverlayLabelBinding binding;

        /**
         * Gray text, a gray connector line and the plain circle shape, for steps after the
         * selected one.
         */
        private final void styleInactive() {
            TextView tvStepText = this.binding.tvStepText;
            View overlay = this.binding.getRoot();
            tvStepText.setTextColor(ContextCompat.getColor(overlay.getContext(), R.color.goal_and_preferences_step_gray) );
            View lineView = this.binding.lineView;
            View lineRoot = this.binding.getRoot();
            lineView.setBackgroundColor(ContextCompat.getColor(lineRoot.getContext(), R.color.goal_and_preferences_step_gray));
            this.binding.tvStepText.setBackgroundResource(R.drawable.circle_shape_goal_step);
        }

        /**
         * White text on a filled circle with a blue line, for steps before the selected one.
         */
        private final void styleCompleted() {
            TextView tvStepText = this.binding.tvStepText;
            View textRoot = this.binding.getRoot();
            tvStepText.setTextColor(ContextCompat.getColor(textRoot.getContext(), R.color.white));
            View lineView = this.binding.lineView;
            View lineRoot = this.binding.getRoot();
            lineView.setBackgroundColor(ContextCompat.getColor(lineRoot.getContext(), R.color.new_blue_color));
            this.binding.tvStepText.setBackgroundResource(R.drawable.circle_shape_goal_step_fill);
        }

        /**
         * Blue text, a blue line and the current-step circle, for the selected step.
         */
        private final void styleCurrent() {
            TextView tvStepText = this.binding.tvStepText;
            View textRoot = this.binding.getRoot();
            tvStepText.setTextColor(ContextCompat.getColor(textRoot.getContext(), R.color.new_blue_color));
            View lineView = this.binding.lineView;
            View lineRoot = this.binding.getRoot();
            lineView.setBackgroundColor(ContextCompat.getColor(lineRoot.getContext(), R.color.new_blue_color));
            this.binding.tvStepText.setBackgroundResource(R.drawable.circle_shape_goal_step_current);
        }

        public final void bind(int selectedStep) {
            // Adapter positions start at 0, so adding 1 gives the displayed step number.
            int pos = this.getAdapterPosition() + 1;
            TextView tvStepText = this.binding.tvStepText;
            tvStepText.setText(String.valueOf(pos));
            View lineView = this.binding.lineView;
            // 4 is View.INVISIBLE and 0 is View.VISIBLE; the first step has no line before it, but
            // it keeps the line's space so the markers stay aligned.
            lineView.setVisibility(pos == 1 ? 4 : 0);
            // For example, with selectedStep 3 and 6 steps, steps 1 and 2 are completed, step 3 is
            // current, and steps 4 to 6 are inactive.
            if (pos == selectedStep) {
                this.styleCurrent();
            } else if (pos < selectedStep) {
                this.styleCompleted();
            } else {
                this.styleInactive();
            }

        }

        public StepViewHolder(OverlayLabelBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
