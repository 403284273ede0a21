/*
 * Finds the soonest upcoming reminder in the list stored in preferences and arms one exact alarm
 * for it, or cancels the alarm when no reminder is due. scheduleNextReminder turns each enabled
 * reminder into one candidate time per repeat day and moves times already past into next week. For
 * non-repeating reminders whose time has passed, it decides whether to switch them off through
 * disableReminderAt. Each candidate time is paired with an extras map from reminderExtras. After
 * sorting, the extras of the earliest time go into the broadcast that AlarmReceiver reads.
 */
package com.melmetra.fittr.tools.diettool.receiver

import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import com.google.gson.Gson
import com.melmetra.fittr.tools.model.ReminderModel
import com.melmetra.fittr.tools.model.ReminderModelItem
import com.melmetra.fittr.utils.FittrPreferences
import java.util.Calendar
import org.json.JSONArray
import org.json.JSONObject

/**
 * This ReminderScheduler class will schedule the upcoming reminder with the alarm manager.
 */
class ReminderScheduler private constructor() {

    companion object {
        @JvmStatic
        val instance: ReminderScheduler = ReminderScheduler()

        // Request code shared by the reminder PendingIntents
        private const val requestCode = 9999
    }

    /**
     * Both this class and AlarmReceiver build their PendingIntents from this code. If it changed,
     * an alarm already armed under the old code could no longer be matched by cancelAlarm.
     */
    fun getRequestCode(): Int {
        return Companion.requestCode
    }

    // Check if the repeat days match the reminder done days. Repeat days : 1,2,3,5 and Reminder Done Day : 1,2,3,5
    private fun hasMatchingRepeatDays(model: ReminderModelItem): Boolean {

        // Both lists are sorted as strings and compared element by element, so the order of done
        // days doesn't matter but duplicates do. For example, done days "1,1,2,3,5" do not match
        // repeat days "1,2,3,5".
        val repeatDays =
            model.repeat_days.split(",").toTypedArray().sortedArray() // {1, 2, 3, 5}
        val reminderDoneDay =
            model.reminderDoneDay.split(",").toTypedArray().sortedArray() //{1, 2, 3, 5}

        for (i in repeatDays.indices) {
            val response = "repeatDays " + repeatDays[i]
        }
        for (i in reminderDoneDay.indices) {
            val response = "reminderDoneDay " + reminderDoneDay[i]
        }

        val isEqual = repeatDays.contentEquals(reminderDoneDay)

        val response = "isEqual " + isEqual

        return isEqual
    }

    // The extras an alarm at this time carries for the reminder.
    private fun reminderExtras(reminder: ReminderModelItem, dayOfWeek: Int, timeInMillis: Long): HashMap<String, String> {
        val hashMap = HashMap<String, String>()
        hashMap["timestamp"] = timeInMillis.toString()
        hashMap["reminder_name"] = reminder.reminderName!!
        hashMap["reminder_done_day"] = (dayOfWeek - 1).toString()
        hashMap["reminder_done_time"] = reminder.reminderTime!!
        hashMap["isReminder"] = reminder.isReminder.toString()
        return hashMap
    }

    // Turn off the reminder at the given index and save the reminders to the preferences.
    private fun disableReminderAt(model: ReminderModel, context: Context, removeIndex: Int) {
        // Every entry is rewritten. reminderDoneDay and reminderDoneTime are both kept.
        val stored = Gson().fromJson(FittrPreferences.getKeyReminder(context), ReminderModel::class.java)
        val storeJSONArray = JSONArray()
        for (i in 0 until model.size) {
            val jsonObject = JSONObject()
            // Only the target entry's isReminder changes. Other entries take isReminder from the
            // freshly read stored list at the same index, and their remaining fields come from
            // model.
            if (i == removeIndex) {
                jsonObject.put("isReminder", false)
            } else {
                // model still holds the flags from before this pass, so rereading the stored flags
                // lets several disables in one scheduling pass add up instead of undoing each
                // other.
                jsonObject.put("isReminder", stored.get(i).isReminder)
            }
            jsonObject.put("isRepeat", model.get(i).isRepeat)
            jsonObject.put("reminderName", model.get(i).reminderName)
            jsonObject.put("reminderTime", model.get(i).reminderTime)
            jsonObject.put("repeat_days", model.get(i).repeat_days)
            jsonObject.put("reminderDoneDay", model.get(i).reminderDoneDay)
            jsonObject.put("reminderDoneTime", model.get(i).reminderDoneTime)
            storeJSONArray!!.put(jsonObject)
        }

        val response = "reminder json " + storeJSONArray

        val gson = Gson()
        val data = gson.fromJson(storeJSONArray.toString(), ReminderModel::class.java)
        val inputString = gson.toJson(data)
        FittrPreferences.setKeyReminder(context, inputString)
    }

    // Find the next reminder time and day. Scheduler to the next reminder.
    fun scheduleNextReminder(context: Context) {
        // With no stored reminders, nothing is armed or cancelled, so any alarm armed earlier
        // stays in place.
        if (!FittrPreferences.getKeyReminder(context).isNullOrEmpty()) {
            val gson = Gson()
            val data: ReminderModel =
                gson.fromJson(FittrPreferences.getKeyReminder(context), ReminderModel::class.java)

            val timesList = mutableListOf<Long>()
            val timesListHash = mutableListOf<HashMap<String, String>>()

            val currentCalenderDay = Calendar.getInstance()
            val currentDayOfWeek = currentCalenderDay.get(Calendar.DAY_OF_WEEK)

            for (m in 0 until data.size) {
                // A reminder takes part only when it is enabled and has both repeat days and a
                // time.
                if (data.get(m).isReminder == true && data.get(m).repeat_days.length > 0 && data.get(
                        m
                    ).reminderTime.length > 0
                ) {
                    val totalRepeat = data.get(m).repeat_days.split(",").size
                    for (k in 0 until totalRepeat) {
                        // repeat_days holds weekday indexes starting at 0. Adding 1 gives Calendar
                        // DAY_OF_WEEK, so "0" becomes 1 (Sunday) and "6" becomes 7 (Saturday).
                        val dayOfWeek = data.get(m).repeat_days.split(",").get(k).toInt() + 1

                        val response =
                            "reminder dayOfWeek " + dayOfWeek + " and total reminder day = " + data.get(
                                m
                            ).repeat_days.split(",").size

                        val calendar1: Calendar = Calendar.getInstance()

                        var isNextWeekReminder = false
                        var isValidForReminder = false

                        // reminderTime is parsed as "h:mm AM/PM", so "7:30 PM" gives hour 7,
                        // minute 30 and marker "PM". A time with no marker after the space makes
                        // get(1) throw.
                        val hourOfWeek = data.get(m).reminderTime.split(":").get(0).toInt()
                        val minuteOfWeek =
                            data.get(m).reminderTime.split(":").get(1).split(" ").get(0).toInt()
                        val am =
                            data.get(m).reminderTime.split(":").get(1).split(" ").get(1)

                        // Setting DAY_OF_WEEK stays within the current Sunday-to-Saturday week, so the
                        // date can fall before today. The checks below push past times forward by 7 days.
                        calendar1.firstDayOfWeek = Calendar.SUNDAY
                        calendar1[Calendar.DAY_OF_WEEK] = dayOfWeek
                        // Taking hour % 12 maps 12 to 0, so "12:15 AM" becomes 00:15 and "12:15
                        // PM" becomes 12:15 once PM is set.
                        calendar1[Calendar.HOUR] = hourOfWeek % 12
                        calendar1[Calendar.MINUTE] = minuteOfWeek
                        calendar1[Calendar.SECOND] = 0

                        // Any marker other than exactly "PM" counts as AM, so "pm" in lowercase
                        // gives a morning time.
                        if (am.contentEquals("PM"))
                            calendar1[Calendar.AM_PM] = Calendar.PM
                        else
                            calendar1[Calendar.AM_PM] = Calendar.AM


                        // A reminder whose time has already passed this week moves to next week.
                        if (currentDayOfWeek == dayOfWeek) {
                            // Both hours are compared on the 24-hour clock, e.g. 19 against 13 for 1 PM.
                            var currentHourDate = Calendar.getInstance().get(Calendar.HOUR_OF_DAY)
                            val currentMinuteDate = Calendar.getInstance().get(Calendar.MINUTE)

                            if (currentHourDate > calendar1.get(Calendar.HOUR_OF_DAY)) {
                                isNextWeekReminder = true
                                calendar1.add(Calendar.DAY_OF_WEEK, 7)
                            } else if (currentHourDate == calendar1.get(Calendar.HOUR_OF_DAY)) {
                                // Example: it is Wednesday at 14:10 and the reminder is Wednesday
                                // at 2:10 PM. The hours match and 10 >= 10, so it moves to next
                                // week, and a reminder set for the current minute is never
                                // scheduled for now.
                                if (currentMinuteDate >= minuteOfWeek) {
                                    isNextWeekReminder = true
                                    calendar1.add(Calendar.DAY_OF_WEEK, 7)
                                }
                            }
                        } else if (currentDayOfWeek > dayOfWeek) {
                            isNextWeekReminder = true
                            calendar1.add(Calendar.DAY_OF_WEEK, 7)
                        }

                        val response2 = "isNextWeekReminder " + isNextWeekReminder
                        // Repeating reminders always qualify, while a non-repeating one qualifies
                        // only when its time is still ahead this week.
                        if ((isNextWeekReminder && data.get(m).isRepeat) || !isNextWeekReminder) {
                            isValidForReminder = true
                        }
                        val response3 = "isValidForReminder " + isValidForReminder
                        if (isValidForReminder) {
                            timesList.add(calendar1.timeInMillis)
                            // Add the HashMap object to the ArrayList object
                            timesListHash.add(reminderExtras(data.get(m), dayOfWeek, calendar1.timeInMillis))
                        } else if (isNextWeekReminder) {
                            val doneDayResponse =
                                "reminder_done_day " + data.get(m).reminderDoneDay + " and " + data.get(m).repeat_days
                            val doneTimeResponse =
                                "reminder_done_time " + data.get(m).reminderDoneTime + " and " + data.get(m).reminderTime

                            // A passed non-repeating reminder is turned off in two cases. It has
                            // one repeat day and any recorded done time, or its done time equals
                            // its time and its done days match its repeat days. Otherwise it is
                            // still scheduled for next week. For example, repeat days "0,3" with
                            // done day "0" stays on.
                            var timesDisable = false
                            if (!data.get(m).isRepeat && data.get(m).repeat_days.split(",").size == 1 && data.get(
                                    m
                                ).reminderDoneTime != null && !data.get(m).reminderDoneTime.isEmpty()
                            ) {
                                disableReminderAt(data, context, m)
                                timesDisable = true
                            } else if (data.get(m).reminderDoneTime != null && !data.get(m).reminderDoneTime.isEmpty() && data.get(
                                    m
                                ).reminderTime.contentEquals(data.get(m).reminderDoneTime)
                            ) {
                                if (hasMatchingRepeatDays(data.get(m))) {
                                    timesDisable = true
                                    disableReminderAt(data, context, m)
                                }
                            }

                            // The break ends only this reminder's repeat-day loop. Candidates
                            // already added from its earlier days stay in timesList.
                            if (timesDisable)
                                break
                            // This time enters both timesList and timesListHash, so the alarm
                            // carries its extras when it is the earliest.
                            timesList.add(calendar1.timeInMillis)
                            timesListHash.add(reminderExtras(data.get(m), dayOfWeek, calendar1.timeInMillis))
                        }
                    }
                }
            }
            // Only timesList is sorted, so the extras of the earliest time are found below by
            // matching the timestamp.
            timesList.sort()

            if (timesList.size > 0) {

                val targetTimestamp = timesList.get(0).toString()
                var reminderName = ""
                var reminderDoneDay = ""
                var reminderDoneTime = ""

                for (p in 0 until timesListHash.size) {
                    val hashMap = timesListHash.get(p)

                    val timestamp = hashMap["timestamp"]

                    // Timestamps are compared as strings. When two reminders share the earliest
                    // time, the first one added, in stored order, supplies the extras.
                    if (timestamp!!.contentEquals(targetTimestamp)) {
                        reminderName = hashMap["reminder_name"]!!
                        reminderDoneDay = hashMap["reminder_done_day"]!!
                        reminderDoneTime = hashMap["reminder_done_time"]!!

                        break
                    }
                }
                val intent = Intent(context, AlarmReceiver::class.java)
                // These extra names are the ones AlarmReceiver.onReceive reads to mark the
                // reminder done and to title the notification.
                intent.putExtra("reminder_name", reminderName)
                intent.putExtra("reminder_done_day", reminderDoneDay)
                intent.putExtra("reminder_done_time", reminderDoneTime)
                // The broadcast intent and request code are the same for every reminder, so
                // FLAG_UPDATE_CURRENT replaces the old extras and setAlarm replaces any previously
                // armed reminder alarm.
                val pendingIntent =
                    PendingIntent.getBroadcast(
                        context,
                        requestCode,
                        intent,
                        PendingIntent.FLAG_UPDATE_CURRENT
                    )

                AlarmReceiver.AlarmSetter.create(context)
                    .setAlarm(timesList.get(0), pendingIntent)

            } else {
                // With no candidate left, for example when every reminder is disabled, the armed
                // alarm is cancelled.
                val alarmSetter =
                    AlarmReceiver.AlarmSetter.create(context)
                alarmSetter.cancelAlarm(context)
            }
        }
    }
}
