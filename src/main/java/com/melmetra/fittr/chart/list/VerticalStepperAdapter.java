/*
 * Shows a list of titles as the steps of a vertical stepper, each with a circle and lines above
 * and below it that join it to its neighbours. Every position reports view type 1, so
 * onCreateViewHolder always inflates the stepper cell and onBindViewHolder always sets the title
 * and the lines.
 */
package com.melmetra.fittr.chart.list;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.melmetra.fittr.R;

import java.util.ArrayList;

/**
 * Adapter that shows a list of titles as a vertical stepper
 */
public class VerticalStepperAdapter extends RecyclerView.Adapter<VerticalStepperAdapter.StepperViewHolder> {

    private ArrayList<String> items = new ArrayList<>();
    private Context context;

    public VerticalStepperAdapter(ArrayList<String> items, Context context) {
        this.items = items;
        this.context = context;
    }


    @Override
    public void onBindViewHolder(StepperViewHolder holder, int position) {
        String item = items.get(position);
        // Example with three items: position 0 hides the upper line, position 1 shows both,
        // position 2 hides the lower line. INVISIBLE keeps each line's space in the layout.
        if (holder.getItemViewType() == 1) {
            holder.titleView.setText(item);
            // With a single item both lines are hidden, because it is both the first and the last
            // step.
            holder.upperLine.setVisibility(position == 0 ? View.INVISIBLE : View.VISIBLE);
            holder.lowerLine.setVisibility(position == items.size() - 1 ? View.INVISIBLE : View.VISIBLE);

        }
    }

    @Override
    public StepperViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Stays null for any other view type, which getItemViewType never returns.
        StepperViewHolder vh = null;
        if (viewType == 1) {
            View v = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.custom_vertical_stepper_cell, parent, false);
            vh = new StepperViewHolder(v, this.context, items);
        }
        return vh;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
    }

    @Override
    public int getItemViewType(int position) {
        // every step uses the same stepper cell layout
        return 1;
    }

    /**
     * Finds the circle, both connecting lines and the title once per inflated cell; the context
     * and list arguments are not kept.
     */
    public class StepperViewHolder extends RecyclerView.ViewHolder {
        ImageView circleView;
        View upperLine;
       TextView titleView;
        View lowerLine;

        public StepperViewHolder(final View view, final Context context, final ArrayList<String> clients) {
            super(view);
            ArrayList<String> items = new ArrayList<>();

            circleView = (ImageView) view.findViewById(R.id.iv_circle);
            upperLine = view.findViewById(R.id.upper_line);
            lowerLine = view.findViewById(R.id.lower_line);

            titleView = (TextView) view.findViewById(R.id.tv_title);


        }
    }
}
