/*
 * Keeps one conversation's screen state in LiveData and passes reads, deletes and updates through
 * to three repositories. The chat partner comes from updateToUserJid, which must run before
 * loadRoster or loadInitialData use toUserJid. Messages live in one list created at init; loading
 * adds to it in place and clearing empties it in place. A loader flag is shown only after a delay
 * and can be cancelled by a later call. Some deletes run on the IO dispatcher and return their
 * Job, while others run on the calling thread.
 */
package com.misarel.newchat

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.misarel.dashboard2.ChatActivityModule
import com.misarel.dashboard2.ChatParentModule
import com.misarel.dashboard2.MessageHelper
import com.misarel.extensions.logTag
import com.misarel.utils.ContactSyncUtils
import com.talvotra.model.MediaDetail
import com.talvotra.model.Message
import com.talvotra.model.Roster
import com.talvotra.utils.LogMessage
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ConversationViewModel(
    private val messageRepository: MessageHelper,
    private val userRepository: ChatParentModule,
    private val groupBroadCastRepository: ChatActivityModule
) : ViewModel() {

    /**
     * Starts with an empty list from init, so the non-null assertions used when loading always
     * find a list.
     */
    private val messagesLiveData: MutableLiveData<ArrayList<Message>> = MutableLiveData()

    val rosterLiveData: MutableLiveData<Roster> = MutableLiveData()

    val messages get() = messagesLiveData

    val showLoading: LiveData<Boolean> get() = showLoadingLiveData

    /**
     * Starts at false, which the non-null assertion when hiding relies on.
     */
    private val showLoadingLiveData: MutableLiveData<Boolean> = MutableLiveData(false)

    lateinit var toUserJid: String

    init {
        messagesLiveData.value = arrayListOf()
    }

    // Showing the loader is postponed by a second; hiding only happens when it is shown.
    fun showLoading2(value: Boolean) {
        // Only the latest request counts: a hide that arrives within the one-second delay cancels
        // the pending show, so a quick load never shows the loader.
        loadJob?.cancel()
        loadJob = viewModelScope.launch {
            if (!value) {
                if (showLoading.value!!) showLoadingLiveData.value = value
                else LogMessage.d(logTag, "ChatViewModel -> showLoading() Skipping boolean value")
            } else {
                LogMessage.d(logTag, "ChatViewModel -> showLoading() postponed")
                delay(1000L)
                showLoadingLiveData.value = value
                LogMessage.d(logTag, "ChatViewModel -> showLoading() : true")
            }
        }
    }

    fun clearMessages() {
        // Empties the list in place without setting a new value, so observers are not told until
        // something next posts.
        messagesLiveData.value?.clear()
    }

    private var loadJob: Job? = null

    /**
     * Runs on the IO dispatcher and returns the Job, so a caller can wait for the delete or cancel
     * it.
     */
    fun deleteLeastLikedMessagesOfUser(jid: String) =
        viewModelScope.launch(Dispatchers.IO) {
            messageRepository.deleteMessagesForUser(jid)
        }

    fun deleteMessagesOfUser(jid: String) = viewModelScope.launch(Dispatchers.IO) {
        messageRepository.deleteMessagesByJid(jid)
    }

    fun deleteRecentChatMessageOfUser(jid: String) =
        viewModelScope.launch(Dispatchers.IO) {
            messageRepository.deleteRecentChat(jid)
        }

    fun deleteMessagesById(messagesId: List<String>) {
        // Unlike the delete methods above, this one and deleteUserChat run on the calling thread.
        messageRepository.deleteMessages(messagesId)
    }

    fun deleteUserChat(jid: String) {
        messageRepository.deleteReceipts(jid)

    }

    fun getMessageText(messageId: String): String = messageRepository.getMessageText(messageId)

    fun getMessage(messageId: String): Message = messageRepository.getMessage(messageId)

    fun getMessagesOfUser(jid: String): List<Message> = messageRepository.getMessagesWithDates(jid)

    fun loadRoster() {
        // Reads toUserJid, so it throws if updateToUserJid has not run; the value may be null when
        // no roster entry exists.
        rosterLiveData.value = userRepository.getRoster(toUserJid)
    }

    override fun onCleared() {
        // Releases the repository's subscriptions before the ViewModel is torn down.
        this.messageRepository.disposeAll()
        super.onCleared()
    }

    fun updateMediaDetail(mediaDetail: MediaDetail) {
        messageRepository.saveMediaDetail(mediaDetail)
    }

    fun starOrUnstarMessages(messageIds: ArrayList<String>, isStarred: Boolean) =
        viewModelScope.launch {
            messageRepository.setStarredStatus(messageIds, isStarred)
        }

    fun isBroadcastUser(jid: String, username: String) =
        groupBroadCastRepository.hasUsername(
            jid,
            username
        )

    fun loadInitialData(total: Int) {
        viewModelScope.launch {
            // Appends to the existing list in place; the LiveData keeps the same list reference and
            // tells its observers.
            val loaded = withContext(Dispatchers.Default) {
                // The load runs on the Default dispatcher; the list is only changed after it
                // returns to the scope's thread.
                messageRepository.loadInitialMessages(
                    toUserJid,
                    total
                )
            }
            messages.value!!.addAll(loaded)
            messages.postValue(messages.value)
        }
    }

    fun updateToUserJid(jid: String) {
        toUserJid = jid

        if (userRepository.getRoster(toUserJid) == null) {
            // Takes the part before the first "@": "alice@host" gives "alice", and a jid with no
            // "@" is used whole, as both arguments.
            val userName = toUserJid.split("@")[0]
            ContactSyncUtils().addToRoster(userName, userName)
        }
    }
}
