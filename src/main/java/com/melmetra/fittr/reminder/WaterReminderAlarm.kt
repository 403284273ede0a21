/*
 * Schedules a repeating water reminder as a system alarm clock, firing at fixed steps from a daily
 * start time up to an end time, both stored as "HH:mm" in FittrPreferences. Callers save the
 * interval through setAlarmState or call rescheduleIfEnabled. computeNextAlarmTime then places now
 * against the window and picks the start time, the next step inside the window, or tomorrow's
 * start, and scheduleAlarm passes that time to AlarmManager. The AlarmManager, Intent and
 * PendingIntent live in the companion, so every instance, including the fresh ones these methods
 * create, shares and replaces one alarm.
 */
package com.melmetra.fittr.reminder

import android.app.AlarmManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent

import com.melmetra.fittr.home.activity.HomeActivity
import com.melmetra.fittr.tools.water_reminder.model.WaterReminderModel
import com.melmetra.fittr.tools.water_reminder.recevier.AlarmBroadcastReceiver
import com.melmetra.fittr.utils.AnalyticsTracker
import com.melmetra.fittr.utils.FittrPreferences

import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Calendar
import java.util.HashMap
import java.util.Locale

class WaterReminderAlarm {

    companion object {
        /**
         * Created lazily by the first scheduleAlarm call in a process; until then cancelAlarm has
         * nothing to cancel.
         */
        private var alarmManager: AlarmManager? = null
        private var alarmIntent: Intent? = null
        private var pendingIntent: PendingIntent? = null

        /**
         * Window states returned by getWindowState and matched in computeNextAlarmTime.
         */
        private val stateBeforeWindow = -1
        private val stateInWindow = 0
        private val stateAfterWindow = 1

        /**
         * A null context, a missing stored reminder or an unmatched state all give "Never".
         */
        fun getAlarmStateLabel(context: Context?): String {
            if (context == null) return "Never"
            val alarmState = FittrPreferences.getWaterReminder(context)?.alarmState ?: return "Never"
            return when (alarmState) {
                AlarmInterval.Min_30 -> "30 Min"
                AlarmInterval.Min_60 -> "60 Min"
                AlarmInterval.Hr_2 -> "2 Hr"
                AlarmInterval.Hr_3 -> "3 Hr"
                AlarmInterval.Hr_4 -> "4 hr"
                else -> "Never"
            }
        }
    }

    /**
     * Parses only hours and minutes; it belongs to each instance, unlike the shared alarm state.
     */
    private val timeFormat = SimpleDateFormat("HH:mm", Locale.getDefault())


    enum class AlarmInterval(private val value: Int) {
        Never(0),
        Min_30(1),
        Min_60(2),
        Hr_2(3),
        Hr_3(4),
        Hr_4(5)
    }

    /**
     * Converts a "HH:mm" string into a Calendar set to that time on the current date.
     */
    private fun parseTimeOfDay(timeStr: String?): Calendar {
        // Starts from the current instant so the date is today; e.g. "07:45" gives today at
        // 07:45:00. An empty or unparsable string leaves the current time as it is, and
        // milliseconds are never reset.
        val now = Calendar.getInstance()
        if (!timeStr.isNullOrEmpty()) {
            try {
                val parsed = Calendar.getInstance()
                parsed.time = timeFormat.parse(timeStr)

                now.set(Calendar.HOUR_OF_DAY, parsed.get(Calendar.HOUR_OF_DAY))
                now.set(Calendar.MINUTE, parsed.get(Calendar.MINUTE))
                now.set(Calendar.SECOND, 0)
            } catch (e: ParseException) {
                e.printStackTrace()
            }
        }
        return now
    }

    /**
     * Unlike parseTimeOfDay, the parsed value replaces the whole date, so the result carries the
     * formatter's default date rather than today. An empty or unparsable string gives the current
     * time.
     */
    fun parseDateTime(timeStr: String?): Calendar {
        val calendar = Calendar.getInstance()
        if (!timeStr.isNullOrEmpty()) {
            try {
                calendar.time = timeFormat.parse(timeStr)
            } catch (e: ParseException) {
                e.printStackTrace()
            }
        }
        return calendar
    }



    /**
     * Does nothing when logged out. A missing setting is first stored as 09:00 to 21:00 with
     * Never, which then reaches cancelAlarm, so a fresh setting cancels rather than schedules.
     */
    fun rescheduleIfEnabled(context: Context) {
        if (FittrPreferences.isLoggedIn(context)) {
            var waterReminder = FittrPreferences.getWaterReminder(context)
            if(waterReminder == null){
                waterReminder = WaterReminderModel("09:00","21:00",AlarmInterval.Never)
                FittrPreferences.setWaterReminder(context,waterReminder)
            }
            if (waterReminder?.alarmState != AlarmInterval.Never) {
                WaterReminderAlarm().scheduleAlarm(computeNextAlarmTime(context), context)
            }else{
                // Cancels only the PendingIntent held in this process, whereas cancelStoredAlarm
                // also finds one left by an earlier process.
                cancelAlarm()
            }
        }
    }

    /**
     * Requires a stored reminder. The new interval is saved before scheduling because
     * computeNextAlarmTime and getRepeatIntervalMinutes read it back from preferences.
     */
    fun setAlarmState(context: Context, alarmState: AlarmInterval) {
        val waterReminderModel = FittrPreferences.getWaterReminder(context)!!
        waterReminderModel.alarmState = alarmState
        FittrPreferences.setWaterReminder(context, waterReminderModel)

        var eventParams: HashMap<String, Any> = hashMapOf()
        // Analytics records zero times for Never and the stored start and end times otherwise,
        // with the interval name as Repeat in both cases.
        if (alarmState == AlarmInterval.Never) {
            cancelStoredAlarm(context)
            eventParams["From_Time"] = "0"
            eventParams["To_Time"] = "0"
            eventParams["Repeat"] = waterReminderModel.alarmState?.name!!
        } else {
            eventParams["From_Time"] = waterReminderModel.startTime!!
            eventParams["To_Time"] = waterReminderModel.endTime!!
            eventParams["Repeat"] = waterReminderModel.alarmState?.name!!
            WaterReminderAlarm().scheduleAlarm(computeNextAlarmTime(context), context)
        }
        AnalyticsTracker.logEventWithParams(context, "Water_Reminder", "M_Reminder_Set", eventParams)

    }



    /**
     * Reads the start time from FittrPreferences, then figures out when
     * the next alarm should fire.
     *
     * Three cases:
     * 1) Before the window opens  → alarm at start time
     * 2) Inside the window        → next trigger time after now, stepping by the repeat interval from the start time
     * 3) After the window closes  → alarm at start time tomorrow
     */
    private fun computeNextAlarmTime(context: Context): Long {
        // Seconds are zeroed so the minute-level view of now matches the one getWindowState uses.
        val now = Calendar.getInstance()
        now.timeInMillis = System.currentTimeMillis()
        now.set(Calendar.SECOND, 0)

        val waterReminderModel = FittrPreferences.getWaterReminder(context)!!
        val windowStart = parseTimeOfDay(waterReminderModel.startTime!!)
        val nowTimeStart = now.timeInMillis


        return when (getWindowState(context)) {
            stateBeforeWindow ->{
                // Before alarm window — first alarm fires at the window's start time
                windowStart.timeInMillis
            }
            stateInWindow ->{
                // Within the alarm window — find next trigger based on the user's chosen interval preference
                findNextTriggerTime(context)
            }

            stateAfterWindow -> {
                // After alarm window — schedule for tomorrow's first alarm at the start time
                windowStart.add(Calendar.DAY_OF_MONTH, 1)
                // E.g. with a start of 09:00 and now at 22:30, tomorrow's 09:00 is 630 minutes
                // away, so the result is the current instant plus 630 minutes. That instant keeps
                // its seconds, so the alarm lands within a minute after 09:00.
                val timeDifference = ((windowStart.timeInMillis - nowTimeStart) / 60000).toInt()

                val tomorrow = Calendar.getInstance()
                tomorrow.add(Calendar.MINUTE,timeDifference)
                tomorrow.timeInMillis
            }

            else -> 0L
        }

    }

    /**
     * Collects each trigger from the start time, stepping by the repeat interval, while it is
     * before the end time. E.g. 09:00 to 21:00 every 2 Hr gives 09:00, 11:00 up to 19:00, six
     * entries, with 21:00 left out. An end that is not after the start gives an empty list. The
     * step must be positive, which holds for the five timed intervals.
     */
    private fun buildTriggerTimes(context: Context): ArrayList<Long> {
        val times = ArrayList<Long>()
        val waterReminderModel = FittrPreferences.getWaterReminder(context)!!
        val windowStart = parseTimeOfDay(waterReminderModel.startTime!!)
        val windowEnd = parseTimeOfDay(waterReminderModel.endTime!!)

        val t = Calendar.getInstance()
        t.timeInMillis = windowStart.timeInMillis

        while (windowStart.timeInMillis < windowEnd.timeInMillis
            && t.timeInMillis < windowEnd.timeInMillis
        ){
            times.add(t.timeInMillis)
            t.add(Calendar.MINUTE, getRepeatIntervalMinutes(context))
        }

        return times
    }

    private fun findNextTriggerTime(context: Context): Long {
        val now = Calendar.getInstance()
        // One second is added so a trigger at now or just ahead of it is skipped in favour of the
        // next step. E.g. hourly triggers from 09:00 with now at 10:15 return 11:00.
        now.timeInMillis = System.currentTimeMillis() + 1000
        // Clears any alarm already set through the shared PendingIntent before a new time is
        // chosen.
        alarmManager?.cancel(pendingIntent)
        for (triggerTime in buildTriggerTimes(context)) {
            val nextTriggerTime = Calendar.getInstance()
            if (now.timeInMillis < triggerTime) {
                nextTriggerTime.timeInMillis = triggerTime
                "" + triggerTime + " : " + nextTriggerTime.time.toString()
                return triggerTime
            }
        }
        // With no trigger left today, the window's start time tomorrow is returned.
        val nextStart = parseTimeOfDay(FittrPreferences.getWaterReminder(context)!!.startTime!!)
        nextStart.add(Calendar.DAY_OF_MONTH, 1)
        return nextStart.timeInMillis
    }

    /**
     * Places now against today's start and end times as before, inside or after the window. Both
     * ends are taken on today's date, so the window is read as lying within one day.
     */
    private fun getWindowState(context: Context): Int {
        val now = Calendar.getInstance()
        now.timeInMillis = System.currentTimeMillis()
        now.set(Calendar.SECOND, 0)
        var waterReminderModel = FittrPreferences.getWaterReminder(context)!!
        val windowStart = parseTimeOfDay(waterReminderModel.startTime!!)
        val windowEnd = parseTimeOfDay(waterReminderModel.endTime!!)

        now.timeInMillis.toString()
        now.timeInMillis.toString()

        return when {
            now == windowStart -> stateInWindow
            now.after(windowStart) && now.before(windowEnd) -> stateInWindow
            now.after(windowEnd) -> stateAfterWindow
            // At the start minute both calendars read the same time, but now was created first, so
            // its milliseconds can trail the start's by a little. That case counts as in-window
            // rather than before it.
            now.before(windowStart) -> {
                // Within a second of the window opening counts as in-window
                if (now.timeInMillis >= windowStart.timeInMillis - 1000) {
                    stateInWindow
                } else {
                    stateBeforeWindow
                }
            }
            else -> 0
        }
    }



    /**
     * Builds the Intent that opens the home screen when the user taps the alarm clock indicator.
     */
    private fun createLaunchIntent(context: Context): Intent {
        val intent = Intent(context, HomeActivity::class.java)
        // FLAG_ACTIVITY_CLEAR_TOP brings an existing HomeActivity forward by finishing the
        // activities above it, instead of stacking another copy.
        intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
        return intent
    }

    /**
     * Sets an exact clock-style alarm that shows in the device's status bar / alarm list.
     */
    private fun scheduleAlarm(timestamp: Long, context: Context) {
        // A zero or negative time, such as the 0 fallback from computeNextAlarmTime, schedules
        // nothing.
        if (timestamp > 0) {
            // The manager, intent and PendingIntent are built once per process, so the reason and
            // timestamp extras are attached only on that first call.
            if (alarmManager == null) {
                alarmManager = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager
                alarmIntent = Intent(context.applicationContext, AlarmBroadcastReceiver::class.java)
                alarmIntent?.putExtra("reason", "notification")
                alarmIntent?.putExtra("timestamp", timestamp)

                if (pendingIntent == null)
                    pendingIntent =
                        PendingIntent.getBroadcast(
                            context,
                            0,
                            alarmIntent,
                            PendingIntent.FLAG_CANCEL_CURRENT
                        )

            }

            // Clears the previous alarm so that only one reminder alarm is pending at a time.
            alarmManager?.cancel(pendingIntent)

            timestamp.toString()

            val launchPending = PendingIntent.getActivity(
                context, 0,
                createLaunchIntent(context),
                PendingIntent.FLAG_UPDATE_CURRENT
            )

            // setAlarmClock fires at the exact time and makes the alarm visible to the system.
            // Tapping its indicator opens launchPending, while firing sends the broadcast to
            // AlarmBroadcastReceiver.
            alarmManager?.setAlarmClock(
                AlarmManager.AlarmClockInfo(timestamp, launchPending),
                pendingIntent
            )
        }
    }

    fun cancelAlarm(){
        pendingIntent?.let {
            alarmManager?.cancel(it)
        }
    }

    /**
     * Also cancels an alarm scheduled by an earlier process, found through the system's PendingIntent.
     */
    private fun cancelStoredAlarm(context: Context) {
        cancelAlarm()
        // When this process has never scheduled, FLAG_NO_CREATE returns an existing matching
        // broadcast or null. Matching ignores extras, so an Intent without them still finds the
        // one scheduleAlarm made with request code 0.
        if (pendingIntent == null) {
            val manager = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager
            PendingIntent.getBroadcast(
                context,
                0,
                Intent(context.applicationContext, AlarmBroadcastReceiver::class.java),
                PendingIntent.FLAG_NO_CREATE
            )?.let { manager.cancel(it) }
        }
    }

    /**
     * Maps the stored interval to minutes, e.g. Hr_3 gives 180, while Never, a null state or a
     * null context give 0. A stored reminder is required whenever the context is present.
     */
    fun getRepeatIntervalMinutes(context: Context?): Int {
        if (context == null) return 0
        var waterReminderModel = FittrPreferences.getWaterReminder(context)!!
        return when (waterReminderModel.alarmState) {
            AlarmInterval.Min_30 -> 30
            AlarmInterval.Min_60 -> 60
            AlarmInterval.Hr_2 -> 120
            AlarmInterval.Hr_3 -> 180
            AlarmInterval.Hr_4 -> 240
            else -> {
                0
            }
        }
    }

}
