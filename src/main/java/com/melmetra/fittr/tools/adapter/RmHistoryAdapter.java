/*
 * Fills RecyclerView rows from a list of RmHistoryData records, one cell layout per record.
 * onCreateViewHolder inflates the cell and RmHistoryViewHolder caches its child views.
 * onBindViewHolder then writes the value, the exercise name, an icon picked from that name, the
 * weight with a "kg" suffix, the reps and a date rebuilt by formatDate. Every row reports view
 * type 1, the only case the create and bind switches handle, and setItems swaps the backing list,
 * which is redrawn only after the caller notifies the adapter.
 */
package com.melmetra.fittr.tools.adapter;

import android.content.Context;
import android.text.format.DateFormat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.melmetra.fittr.R;
import com.melmetra.fittr.tools.model.RmHistoryData;
import com.melmetra.fittr.utils.AppUtils;
import com.melmetra.fittr.widgets.CustomFittrTextView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public class RmHistoryAdapter extends RecyclerView.Adapter<RmHistoryAdapter.RmHistoryViewHolder> {

    Context context;
    private ArrayList<RmHistoryData> historyItems = new ArrayList<>();


    /**
     * The list is kept by reference, so later changes the caller makes to it show up in
     * getItemCount and in binding.
     */
    public RmHistoryAdapter(ArrayList<RmHistoryData> items, Context context) {
        this.historyItems = items;
        this.context = context;


    }

    /**
     * Turns stored text of the form "yyyy-MM-dd HH:mm:ss" into "MMM dd, yyyy hh:mm a". The text is
     * read as device-local time and then shifted by the zone's raw offset before it is formatted.
     * Text that does not match the pattern, such as "2021-03-05" with no time, throws
     * ParseException and gives an empty string.
     */
    private String formatDate(String input) {

        SimpleDateFormat inputFormatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH);

        Date date = null;
        try {
            date = inputFormatter.parse(input);

            // The shown date and clock time both come from the shifted value below. Example:
            // "2021-03-05 22:00:00" at UTC+5:30 shows "Mar 06, 2021" and "03:30 AM".
            String day = (String) DateFormat.format("dd", date);
            String monthString = (String) DateFormat.format("MMM", date);
            String year = (String) DateFormat.format("yyyy", date);

            String hour = (String) DateFormat.format("hh", date);
            String month = (String) DateFormat.format("MM", date);

            Calendar calendar = Calendar.getInstance();
            TimeZone timeZone = TimeZone.getDefault();
            String log = "TimeZone   " + timeZone.getDisplayName(false, TimeZone.SHORT) + " Timezon id :: " + timeZone.getID();

            calendar.setTime(date);
            calendar.setTimeZone(timeZone);

// Format that accepts timezone
            SimpleDateFormat format1 = new SimpleDateFormat("yyyy-MM-dd hh:mm:ss", Locale.ENGLISH);
            format1.setTimeZone(timeZone);

            Date netDate = (calendar.getTime());

                // getRawOffset is the standard offset only, so during daylight saving the shift is
                // one hour less than the clock offset in effect. A zone at UTC+0 shows the stored
                // time unchanged.
                netDate = new Date(netDate.getTime() + timeZone.getRawOffset());


            // Uses a 12-hour clock with an AM/PM marker, so 15:05 after the shift shows as "03:05
            // PM".
            String timeString = (String) DateFormat.format("hh:mm a", netDate);

            // Month names follow the device locale, because DateFormat.format uses it rather than
            // the English locale used for parsing.
            return DateFormat.format("MMM dd, yyyy", netDate) + " " + timeString;

        } catch (ParseException e) {
            e.printStackTrace();

            return "";
        }


    }

    @Override
    public void onBindViewHolder(RmHistoryViewHolder holder, int position) {

        // Every field below is set on both branches, to a value or to empty text, because holders
        // are reused and would otherwise keep the previous row's text.
        final RmHistoryData rmHistoryItem = historyItems.get(position);

        rmHistoryItem.toString();

        switch (holder.getItemViewType()) {

            case 1:
                try {
                    holder.rmValueView.setTag(position);
                    holder.exerciseView.setTag(position);
                    holder.weightView.setTag(position);
                    holder.repsView.setTag(position);
                    holder.exerciseIcon.setTag(position);

                    if (rmHistoryItem.getRmValue() != null)
                        holder.rmValueView.setText(rmHistoryItem.getRmValue());
                    else
                        holder.rmValueView.setText("");
                    if (rmHistoryItem.getExercise() != null)
                        holder.exerciseView.setText(rmHistoryItem.getExercise());
                    else
                        holder.exerciseView.setText("");
                    // The name is lower-cased and trimmed first, so " Squat " and "LEGS" both get
                    // the squat icon. Names outside these cases set no icon here.
                    if(rmHistoryItem.getExercise() != null) {
                        String exercise = rmHistoryItem.getExercise().toLowerCase().trim();
                        switch (exercise) {
                            case "squats":
                            case "legs":
                            case "squat":
                                holder.exerciseIcon.setImageResource(R.drawable.ic_history_squats);
                                break;
                            case "bench press":
                                holder.exerciseIcon.setImageResource(R.drawable.ic_bench_press);
                                break;
                            case "deadlift":
                                holder.exerciseIcon.setImageResource(R.drawable.ic_history_deadlift);
                                break;
                            case "overhead press":
                                holder.exerciseIcon.setImageResource(R.drawable.ic_history_overhead_press);
                                break;
                        }
                    } else {
                        holder.exerciseIcon.setImageDrawable(null);
                    }
                    if (rmHistoryItem.getWeightLifted() != null) {
                        // Concatenation appends the unit to whatever value is stored, so "80"
                        // shows as "80kg".
                        String weight = rmHistoryItem.getWeightLifted() + "kg";
                        holder.weightView.setText(weight);
                    } else {
                        holder.weightView.setText("");
                    }
                    if (rmHistoryItem.getReps() != null)
                        holder.repsView.setText(rmHistoryItem.getReps());
                    else
                        holder.repsView.setText("");
                    // Empty strings are filtered out here, so formatDate only ever receives
                    // non-empty text.
                    if (rmHistoryItem.getRmDate() != null && !rmHistoryItem.getRmDate().equals("")) {
                        holder.dateView.setText(formatDate(rmHistoryItem.getRmDate()));
                    } else {
                        holder.dateView.setText("");
                    }

                } catch (Exception e) {
                    // Any exception while binding is shown as a long toast with its message.
                    // Fields set before the failure keep their new values.
                    AppUtils.showLongToast(context, e.getMessage());
                }
                break;
        }

    }


    /**
     * Only view type 1 is handled. Any other type would return null, but getItemViewType never
     * produces one.
     */
    @Override
    public RmHistoryViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        RmHistoryViewHolder viewHolder = null;

        switch (viewType) {
            case 1:
                View v1 = LayoutInflater.from(parent.getContext()).inflate(R.layout.new_rm_history_recycler_cell, parent, false);
                viewHolder = new RmHistoryViewHolder(v1, context, historyItems);
                break;

        }
        return viewHolder;

    }

    /**
     * Replaces the list reference only. A call such as notifyDataSetChanged is needed before
     * visible rows update.
     */
    public void setItems(ArrayList<RmHistoryData> historyItems) {
        this.historyItems = historyItems;
    }

    @Override
    public int getItemCount() {

        return historyItems.size();
    }

    /**
     * Every position has view type 1, which matches the single case in onCreateViewHolder and
     * onBindViewHolder.
     */
    @Override
    public int getItemViewType(int i) {

        return 1;
    }

    /**
     * Looks up the six child views once for each inflated cell, so binding can reuse them.
     */
    public static class RmHistoryViewHolder extends RecyclerView.ViewHolder {

        CustomFittrTextView rmValueView;
        ImageView exerciseIcon;
        CustomFittrTextView exerciseView;
        CustomFittrTextView weightView;
        CustomFittrTextView repsView;
        CustomFittrTextView dateView;

        public RmHistoryViewHolder(View v, Context ctx, ArrayList<RmHistoryData> items) {
            super(v);

            rmValueView = (CustomFittrTextView) v.findViewById(R.id.rm_value);
            exerciseView = (CustomFittrTextView) v.findViewById(R.id.exercise_value);
            exerciseIcon = (ImageView) v.findViewById(R.id.iv_exercise_type);
            weightView = (CustomFittrTextView) v.findViewById(R.id.weight_value);
            repsView = (CustomFittrTextView) v.findViewById(R.id.reps_value);
            dateView = (CustomFittrTextView) v.findViewById(R.id.date);
        }

    }

}
