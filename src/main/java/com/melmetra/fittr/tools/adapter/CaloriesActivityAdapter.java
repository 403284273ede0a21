/*
 * Lists calorie-calculator activity levels as radio rows, checking the row whose model id equals
 * the static selectedId. Items build up through addItems and are emptied by clear. A click on a
 * row whose model reports isEnable() false checks its button and passes the model to the listener.
 * A click does not change selectedId, so after a rebind the checked state again follows
 * selectedId.
 */
package com.melmetra.fittr.tools.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;

import androidx.recyclerview.widget.RecyclerView;

import com.melmetra.fittr.R;
import com.melmetra.fittr.tools.model.CaloriesCalculatorActivityDataModel;

import java.util.ArrayList;

public class CaloriesActivityAdapter extends RecyclerView.Adapter<CaloriesActivityAdapter.ActivityViewHolder> {

    ArrayList<CaloriesCalculatorActivityDataModel> items = new ArrayList<>();
    private ActivitySelectionListener listener;

    /**
     * Static, so every adapter instance shares it, and each constructor call overwrites it.
     */
    public static int selectedId;

    public CaloriesActivityAdapter(Context context, int selectedId) {
        CaloriesActivityAdapter.selectedId = selectedId;
    }

    public void addItems(ArrayList<CaloriesCalculatorActivityDataModel> itemList) {
        // Appends to any current items; call clear first to replace the list.
        items.addAll(itemList);
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(ActivityViewHolder holder, int position) {
        if (holder != null) {
            holder.radioButton.setText(items.get(position).getName());

            if (selectedId == items.get(position).getId()) {

                holder.radioButton.setChecked(true);
            } else {
                holder.radioButton.setChecked(false);

            }
        }
    }

    @Override
    public ActivityViewHolder onCreateViewHolder(ViewGroup viewGroup, int type) {
        View itemView = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.layout_calorie_calculator_cell, viewGroup, false);

        return new ActivityViewHolder(itemView);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    class ActivityViewHolder extends RecyclerView.ViewHolder {
        RadioButton radioButton;

        public ActivityViewHolder(View view) {
            super(view);
            radioButton = (RadioButton) view.findViewById(R.id.rb_selected_type_activity);
            radioButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The row is looked up by getAdapterPosition at click time, so it matches the
                    // item currently shown.
                    CaloriesCalculatorActivityDataModel data = items.get(getAdapterPosition());
                    // Rows whose model reports isEnable() true ignore clicks entirely.
                    if(!items.get(getAdapterPosition()).isEnable()){
                        radioButton.setChecked(true);
                        if (listener != null) {
                            listener.onActivitySelected(data);
                        }
                    }
                }
            });
        }
    }


    public void clear() {
        items.clear();
        notifyDataSetChanged();
    }

    public void setListener(ActivitySelectionListener listener) {
        this.listener = listener;
    }

    public interface ActivitySelectionListener {
        void onActivitySelected(CaloriesCalculatorActivityDataModel data);
    }

    /**
     * Returns 1 for visible items and 0 otherwise. onCreateViewHolder ignores the type and
     * inflates the same cell layout for both.
     */
    @Override
    public int getItemViewType(int position) {
        return items.get(position).isVisibilty() ? 1 : 0;
    }
}
