/*
 * Checks the water reminder in two places. On the tool details screen, tapping an interval writes
 * it into the stored water reminder settings and enables the start-time field.
 * WaterReminderService, once started, posts one notification, and the second test destroys the
 * service afterwards and counts the notifications again to show that the reminder stays.
 */
package com.melmetra.fittr.tools;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.melmetra.fittr.R;
import com.melmetra.fittr.reminder.WaterReminderAlarm;
import com.melmetra.fittr.tools.activity.ToolDetailsActivity;
import com.melmetra.fittr.tools.water_reminder.service.WaterReminderService;
import com.melmetra.fittr.utils.FittrPreferences;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowLooper;

/** Choosing an interval on the water reminder stores it and enables the time window. */
@RunWith(RobolectricTestRunner.class)
public class WaterReminderTest {

    @Test
    public void choosingAnIntervalStoresIt() {
        Context context = RuntimeEnvironment.getApplication();
        Intent intent = new Intent(context, ToolDetailsActivity.class).putExtra("tool_type", "Water Reminder");
        ToolDetailsActivity activity = Robolectric.buildActivity(ToolDetailsActivity.class, intent).setup().get();
        // Idles so the screen has stored its first-visit settings before they are read.
        ShadowLooper.idleMainLooper();

        // First visit: the default window 09:00-21:00 with no reminder.
        assertEquals(WaterReminderAlarm.AlarmInterval.Never, FittrPreferences.getWaterReminder(context).getAlarmState());
        // Tapping the 60-minute option is expected to change the stored state.
        activity.findViewById(R.id.tv_60_min).performClick();

        assertEquals(WaterReminderAlarm.AlarmInterval.Min_60, FittrPreferences.getWaterReminder(context).getAlarmState());
        // The interval is read back through WaterReminderAlarm, so the stored state Min_60 has to
        // map to 60 minutes.
        assertEquals(60, new WaterReminderAlarm().getRepeatIntervalMinutes(context));
        // Once an interval is set, the start time can be edited.
        assertTrue(activity.findViewById(R.id.et_start_time).isEnabled());
    }

    @Test
    public void aReminderShowsOnceAndOutlivesTheService() {
        Context context = RuntimeEnvironment.getApplication();
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // startCommand(0, 1) delivers one start with no flags and start id 1.
        ServiceController<WaterReminderService> service =
            Robolectric.buildService(WaterReminderService.class).create().startCommand(0, 1);
        // The single start posts exactly one notification.
        assertEquals(1, shadowOf(manager).size());

        // The service stops itself at once; the reminder must stay.
        service.destroy();
        // The count is the same after destroy, so tearing down the service does not remove the
        // notification.
        assertEquals(1, shadowOf(manager).size());
    }
}
