/*
 * Runs the call flow inside a started and bound Android service: intents reaching onStartCommand
 * are queued on a HandlerThread and handled one at a time by handleIntent, chosen by their
 * "extra_action" extra. Received call signalling (MEETING_MESSAGE_RECEIVED) is handed to a
 * coroutine on Dispatchers.Default, where handleMediaCallMessages checks incoming CALLING payloads
 * with the server and routes the other statuses to their handlers; an accepted incoming call
 * re-enters the queue as a MAKE_CALL intent. Call state is shared through CallStateManager and the
 * fields below, and one notification ID, 12345678, carries both the incoming and the ongoing call
 * notification. The end paths lead into disconnectCall, which releases audio, cancels the ring
 * timeout and notification, and stops the service at most once per MAKE_CALL. The companion
 * helpers build the intents that start each action.
 */
package com.misarel.call

import android.app.ActivityManager
import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.app.Service
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.res.Configuration
import android.os.Binder
import android.os.Build
import android.os.Handler
import android.os.HandlerThread
import android.os.IBinder
import android.os.Looper
import android.os.Message
import android.widget.Toast

import androidx.core.app.NotificationCompat
import androidx.core.content.ContextCompat
import androidx.localbroadcastmanager.content.LocalBroadcastManager

import com.misarel.R
import com.misarel.activities.AudioCallActivity
import com.misarel.call.conference.ConferenceCallManager
import com.misarel.call.conference.CustomConferenceActivity
import com.misarel.utils.CallLogUtils
import com.misarel.utils.CallStateManager
import com.talvotra.AppLifecycleListener
import com.talvotra.MisaRelApplication
import com.talvotra.api.ApiCalls
import com.talvotra.data.DataManager
import com.talvotra.network.model.ValidateCallRequest
import com.talvotra.utils.ChatUtils
import com.talvotra.utils.Constants
import com.talvotra.utils.LogMessage
import com.talvotra.utils.SharedPreferenceManager
import com.talvotra.utils.Utils

import dagger.android.AndroidInjection

import java.util.concurrent.CancellationException
import java.util.concurrent.atomic.AtomicBoolean

import javax.inject.Inject

import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

import org.jitsi.meet.sdk.JitsiMeetOngoingConferenceService

/**
 * Foreground Service to handle jitsi conference calls.
 */
class WebRtcCallService : Service() {
    /**
     * Set to true by the call state receiver when a broadcast carries callState 1; never set back
     * to false here.
     */
    private var phoneRinging = false
    private var pinStartTime: Long = 0
    /**
     * Shown as "Call duration: ..." in both notification builders while CallStateManager reports
     * the call as connected.
     */
    private var callDuration: String? = null
    private var isCallStarted = false
    private var notificationManager: NotificationManager? = null
    /**
     * Posts to the HandlerThread started in onCreate, so handleIntent runs serially off the main
     * thread. onDestroy clears its queue and quits its looper.
     */
    private var workerHandler: Handler? = null
    private var callType: String? = null
    private var callDirection: String? = null
    private var callerId: String? = null
    /**
     * Created by registerCallStateReceiver and registered with LocalBroadcastManager. It is
     * unregistered both in disconnectCall and in onDestroy.
     */
    private var callStateReceiver: BroadcastReceiver? = null
    /**
     * Bound to the thread that runs onCreate, which for a Service is the main thread. Only the 20
     * second ring timeout runnable is posted to it.
     */
    private var mainHandler: Handler? = null
    /**
     * Registered on applicationContext, so onDestroy must unregister it from applicationContext as
     * well, not from the service context.
     */
    private var screenReceiver: BroadcastReceiver? = null
    /**
     * Set by MAKE_CALL from the "roomId" extra and also by handleMediaCallingMessage before the
     * MAKE_CALL intent is queued. The duplicate CALLING check compares incoming room ids against
     * it.
     */
    private var roomId: String? = null
    private var callTime: String? = null
    private var callMode: String? = null
    private var callStatus: String? = null
    /**
     * JIDs of the call participants from the "call_users" extra. The ring timeout, the incoming
     * call log and the one-to-many display names dereference it with !!, so MAKE_CALL intents for
     * incoming calls are expected to carry it.
     */
    private var callUsers: ArrayList<String>? = null
    private var callUsersNames: ArrayList<String>? = null
    private var nickName: String? = null
    /**
     * Filled by AndroidInjection.inject in onCreate. handleMediaCallMessages uses it for the
     * validateCall request, so injection must happen before any intent is handled.
     */
    @Inject
    lateinit var apiCalls: ApiCalls

    /**
     * A SupervisorJob means one failing message coroutine does not cancel the scope or its other
     * coroutines. onDestroy cancels the whole job.
     */
    private val serviceJob = SupervisorJob()
    /**
     * Coroutines launched here run on the Default dispatcher, in parallel with the worker thread,
     * so the code they run can race with handleIntent over the shared fields.
     */
    private val serviceScope = CoroutineScope(Dispatchers.Default + serviceJob)
    /**
     * Catches exceptions thrown by handleMediaCallMessages, such as a failed validateCall or a
     * NumberFormatException from a bad call time, and only logs them, so the payload is dropped
     * without further handling.
     */
    private val exceptionHandler = CoroutineExceptionHandler { _, exception ->
        LogMessage.e(exception)
    }

    /**
     * Service handler running on the worker thread.
     */
    private inner class ServiceHandler constructor(looper: Looper) : Handler(looper) {

        /**
         * Handle the given [Intent].
         */
        override fun handleMessage(msg: Message) {
            // onStartCommand always stores the start Intent in msg.obj, so this cast holds for
            // every message the service posts itself.
            handleIntent(msg.obj as Intent)
        }
    }

    /**
     * Ends an unanswered incoming call after the ring timeout and posts a missed call notification.
     */
    private val incomingConferenceCallRunnable: Runnable = object : Runnable {
        // Runs on the main thread 20000 ms after startCallScreen posted it, unless disconnectCall
        // or onDestroy removed it first; by then the incoming call has rung unanswered.
        override fun run() {
            val callAudioManager = CallAudioManager.getInstance(this@WebRtcCallService)
            callAudioManager.stopRingTone()
            // Sends BUSY for the room using the mode, type and room id saved by MAKE_CALL.
            // sendBusyStatus unwraps all three with !!.
            sendBusyStatus(this@WebRtcCallService, callMode, callType, roomId)
            // Falls back to the user's own JID when no caller id is stored.
            // createMissedCallNotification returns early for that JID, so the fallback posts no
            // notification and writes no missed call log.
            val userJid = callerId ?: SharedPreferenceManager.instance.userJidFromPreference
            LogMessage.i(TAG,"createMissedCallNotification : incomingConferenceCallRunnable"+userJid+"::"+ ConferenceCallManager.joinJids(callUsers!!)+"::"+callMode+"::"+callType+"::"+roomId)
            // Posts the missed call notification and the missed call log entry for the caller,
            // with all participant JIDs joined into one string.
            createMissedCallNotification(userJid!!, ConferenceCallManager.joinJids(callUsers!!), callMode, callType, roomId)
            // The call channel was set to callerId by MAKE_CALL for incoming calls, so this
            // disconnects using the caller's id.
            disconnectCall(callType, CallStateManager.getCallChannel())
            // Resets the shared call state after disconnectCall has only been queued, because
            // disconnectCall runs later on CallTaskExecutor.
            CallStateManager.resetCallState()
        }
    }

    /**
     * Local binder for this service.
     */
    inner class LocalBinder : Binder() {
        /**
         * Gives bound clients in the same process direct access to this instance; it only works
         * for local binding, not across processes.
         */
        fun getService(): WebRtcCallService {
            return this@WebRtcCallService
        }
    }

    // The binder instance.
    private val binder: IBinder = LocalBinder()

    /**
     * Returns the local binder and leaves the foreground state.
     */
    override fun onBind(intent: Intent): IBinder? {
        LogMessage.i(TAG, "in onBind()")
        // A bound client, such as an open call screen, takes over showing the call, so the service
        // leaves the foreground and removes its notification.
        stopForeground(true)
        return binder
    }

    /**
     * Called by the system when the device configuration changes.
     *
     * @param newConfig The new device configuration.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        // Only forwards to the base class; the service keeps no configuration-dependent state.
        super.onConfigurationChanged(newConfig)
    }

    override fun onCreate() {
        // Must run first so that apiCalls is set before any intent reaches handleIntent.
        AndroidInjection.inject(this)

        // Start up the thread running the service.
        val thread = HandlerThread(TAG)
        // The looper of this thread backs workerHandler; onDestroy quits it with quitSafely.
        thread.start()
        workerHandler = ServiceHandler(thread.looper)
        notificationManager =
            getSystemService(NOTIFICATION_SERVICE) as NotificationManager
        // Channels exist only from Android O. Both notification builders use the channel id
        // "calling", so it must be created before startForeground or notify is called.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val name = getString(R.string.app_name)
            val importance = NotificationManager.IMPORTANCE_HIGH
            val callnotificationChannel =
                NotificationChannel("calling", name, importance)
            // IMPORTANCE_HIGH lets the incoming call notification appear as a heads-up and use its
            // full-screen intent.
            notificationManager!!.createNotificationChannel(callnotificationChannel)
        }

        //Registering the screen state and volume change
        val filter = IntentFilter()
        filter.addAction("android.media.VOLUME_CHANGED_ACTION")
        filter.addAction(Intent.ACTION_SCREEN_OFF)
        // Pressing a volume key or turning the screen off silences the incoming ring tone without
        // rejecting the call.
        screenReceiver = object : BroadcastReceiver() {

            /**
             * Stops the ring tone when the volume changes or the screen goes off.
             *
             * @param context the receiver's context
             * @param intent  the Intent
             */
            override fun onReceive(context: Context, intent: Intent) {
                // Both actions are already in the filter; the check guards against a null action
                // and against any other broadcast reaching the receiver.
                if (intent.action != null && (intent.action == "android.media.VOLUME_CHANGED_ACTION" || intent.action == Intent.ACTION_SCREEN_OFF)) {
                    CallAudioManager.getInstance(context).stopRingTone()
                }
            }
        }
        // The volume action is not a public constant of the platform, so the literal action string
        // is used.
        applicationContext.registerReceiver(screenReceiver, filter)

        // ask Android to create a Handler on this thread
        mainHandler = Handler()
        // Starts listening for the phone call state broadcast, then starts the audio manager and
        // forwards every audio device change to the call screen as AUDIO_DEVICE_CHANGED.
        registerCallStateReceiver()
        CallAudioManager.getInstance(this).start()
        // The listener ignores the device arguments; clients re-read the audio device state after
        // receiving the event.
        CallAudioManager.getInstance(this).setListener { device, availableDevice ->
            sendCallEvent(
                "AUDIO_DEVICE_CHANGED"
            )
        }
    }

    override fun onDestroy() {
        LogMessage.i(TAG, "onDestroy called")
        // Removes queued intents first so none are handled after shutdown starts; quitSafely still
        // lets a message already being handled finish.
        workerHandler!!.removeCallbacksAndMessages(null)
        workerHandler!!.looper.quitSafely()
        // Without this, a pending ring timeout would still fire on the main thread after the
        // service is destroyed.
        mainHandler!!.removeCallbacks(incomingConferenceCallRunnable)
        unregisterCallStateReceiver()
        // Cancels running message coroutines, including any suspended in validateCall().await(),
        // with a CancellationException.
        serviceScope.cancel(CancellationException("service destroyed"))
        // Unregisters from the same context it was registered on in onCreate.
        applicationContext.unregisterReceiver(screenReceiver)
    }

    /**
     * Called when a new client binds again; leaves the foreground state and removes the call notification.
     */
    override fun onRebind(intent: Intent) {
        LogMessage.i(TAG, "in onRebind()")
        // A returning client takes over the call UI, so the foreground state and notification
        // 12345678 are dropped just as in onBind.
        stopForeground(true)
        notificationManager!!.cancel(12345678)
        // A timeout status stored while no client was bound is re-broadcast so that the newly
        // bound screen learns the outgoing call timed out.
        if (CallStateManager.getCallStatus().equals("Outgoing call timeout")) {
            sendCallStatus("Outgoing call timeout")
        }
        super.onRebind(intent)
    }

    /**
     * Hands the intent over to the worker thread.
     *
     * @see Service.onStartCommand
     */
    override fun onStartCommand(intent: Intent, flags: Int, startId: Int): Int {
        // Every caller of this service supplies an intent, and START_NOT_STICKY means the system
        // will not restart it with a null one.
        LogMessage.i(TAG, "Service started#onStartCommand :" + intent.getStringExtra("extra_action"))
        // The intent is not handled here but queued to the worker thread, so onStartCommand
        // returns at once and intents are handled in arrival order.
        val msg = workerHandler!!.obtainMessage()
        msg.arg1 = startId
        msg.obj = intent
        workerHandler!!.sendMessage(msg)
        // If the process is killed, the service is not recreated; a call in progress at that time
        // is not resumed by this service.
        return START_NOT_STICKY
    }

    /**
     * Called when the last client of this service calls unbind().
     * Moves the service to the foreground while a call is in progress.
     *
     * @param intent The Intent that was used to bind to this service
     * @return true so that [onRebind] is called when new clients bind to it.
     */
    override fun onUnbind(intent: Intent): Boolean {
        LogMessage.i(TAG, "Last client unbound from service")
        // Meeting state is not part of this check; only an audio, video or conference call keeps
        // the service in the foreground.
        val notificationNeeded = isCallInProgress()
        if (notificationNeeded) {
            // Once the last client unbinds, the notification keeps the call visible and keeps the
            // service in the foreground while the call goes on.
            startForeground(
                12345678,
                if ("incoming_call" == callDirection && !CallStateManager.isCallConnected())
                buildIncomingCallNotification(
                    callType,
                    "incoming_call",
                    callerId
                )
                else buildOngoingCallNotification(callType, callerId)
            )
        } else {
            LogMessage.i(TAG, "is notification needed $notificationNeeded")
        }
        // Returning true makes the system call onRebind, rather than onBind, when a client binds
        // again.
        return true
    }

    /**
     * StringBuilder to generate the notification tile
     */
    private var notificationTitleBuilder = StringBuilder()

    /**
     * Create the incoming call notification.
     *
     *
     * It is visible in the notifications drawer.
     *
     * @return notification object
     */
    private fun buildIncomingCallNotification(callType: String?, callDirection: String?, userId: String?): Notification {
        // This intent opens AudioCallActivity with the saved call fields when the notification is
        // tapped or shown full screen.
        val i = Intent()
        // The builder is a shared field, so it is cleared before each title is built; the result
        // is copied out with toString().
        notificationTitleBuilder.setLength(0)
        val title: String
        // For a one-to-many call the conference string is placed between the call type and the
        // call string; for example, type "video" gives incoming + "video" + conference + call.
        title = if(callMode == "onetomany"){
            notificationTitleBuilder.append(getString(R.string.incoming))
                .append(callType)
                .append(getString(R.string.conference))
                .append(getString(R.string.call)).toString()
        } else {
            notificationTitleBuilder.append(getString(R.string.incoming))
                .append(callType)
                .append(getString(R.string.call)).toString()
        }
        // Computed here but then replaced by the second setContentText call below, which sets the
        // display name.
        val contentText =
            if (CallStateManager.isCallConnected()) "Call duration: $callDuration" else ""
        val icon =
            if ("audio" == callType) R.drawable.ic_call_log_voice_call else R.drawable.ic_call_log_video_call

        // Starts as the user part of the JID and is replaced per call mode; other modes keep this
        // value.
        var displayName: String?
        displayName = ChatUtils.getUserFromJid(userId)
        // For one-to-one calls the roster vcard nickname wins when the roster entry and its vcard
        // both exist.
        if(callMode == "onetoone") {
            val roster = DataManager.rosterManager.getRosterByJid(userId)
            displayName =  ChatUtils.getUserFromJid(userId)
            if (roster != null) if (roster.vcard != null) displayName = roster.vcard.nickName
        } else if(callMode == "onetomany") {
            // For one-to-many calls the text is built from the caller's id together with the
            // participant list; userId must not be null here.
            displayName = ConferenceCallManager
                .buildDisplayNames(userId!!, callUsers).toString()
        }

        i.putExtra("extra_call_direction",callDirection)

        i.setClass(this@WebRtcCallService, AudioCallActivity::class.java)
        i.putExtra("extra_call_direction", callDirection)
        i.putExtra("caller_id", callerId)
        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        i.putExtra("room_id", roomId)
        i.putExtra("call_time", callTime)
        i.putExtra("call_mode", callMode)
        i.putExtra("call_type", callType)
        i.putExtra("call_status", callStatus)
        i.putExtra("extra_call_type", callType)
        i.putExtra("call_users", callUsers)
        i.putExtra("nick_name", nickName)
        i.putExtra("call_users_names", callUsersNames)
        i.putExtra("extra_started_from_notification", true)

        // Request code 0 with FLAG_UPDATE_CURRENT reuses the matching PendingIntent and replaces
        // its extras, so the newest call data is what the activity receives.
        val pendingIntent = PendingIntent.getActivity(this,  0 , i, PendingIntent.FLAG_UPDATE_CURRENT)

        val intent = Intent(this, WebRtcCallService::class.java)
        intent.putExtra("extra_action", "DENY_CALL")
        // Request code 1 keeps the decline PendingIntent apart from the accept one: both target
        // this service, and extras alone do not make PendingIntents different.
        val declinePendingIntent =
            PendingIntent.getService(this, 1, intent, PendingIntent.FLAG_UPDATE_CURRENT)
        val acceptIntent = Intent(this, WebRtcCallService::class.java)
        acceptIntent.putExtra("extra_action", "ANSWER_CALL")
        // Tapping accept sends ANSWER_CALL through onStartCommand, which is then handled on the
        // worker thread like any other action.
        val acceptPendingIntent = PendingIntent.getService(
            this,
            0,
            acceptIntent,
            PendingIntent.FLAG_UPDATE_CURRENT
        )
        val builder: NotificationCompat.Builder =
            NotificationCompat.Builder(this, "calling")
        // The full-screen intent lets the system open the call screen straight away when the
        // device is locked or idle.
        builder.setFullScreenIntent(pendingIntent,true)
        builder.setContentIntent(pendingIntent)
        builder.setContentText(contentText)
        builder.setContentTitle(title)
        builder.setContentText(displayName)
        // Ongoing keeps the user from swiping the notification away while the call rings.
        builder.setOngoing(true)
        // Later notify calls with the same ID update the content without sounding again.
        builder.setOnlyAlertOnce(true)
        builder.setAutoCancel(true)
        builder.setCategory(NotificationCompat.CATEGORY_CALL)
        builder.priority = NotificationCompat.PRIORITY_HIGH
        builder.setSmallIcon(icon)
        builder.setWhen(System.currentTimeMillis())
        builder.color = ContextCompat.getColor(this, R.color.light_blue)
        builder.addAction(R.drawable.ic_call_reject, getString(R.string.call_notification_decline), declinePendingIntent)
        builder.addAction(R.drawable.ic_call_answer, getString(R.string.call_notification_accept), acceptPendingIntent)
        builder.setAutoCancel(true)
        return builder.build()
    }

    /**
     * Create the ongoing call notification.
     *
     * @return notification object
     */
    private fun buildOngoingCallNotification(type: String?, userId: String?): Notification {
        // Builds the notification used while a call is in progress and the service is in the
        // foreground, with the type and the user's display name.
        LogMessage.d(TAG, "handleNotification: " + type + "::incoming_call::" + userId)
        val i = Intent()
        // Clears the shared title builder before reuse, as in buildIncomingCallNotification.
        notificationTitleBuilder.setLength(0)
        val title = notificationTitleBuilder.append(getString(R.string.ongoing))
            .append(type)
            .append(getString(R.string.call)).toString()
        val contentText =
            if (CallStateManager.isCallConnected()) "Call duration: $callDuration" else ""
        // The name comes from the settings manager rather than the roster, and is used as the
        // content text.
        val displayName = DataManager.settingsManager.getDisplayName(userId).toString()
        val icon =
            if ("audio" == type) R.drawable.ic_call_log_voice_call else R.drawable.ic_call_log_video_call
        i.putExtra("extra_started_from_notification", true)
        // FLAG_IMMUTABLE is combined with FLAG_UPDATE_CURRENT here, so the receiver cannot fill in
        // or change the intent.
        val pendingIntent = PendingIntent.getActivity(this, 0, i, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)
        val builder: NotificationCompat.Builder =
            NotificationCompat.Builder(this, "calling")
        builder.setContentIntent(pendingIntent)
        builder.setContentText(contentText)
        builder.setContentTitle(title)
        builder.setContentText(displayName)
        builder.setAutoCancel(true)
        // No sound and PRIORITY_LOW keep the ongoing notification silent, unlike the incoming call
        // notification.
        builder.setSound(null)
        builder.setSmallIcon(icon)
        builder.priority = NotificationCompat.PRIORITY_LOW
        builder.setCategory(NotificationCompat.CATEGORY_CALL)
        builder.setWhen(System.currentTimeMillis())
        builder.color = ContextCompat.getColor(this, R.color.light_blue)
        return builder.build()
    }

    /**
     * Handle the service action carried by the intent
     *
     * @param intent Intent data
     */
    private fun handleIntent(intent: Intent) {
        // Runs only on the worker thread, one intent at a time; an action that matches no branch
        // is dropped without effect.
        when (intent.getStringExtra("extra_action")) {
            "MAKE_CALL" -> {
                // MAKE_CALL copies the whole call description into the service fields; the later
                // actions, the notifications and the ring timeout read them from there.
                callType = intent.getStringExtra("extra_call_type")
                LogMessage.i(TAG, "call type assigned: $callType")
                callDirection = intent.getStringExtra("extra_call_direction")
                callerId = intent.getStringExtra("caller_id")
                roomId = intent.getStringExtra("roomId")
                callTime = intent.getStringExtra("callTime")
                callMode = intent.getStringExtra("callmode")
                callStatus = intent.getStringExtra("call_status")
                callUsers = intent.getStringArrayListExtra("call_users")
                callUsersNames = intent.getStringArrayListExtra("call_users_names")
                // The result is discarded; the session status is not kept for MAKE_CALL.
                Utils.returnEmptyStringIfNull(intent.getStringExtra("extra_session_status"))
                nickName = intent.getStringExtra("nick_name")
                val callerDevice = intent.getStringExtra("caller_device")
                // Publishes direction, type, room, mode and participants to CallStateManager,
                // where the message handlers and other components compare against them.
                CallStateManager.setCallDirection(callDirection)
                CallStateManager.setCallKey(callType)
                CallStateManager.setRoomId(roomId)
                CallStateManager.setCallOwner(callMode)
                CallStateManager.setUsersList(callUsers)
                if ("incoming_call" == callDirection) {
                    // For incoming calls the channel is the caller's id; the ring timeout later
                    // disconnects with this value.
                    CallStateManager.setCallChannel(callerId)
                    CallStateManager.onCallEventHook(callerDevice)
                    // When the Jitsi ongoing conference service is already running, no call screen
                    // is started and no incoming call log is written.
                    if (!isConferenceServiceRunning()) {
                        startCallScreen()
                        val incomingCallJids = ConferenceCallManager.joinJids(callUsers!!)
                        // Logs the incoming call with all participants joined into one string;
                        // this needs callUsers to be non-null.
                        CallLogUtils.insertIncomingCallLog(callerId, incomingCallJids, callType, callMode)
                    }
                } else {
                    // For outgoing calls the channel is the user's own JID.
                    val currentUser = SharedPreferenceManager.instance.userJidFromPreference
                    CallStateManager.setCallChannel(
                        currentUser
                    )
                    // For one-to-one calls callerId holds the callee; any other mode starts a
                    // group call with the callUsers list.
                    if ("onetoone" == callMode) {
                        ConferenceCallManager.startOneToOneCall(
                            this,
                            callType!!,
                            callerId!!
                        )
                    } else {
                        ConferenceCallManager.startGroupCall(
                            this,
                            callType!!,
                            callUsers!!
                        )
                    }
                }
                // Re-arms the disconnect guard so the next disconnectCall for this call can run
                // once.
                isDisconnecting.set(false)
            }
            "SEND_ATTENDED_API" -> {
                // Reports ATTENDED using the values saved in CallStateManager by MAKE_CALL, not
                // the service fields.
                ConferenceCallManager.sendCallStatus(applicationContext, CallStateManager.getCallOwner(), CallStateManager.getCallKey(), CallStateManager.getRoomId(), "ATTENDED")
                // Requires callDirection to have been set by a previous MAKE_CALL.
                CallLogUtils.updateCallEndTime(callDirection!!)
                // Answering hands the call over to the conference, so this service then releases
                // audio and stops itself through disconnectCall.
                disconnectCall(callType, callerId)
            }
            "DENY_CALL" -> {
                // Refreshes the notification if the service is in the foreground, or cancels it
                // otherwise.
                updateCallNotification(callType, callerId)
                // BUSY is sent before the state is reset, because the reset may clear what the
                // call relies on; the service fields used here are not cleared.
                sendBusyStatus(
                    this@WebRtcCallService,
                    callMode,
                    callType,
                    roomId
                )
                CallStateManager.resetCallState()
                CallAudioManager.getInstance(this).stopRingTone()
                disconnectCall(callType, callerId)
                // Tells the call screen that the call was declined.
                sendCallEvent("DENY_CALL")
            }
            "ANSWER_CALL" -> {
                updateCallNotification(callType, callerId)
                CallAudioManager.getInstance(this).stopRingTone()
                // In the foreground there is no bound screen, meaning the call was answered from
                // the notification, so the conference is joined straight from the service;
                // otherwise the activity handles answering.
                if (isServiceForeground(this)) {
                    val users =
                        if ("onetoone" == callMode) {
                            // A one-to-one call passes only the caller to the Jitsi defaults; a
                            // one-to-many call passes the full participant list.
                            arrayListOf(callerId)
                        } else {
                            callUsers
                        }
                    ConferenceCallManager.configureJitsiDefaults(
                        callType!!, callMode!!, users as ArrayList<String>
                    )
                    CallStateManager.setCallFlag(true)
                    // Queues SEND_ATTENDED_API as a new intent, so it is handled after this branch
                    // finishes, on the same worker thread.
                    sendCallAction(this, "SEND_ATTENDED_API")
                    ConferenceCallManager.joinConference(this, roomId!!)
                } else {
                    // Opens AudioCallActivity with call_answered set, so the screen completes the
                    // answer.
                    startAnsweredCallActivity()
                }
            }
            "PERMISSION_DENIED" -> {
                disconnectCall(callType, callerId)
                sendCallEvent("PERMISSION_DENIED")
            }
            "MEETING_MESSAGE_RECEIVED" -> {
                LogMessage.d(TAG, "handleIntent: $intent")
                LogMessage.d(Constants.AVCALLS, "handleIntent: $intent")
                // The handling may suspend on a network call, so it runs in the service scope
                // instead of blocking the worker thread.
                serviceScope.launch(exceptionHandler) {
                    handleMediaCallMessages(intent)
                }
            }
        }
    }

    /**
     * Sends the busy status of the call to the server.
     */
    private fun sendBusyStatus(context: Context, callMode: String?, callType: String?, roomId: String?) {
        // All three values are unwrapped with !!, so this throws when any of them is null.
        ConferenceCallManager.sendCallStatus(context, callMode!!, callType!!, roomId!!, "BUSY")
    }

    /**
     * Handles status messages whose names start with CARBON; only a closed session for the room
     * currently held in CallStateManager hangs up, and only when no meeting call is going on.
     */
    private fun handleCarbonCallEnded(sessionStatus: String,
                                      callMode: String,
                                      callType: String,
                                      userId: String,
                                      roomId: String,
                                      conferenceUserJids: String?){
        // Any session status other than "closed" leaves the call untouched.
        if (sessionStatus == "closed") {
            CallAudioManager.getInstance(this).stopRingTone()
            if (!CallStateManager.isMeetingCallOngoing() && CallStateManager.getRoomId() != null) {
                if (CallStateManager.getRoomId() == roomId) {
                    CustomConferenceActivity.broadcastCallAction(this, "REMOTE_HANGUP")
                    sendCallEvent("REMOTE_HANGUP")
                    // The shared state is reset before disconnectCall, which only queues the
                    // disconnect work.
                    CallStateManager.resetCallState()
                    disconnectCall(callType, userId)
                }
            }
        }


    }

    /**
     * Posts a missed call only when the call never connected and the message's direction equals
     * the stored one; for example, incoming_call against a stored outgoing_call posts nothing and
     * keeps the state.
     */
    private fun disableParamsAndShowMissedNotification(callMode: String, callType: String, callDirection: String, userId: String, roomId: String, conferenceUserJids: String?) {
        if(!CallStateManager.isCallConnected()){
            if(callDirection == CallStateManager.getCallDirection()){
                LogMessage.i(TAG,"createMissedCallNotification : disableParamsAndShowMissedNotification"+userId+"::"+ conferenceUserJids+"::"+callMode+"::"+callType+"::"+roomId)
                createMissedCallNotification(userId, conferenceUserJids, callMode, callType, roomId)
                CallStateManager.resetCallState()
            }
        }
    }

    /**
     * Handles BUSY and ENDED messages; nothing happens unless the session status is "closed".
     */
    private fun handleMediaCallEndedMessage(sessionStatus: String,
                                     callMode: String,
                                     callType: String,
                                     callDirection: String,
                                     userId: String,
                                     roomId: String,
                                     conferenceUserJids: String?,callStatus:String?) {
        if (sessionStatus == "closed") {
            CallAudioManager.getInstance(this).stopRingTone()
            // The loud speaker is switched on after the ring tone stops, whatever the outcome
            // below.
            CallAudioManager.getInstance(this).setLoudSpeaker(true)
            updateCallNotification(callType, userId)
            // A BUSY reply only tells the conference screen that the remote side is busy; missed
            // call handling is skipped.
            if(callStatus == "BUSY"){
                CustomConferenceActivity.broadcastCallAction(this, "REMOTE_BUSY")
            } else {
                // When a meeting is going on or no room is stored, no hangup or missed call is
                // posted, but the cut-call mark and the disconnect below still run.
                if (!CallStateManager.isMeetingCallOngoing() && CallStateManager.getRoomId() != null) {
                    if (CallStateManager.getRoomId() == roomId) {
                        CustomConferenceActivity.broadcastCallAction(this, "REMOTE_HANGUP")
                        sendCallEvent("REMOTE_HANGUP")
                        disableParamsAndShowMissedNotification(callMode,callType,callDirection, userId,roomId,conferenceUserJids)
                    } else {
                        LogMessage.i(TAG,"createMissedCallNotification : handleMediaCallEndedMessage"+userId+"::"+   conferenceUserJids+"::"+callMode+"::"+callType+"::"+roomId)
                        createMissedCallNotification(userId, conferenceUserJids, callMode, callType, roomId)
                    }
                }
            }
            // Remembers the ended room; handleMediaCallMessages compares later CALLING payloads
            // against it and rejects any for this room.
            CallStateManager.setCutCall(roomId)
            disconnectCall(callType, userId)
        }
    }

    /**
     * Handles ENGAGED messages; only a one-to-one call owner reacts, with a toast, broadcasts and
     * a disconnect.
     */
    private fun handleMediaCallEngagedMessage(sessionStatus: String,
                                  callMode: String,
                                  callType: String,
                                  callDirection: String,
                                  userId: String,
                                  roomId: String,
                                  conferenceUserJids: String?)
    {
        // With no owner stored, only a log line is written; with an owner other than "onetoone"
        // the inner when matches nothing and nothing happens.
        when {
            CallStateManager.getCallOwner() != null -> {
                when {
                    CallStateManager.getCallOwner() == "onetoone" -> {
                        showToast(this, "Call Engaged", Toast.LENGTH_LONG)
                        LogMessage.i(TAG,"CallEngaged from :\n"+
                                "                 ************************************\n"+
                                "                 end user jid:"+userId+"\n"+
                                "                 room id:"+roomId+"\n"+
                                "                 user list:"+conferenceUserJids+"\n"+
                                "                 call mode:"+callMode+"\n"+
                                "                 call type:"+callType+"\n"+
                                "                 Call Direction:"+callDirection+"\n"+
                                "                 session Status:"+sessionStatus+"\n"+
                                "                 ************************************")
                        sendCallEvent("REMOTE_ENGAGED")
                        CustomConferenceActivity.broadcastCallAction(this, "REMOTE_ENGAGED")
                        // Speaker output is set before the disconnect runs, matching the ended
                        // handler.
                        CallAudioManager.getInstance(this).setLoudSpeaker(true)
                        disconnectCall(callType, userId)

                    }
                }
            }
            else -> LogMessage.i(TAG, "Conference call hence the call cannot be closed")
        }
    }

    /**
     * Decides whether an incoming CALLING payload becomes a ringing call, is rejected as engaged,
     * or is ignored as a duplicate.
     */
    private fun handleMediaCallingMessage(callType: String,
                                          userId: String,
                                          roomId: String,
                                          sessionStatus: String,
                                          callStatus: String?,
                                          callMode: String,
                                          callTime: String,
                                          conferenceUserJids: ArrayList<String>,
                                          usersNames: ArrayList<String>,
                                          nickName: String) {
        LogMessage.d(TAG, "handleMediaCallingMessage: incoming call\n" +
                "         videocall :" + CallStateManager.isVideoCallOngoing() + "\n" +
                "         audiocall :" + CallStateManager.isAudioCallOngoing() + "\n" +
                "         meeting call :" + CallStateManager.isMeetingCallOngoing() + "\n" +
                "         conference call :" + CallStateManager.isConferenceCallOngoing() + "\n" +
                "         extraCallMode :" + callMode
        )
        // A second CALLING payload for the room already held in this.roomId is ignored.
        // this.roomId is set here before the MAKE_CALL is queued, so the first payload for a
        // room always gets through.
        synchronized(this) {
        if (!this.roomId.isNullOrEmpty() && this.roomId.equals(roomId)) {
            LogMessage.v(TAG, "calling payload received twice with same room id ")
        } else if (CallStateManager.isVideoCallOngoing() || CallStateManager.isAudioCallOngoing() || CallStateManager.isMeetingCallOngoing() || CallStateManager.isConferenceCallOngoing() || CallStateManager.isCallInProgress(
                this
            )
        ) {
            // The user is already in a call of some kind, so the caller is told ENGAGED, a missed
            // call is posted for the new caller, and disconnectCall runs.
            LogMessage.i(
                TAG,
                "user is in another call or meeting:" + CallStateManager.getCallOwner() + "::" + callMode
            )
            ConferenceCallManager.sendCallStatus(
                applicationContext,
                callMode,
                callType,
                roomId,
                "ENGAGED"
            )
            LogMessage.i(TAG,"createMissedCallNotification : handleMediaCallingMessage"+userId+"::"+ ConferenceCallManager.joinJids(conferenceUserJids)+"::"+callMode+"::"+callType+"::"+roomId)
            createMissedCallNotification(
                userId,
                ConferenceCallManager.joinJids(conferenceUserJids),
                callMode,
                callType,
                roomId
            )
            // The engaged path uses disconnectCall as well, which stops the service even though
            // another call may still be active in other components.
            disconnectCall(callType, userId)
        } else {
            // Storing the room here, under the lock, makes a second payload for the same room fall
            // into the first branch.
            this.roomId = roomId
            // RECEIVED tells the caller the payload arrived, before the ringing screen is started
            // by the MAKE_CALL intent.
            ConferenceCallManager.sendCallStatus(
                applicationContext,
                callMode,
                callType,
                roomId,
                "RECEIVED"
            )
            sendMakeCallIntent(this,
                userId,
                roomId,
                callType,
                callMode,
                callStatus,
                sessionStatus,
                callTime,
                conferenceUserJids,
                usersNames,
                nickName
            )
        }
        }
    }

    /**
     * Make the incoming make call intent and start the service with it.
     *
     * @param context context
     * @param userId Sender User id
     * @param roomId room id sent in the push or chat message
     * @param callType audio/video
     * @param callMode onetoone/onetomany
     * @param callStatus Call status
     * @param sessionStatus Session status
     * @param callTime Call time
     * @param conferenceUserJids Conference call user jids
     * @param usersNames Conference call user names
     * @param nickName nick name of the caller
     */
    private fun sendMakeCallIntent(
        context: Context,
        userId: String,
        roomId: String,
        callType: String,
        callMode: String,
        callStatus: String?,
        sessionStatus: String,
        callTime: String,
        conferenceUserJids: ArrayList<String>,
        usersNames: ArrayList<String>,
        nickName: String
    ) {
        // The extra keys here must match the ones MAKE_CALL reads in handleIntent, such as
        // "roomId" and "callmode", which differ from the "room_id" and "call_mode" keys sent to
        // AudioCallActivity.
        val intent = Intent(context, WebRtcCallService::class.java)
        intent.putExtra("extra_action", "MAKE_CALL")
        intent.putExtra("extra_call_direction", "incoming_call")
        intent.putExtra("caller_id", userId)
        intent.putExtra("roomId", roomId)
        intent.putExtra("extra_call_type", callType)
        intent.putExtra("callmode", callMode)
        intent.putExtra("call_status", callStatus)
        intent.putExtra("extra_session_status", sessionStatus)
        intent.putExtra("callTime", callTime)
        intent.putExtra("call_users", conferenceUserJids)
        intent.putExtra("call_users_names", usersNames)
        intent.putExtra("nick_name", nickName)
        // Starting the service again only queues the intent; it is handled later on the worker
        // thread.
        context.startService(intent)
    }

    /**
     * Runs in a coroutine on Dispatchers.Default. It reads the message extras and dispatches on
     * the call status; statuses that match no branch are ignored.
     */
    suspend fun handleMediaCallMessages(intent: Intent) {
        val extraCallDirection = intent.getStringExtra("extra_call_direction")
        val extraUserJid = intent.getStringExtra("caller_id")
        val extraRoomId = intent.getStringExtra("roomId")
        val extraCallTime = intent.getStringExtra("callTime")
        val extraCallMode = intent.getStringExtra("callmode")
        val callStatus = intent.getStringExtra("call_status")
        val extraCallType = intent.getStringExtra("extra_call_type")
        val extraNickName = intent.getStringExtra("nick_name")
        val extraSessionStatus =
            Utils.returnEmptyStringIfNull(intent.getStringExtra("extra_session_status"))
        // Missing participant lists become empty lists; sendConferenceOrMeeting does not set these
        // extras.
        val conferenceUserJids: ArrayList<String> =
            intent.getStringArrayListExtra("call_users") ?: ArrayList()
        val usersNames = intent.getStringArrayListExtra("call_users_names") ?: ArrayList()
        LogMessage.i(
            TAG, "message from intent:\n" +
                    "                ************************************\n" +
                    "                end user jid:" + extraUserJid + "\n" +
                    "                 room id:" + extraRoomId + "\n" +
                    "                 user list:" + ConferenceCallManager
                .joinJids(conferenceUserJids) + "\n" +
                    "                 call mode:" + extraCallMode + "\n" +
                    "                 call type:" + extraCallType + "\n" +
                    "                 Call Direction:" + extraCallDirection + "\n" +
                    "                 call time: " + extraCallTime + "\n" +
                    "                 Call Status:" + callStatus + "\n" +
                    "                 session Status:" + extraSessionStatus + "\n" +
                    "                 nickname:" + extraNickName + "\n" +
                    "                ************************************"
        )
        when {
            // Only a fresh incoming CALLING message is validated; closed sessions and outgoing
            // messages fall through to the other branches.
            callStatus == "CALLING" && "incoming_call" == extraCallDirection && extraSessionStatus != "closed" -> {
                // The server is given the payload's call time; toLong() throws when that extra is
                // missing or not a number, and the exception handler then logs and drops the
                // message.
                val validateCallRequest = ValidateCallRequest("android", "", null, extraCallTime.toLong(), "")
                LogMessage.d(TAG, "validateCall Request sent")
                // await() suspends this coroutine until the server answers; a cancelled service
                // scope cancels the wait.
                val validateResponse = apiCalls.validateCall(validateCallRequest).await()
                // A call goes ahead only when the request succeeded, the body reports status 200,
                // and the room was not already ended by a cut-call message.
                if (validateResponse.isSuccessful && validateResponse.body()!!.status == 200
                    && CallStateManager.getCutCall() != extraRoomId
                ) {
                    LogMessage.d(TAG, "validateCall Response success")
                    handleMediaCallingMessage(
                        extraCallType,
                        extraUserJid,
                        extraRoomId,
                        extraSessionStatus,
                        callStatus,
                        extraCallMode,
                        extraCallTime,
                        conferenceUserJids,
                        usersNames,
                        extraNickName
                    )
                } else {
                    LogMessage.d(TAG, "validateCall Response failure")
                    // Both branches below still post a missed call and disconnect; this check only
                    // picks the log text.
                    if (CallStateManager.getCutCall() != extraRoomId) {
                        LogMessage.d(
                            TAG,
                            "the call payload time difference greater than 20 secs hence silently discard the payload"
                        )
                        LogMessage.d(
                            Constants.AVCALLS,
                            "the call payload time difference greater than 20 secs hence silently discard the payload"
                        )
                    } else {
                        LogMessage.d(TAG, "the callcut payload is received")
                        LogMessage.d(Constants.AVCALLS, "the callcut payload is received")
                    }
                    LogMessage.i(TAG,"createMissedCallNotification : incomingConferenceCall"+extraUserJid+"::"+ ConferenceCallManager.joinJids(conferenceUserJids)+"::"+extraCallMode+"::"+extraCallType+"::"+extraRoomId)
                    // A rejected or already cut call is recorded as missed for the caller, with
                    // all participants joined.
                    createMissedCallNotification(extraUserJid, ConferenceCallManager.joinJids(conferenceUserJids), extraCallMode, extraCallType, extraRoomId)
                    disconnectCall(extraCallType, extraUserJid)
                }
            }
            callStatus == "BUSY" || callStatus == "ENDED" -> {
                LogMessage.i(Constants.AVCALLS,"handleMediaCallEndedMessage"+callStatus)
                // BUSY and ENDED share one handler, which tells them apart by callStatus.
                handleMediaCallEndedMessage(extraSessionStatus, extraCallMode, extraCallType, extraCallDirection, extraUserJid, extraRoomId,ConferenceCallManager.joinJids(conferenceUserJids), callStatus)
            }
            callStatus == "ENGAGED" -> {
                LogMessage.i(Constants.AVCALLS,"handleMediaCallEngagedMessage"+callStatus)
                handleMediaCallEngagedMessage(extraSessionStatus, extraCallMode, extraCallType, extraCallDirection, extraUserJid, extraRoomId,ConferenceCallManager.joinJids(conferenceUserJids))
            }
            callStatus == "CARBONENDED" || callStatus == "CARBONENGAGED" || callStatus == "CARBONATTEND" -> {
                // All three CARBON statuses are handled the same way, by the closed-session hangup
                // check.
                handleCarbonCallEnded(extraSessionStatus, extraCallMode, extraCallType, extraUserJid, extraRoomId, ConferenceCallManager.joinJids(conferenceUserJids))
            }
            callStatus == "ATTENDED" -> {
                // Only an outgoing call reacts; for example, an ATTENDED message from a listed
                // participant other than the user stops the outgoing call timer on the conference
                // screen.
                if(CallStateManager.getCallDirection() == "outgoing_call"){
                    // The JID is trimmed before being compared with the stored participants and
                    // with the user's own JID.
                    if(CallStateManager.getUsersList().contains(extraUserJid.trim()) && extraUserJid.trim() != SharedPreferenceManager.instance.userJidFromPreference) {
                        CustomConferenceActivity.broadcastCallAction(this, "DISABLE_OUTGOING_CALL_TIMER")
                    }
                }

            }
            callStatus == "RECEIVED" -> {
                // A RECEIVED status sent by the user's own JID is ignored, so the screen shows
                // ringing only for the other parties.
                if(extraUserJid != SharedPreferenceManager.instance.userJidFromPreference){
                    CustomConferenceActivity.broadcastCallAction(this, "ringing")
                }
            }
        }
    }

    /**
     * Checks whether the jitsi ongoing conference service is running.
     */
    private fun isConferenceServiceRunning(): Boolean {
        // Scans the running services reported by ActivityManager for the Jitsi ongoing conference
        // service class name.
        val am = getSystemService(ACTIVITY_SERVICE) as ActivityManager
        for (serviceinfo in am.getRunningServices(Int.MAX_VALUE)) {
            if (JitsiMeetOngoingConferenceService::class.java.name == serviceinfo.service.className) {
                return true
            }
        }
        return false
    }

    /**
     * Checks whether an audio, video or conference call is ongoing.
     */
    private fun isCallInProgress(): Boolean {
        // Unlike CallStateManager.isCallInProgress, this checks only the three call flags, without
        // meeting state.
        return CallStateManager.isVideoCallOngoing() || CallStateManager.isAudioCallOngoing() || CallStateManager.isConferenceCallOngoing()
    }

    /**
     * Register the receiver for the call state broadcast.
     */
    private fun registerCallStateReceiver() {
        // Only callState 1 is acted on; other values, including the default of -1 when the extra
        // is missing, are only logged.
        callStateReceiver = object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) {
                val callState = intent.getIntExtra("callState", -1)
                LogMessage.d(TAG, "handleCallState() callState -> $callState")
                if (callState == 1) {
                    phoneRinging = true
                }
            }
        }
        // A local broadcast, so only senders inside this app reach the receiver.
        LocalBroadcastManager.getInstance(this).registerReceiver(
            callStateReceiver!!,
            IntentFilter(CallStateManager.phoneCallStateAction)
        )
    }

    /**
     * Checks whether this service is running in the foreground.
     *
     * @param context
     * which context
     * @return true if this service runs as a foreground service
     */
    private fun isServiceForeground(context: Context): Boolean {
        val am = context.getSystemService(ACTIVITY_SERVICE) as ActivityManager
        // Matches by this service's class name and requires the foreground flag; a running but not
        // foreground service returns false.
        val serviceList = am.getRunningServices(Int.MAX_VALUE)
        for (serviceinfo in serviceList) {
            if (WebRtcCallService::class.java.name == serviceinfo.service.className && serviceinfo.foreground) {
                return true
            }
        }
        return false
    }

    /**
     * Start the incoming call screen activity or the incoming call notification
     * based on the current OS version.
     */
    private fun startCallScreen() {
        val currentapiVersion = Build.VERSION.SDK_INT
        // The ring tone and the 20000 ms timeout start before any screen is chosen, so a call type
        // other than video or audio still rings and times out without a screen.
        CallAudioManager.getInstance(this).startRingTone()
        // If the call is not answered, declined or ended within 20 seconds,
        // incomingConferenceCallRunnable sends BUSY, records a missed call and disconnects.
        mainHandler!!.postDelayed(incomingConferenceCallRunnable, 20000)
        // The conference and video or audio flags are set before the screen starts, so
        // isCallInProgress sees the call during ringing.
        if (callMode == "onetomany")
            CallStateManager.setConferenceCallOngoing(true)
        if (callType == "video") {
            CallStateManager.setVideoCallOngoing(true)

            // From Android Q, starting an activity from the background is restricted, so when the
            // app is not in the foreground an incoming call uses a foreground full-screen
            // notification instead.
            if (currentapiVersion >= Build.VERSION_CODES.Q) {
                if (!(AppLifecycleListener.isForeground) && callDirection == "incoming_call") {
                    startForeground(12345678, buildIncomingCallNotification(callType, "incoming_call", callerId))
                } else {
                    // The app is in the foreground, or the call is not incoming, so the call
                    // screen is started directly with all saved call fields.
                    val startIntent = Intent(this, AudioCallActivity::class.java)
                    startIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    startIntent.putExtra("room_id", roomId)
                    startIntent.putExtra("call_time", callTime)
                    startIntent.putExtra("call_mode", callMode)
                    startIntent.putExtra("call_type", callType)
                    startIntent.putExtra("call_status", callStatus)
                    startIntent.putExtra("caller_id", callerId)
                    startIntent.putExtra("extra_call_type", callType)
                    startIntent.putExtra("call_users", callUsers)
                    startIntent.putExtra("extra_call_direction", callDirection)
                    startIntent.putExtra("nick_name", nickName)
                    startIntent.putExtra("call_users_names", callUsersNames)
                    startActivity(startIntent)
                }
            } else {
                // Below Android Q the call screen is always started directly.
                val startIntent = Intent(this, AudioCallActivity::class.java)
                startIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                startIntent.putExtra("room_id", roomId)
                startIntent.putExtra("call_time", callTime)
                startIntent.putExtra("call_mode", callMode)
                startIntent.putExtra("call_type", callType)
                startIntent.putExtra("call_status", callStatus)
                startIntent.putExtra("caller_id", callerId)
                startIntent.putExtra("extra_call_type", callType)
                startIntent.putExtra("call_users", callUsers)
                startIntent.putExtra("extra_call_direction", callDirection)
                startIntent.putExtra("nick_name", nickName)
                startIntent.putExtra("call_users_names", callUsersNames)
                startActivity(startIntent)

            }
        } else if (callType == "audio") {
            CallStateManager.setAudioCallOngoing(true)
            // The audio branch uses the same Q and foreground rules as the video branch above.
            if (currentapiVersion >= Build.VERSION_CODES.Q) {
                if (!(AppLifecycleListener.isForeground) && callDirection == "incoming_call") {
                    startForeground(12345678, buildIncomingCallNotification(callType, "incoming_call", callerId))
                } else {
                    val startIntent = Intent(this, AudioCallActivity::class.java)
                    startIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    startIntent.putExtra("room_id", roomId)
                    startIntent.putExtra("call_time", callTime)
                    startIntent.putExtra("call_mode", callMode)
                    startIntent.putExtra("call_type", callType)
                    startIntent.putExtra("call_status", callStatus)
                    startIntent.putExtra("caller_id", callerId)
                    startIntent.putExtra("extra_call_type", callType)
                    startIntent.putExtra("call_users", callUsers)
                    startIntent.putExtra("extra_call_direction", callDirection)
                    startIntent.putExtra("nick_name", nickName)
                    startIntent.putExtra("call_users_names", callUsersNames)
                    startActivity(startIntent)
                }
            } else {
                val startIntent = Intent(this, AudioCallActivity::class.java)
                startIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                startIntent.putExtra("room_id", roomId)
                startIntent.putExtra("call_time", callTime)
                startIntent.putExtra("call_mode", callMode)
                startIntent.putExtra("call_type", callType)
                startIntent.putExtra("call_status", callStatus)
                startIntent.putExtra("caller_id", callerId)
                startIntent.putExtra("extra_call_type", callType)
                startIntent.putExtra("call_users", callUsers)
                startIntent.putExtra("extra_call_direction", callDirection)
                startIntent.putExtra("nick_name", nickName)
                startIntent.putExtra("call_users_names", callUsersNames)
                startActivity(startIntent)

            }
        }
    }

    /**
     * Start the answered call activity.
     */
    private fun startAnsweredCallActivity() {
        // Unlike the ringing screen, this intent carries call_answered and omits the nick name and
        // participant names.
        val startIntent = Intent(this, AudioCallActivity::class.java)
        startIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        startIntent.putExtra("room_id", roomId)
        startIntent.putExtra("call_time", callTime)
        startIntent.putExtra("call_mode", callMode)
        startIntent.putExtra("call_type", callType)
        startIntent.putExtra("call_status", callStatus)
        startIntent.putExtra("call_users", callUsers)
        startIntent.putExtra("caller_id", callerId)
        startIntent.putExtra("extra_call_type", callType)
        startIntent.putExtra("extra_call_direction", callDirection)
        startIntent.putExtra("call_answered", true)
        startActivity(startIntent)
    }

    /**
     * Asks for the PIN when the pin timeout has elapsed and the app is not in the foreground.
     */
    private fun handlePinTimeout() {
        // The preference is multiplied by 1000 before the comparison; for example, a pinTimeOut of
        // 30 gives a threshold of 30000 against pinStartTime.
        if (pinStartTime > SharedPreferenceManager.instance.getIntFromPreference("pinTimeOut") * 1000 && !(AppLifecycleListener.isForeground)) {
            // The PIN screen is launched only when the app is not in the foreground.
            AppLifecycleListener.launchPinActivity("call screen")
        }
    }

    /**
     * Wraps one toast so it can be handed to CallTaskExecutor as a Runnable.
     */
    private class ShowToastRunnable internal constructor(
        private val context: Context,
        private val text: String,
        private val duration: Int
    ) :
        Runnable {

        /**
         * Shows the toast.
         */
        override fun run() {
            Toast.makeText(context, text, duration).show()
        }

    }

    /**
     * Show toast with given message
     *
     * @param context context
     * @param text toast message
     * @param duration toast duration
     */
    private fun showToast(context: Context, text: String, duration: Int) {
        // The toast is shown through CallTaskExecutor rather than directly on the calling
        // coroutine thread.
        CallTaskExecutor.execute(ShowToastRunnable(context, text, duration))
    }

    /**
     * Unregister the call state receiver.
     */
    private fun unregisterCallStateReceiver() {
        // The receiver field is not cleared afterwards, so this may unregister the same receiver
        // again on a later call.
        if (null != callStateReceiver) {
            LocalBroadcastManager.getInstance(this).unregisterReceiver(
                callStateReceiver!!
            )
        }
    }

    /**
     * Update the call notification with updated call status or details.
     */
    private fun updateCallNotification(type: String?, userId: String?) {
        // While in the foreground the notification is swapped for the ongoing one; otherwise it is
        // removed, since a bound screen shows the call.
        if (isServiceForeground(this)){
            notificationManager!!.notify(
                12345678,
                buildOngoingCallNotification(type, userId)
            )
        } else {
            notificationManager!!.cancel(12345678)
        }
    }


    /**
     * The call event is broadcasted to the caller activity Which handles the call.
     *
     * @param status Event of the call
     */
    private fun sendCallEvent(status: String) {
        // Call events use the CALL_STATUS_MESSAGE action with the "extra_call_event" extra, so
        // receivers must listen to this action, not the call status one.
        val intent = Intent(Companion.callStatusMessageAction)
        intent.putExtra("extra_call_event", status)
        LocalBroadcastManager.getInstance(applicationContext).sendBroadcast(intent)
    }

    /**
     * The call status is broadcasted to the caller activity Which handles the call.
     *
     * @param status Status of the call
     */
    private fun sendCallStatus(status: String) {
        // Uses the CALL_STATUS action and the "call_status" extra, separate from call events.
        val intent = Intent(callStatusAction)
        intent.putExtra("call_status", status)
        LocalBroadcastManager.getInstance(applicationContext).sendBroadcast(intent)
    }

    /**
     * This method shows the notification of missed call.
     */
    private fun createMissedCallNotification(callerName: String, users: String?, callMode: String?, callType: String?, roomId: String?) {
        // The text is the missed call string followed by the call type and "call" for one-to-one,
        // or "conference call" for other modes; for example, type "audio" gives the string
        // followed by "audio call".
        val completeLine = StringBuilder()
        try {
            // Logs the name of the method that asked for the notification, taken from the current
            // stack.
            LogMessage.i(TAG, "createMissedCallNotification 2:" + Thread.currentThread().stackTrace[2].methodName)
            val callerJid = callerName ?: ""
            // A call whose caller is the user's own JID produces no notification and no log entry.
            if (callerJid == SharedPreferenceManager.instance.userJidFromPreference) {
                return
            }
            if (callMode == "onetoone") {
                completeLine.append(resources.getString(R.string.You_missed_call))
                    .append(callType).append(" ").append("call")
            } else {
                completeLine.append(resources.getString(R.string.You_missed_call))
                    .append(callType).append(" ")
                    .append("conference call")
            }
            CallStateManager.showCallNotification(
                this, completeLine.toString(), CallStateManager.getDisplayNameForJid(callerJid)
            )
            CallLogUtils.insertMissedCallLog(callerJid, users, callMode, callType, roomId)
            LogMessage.i(TAG, "missed call notification posted")
            LogMessage.i(Constants.AVCALLS, "missed call notification posted")
        } catch (e: java.lang.Exception) {
            LogMessage.v(TAG, e.toString())
        }
    }

    /**
     * Value used for disconnectCall() method, to prevent duplicate execution.
     */
    private val isDisconnecting: AtomicBoolean = AtomicBoolean(false)
    /**
     * Start stateful disconnect process.
     */
    private fun disconnectCall(type: String?, userId: String?) {
        // The work runs later on CallTaskExecutor, not on the calling thread, so code after
        // disconnectCall runs before the cleanup does.
        CallTaskExecutor.execute(Runnable {
            // Only the first call after MAKE_CALL resets the flag does the cleanup; repeated calls
            // from several end paths are skipped.
            if (isDisconnecting.compareAndSet(false, true)) {
                LogMessage.i(TAG, "disconnectCall() called")
                // Audio is stopped and then released; the next call starts it through the manager
                // again.
                CallAudioManager.getInstance(this).stop()
                CallAudioManager.getInstance(this).release()
                CallStateManager.setCallStartTime(null)
                unregisterCallStateReceiver()
                // Removes the ring timeout so it cannot fire after the call has ended.
                mainHandler!!.removeCallbacks(incomingConferenceCallRunnable)
                notificationManager!!.cancel(12345678)
                isCallStarted = false
                // stopSelf ends the started state; while clients are still bound the service stays
                // alive until they unbind.
                stopSelf()
                // The PIN check runs after the service has been asked to stop.
                handlePinTimeout()
            }
        })
    }

    /**
     * The action strings are built from the application package name when the companion is first
     * used, so the application context must exist by then.
     */
    companion object {

        /**
         * The call status broadcast action.
         */
        val callStatusAction: String =
            MisaRelApplication.getAppContext().packageName + ".CALL_STATUS"

        /**
         * The call status message broadcast action.
         */
        val callStatusMessageAction: String =
            MisaRelApplication.getAppContext().packageName + ".CALL_STATUS_MESSAGE"

        /**
         * Service TAG.
         */
        private val TAG: String = WebRtcCallService::class.java.simpleName

        /**
         * Helper method to launch service with the given action
         *
         * @param context context
         * @param action action
         */
        @JvmStatic
        fun sendCallAction(context: Context, action: String?) {
            // Starts the service with just an action; handleIntent then uses the call fields saved
            // by the last MAKE_CALL.
            val intent = Intent(context, WebRtcCallService::class.java)
            intent.putExtra("extra_action", action)
            context.startService(intent)
        }

        /**
         * Helper method to launch service to send request to mute audio
         *
         * @param context context
         * @param value Toggle mute or unmute audio
         */
        @JvmStatic
        fun sendMuteAudio(context: Context, value: Boolean) {
            // The requested mute state travels in "extra_boolean_value" under the SET_MUTE_AUDIO
            // action.
            val intent = Intent(context, WebRtcCallService::class.java)
            intent.putExtra("extra_action", "SET_MUTE_AUDIO")
            intent.putExtra("extra_boolean_value", value)
            context.startService(intent)
        }

        /**
         * Helper method to launch service with a received conference or meeting message.
         *
         * @param context context
         * @param callerId user id of the one who initiated the call
         * @param callType audio/video
         * @param callerDevice device of the caller
         * @param callStatus status of the call
         * @param callId call id
         * @param roomId room id sent in the push or chat message
         * @param sessionStatus session status
         * @param callMode onetoone/onetomany
         * @param callTime Call time
         */
        fun sendConferenceOrMeeting(
            context: Context,
            callerId: String?,
            callType: String?,
            callerDevice: String?,
            callStatus: String?,
            callId: String?,
            roomId: String?,
            sessionStatus: String?,
            callMode: String?,
            callTime: String?
        ) {
            LogMessage.d(
                TAG,
                "sendConferenceOrMeeting: $callStatus::$roomId::$callMode::$callTime::$callType"
            )
            // Sends a received status message into the coroutine path without participant lists or
            // nick name; handleMediaCallMessages then uses empty lists.
            val intent = Intent(context, WebRtcCallService::class.java)
            intent.putExtra("extra_action", "MEETING_MESSAGE_RECEIVED")
            intent.putExtra("caller_id", callerId)
            intent.putExtra("call_status_message", callStatus)
            intent.putExtra("extra_session_status", sessionStatus)
            intent.putExtra("extra_call_type", callType)
            intent.putExtra("call_id", callId)
            // Messages sent through this helper are always marked incoming, which the CALLING
            // branch requires.
            intent.putExtra("extra_call_direction", "incoming_call")
            intent.putExtra("caller_device", callerDevice)
            intent.putExtra("call_status", callStatus)
            intent.putExtra("roomId", roomId)
            intent.putExtra("callmode", callMode)
            intent.putExtra("callTime", callTime)
            intent.putExtra("extra_call_type", callType)
            context.startService(intent)
        }

        /**
         * Helper method to launch service where it handles the conference services
         *
         * @param context context of the activity
         * @param callerId user id of the one who initiated the call
         * @param callType The type of the call
         * @param callerDevice device of the caller
         * @param callStatus status of the call
         * @param callId call id
         * @param roomId unique id  for the conference group call
         * @param sessionStatus status of the conference call
         * @param callMode onetoone or conferencemode
         * @param callTime call time
         * @param conferenceUserJids array of user jids who needs to be added in the conference call
         * @param usersNames array of user names
         * @param nickName nickName of the person who makes the call
         */
        fun sendIncomingCallFromPush(
            context: Context,
            callerId: String?,
            callType: String?,
            callerDevice: String?,
            callStatus: String?,
            callId: String?,
            roomId: String?,
            sessionStatus: String?,
            callMode: String?,
            callTime: String?,
            conferenceUserJids: ArrayList<String>?,
            usersNames: ArrayList<String>?,
            nickName: String
        ) {
            LogMessage.d(
                TAG,
                "sendConferenceOrMeeting with user list: $callStatus::$roomId::$callMode::$callTime::$callType"
            )
            LogMessage.d(
                Constants.AVCALLS,
                "INCOMING CALL FROM PUSH: $callStatus::$roomId::$callMode::$callTime::$callType"
            )
            // Same keys as sendConferenceOrMeeting plus the participant JIDs, participant names
            // and nick name that a CALLING payload needs to ring.
            val intent = Intent(context, WebRtcCallService::class.java)
            intent.putExtra("extra_action", "MEETING_MESSAGE_RECEIVED")
            intent.putExtra("caller_id", callerId)
            intent.putExtra("call_status_message", callStatus)
            intent.putExtra("extra_session_status", sessionStatus)
            intent.putExtra("extra_call_type", callType)
            intent.putExtra("call_id", callId)
            intent.putExtra("extra_call_direction", "incoming_call")
            intent.putExtra("caller_device", callerDevice)
            intent.putExtra("call_status", callStatus)
            intent.putExtra("roomId", roomId)
            intent.putExtra("callmode", callMode)
            intent.putExtra("callTime", callTime)
            intent.putExtra("extra_call_type", callType)
            intent.putExtra("call_users", conferenceUserJids)
            intent.putExtra("call_users_names", usersNames)
            intent.putExtra("nick_name", nickName)
            context.startService(intent)
        }

        /**
         * Helper method to launch service where it handles the one to one call
         * makes the one to one call.
         *
         * @param context  context of the activity
         * @param callerId unique id  for the person to whom the call is made
         * @param callType The type of the call
         * @param conferenceUserJids array of user jids of the call
         */
        @JvmStatic
        fun startOneToOneCall(
            context: Context,
            callerId: String?,
            callType: String?,
            conferenceUserJids: ArrayList<String>?
        ) {
            // Starts an outgoing one-to-one call; callerId names the person being called, and
            // MAKE_CALL passes it to ConferenceCallManager.startOneToOneCall.
            val intent = Intent(context, WebRtcCallService::class.java)
            intent.putExtra("extra_action", "MAKE_CALL")
            intent.putExtra("caller_id", callerId)
            intent.putExtra("extra_call_type", callType)
            intent.putExtra("callmode", "onetoone")
            intent.putExtra("extra_call_direction", "outgoing_call")
            intent.putExtra("call_users", conferenceUserJids)
            context.startService(intent)
        }

        /**
         * Helper method to launch service where it handles the conference services
         * makes the conference call.
         *
         * @param context  context of the activity
         * @param callerId unique id  for the person to whom the call is made
         * @param callType The type of the call
         * @param conferenceUserJids array of user jids who needs to be added in the conference call
         */
        @JvmStatic
        fun startConferenceCall(context: Context, callerId: String?, callType: String?, conferenceUserJids: ArrayList<String>?) {
            // Starts an outgoing one-to-many call; MAKE_CALL then passes the participant list to
            // ConferenceCallManager.startGroupCall.
            val intent = Intent(context, WebRtcCallService::class.java)
            intent.putExtra("extra_action", "MAKE_CALL")
            intent.putExtra("caller_id", callerId)
            intent.putExtra("call_users", conferenceUserJids)
            intent.putExtra("extra_call_type", callType)
            intent.putExtra("callmode", "onetomany")
            intent.putExtra("extra_call_direction", "outgoing_call")
            context.startService(intent)
        }
    }
}
