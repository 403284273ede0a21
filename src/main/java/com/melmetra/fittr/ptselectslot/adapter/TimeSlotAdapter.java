/*
 * Lists time slots as tappable labels in a RecyclerView and reports taps to an optional listener.
 * Each row is bound from the full slot list by its adapter position. Booked slots get grey text
 * and free ones black, and the free slot at the stored selected position gets the highlighted
 * background. Selection lives in a static field reached through the Companion, so a tap updates it
 * for every adapter instance, and the highlight appears when rows are next bound.
 */
package com.melmetra.fittr.ptselectslot.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.melmetra.fittr.R;
import com.melmetra.fittr.base.BaseActivity;
import com.melmetra.fittr.databinding.SingleTextBinding;
import com.melmetra.fittr.ptselectslot.model.TimeSlot;
import com.melmetra.fittr.utils.AppUtils;

import java.util.ArrayList;

public final class TimeSlotAdapter extends RecyclerView.Adapter<TimeSlotAdapter.TimeSlotViewHolder> {
    /**
     * Single instance whose methods forward to the static selection accessors.
     */
    public static final Companion Companion = new Companion();
    /**
     * May stay null; taps then update the selection without reporting it.
     */
    private OnTimeSlotClickListener timeSlotClickListener;
    private ArrayList<TimeSlot> timeSlots;
    private LayoutInflater inflater;

    // Last tapped slot position, shared by all adapter instances
    private static int selectedPosition = -1;
    private final BaseActivity activity;

    /**
     * Stores the caller's list reference, so later changes to that list reach getItemCount and
     * bind.
     */
    public TimeSlotAdapter(ArrayList<TimeSlot> timeslotList, BaseActivity timeslotActivity) {
        this.timeSlots = timeslotList;
        this.activity = timeslotActivity;
        LayoutInflater from = LayoutInflater.from(timeslotActivity);
        this.inflater = from;
    }

    public static final int getSelectedPosition() {
        return selectedPosition;
    }

    public static final void setSelectedPosition(int i) {
        selectedPosition = i;
    }

    @Override
    public void onBindViewHolder(TimeSlotViewHolder holder, int i) {
        // The holder reads its slot from the whole list by adapter position, not from i.
        holder.bind(this.timeSlots, this.timeSlotClickListener);
    }

    @Override
    public TimeSlotViewHolder onCreateViewHolder(ViewGroup parent, int i) {
        // Passing false leaves attaching the row view to the RecyclerView.
        SingleTextBinding binding = DataBindingUtil.inflate(this.inflater, R.layout.listitem_timeslot, parent, false);
        return new TimeSlotViewHolder(binding);
    }

    public final void setOnTimeSlotClickListener(OnTimeSlotClickListener listener) {
        this.timeSlotClickListener = listener;
    }

    @Override
    public int getItemCount() {
        return this.timeSlots.size();
    }

    public interface OnTimeSlotClickListener {
        void onTimeSlotClick(TimeSlot timeSlot);
    }

    public static final class TimeSlotViewHolder extends RecyclerView.ViewHolder {
        private SingleTextBinding binding;

        public TimeSlotViewHolder(SingleTextBinding listItemTimeslotBinding) {
            super(listItemTimeslotBinding.getRoot());
            this.binding = listItemTimeslotBinding;
        }

        public final void bind(ArrayList<TimeSlot> timeSlots, OnTimeSlotClickListener listener) {
            TimeSlot timeSlot = timeSlots.get(getAdapterPosition());
            this.binding.label.setText(AppUtils.convertTime24To12(timeSlot.getSlotTime()));
            // Both branches set the same grey background; only the text colour tells a booked slot
            // (1) from a free one.
            if (timeSlot.isBooked() == 1) {
                this.binding.label.setBackgroundResource(R.drawable.rounded_layout_bg_grey);
                this.binding.label.setTextColor(ContextCompat.getColor(this.binding.getRoot().getContext(), R.color.unselected_grey));
            } else {
                this.binding.label.setTextColor(ContextCompat.getColor(this.binding.getRoot().getContext(), R.color.black_color));
                this.binding.label.setBackgroundResource(R.drawable.rounded_layout_bg_grey);
            }
            // Example: with selected position 2, row 2 is highlighted only if its isBooked is 0; a
            // booked row 2 keeps the grey background.
            if (TimeSlotAdapter.Companion.getSelectedPosition() != -1 && TimeSlotAdapter.Companion.getSelectedPosition() == getAdapterPosition() && timeSlot.isBooked() == 0) {
                this.binding.label.setBackgroundResource(R.drawable.selected_tab_rounded_background);
            }
            // The listener is captured at bind time, so a listener set later reaches a row only
            // after that row is bound again.
            this.binding.label.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    // Booked slots are tappable too: this stores their position and reports them
                    // just like free ones.
                    TimeSlotAdapter.Companion.setSelectedPosition(TimeSlotViewHolder.this.getAdapterPosition());
                    OnTimeSlotClickListener clickListener = listener;
                    if (clickListener != null) {
                        clickListener.onTimeSlotClick(timeSlot);
                    }
                }
            });
        }
    }

    /**
     * The private constructor keeps the Companion field as the only instance.
     */
    public static final class Companion {
        private Companion() {
        }

        public final int getSelectedPosition() {
            return TimeSlotAdapter.getSelectedPosition();
        }

        public final void setSelectedPosition(int i) {
            TimeSlotAdapter.setSelectedPosition(i);
        }
    }
}
