package com.misarel.call.conference

import android.app.ActivityManager
import android.content.Context
import android.content.Intent
import android.widget.Toast
import com.misarel.extensions.logTag
import com.misarel.utils.AppLaunchUtils
import com.misarel.utils.CallLogUtils
import com.misarel.utils.CallStateManager
import com.misarel.utils.ProfileUtils
import com.talvotra.MessageSender
import com.talvotra.StringResourceIds
import com.talvotra.chat.models.MeetingDetails
import com.talvotra.data.DataManager
import com.talvotra.model.Roster
import com.talvotra.permissions.ResourceHelper
import com.talvotra.service.ChatService
import com.talvotra.utils.ApiService
import com.talvotra.utils.ApiUtils
import com.talvotra.utils.ChatOperationRequestHandler
import com.talvotra.utils.ChatUtils
import com.talvotra.utils.Constants
import com.talvotra.utils.LogMessage
import com.talvotra.utils.SharedPreferenceManager
import com.talvotra.utils.Utils
import java.net.MalformedURLException
import java.net.URL
import java.security.SecureRandom
import kotlin.random.asKotlinRandom
import org.jitsi.meet.sdk.CallInfo
import org.jitsi.meet.sdk.JitsiMeet
import org.jitsi.meet.sdk.JitsiMeetConferenceOptions
import org.jitsi.meet.sdk.JitsiMeetOngoingConferenceService
import org.jitsi.meet.sdk.JitsiMeetUserInfo
import org.jitsi.meet.sdk.Users

object ConferenceCallManager {

    /**
     * JitsiMeet ServerUrl
     */
    private val serverUrl: String = ResourceHelper.getString(StringResourceIds.jitsi_api_domain)

    /**
     * Start call with the provided call parameters
     */
    private fun startConference(
            context: Context,
            callMode: String,
            callType: String,
            jidList: ArrayList<String>
    ) {
        // The room id takes the form "ABC-DEFG-HIJ": 10 uppercase letters, giving 26^10 possible
        // ids.
        val randomId = generateRoomId()
        LogMessage.d(logTag, "randomId $randomId")
        val options = JitsiMeetConferenceOptions.Builder()
                .setRoom(randomId)
                .build()
        // Call state is recorded here before the activity launches. addUsersToCall and
        // notifyCalling later read the room id, owner, key and users list back with !!, so every
        // one of these setters must run on each outgoing call.
        CallStateManager.setCallKey(callType)
        CallStateManager.setRoomId(randomId)
        CallStateManager.setCallOwner(callMode)
        CallStateManager.setCallChannel(SharedPreferenceManager.instance.getUserJidFromPreference())
        CallStateManager.setUsersList(jidList)
        CallStateManager.setCallDirection("outgoing_call")
        // Any callType other than "audio" is treated as video.
        if (callType == "audio") {
            CallStateManager.setAudioCallOngoing(true)
        } else {
            CallStateManager.setVideoCallOngoing(true)
        }
        // Only onetomany sets the conference flag. A onetoone call leaves it as it was.
        if (callMode == "onetomany") {
            CallStateManager.setConferenceCallOngoing(true)
        }
        CustomConferenceActivity.startConference(context, options)
        SharedPreferenceManager.instance.storeBooleanInPreference("start_activity_for_result", true)
        // A one-to-one call logs only jidList[0], so the list must be non-empty or this throws
        // IndexOutOfBoundsException. Group calls log all jids joined by commas.
        CallLogUtils.saveCallLog(
                if (callMode == "onetoone") {
                    jidList[0]
                } else {
                    joinJids(jidList)
                },
                callType,
                callMode
        )
    }


    /**
     * Build CallInfo instance for JitsiMeetUserInfo
     */
    private fun buildCallInfo(
            callState: String,
            callMedia: String,
            callDirection: String,
            callType: String,
            usersList: ArrayList<String>
    ): CallInfo {
        // There is one Users entry per jid, in the order of usersList, including jids with no
        // roster entry.
        val usersArrayList = ArrayList<Users>()
        for (user in usersList) {
            val roster: Roster? = DataManager.rosterManager.getRosterByJid(user)
            // The name and avatar come from the roster only when both the roster entry and its
            // vcard exist. Otherwise the name falls back to the user part of the jid and the image
            // is empty.
            if (null != roster && null != roster.vcard) {
                val userName =
                        Utils.returnEmptyStringIfNull(DataManager.rosterManager.getNicknameByJid(user))
                val userImage =
                        Utils.returnEmptyStringIfNull(
                                ProfileUtils.getPublicProfileImageUrlForJid(
                                        roster
                                )
                        )
                usersArrayList.add(Users(userName, userImage))
                LogMessage.d(
                        logTag,
                        "callinfo: " + Utils.returnEmptyStringIfNull(
                                DataManager.rosterManager.getNicknameByJid(
                                        user
                                )
                        ) +
                                "::" + Utils.returnEmptyStringIfNull(
                                ProfileUtils.getPublicProfileImageUrlForJid(roster)
                        )
                )
            } else {
                val userName =
                        Utils.returnEmptyStringIfNull(ChatUtils.getUserFromJid(user))
                usersArrayList.add(Users(userName, ""))
                LogMessage.d(
                        logTag,
                        "callinfo: empty roster or vcard " + Utils.returnEmptyStringIfNull(
                                ChatUtils.getUserFromJid(user)
                        ) + "::"
                )
            }
        }
        // CallInfo takes state, media, direction, then type. Callers pass audio/video as media and
        // onetoone/onetomany as type.
        return CallInfo(callState, callMedia, callDirection, callType, usersArrayList)
    }

    /**
     * Generate a random string of upper case letters for meeting id.
     */
    private fun generateRoomId(): String =
            true.let {
                // The let on true only wraps the expression. The result is three dash-separated
                // groups of 3, 4 and 3 letters.
                StringBuffer().append(randomLetters(3)).append("-")
                        .append(randomLetters(4))
                        .append("-")
                        .append(randomLetters(3)).toString()
            }

    /**
     * Create random letters.
     */
    private fun randomLetters(number: Int): String {
        val charPool = 'A'..'Z'
        // Letters come from a new SecureRandom adapted to Kotlin's Random API. Each of the 26
        // letters is equally likely.
        val random = SecureRandom().asKotlinRandom()
        // A number of 0 or less yields an empty string.
        return ((1..number).map { charPool.random(random) }).joinToString("")
    }

    /**
     * Return api domain url.
     */
    private val serverURL: URL
        /**
         * This getter re-parses serverUrl on every access. A malformed value surfaces as a
         * RuntimeException rather than MalformedURLException, so the catch in
         * configureJitsiDefaults does not cover it.
         */
        private get() = try {
            URL(serverUrl)
        } catch (e: MalformedURLException) {
            e.printStackTrace()
            throw RuntimeException("Invalid server URL!")
        }

    /**
     * Notify the status of the call(attained, disconnected) to other clients through API.
     *
     * @param mContext  Current context of the activity
     * @param callKey   Indicates whether the call was audio or video call
     * @param callMode  Indicates whether the call was onetoone or group call
     * @param callId    Id of the call
     * @param callState Attained/Engaged/Disconnected
     */
    private fun sendCallStatusApi(
            mContext: Context,
            callKey: String,
            callMode: String,
            callId: String,
            callState: String
    ) {
        // Any exception while building or dispatching the request is logged and swallowed, so the
        // caller gets no signal.
        try {
            val apiService = ApiService(mContext, false)
            LogMessage.v(Constants.AVCALLS, "sendCallApi :" + callState)
            val payload: HashMap<String, Any> = HashMap()
            payload["callMode"] = callMode
            payload["callStatus"] = callState
            payload["callType"] = callKey // calltype(audio, video)
            // The calling time is blank for status updates, while the CALLING payload carries the
            // current time.
            payload["callingTime"] = ""
            payload["callFrom"] = SharedPreferenceManager.instance.userJidWithResourceID
            payload["roomId"] = callId
            // Status updates always send an empty users list.
            payload["users"] = ArrayList<String>()
            // ATTENDED sends the start time with an empty end time and opens the session. Every
            // other state stamps both start and end with the current time.
            if (callState == "ATTENDED") {
                payload["endTime"] = ""
                payload["startTime"] = Utils.getCurrentTime()
                payload["session_status"] = "open"
            } else {
                payload["endTime"] = Utils.getCurrentTime()
                payload["startTime"] = Utils.getCurrentTime()
            }
            val request = ApiUtils.buildRequest(payload)
            val requestBody = ApiUtils.buildRequestBody(request)
            apiService.setRequestBody(requestBody)
            apiService.setHttpMethod(ApiService.HTTP_METHOD.PUT)
            apiService.setOnTaskCompletionListener(StatusApiCallback(callState))
            apiService.execute(Constants.getBaseUrl(mContext) + "users/calls/mediacall")
        } catch (e: Exception) {
            LogMessage.v("SocketTimeOut", "Exception -- $e")
        }
    }

    /**
     * Call api
     */
    private fun sendCallingApi(
            mContext: Context,
            callKey: String,
            callMode: String,
            callId: String,
            usersList: ArrayList<String>,
            invitedUsers: ArrayList<String>?
    ) {
        try {
            val apiService = ApiService(mContext, false)
            LogMessage.v(Constants.AVCALLS, " callApi sendCallApi")
            val payload: HashMap<String, Any> = HashMap()
            payload["callMode"] = callMode // calltype(onetomany, onetoone)
            payload["callStatus"] = "CALLING"
            payload["callType"] = callKey // calltype(audio, video)
            payload["callingTime"] = Utils.getCurrentTime() // {current time}
            // The CALLING payload uses "0" for start and end, where status updates use an empty
            // string or a timestamp.
            payload["endTime"] = "0"
            payload["callFrom"] = SharedPreferenceManager.instance.userJidWithResourceID
            payload["roomId"] = callId
            payload["startTime"] = "0"
            payload["toUser"] = ""
            payload["users"] = usersList
            // The invitedUsers key is omitted entirely when the list is null or empty.
            if (invitedUsers != null && invitedUsers.isNotEmpty()) {
                payload["invitedUsers"] = invitedUsers
            }
            val request = ApiUtils.buildRequest(payload)
            val requestBody = ApiUtils.buildRequestBody(request)
            apiService.setRequestBody(requestBody)
            apiService.setHttpMethod(ApiService.HTTP_METHOD.PUT)
            apiService.setOnTaskCompletionListener(CallingApiCallback.instance)
            apiService.execute(Constants.getBaseUrl(mContext) + "users/calls/mediacall")
        } catch (e: Exception) {
            LogMessage.v("SocketTimeOut", "Exception -- $e")
        }
    }

    /**
     * Notify the call has come to the other person if the call has conference call
     *
     * @param mContext     Current context of the activity
     * @param callId       Id of the call
     * @param callType     Indicates whether the call was onetoone or group call
     * @param callKey      Indicates whether the call was started to call AudioCall or VideoCall
     * @param callStatus   Indicates the call state
     * @param usersList    List of user jids in the call
     * @param invitedUsers List of invited user jids, if any
     */
    private fun sendCallingMessage(
            mContext: Context,
            callId: String,
            callType: String,
            callKey: String,
            callStatus: String,
            usersList: ArrayList<String>,
            invitedUsers: ArrayList<String>?
    ) {
        // A connected ChatService sends over XMPP. Otherwise the same data goes through the HTTP
        // API.
        if (ChatService.isConnected()) {
            LogMessage.d(Constants.AVCALLS, " sending calling via XMPP")
            LogMessage.d(Constants.AVCALLS, "sendMeetingCallingMessage: $usersList")
            LogMessage.d(Constants.AVCALLS, "sendMeetingCallingMessage invite#: $invitedUsers")
            val callTime = Utils.getCurrentTime()
            val message = MeetingDetails()
            message.id = message.messageId
            message.roomId = callId
            message.callMode = callType // calltype(onetomany, onetoone)
            message.callType = callKey // calltype(audio, video)
            message.callTime = callTime // {current time}
            message.startTime = "0"
            message.endTime = "0"
            message.callFrom = SharedPreferenceManager.instance.userJidWithResourceID
            message.callStatus = callStatus // calling, invite

            // On the XMPP path a missing network means nothing is sent at all. There is no fall
            // back to the HTTP API here.
            if (AppLaunchUtils.isNetworkAvailable(mContext)) {
                val sendMeetingIntent = Intent(mContext, ChatService::class.java)
                sendMeetingIntent.putExtra("message", Utils.getGSONInstance().toJson(message))
                sendMeetingIntent.putStringArrayListExtra("user_list", usersList)
                // invite_list is null for plain CALLING messages.
                sendMeetingIntent.putStringArrayListExtra("invite_list", invitedUsers)
                sendMeetingIntent.action = "com.contus.sendmeeting"
                ChatOperationRequestHandler.sendChatServiceRequest(mContext, sendMeetingIntent)
                LogMessage.d(Constants.AVCALLS, "sendTextMessage: intent sent from selection activity is  $sendMeetingIntent")
            }
        } else {
            LogMessage.d(Constants.AVCALLS, " sending calling via API")
            // sendCallingApi takes callKey before callMode, so the two are passed here in that
            // order, the reverse of this method's own parameter order.
            sendCallingApi(mContext, callKey, callType, callId, usersList, invitedUsers)
        }
    }

    /**
     * Add new members to the conference call by appending their jid's to existing room id.
     *
     * @param context  Current context of the activity
     * @param jidList  List of users in the call
     */
    fun addUsersToCall(context: Context, jidList: ArrayList<String>) {
        // Being "in a conference" is judged only by JitsiMeetOngoingConferenceService running, not
        // by CallStateManager.
        if (isServiceRunning(context, JitsiMeetOngoingConferenceService::class.java)) {
            Toast.makeText(context, "Add users invite has been sent", Toast.LENGTH_LONG).show()
            LogMessage.d(logTag, "adding users in call: $jidList")
            val invitedJids = ArrayList<String>()
            // Bare user ids get the domain appended, e.g. "12345" becomes "12345@" plus the
            // domain. Ids that already contain '@' pass through unchanged.
            jidList.forEachIndexed { _, jids ->
                if (jids.split("@").size == 1) {
                    invitedJids.add("$jids@" + Constants.getDomain(context))
                } else {
                    invitedJids.add(jids)
                }
            }
            LogMessage.d(logTag, "existingRoomId: ${CallStateManager.getRoomId()}")
            val existingRoomId = CallStateManager.getRoomId()
            val callType = CallStateManager.getCallOwner()
            val callKey = CallStateManager.getCallKey()
            val usersInCall = CallStateManager.getUsersList()
            // The stored values are dereferenced with !!. If the conference service is running but
            // CallStateManager was never filled in, for example after joinConference, this throws
            // a NullPointerException.
            sendCallingMessage(context, existingRoomId!!, callType!!, callKey!!, "INVITEUSERS", usersInCall!!, invitedJids)
        } else {
            Toast.makeText(context, "You are not in a conference Call", Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * Join conference using roomId sent from notification click.
     *
     * @param roomId  Id of the conference room to join.
     */
    fun joinConference(context: Context, roomId: String) {
        // Only the room is set here. The server URL, user info and feature flags come from
        // whatever JitsiMeet default options were set last, and CallStateManager is left
        // untouched.
        val options = JitsiMeetConferenceOptions.Builder()
                .setRoom(roomId)
                .build()
        CustomConferenceActivity.startConference(context, options)
    }

    /**
     * Combine To user jid and users jid list and return as a single stringBuilder object
     *
     * @param toUser   : User to whom the single view is opened
     * @param usersList    : 'Others' list involved in the same call
     */
    fun buildJidListExcludingSelf(toUser: String, usersList: List<String>?) : StringBuilder {
        val jidBuilder = StringBuilder()
        // The own jid is skipped wherever it appears. For example toUser "a", usersList ["me",
        // "b"] gives "a, b". A toUser repeated in usersList appears twice.
        if (toUser != SharedPreferenceManager.instance.getUserJidFromPreference()) {
            jidBuilder.append(toUser)
        }
        if (null != usersList) {
            usersList.forEachIndexed { _, jid ->
                if (jid != SharedPreferenceManager.instance.getUserJidFromPreference()) {
                    // The separator goes only between entries, so there is no leading ", " when
                    // toUser was the own jid.
                    if (jidBuilder.isNotEmpty()) {
                        jidBuilder.append(", ")
                    }
                    jidBuilder.append(jid)
                }
            }
        }
        return jidBuilder
    }

    /**
     * Combine To user jid and users jid list and return as a single stringBuilder object
     *
     * @param toUser   : User to whom the single view is opened
     * @param usersList    : 'Others' list involved in the same call
     */
    fun buildDisplayNames(toUser: String, usersList: List<String>?) : StringBuilder {
        val jidBuilder = StringBuilder()
        if (toUser != SharedPreferenceManager.instance.getUserJidFromPreference()) {
            jidBuilder.append(CallStateManager.getDisplayNameForJid(toUser))
        } else {
            jidBuilder.append("You")
        }
        if (null != usersList) {
            usersList.forEachIndexed { _, jid ->
                if (jid != toUser) {
                    if (jidBuilder.isNotEmpty()) {
                        jidBuilder.append(", ")
                    }
                    if (jid != SharedPreferenceManager.instance.getUserJidFromPreference()) {
                        jidBuilder.append(CallStateManager.getDisplayNameForJid(jid))
                    } else {
                        jidBuilder.append("You")
                    }
                }
            }
        }
        return jidBuilder
    }

    /**
     * Combine To user jid and users jid list and return as a single stringBuilder object
     *
     * @param toUser   : User to whom the single view is opened
     * @param usersList    : 'Others' list involved in the same call
     */
    fun buildProfileNames(toUser: String, usersList: List<String>?) : StringBuilder {
        val jidBuilder = StringBuilder()
        if (toUser != SharedPreferenceManager.instance.getUserJidFromPreference()) {
            jidBuilder.append(CallStateManager.getDisplayNameForJid(toUser))
        }
        if (null != usersList) {
            usersList.forEachIndexed { _, jid ->
                if (jid != SharedPreferenceManager.instance.getUserJidFromPreference()) {
                    // The separator is skipped for an empty jid, but its display name is still
                    // appended. The own jid is omitted rather than shown as "You".
                    if (jidBuilder.isNotEmpty() && jid.isNotEmpty()) {
                        jidBuilder.append(", ")
                    }
                    jidBuilder.append(CallStateManager.getDisplayNameForJid(jid))
                }
            }
        }
        return jidBuilder
    }

    /**
     * Combine the jid list into a comma separated string
     *
     * @param jidList  : List of participant jids
     */
    fun joinJids(jidList: ArrayList<String>?): String {
        val jidBuilder = StringBuilder()
        // A null list throws. An empty list returns "". There is no space after the comma, so
        // splitUsers restores the list exactly, e.g. [a@x, b@x] becomes "a@x,b@x".
        jidList!!.forEachIndexed { _, jid ->
            if (jidBuilder.isNotEmpty()) {
                jidBuilder.append(",")
            }
            jidBuilder.append(jid)
        }
        return jidBuilder.toString()
    }

    /**
     * Split and convert csv jid list to ArrayList
     *
     * @param users  : Comma Separated Users Jid in a String.
     */
    fun splitUsers(users: String): ArrayList<String> {
        val usersString = Utils.returnEmptyStringIfNull(users)
        // An empty input yields a list with one empty string, not an empty list. For example
        // "a@x,b@x" gives [a@x, b@x]. Entries are not trimmed, so text joined with ", " keeps a
        // leading space on every entry after the first.
        return ArrayList(usersString.split(",").toTypedArray().toList())
    }

    /**
     * Set default values for jitsi call parameters to start.
     *
     * @param callType : Specifies whether audio or video call
     * @param callMode : Specifies whether call is onetoone or group
     * @param userJidList : Specifies jid's of the participants in the call
     */
    fun configureJitsiDefaults(callType: String, callMode: String, userJidList: ArrayList<String>) {
        val userInfo = JitsiMeetUserInfo()
        // "Unknown" stands in when the profile has no name.
        userInfo.displayName = if (ProfileUtils.getProfileName().isNotEmpty()) ProfileUtils.getProfileName() else "Unknown"
        userInfo.email = ProfileUtils.getEmail()
        userInfo.appJid = SharedPreferenceManager.instance.getUserJidFromPreference().toString()
        // A malformed avatar URL is logged and the avatar stays unset. The rest of the setup
        // proceeds.
        try {
            if (!ProfileUtils.isProfileImageEmpty()) {
                userInfo.avatar = URL(ProfileUtils.getPublicProfileImageUrl())
            }
        } catch (exception: MalformedURLException) {
            LogMessage.e(exception)
        }
        // Unlike the start methods, this builds call info with state "connecting" and direction
        // "incoming".
        userInfo.callInfo = buildCallInfo("connecting", callType, "incoming", callMode, userJidList)
        val defaultOptions: JitsiMeetConferenceOptions.Builder = JitsiMeetConferenceOptions.Builder()
                .setServerURL(serverURL)
                .setWelcomePageEnabled(false)
                .setFeatureFlag("chat.enabled", false)
                .setFeatureFlag("call-integration.enabled", false)
                .setFeatureFlag("roomname.enabled", false)
        // Any callMode other than "onetoone" gets the group flags, with invites enabled.
        if (callMode == "onetoone") {
            defaultOptions.setFeatureFlag("callmode", "onetoone")
                    .setFeatureFlag("invite.enabled", false)
                    .setFeatureFlag("invite.contactpeople.enabled", false)
        } else {
            defaultOptions.setFeatureFlag("callmode", "onetomany")
                    .setFeatureFlag("invite.enabled", true)
                    .setFeatureFlag("invite.contactpeople.enabled", true)
        }
        // Audio-only is set only for "audio". Otherwise the builder's default is left as is.
        if (callType == "audio") {
            defaultOptions.setAudioOnly(true)
        }
        defaultOptions.setUserInfo(userInfo)
        // This replaces the process-wide default options, which every later conference launch,
        // including joinConference, inherits.
        JitsiMeet.setDefaultConferenceOptions(defaultOptions.build())
    }

    /**
     * Checks if the service is running or not
     *
     * @param context Calling class instance
     * @param serviceClass Class of the service to be checked
     */
    fun isServiceRunning(context: Context, serviceClass: Class<*>): Boolean {
        val manager = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        // Int.MAX_VALUE asks for every running service. On Android 8.0 and later this list only
        // includes the caller's own services, which still covers the conference service checked
        // here.
        for (service in manager.getRunningServices(Int.MAX_VALUE)) {
            if (serviceClass.name == service.service.className) {
                return true
            }
        }
        return false
    }


    /**
     * Start a group video call with the provided JidList.
     */
    fun startGroupCall(context: Context, callType: String, jidList: ArrayList<String>) {
        // This keeps a second call from starting while a conference service is already running.
        val conferenceServiceRunning =
                isServiceRunning(context, JitsiMeetOngoingConferenceService::class.java)
        if (!conferenceServiceRunning) {
            try {
                // This local URL shadows the serverUrl property for the rest of the block.
                val serverUrl = URL(serverUrl)
                val userInfo = JitsiMeetUserInfo()
                LogMessage.d(logTag, "userInfo" + ProfileUtils.getProfileName() + "::" + ProfileUtils.getEmail() + "::" + ProfileUtils.getPublicProfileImageUrl())
                userInfo.displayName = if (ProfileUtils.getProfileName().isNotEmpty()) ProfileUtils.getProfileName() else "Unknown"
                userInfo.email = ProfileUtils.getEmail()
                userInfo.appJid = SharedPreferenceManager.instance.getUserJidFromPreference().toString()
                if (!ProfileUtils.isProfileImageEmpty()) {
                    userInfo.avatar = URL(ProfileUtils.getPublicProfileImageUrl())
                }
                userInfo.callInfo = buildCallInfo("calling", callType, "outgoing", "onetomany", jidList)
                JitsiMeet.setDefaultConferenceOptions(JitsiMeetConferenceOptions.Builder()
                        .setServerURL(serverUrl)
                        .setWelcomePageEnabled(false)
                        .setAudioOnly(callType == "audio")
                        .setFeatureFlag("chat.enabled", false)
                        .setFeatureFlag("invite.enabled", true)
                        .setFeatureFlag("call-integration.enabled", false)
                        .setFeatureFlag("roomname.enabled", false)
                        .setFeatureFlag("invite.contactpeople.enabled", true)
                        .setFeatureFlag("callmode", "onetomany")
                        .setUserInfo(userInfo)
                        .build())
                // This sits inside the try, so a malformed server or avatar URL aborts the group
                // call with only a log line.
                startConference(context, "onetomany", callType, jidList)
            } catch (exception: MalformedURLException) {
                LogMessage.d(Constants.AVCALLS, "Catch $exception")
            }
        } else {
            Toast.makeText(context, "You are already in a Call", Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * Start a one to one video call with the provided JidList.
     */
    fun startOneToOneCall(context: Context, callType: String, toUserJid: String) {
        val conferenceServiceRunning =
                isServiceRunning(context, JitsiMeetOngoingConferenceService::class.java)
        if (!conferenceServiceRunning) {
            try {
                val serverUrl = URL(serverUrl)
                val userInfo = JitsiMeetUserInfo()
                userInfo.displayName = if (ProfileUtils.getProfileName().isNotEmpty()) ProfileUtils.getProfileName() else "Unknown"
                userInfo.email = ProfileUtils.getEmail()
                userInfo.appJid = SharedPreferenceManager.instance.getUserJidFromPreference().toString()
                // Only the one-to-one path marks the user as call initiator.
                userInfo.isCallInitiator = true
                if (!ProfileUtils.isProfileImageEmpty()) {
                    userInfo.avatar = URL(ProfileUtils.getPublicProfileImageUrl())
                }
                userInfo.callInfo = buildCallInfo("calling", callType, "outgoing", "onetoone", arrayListOf(toUserJid))
                JitsiMeet.setDefaultConferenceOptions(JitsiMeetConferenceOptions.Builder()
                        .setServerURL(serverUrl)
                        .setWelcomePageEnabled(false)
                        .setAudioOnly(callType == "audio")
                        .setFeatureFlag("chat.enabled", false)
                        .setFeatureFlag("invite.enabled", false)
                        .setFeatureFlag("call-integration.enabled", false)
                        .setFeatureFlag("roomname.enabled", false)
                        .setFeatureFlag("callmode", "onetoone")
                        .setUserInfo(userInfo)
                        .build())
            } catch (exception: MalformedURLException) {
                LogMessage.d(Constants.AVCALLS, "Catch $exception")
            }
            // This runs outside the try. When setting the defaults above failed, the conference
            // still launches with whatever default options were set earlier.
            startConference(context, "onetoone", callType, arrayListOf(toUserJid))
        } else {
            Toast.makeText(context, "You are already in a Call", Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * Notify the status of the call(attained, disconnected) to other clients.
     *
     * @param context      Current context of the activity
     * @param callMode     Indicates whether the call was onetoone or group call
     * @param callType     Indicates whether the call was audio or video call
     * @param roomId       Id of the call
     * @param status       Indicates the call state Hold/Engaged/Disconnected
     */
    fun sendCallStatus(context: Context, callMode: String, callType: String, roomId: String, status: String) {
        if (ChatService.isConnected()) {
            LogMessage.d(Constants.AVCALLS, " sending $status via XMPP")
            val callTime = Utils.getCurrentTime()
            val message = MeetingDetails()
            message.id = message.messageId
            message.roomId = roomId
            message.callMode = callMode // calltype(onetoone, onetomany)
            message.callType = callType // calltype(audio, video)
            // callTime is taken from the call log for this room, while the start or end time uses
            // the current time.
            message.callTime = DataManager.callLogManager.getCallTime(roomId)
            message.callFrom = SharedPreferenceManager.instance.userJidWithResourceID
            message.callStatus = status

            // ATTENDED opens the session with a start time. Every other status is sent as an end
            // time.
            when (status) {
                "ATTENDED" -> { // start time
                    message.startTime = callTime
                    message.endTime = "0"
                    message.sessionStatus = "open"
                }
                else -> { // end time
                    message.startTime = "0"
                    message.endTime = callTime // {current time}
                }
            }

            // When there is no network connection, the status is dropped without an API fallback.
            if (MessageSender.isNetworkAvailable(context)) {
                val sendMeetingIntent = Intent(context, ChatService::class.java)
                sendMeetingIntent.putExtra("message", Utils.getGSONInstance().toJson(message))
                sendMeetingIntent.action = "com.contus.sendmeetingstatus"
                ChatOperationRequestHandler.sendChatServiceRequest(context, sendMeetingIntent)
                LogMessage.d(Constants.AVCALLS, "sendCallMessage: $status   $sendMeetingIntent")
            }
        } else {
            LogMessage.d(Constants.AVCALLS, " sending engaged via API")
            // sendCallStatusApi takes the media type first and the mode second, so callType goes
            // before callMode here.
            sendCallStatusApi(context, callType, callMode, roomId, status)
        }
    }

    /**
     * Notify to the caller that receiver is calling
     */
    fun notifyCalling(context: Context) {
        // This relies on startConference having stored the room, owner, key and users. A missing
        // value throws at the !! below.
        val existingRoomId = CallStateManager.getRoomId()
        val callType = CallStateManager.getCallOwner()
        val callKey = CallStateManager.getCallKey()
        val usersInCall = CallStateManager.getUsersList()
        sendCallingMessage(context, existingRoomId!!, callType!!, callKey!!, "CALLING", usersInCall!!, null)
    }

    /**
     * Callback for call status api call
     */
    class StatusApiCallback(private val callState: String) : ApiService.OnTaskCompleted {
        /**
         * The response body is not inspected. Only the state is logged.
         */
        override fun onApiResponse(result: String?) {
            LogMessage.d(Constants.AVCALLS, "$callState message via api success")
        }
    }

    /**
     * Callback for calling api call
     */
    class CallingApiCallback : ApiService.OnTaskCompleted {
        companion object {
            /**
             * One shared instance serves every calling request. It holds no per-request state.
             */
            val instance = CallingApiCallback()
        }

        override fun onApiResponse(result: String?) {
            LogMessage.d(Constants.AVCALLS, "send CALLING message via api success")
        }
    }
}
