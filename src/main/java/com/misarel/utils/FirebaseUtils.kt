/*
 * Turns Firebase push payloads into local chat, group and call actions. handleReceivedMessage
 * stores the payload map in callData, then branches on its "type" value: call pushes go to
 * processCallNotification and the call service, group pushes go to createGroup, and other pushes
 * go to processChatMessage, which asks the server to mark the message delivered. The server's
 * reply is decrypted and decoded, then saved either as a received message through
 * saveReceivedMessage or as the user's own carbon copy through handleCarbonMessage. Both write to
 * the local database and update recents, notifications and media downloads. Network calls run in
 * launched coroutines whose failures go to exceptionHandler, and postRefreshedToken uses the same
 * path to register a new push token.
 */
package com.misarel.utils

import android.app.KeyguardManager
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.misarel.ResourceIds
import com.misarel.StringResourceIds
import com.misarel.call.WebRtcCallService
import com.talvotra.AppLifecycleListener
import com.talvotra.MisaRelApplication
import com.talvotra.MessageSender
import com.talvotra.api.ApiCalls
import com.talvotra.chat.models.Contact
import com.talvotra.chat.util.ChatUtils
import com.talvotra.data.DataManager
import com.talvotra.model.ContactMessage
import com.talvotra.model.LocationMessage
import com.talvotra.model.MediaDetail
import com.talvotra.model.Message
import com.talvotra.model.MessageDetail
import com.talvotra.models.ApiMessageData
import com.talvotra.service.ChatService
import com.talvotra.service.ContactRosterHelper
import com.talvotra.utils.ChatUserUtils
import com.talvotra.utils.Constants
import com.talvotra.utils.GroupOperations
import com.talvotra.utils.LogMessage
import com.talvotra.utils.MediaAvailability
import com.talvotra.utils.NotificationUtils
import com.talvotra.utils.SharedPreferenceManager
import com.talvotra.utils.UserBusyStatusHandler
import com.talvotra.utils.Utils
import com.google.firebase.analytics.FirebaseAnalytics
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import org.json.JSONException
import java.util.Arrays
import java.util.concurrent.CancellationException
import kotlin.coroutines.CoroutineContext

/**
 * Holds the apiCalls used for the delivery and device-registration requests and acts as its own
 * coroutine scope for launching them.
 */
class FirebaseUtils(private val apiCalls: ApiCalls) : CoroutineScope {

    /**
     * Passed to every launch here, so an exception thrown inside a request, such as a failed await
     * or a null body, is logged instead of crashing the app.
     */
    private val exceptionHandler = FirebaseExceptionHandler(CoroutineExceptionHandler)
    /**
     * Launched work runs on Dispatchers.Default; the getter builds a new Job on every read, so
     * each launch gets a separate parent Job.
     */
    override val coroutineContext: CoroutineContext
        get() = Dispatchers.Default + Job()
    /**
     * Payload of the latest push. handleReceivedMessage sets it, and processCallNotification and
     * processChatMessage read it with !!, so those two must run only after it is set. Each new
     * push replaces it.
     */
    private var callData: Map<String, String>? = null

    companion object {

        /**
         * Writes the app-wide foreground flag: call pushes set it to true before starting the
         * incoming call, while group and chat pushes set it to false.
         */
        private fun updateForegroundFlag(isAppOnForeground: Boolean) {
            AppLifecycleListener.isForeground = isAppOnForeground
        }

        /**
         *
         * log to analytics
         *
         */
        @JvmStatic
        fun logContentSelected(itemId: String?, itemName: String?, contentType: String?) {
            // Each argument may be null, in which case the key is stored with a null value.
            val bundle = Bundle().apply {
                putString(FirebaseAnalytics.Param.ITEM_ID, itemId)
                putString(FirebaseAnalytics.Param.ITEM_NAME, itemName)
                putString(FirebaseAnalytics.Param.CONTENT_TYPE, contentType)
            }
            // Logs a standard SELECT_CONTENT event through the analytics instance bound to the
            // application context.
            FirebaseAnalytics.getInstance(MisaRelApplication.getAppContext())
                    .logEvent(FirebaseAnalytics.Event.SELECT_CONTENT, bundle)
        }
    }

    /**
     * Decides whether to start a download for a carbon message. When the id in messageFrom equals
     * the stored username, it downloads only if msgType is none of text, location, contact, image,
     * video, audio or file (ignoring case). Otherwise it downloads only when the auto-download
     * preference is on and the type is a media type. Example: a carbon of type "image" from the
     * current user is not downloaded here.
     */
    private fun autoDownloadMedia(data: ApiMessageData, message: Message, detail: MessageDetail) {
        if (Utils.getIdFromJid(Utils.returnEmptyStringIfNull(data.messageFrom)) == SharedPreferenceManager.instance.getStringFromPreference("username")) {
            if (!message.msgType.equals("text", ignoreCase = true) && !message.msgType.equals("location", ignoreCase = true)
                    && !message.msgType.equals("contact", ignoreCase = true) && !message.msgType.equals("image", ignoreCase = true)
                    && !message.msgType.equals("video", ignoreCase = true) && !message.msgType.equals("audio", ignoreCase = true) &&
                    !message.msgType.equals("file", ignoreCase = true)) {
                ChatUserUtils().mediaAutoDownload(message)
            }
        } else {
            if (SharedPreferenceManager.instance.getBooleanFromPreference(Constants.MEDIA_AUTO_DOWNLOAD) && MediaAvailability().isMediaType(detail.messageType)) {
                ChatUserUtils().mediaAutoDownload(message)
            }
        }

    }

    /**
     * Sends the user's busy status to the sender when busy status is enabled
     */
    private fun sendBusyStatus(messageFrom: String, messageType: String) {
        // Skips when the busy setting is off, or when the incoming message is itself an
        // "auto_text" reply, which keeps auto replies from being answered with further auto
        // replies.
        if (SharedPreferenceManager.instance.getBooleanFromPreference(Constants.BUSY_STATUS) && "auto_text" != messageType) {
            val userBusyStatusHandler = UserBusyStatusHandler()
            // The busy reply carries the current time, not the incoming message's time.
            val currentTime = Utils.getCurrentTime()
            userBusyStatusHandler.sendUserBusyStatus(messageFrom, currentTime)
        }
    }

    /**
     * Decrypts the content with the message id, UTF-decodes the result, then parses it with Gson.
     * Gson returns null for empty input, which callers check for; malformed JSON throws to the
     * caller.
     */
    private fun decodeMessageDetail(messageId: String, messageContent: String): com.talvotra.models.MessageDetail? {
        //Decrypt, decode and make messageDetail Object
        val messageDetail: com.talvotra.models.MessageDetail?
        val messageDetailJson = Utils.getUtfDecodedText(ChatUtils.decryptText(messageContent, messageId))
        // Logs the full decrypted JSON at verbose level.
        LogMessage.v("Decoded firebase message", messageDetailJson)
        messageDetail = Utils.getGSONInstance().fromJson(messageDetailJson, com.talvotra.models.MessageDetail::class.java)
        return messageDetail
    }

    /**
     * Handles the audio/video call notifications from firebase
     *
     * @param context     Contains the application context passes the callType,callerId,
     *                    receiverId,callTime and callStatus.
     */
    private fun processCallNotification(context: Context) {
        try {
            LogMessage.d(Constants.AVCALLS, "RemoteMessage:$callData")
            // Used only in the BUSY case below, where a locked screen suppresses the end-call
            // handling.
            val keyguardManager = MisaRelApplication.getAppContext().getSystemService(Context.KEYGUARD_SERVICE) as KeyguardManager

            // Each field becomes an empty string when its key is absent; callData must already
            // have been set by handleReceivedMessage.
            val callStatus = Utils.returnEmptyStringIfNull(callData!!["call_status"])
            val callType = Utils.returnEmptyStringIfNull(callData!!["call_type"])
            val callId = Utils.returnEmptyStringIfNull(callData!!["call_id"])
            val roomId = Utils.returnEmptyStringIfNull(callData!!["room_id"])
            val senderStatus = Utils.returnEmptyStringIfNull(callData!!["session_status"])
            val callMode = Utils.returnEmptyStringIfNull(callData!!["call_mode"])
            val callTime = Utils.returnEmptyStringIfNull(callData!!["call_time"])
            val usersString = Utils.returnEmptyStringIfNull(callData!!["users"])
            // Splits the comma-separated user list. An empty "users" value yields a list holding
            // one empty string, which is then checked against the roster like any other id.
            val users = ArrayList(Arrays.asList(*usersString.split(",".toRegex()).toTypedArray()))
            val nickName = Utils.returnEmptyStringIfNull(callData!!["nick_name"])
            val usersNames = Utils.returnEmptyStringIfNull(callData!!["user_nicks"])
            // nickNames lines up with users by position: "a,b" with "Ann,Bob" gives b the name
            // Bob.
            val nickNames = ArrayList(usersNames.split(",".toRegex()))

            val senderId: String = Utils.returnEmptyStringIfNull(callData!!["caller_id"])
            // Ensures the caller has a roster entry, created with the pushed nick name, before the
            // call is handled.
            if (!DataManager.rosterManager.hasRoster(senderId)) {
                LogMessage.d("FirebaseUtils", "processCallNotification: roster not available $senderId")
                ContactRosterHelper.insertTempRosterWithName(senderId, nickName)
            }
            for (user in users) {
                // indexOf returns the first match, so a repeated user takes the first name. A nick
                // list shorter than the user list throws IndexOutOfBoundsException, which is
                // caught below, so no call is started.
                if (!DataManager.rosterManager.hasRoster(user)) {
                    LogMessage.d("FirebaseUtils", "OnMeetingMessageReceived: roster not available$user")
                    ContactRosterHelper.insertTempRosterWithName(user, nickNames[users.indexOf(user)])
                }
            }

            when {
                // CALLING sets the foreground flag and starts the incoming call, unless the caller
                // id equals the stored user jid.
                callStatus == "CALLING" -> {
                    updateForegroundFlag(true)
                    val callerId: String = Utils.returnEmptyStringIfNull(callData!!["caller_id"])
                    val senderDevice = Utils.returnEmptyStringIfNull(callData!!["caller_device"])
                    if (callerId != SharedPreferenceManager.instance.getUserJidFromPreference()) {
                        startIncomingCall(context, callerId, callType, callStatus, senderDevice, callId, roomId, senderStatus, callMode, callTime, users, nickNames, nickName)
                    }
                }
                // ENDED and ENGAGED always reach handleCallEnd, BUSY does so only when the screen
                // is not in keyguard-restricted mode, and any other status is ignored.
                callStatus == "ENDED" || callStatus == "ENGAGED" || (callStatus == "BUSY" && !keyguardManager.inKeyguardRestrictedInputMode()) -> {
                    val callerId: String = Utils.returnEmptyStringIfNull(callData!!["caller_id"])
                    val senderDevice = Utils.returnEmptyStringIfNull(callData!!["caller_device"])
                    if (callerId != SharedPreferenceManager.instance.getUserJidFromPreference())
                        handleCallEnd(context, callerId, callType, callStatus, senderDevice, callId, roomId, senderStatus, callMode, callTime)
                }
            }
        } catch (exception: Exception) {
            // Any failure in parsing or dispatch is logged at verbose level and the push is
            // dropped.
            LogMessage.v("FirebaseUtils", exception.toString())
        }
    }

    /**
     * Stores the one-to-one/group chat message received from the sender
     *
     * @param data          contains the received message data
     * @param messageDetail contains the decoded message details
     */
    private fun storeReceivedMessage(data: ApiMessageData, messageDetail: com.talvotra.models.MessageDetail?) {
        // Carbon data is the user's own message, so handleCarbonMessage rebuilds and stores it
        // instead.
        if (data.carbon) {
            handleCarbonMessage(data)
        } else {
            // Nothing is stored and no busy reply is sent when the block manager already holds a
            // deleted entry for this message id.
            if (DataManager.blockManager.getDeletedMessageByMid(data.messageId) == null) {
                // Group messages pass messageFrom, the group, as the chat user and sentFrom as the
                // group sender, as carbons do. One-to-one messages pass null, which
                // saveReceivedMessage reads as "chat".
                if (data.chatType != "chat") {
                    // messageDetail!! throws if decoding returned null;
                    // callSendDeliveryAndHandleResponse checks for null before it calls this
                    // method.
                    saveReceivedMessage(
                            data.messageId, data.messageTime, data.messageFrom, data.sentFrom,
                            messageDetail!!, MisaRelApplication.getAppContext()
                    )
                } else {
                    saveReceivedMessage(
                            data.messageId, data.messageTime, data.messageFrom,
                            null, messageDetail!!, MisaRelApplication.getAppContext()
                    )
                }
                // Busy replies go out for both chat types, to the message's sender, after the
                // message is stored.
                sendBusyStatus(if (data.chatType != "chat") data.sentFrom else data.messageFrom, messageDetail!!.messageType)
            }
        }
    }


    /**
     * Adds the unread message notification when the chat user has a stored entry
     *
     * @param context     Contains the application context
     * @param message     stores the Message model data
     */
    private fun notifyUnreadMessage(context: Context, message: Message) {
        // Looks up the entry stored under "M" plus the chat user, e.g. "Malice@host" for chat user
        // "alice@host", and only when one exists adds one unread notification for that chat.
        val mid = "M" + message.chatUser
        if (DataManager.blockManager.getDeletedMessageByMid(mid) != null) {
            DataManager.blockManager.addUnreadMessagesNotification(context, message.chatUser, message.msgTime, 1)
        }
    }

    /**
     * message is the push title. A blank title, or a MessageSender still in progress, means no
     * delivery receipt is sent. The chat type, sender, receiver and message id come from callData.
     */
    private fun processChatMessage(message: String, groupChatUser: String) {
        val chatType = callData!!["chat_type"]
        val senderJid = Utils.returnEmptyStringIfNull(callData!!["user_jid"])
        val receiverJid = Utils.returnEmptyStringIfNull(callData!!["to_jid"])
        val currentUserJid = SharedPreferenceManager.instance.getUserJidFromPreference()
        val messageId = callData!!["message_id"]
        if (!message.isEmpty() && !MessageSender.isInProgress()) {
            // For "normal" pushes the comparison uses groupChatUser, which is the push's
            // sent_from; the receipt is flagged as a carbon when that equals the current user.
            if ("normal" == chatType) {
               if(groupChatUser == currentUserJid) {
                       sendingDeliveryStatus(messageId, senderJid, currentUserJid,groupChatUser,chatType,true)
               }else
                   sendingDeliveryStatus(messageId, currentUserJid, senderJid,groupChatUser,chatType,false)
            } else {
                // For other chat types the receipt is a carbon when user_jid is the current user,
                // and in that case to_jid is passed as the first jid.
                if (senderJid == currentUserJid) {
                    sendingDeliveryStatus(messageId, receiverJid, currentUserJid, groupChatUser, chatType, true)
                } else {
                    // Trace for a "chat" push from bob to the current user alice: this passes
                    // (bob, alice), and sendingDeliveryStatus swaps them into messageTo=bob and
                    // messageFrom=alice.
                    sendingDeliveryStatus(messageId, senderJid, currentUserJid, groupChatUser, chatType, false
                    )
                }
            }
        }
    }

    /**
     * Builds the markDelivered parameters and launches the request. The lock covers building the
     * params and starting the coroutine, not the request itself. A null chatType sends nothing,
     * and a null messageId throws here.
     */
    private fun sendingDeliveryStatus(messageId: String?, messageFrom: String, messageTo: String, groupChatUser: String, chatType: String?,carbon:Boolean) {
        synchronized(this) {
            LogMessage.d("FirebaseUtils", "messageId$messageId" +
                        "messageFrom" + messageFrom +
                        "messageTo" + messageTo + "groupChatUser"+groupChatUser)
            if (chatType != null) {
                    val params = HashMap<String, String>()
                    params["messageId"] = messageId!!
                    params["chatType"] = chatType
                    params["offline"] = "false"
                    params["carbon"] = carbon.toString()

                // For "chat" the two jid arguments are swapped in the request. For any other type,
                // messageTo becomes groupChatUser, messageFrom stays, and the messageTo argument
                // is sent as groupId. Example: a "normal" push with user_jid s and sent_from g,
                // where g is not the user u, passes (u, s) and gives messageTo=g, messageFrom=u,
                // groupId=s.
                if ("chat" == chatType) {
                    params["messageTo"] = messageFrom
                    params["messageFrom"] = messageTo
                } else {
                    params["messageTo"] = groupChatUser
                    params["messageFrom"] = messageFrom
                    params["groupId"] = messageTo
                }
                // Runs the request off the calling thread; anything it throws goes to
                // exceptionHandler.
                launch(exceptionHandler) {
                    callSendDeliveryAndHandleResponse(params)
                }
            }
        }
    }

    fun startIncomingCall(context: Context, senderId: String?, callType: String?,
                          callStatus: String?, senderDevice: String?, callId: String?,
                          roomId: String?, senderStatus: String?, callMode: String?, callTime: String?, users: ArrayList<String>?, nickNames: ArrayList<String>?, nickName: String) {
        // Forwards the push's call fields to the call service, which starts the incoming call.
        WebRtcCallService.sendIncomingCallFromPush(context, senderId, callType, senderDevice,
                callStatus, callId, roomId, senderStatus, callMode, callTime, users, nickNames, nickName)
    }

    /**
     * Awaits markDelivered, whose body can carry the pending message. A message is stored only
     * when the HTTP response succeeds, the body status is 200, and the content is non-empty and
     * decodes to non-null. A body status of 401, or any other status, is only logged.
     */
    private suspend fun callSendDeliveryAndHandleResponse(params: HashMap<String, String>) {
        val response = apiCalls.markDelivered(params).await()
        if (response.isSuccessful) {
            val responseBody = response.body()!!
            if (200 == responseBody.status) {
                LogMessage.v("FirebaseUtils", "Success")
                val messageData = response.body()!!.data
                if (!TextUtils.isEmpty(messageData.messageContent)) {
                    if (decodeMessageDetail(messageData.messageId, messageData.messageContent) != null) {
                        val messageDetail = decodeMessageDetail(messageData.messageId, messageData.messageContent)
                        // Equal from and to jids mark the user's own message. It is stored as a
                        // carbon only if that jid's id matches the stored username, and otherwise
                        // it is not stored. Different jids go through storeReceivedMessage, which
                        // can still route carbon-flagged data to handleCarbonMessage.
                        if(messageData.messageFrom == messageData.messageTo){
                            if (Utils.getIdFromJid(Utils.returnEmptyStringIfNull(messageData.messageTo)) == SharedPreferenceManager.instance.getStringFromPreference("username"))
                            handleCarbonMessage(messageData)
                        }else
                            storeReceivedMessage(messageData, messageDetail)
                    }
                }
            } else if (401 == responseBody.status) {
                LogMessage.e("FirebaseUtils", "Token refresh error")
            } else {
                LogMessage.v("FirebaseUtils", "Internal Server Error!")
            }
        } else {
            // An HTTP-level failure is logged with the same text as a server error.
            LogMessage.v("FirebaseUtils", "Internal Server Error!")
        }
    }

    fun handleCallEnd(context: Context, senderId: String?, callType: String?,
                      callStatus: String?, senderDevice: String?, callId: String?, roomId: String?, senderStatus: String?, callMode: String?, callTime: String?) {
        // Forwards ended, engaged and busy call states to the call service's conference or meeting
        // entry point.
        WebRtcCallService.sendConferenceOrMeeting(context, senderId, callType, senderDevice,
                callStatus, callId, roomId, senderStatus, callMode, callTime)
    }

    fun createGroup(context: Context, senderId: String?, msgGroupId: String, title: String?, messageContent: String?, groupVcard: String) {
        // A msgGroupId without "@" becomes a full jid: for example, "g1" gives "g1@mix." followed
        // by the domain from Constants.
        var groupJid = msgGroupId
        if (!msgGroupId.contains("@")) {
            groupJid = msgGroupId + "@mix." + Constants.getDomain(context)
        }
        val groupOperations = GroupOperations()
        var profileThumbImage = ""
        // The thumbnail comes from the first <image>...</image> pair in the vCard text, so
        // "<image>abc</image>" yields "abc"; without an opening tag the thumbnail stays empty.
        val startIndex = groupVcard.indexOf("<image>")
        if (startIndex != -1) {
            val endIndex = groupVcard.indexOf("</image>")
            // Skips the opening <image> tag
            profileThumbImage = groupVcard.substring(startIndex + 7, endIndex)
        }

        //Add the group to contact page
        val contact = Contact()
        contact.jid = groupJid
        contact.nickName = title
        contact.image = profileThumbImage

        // The contact is upserted first, so the group exists before recents, participants and the
        // created message refer to it.
        DataManager.rosterManager.upsertContactFromServer(contact, "groupchat")
        // If a deleted message exists for the group, its id and time refresh the recent-chat entry
        // with zero unread.
        val message = DataManager.blockManager.getLastDeletedMessage(groupJid)
        if (message != null) {
            DataManager.contactManager.updateRecentOnMessage(message.mid, message.msgTime, groupJid, 0)
        }
        // The participant list is derived from senderId by GroupOperations and attached to the new
        // group jid.
        groupOperations.addGroupParticipants(groupOperations.getParticipants(senderId), groupJid)
        ChatService.sendGroupCreatedMessage(groupJid, context.getString(StringResourceIds.group_created), null)
        NotificationUtils.createNotification(context, groupJid, title, messageContent)
        // A local broadcast announces the new group jid under "group_id" to receivers in the same
        // process.
        val intent = Intent("com.contus.create.group.callback")
        intent.putExtra("group_id", groupJid)
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent)
    }

    /**
     * @param context     Contains the context of the  application
     */
    fun handleReceivedMessage(context: Context, callData: Map<String, String>?) {
        // Must come first, because the helper methods read this field rather than the argument. A
        // null map throws on the next line.
        this.callData = callData
        val type = callData!!["type"]
        val messageBody = Utils.returnEmptyStringIfNull(this.callData!!["title"])
        val messageContent = Utils.returnEmptyStringIfNull(this.callData!!["message_content"])
        // Records that a push arrived, whatever its type.
        SharedPreferenceManager.instance.storeBooleanInPreference("is_notify", true)
        val messageSentFrom = Utils.returnEmptyStringIfNull(this.callData!!["sent_from"])

        // To check the notification is
        // group notification or not
        val messageGroupId = Utils.returnEmptyStringIfNull(this.callData!!["group_id"])
        // "mediacall" goes to call handling, and "normal" means group creation unless
        // MessageSender is busy. Everything else takes the chat path, including a "normal" push
        // while MessageSender is busy; in that case processChatMessage sends nothing, because the
        // same check fails there.
        when {
            "mediacall" == type -> processCallNotification(context)
            "normal" == type && !MessageSender.isInProgress() -> {
                val nickName = Utils.returnEmptyStringIfNull(this.callData!!["nick_name"])
                // sent_from is reduced to its bare jid for the roster check, but the full value is
                // passed to createGroup.
                val senderId = ChatUtils.getBareJid(messageSentFrom)
                LogMessage.d("FirebaseUtils", "group user jid: $senderId nick_name: $nickName")
                if (!DataManager.rosterManager.hasRoster(senderId)) {
                    LogMessage.d("FirebaseUtils", "group added received: roster not available for $senderId")
                    ContactRosterHelper.insertTempRosterWithName(senderId, nickName)
                }
                // Group has been created,
                // and common group is shown
                updateForegroundFlag(false)
                // Raw vCard text, which createGroup parses for the group image.
                val messageContentVCard = Utils.returnEmptyStringIfNull(this.callData!!["group_vcard"])
                createGroup(MisaRelApplication.getAppContext(), messageSentFrom, messageGroupId, messageBody, messageContent, messageContentVCard)
            }
            else -> {
                // Chat notification has been received
                val nickName = Utils.returnEmptyStringIfNull(this.callData!!["nick_name"])
                // Chat pushes identify the sender by user_jid, while group pushes use sent_from.
                val senderId: String = Utils.returnEmptyStringIfNull(this.callData!!["user_jid"])
                if (!DataManager.rosterManager.hasRoster(senderId)) {
                    LogMessage.d("FirebaseUtils", "handleReceivedMessage: roster not available $senderId")
                    ContactRosterHelper.insertTempRosterWithName(senderId, nickName)
                }
                updateForegroundFlag(false)
                // The title is passed as the message, so an empty title skips the receipt;
                // sent_from becomes the group chat user.
                processChatMessage(messageBody, messageSentFrom)
            }
        }
    }

    fun destroy() {
        coroutineContext.cancel(CancellationException("FirebaseUtils Destroyed"))
    }

    // Add the new token to the preferences
    // and calls the api for update token to backend
    fun postRefreshedToken(s: String) {
        // Order matters. The updated flag is cleared and the new token saved before registration,
        // and only a 200 response sets the flag back to true, so a failed or skipped registration
        // leaves it false.
        val sharedPreferenceManager = SharedPreferenceManager.instance
        sharedPreferenceManager.storeBooleanInPreference("is_firebase_token_updated", false)
        sharedPreferenceManager.storeStringInPreference("firebase_token", s)
        val refreshedToken = sharedPreferenceManager.getStringFromPreference("firebase_token")
        val senderUserJid: String? = sharedPreferenceManager.getStringFromPreference("sender_user_jid")
        // Without a stored sender_user_jid the token is only saved locally, and nothing is sent.
        if (senderUserJid != null && senderUserJid.isNotEmpty()) {
            val params = HashMap<String, String>()
            params["deviceToken"] = refreshedToken
            params["deviceType"] = "android"
            // Registration runs in a coroutine, and its failures go to exceptionHandler.
            launch(exceptionHandler) {
                postToken(params)
            }
        }
    }

    private suspend fun postToken(params: HashMap<String, String>) {
        // The body status is compared as text: "200" sets the updated flag, while "401" and other
        // values are only logged.
        val deviceResponse = apiCalls.registerDevice(params).await()
        if (deviceResponse.isSuccessful) {
            try {
                val responseObject = deviceResponse.body()!!
                val responseString = responseObject.status.toString()
                when {
                    "401" == responseString -> LogMessage.e("FirebaseUtils", "Token refresh error")
                    "200" == responseString -> SharedPreferenceManager.instance
                            .storeBooleanInPreference("is_firebase_token_updated", true)
                    else -> LogMessage.d("FirebaseUtils", "Server error, kindly try again later")
                }
            } catch (e: JSONException) {
                LogMessage.e("FirebaseUtils", e.toString())
            }
        } else {
            // An HTTP failure leaves is_firebase_token_updated false.
            LogMessage.e("FirebaseUtils", "Server error, kindly try again later")
        }
    }

    /**
     * Stores the received message into the local database as of messageObject
     * which means type,timestamp,to,from,messageId
     *
     * @param msgId           message id of the received message
     * @param msgSentTime     contains the message timestamp
     * @param msgSenderId     in chat, contains the senderID and
     * in groupchat it contains the group jid
     * @param groupChatUser   If groupchat - the message sender's jid
     * If single chat the value is null
     * @param messageDetailObj contains the received message object
     * @param context          Contains the application context
     * @see MessageDetail
     */
    fun saveReceivedMessage(msgId: String?, msgSentTime: String?, msgSenderId: String,
                            groupChatUser: String?, messageDetailObj: com.talvotra.models.MessageDetail, context: Context) {

        //Saves the message object into bean
        val message = Message()
        // A received message is never the user's own, and the same msgId is set on both the
        // message and its detail.
        message.setIsSender(false)
        message.mid = msgId
        // Converts the network model into the database model; the media, contact and location
        // parts are rebuilt below from messageDetailObj.
        val messageDetail = Utils.convertDBMessageDetails(messageDetailObj)
        messageDetail.mid = msgId
        // Jid used for the offline receipt
        var messageSenderJid: String? = msgSenderId
        // An empty or null groupChatUser means one-to-one chat. Otherwise msgSenderId is the group
        // jid, and the receipt goes to the group member.
        if (Utils.returnEmptyStringIfNull(groupChatUser).isEmpty()) {
            // In case of 1-to-1 chat
            message.chatType = "chat"
            message.chatUser = msgSenderId
        } else {
            // In case of group chat
            message.chatType = "groupchat"
            // Sets the group id.
            message.chatUser = msgSenderId
            // Sets the group chat user.
            message.groupChatSender = groupChatUser
            // for group chat the receipt uses the group chat user's jid
            messageSenderJid = groupChatUser
        }
        message.msgTime = msgSentTime
        message.replyTo = Utils.returnEmptyStringIfNull(messageDetail.replyTo)

        // Sets the message type
        message.msgType = messageDetail.messageType

        // Initialize the media object in case it is file type
        if (MediaAvailability().isMediaType(messageDetail.messageType)) {
            // A fresh media record starts with zero transfer and progress, and its file fields are
            // copied with nulls turned into empty strings.
            val mediaDetail = MediaDetail(msgId)
            mediaDetail.setIsDownloaded(5)
            mediaDetail.setIsUploading(0)
            mediaDetail.dataTransferred = "0"
            mediaDetail.progressStatus = "0"
            mediaDetail.duration = Utils.returnEmptyStringIfNull(messageDetailObj.media.duration)
            mediaDetail.caption = Utils.returnEmptyStringIfNull(messageDetailObj.media.caption)
            mediaDetail.fileName = Utils.returnEmptyStringIfNull(messageDetailObj.media.fileName)
            mediaDetail.fileSize = Utils.returnEmptyStringIfNull(messageDetailObj.media.fileSize)
            mediaDetail.fileType = Utils.returnEmptyStringIfNull(messageDetailObj.media.fileType)
            mediaDetail.fileUrl = Utils.returnEmptyStringIfNull(messageDetailObj.media.fileUrl)
            mediaDetail.thumbImage = Utils.returnEmptyStringIfNull(messageDetailObj.media.thumbImage)
            messageDetail.media = mediaDetail
        } else if (messageDetail.messageType == "contact") {
            //Initialize the ContactMessage map in case of vcard type
            val contactMessage = ContactMessage(msgId)
            // Contact and location fields are copied as they are, without turning nulls into empty
            // strings.
            contactMessage.name = messageDetailObj.contact.name
            contactMessage.phoneNumber = messageDetailObj.contact.phoneNumber
            contactMessage.activeStatus = messageDetailObj.contact.activeStatus
            messageDetail.contact = contactMessage
        } else if (messageDetail.messageType == "location") {
            //Initialize the LocationMessage map in case of location type
            val locationMessage = LocationMessage(msgId)
            locationMessage.latitude = messageDetailObj.location.latitude
            locationMessage.longitude = messageDetailObj.location.longitude
            messageDetail.location = locationMessage
        }
        message.setMsgBody(messageDetail)

        // Marks the received message as delivered
        message.status = "D"
        message.setIsDeleted(false)
        message.translated = false

        //Insert the message into the local database
        val blockManager = DataManager.blockManager
        // The message is inserted first; the temp roster and offline receipt below are keyed by
        // its chat user and id.
        blockManager.insertMessage(message)

        // Inserting temporary contact into the local DB,
        // in case the sender is not available in the local
        // DB at the time where a message has been received.
        if (!DataManager.rosterManager.hasRoster(message.chatUser)) {
            LogMessage.i("FirebaseUtils", "Temp Roster inserted for unknown user: " + message.chatUser)
            ContactRosterHelper.insertTempRoster(message.chatUser)
        }

        // Preparing for the offline receipt update
        val offlineReceipt = ChatUserUtils.getOfflineReceipt(msgId, true, null, messageSenderJid)

        // Save offline receipt into the DB
        val mediaManager = DataManager.mediaManager
        // The receipt is keyed by msgId and addressed to messageSenderJid, which is the group
        // member for group chats.
        mediaManager.saveOfflineReceipt(offlineReceipt)
        val storedMessage = SharedPreferenceManager.instance
                .getStringFromPreference("on_going_chat")
        // "on_going_chat" holds the open chat. A message for any other chat adds one unread and
        // raises a notification, while a message for the open chat keeps unread at zero.
        if (!storedMessage.equals(message.chatUser, ignoreCase = true)) {
            //Increasing the unread count using ContactManager
            DataManager.contactManager
                    .updateRecentOnMessage(message.mid, message.msgTime, message.chatUser, 1)

            //Creates the notification to user
            blockManager.addUnreadMessagesNotification(context, message.chatUser, message.msgTime, 1)
            // Called with empty ids and texts.
            NotificationUtils.createNotification(context, "", "", "")
        } else {
            //Updates the unread count using ContactManager
            DataManager.contactManager
                    .updateRecentOnMessage(message.mid, message.msgTime, message.chatUser, 0)
            notifyUnreadMessage(context, message)
            // For the open chat, the stored receipt is reloaded and its seen acknowledgement reset
            // to false before it is saved again.
            val offlineReceiptByMid = mediaManager.getOfflineReceiptByMid(message.mid)
            offlineReceiptByMid.doesSeenReceiptAcknowledged = false
            mediaManager.saveOfflineReceipt(offlineReceiptByMid)
        }
        // Auto download covers only image, video, file and audio, and only when the preference is
        // on; this fixed list is separate from the isMediaType check above.
        if (SharedPreferenceManager.instance.getBooleanFromPreference(Constants.MEDIA_AUTO_DOWNLOAD) &&
                (messageDetail.messageType == "image" ||
                        messageDetail.messageType == "video" ||
                        messageDetail.messageType == "file" ||
                        messageDetail.messageType == "audio")) {
            ChatUserUtils().mediaAutoDownload(message)
        }
    }

    //Handle carbon messages
    private fun handleCarbonMessage(data: ApiMessageData) {
        // Rebuilds a carbon, the user's own message, from the API data and stores it as sent; a
        // null decode stores nothing.
        val messageId = data.messageId
        val messageContent = data.messageContent
        val decodedMessage = decodeMessageDetail(messageId, messageContent)
        if (decodedMessage != null) {
            //Saves the message into message bean
            val message = Message()
            //If chat type is not normal chat, 
            // set group jid as chat user 
            if (data.chatType != "chat") {
                // For group chats the group is messageFrom; for one-to-one chats the other party
                // is messageTo, since the user is the sender.
                message.chatType = "groupchat"
                message.chatUser = data.messageFrom
                message.groupChatSender = data.sentFrom
            } else {
                message.chatType = "chat"
                message.chatUser = data.messageTo
            }

            //Sets the message id
            message.mid = data.messageId
            //Sets the message details
            val messageDetail = Utils.convertDBMessageDetails(decodedMessage)
            //Sets message id into messageDetail
            messageDetail.mid = data.messageId
            // msgType comes from the decoded model, while the branches below check the converted
            // detail's type.
            message.msgType = decodedMessage.messageType
            //Sets the message timestamp
            message.msgTime = data.messageTime
            //Set false to message recall and favourite property
            message.recall = false
            message.favourite = false
            //Set translated property as false
            message.translated = false
            //Sets the message status
            message.status = "A"
            //Sets the message as own
            message.setIsSender(true)
            //Sets as carbon message
            message.setIsCarbon(true)
            //Sets the message as not deleted
            message.setIsDeleted(false)
            //Sets the reply to message
            message.replyTo = Utils.returnEmptyStringIfNull(decodedMessage.replyTo)
            // Sets the media details if the message type is in media type
            if (MediaAvailability().isMediaType(decodedMessage.messageType)) {
                // Same media setup as in saveReceivedMessage, keyed by the carbon's message id.
                val mediaDetail = MediaDetail(data.messageId)
                mediaDetail.setIsDownloaded(5)
                mediaDetail.setIsUploading(0)
                mediaDetail.dataTransferred = "0"
                mediaDetail.progressStatus = "0"
                mediaDetail.duration = Utils.returnEmptyStringIfNull(decodedMessage.media.duration)
                mediaDetail.caption = Utils.returnEmptyStringIfNull(decodedMessage.media.caption)
                mediaDetail.fileName = Utils.returnEmptyStringIfNull(decodedMessage.media.fileName)
                mediaDetail.fileSize = Utils.returnEmptyStringIfNull(decodedMessage.media.fileSize)
                mediaDetail.fileType = Utils.returnEmptyStringIfNull(decodedMessage.media.fileType)
                mediaDetail.fileUrl = Utils.returnEmptyStringIfNull(decodedMessage.media.fileUrl)
                mediaDetail.thumbImage = Utils.returnEmptyStringIfNull(decodedMessage.media.thumbImage)
                //Sets the valid media object
                messageDetail.media = mediaDetail
            } else if (messageDetail.messageType == "contact") {//sets vcard details in case of vcard type
                val contactMessage = ContactMessage(data.messageId)
                contactMessage.name = decodedMessage.contact.name
                contactMessage.phoneNumber = decodedMessage.contact.phoneNumber
                contactMessage.activeStatus = decodedMessage.contact.activeStatus
                messageDetail.contact = contactMessage
            } else if (messageDetail.messageType == "location") {//sets location meta data details in case of location type
                val locationMessage = LocationMessage(data.messageId)
                locationMessage.latitude = decodedMessage.location.latitude
                locationMessage.longitude = decodedMessage.location.longitude
                messageDetail.location = locationMessage
            }
            message.msgBody = messageDetail
            //Insert the message into the local database
            val blockManager = DataManager.blockManager
            // The message is inserted before being handed to MessageSender.sendByChatType together
            // with its chat type.
            blockManager.insertMessage(message)
            MessageSender.sendByChatType(message, message.chatType)
            // Recents are updated with zero unread, since the user wrote the message.
            if (data.chatType != "chat") {
                DataManager.contactManager.updateRecentOnMessage(data.messageId, data.messageTime,
                        data.messageFrom, 0)
            } else {
                DataManager.contactManager.updateRecentOnMessage(data.messageId, data.messageTime,
                        data.messageTo, 0)
            }
            // Auto downloads the media if needed
            autoDownloadMedia(data, message, messageDetail)
        }
    }
}
