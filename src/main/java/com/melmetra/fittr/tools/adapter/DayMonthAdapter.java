/*
 * Shows day or month entries in a RecyclerView, each row with a label, a numeric value and one
 * unit string shared by all rows. The adapter keeps the caller's list and reads it by position at
 * bind time. onBindViewHolder hands the item and the current unit to the holder, which fills three
 * text views. setUnit has to run before rows are bound, because bind takes the unit as a non-null
 * string.
 */
package com.melmetra.fittr.tools.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.melmetra.fittr.databinding.DayMonthCellStatisticBinding;
import com.melmetra.fittr.training_tool_v2.model.DayMonthItem;

import java.util.ArrayList;

public final class DayMonthAdapter extends RecyclerView.Adapter<DayMonthAdapter.DayMonthViewHolder> {
    @NonNull
    private final Context context;
    @NonNull
    private final ArrayList<DayMonthItem> dayMonthList;
    /**
     * Shared by every row. setUnit does not notify the adapter, so rows already on screen keep the
     * old unit until they are bound again.
     */
    public String unit;

    public final void setUnit(@NonNull String unit) {
        this.unit = unit;
    }

    @NonNull
    @Override
    public DayMonthViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        DayMonthCellStatisticBinding binding = DayMonthCellStatisticBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new DayMonthViewHolder(binding, this.context);
    }

    @Override
    public void onBindViewHolder(@NonNull DayMonthAdapter.DayMonthViewHolder holder, int position) {
        DayMonthItem dayMonth = this.dayMonthList.get(position);
        String unit = this.unit;
        holder.bind(dayMonth, unit);
    }

    @Override
    public int getItemCount() {
        return this.dayMonthList.size();
    }

    /**
     * The list is kept by reference, not copied, so the caller's later changes show up in
     * getItemCount and in later binds once the adapter is notified.
     */
    public DayMonthAdapter(@NonNull Context mContext, @NonNull ArrayList<DayMonthItem> dayMonthList) {
        super();
        this.context = mContext;
        this.dayMonthList = dayMonthList;
    }

    public static final class DayMonthViewHolder extends RecyclerView.ViewHolder {
        @NonNull
        private final DayMonthCellStatisticBinding binding;

        public final void bind(@NonNull DayMonthItem dayMonth, @NonNull String unit) {
            TextView textView;
            // A non-empty full month name wins; a null or empty one falls back to the short label.
            // For example, fullMonth "" with label "Mon" shows "Mon".
            if (dayMonth.getFullMonth() != null && (dayMonth.getFullMonth().length() > 0 ? true : false)) {
                textView = this.binding.tvDayMonthLabel;
                textView.setText(dayMonth.getFullMonth());
            } else {
                textView = this.binding.tvDayMonthLabel;
                textView.setText(dayMonth.getLabel());
            }

            textView = this.binding.tvWeightLiftedValue;
            // The value is shown through toString, so getValue must not return null here.
            textView.setText(dayMonth.getValue().toString());
            textView = this.binding.tvWeightLiftedUnit;
            textView.setText(unit);
        }

        public DayMonthViewHolder(@NonNull DayMonthCellStatisticBinding dayMonthBinding, @NonNull Context context) {
            super(dayMonthBinding.getRoot());
            this.binding = dayMonthBinding;
        }
    }
}
