package com.melmetra.fittr.tools;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.melmetra.fittr.tools.diettool.activity.DietLogActivity;
import com.melmetra.fittr.tools.diettool.receiver.AlarmReceiver;
import com.melmetra.fittr.tools.diettool.receiver.ReminderScheduler;
import com.melmetra.fittr.utils.FittrPreferences;

import java.util.Calendar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowPendingIntent;

/** Job 32: a meal reminder is scheduled, fires, and its notification opens the diet log. */
@RunWith(RobolectricTestRunner.class)
public class MealReminderTest {

    /** Stores one daily reminder at {@code time} as the reminder screen does and schedules it. */
    private static ShadowAlarmManager.ScheduledAlarm schedule(Context context, String time) {
        FittrPreferences.setKeyReminder(context, "[{\"isReminder\":true,\"isRepeat\":true,\"reminderName\":\"Lunch\","
                + "\"reminderTime\":\"" + time + "\",\"repeat_days\":\"0,1,2,3,4,5,6\",\"reminderDoneDay\":\"\"}]");
        ReminderScheduler.getInstance().scheduleNextReminder(context);
        ShadowAlarmManager alarms = shadowOf((AlarmManager) context.getSystemService(Context.ALARM_SERVICE));
        ShadowAlarmManager.ScheduledAlarm alarm = alarms.getNextScheduledAlarm();
        assertNotNull(alarm);
        return alarm;
    }

    /** The next hour:minute from now, in seconds: today if still ahead, else tomorrow. */
    private static long nextAt(int hour, int minute) {
        Calendar due = Calendar.getInstance();
        due.set(Calendar.HOUR_OF_DAY, hour);
        due.set(Calendar.MINUTE, minute);
        due.set(Calendar.SECOND, 0);
        due.set(Calendar.MILLISECOND, 0);
        if (!due.after(Calendar.getInstance())) {
            due.add(Calendar.DAY_OF_MONTH, 1);
        }
        return due.getTimeInMillis() / 1000;
    }

    @Test
    public void reminderFiresAndOpensTheDietLog() {
        Context context = RuntimeEnvironment.getApplication();
        ShadowAlarmManager.ScheduledAlarm alarm = schedule(context, "01:30 PM");
        assertEquals(nextAt(13, 30), alarm.getTriggerAtMs() / 1000);

        // The alarm fires: the receiver gets the broadcast the scheduler set up.
        Intent fired = shadowOf(alarm.operation).getSavedIntent();
        new AlarmReceiver().onReceive(context, fired);

        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        assertEquals(1, shadowOf(manager).getAllNotifications().size());
        Notification notification = shadowOf(manager).getAllNotifications().get(0);
        ShadowPendingIntent tap = shadowOf(notification.contentIntent);
        assertEquals(DietLogActivity.class.getName(), tap.getSavedIntent().getComponent().getClassName());
    }

    @Test
    public void noonReminderIsDueAtNoon() {
        // "12:15 PM" is a quarter past noon, not past midnight.
        assertEquals(nextAt(12, 15), schedule(RuntimeEnvironment.getApplication(), "12:15 PM").getTriggerAtMs() / 1000);
    }
}
