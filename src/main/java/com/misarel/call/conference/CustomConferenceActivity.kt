/*
 * Runs a Jitsi Meet call screen for outgoing and incoming calls: it ends unanswered outgoing calls
 * after a timeout, reacts to call-status commands sent over a local broadcast, and records call
 * status and call logs as conference events arrive. The companion's startConference launches the
 * screen, and broadcastCallAction sends string commands to messageReceiver, which is registered in
 * onCreate and unregistered in onDestroy. One Handler holds the delayed tasks: the 30-second
 * outgoing timeout, the offline report and the 10-second end when only one participant is left.
 * onJoinedParticipantAppJid cancels the outgoing timers by broadcasting to its own receiver, and
 * onDestroy clears every pending task and resets CallStateManager.
 */
package com.misarel.call.conference

import android.content.BroadcastReceiver
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.os.Handler
import android.view.KeyEvent
import android.widget.Toast
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.misarel.newchat.ChatServiceDispatcher
import com.misarel.utils.CallLogUtils
import com.misarel.utils.CallStateManager
import com.talvotra.data.DataManager
import com.talvotra.utils.LogMessage
import com.talvotra.utils.SharedPreferenceManager
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import org.jitsi.meet.sdk.JitsiMeetActivity
import org.jitsi.meet.sdk.JitsiMeetConferenceOptions

class CustomConferenceActivity : JitsiMeetActivity() {
    /**
     * Every delayed task in this class is posted to this one handler, so
     * removeCallbacksAndMessages(null) in onDestroy can cancel all of them at once.
     */
    private val handler = Handler()
    /**
     * Holds the text of the SDK's participantCount value and is parsed with toInt wherever it is
     * compared; it starts at "0" until a join or leave event sets it.
     */
    var participantCount = "0"
        private set

    companion object {
        private const val TAG = "CustomConferenceActivity"
        /**
         * Lives in the companion, so every instance of this activity shares it and it outlives a
         * single instance. onDestroy clears it, and the "ringing" branch runs only while it is
         * false.
         */
        private var conferenceActive = false
        /**
         * Launch a conference with given options.
         *
         * This should be used when initiating new conference from external classes. It will make
         * sure that the correct action is set.
         *
         * @param context used to start the activity.
         * @param options describing what kind of conference do we want to start.
         */
        fun startConference(
            context: Context,
            options: JitsiMeetConferenceOptions
        ) {
            val intent = Intent(context, CustomConferenceActivity::class.java)
            intent.action = "org.jitsi.meet.CONFERENCE"
            intent.putExtra("JitsiMeetConferenceOptions", options)
            // NEW_TASK allows the call to start from a context that is not an Activity, and
            // EXCLUDE_FROM_RECENTS keeps the call screen out of the recent-apps list.
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or
                    Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS
            context.startActivity(intent)
        }

        /**
         * Broadcasts a call message to the running conference screen
         */
        fun broadcastCallAction(context: Context, action: String) {
            // Uses the same action that onCreate registers, so only an instance whose receiver is
            // registered gets the message; a null or unknown extra is ignored.
            val intent = Intent("action.call.message.received")
            intent.putExtra("extra.call.message", action)
            LocalBroadcastManager.getInstance(context).sendBroadcast(intent)
            LogMessage.d(TAG, "[Conference] $action the call UI broadcast sent")
        }

    }

    private val messageReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            val extraCallMessage = intent.getStringExtra("extra.call.message")
            extraCallMessage?.let {
                when (extraCallMessage) {
                    "DISABLE_OUTGOING_CALL_TIMER" -> {
                        LogMessage.d(TAG, "[Conference] DISABLE the call timer")
                        // Cancels both 30-second tasks, so after a participant joins, the outgoing
                        // call is no longer ended and "offline" is no longer reported.
                        handler.removeCallbacks(outgoingCallTimeoutRunnable)
                        handler.removeCallbacks(offlineRunnable)
                        LogMessage.d(TAG, "outgoingCallTimeoutRunnable removed")
                    }
                    "ringing" -> {
                        if (!conferenceActive) {
                            LogMessage.d(TAG, "[Conference] DISABLE the call timer")
                            // Ringing is reported only while fewer than 2 participants are
                            // present: a count of "1" sends it and "2" skips it. Only the offline
                            // report is cancelled here, so the 30-second leave still fires unless
                            // a participant joins.
                            if (participantCount.toInt() < 2)
                                sendCallStatus("ringing")
                            handler.removeCallbacks(offlineRunnable)
                        }
                    }
                    "REMOTE_ENGAGED" -> {
                        LogMessage.d(TAG, "[Conference] engaged the call timer")
                        sendCallStatus("engaged")
                        val runnable = Runnable {
                            leave()
                        }
                        // Leaves 2000 ms after reporting "engaged". The task is posted without a
                        // name, so only removeCallbacksAndMessages(null) in onDestroy can cancel
                        // it.
                        handler.postDelayed(runnable, 2000)
                    }
                    "REMOTE_BUSY" -> {
                        LogMessage.d(TAG, "[Conference] busy the call timer")
                        sendCallStatus("busy")
                        val runnable = Runnable {
                            leave()
                        }
                        handler.postDelayed(runnable, 2000)
                    }
                    "REMOTE_HANGUP" -> {
                        LogMessage.d(TAG, "[Conference] closing the call UI")
                        sendCallStatus("disconnected")
                        // A remote hangup reports "disconnected" and leaves at once, without the
                        // 2-second delay used for engaged or busy.
                        leave()
                    }
                }
            }
        }
    }

    /**
     * Posted in onCreate for outgoing calls only. If no participant joins within 30 s, it shows a
     * toast and leaves the conference.
     */
    private val outgoingCallTimeoutRunnable: Runnable = object : Runnable {
        override fun run() {
            LogMessage.d("TAG1", " outgoingCallTimeoutRunnable executed ")
            Toast.makeText(
                this@CustomConferenceActivity,
                "Please try again after some time!",
                Toast.LENGTH_LONG
            ).show()
            leave()
        }
    }
    /**
     * Posted when the participant count drops to 1. It reports ENDED itself and then calls finish,
     * not leave.
     */
    private val participantLeftRunnable: Runnable = object : Runnable {
        override fun run() {
            LogMessage.d("TAG1", " participantLeftRunnable executed ")
            ConferenceCallManager.sendCallStatus(
                this@CustomConferenceActivity,
                CallStateManager.getCallOwner(), CallStateManager.getCallKey(), CallStateManager.getRoomId(), "ENDED"
            )
            finish()
        }
    }

    /**
     * Posted with the same 30 s delay as the outgoing timeout. It only reports "offline"; the
     * leave is done by outgoingCallTimeoutRunnable.
     */
    private val offlineRunnable: Runnable = Runnable {
        LogMessage.d("TAG1", " outgoingCallTimeoutRunnable executed ")
        sendCallStatus("offline")
    }


    /**
     * Does nothing and does not call super; joins are tracked in onJoinedParticipantAppJid.
     */
    override fun onParticipantJoined(data: Map<String, Any?>?) {

    }

    override fun onCallDuration(data: Map<String, Any?>?) {
        super.onCallDuration(data)
        LogMessage.d(TAG, "onCallDuration: $data")
        // A callStatus of "start" records the call direction, and "end" stores the duration text
        // for the current room. Any other value is ignored.
        if (data?.get("callStatus") == "start") {
            CallLogUtils.updateCallDirection(CallStateManager.getCallDirection())
        } else if (data?.get("callStatus") == "end") {
            CallLogUtils.updateCallDuration(
                CallStateManager.getRoomId(),
                data?.get("duration").toString()
            )
        }
    }

    override fun onConferenceJoined(data: Map<String, Any?>?) {
        LogMessage.i(TAG, "Conference joined: $data")
        // ATTENDED is sent on join only when the call owner is "onetomany"; super runs afterwards
        // in every case.
        if (CallStateManager.getCallOwner() == "onetomany") {
            ConferenceCallManager.sendCallStatus(
                this, CallStateManager.getCallOwner(), CallStateManager.getCallKey(),
                CallStateManager.getRoomId(), "ATTENDED"
            )
        }
        super.onConferenceJoined(data)
    }

    override fun onConferenceTerminated(data: Map<String, Any?>?) {
        LogMessage.i(TAG, "Conference terminated: $data")
        handler.removeCallbacks(outgoingCallTimeoutRunnable)
        handler.removeCallbacks(offlineRunnable)
        // The end time is written only for a call that became connected, but ENDED is sent for
        // every terminated conference.
        if (CallStateManager.isCallConnected()) CallLogUtils.updateCallEndTime(CallStateManager.getRoomId())
        ConferenceCallManager.sendCallStatus(
            this, CallStateManager.getCallOwner(), CallStateManager.getCallKey(),
            CallStateManager.getRoomId(), "ENDED"
        )
        SharedPreferenceManager.instance
            .storeBooleanInPreference("start_activity_for_result", false)
        super.onConferenceTerminated(data)
    }

    override fun onConferenceWillJoin(data: Map<String, Any?>?) {
        LogMessage.i(TAG, "Conference will join: $data")
        super.onConferenceWillJoin(data)
        if (CallStateManager.getCallDirection() == "outgoing_call") {
            // notifyCalling runs in GlobalScope, so it is not cancelled when this activity is
            // destroyed.
            GlobalScope.launch {
                ConferenceCallManager.notifyCalling(this@CustomConferenceActivity)
            }
        }
    }

    override fun onConferenceWillLeave(data: Map<String, Any?>?) {
        super.onConferenceWillLeave(data)
        LogMessage.i(TAG, "onConferenceWillLeave sendEndedMessage: $data")
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The receiver is registered before super.onCreate, so commands broadcast while the
        // conference is starting are still received.
        LocalBroadcastManager.getInstance(this).registerReceiver(
            messageReceiver,
            IntentFilter("action.call.message.received")
        )
        super.onCreate(savedInstanceState)
        // Both timers start only for outgoing calls, and both use the same 30000 ms delay.
        if (CallStateManager.getCallDirection() == "outgoing_call") {
            // Define the delay for the timeout (30 seconds in this case)
            val timeoutDelayMillis: Long = 30 * 1000 // 30 seconds in milliseconds
            // Post the timeout runnable with the specified delay
            handler.postDelayed(outgoingCallTimeoutRunnable, timeoutDelayMillis)
            // Post the offline runnable with the specified delay
            handler.postDelayed(offlineRunnable, timeoutDelayMillis)
        }
    }

    override fun onDestroy() {
        LogMessage.i(TAG, "onDestroy called")
        super.onDestroy()
        CallStateManager.resetCallState()
        handler.removeCallbacks(outgoingCallTimeoutRunnable)
        handler.removeCallbacks(offlineRunnable)
        handler.removeCallbacks(participantLeftRunnable)
        // This also drops the unnamed leave tasks posted by the engaged and busy branches, which
        // the named removals above do not reach.
        handler.removeCallbacksAndMessages(null)
        LocalBroadcastManager.getInstance(this).unregisterReceiver(messageReceiver)
        conferenceActive = false
        ChatServiceDispatcher.instance.sendServiceRequest("com.contus.upload_un_synced_calls") {}
    }

    override fun onInviteContactPeople(data: Map<String, *>) {
        LogMessage.d(TAG, "onInviteContactPeople: $data")
        // Uses userList from the event when it is present and not empty; otherwise it falls back
        // to the call log's users for the room.
        val users =
            if (data["userList"] != null && data["userList"] != "") ConferenceCallManager.splitUsers(
                data["userList"].toString()
            )
            else DataManager.callLogManager.getCallUserList(data["roomId"].toString())
        val intent = Intent()
        // Targets the selection screen by class name in this app's package and passes the room id
        // and the users already in the call.
        intent.component = ComponentName(
            application.packageName,
            "com.melmetra.fittr.chat.activity.ParticipantSelectionActivity"
        )
        intent.putExtra("add_users_to_conference", true)
        intent.putExtra("room_id", data["roomId"].toString())
        intent.putStringArrayListExtra("connected_user_list", users)
        startActivity(intent)
    }

    override fun onJoinedParticipantAppJid(data: Map<String, Any?>?) {
        // A join cancels a pending lone-participant end and, through its own broadcast, the
        // outgoing timers.
        participantCount = data?.get("participantCount").toString()
        LogMessage.d(TAG, "onJoinedParticipantAppJid: ${data?.get("participantCount")} ${data?.get("appJid")} ")
        handler.removeCallbacks(participantLeftRunnable)
        LogMessage.d(TAG, "participantLeftRunnable removed")
        broadcastCallAction(this@CustomConferenceActivity, "DISABLE_OUTGOING_CALL_TIMER")
        // Each appJid is added to the shared list only once, so the call log's user list is
        // rewritten only when a new participant appears.
        if (!CallStateManager.getUsersList().contains(data?.get("appJid"))) {
            CallStateManager.getUsersList().add(data?.get("appJid").toString())
            LogMessage.v("CallLogUtils", "updateUserList called -- ")
            CallLogUtils.updateUserList(CallStateManager.getRoomId(),
                ConferenceCallManager.joinJids(CallStateManager.getUsersList()))
        }
        // Only the first join of an outgoing call marks it connected and records its direction;
        // later joins skip this step.
        if (CallStateManager.getCallDirection() == "outgoing_call" &&
            !CallStateManager.isCallConnected()) {
            CallStateManager.setCallConnected(true)
            CallLogUtils.updateCallDirection(CallStateManager.getCallDirection())
        }
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // The headset hook button leaves the call, and the key event still goes on to super.
        if (keyCode == KeyEvent.KEYCODE_HEADSETHOOK) {
            leave()
        }
        return super.onKeyDown(keyCode, event)
    }

    override fun onParticipantLeft(data: Map<String, Any?>?) {
        LogMessage.d(TAG, "onParticipantLeft: ${data?.get("participantCount")} ${data?.get("appJid")} ")
        participantCount = data?.get("participantCount").toString()
        // When the count drops to exactly 1, the call ends after 10 s. For example, the count goes
        // from "2" to "1" and the end is posted; if someone rejoins 4 s later,
        // onJoinedParticipantAppJid removes it.
        if (participantCount.toInt() == 1) {
            LogMessage.d(TAG, "participantLeftRunnable posted")
            handler.postDelayed(participantLeftRunnable, 10 * 1000)
        }
    }

}
