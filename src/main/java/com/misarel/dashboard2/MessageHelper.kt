package com.misarel.dashboard2

import android.app.Application
import com.misarel.MobileApplication
import com.misarel.newchat.ChatServiceDispatcher
import com.talvotra.chat.getSenderJid
import com.talvotra.chat.isRecalled
import com.talvotra.chat.isStarred
import com.talvotra.chat.isTextMessage
import com.talvotra.chat.isMediaMessage
import com.talvotra.data.MessageDetailDatabaseManager
import com.talvotra.data.MessageRepository
import com.talvotra.data.MessageStatusManager
import com.talvotra.data.OfflineReceiptManager
import com.talvotra.data.RecentChatDatabaseManager
import com.talvotra.model.MediaDetail
import com.talvotra.model.Message
import com.talvotra.model.MessageDetail
import com.talvotra.model.Recent
import com.talvotra.utils.ChatTimeOperations
import com.talvotra.utils.ChatUserTimeUtils
import com.talvotra.utils.LogMessage
import com.talvotra.utils.MediaAvailability
import io.reactivex.Observable
import io.reactivex.Observer
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.text.DateFormatSymbols
import java.util.ArrayList
import java.util.Calendar
import java.util.HashMap

/**
 * Data helper class for interacting with the message, recent chat and receipt databases
 */
class MessageHelper(private val messageDatabaseManager: MessageRepository,
                    private val messageDetailDatabaseManager: MessageDetailDatabaseManager,
                    private val recentChatDatabaseManager: RecentChatDatabaseManager,
                    private val offlineReceiptDatabaseManager: OfflineReceiptManager,
                    private val messageStatusDatabaseManager: MessageStatusManager,
                    private val application: Application,
                    private val mediaAvailability: MediaAvailability)
{

    /**
     * These flags persist between calls, so getMessageActions calls resetFlags before each
     * selection. Each "checked" flag latches the first message that trips its rule, and later
     * messages can no longer change that action.
     */
    private var canRecall: Boolean = false
    private var recallChecked: Boolean = false
    private var canStar: Boolean = true
    private var starChecked: Boolean = false
    private var canUnstar: Boolean = true
    private var unstarChecked: Boolean = false
    private var canShare: Boolean = true
    private var shareChecked: Boolean = false
    private var canForward: Boolean = true
    private var forwardChecked: Boolean = false
    private var canDelete: Boolean = true
    private var canReply: Boolean = true
    private var canCopy: Boolean = true
    private var copyChecked: Boolean = false
    private var canShowInfo: Boolean = true
    private val disposables = CompositeDisposable()

    init {
        (application as MobileApplication)
    }

    private fun resetFlags() {
        canRecall = false
        recallChecked = false
        canStar = true
        starChecked = false
        canUnstar = true
        unstarChecked = false
        canShare = true
        shareChecked = false
        canForward = true
        forwardChecked = false
        canDelete = true
        canReply  = true
        canCopy = true
        copyChecked = false
        canShowInfo = true
    }

    /**
     * Check if should insert a date header before a message
     */
    private fun isNewDate(i: Int, messages: List<Message>): Boolean {
        // Needs i >= 1. Messages compare equal when getDateInMilli maps their times to the same
        // value, so only a change of day adds a header.
        return getMessageDateMilli(messages[i]) != getMessageDateMilli(messages[i - 1])
    }

    /**
     * Updates the current boolean flags for any action provided the message is valid.
     *
     * @param message is message object to use for updating flags
     */
    private fun updateFlags(message: Message) {
        if (!recallChecked) {
            // Once any selected message passes isRecalled, canRecall stays true for the rest of
            // the loop.
            if (isRecalled(message)) {
                canRecall = true
                recallChecked = true
            }
        }
        if (!copyChecked) {
            // A single non-text message in the selection disables Copy.
            if (!isTextMessage(message)) {
                canCopy = false
                copyChecked = true
            }
        }
        if (!forwardChecked) {
            // Forward is disabled by an outgoing message with status "N" or by a media message
            // whose file is missing.
            if((message.isSender && message.status == "N") || (isMediaMessage(message)
                            && !mediaAvailability.checkIfMediaFileExists(message))) {
                canForward = false
                forwardChecked = true
            }
        }
        if (!shareChecked) {
            // Share needs every selected message to be media with its file present, so any text or
            // missing file disables it.
            if ((!isMediaMessage(message)) || (isMediaMessage(message)
                            && !mediaAvailability.checkIfMediaFileExists(message))) {
                canShare = false
                shareChecked = true
            }
        }
        updateStarFlags(message)
    }

    /**
     * Updates Star/Unstar menu item availability.
     *
     * @param message is message object to use for updating flags
     */
    private fun updateStarFlags(message: Message) {
        if (!starChecked) {
            // A starred message or a media message whose file is missing disables Star for the
            // whole selection.
            if (isStarred(message) || (isMediaMessage(message)
                            && !mediaAvailability.checkIfMediaFileExists(message))) {
                canStar = false
                starChecked = true
            }
        }
        if (!unstarChecked) {
            // Unstar stays enabled only when every selected message is starred. One unstarred
            // message turns it off.
            if (!isStarred(message)) {
                canUnstar = false
                unstarChecked = true
            }
        }
    }

    /**
     * Creates a date header base on a message timestamp
     */
    private fun buildDateHeader(message: Message): Message {
        val chatUserTimeUtils = ChatUserTimeUtils()
        val messageDate = chatUserTimeUtils.getDateFromTimestamp(message.msgTime.toLong())
        val today = Calendar.getInstance()
        // This builds the "<month name> <two-digit day>, <year>" form. It only equals messageDate
        // when getDateFromTimestamp yields that exact form, because compareTo here is a string
        // comparison.
        val tDay = getMonthName(today.get(Calendar.MONTH)) + " " + (today.get(Calendar.DAY_OF_MONTH)).twoDigits() + ", " + today.get(Calendar.YEAR)
        // Step back one day on the calendar so month and year roll over correctly
        val previousDay = Calendar.getInstance()
        previousDay.add(Calendar.DAY_OF_MONTH, -1)
        val yesterday = getMonthName(previousDay.get(Calendar.MONTH)) + " " + (previousDay.get(Calendar.DAY_OF_MONTH)).twoDigits() + ", " + previousDay.get(Calendar.YEAR)
        var notification = Message()
        when {
            messageDate.compareTo(tDay) == 0 -> notification = message.createNotificationMessage("Today")
            messageDate.compareTo(yesterday) == 0 -> notification = message.createNotificationMessage("Yesterday")
            // A date containing "1970" gets no case, so the blank Message() is returned and
            // insertDateHeaders skips it by its null mid.
            !messageDate.contains("1970") -> notification = message.createNotificationMessage(messageDate)
        }
        return notification
    }

    /**
     * Returns the number as a string, prefixed with 0 unless it has two digits
     */
    private fun Int.twoDigits(): String {
        // Only single-digit values are padded: 5 gives "05" and 12 gives "12". Day of month is
        // always 1 to 31, so two digits is always enough.
        return if (this.toString().length != 2) {
            "0$this"
        } else {
            toString()
        }
    }

    /**
     * Creates a notification message to precede the first message sent on a date
     */
    private fun Message.createNotificationMessage(content: String): Message {
        val mid = "M${this.getSenderJid()}$content"
        val message = Message()
        message.chatUser = this.chatUser
        // The mid already ends with the content, so the content appears twice. For "Today" the
        // result is "M" + sender JID + "TodayToday". The same sender and label always give the
        // same mid.
        message.mid = mid + content
        // The header takes a time 100 below its message's time, so ordering by time puts it just
        // before that message.
        message.msgTime = (this.msgTime.toLong() - 100).toString()
        val messageDetail = MessageDetail(message.mid)
        messageDetail.message = content
        messageDetail.messageType = "notification"
        message.msgBody = messageDetail
        message.msgType = "notification"
        return message
    }

    /**
     * Returns a time in millis for the given message and date
     */
    private fun getMessageDateMilli(message: Message): Long {
        val time = ChatTimeOperations()
        return time.getDateInMilli(message.msgTime.toLong())
    }

    /**
     * Inserts date headers before the first message of each day
     */
    private fun insertDateHeaders(messages: List<Message>): List<Message> {
        val tempMessages = ArrayList<Message>()
        val len = messages.size
        for (i in 0 until len) {
            // The i == 0 check comes first, so isNewDate never reads index -1. An empty list
            // returns an empty list.
            if (i == 0 || isNewDate(i, messages)) {
                val notification = buildDateHeader(messages[i])
                if (notification.mid != null) tempMessages.add(notification)
            }
            tempMessages.add(messages[i])
        }
        return tempMessages
    }

    /**
     * Returns the name of the month at the given index
     */
    private fun getMonthName(monthIndex: Int): String {
        val months = DateFormatSymbols().months
        // Indexes outside 0 to 11 yield "". Month names follow the default locale.
        return if (monthIndex < 0 || 11 < monthIndex) {
            ""
        } else months[monthIndex]
    }

    /**
     * Checks whether the given messages are recallable.
     */
    fun hasMessages(messages: ArrayList<String>): Boolean{
        return messageDatabaseManager.isRecallable(messages)
    }

    /**
     * Marks messages for the given message IDs as Starred or Unstarred.
     */
    fun setStarredStatus(messageIds: ArrayList<String>, isStarred: Boolean) {
        messageDatabaseManager.setFavourite(messageIds, isStarred)
    }

    /**
     * Updates message detail for provided message media detail parameter
     */
    fun saveMediaDetail(mediaDetail: MediaDetail) {
        messageDetailDatabaseManager.updateMediaDetail(mediaDetail)
    }

    /**
     * Sends seen receipts for any unread messages in the given chat JID
     */
    fun sendSeenReceipts(jid: String) {
        // The unread list is read on the calling thread. Only the per-message work runs on the io
        // scheduler.
        val messages = messageDatabaseManager.getUnreadMessages(jid)
        if (messages.isNotEmpty()) {
           Observable.fromIterable(messages)
                    .subscribeOn(Schedulers.io())
                    .subscribe(object : Observer<Message> {
                        override fun onComplete() {}

                        override fun onSubscribe(d: Disposable) {
                            // Keeping the subscription here lets disposeAll stop pending receipts;
                            // the composite stays usable for the next chat's receipts.
                            getDisposables().add(d)
                        }

                        override fun onNext(message: Message) {
                            val senderJid = message.getSenderJid()
                            val offlineReceipt = offlineReceiptDatabaseManager
                            // The receipt is saved offline before the service request and before
                            // the status changes to "S". This leaves a stored record even if the
                            // dispatch does not go through.
                            offlineReceipt.saveSeenReceipt(message)
                                    ChatServiceDispatcher.instance.sendServiceRequest("com.contus.sendseen") {
                                        it.putString("messageId", message.mid)
                                        it.putString("roster_jid", senderJid)
                                    }

                            messageDatabaseManager.updateMessageStatus(message.mid, "S")
                        }
                        override fun onError(throwable: Throwable) {
                            // An error ends the stream, so messages after the failing one get no
                            // receipt and are only logged.
                            LogMessage.e(throwable)
                        }
                    })
        }
    }

    /**
     * Updates last message in recent chat repository.
     */
    fun saveRecentChat(recent: Recent) {
        recentChatDatabaseManager.updateRecent(recent)
    }

    /**
     * Disposes all subscription
     */
    fun disposeAll() {
        disposables.clear()
    }

    /**
     * Marks recent chats as deleted for the given chat JID
     */
    fun deleteRecentChat(jid: String) {
        recentChatDatabaseManager.clearRecentChat(jid)
    }

    /**
     * Marks recent message as read for the given message ID
     */
    fun deleteRecentMessage(mid: String) {
        recentChatDatabaseManager.markChatAsRead(mid)
    }

    /**
     * Marks messages as deleted except starred ones for the given chat JID
     */
    fun deleteMessagesForUser(jid: String) {
        messageDatabaseManager.markChatMessagesDeletedExceptFavourites(jid)
    }

    /**
     * Marks messages as deleted for the given chat JID
     */
    fun deleteMessagesByJid(jid: String) {
        messageDatabaseManager.markChatMessagesDeleted(jid)
    }

    /**
     * Marks messages as deleted for the given message IDs
     */
    fun deleteMessages(messageIds: List<String>) {
        messageDatabaseManager.markMessagesDeleted(messageIds)
    }

    /**
     * Deletes messages for the given chat JID asynchronously
     */
    fun deleteReceipts(jid: String) {
        messageDatabaseManager.deleteMessageAsync(jid)
    }

    /**
     * Inserts date headers before the first messages of the day for given chat user/JID
     */
    fun getMessagesWithDates(jid: String): List<Message> {
        val messages: List<Message> = messageDatabaseManager.getUndeletedMessagesForChat(jid)
        return insertDateHeaders(messages)
    }

    /**
     * Looks up the message status database entry for the given message ID
     */
    fun getMessageStatus(mid: String): String? {
        return messageStatusDatabaseManager.getBroadcastMsgIdByMid(mid)
    }

    /**
     * Returns the composite disposable holding this helper's subscriptions.
     *
     * @return the composite disposable object
     */
    fun getDisposables(): CompositeDisposable {
        return disposables
    }

    /**
     * Loads the initial page of messages for the provided chat JID, reversed, with date headers
     */
    fun loadInitialMessages(jid: String, limit: Int): List<Message> {
       val messages: List<Message>
       messages = messageDatabaseManager.getRecentMessagesForChat(jid,limit)
        // Headers go before the first message of each day in list order, so the page is reversed
        // before they are inserted.
        return insertDateHeaders(messages.reversed())
    }

    /**
     * Returns the message for the given message ID
     */
    fun getMessage(mid: String): Message {
        return messageDatabaseManager.getMessageByMid(mid)
    }

    /**
     * Returns the IDs of the recalled messages of the chat with the given jid.
     */
    fun getRecalledMessageOfAnUser(jid: String): List<String> {
        return messageDatabaseManager.getRecalledMessageIds(jid)
    }

    /**
     * Returns the text of the message with the given ID.
     */
    fun getMessageText(mid: String): String {
        return getMessage(mid).msgBody.message
    }

    /**
     * Returns message object for the given message ID.
     */
    fun getMessageById(mid: String): Message? {
        return messageDatabaseManager.getMessageByMid(mid)
    }

    /**
     * Loads messages of the chat JID relative to the given time and sets their message info from the body
     *
     * @return a list of messages
     */
    fun loadMessagesBefore(jid: String, time: String): List<Message> {
        val messages = messageDatabaseManager.getUndeletedMessagesForChat(jid).filter { it.msgTime != null && it.msgTime < time }
        // onEach returns the same list after copying each message's body into messageInfo.
        return messages.onEach { item -> item.messageInfo = item.msgBody }
    }

    /**
     * Returns message IDs for this chat JID
     */
    fun getUnreadMessageIds(jid: String): List<String> {
        return messageDatabaseManager.getUnreadMessages(jid).mapNotNull { it.mid }
    }

    /**
     * Returns the recent chat for the given JID
     */
    fun getRecentChat(jid: String): Recent {
        return recentChatDatabaseManager.getRecentByJid(jid)
    }

    /**
     * Returns a map of actions for the given message and their availability
     */
    fun getMessageActions(messages: ArrayList<String>): HashMap<String, Boolean> {
        val actionsMap = HashMap<String, Boolean>()
        resetFlags()
        for (messageId in messages) {
            // Blank IDs are skipped and do not affect any flag.
            if (messageId != null && !messageId.isBlank()) {
                val messageBox = messageDatabaseManager.getMessageByMid(messageId)
                updateFlags(messageBox)
            }
        }

        // For a single selection, Reply and Info depend on that one message. Info is hidden for
        // incoming, unsent ("N"), recalled, or missing-media messages.
        if (messages.size == 1){
            val messageBox = messageDatabaseManager.getMessageByMid(messages.last())
            if (messageBox.isSender && messageBox.status == "N") {
                canReply = false
            }
            if ( !messageBox.isSender ||
                    messageBox.status == "N" ||
                    isRecalled(messageBox) || (
                            isMediaMessage(messageBox)
                            && !mediaAvailability.checkIfMediaFileExists(messageBox))) {
                canShowInfo = false
            }
        } else{
            canReply = false
            canShowInfo = false
            if (messages.size > 1){
                canForward = false
            }
        }

        with(actionsMap) {
            this["recall"] = canRecall
            this["star"] = canStar
            this["unstar"] = canUnstar
            this["share"] = canShare
            this["forward"] = canForward
            this["delete"] = canDelete
            this["reply"] = canReply
            this["copy"] = canCopy
            this["info"] = canShowInfo
        }
        return actionsMap
    }

    /**
     * Checks if there are any stars on messages for the given chat jid
     */
    fun hasMessagesForUser(jid: String): Boolean {
        return (messageDatabaseManager.hasStarredMessages(jid))
    }

}
