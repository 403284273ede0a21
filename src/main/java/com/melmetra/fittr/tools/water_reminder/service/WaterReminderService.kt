/*
 * Each start of the service shows one "time to drink water" notification and then stops the
 * service. onStartCommand cancels the previous reminder under the fixed id and creates the channel
 * on API 26 and above. It then calls buildNotification, which posts the notification and also
 * returns it for startForeground. Tapping the notification opens the water reminder screen with
 * the home screen beneath it. The channel created here and the builder both use
 * FittrUploadService.postUploadChannel as the channel id, so the two must keep the same constant.
 */
package com.melmetra.fittr.tools.water_reminder.service

import android.annotation.TargetApi
import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.app.Service
import android.content.Context
import android.content.Intent
import android.media.AudioAttributes
import android.media.RingtoneManager
import android.os.Build
import android.os.IBinder
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import com.melmetra.fittr.R
import com.melmetra.fittr.home.activity.HomeActivity
import com.melmetra.fittr.tools.water_reminder.activity.WaterReminderActivity
import com.melmetra.fittr.utils.FittrUploadService
import com.melmetra.fittr.utils.ResourceUtils

class WaterReminderService : Service() {

    /**
     * This value is the notification id, the foreground id and the PendingIntent request code, so
     * each new reminder replaces the last one instead of adding another.
     */
    private var notificationId = 100

    override fun onBind(intent: Intent?): IBinder? {
        TODO("not implemented")
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        stopForeground(false)
        val notificationManager = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // Cancel Previous Notification.
        notificationManager.cancel(notificationId)

        // A notification posted on API 26+ is shown only if its channel exists. Creating the
        // channel again with the same id keeps any settings the user has changed.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            createNotificationChannel()
        }
        val notification = buildNotification()
        // buildNotification has already posted this notification under notificationId. The
        // foreground id here is the same notificationId, and it is then detached so it stays
        // after stopSelf (stopForeground(false) would keep it tied to the service, which cancels
        // it on destroy). Only a start by startForegroundService (API 26+) needs the foreground.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            startForeground(notificationId, notification)
            stopForeground(STOP_FOREGROUND_DETACH)
        }
        // All work happens within this call, so the service stops right away. START_NOT_STICKY
        // means the system does not restart it after a kill, so a reminder appears only when
        // something starts the service.
        stopSelf()
        return START_NOT_STICKY
    }

    @TargetApi(Build.VERSION_CODES.O)
    private fun createNotificationChannel() {
        val notificationManager =
            getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        val channelName = FittrUploadService.postUploadChannel
        val description = ResourceUtils.getString(R.string.notification_for_post_upload_status)
        val importance = NotificationManager.IMPORTANCE_HIGH
        // The id and the visible name are the same string.
        val notificationChannel = NotificationChannel(channelName, channelName, importance)
        notificationChannel.description = description
        notificationChannel.enableLights(true)
        notificationChannel.lockscreenVisibility = Notification.VISIBILITY_PUBLIC
        notificationChannel.enableLights(true)
        notificationChannel.enableVibration(true)
        val audioAttributes = AudioAttributes.Builder()
                .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                .setUsage(AudioAttributes.USAGE_NOTIFICATION)
                .build()
        notificationChannel.setSound(
            RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION),
            audioAttributes
        )
        notificationManager.createNotificationChannel(notificationChannel)
    }

    fun buildNotification(): Notification {
        val notificationManager = NotificationManagerCompat.from(this)
        val builder = NotificationCompat.Builder(this, FittrUploadService.postUploadChannel)
        builder.setContentTitle(ResourceUtils.getString(R.string.water_reminder))
        builder.setContentText(ResourceUtils.getString(R.string.time_to_drink_water))
        builder.setSmallIcon(R.drawable.ic_notification_status_alpha)
        builder.color = ContextCompat.getColor(applicationContext, R.color.app_link_color)
        builder.setOngoing(false)
        // Below API 26, this priority and the builder's sound and vibration decide how the
        // notification alerts. From API 26 on, the channel's importance and settings decide it.
        builder.priority = NotificationCompat.PRIORITY_HIGH
        builder.setDefaults(Notification.DEFAULT_SOUND)
        // The values alternate between a pause and a vibration, starting with a pause: wait 1000
        // ms, vibrate 500 ms, three times over, for 4.5 s in total.
        builder.setVibrate(longArrayOf(1000, 500, 1000, 500, 1000, 500))
        builder.setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION))
        builder.setGroup(FittrUploadService.uploadNotificationGroupId)
        builder.setAutoCancel(true)
        // startForeground re-posts it under the same id; that update must not sound again.
        builder.setOnlyAlertOnce(true)
        addPendingIntent(builder)
        val notification = builder.build()

        // The notification is posted here, before the caller passes it to startForeground.
        notificationManager.notify(notificationId, notification)

        return notification
    }

    /**
     * Adds Pending Intent to Notification.
     */
    private fun addPendingIntent(builder: NotificationCompat.Builder) {
        // Set up an intent so that tapping the notifications returns to this app:
        val hIntent = Intent(this, HomeActivity::class.java)
        val wIntent = Intent(this, WaterReminderActivity::class.java)
        // getActivities opens the last intent and places the earlier ones beneath it in the back
        // stack. Back from the water reminder screen therefore leads to HomeActivity.
        val parentIntent: Array<Intent?> = arrayOf(hIntent, wIntent)
        // The array holds these same Intent objects, so flags added after the array is built still
        // take effect. The first intent needs NEW_TASK because it is started from outside an
        // activity.
        hIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)

        // With the fixed request code and FLAG_UPDATE_CURRENT, each reminder reuses and updates
        // the same PendingIntent.
        val pi = PendingIntent.getActivities(this, notificationId, parentIntent, PendingIntent.FLAG_UPDATE_CURRENT)
        builder.setContentIntent(pi)
    }
}
