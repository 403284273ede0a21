/*
 * Binds one time-slot string to its data-bound cell, setting it both as the binding variable and
 * as the button text.
 */
package com.melmetra.fittr.clients.adapter;

import android.content.Context;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.melmetra.fittr.databinding.ListitemTimeslotCellBinding;

public final class TimeSlotViewHolder extends RecyclerView.ViewHolder {
    private final ListitemTimeslotCellBinding binding;

    public TimeSlotViewHolder(ListitemTimeslotCellBinding binding, Context mContext) {
        super(binding.getRoot());
        this.binding = binding;
    }

    public final void bind(String timeSlot) {
        // 62 is the generated data-binding variable id
        this.binding.setVariable(62, timeSlot);
        TextView textView = this.binding.btnTime;
        // The button text is set directly, so it shows the slot even when the layout binds nothing
        // to the variable.
        textView.setText(timeSlot);
    }
}
