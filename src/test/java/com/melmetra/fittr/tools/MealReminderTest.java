/*
 * Tests meal reminders end to end. Reminders are written to preferences as the JSON list the app
 * keeps, ReminderScheduler.scheduleNextReminder turns that list into the next AlarmManager alarm,
 * and AlarmReceiver.onReceive handles the fired broadcast by posting a notification and rewriting
 * the stored list. The schedule and nextAt helpers build a daily reminder and work out the
 * expected trigger from the current clock, compared in whole seconds. The last two tests go
 * through the UI: openLunchReminder opens the diet log through ToolDetailsActivityTest and the
 * reminder sheet from lunch's row, and row lays the list out before a child is read. Repeat days
 * run from 0 for Sunday to 6 for Saturday, which is why today is taken as DAY_OF_WEEK minus one.
 */
package com.melmetra.fittr.tools;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;
import android.widget.TimePicker;

import androidx.recyclerview.widget.RecyclerView;

import com.melmetra.fittr.LocalServer;
import com.melmetra.fittr.R;
import com.melmetra.fittr.dietnotes.ReminderDialogFragment;
import com.melmetra.fittr.tools.activity.ToolDetailsActivity;
import com.melmetra.fittr.tools.activity.ToolDetailsActivityTest;
import com.melmetra.fittr.tools.diettool.activity.DietLogActivity;
import com.melmetra.fittr.tools.fragment.DietToolFragment;
import com.melmetra.fittr.tools.diettool.receiver.AlarmReceiver;
import com.melmetra.fittr.tools.diettool.receiver.ReminderScheduler;
import com.melmetra.fittr.utils.FittrPreferences;

import java.time.Duration;
import java.util.Calendar;
import java.util.Locale;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowPendingIntent;

/** A meal reminder set from the diet log is scheduled, fires, and its notification opens the diet log. */
@RunWith(RobolectricTestRunner.class)
public class MealReminderTest {
    /**
     * openDietLog uses this rule to answer the diet log's requests.
     */
    @Rule
    public LocalServer server = new LocalServer();

    /** Stores one daily reminder at {@code time} as the reminder screen does and schedules it. */
    private static ShadowAlarmManager.ScheduledAlarm schedule(Context context, String time) {
        // All seven days, 0 to 6, are set, so the next alarm is the next occurrence of the time
        // whatever today is.
        FittrPreferences.setKeyReminder(context, "[{\"isReminder\":true,\"isRepeat\":true,\"reminderName\":\"Lunch\","
                + "\"reminderTime\":\"" + time + "\",\"repeat_days\":\"0,1,2,3,4,5,6\",\"reminderDoneDay\":\"\"}]");
        // Reads the stored list just written and sets the next alarm from it.
        ReminderScheduler.getInstance().scheduleNextReminder(context);
        ShadowAlarmManager alarms = shadowOf((AlarmManager) context.getSystemService(Context.ALARM_SERVICE));
        // The single stored reminder makes the next scheduled alarm the one just set;
        // assertNotNull stops the test at once if none was scheduled.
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
        // A time equal to now counts as passed, so only a strictly later time stays today; at
        // 14:00, for example, nextAt(13, 30) rolls over to 13:30 tomorrow.
        if (!due.after(Calendar.getInstance())) {
            due.add(Calendar.DAY_OF_MONTH, 1);
        }
        // Callers also divide the alarm's trigger by 1000, so both sides are compared in whole
        // seconds.
        return due.getTimeInMillis() / 1000;
    }

    @Test
    public void reminderFiresAndOpensTheDietLog() {
        Context context = RuntimeEnvironment.getApplication();
        ShadowAlarmManager.ScheduledAlarm alarm = schedule(context, "01:30 PM");
        // 01:30 PM has to map to 13:30 on the 24-hour clock.
        assertEquals(nextAt(13, 30), alarm.getTriggerAtMs() / 1000);

        // The alarm fires: the receiver gets the broadcast the scheduler set up.
        Intent fired = shadowOf(alarm.operation).getSavedIntent();
        // Calling onReceive with the intent the scheduler saved plays the part of the alarm going
        // off.
        new AlarmReceiver().onReceive(context, fired);

        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // One firing must post exactly one notification.
        assertEquals(1, shadowOf(manager).getAllNotifications().size());
        Notification notification = shadowOf(manager).getAllNotifications().get(0);
        ShadowPendingIntent tap = shadowOf(notification.contentIntent);
        // Tapping the notification must open the diet log activity.
        assertEquals(DietLogActivity.class.getName(), tap.getSavedIntent().getComponent().getClassName());
    }

    @Test
    public void aReminderFiringKeepsTheDoneDaysOfAnotherOneOffReminder() {
        Context context = RuntimeEnvironment.getApplication();
        // Lunch, once on Monday and Wednesday, was done on Monday; Dinner is daily.
        FittrPreferences.setKeyReminder(context, "[{\"isReminder\":true,\"isRepeat\":false,\"reminderName\":\"Lunch\","
                + "\"reminderTime\":\"1:30 PM\",\"repeat_days\":\"1,3\",\"reminderDoneDay\":\"1\",\"reminderDoneTime\":\"1:30 PM\"},"
                + "{\"isReminder\":true,\"isRepeat\":true,\"reminderName\":\"Dinner\",\"reminderTime\":\"8:00 PM\","
                + "\"repeat_days\":\"0,1,2,3,4,5,6\",\"reminderDoneDay\":\"\"}]");
        // Dinner fires on day 2, Tuesday. Lunch is not repeating, covers Monday and Wednesday, and
        // was done Monday, so its done day and done time must survive the rewrite.
        new AlarmReceiver().onReceive(context, new Intent(context, AlarmReceiver.class).putExtra("reminder_name", "Dinner")
                .putExtra("reminder_done_day", "2").putExtra("reminder_done_time", "8:00 PM"));

        String saved = FittrPreferences.getKeyReminder(context);
        // Matches Lunch's fields as one run of saved JSON, so name, time, days, done day and done
        // time are checked together; the saved text is the failure message.
        assertTrue(saved, saved.contains("\"reminderName\":\"Lunch\",\"reminderTime\":\"1:30 PM\",\"repeat_days\":\"1,3\","
                + "\"reminderDoneDay\":\"1\",\"reminderDoneTime\":\"1:30 PM\""));
    }

    @Test
    public void aOneOffReminderWhoseTimeHasPassedFiresNextWeekUnderItsName() {
        Context context = RuntimeEnvironment.getApplication();
        // Once, today at midnight: already past, so it is due in a week.
        String today = String.valueOf(Calendar.getInstance().get(Calendar.DAY_OF_WEEK) - 1);
        // Midnight today is never ahead of now, so the scheduler has to look a week ahead for this
        // reminder's only day.
        FittrPreferences.setKeyReminder(context, "[{\"isReminder\":true,\"isRepeat\":false,\"reminderName\":\"Breakfast\","
                + "\"reminderTime\":\"12:00 AM\",\"repeat_days\":\"" + today + "\",\"reminderDoneDay\":\"\"}]");
        ReminderScheduler.getInstance().scheduleNextReminder(context);
        Intent fired = shadowOf(shadowOf((AlarmManager) context.getSystemService(Context.ALARM_SERVICE))
                .getNextScheduledAlarm().operation).getSavedIntent();
        assertEquals("Breakfast", fired.getStringExtra("reminder_name"));
        // The fired intent carries the reminder's name and the day it will count as done; the
        // Dinner test above feeds these same extras to the receiver.
        assertEquals(today, fired.getStringExtra("reminder_done_day"));
    }

    @Test
    public void twoOneOffRemindersDoneTodayAreBothTurnedOff() {
        Context context = RuntimeEnvironment.getApplication();
        // Breakfast and Lunch, once each, today at midnight, both done.
        String today = String.valueOf(Calendar.getInstance().get(Calendar.DAY_OF_WEEK) - 1);
        // Shared fields for both reminders: one-off, at midnight, only on today, and already
        // marked done today.
        String once = "\"isReminder\":true,\"isRepeat\":false,\"reminderTime\":\"12:00 AM\",\"repeat_days\":\"" + today
                + "\",\"reminderDoneDay\":\"" + today + "\",\"reminderDoneTime\":\"12:00 AM\"";
        FittrPreferences.setKeyReminder(context, "[{\"reminderName\":\"Breakfast\"," + once + "},{\"reminderName\":\"Lunch\"," + once + "}]");
        // Scheduling must switch off both done one-offs, not just the first it meets.
        ReminderScheduler.getInstance().scheduleNextReminder(context);

        String saved = FittrPreferences.getKeyReminder(context);
        // No entry in the saved list may still have isReminder set to true.
        assertFalse(saved, saved.contains("\"isReminder\":true"));
    }

    @Test
    public void aSundayReminderOnAPhoneWhoseWeekStartsMondayIsDueTheComingSunday() {
        Locale before = Locale.getDefault();
        // Germany's calendar starts the week on Monday, so this checks that day 0 still means
        // Sunday under such a locale; finally restores the default so later tests see the original
        // locale.
        Locale.setDefault(Locale.GERMANY);
        try {
            Context context = RuntimeEnvironment.getApplication();
            FittrPreferences.setKeyReminder(context, "[{\"isReminder\":true,\"isRepeat\":true,\"reminderName\":\"Dinner\","
                    + "\"reminderTime\":\"8:00 PM\",\"repeat_days\":\"0\",\"reminderDoneDay\":\"\"}]");
            ReminderScheduler.getInstance().scheduleNextReminder(context);
            // Starts from the next 20:00 and steps a day at a time to the first Sunday; if today
            // is Sunday and 20:00 is still ahead, that is today.
            Calendar due = Calendar.getInstance();
            due.setTimeInMillis(nextAt(20, 0) * 1000);
            while (due.get(Calendar.DAY_OF_WEEK) != Calendar.SUNDAY) {
                due.add(Calendar.DAY_OF_MONTH, 1);
            }
            long trigger = shadowOf((AlarmManager) context.getSystemService(Context.ALARM_SERVICE)).getNextScheduledAlarm().getTriggerAtMs();
            assertEquals(due.getTimeInMillis() / 1000, trigger / 1000);
        } finally {
            Locale.setDefault(before);
        }
    }

    @Test
    public void dietLogSetsALunchReminderAtHalfPastNoon() throws Exception {
        // A one-element array lets the helper return the opened activity alongside the list.
        ToolDetailsActivity[] opened = new ToolDetailsActivity[1];
        RecyclerView rows = openLunchReminder(opened);
        // Row 0 is Breakfast and row 1 is Lunch in the sheet's list.
        View lunch = row(rows, 1);
        assertEquals("Lunch", ((TextView) lunch.findViewById(R.id.txtTitle)).getText().toString());
        TimePicker picker = lunch.findViewById(R.id.timerPicker);
        // The time picker already shows, because the sheet was opened on lunch's reminder.
        assertEquals(View.VISIBLE, picker.getVisibility());
        picker.setHour(12);
        picker.setMinute(30);
        // Add on the open row saves the picked time and schedules it.
        lunch.findViewById(R.id.txtAdd).performClick();

        // Half past noon is PM, and the alarm is due then.
        assertTrue(FittrPreferences.getKeyReminder(opened[0]), FittrPreferences.getKeyReminder(opened[0]).contains("\"reminderTime\":\"12:30 PM\""));
        ShadowAlarmManager alarms = shadowOf((AlarmManager) opened[0].getSystemService(Context.ALARM_SERVICE));
        // The alarm must be due at the next 12:30.
        assertEquals(nextAt(12, 30), alarms.getNextScheduledAlarm().getTriggerAtMs() / 1000);
    }

    @Test
    public void aSecondMealOpenAtTheSameTimeIsSavedByItsDone() throws Exception {
        ToolDetailsActivity[] opened = new ToolDetailsActivity[1];
        RecyclerView rows = openLunchReminder(opened);
        // Lunch opens for editing; breakfast's Add opens it too. Lunch is done first, then breakfast.
        row(rows, 0).findViewById(R.id.txtAdd).performClick();
        row(rows, 1).findViewById(R.id.txtAdd).performClick();
        // Fetched again through row, which idles and lays out the list before reading the child.
        View breakfast = row(rows, 0);
        TimePicker picker = breakfast.findViewById(R.id.timerPicker);
        picker.setHour(8);
        picker.setMinute(15);
        breakfast.findViewById(R.id.txtAdd).performClick();

        String saved = FittrPreferences.getKeyReminder(opened[0]);
        // The saved time has no leading zero on the hour.
        assertTrue(saved, saved.contains("\"reminderName\":\"Breakfast\",\"reminderTime\":\"8:15 AM\""));
    }

    /** The diet log's reminder sheet as lunch's reminder opens it; returns its list of meals. */
    private RecyclerView openLunchReminder(ToolDetailsActivity[] opened) throws Exception {
        RecyclerView log = ToolDetailsActivityTest.openDietLog(server, opened, 2000);
        // Rows: Breakfast, Oats, Lunch. Lunch's reminder opens the sheet on lunch's reminder.
        log.getChildAt(2).findViewById(R.id.diet_row_reminder).performClick();
        // Idling lets the sheet finish opening before the fragments are looked up.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        // The diet screen is the activity's first fragment; the reminder sheet is its child under
        // the tag reminder.
        DietToolFragment diet = (DietToolFragment) opened[0].getSupportFragmentManager().getFragments().get(0);
        ReminderDialogFragment sheet = (ReminderDialogFragment) diet.getChildFragmentManager().findFragmentByTag("reminder");
        return sheet.requireDialog().findViewById(R.id.rvReminder);
    }

    /** Row {@code index} of the laid-out reminder list. */
    private static View row(RecyclerView rows, int index) {
        // Idles first so any pending list updates are applied before layout.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        rows.measure(0, 0);
        // Measuring with unspecified specs and laying out 1000 by 4000 px gives the list room to
        // create the rows getChildAt reads.
        rows.layout(0, 0, 1000, 4000);
        return rows.getChildAt(index);
    }
}
