/*
 * Backs the horizontal list of time-slot strings shown inside each trainer schedule row. Each slot
 * is bound to a data-bound button cell by TimeSlotViewHolder. Slots are added with addTimeSlots,
 * which appends and redraws.
 */
package com.melmetra.fittr.clients.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.melmetra.fittr.R;
import com.melmetra.fittr.databinding.ListitemTimeslotCellBinding;

import java.util.ArrayList;

public final class TimeSlotAdapter extends RecyclerView.Adapter<TimeSlotViewHolder> {
    private Context context;
    private ArrayList<String> timeSlots;

    public TimeSlotAdapter(Context mContext) {
        super();
        this.context = mContext;
        this.timeSlots = new ArrayList<>();
    }

    @Override
    public void onBindViewHolder(TimeSlotViewHolder holder, int position) {
        holder.bind(this.timeSlots.get(position));
    }

    @Override
    public TimeSlotViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater layoutInflater = LayoutInflater.from(this.context);
        ListitemTimeslotCellBinding binding = (ListitemTimeslotCellBinding) DataBindingUtil.inflate(layoutInflater, R.layout.listitem_timeslot_cell, parent, false);
        return new TimeSlotViewHolder(binding, this.context);
    }

    /**
     * Copies the slot strings into this adapter's own list, so later changes to the caller's list
     * are not seen; calling it twice with the same slots shows them twice.
     */
    public final void addTimeSlots(ArrayList<String> list) {
        this.timeSlots.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return this.timeSlots.size();
    }
}
