/*
 * Lists one checkbox per day number, since recycled checkboxes can't hold their own state. The
 * checked days are kept in a set keyed by day number. Each bind restores a box from that set
 * before installing a fresh listener. That listener updates the set and reports the day and its
 * new state to the callback.
 */
package com.melmetra.fittr.clientselect;

import android.view.ViewGroup;
import android.widget.CheckBox;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.melmetra.fittr.R;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * One checkbox per chart day ("Day 3"); checking or unchecking reports the day number to the
 * callback.
 */
public final class DayCheckboxAdapter extends RecyclerView.Adapter<DayCheckboxAdapter.DayHolder> {

    public interface DaySelectionCallback {
        /**
         * The first argument receives the day value taken from days, not the adapter position.
         */
        void onDayChecked(int position, boolean checked);
    }

    private final DaySelectionCallback callback;
    private final List<Integer> days;
    /**
     * Keyed by day value, so if the same day appears twice in days, both rows share one checked
     * state.
     */
    private final Set<Integer> checkedDays = new HashSet<>();

    public DayCheckboxAdapter(DaySelectionCallback callback, List<Integer> days) {
        this.callback = callback;
        this.days = days;
    }

    @NonNull
    @Override
    public DayHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The checkbox is built in code with no layout file, and is full width and as tall as its
        // text.
        CheckBox checkBox = new CheckBox(parent.getContext());
        checkBox.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return new DayHolder(checkBox);
    }

    @Override
    public void onBindViewHolder(@NonNull DayHolder holder, int position) {
        int day = days.get(position);
        // The old listener must go first: otherwise setChecked on a recycled box would fire the
        // previous row's listener, edit checkedDays for the wrong day and call the callback.
        holder.checkBox.setOnCheckedChangeListener(null);
        holder.checkBox.setChecked(checkedDays.contains(day));
        holder.checkBox.setText(holder.checkBox.getContext().getString(R.string.day_number, day));
        holder.checkBox.setOnCheckedChangeListener((button, checked) -> {
            if (checked) {
                // day is autoboxed, so add and remove work on Integer values; remove(day) resolves
                // to Set.remove(Object).
                checkedDays.add(day);
            } else {
                checkedDays.remove(day);
            }
            callback.onDayChecked(day, checked);
        });
    }

    @Override
    public int getItemCount() {
        return days.size();
    }

    static final class DayHolder extends RecyclerView.ViewHolder {
        final CheckBox checkBox;

        DayHolder(CheckBox checkBox) {
            super(checkBox);
            this.checkBox = checkBox;
        }
    }
}
