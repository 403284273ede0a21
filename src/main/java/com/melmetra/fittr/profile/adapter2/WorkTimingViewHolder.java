/*
 * Binds one weekday row of a coach's working hours: the day name, a switch for open or closed, and
 * start and end times that open a time picker in 30-minute steps when tapped. Times are stored on
 * the WorkTiming as hh:mm aa strings in UTC. They are converted to the device zone only for
 * display and for the start-before-end check, which turns both time texts red when it fails. The
 * switch and both pickers write straight into the bound WorkTiming. bind must run before any
 * picker opens, because it sets the context and fragment manager the pickers use.
 */
package com.melmetra.fittr.profile.adapter2;

import android.content.Context;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.TimePicker;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.melmetra.fittr.R;
import com.melmetra.fittr.databinding.CoachTimingBinding;
import com.melmetra.fittr.profile.model.ProfessionalInfoModule.response.WorkTiming;
import com.melmetra.fittr.utils.AppUtils;
import com.wdullaer.materialdatetimepicker.time.TimePickerDialog;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public final class WorkTimingViewHolder extends RecyclerView.ViewHolder {

    /**
     * Defaults applied when a day is switched open. They are stored as given and shown through
     * convertToLocal, so they are read as UTC; at UTC+05:30 they display as 11:00 AM and 07:00 PM.
     */
    private final String defaultStartTime = "05:30 AM";
    private final String defaultEndTime = "01:30 PM";
    private final CoachTimingBinding binding;
    /**
     * fragmentManager and context are reset on each bind and used later by the pickers and the
     * colour helpers.
     */
    private FragmentManager fragmentManager;
    private Context context;

    public final void bind(final WorkTiming workTiming, FragmentManager supportFragmentManager) {
        this.fragmentManager = supportFragmentManager;
        View v = this.binding.getRoot();
        this.context = v.getContext();
        TextView day = binding.errorView;
        day.setText(AppUtils.capitalizeFirst(workTiming.getDayName()));
        String time = workTiming.getStartTime();
        this.setStartTimeText(time);
        time = workTiming.getEndTime();
        this.setEndTimeText(time);
        Switch toggleSwitch = binding.toggleSwitch;
        // Clearing the listener first stops setChecked from firing the handler left by an earlier
        // bind of this recycled row. That handler would write default or blank times into the
        // previously bound WorkTiming.
        toggleSwitch.setOnCheckedChangeListener(null);
        // isClosed 0 means open and checks the switch. Only open days are validated, and without a
        // toast, so a bad stored range is flagged by colour alone.
        toggleSwitch.setChecked(workTiming.getIsClosed() == 0);
        if (workTiming.getIsClosed() == 0) {
            String startTime = workTiming.getStartTime();
            String endTime = workTiming.getEndTime();
            this.applyErrorColor( isInvalidRange(startTime, endTime, false));
        }
        // The double negation reduces to isClosed == 1; only that value shows the closed label and
        // hides the times.
        this.applyClosedState(!(workTiming.getIsClosed() != 1));

        binding.toggleSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public final void onCheckedChanged(CompoundButton button, boolean isChecked) {
                // Switching on resets both times to the defaults rather than restoring earlier
                // ones. Switching off blanks only the texts, and the model keeps its last times.
                workTiming.setIsClosed(!isChecked ? 1 : 0);
                applyClosedState(!isChecked);
                if (isChecked) {
                    workTiming.setStartTime(defaultStartTime);
                    workTiming.setEndTime(defaultEndTime);
                    setStartTimeText(defaultStartTime);
                    setEndTimeText(defaultEndTime);
                } else {
                    setStartTimeText("");
                    setEndTimeText("");
                }
            }
        });
        // In this row, subtitleView holds the start time and titleView holds the end time.
        binding.subtitleView.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                String startTime = workTiming.getStartTime();
                openStartTimePicker(startTime, workTiming);
            }
        });
        binding.titleView.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                String endTime = workTiming.getEndTime();
                openEndTimePicker(endTime, workTiming);
            }
        });
    }

    /**
     * A null or empty value clears the view. Otherwise the stored UTC string is shown in local
     * time, and an unparseable string shows as empty because convertToLocal returns an empty
     * string.
     */
    private final void setStartTimeText(String startTime) {
        if (startTime == null || !(startTime.length() > 0)) {

            TextView startView = binding.subtitleView;
            startView.setText("");
            return;
        }

        TextView startView = binding.subtitleView;
        startView.setText(convertToLocal(startTime));
    }

    /**
     * Works like setStartTimeText but fills titleView; the parameter holds the end time despite
     * its name.
     */
    private final void setEndTimeText(String startTime) {
        if (startTime == null || !(startTime.length() > 0 )){

            TextView endView = binding.titleView;
            endView.setText("");
            return;
        }

        TextView endView = binding.titleView;
        endView.setText(convertToLocal(startTime));
    }

    /**
     * Returns true when start is later than or equal to end, compared in local time as the
     * Calendars from AppUtils.parseTimeToCalendar. It toasts the reason only when showError is set.
     */
    private final boolean isInvalidRange(String startTime, String endTime, boolean showError) {

        // Equal times count as invalid, so end must be strictly after start; for example, 09:00 AM
        // to 09:00 AM is flagged.
        Calendar start = AppUtils.parseTimeToCalendar(convertToLocal(startTime));
        Calendar end = AppUtils.parseTimeToCalendar(convertToLocal(endTime));
        boolean invalid;
        if (start.compareTo(end) > 0) {
            if (showError) {
                AppUtils.showLongToast(this.context, "start time is greater than end time");
            }

            invalid = true;
        } else if (start.compareTo(end) == 0) {
            if (showError) {
                AppUtils.showLongToast(this.context, "start time and end time is equal");
            }

            invalid = true;
        } else {
            invalid = false;
        }

        return invalid;
    }

    private final void openStartTimePicker(String startTime, final WorkTiming workTiming) {
        // The view's context must be an AppCompatActivity; any other context throws
        // ClassCastException here.
        AppUtils.hideKeyboard((AppCompatActivity) this.context);
        // The dialog starts at the current local hour and minute.
        Calendar calender = Calendar.getInstance();
        int hour = calender.get(Calendar.HOUR_OF_DAY);
        int minute = calender.get(Calendar.MINUTE);
        // Implements both the framework listener and the library listener. The library dialog
        // calls only its four-argument method, so the framework method is left empty.
        final class StartTimeListener implements android.app.TimePickerDialog.OnTimeSetListener,
                TimePickerDialog.OnTimeSetListener {
            StartTimeListener() {
            }

            @Override
            public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
            }

            @Override
            public void onTimeSet(TimePickerDialog view, int hourOfDay, int minute, int second) {
                // The picked hour and minute are put onto today's date and formatted with
                // AppUtils.timeFormat. toUtcString then reparses the text as hh:mm aa, so that
                // format must match or an empty start time is stored.
                Calendar cal = Calendar.getInstance();
                cal.set(Calendar.HOUR_OF_DAY, hourOfDay);
                cal.set(Calendar.MINUTE, minute);
                SimpleDateFormat timeFormat;
                timeFormat = AppUtils.timeFormat;
                String startTime = timeFormat.format(cal.getTime());
                String utcString = toUtcString(startTime);
                workTiming.setStartTime(utcString);
                // showError is true here, so a bad range also raises a toast, and the colours are
                // recomputed from both stored times.
                applyErrorColor(isInvalidRange(workTiming.getStartTime(), workTiming.getEndTime(), true));
                String selectedStartTime = workTiming.getStartTime();
                setStartTimeText(selectedStartTime);
            }
        }

        TimePickerDialog timePickerDialog = TimePickerDialog.newInstance(new StartTimeListener(), hour, minute, false);
        timePickerDialog.setThemeDark(false);
        timePickerDialog.setTitle("Select start time");
        // Hours step by one, minutes by thirty and seconds by sixty, so only :00 and :30 can be
        // picked.
        timePickerDialog.setTimeInterval(1, 30, 60);
        FragmentManager manager = this.fragmentManager;
        // If bind has not supplied a fragment manager, the dialog is not shown and nothing is
        // reported.
        if (manager != null) {
            timePickerDialog.show(manager, "Timepickerdialog");
        }
    }

    /**
     * Works like openStartTimePicker but writes the end time; the same activity cast, 30-minute
     * steps and validation apply.
     */
    private final void openEndTimePicker(String endTime, final WorkTiming workTiming) {
        AppUtils.hideKeyboard(((AppCompatActivity) this.context));
        Calendar calender = Calendar.getInstance();
        int hour = calender.get(Calendar.HOUR_OF_DAY);
        int minute = calender.get(Calendar.MINUTE);
        final class EndTimeListener implements android.app.TimePickerDialog.OnTimeSetListener,
                TimePickerDialog.OnTimeSetListener {
            EndTimeListener() {
            }

            @Override
            public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
            }

            @Override
            public void onTimeSet(TimePickerDialog view, int hourOfDay, int minute, int second) {
                Calendar cal = Calendar.getInstance();
                cal.set(Calendar.HOUR_OF_DAY, hourOfDay);
                cal.set(Calendar.MINUTE, minute);
                SimpleDateFormat timeFormat;
                timeFormat = AppUtils.timeFormat;
                String endTime = timeFormat.format(cal.getTime());
                String utcString = toUtcString(endTime);
                workTiming.setEndTime(utcString);
                applyErrorColor(isInvalidRange(workTiming.getStartTime(), workTiming.getEndTime(), true));
                String selectedEndTime = workTiming.getEndTime();
                setEndTimeText(selectedEndTime);
            }
        }

        TimePickerDialog timePickerDialog = TimePickerDialog.newInstance(new EndTimeListener(), hour, minute, false);
        timePickerDialog.setThemeDark(false);
        timePickerDialog.setTitle("Select end time");
        timePickerDialog.setTimeInterval(1, 30, 60);
        FragmentManager manager = this.fragmentManager;
        if (manager != null) {
            timePickerDialog.show(manager, "Timepickerdialog");
        }
    }

    /**
     * An invisible view keeps its space, so
     * the row height stays the same when the day is toggled.
     */
    private final void applyClosedState(boolean isClosed) {
        LinearLayout timeLayout;
        TextView closedLabel;
        int visibility;
        // Closed shows hintView and hides contentLayout; open does the reverse.
        if (isClosed) {
            closedLabel = binding.hintView;
            visibility = View.VISIBLE;
            closedLabel.setVisibility(visibility);

            timeLayout = binding.contentLayout;
            visibility = View.INVISIBLE;
            timeLayout.setVisibility(visibility);
        } else {
            timeLayout = binding.contentLayout;
            visibility = View.VISIBLE;
            timeLayout.setVisibility(visibility);
            closedLabel = binding.hintView;
            visibility = View.INVISIBLE;
            closedLabel.setVisibility(visibility);
        }
    }


    private final void applyErrorColor(boolean hasError) {

        TextView timeView;
        // Both time views share one colour, so an invalid range marks start and end alike.
        if (hasError) {
            timeView = binding.subtitleView;
            timeView.setTextColor(ContextCompat.getColor(this.context, R.color.error_text_color));
            timeView = binding.titleView;
            timeView.setTextColor(ContextCompat.getColor(this.context, R.color.error_text_color));
        } else {
            timeView = binding.subtitleView;
            timeView.setTextColor(ContextCompat.getColor(this.context, R.color.black_color));
            timeView = binding.titleView;
            timeView.setTextColor(ContextCompat.getColor(this.context, R.color.black_color));
        }

    }

    /**
     * Reads a local hh:mm aa time and rewrites it in UTC. The parse lands on 1 January 1970, so
     * that date's zone offset is used; at UTC+05:30, 11:00 AM becomes 05:30 AM. Any parse failure
     * returns an empty string.
     */
    private final String toUtcString(String timestamp) {
        String utcTime;
        try {
            DateFormat localFormat = new SimpleDateFormat("hh:mm aa", Locale.getDefault());
            TimeZone timeZone = TimeZone.getDefault();
            localFormat.setTimeZone(TimeZone.getTimeZone(timeZone.getID()));
            DateFormat utcFormat = new SimpleDateFormat("hh:mm aa", Locale.getDefault());
            utcFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
            Date date = localFormat.parse(timestamp);
            utcTime = utcFormat.format(date);
        } catch (Exception e) {
            e.printStackTrace();
            utcTime = "";
        }

        return utcTime;
    }

    /**
     * The inverse of toUtcString: it parses the text as UTC and formats it in the default zone, so
     * at UTC+05:30, 05:30 AM becomes 11:00 AM. It returns an empty string on failure.
     */
    public static String convertToLocal(String timestamp) {
        String localTime;
        try {
            // Both formats use the default locale, so when parsing, the AM/PM marker must match
            // that locale's text.
            DateFormat utcFormat = new SimpleDateFormat("hh:mm aa", Locale.getDefault());
            utcFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
            DateFormat localFormat = new SimpleDateFormat("hh:mm aa", Locale.getDefault());
            TimeZone timeZone = TimeZone.getDefault();
            localFormat.setTimeZone(TimeZone.getTimeZone(timeZone.getID()));

            Date date = utcFormat.parse(timestamp);
            localTime = localFormat.format(date);
        } catch (Exception e) {
            e.printStackTrace();
            localTime = "";
        }

        return localTime;
    }


    public WorkTimingViewHolder(CoachTimingBinding coachTimingCellBinding) {
        super(coachTimingCellBinding.getRoot());
        this.binding = coachTimingCellBinding;
    }
}
