/*
 * For any broadcast it receives, it reschedules the water reminder alarm if that alarm is enabled
 * and asks the shared ReminderScheduler to schedule the next reminder. The intent's action is not
 * checked.
 */
package com.melmetra.fittr.tools.water_reminder.recevier;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.melmetra.fittr.reminder.WaterReminderAlarm;
import com.melmetra.fittr.tools.diettool.receiver.ReminderScheduler;

public final class BootCompleteReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        (new WaterReminderAlarm()).rescheduleIfEnabled(context);
        ReminderScheduler.getInstance().scheduleNextReminder(context);
    }
}
