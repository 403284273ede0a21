/*
 * Marks the messages that DataManager.blockManager returns for a jid as seen, in the background,
 * while a foreground notification shows the progress. start passes the jid in an Intent.
 * onStartCommand shows a notification under a random id, cancels any running task for the same jid
 * and launches a new coroutine. Each task saves a seen receipt for every message, sets its status
 * to "S", asks ChatService to send the receipt when the network is up, and updates the progress
 * bar. ongoingTasks and pendingCount are shared between onStartCommand and the coroutines; the
 * service stops itself when pendingCount returns to zero, and onDestroy cancels every task.
 */
package com.misarel.dashboard

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.app.Service
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.IBinder

import androidx.core.app.NotificationCompat

import com.misarel.MipmapIds
import com.talvotra.MessageSender
import com.talvotra.chat.getSenderJid
import com.talvotra.data.CallLogManager
import com.talvotra.data.DataManager
import com.talvotra.data.OfflineReceiptManager
import com.talvotra.service.ChatService
import com.talvotra.utils.ChatOperationRequestHandler
import com.talvotra.utils.LogMessage
import com.talvotra.utils.NotificationUtils
import com.talvotra.utils.Utils

import dagger.android.AndroidInjection

import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

import me.leolin.shortcutbadger.ShortcutBadger

import java.util.HashMap
import java.util.concurrent.atomic.AtomicInteger

import javax.inject.Inject

import kotlin.random.Random

class MarkReadService : Service() {

    /**
     * With a SupervisorJob, one task that fails does not cancel the tasks for other jids on the
     * same scope.
     */
    private val job = SupervisorJob()
    private val scope = CoroutineScope(Dispatchers.Default + job)
    private var pendingCount = AtomicInteger(0)
    /**
     * Holds at most one job per jid. It is read and written from the main thread and from Default
     * dispatcher threads, so every access locks on the map itself.
     */
    private val ongoingTasks = HashMap<String, Job>()
    lateinit var mNotificationManager: NotificationManager
    /**
     * Replaced by each showNotification call and reused by updateNotification. Both lock on the
     * service so that they do not touch it at the same time.
     */
    lateinit var builder: NotificationCompat.Builder
    @Inject
    lateinit var offlineReceiptDatabaseManager: OfflineReceiptManager


    override fun onCreate() {
        // Injection runs before super.onCreate so that offlineReceiptDatabaseManager is set before
        // any command arrives.
        AndroidInjection.inject(this)
        super.onCreate()
        mNotificationManager =
            getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // Notification channels exist only from API 26. The id "Mark read" must match the channel
        // id passed to NotificationCompat.Builder in showNotification.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val channelId = "Mark read"
            val channelName = "Chat operations"
            val importance = NotificationManager.IMPORTANCE_LOW
            val notificationChannel =
                NotificationChannel(channelId, channelName, importance)
            mNotificationManager.createNotificationChannel(notificationChannel)
        }
    }

    override fun onDestroy() {
        LogMessage.i("MarkReadService", "MarkUnread - Service destroyed")
        scope.cancel(CancellationException("service destroyed"))
        super.onDestroy()
    }

    override fun onBind(intent: Intent): IBinder? = null

    companion object {
        fun start(context: Context, jid: String) {
            val intent = Intent(context, MarkReadService::class.java).apply {
                putExtra("jid", jid)
            }
            // A service started with startForegroundService must call startForeground soon after.
            // onStartCommand does this through showNotification before it starts any work.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                context.startForegroundService(intent)
            } else {
                context.startService(intent)
            }
        }
    }

    override fun onStartCommand(intent: Intent, flags: Int, startId: Int): Int {
        // Throws if the service was started without a "jid" extra. start always adds one.
        val jid = intent.getStringExtra("jid")!!
        LogMessage.i("MarkReadService", "MarkUnread - onStartCommand ->  mark read for jid :$jid")
        // Each request gets its own foreground notification id
        val nid = Random.nextInt(100, Int.MAX_VALUE)
        // Runs before the task launches, so the foreground notification exists before the first
        // progress update for this nid.
        showNotification(nid, jid)
        synchronized(ongoingTasks) {
        if (ongoingTasks.contains(jid)) {
            LogMessage.i(
                "MarkReadService",
                "MarkUnread - onStartCommand ->  cancelling mark read for jid :$jid"
            )
            // The old job is only flagged here. Its loop stops processing messages, but it still
            // runs to the end, where it cancels its own notification and decrements pendingCount.
            ongoingTasks[jid]!!.cancel("task updated")
        }
        // Counts running tasks so the service stops only after the last one ends; ATOMIC start
        // lets a task cancelled before it runs still reach the decrement in updateMessageSeenStatus.
        pendingCount.getAndIncrement()
        val task = scope.launch(start = CoroutineStart.ATOMIC) {
            updateMessageSeenStatus(this, jid, nid)
        }
        ongoingTasks[jid] = task
        }
        // The system does not restart the service with a null intent, which the non-null intent
        // parameter relies on.
        return START_NOT_STICKY
    }

    private fun getDisplayName(toUser: String): String {
        // Falls back to the id part of the jid when there is no roster entry or nickname.
        return DataManager.rosterManager.getRosterByJid(toUser)?.vcard?.nickName
            ?: Utils.getIdFromJid(toUser)
    }

    private fun showNotification(nid: Int, jid: String) {
        LogMessage.d("MarkReadService", "MarkUnread - showNotification: $nid jid : $jid")
        val notificationIntent = Intent(this, DashboardActivity::class.java)
        val pendingIntent =
            PendingIntent.getActivity(this, 0, notificationIntent, 0)
        synchronized(this) {
        builder =
            NotificationCompat.Builder(this, "Mark read")
                .setContentTitle("Mark as read for ${getDisplayName(jid)}")
                .setContentText("In progress")
                .setSmallIcon(MipmapIds.ic_notification_small)
                .setProgress(100, 0, false)
                .setAutoCancel(false)
                .setContentIntent(pendingIntent)
        // Each request moves the foreground state to its own new nid. Earlier notifications stay
        // until their tasks cancel them.
        startForeground(nid, builder.build())
        }
    }

    private fun updateMessageSeenStatus(scope: CoroutineScope, jid: String, nid: Int) {
        LogMessage.i(
            "MarkReadService",
            "MarkUnread - updateMessageSeenStatus jid: $jid is working in thread ${Thread.currentThread().name}"
        )
        val messages = DataManager.blockManager.getDeletedIncomingMessagesForChat(jid)
        val size = messages.size
        if (messages.isNotEmpty()) {
            var readCount = 0
            for (message in messages) {
                // Cancellation is checked once per message. After a cancel, the remaining
                // iterations only log and skip the message.
                if (scope.isActive) {
                    readCount++
                    offlineReceiptDatabaseManager.saveSeenReceipt(message)
                    DataManager.blockManager.updateMessageStatus(message.mid, "S")
                    if(MessageSender.isNetworkAvailable(application)) {
                        val intent = Intent(application, ChatService::class.java)
                        intent.putExtra("messageId", message.mid)
                        intent.putExtra("roster_jid", message.getSenderJid())
                        intent.action = "com.contus.sendseen"
                        ChatOperationRequestHandler.sendChatServiceRequest(application, intent)
                    }
                    // Integer percent of the messages handled so far. For example, with size 3,
                    // the value is 33, then 66, then 100.
                    val percent = (readCount * 100) / size
                    updateNotification(percent, nid, jid)
                    LogMessage.v(
                        "MarkReadService",
                        "MarkUnread - updateMessageSeenStatus - messages remaining : ${size - readCount} percent: $percent in thread ${Thread.currentThread().name}"
                    )
                } else {
                    LogMessage.v(
                        "MarkReadService",
                        "MarkUnread - updateMessageSeenStatus cancelled in thread ${Thread.currentThread().name}"
                    )
                }
            }
            // When the recomputed badge total is zero, notification 123 is cancelled. Otherwise,
            // NotificationUtils builds it again with empty strings.
            if (updateBadgeCount() == 0) {
                mNotificationManager.cancel(123)
            } else {
                NotificationUtils.createNotification(application, "", "", "")
            }
            LogMessage.i(
                "MarkReadService",
                "MarkUnread - updateMessageSeenStatus jid: $jid is completed: ${scope.isActive} in ${Thread.currentThread().name}"
            )
        } else {
            LogMessage.i(
                "MarkReadService",
                "MarkUnread - updateMessageSeenStatus - unseen messages not found for jid: $jid is working in thread ${Thread.currentThread().name}"
            )
        }
        synchronized(ongoingTasks) {
            // Identity check: if a newer request has replaced this jid's job, the cancelled old
            // job must not remove its successor from the map.
            if (ongoingTasks[jid] === scope.coroutineContext[Job]) ongoingTasks.remove(jid)
        }
        mNotificationManager.cancel(nid)
        LogMessage.i("MarkReadService", "MarkUnread - Cancel Notification: $nid jid: $jid")
        // Runs for finished and cancelled tasks alike. The service stops only when no task is
        // counted.
        pendingCount.getAndDecrement()
        if (pendingCount.get() == 0) {
            stopSelf()
        }
    }

    private fun updateNotification(percent: Int, nid: Int, jid: String) {
        LogMessage.v(
            "MarkReadService",
            "MarkUnread - updateNotification: $nid jid: $jid "
        )
        synchronized(this) {
        // Errors are caught and logged so that a failed notification update does not end the
        // message loop.
        try {
            builder.setContentTitle("Mark as read for ${getDisplayName(jid)}")
            // Stops the notification from alerting again on every progress step.
            builder.setOnlyAlertOnce(true)
            builder.setContentInfo("$percent%")
            builder.setProgress(100, percent, false)
            mNotificationManager.notify(nid, builder.build())
        } catch (exception: Exception) {
            LogMessage.e("MarkReadService", "MarkUnread - Error...Notification:" + exception.message)
        }
        }
    }

    private fun updateBadgeCount(): Int {
        // The badge total is missed calls plus these messages. For example, 2 missed calls and 3
        // messages put 5 on the launcher icon, and the same value is returned.
        val messages = DataManager.blockManager.deletedIncomingMessages
        val missedCallCount = CallLogManager.getMissedCallCount()
        val count = missedCallCount + messages.size
        ShortcutBadger.applyCount(application, count)
        LogMessage.d(
            "MarkReadService",
            "MarkUnread - updateBadgeCount() : $count"
        )
        return count
    }

}
