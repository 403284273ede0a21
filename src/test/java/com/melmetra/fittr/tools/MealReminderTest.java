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
import com.melmetra.fittr.utils.AppPreferences;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowPendingIntent;

/** Job 32: a meal reminder is scheduled, fires, and its notification opens the diet log. */
@RunWith(RobolectricTestRunner.class)
public class MealReminderTest {

    @Test
    public void reminderFiresAndOpensTheDietLog() {
        Context context = RuntimeEnvironment.getApplication();
        // A lunch reminder every day at 01:30 PM, as the reminder screen stores it.
        AppPreferences.setKeyReminder(context, "[{\"isReminder\":true,\"isRepeat\":true,\"reminderName\":\"Lunch\","
                + "\"reminderTime\":\"01:30 PM\",\"repeat_days\":\"0,1,2,3,4,5,6\",\"reminderDoneDay\":\"\"}]");
        ReminderScheduler.getInstance().scheduleNextReminder(context);

        ShadowAlarmManager alarms = shadowOf((AlarmManager) context.getSystemService(Context.ALARM_SERVICE));
        ShadowAlarmManager.ScheduledAlarm alarm = alarms.getNextScheduledAlarm();
        assertNotNull(alarm);

        // The alarm fires: the receiver gets the broadcast the scheduler set up.
        Intent fired = shadowOf(alarm.operation).getSavedIntent();
        new AlarmReceiver().onReceive(context, fired);

        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        assertEquals(1, shadowOf(manager).getAllNotifications().size());
        Notification notification = shadowOf(manager).getAllNotifications().get(0);
        ShadowPendingIntent tap = shadowOf(notification.contentIntent);
        assertEquals(DietLogActivity.class.getName(), tap.getSavedIntent().getComponent().getClassName());
    }
}
