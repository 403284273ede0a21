/*
 * On each broadcast it reschedules the water reminder alarm. It then starts WaterReminderService
 * only if saved start and end times exist and the current time of day lies between them.
 */
package com.melmetra.fittr.tools.water_reminder.recevier;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import com.melmetra.fittr.reminder.WaterReminderAlarm;
import com.melmetra.fittr.tools.water_reminder.model.WaterReminderModel;
import com.melmetra.fittr.tools.water_reminder.service.WaterReminderService;
import com.melmetra.fittr.utils.FittrPreferences;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

public final class AlarmBroadcastReceiver extends BroadcastReceiver {
    /**
     * Hours and minutes in 24-hour form, so seconds are dropped when the current time is
     * formatted.
     */
    private final SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm", Locale.getDefault());

    @Override
    public void onReceive(Context context, Intent intent) {
        (new WaterReminderAlarm()).rescheduleIfEnabled(context);
        WaterReminderModel waterReminder = FittrPreferences.getWaterReminder(context);
        if (waterReminder != null) {
            String startTimeString = waterReminder.getStartTime();
            String endTimeString = waterReminder.getEndTime();
            // Both the start and end strings must be non-null and non-empty before any parsing;
            // otherwise no service is started.
            if (startTimeString != null && startTimeString.length() > 0 && !(endTimeString == null || endTimeString.length() <= 0)) {
                Calendar startTime = (new WaterReminderAlarm()).parseDateTime(startTimeString);
                Calendar endTime = (new WaterReminderAlarm()).parseDateTime(endTimeString);
                Calendar currentTime = Calendar.getInstance();
                currentTime.setTimeInMillis(System.currentTimeMillis());
                String currentTimeString = this.timeFormat.format(currentTime.getTime());
                // The current time goes through the same format and parser as the bounds, so
                // 22:00:45 becomes "22:00" before the comparison.
                Calendar currentTimeCalendar = (new WaterReminderAlarm()).parseDateTime(currentTimeString);
                // Both bounds are inclusive: a current time equal to the start or to the end
                // counts as inside.
                if (currentTimeCalendar.compareTo(startTime) >= 0 && currentTimeCalendar.compareTo(endTime) <= 0) {
                    Intent waterReminderIntent = new Intent(context, WaterReminderService.class);
                    Intent serviceIntent;
                    // From Android 8.0 (API 26) the service is started with
                    // startForegroundService, which requires it to enter the foreground soon after
                    // starting. Older versions use startService.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        serviceIntent = waterReminderIntent;
                        context.startForegroundService(serviceIntent);
                    } else {
                        serviceIntent = waterReminderIntent;
                        context.startService(serviceIntent);
                    }
                }
            }
        }

    }
}
