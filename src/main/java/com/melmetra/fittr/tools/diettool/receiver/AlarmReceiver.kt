/*
 * Receives the reminder alarm broadcast, records a non-repeating reminder as done in the stored
 * reminder list, and posts a high-priority notification that opens the diet log screen. The
 * channel is made sure to exist before the notification is built. Then ReminderScheduler is asked
 * to choose and arm the next alarm, so each firing sets up the one after it. The nested
 * AlarmSetter wraps AlarmManager, and scheduleNextReminder arms alarms through setAlarm and clears
 * them through cancelAlarm. Every PendingIntent in this file is built with the scheduler's fixed
 * request code.
 */
package com.melmetra.fittr.tools.diettool.receiver

import android.app.AlarmManager
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.media.RingtoneManager
import androidx.core.app.NotificationCompat
import androidx.core.content.ContextCompat
import com.google.gson.Gson
import com.melmetra.fittr.R
import com.melmetra.fittr.tools.diettool.activity.DietLogActivity
import com.melmetra.fittr.tools.model.ReminderModel
import com.melmetra.fittr.utils.FittrPreferences
import java.util.Locale
import org.json.JSONArray
import org.json.JSONObject

/**
 * This AlarmReceiver class will receive upcoming alarm requests and trigger it. It will show notification for alarm requests.
 */
class AlarmReceiver : BroadcastReceiver() {

    /**
     * The same id is used to create the channel and to build each notification, and on Android 8.0
     * and later a notification only shows when its channel id exists.
     */
    private val channelId = "reminder_channel"

    //Create notification channel
    private fun createNotificationChannel(context: Context) {
        // Channels exist only from API 26, so on older versions the builder's setVibrate, setSound
        // and setPriority carry these settings instead.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            val notificationManager =
                context.getSystemService(NotificationManager::class.java)
            val name = context.getString(R.string.channel_name)
            if (notificationManager != null) {
                // An existing channel is left alone, so its settings stay as they were when it was
                // first created.
                if (notificationManager.getNotificationChannel(channelId) == null) {
                    val notificationChannel = NotificationChannel(
                        channelId,
                        name,
                        NotificationManager.IMPORTANCE_HIGH
                    )
                    notificationChannel.enableVibration(true)
                    notificationChannel.vibrationPattern =
                        longArrayOf(1000, 500, 1000, 500, 1000, 500)
                    notificationChannel.setBypassDnd(true)
                    notificationManager.createNotificationChannel(notificationChannel)
                }
            }
        }
    }

    //Record the day and time at which a non-repeating reminder was done and save the reminders again.
    private fun markReminderDone(
        reminderNAme: String,
        reminderDoneDay: String,
        reminderDoneTime: String,
        context: Context
    ) {
        val gson = Gson()
        var inputString = FittrPreferences.getKeyReminder(context)
        var data: ReminderModel = gson.fromJson(inputString, ReminderModel::class.java)
        val storeJSONArray = JSONArray()

        // Entries are copied field by field in stored order, so the saved list keeps the same
        // count and indexes that the scheduler relies on.
        for (p in 0 until data.size) {
            val jsonObject = JSONObject()
            jsonObject.put("isReminder", data.get(p).isReminder)
            jsonObject.put("isRepeat", data.get(p).isRepeat)
            jsonObject.put("reminderName", data.get(p).reminderName)
            jsonObject.put("reminderTime", data.get(p).reminderTime)
            jsonObject.put("repeat_days", data.get(p).repeat_days)

            // Only non-repeating reminders keep track of the days and time they were done.
            if (data.get(p).isRepeat == false) {
                // The name match is exact and case-sensitive, and every non-repeating entry with
                // that name is updated. Entries that don't match keep their stored
                // reminderDoneTime and reminderDoneDay.
                if (data.get(p).reminderName.contentEquals(reminderNAme)) {
                    jsonObject.put("reminderDoneTime", reminderDoneTime)
                    // A done day is appended to the earlier ones, for example stored "1,3" plus
                    // "5" gives "1,3,5". There is no duplicate check, so a second firing on the
                    // same weekday records that day twice.
                    if (data.get(p).reminderDoneDay != null && !data.get(p).reminderDoneDay.isEmpty()) {
                        jsonObject.put(
                            "reminderDoneDay",
                            data.get(p).reminderDoneDay + "," + reminderDoneDay
                        )
                    } else {
                        jsonObject.put("reminderDoneDay", reminderDoneDay)
                    }
                } else {
                    jsonObject.put("reminderDoneTime", data.get(p).reminderDoneTime)
                    jsonObject.put("reminderDoneDay", data.get(p).reminderDoneDay)
                }
            }

            // Repeating entries reach this put without reminderDoneDay or reminderDoneTime keys,
            // so any values stored for them are not carried into the saved list.
            storeJSONArray!!.put(jsonObject)
        }

        val response = "store json " + storeJSONArray
        // The array is parsed back into ReminderModel and serialised with Gson, so the saved
        // string has the same shape that the readers of getKeyReminder parse.
        data = gson.fromJson(storeJSONArray.toString(), ReminderModel::class.java)
        inputString = gson.toJson(data)
        FittrPreferences.setKeyReminder(context, inputString)
    }

    //Show the reminder notification and schedule the next one.
    override fun onReceive(context: Context?, intent: Intent?) {
        val notificationManager =
            context!!.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

        createNotificationChannel(context)

        val scheduler = ReminderScheduler.instance
        // FLAG_UPDATE_CURRENT with the shared request code reuses any matching activity
        // PendingIntent, so tapping the notification opens DietLogActivity.
        val intentView = AlarmReceiver.AlarmSetter.getDietLogIntent(context)
        val pendingViewIntent = PendingIntent.getActivity(
            context,
            scheduler.getRequestCode(),
            intentView,
            PendingIntent.FLAG_UPDATE_CURRENT
        )

        var reminderName = ""
        var reminderDoneDay: String
        var reminderDoneTime: String
        // Alarms armed by scheduleNextReminder carry all three extras. When the name is missing or
        // empty, the done-marking is skipped and the notification is still posted, with the title
        // " Reminder". The !! on the other two extras assumes they are present whenever a name is.
        if (intent != null && !intent.getStringExtra("reminder_name").isNullOrEmpty()) {
            reminderName = intent.getStringExtra("reminder_name")!!
            // This is the repeat_days index of the weekday the alarm was set for, which is
            // Calendar DAY_OF_WEEK minus one. For example, "1" means Monday.
            reminderDoneDay = intent.getStringExtra("reminder_done_day")!!
            reminderDoneTime = intent.getStringExtra("reminder_done_time")!!

            markReminderDone(reminderName, reminderDoneDay, reminderDoneTime, context)
        }

        // The name is lowercased for the message, so "Breakfast" reads as "Have you had your
        // breakfast?".
        val notificationBuilder = NotificationCompat.Builder(context, channelId)
            .setSmallIcon(R.drawable.ic_notification_status_alpha)
            .setColor(ContextCompat.getColor(context, R.color.app_link_color))
            .setContentTitle("$reminderName Reminder")
            .setStyle(
                NotificationCompat.BigTextStyle()
                    .bigText(
                        "Have you had your " + reminderName.lowercase(Locale.getDefault()) + "? If not, you should. Don’t forget to log ✅ your consumption in the diet tool."
                    )
            )
            .setContentText("Have you had your " + reminderName.lowercase(Locale.getDefault()) + "? If not, you should. Don’t forget to log ✅ your consumption in the diet tool.")
            .setSubText(reminderName)
            .setVibrate(longArrayOf(1000, 500, 1000, 500, 1000, 500))
            .setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION))
            .setContentIntent(pendingViewIntent)
            .setAutoCancel(true)
            .setPriority(NotificationCompat.PRIORITY_HIGH)

        // The notification id is the shared request code, so a new reminder replaces any earlier
        // reminder notification that is still showing.
        notificationManager.notify(scheduler.getRequestCode(), notificationBuilder.build())

        // Schedule the next reminder
        scheduler.scheduleNextReminder(context)
    }


    /**
     * The constructor is private, so instances come only from create, which looks up AlarmManager
     * from the given context.
     */
    class AlarmSetter private constructor(
        private val alarmManager: AlarmManager,
        private val context: Context
    ) {

        //Cancel Alarm request
        fun cancelAlarm(context: Context) {
            // The intent matches the one scheduleNextReminder arms: same receiver class and same
            // request code. PendingIntent matching ignores extras, so this cancels the armed
            // reminder whatever reminder it carries.
            val intent = Intent(context, AlarmReceiver::class.java)
            val scheduler = ReminderScheduler.instance
            val pendingIntent =
                PendingIntent.getBroadcast(
                    context,
                    scheduler.getRequestCode(),
                    intent,
                    PendingIntent.FLAG_UPDATE_CURRENT
                )
            val alarmManager = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager
            alarmManager.cancel(pendingIntent)
        }

        fun setAlarm(alarmTime: Long, pendingIntent: PendingIntent?) {
            val scheduler = ReminderScheduler.instance
            val pendingIntentSetClock =
                PendingIntent.getActivity(
                    context,
                    scheduler.getRequestCode(),
                    getDietLogIntent(context),
                    PendingIntent.FLAG_UPDATE_CURRENT
                )
            val response = "Alarm Time " + alarmTime
            // setAlarmClock fires at the exact wall-clock time even in Doze. The AlarmClockInfo
            // intent is what the system opens from its alarm display, while pendingIntent is the
            // broadcast sent at alarmTime.
            alarmManager.setAlarmClock(
                AlarmManager.AlarmClockInfo(alarmTime, pendingIntentSetClock),
                pendingIntent
            )
        }

        companion object AlarmSetterFactory {

            fun create(context: Context): AlarmSetter {
                val alarmManager = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager
                return AlarmSetter(alarmManager, context)
            }

            fun getDietLogIntent(context: Context?): Intent {
                val intent = Intent(context, DietLogActivity::class.java)
                // CLEAR_TOP clears any activities above an existing DietLogActivity in the task
                // instead of stacking another copy on top.
                intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
                return intent
            }
        }
    }
}
