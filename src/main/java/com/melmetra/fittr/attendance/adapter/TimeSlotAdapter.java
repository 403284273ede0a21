/*
 * Renders the slots of a TimeSlotModel as a list of time buttons, reading the slot list afresh
 * from the model's slot details on every count and bind. Each button's background shows whether
 * its slot is selected, and its text colour shows whether the slot is open to the current
 * category. Taps report the position to an optional TimeSlotClickListener. updateSlots swaps a new
 * slot list into the model and redraws one row, which is how a changed selection gets back onto
 * the screen.
 */
package com.melmetra.fittr.attendance.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.melmetra.fittr.R;
import com.melmetra.fittr.time_slot.model.Slots;
import com.melmetra.fittr.time_slot.model.TimeSlotModel;

import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;

public final class TimeSlotAdapter extends RecyclerView.Adapter<TimeSlotAdapter.TimeSlotViewHolder> {
    /**
     * Held by reference and read on each call, so getItemCount and onBindViewHolder see whatever
     * slot list the model holds at that moment.
     */
    private TimeSlotModel timeSlotModel;
    private TimeSlotAdapter.TimeSlotClickListener listener;

    public TimeSlotAdapter(TimeSlotModel timeSlotModel) {
        super();
        Intrinsics.checkParameterIsNotNull(timeSlotModel, "timeSlotModel");
        this.timeSlotModel = timeSlotModel;
    }

    @Override
    public void onBindViewHolder(TimeSlotAdapter.TimeSlotViewHolder holder, final int position) {
        Intrinsics.checkParameterIsNotNull(holder, "holder");
        holder.getTimeButton().setText((CharSequence)((Slots) this.timeSlotModel.getSlot_details().getSlots().get(position)).getSlot_time());
        Slots slot = (Slots) this.timeSlotModel.getSlot_details().getSlots().get(position);
        // Only a slot booked under another category is shown greyed out.
        boolean isEnabled = !(!slot.is_current_category() && (slot.is_current_category() || slot.is_booked()));
        // Selection and availability are styled independently. A greyed-out slot whose selected
        // flag is set still gets the blue background.
        if (slot.getSelected()) {
            holder.getTimeButton().setBackgroundResource(R.drawable.rounded_layout_bg_blue1);
        } else {
            holder.getTimeButton().setBackgroundResource(R.drawable.rounded_layout_bg_grey1);
        }

        if (isEnabled) {
            holder.getTimeButton().setTextColor(ContextCompat.getColor(holder.getTimeButton().getContext(), R.color.black_color));
        } else {
            holder.getTimeButton().setTextColor(ContextCompat.getColor(holder.getTimeButton().getContext(), R.color.unselected_grey));
        }

        // Position is fixed at bind time, while the listener field is read at click time, so a
        // listener set later still receives taps.
        holder.getTimeButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                if (TimeSlotAdapter.this.listener != null) {
                    TimeSlotAdapter.TimeSlotClickListener it1 = listener;
                    if (it1 != null) {
                        it1.onTimeSlotClick(position);
                    }
                }

            }
        });
    }

    @Override
    public TimeSlotAdapter.TimeSlotViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkParameterIsNotNull(parent, "parent");
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        Intrinsics.checkExpressionValueIsNotNull(inflater, "LayoutInflater.from(parent.context)");
        View view = inflater.inflate(R.layout.listitem_timeslot, parent, false);
        Intrinsics.checkExpressionValueIsNotNull(view, "view");
        return new TimeSlotAdapter.TimeSlotViewHolder(view);
    }

    public final void setListener(TimeSlotAdapter.TimeSlotClickListener listener) {
        Intrinsics.checkParameterIsNotNull(listener, "radioButtonListener");
        this.listener = listener;
    }

    /**
     * Replaces the whole slot list in the model but rebinds only the row at position. Other rows
     * keep their current look until they are next bound.
     */
    public final void updateSlots(ArrayList<Slots> timeSlotList, int position) {
        Intrinsics.checkParameterIsNotNull(timeSlotList, "timeSlotList");
        this.timeSlotModel.getSlot_details().setSlots(timeSlotList);
        this.notifyItemChanged(position);
    }

    @Override
    public int getItemCount() {
        // Read through the model on each call, so after updateSlots the count follows the new
        // list.
        return this.timeSlotModel.getSlot_details().getSlots().size();
    }

    /**
     * Caches the btnTime view once. The null check makes a layout without that id fail when the
     * holder is created.
     */
    public static final class TimeSlotViewHolder extends RecyclerView.ViewHolder {
        private TextView timeButton;

        public TimeSlotViewHolder(View itemView) {
            super(itemView);
            Intrinsics.checkParameterIsNotNull(itemView, "itemView");
            View view = itemView.findViewById(R.id.btnTime);
            Intrinsics.checkExpressionValueIsNotNull(view, "itemView.findViewById(R.id.btnTime)");
            timeButton = (TextView) view;
        }

        public final TextView getTimeButton() {
            return timeButton;
        }
    }

    /**
     * Receives the adapter position of the time button that was tapped.
     */
    public interface TimeSlotClickListener {
        void onTimeSlotClick(int position);
    }
}
