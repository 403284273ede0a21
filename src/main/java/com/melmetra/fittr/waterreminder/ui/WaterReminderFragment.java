/*
 * Lets the user pick how often a water reminder repeats (the WaterReminderAlarm.AlarmInterval
 * values Never, Min_30, Min_60, Hr_2, Hr_3 and Hr_4) and the daily window, from a start time to an
 * end time, in which it fires. When its view is created, the fragment binds its views and
 * registers itself as their click listener. It then loads the stored model from FittrPreferences,
 * or saves a 09:00–21:00 Never default when none exists, and shows the current choice. A tap on an
 * interval saves it through setAlarmState and greys out the time fields for Never. A tap on a time
 * opens a picker whose result is checked against the other bound and the interval before it is
 * saved as HH:mm and the alarm is rescheduled. The 24-hour strings in startTime and endTime are
 * the state that the checks and pickers share, and a WaterReminderEvent is posted on the default
 * EventBus when the fragment detaches.
 */
package com.melmetra.fittr.waterreminder.ui;

import android.app.TimePickerDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.TimePicker;

import androidx.core.content.ContextCompat;

import com.melmetra.fittr.R;
import com.melmetra.fittr.base.BaseFragment;
import com.melmetra.fittr.reminder.WaterReminderAlarm;
import com.melmetra.fittr.tools.water_reminder.model.WaterReminderModel;
import com.melmetra.fittr.utils.AnalyticsTracker;
import com.melmetra.fittr.utils.AppUtils;
import com.melmetra.fittr.utils.FittrPreferences;
import com.melmetra.fittr.utils.ResourceUtils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Locale;

import kotlin.jvm.internal.Intrinsics;

import org.greenrobot.eventbus.EventBus;
import org.joda.time.Period;

/**
 * A simple [Fragment] subclass.
 */

public final class WaterReminderFragment extends BaseFragment implements View.OnClickListener {
    /**
     * Single shared factory; because its constructor is private, this field is the only way to
     * reach newInstance.
     */
    public static final Factory factory = new Factory();
    /**
     * Display format for the time fields: a 12-hour clock with a leading zero, so 14:05 shows as
     * "02:05"; the AM/PM part goes in a separate label, not in this pattern.
     */
    private final SimpleDateFormat timeFormat12h = new SimpleDateFormat("hh:mm", Locale.getDefault());
    /**
     * Storage and validation format: the 24-hour "HH:mm" form kept in startTime, endTime and the
     * saved model.
     */
    private final SimpleDateFormat timeFormat24h = new SimpleDateFormat("HH:mm", Locale.getDefault());
    private View rootView;
    /**
     * Set in onAttach and used for preferences, toasts, colours and the picker dialogs; the code
     * that reads it throws a null-pointer exception while it is still null.
     */
    private Context context;
    private TextView tvNever;
    private TextView tv30Min;
    private TextView tv60Min;
    private TextView tv2Hr;
    private TextView tv3Hr;
    private TextView tv4Hr;
    private EditText etStartTime;
    private EditText etEndTime;
    private TextView tvStartTimeAmPm;
    private TextView tvEndTimeAmPm;
    /**
     * These defaults match the model that loadSettings saves when nothing is stored, so the fields
     * and preferences agree on a first run.
     */
    private String startTime = "09:00";
    private String endTime = "21:00";
    private HashMap _$_findViewCache;

    /**
     * Builds a bundle whose "action" key is "action_water_reminder", wraps it in a
     * WaterReminderEvent and posts it to the default EventBus; called from onDetach.
     */
    private final void postReminderEvent() {
        final WaterReminderEvent waterReminderEvent = new WaterReminderEvent();
        final Bundle Bd = new Bundle();
        Bd.putString("action", "action_water_reminder");
        waterReminderEvent.setBundle(Bd);
        EventBus.getDefault().post(waterReminderEvent);
    }

    /**
     * Returns the span from cal1 to cal2 in whole minutes by adding up only the hours and minutes
     * fields of a Joda Period, so seconds and milliseconds are dropped. Example: 09:00 to 21:30
     * gives 12 hours 30 minutes, so 12*60+30 = 750.
     */
    private final int getMinutesBetween(Calendar cal1, Calendar cal2) {
        final Period period = new Period(cal1.getTimeInMillis(), cal2.getTimeInMillis());
        final int i = (period.getHours() * 60) + period.getMinutes();
        String minutesBetweenLog = i + "";
        return i;
    }

    /**
     * Enables or disables both time fields and turns them and their AM/PM labels black or grey;
     * the labels only change colour and are never disabled. Any unbound view is skipped, but
     * context must be set or the call throws.
     */
    private final void setTimeFieldsEnabled(boolean enable) {
        final EditText editText = etStartTime;
        if (editText != null) {
            editText.setEnabled(enable);
            if (enable) {
                final Context context1 = context;
                if (context1 == null) {
                    Intrinsics.throwNpe();
                }
                editText.setTextColor(ContextCompat.getColor(context1, R.color.black_color));
            } else {
                Context context2 = context;
                if (context2 == null) {
                    Intrinsics.throwNpe();
                }
                editText.setTextColor(ContextCompat.getColor(context2, R.color.disable_text));
            }
        }
        final EditText editText2 = etEndTime;
        if (editText2 != null) {
            editText2.setEnabled(enable);
            if (enable) {
                Context context3 = context;
                if (context3 == null) {
                    Intrinsics.throwNpe();
                }
                editText2.setTextColor(ContextCompat.getColor(context3, R.color.black_color));
            } else {
                Context context4 = context;
                if (context4 == null) {
                    Intrinsics.throwNpe();
                }
                editText2.setTextColor(ContextCompat.getColor(context4, R.color.disable_text));
            }
        }
        final TextView textView = tvStartTimeAmPm;
        if (textView != null) {
            if (enable) {
                Context context5 = context;
                if (context5 == null) {
                    Intrinsics.throwNpe();
                }
                textView.setTextColor(ContextCompat.getColor(context5, R.color.black_color));
            } else {
                Context context6 = context;
                if (context6 == null) {
                    Intrinsics.throwNpe();
                }
                textView.setTextColor(ContextCompat.getColor(context6, R.color.disable_text));
            }
        }
        final TextView textView2 = tvEndTimeAmPm;
        if (textView2 != null) {
            if (enable) {
                Context context7 = context;
                if (context7 == null) {
                    Intrinsics.throwNpe();
                }
                textView2.setTextColor(ContextCompat.getColor(context7, R.color.black_color));
            } else {
                Context context8 = context;
                if (context8 == null) {
                    Intrinsics.throwNpe();
                }
                textView2.setTextColor(ContextCompat.getColor(context8, R.color.disable_text));
            }
        }
    }

    /**
     * Looks up every option view and time view in the inflated layout. This must run before
     * setListeners and clearDrawables, which throw on any view left null; a null root leaves all
     * fields unchanged.
     */
    private final void bindViews(View view) {
        if (view != null) {
            tvNever = view.findViewById(R.id.tv_never);
            tv30Min = view.findViewById(R.id.tv_30_min);
            tv60Min = view.findViewById(R.id.tv_60_min);
            tv2Hr = view.findViewById(R.id.tv_2_hr);
            tv3Hr = view.findViewById(R.id.tv_3_hr);
            tv4Hr = view.findViewById(R.id.tv_4_hr);
            etStartTime = view.findViewById(R.id.et_start_time);
            etEndTime = view.findViewById(R.id.et_end_time);
            tvStartTimeAmPm = view.findViewById(R.id.tv_start_time_wk_am_pm);
            tvEndTimeAmPm = view.findViewById(R.id.tv_end_time_wk_am_pm);
        }
    }

    /**
     * Checks a proposed end time in HH:mm against the stored startTime. The start must be strictly
     * earlier, the repeat interval from WaterReminderAlarm must be positive, and the window must
     * be strictly longer than that interval. Each failure shows its own long toast and returns
     * false. Example: start 09:00, proposed end 10:00 and interval 60 give 60 minutes, which is
     * not more than 60, so the end is rejected.
     */
    private final boolean isEndTimeValid(String endT) {
        final Calendar stCal = new WaterReminderAlarm().parseDateTime(startTime);
        final Calendar edCal = new WaterReminderAlarm().parseDateTime(endT);
        if (stCal.compareTo(edCal) < 0) {
            final int repeatInterval = new WaterReminderAlarm().getRepeatIntervalMinutes(context);
            if (repeatInterval > 0) {
                if (getMinutesBetween(stCal, edCal) > repeatInterval) {
                    return true;
                } else {
                    AppUtils.showLongToast(context, ResourceUtils.Companion.getString(R.string.different_between_two_time_is_less_then_interval_time));
                    return false;
                }
            } else {
                AppUtils.showLongToast(context, ResourceUtils.Companion.getString(R.string.minute_diff_zero));
                return false;
            }
        } else {
            AppUtils.showLongToast(context, ResourceUtils.Companion.getString(R.string.end_time_is_less_then_Start_time));
            return false;
        }
    }

    /**
     * Mirrors isEndTimeValid for a proposed start time, checked against the stored endTime under
     * the same three rules; only the toast for a start at or after the end differs. Example: a
     * proposed 09:00 with end 21:00 and a 120-minute interval gives 720 > 120, so it passes. The
     * parameter hides the startTime field, which only the caller updates, after this returns true.
     */
    private final boolean isStartTimeValid(String startTime) {
        final Calendar stCal = new WaterReminderAlarm().parseDateTime(startTime);
        final Calendar edCal = new WaterReminderAlarm().parseDateTime(endTime);
        if (stCal.compareTo(edCal) < 0) {
            final int repeatInterval = new WaterReminderAlarm().getRepeatIntervalMinutes(context);
            if (repeatInterval > 0) {
                if (getMinutesBetween(stCal, edCal) > repeatInterval) {
                    return true;
                } else {
                    AppUtils.showLongToast(context, ResourceUtils.Companion.getString(R.string.different_between_two_time_is_less_then_interval_time));
                    return false;
                }
            } else {
                AppUtils.showLongToast(context, ResourceUtils.Companion.getString(R.string.minute_diff_zero));
                return false;
            }
        } else {
            AppUtils.showLongToast(context, ResourceUtils.Companion.getString(R.string.start_time_is_greater_than_end_time));
            return false;
        }
    }

    /**
     * Removes the compound drawables from all six interval options, so at most one carries the
     * marker once showSelectedOption runs; throws if any option view is unbound.
     */
    private final void clearDrawables() {
        final TextView textView = tvNever;
        if (textView == null) {
            Intrinsics.throwNpe();
        }
        textView.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
        final TextView textView2 = tv30Min;
        if (textView2 == null) {
            Intrinsics.throwNpe();
        }
        textView2.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
        final TextView textView3 = tv60Min;
        if (textView3 == null) {
            Intrinsics.throwNpe();
        }
        textView3.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
        final TextView textView4 = tv2Hr;
        if (textView4 == null) {
            Intrinsics.throwNpe();
        }
        textView4.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
        final TextView textView5 = tv3Hr;
        if (textView5 == null) {
            Intrinsics.throwNpe();
        }
        textView5.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
        final TextView textView6 = tv4Hr;
        if (textView6 == null) {
            Intrinsics.throwNpe();
        }
        textView6.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
    }

    /**
     * Opens the picker at the saved endTime. The final false argument makes it a 12-hour dialog,
     * to match how the fields show time.
     */
    private final void showEndTimePicker() {
        final Calendar cal = new WaterReminderAlarm().parseDateTime(endTime);
        final int hour = cal.get(Calendar.HOUR_OF_DAY);
        final int min = cal.get(Calendar.MINUTE);

        final TimePickerDialog mTimePicker;
        mTimePicker = new TimePickerDialog(context, new TimePickerDialog.OnTimeSetListener() {
            @Override
            public final void onTimeSet(TimePicker timePicker, int selectedHour, int selectedMinute) {
                // Starts from now and overwrites the hour and minute; both formats read only those
                // two fields, so the strings depend only on the user's choice.
                final Calendar cal = Calendar.getInstance();
                cal.set(Calendar.HOUR_OF_DAY, selectedHour);
                cal.set(Calendar.MINUTE, selectedMinute);

                // The check sees the same 24-hour form that will be stored. For example, a picked
                // 14:05 is checked as "14:05" and shown as "02:05" with "PM". If the check fails,
                // nothing changes and its toast is the only feedback.
                final String endTimeInput = timeFormat24h.format(cal.getTime());
                if (isEndTimeValid(endTimeInput)) {
                    endTime = timeFormat24h.format(cal.getTime());
                    final EditText endText = etEndTime;
                    if (endText != null) {
                        endText.setText(timeFormat12h.format(cal.getTime()));
                    }
                    // AM_PM is 0 for AM and 1 for PM, which picks the label.
                    final int amPm = cal.get(Calendar.AM_PM);
                    final TextView amPmView = tvEndTimeAmPm;
                    if (amPmView != null) {
                        amPmView.setText(amPm == 0 ? "AM" : "PM");
                    }

                    // Writes the new end time into the stored model and saves it. Only after that
                    // is rescheduleIfEnabled called, so it runs with the new value already stored.
                    final WaterReminderModel waterReminderModel = FittrPreferences.getWaterReminder(context);
                    if (waterReminderModel != null) {
                        waterReminderModel.setEndTime(endTime);
                    }
                    FittrPreferences.setWaterReminder(context, waterReminderModel);

                    final WaterReminderAlarm alarm = new WaterReminderAlarm();
                    final Context alarmContext = context;
                    if (alarmContext == null) {
                        Intrinsics.throwNpe();
                    }
                    alarm.rescheduleIfEnabled(alarmContext);
                }
            }
        }, hour, min, false);

        mTimePicker.setTitle("Select Time");
        mTimePicker.show();
    }

    /**
     * Registers this fragment as click listener for all eight views. The time fields are made
     * non-focusable yet clickable, so a tap reaches onClick and opens a picker instead of the
     * keyboard. Needs bindViews to have found every view, or it throws.
     */
    private final void setListeners() {
        final TextView textView = tvNever;
        if (textView == null) {
            Intrinsics.throwNpe();
        }
        textView.setOnClickListener(this);
        final TextView textView2 = tv30Min;
        if (textView2 == null) {
            Intrinsics.throwNpe();
        }
        textView2.setOnClickListener(this);
        final TextView textView3 = tv60Min;
        if (textView3 == null) {
            Intrinsics.throwNpe();
        }
        textView3.setOnClickListener(this);
        final TextView textView4 = tv2Hr;
        if (textView4 == null) {
            Intrinsics.throwNpe();
        }
        textView4.setOnClickListener(this);
        final TextView textView5 = tv3Hr;
        if (textView5 == null) {
            Intrinsics.throwNpe();
        }
        textView5.setOnClickListener(this);
        final TextView textView6 = tv4Hr;
        if (textView6 == null) {
            Intrinsics.throwNpe();
        }
        textView6.setOnClickListener(this);
        final EditText editText = etStartTime;
        if (editText == null) {
            Intrinsics.throwNpe();
        }
        editText.setOnClickListener(this);
        final EditText editText2 = etEndTime;
        if (editText2 == null) {
            Intrinsics.throwNpe();
        }
        editText2.setOnClickListener(this);
        final EditText editText3 = etStartTime;
        if (editText3 == null) {
            Intrinsics.throwNpe();
        }
        editText3.setFocusable(false);
        final EditText editText4 = etStartTime;
        if (editText4 == null) {
            Intrinsics.throwNpe();
        }
        editText4.setClickable(true);
        final EditText editText5 = etEndTime;
        if (editText5 == null) {
            Intrinsics.throwNpe();
        }
        editText5.setFocusable(false);
        final EditText editText6 = etEndTime;
        if (editText6 == null) {
            Intrinsics.throwNpe();
        }
        editText6.setClickable(true);
    }

    /**
     * Clears the marker from every option, then sets ic_current_selection on the given view, so
     * only one option is ever marked. Reads getContext() and throws when the fragment is detached.
     */
    private final void showSelectedOption(TextView textView) {
        clearDrawables();
        final Context context = getContext();
        if (context == null) {
            Intrinsics.throwNpe();
        }
        // selection marker drawable on the right of the chosen option
        textView.setCompoundDrawablesWithIntrinsicBounds(null, null, ContextCompat.getDrawable(context, R.drawable.ic_current_selection), null);
    }

    /**
     * Same flow as showEndTimePicker, but for the start bound: it opens at the saved startTime,
     * checks against endTime through isStartTimeValid, then updates the field, its label, the
     * stored model and the alarm.
     */
    private final void showStartTimePicker() {
        final Calendar cal = new WaterReminderAlarm().parseDateTime(startTime);
        final int hour = cal.get(Calendar.HOUR_OF_DAY);
        final int min = cal.get(Calendar.MINUTE);

        final TimePickerDialog mTimePicker;
        mTimePicker = new TimePickerDialog(context, new TimePickerDialog.OnTimeSetListener() {
            @Override
            public final void onTimeSet(TimePicker timePicker, int selectedHour, int selectedMinute) {
                final Calendar cal = Calendar.getInstance();
                cal.set(Calendar.HOUR_OF_DAY, selectedHour);
                cal.set(Calendar.MINUTE, selectedMinute);

                final String startTimeInput = timeFormat24h.format(cal.getTime());
                if (isStartTimeValid(startTimeInput)) {
                    startTime = timeFormat24h.format(cal.getTime());
                    final EditText startText = etStartTime;
                    if (startText != null) {
                        startText.setText(timeFormat12h.format(cal.getTime()));
                    }
                    final int amPm = cal.get(Calendar.AM_PM);
                    final TextView amPmView = tvStartTimeAmPm;
                    if (amPmView != null) {
                        amPmView.setText(amPm == 0 ? "AM" : "PM");
                    }

                    final WaterReminderModel waterReminder = FittrPreferences.getWaterReminder(context);
                    if (waterReminder != null) {
                        waterReminder.setStartTime(startTime);
                    }
                    FittrPreferences.setWaterReminder(context, waterReminder);

                    final WaterReminderAlarm alarm = new WaterReminderAlarm();
                    final Context alarmContext = context;
                    if (alarmContext == null) {
                        Intrinsics.throwNpe();
                    }
                    alarm.rescheduleIfEnabled(alarmContext);
                }
            }
        }, hour, min, false);

        mTimePicker.setTitle("Select Time");
        mTimePicker.show();
    }

    /**
     * Reads the stored model. If there is none, it saves a default of 09:00 to 21:00 with interval
     * Never and keeps the field defaults; otherwise it copies the stored bounds into startTime and
     * endTime. It then marks the current option, fills both time fields and labels, and enables
     * the time fields unless the interval is Never. Called from onViewCreated once the views are
     * bound.
     */
    public final void loadSettings() {
        WaterReminderModel settings = FittrPreferences.getWaterReminder(context);

        if (settings == null) {
            settings = new WaterReminderModel("09:00", "21:00", WaterReminderAlarm.AlarmInterval.Never);
            FittrPreferences.setWaterReminder(getContext(), settings);
        } else {
            startTime = settings.getStartTime();
            endTime = settings.getEndTime();
        }

        updateSelectedOption();

        // Each bound is parsed and shown in 12-hour form with its own label; for example, a stored
        // "21:00" shows as "09:00" with "PM".
        final Calendar calStart = new WaterReminderAlarm().parseDateTime(startTime);
        final EditText startText = etStartTime;
        if (startText != null) {
            startText.setText(timeFormat12h.format(calStart.getTime()));
        }
        int amPm = calStart.get(Calendar.AM_PM);
        final TextView startAmPm = tvStartTimeAmPm;
        if (startAmPm != null) {
            startAmPm.setText(amPm == 0 ? "AM" : "PM");
        }

        final Calendar cal = new WaterReminderAlarm().parseDateTime(endTime);
        final EditText endText = etEndTime;
        if (endText != null) {
            endText.setText(timeFormat12h.format(cal.getTime()));
        }
        amPm = cal.get(Calendar.AM_PM);
        final TextView endAmPm = tvEndTimeAmPm;
        if (endAmPm != null) {
            endAmPm.setText(amPm == 0 ? "AM" : "PM");
        }

        if (settings.getAlarmState() == WaterReminderAlarm.AlarmInterval.Never) {
            setTimeFieldsEnabled(false);
        } else {
            setTimeFieldsEnabled(true);
        }
    }

    /**
     * Reads the stored interval again and marks the matching option. A missing model, a null
     * interval or an unmatched value all fall back to marking Never; each case returns early, so
     * that fallback never overrides a match.
     */
    public final void updateSelectedOption() {
        clearDrawables();

        final WaterReminderModel settings = FittrPreferences.getWaterReminder(context);
        final WaterReminderAlarm.AlarmInterval alarmState = settings != null ? settings.getAlarmState() : null;
        if (alarmState != null) {
            switch (alarmState) {
                case Never: {
                    final TextView option = tvNever;
                    if (option != null) {
                        showSelectedOption(option);
                    }
                    return;
                }
                case Min_30: {
                    final TextView option = tv30Min;
                    if (option != null) {
                        showSelectedOption(option);
                    }
                    return;
                }
                case Min_60: {
                    final TextView option = tv60Min;
                    if (option != null) {
                        showSelectedOption(option);
                    }
                    return;
                }
                case Hr_2: {
                    final TextView option = tv2Hr;
                    if (option != null) {
                        showSelectedOption(option);
                    }
                    return;
                }
                case Hr_3: {
                    final TextView option = tv3Hr;
                    if (option != null) {
                        showSelectedOption(option);
                    }
                    return;
                }
                case Hr_4: {
                    final TextView option = tv4Hr;
                    if (option != null) {
                        showSelectedOption(option);
                    }
                    return;
                }
                default:
                    break;
            }
        }
        final TextView never = tvNever;
        if (never != null) {
            showSelectedOption(never);
        }
    }

    /**
     * Stores the attach context in the field the rest of the class reads.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    /**
     * A tap on an interval option first sets the time-field state and the marker, then saves the
     * choice through setAlarmState if getContext() is not null; the marker is shown even when that
     * save is skipped. A tap on either time field opens its picker, and a null view throws.
     */
    @Override
    public void onClick(View view) {
        if (view == null) {
            Intrinsics.throwNpe();
        }
        switch (view.getId()) {
            case R.id.tv_never: {
                setTimeFieldsEnabled(false);
                final TextView option = tvNever;
                if (option != null) {
                    showSelectedOption(option);
                }
                final Context ctx = getContext();
                if (ctx != null) {
                    new WaterReminderAlarm().setAlarmState(ctx, WaterReminderAlarm.AlarmInterval.Never);
                }
                break;
            }
            case R.id.tv_30_min: {
                setTimeFieldsEnabled(true);
                final TextView option = tv30Min;
                if (option != null) {
                    showSelectedOption(option);
                }
                final Context ctx = getContext();
                if (ctx != null) {
                    new WaterReminderAlarm().setAlarmState(ctx, WaterReminderAlarm.AlarmInterval.Min_30);
                }
                break;
            }
            case R.id.tv_60_min: {
                setTimeFieldsEnabled(true);
                final TextView option = tv60Min;
                if (option != null) {
                    showSelectedOption(option);
                }
                final Context ctx = getContext();
                if (ctx != null) {
                    new WaterReminderAlarm().setAlarmState(ctx, WaterReminderAlarm.AlarmInterval.Min_60);
                }
                break;
            }
            case R.id.tv_2_hr: {
                setTimeFieldsEnabled(true);
                final TextView option = tv2Hr;
                if (option != null) {
                    showSelectedOption(option);
                }
                final Context ctx = getContext();
                if (ctx != null) {
                    new WaterReminderAlarm().setAlarmState(ctx, WaterReminderAlarm.AlarmInterval.Hr_2);
                }
                break;
            }
            case R.id.tv_3_hr: {
                setTimeFieldsEnabled(true);
                final TextView option = tv3Hr;
                if (option != null) {
                    showSelectedOption(option);
                }
                final Context ctx = getContext();
                if (ctx != null) {
                    new WaterReminderAlarm().setAlarmState(ctx, WaterReminderAlarm.AlarmInterval.Hr_3);
                }
                break;
            }
            case R.id.tv_4_hr: {
                setTimeFieldsEnabled(true);
                final TextView option = tv4Hr;
                if (option != null) {
                    showSelectedOption(option);
                }
                final Context ctx = getContext();
                if (ctx != null) {
                    new WaterReminderAlarm().setAlarmState(ctx, WaterReminderAlarm.AlarmInterval.Hr_4);
                }
                break;
            }

            case R.id.et_start_time:
                showStartTimePicker();
                break;
            case R.id.et_end_time:
                showEndTimePicker();
                break;
            default:
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final Bundle arguments = getArguments();
        if (arguments != null) {
            arguments.getString("param1");
            arguments.getString("param2");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        rootView = inflater.inflate(R.layout.fragment_water_reminder, container, false);
        return rootView;
    }

    /**
     * Posts the WaterReminderEvent after the superclass call, each time the fragment detaches.
     */
    @Override
    public void onDetach() {
        super.onDetach();
        postReminderEvent();
    }

    /**
     * Order matters: the views are bound before setListeners and loadSettings read them. A page
     * view named "Water_Reminder" is tracked afterwards, which needs the context set in onAttach.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        bindViews(view);
        setListeners();
        loadSettings();
        final AnalyticsTracker.Events tracker = AnalyticsTracker.Companion;
        final Context trackerContext = context;
        if (trackerContext == null) {
            Intrinsics.throwNpe();
        }
        tracker.trackPageView(trackerContext, "Water_Reminder");
    }

    /**
     * Empties the view cache if there is one; a null cache is skipped.
     */
    public void _$_clearFindViewByIdCache() {
        final HashMap cache = _$_findViewCache;
        if (cache != null) {
            cache.clear();
        }
    }

    /**
     * Clears the cached view lookups when the view is destroyed.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        _$_clearFindViewByIdCache();
    }

    /**
     * Event posted when the water reminder screen is left.
     */
    public static final class WaterReminderEvent {
        /**
         * Set by postReminderEvent to a bundle carrying the "action" key; null until setBundle is
         * called.
         */
        private Bundle bundle;

        public final Bundle getBundle() {
            return bundle;
        }

        public final void setBundle(Bundle bundle) {
            this.bundle = bundle;
        }
    }

    /**
     * Creates new instances of this fragment.
     */
    public static final class Factory {
        private Factory() {
        }

        /**
         * Returns a new fragment with no arguments bundle.
         */
        public final WaterReminderFragment newInstance() {
            return new WaterReminderFragment();
        }
    }
}
