package com.misarel.dashboard2

import android.app.Application
import com.misarel.utils.DefaultIntProvider
import com.talvotra.chat.util.AppLog
import com.talvotra.data.CallLogManager
import com.talvotra.data.ContactStore
import com.talvotra.data.MessageRepository
import com.talvotra.data.RecentChatDatabaseManager
import com.talvotra.data.RosterRepository
import com.talvotra.model.CallLogs
import com.talvotra.model.Recent
import com.talvotra.model.Roster
import com.talvotra.models.RecentSearch
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * @param recentChatDatabaseManager - provides Database connection for recent chats
 * @param rosterDatabaseManager - provides Database connection for contacts who chats
 * @param callLogsDatabaseManager - provides Database connection for call logs
 * @param vCardDatabaseManager - provides Database connection for contact search
 * @param messageDatabaseManager - provides Database connection for messages
 * @param application - provides global application context
 * */
class DashboardRepository(
    private val recentChatDatabaseManager: RecentChatDatabaseManager,
    private val rosterDatabaseManager: RosterRepository,
    private val callLogsDatabaseManager: CallLogManager,
    private val vCardDatabaseManager: ContactStore,
    private val messageDatabaseManager: MessageRepository,
    private val application: Application
) {

    /**
     * Uses the runtime class name, so a subclass logs under its own name.
     */
    private val tag = javaClass.simpleName

    /**
     * Getting Recent Chats
     *
     * @return - List<Recents>
     *
     *
     */
    fun getRecentChats(): List<Recent> {
        // Unlike the other reads, this runs on the caller's thread. The log shows which thread
        // that is, so avoid calling it from the main thread.
        AppLog.logWarning(tag, "getRecentChats() is working in thread ${Thread.currentThread().name}")
        return recentChatDatabaseManager.recentList
    }

    /**
     * Retrieve Recent chat by Id
     * @return recent
     *
     * */
    suspend fun getRecentChatOfUser(recentId: String): Recent? {
        // The lookup runs on Dispatchers.IO so database access stays off the main thread. The
        // caller suspends until it returns, and gets null when no recent matches recentId.
        return withContext(Dispatchers.IO) {
            AppLog.logWarning(tag, "getRecentChatOfUser() is working in thread ${Thread.currentThread().name}")
            recentChatDatabaseManager.getRecentByJid(recentId)
        }
    }


    /**
     * @param searchKey - pass search text
     * search contacts by search text
     *
     * @return -list of contact after searched
     */

    suspend fun filterContactsList(searchKey: String): List<Roster> {
        return withContext(Dispatchers.IO) {
            AppLog.logWarning(tag, "filterContactsList() is working in thread ${Thread.currentThread().name}")
            vCardDatabaseManager.searchContacts(searchKey)
        }
    }

    /**
     * Search recent chat by search text
     *
     * @param searchKey - pass search query to filter recent
     * @return -list of recent after search
     */

    suspend fun filterRecentChatList(searchKey: String): List<Recent> {
        return withContext(Dispatchers.IO) {
            AppLog.logWarning(tag, "filterRecentChatList() is working in thread ${Thread.currentThread().name}")
            recentChatDatabaseManager.searchRecentsByNickName(searchKey)
        }
    }

    /**
     * Search messages by search text
     *
     * @return - search messages count and messagesList search by search text
     * @param query - pass search query to filter messages
     */

    suspend fun filterMessageList(query: String): Pair<Int, List<RecentSearch>> {
        return withContext(Dispatchers.IO) {
            AppLog.logWarning(tag, "filterMessageList() is working in thread ${Thread.currentThread().name}")
            var messageCount = 0
            val searchedMessages = arrayListOf<RecentSearch>()
            // The list returned here is sorted in place below, so the caller's order of this list
            // is changed.
            val mutableList = messageDatabaseManager.getDeletedMessages()
            // newest messages first
            mutableList.sortByDescending { it.msgTime }
            mutableList.forEach { chatMessage ->
                val msgBody = chatMessage.msgBody
                // Only text and auto_text bodies are matched, case-insensitively, by substring
                // using the default locale. A query "Hi" matches "oh hi there". An empty query
                // matches every text message. Entries with a null msgBody are skipped.
                if (msgBody != null && (msgBody.messageType == "text" || msgBody.messageType == "auto_text") && msgBody.message.lowercase().contains(
                        query.lowercase()
                    )
                ) {
                    // Each hit is tagged "Message" with true, which marks it as a message result
                    // rather than a contact or recent chat.
                    searchedMessages.add(RecentSearch(chatMessage.chatUser, chatMessage.mid, "Message", chatMessage.chatType, true))
                    messageCount++
                }
            }
            // messageCount always equals searchedMessages.size. Both keep the newest-first order
            // set by the sort.
            Pair(messageCount, searchedMessages)
        }
    }

    /**
     * Getting Rosters Chat
     *
     * @return - List<Rosters>
     *
     *
     */
    suspend fun getRostersList(): List<Roster> {
        return withContext(Dispatchers.IO) {
            AppLog.logWarning(tag, "getRostersList() is working in thread ${Thread.currentThread().name}")
            // Only rosters of type "chat" are returned.
            rosterDatabaseManager.getLiveRosters("chat")
        }
    }

    /**
     * Getting Call Logs
     *
     * @return - List<CallLogs>
     *
     *
     */
    suspend fun getCallLogs(): List<CallLogs> {
        return withContext(Dispatchers.IO) {
            AppLog.logWarning(tag, "getCallLogs() is working in thread ${Thread.currentThread().name}")
            callLogsDatabaseManager.callLogs
        }
    }

    /**
     * Getting contus rosters
     *
     * @return - List<Roster>
     *
     */
    suspend fun getContusRostersList(): List<Roster> {
        return withContext(Dispatchers.IO) {
            AppLog.logWarning(tag, "getContusRostersList() is working in thread ${Thread.currentThread().name}")
            // Filtered to the "chat" type, the same as getRostersList.
            rosterDatabaseManager.getContusRostersByType("chat")
        }
    }

    /**
     * Getting unread chat count
     *
     * @return - count of unread chats
     *
     */
    suspend fun getUnReadChatCount(): Int {
        return withContext(Dispatchers.IO) {
            AppLog.logWarning(tag, "getUnReadChatCount() is working in thread ${Thread.currentThread().name}")
            recentChatDatabaseManager.unreadCount
        }
    }

    /**
     * Getting unread Recent chat
     *
     * @return - List<Recents>
     *
     */
    suspend fun getUnReadRecentChat(): List<Recent> {
        return withContext(Dispatchers.IO) {
            AppLog.logWarning(tag, "getUnReadChatCount() is working in thread ${Thread.currentThread().name}")
            recentChatDatabaseManager.unreadRecents
        }
    }

    /**
     * Getting contact count to show at dash board item
     *
     * @return - contact count
     *
     */
    suspend fun getContactCount(): Int {
        return withContext(Dispatchers.IO) {
            AppLog.logWarning(tag, "[Contact Sync] getContactCount() is working in thread ${Thread.currentThread().name}")
            // The count is read from DefaultIntProvider with the application context, not from
            // vCardDatabaseManager.
            DefaultIntProvider.getDefaultValue(application.applicationContext)
        }
    }

    /**
     * Getting pinned count to show at dash board item
     *
     * @return - count of pinned recent chat
     */
    suspend fun getPinnedCount(): Int {
        // Runs on Dispatchers.IO like the other counts, but without a thread log.
        return withContext(Dispatchers.IO) {
            recentChatDatabaseManager.pinnedChatCount
        }
    }

    fun getApplication(): Application {
        return application
    }
}
