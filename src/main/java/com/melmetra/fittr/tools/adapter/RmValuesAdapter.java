/*
 * Shows a list of RMValues as rows of two text views: a label from getRmText and a value from
 * getRmValue. onCreateViewHolder inflates one cell layout, RmValuesViewHolder caches the two
 * views, and onBindViewHolder copies the item at each position into them. Every row uses view type
 * 1.
 */
package com.melmetra.fittr.tools.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.melmetra.fittr.R;
import com.melmetra.fittr.tools.model.RMValues;
import com.melmetra.fittr.widgets.CustomFittrTextView;

import java.util.ArrayList;

public class RmValuesAdapter extends RecyclerView.Adapter<RmValuesAdapter.RmValuesViewHolder> implements
        View.OnClickListener {

    Context context;
    private ArrayList<RMValues> items = new ArrayList<RMValues>();


    /**
     * The caller's list is kept by reference and is read on every count and every bind.
     */
    public RmValuesAdapter(ArrayList<RMValues> items, Context context) {
        this.items = items;
        this.context = context;

    }

    @Override
    public void onBindViewHolder(RmValuesViewHolder holder, int position) {

        // Both setText calls run on every bind, so a reused holder gets the current item's text
        // unless one of the calls throws.
        final RMValues rmItem = items.get(position);

        switch (holder.getItemViewType()) {

            case 1:
                try {
                    holder.rmTextView.setText(rmItem.getRmText());
                    holder.rmValueView.setText(rmItem.getRmValue());

                } catch (Exception e) {

                    // A failure is only logged, and the holder keeps whatever text it already had.
                    e.printStackTrace();

                }

                break;
        }

    }


    /**
     * Only view type 1 inflates a cell. Other types return null, but getItemViewType always
     * reports 1.
     */
    @Override
    public RmValuesViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        RmValuesViewHolder viewHolder = null;

        switch (viewType) {
            case 1:
                View v1 = LayoutInflater.from(parent.getContext()).inflate(R.layout.rm_recycler_cell, parent, false);
                viewHolder = new RmValuesViewHolder(v1, context, items);
                break;

        }
        return viewHolder;

    }

    @Override
    public int getItemCount() {

        return items.size();
    }

    @Override
    public void onClick(View v) {

        int selectedItem = (Integer) v.getTag();

        switch (v.getId()) {

        }

    }

    @Override
    public int getItemViewType(int i) {

        return 1;
    }

    /**
     * Finds the label view and the value view once, when the cell is inflated.
     */
    public static class RmValuesViewHolder extends RecyclerView.ViewHolder implements
            View.OnClickListener {

        CustomFittrTextView rmTextView;
        CustomFittrTextView rmValueView;

        public RmValuesViewHolder(View v, Context ctx, ArrayList<RMValues> items) {
            super(v);

            rmTextView = (CustomFittrTextView) v.findViewById(R.id.rm_text);
            rmValueView = (CustomFittrTextView) v.findViewById(R.id.rm_value);

        }

        @Override
        public void onClick(View v) {
            int pos = getAdapterPosition();
        }
    }

}
