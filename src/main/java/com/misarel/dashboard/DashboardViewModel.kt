/*
 * Holds the dashboard's lists and events beyond the activity lifecycle, so the three tabs share
 * one copy. Each load reads from DashboardRepository in viewModelScope, diffs the result against
 * the held list, replaces the held list and then posts the diff. Selection actions write through
 * DataManager for each selected chat, clear the selection and reload the recent list. Many
 * MutableLiveData fields are public, so events can be posted and observed from outside.
 */
package com.misarel.dashboard

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.DiffUtil
import com.misarel.dashboard.calllog.CallLogDiffCallback
import com.misarel.dashboard.contacts.RosterDiffCallback
import com.misarel.dashboard.recent.RecentDiffCallback
import com.misarel.dashboard2.DashboardRepository
import com.talvotra.api.ApiCalls
import com.talvotra.data.DataManager
import com.talvotra.model.CallLogs
import com.talvotra.model.Message
import com.talvotra.model.Recent
import com.talvotra.model.Roster
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking

/**
 * State of the chat dashboard shared by its tabs (recent chats, contacts, call history): the
 * lists they show, the selection of the action mode and the events the activity forwards.
 */
class DashboardViewModel(
    private val dashboardRepository: DashboardRepository,
    private val apiService: ApiCalls
) : ViewModel() {

    /**
     * The load methods read this value each time they run, so posting a new key does not reload a
     * list by itself.
     */
    val searchKeyLiveData = MutableLiveData<String>()
    val refreshContactsLiveData = MutableLiveData<Boolean>()
    val contactSyncNeededLiveData = MutableLiveData<Boolean>()
    val profileUpdatedLiveData = MutableLiveData<String>()
    val userRemovedFromGroupLiveData = MutableLiveData<String>()
    val groupProfileUpdatedLiveData = MutableLiveData<String>()
    val groupAdminChangedLiveData = MutableLiveData<String>()
    val groupCreatedLiveData = MutableLiveData<String>()
    val groupMemberRemovedLiveData = MutableLiveData<String>()
    val newUserAdded = MutableLiveData<String>()
    val typingStatusLiveData = MutableLiveData<Triple<String, String, Boolean>>()
    val chatMuteChangeLiveData = MutableLiveData<Boolean>()
    val vcardStatusUpdatedLiveData = MutableLiveData<Pair<String, Boolean>>()

    /** Recent chats as shown, and the ones picked in the action mode. */
    val recentChatListAdapter = ArrayList<Recent>()
    val selectedRecentChats = ArrayList<Recent>()
    val recentDiffObservable = MutableLiveData<DiffUtil.DiffResult>()

    val rosterListAdapter = ArrayList<Roster>()
    val rosterListObservable = MutableLiveData<List<Roster>>()
    val rosterDiffObservable = MutableLiveData<DiffUtil.DiffResult>()

    /** Call logs as shown, and the room ids picked in the action mode. */
    val callLogListAdapter = ArrayList<CallLogs>()
    val selectedIds = ArrayList<String>()
    val callLogs = MutableLiveData<List<CallLogs>>()
    val clearAll = MutableLiveData<Boolean>()
    /**
     * Despite its name, this carries the call-log diff posted by refresh, not the recent-chat
     * diff.
     */
    val recentList = MutableLiveData<DiffUtil.DiffResult>()
    val refreshEvent = MutableLiveData<Pair<String, Boolean>>()
    val userJid = MutableLiveData<String>()

    /**
     * Starts false, so checkContactSync asks for a sync until updateContactSyncStatus(true)
     * reports one.
     */
    private var contactSyncDone = false

    fun getVcardObservable(): LiveData<String> = profileUpdatedLiveData

    fun getChatMuteChangeObserver(): LiveData<Boolean> = chatMuteChangeLiveData

    fun getOnSearchQueryUpdate(): LiveData<String> = searchKeyLiveData

    fun getVcardStatusUpdatedObserver(): LiveData<Pair<String, Boolean>> = vcardStatusUpdatedLiveData

    /**
     * Blocks the calling thread until the repository returns the count.
     */
    fun getContactsCount(): Int = runBlocking { dashboardRepository.getContactCount() }

    /** Reloads the recent chats, or those matching the search key while one is typed. */
    fun loadRecentChats() {
        viewModelScope.launch {
            // A null key counts as empty, so the full list loads until a non-empty key is posted.
            val key = searchKeyLiveData.value.orEmpty()
            val recents = if (key.isEmpty()) dashboardRepository.getRecentChats()
            else dashboardRepository.filterRecentChatList(key)
            // The diff is worked out from a copy of the held list and the new list before the held
            // list is replaced. The result is posted only after the replacement, so an observer
            // that dispatches it to an adapter backed by recentChatListAdapter sees matching
            // contents.
            val diff = DiffUtil.calculateDiff(RecentDiffCallback(ArrayList(recentChatListAdapter), recents))
            recentChatListAdapter.clear()
            recentChatListAdapter.addAll(recents)
            recentDiffObservable.value = diff
        }
    }

    fun loadRosterList() {
        viewModelScope.launch {
            val key = searchKeyLiveData.value.orEmpty()
            val rosters = if (key.isEmpty()) dashboardRepository.getRostersList()
            else dashboardRepository.filterContactsList(key)
            // Nicknames go in as parallel lists in the same index order as each roster list, with
            // a missing vcard or nickname as an empty string.
            val diff = DiffUtil.calculateDiff(RosterDiffCallback(ArrayList(rosterListAdapter), rosters, rosterListAdapter.map { it.vcard?.nickName.orEmpty() }, rosters.map { it.vcard?.nickName.orEmpty() }))
            rosterListAdapter.clear()
            rosterListAdapter.addAll(rosters)
            // Both the plain list and the diff are posted, the list first.
            rosterListObservable.value = rosters
            rosterDiffObservable.value = diff
        }
    }

    /** Reloads the call logs. */
    fun refresh() {
        // Unlike the recent and contact loads, the call log ignores the search key.
        viewModelScope.launch {
            val logs = dashboardRepository.getCallLogs()
            val diff = DiffUtil.calculateDiff(CallLogDiffCallback(ArrayList(callLogListAdapter), logs))
            callLogListAdapter.clear()
            callLogListAdapter.addAll(logs)
            callLogs.value = logs
            recentList.value = diff
        }
    }

    fun onMessageReceived(message: Message?) {
        // Any message, including null, leads to the same full reload of recent chats.
        loadRecentChats()
    }

    fun setTypingStatus(status: Triple<String, String, Boolean>) {
        typingStatusLiveData.value = status
    }

    fun onContactsChanged() {
        // Clearing the flag first makes checkContactSync post true, e.g. contacts changing after a
        // finished sync ask for a new one.
        contactSyncDone = false
        checkContactSync()
    }

    fun updateContactSyncStatus(isSynced: Boolean) {
        contactSyncDone = isSynced
        // A false value only records the state; a true one also reloads the contacts so newly
        // synced rosters show.
        if (isSynced) {
            loadRosterList()
        }
    }

    /** Asks for a sync while none has finished since the contacts last changed. */
    fun checkContactSync() {
        // Posts true while contactSyncDone is false: at first, after any contacts change, and
        // after a false sync report.
        contactSyncNeededLiveData.value = !contactSyncDone
    }

    fun handleGroupEvent(groupId: String, event: String) {
        // Every group event, whatever its group id and kind, reloads the recent list.
        loadRecentChats()
    }

    fun pinSelectedChats() = setPinned(true)

    fun unpinSelectedChats() = setPinned(false)

    private fun setPinned(pinned: Boolean) {
        for (recent in selectedRecentChats) {
            // Each selected chat is stored with its pinned state and the current time in
            // milliseconds as a string, so a later pin carries a larger stamp.
            DataManager.contactManager.updatePinnedState(recent.jid, pinned, System.currentTimeMillis().toString())
        }
        // The selection is cleared before the reload, so the reloaded list shows nothing selected;
        // the mute and read actions keep the same order.
        selectedRecentChats.clear()
        loadRecentChats()
    }

    /** "mute_notification" mutes the selected chats, anything else unmutes them. */
    fun updateMuteNotification(action: String) {
        // The match is exact, e.g. "Mute_notification" unmutes.
        val mute = action == "mute_notification"
        for (recent in selectedRecentChats) {
            DataManager.rosterManager.setMute(recent.jid, mute)
        }
        selectedRecentChats.clear()
        // Posts the new mute value once for the whole selection, even when the selection was
        // empty.
        chatMuteChangeLiveData.value = mute
        loadRecentChats()
    }

    fun markAsRead() {
        for (recent in selectedRecentChats) {
            DataManager.contactManager.markChatAsRead(recent.jid)
        }
        selectedRecentChats.clear()
        loadRecentChats()
    }

    fun markAsUnread() {
        for (recent in selectedRecentChats) {
            // Passes true, while markAsRead uses markChatAsRead.
            DataManager.contactManager.markUnread(recent.jid, true)
        }
        selectedRecentChats.clear()
        loadRecentChats()
    }
}
