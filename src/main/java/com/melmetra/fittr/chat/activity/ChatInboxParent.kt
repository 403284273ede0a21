/*
 * Runs the chat dashboard: a tabbed pager whose menus, multi-select action mode and connection
 * banner are driven from here, with chat events forwarded into a DashboardViewModel.
 * observeViewModel watches the sync-needed flag, registers a contacts observer and asks the view
 * model to check sync; refreshContacts then runs a ContactSyncAsync in a coroutine, and
 * onSyncResult reports back. Deleting selected chats goes from handleActionItem to a confirmation
 * dialog, then clearSelectedChats sends a service request and starts a revoke call, whose
 * isRevokeSuccessful result removes the chats locally. currentMode, set by applySearchKey, decides
 * whether the selection-based handlers act: only RECENT does anything in them.
 */
package com.melmetra.fittr.chat.activity

import android.Manifest
import android.annotation.SuppressLint
import android.content.ComponentName
import android.content.Intent
import android.content.res.Resources
import android.database.ContentObserver
import android.os.Handler
import android.provider.ContactsContract
import android.text.TextUtils
import android.view.ActionMode
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.LinearLayout
import android.widget.ProgressBar
import androidx.appcompat.widget.SearchView
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.viewpager.widget.ViewPager
import com.misarel.ChatSessionHolder
import com.misarel.StringResourceIds
import com.misarel.dashboard.DashboardPagerAdapter
import com.misarel.dashboard.DashboardViewModel
import com.misarel.di.viewmodel.ViewModelFactory
import com.misarel.extensions.bindView
import com.misarel.extensions.logTag
import com.misarel.extensions.get
import com.misarel.extensions.gone
import com.misarel.extensions.hide
import com.misarel.extensions.hideMenuItems
import com.misarel.extensions.isRosterTypeBroadcast
import com.misarel.extensions.show
import com.misarel.extensions.showMenuItems
import com.misarel.extensions.showToast
import com.misarel.utils.ContactSyncAsync
import com.misarel.utils.PermissionUtils
import com.misarel.views.ConfirmDialog
import com.talvotra.MessageSender
import com.talvotra.MisaRelApplication
import com.talvotra.api.ApiCalls
import com.talvotra.chat.util.ChatUtils
import com.talvotra.data.DataManager
import com.talvotra.model.Message
import com.talvotra.model.Recent
import com.talvotra.models.RecentSearch
import com.talvotra.chat.SettingsStore
import com.talvotra.service.ChatService
import com.talvotra.utils.ApiService
import com.talvotra.utils.ChatOperationRequestHandler
import com.talvotra.utils.Constants
import com.talvotra.utils.DeleteApiUtils
import com.talvotra.utils.LogMessage
import com.talvotra.utils.SharedPreferenceManager
import com.talvotra.utils.Utils
import com.google.android.material.tabs.TabLayout
import com.melmetra.fittr.R
import com.melmetra.fittr.chat.fragment.CallHistoryFragment
import com.melmetra.fittr.chat.fragment.CallHistoryFragmentComponent
import com.melmetra.fittr.utils.AppResources
import com.melmetra.fittr.widgets.CustomFittrTextView
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.PublishSubject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import org.json.JSONObject

/**
 * Open so subclasses can override the views, view model, observer and handlers marked open; launch
 * calls run in the CoroutineScope this class implements.
 */
@SuppressLint("Registered")
open class ChatInboxParent : ChatBaseActivity(),
    DeleteApiUtils.OnRevoke, CoroutineScope,
    ContactSyncAsync.ContactSyncCallback {

    /**
     * Most log calls here use this value; the contact observer logs with logTag instead.
     */
    private val tag = ChatInboxParent::class.java.simpleName

    //Default mode for dashboard screen
    var currentMode =
        ChatInboxMode.RECENT
        /**
         * Only applySearchKey changes the mode: an empty key gives RECENT, any other key gives
         * SEARCH.
         */
        private set

    //View models
    open val viewModel: DashboardViewModel by lazy {
        // Created on first access with dashboardViewModelFactory, so that factory must be assigned
        // before anything reads viewModel, or the lateinit access throws.
        ViewModelProviders.of(this, dashboardViewModelFactory)
            .get(DashboardViewModel::class.java)
    }

    lateinit var mAdapter: DashboardPagerAdapter

    /**
     * Handler() binds to the looper of the thread that builds the activity, so onChange is
     * delivered there; it is registered only by registerContactObserver.
     */
    open val contactObserver: ContentObserver = object : ContentObserver(Handler()) {
        override fun onChange(selfChange: Boolean) {
            super.onChange(selfChange)
            LogMessage.d(logTag, "[Contact Sync] onChange()->selfChange: $selfChange")
            // Changes flagged as self-caused are logged but do not notify the view model.
            if (!selfChange) {
                viewModel.onContactsChanged()
            }
        }
    }

    open lateinit var dashboardViewModelFactory: ViewModelFactory
    val toolbar: Toolbar by bindView(R.id.toolbar)
    open val swipeRefreshLayout: SwipeRefreshLayout by bindView(R.id.swipe_to_refresh_layout)
    open val progressSpinner: ProgressBar by bindView(R.id.progress_spinner)
    open val tabLayout: TabLayout by bindView(R.id.tabs)
    open val mViewPager: ViewPager by bindView(R.id.view_pager)
    private val restoreLayout: LinearLayout by bindView(R.id.restoreLayout)
    private val txtProgress: CustomFittrTextView by bindView(R.id.txtProgress)
    open val commonAlertDialog by lazy { ConfirmDialog(this) }
    open val xmppConnectionStatusLayout: View by bindView(R.id.dashboard_xmpp_connection_status_layout)
    open val dashboardXmppConnectionText: CustomFittrTextView by bindView(R.id.dashboard_xmpp_connection_text)

    /**
     * Disposed in onBackPressed when the activity is being left; RxJava disposes anything added to
     * a CompositeDisposable after it has been disposed.
     */
    protected val compositeDisposable by lazy { CompositeDisposable() }
    protected val syncSubject = PublishSubject.create<Boolean>()

    /**
     * Must be assigned before refreshContacts or clearSelectedChats run, since both pass it to the
     * sync and revoke helpers.
     */
    lateinit var apiCalls: ApiCalls

    lateinit var contactSyncJob: Job
    /**
     * Set in refreshContacts and cleared only in onSyncResult; while true, further refreshContacts
     * calls return early, and onRosterUpdated does not reset it.
     */
    private var contactSyncInProgress = false

    /**
     * Holds the menu inflated by configureContextMenu.
     */
    open lateinit var actionModeMenu: Menu

    /**
     * Reset to false each time updateMenuVisibility runs.
     */
    open var searchActive = false
    open lateinit var mSearchView: SearchView
    /**
     * Only onRecentMessagesFetched checks whether this is initialized; the action handlers,
     * onComposing and isRevokeSuccessful access it directly.
     */
    lateinit var recentChatFragment: CallHistoryFragmentComponent
    lateinit var callHistoryFragment: CallHistoryFragment

    /**
     * Finished after most action items and after every revoke result; null when no action mode is
     * open.
     */
    open var actionMode: ActionMode? = null

    /**
     * Writes through LiveData.setValue, so it must be called on the main thread; for example "ab"
     * gives SEARCH and "" gives RECENT.
     */
    protected fun applySearchKey(searchKey: String) {
        viewModel.searchKeyLiveData.value = searchKey
        currentMode = with(searchKey) {
            if (isEmpty()) ChatInboxMode.RECENT else ChatInboxMode.SEARCH
        }
    }

    /**
     * Open the Chat Info screen of the first selected recent chat.
     * Nothing is opened for the admin user.
     */
    private fun openChatInfo() {
        // Stays empty in SEARCH mode or when nothing is selected; only the first selected chat is
        // used when several are selected.
        var jid = ""
        var rosterChatType = ""
        when (currentMode) {
            ChatInboxMode.RECENT -> {
                if (Utils.isListExist(viewModel.selectedRecentChats)) {
                    jid = viewModel.selectedRecentChats[0].jid
                    rosterChatType = viewModel.selectedRecentChats[0].roster.rosterType
                }
            }
            else -> {
            }
        }
        // Compares the stored admin value with the trimmed phone number of the jid and opens the
        // detail screen only when they differ.
        if (SharedPreferenceManager.instance.getStringFromPreference("adminUser") != Utils.getTrimmedPhoneNumber(jid)) {
            openProfileOrGroupDetail(jid, rosterChatType)
        }
    }

    /**
     * Open the profile or group detail screen
     *
     * @param rosterJid        JID of the roster
     * @param chatType - chat type
     */
    private fun openProfileOrGroupDetail(rosterJid: String, chatType: String) {
        // The roster must exist for rosterJid; the !! throws NullPointerException otherwise.
        val roster = DataManager.rosterManager.getRosterByJid(rosterJid)!!
        roster.isActiveType
        // One-to-one chats send a local broadcast carrying the user part of the jid, e.g. "alice"
        // from "alice@domain"; every other roster type opens the group detail screen.
        if ("chat" == chatType) {
            if (roster.jid.split("@").isNotEmpty()) {
                val intent = Intent("com.contus.profile")
                intent.putExtra("JID", roster.jid.split("@")[0])
                LocalBroadcastManager.getInstance(this).sendBroadcast(intent)
            }
        } else {
            val intent = Intent()
            val className = "com.melmetra.fittr.chat.activity.GroupDetailActivity"
            // Builds an explicit intent from a class name inside this app's package, and starts it
            // with request code 111.
            intent.setComponent(ComponentName(application.packageName, className))
            intent.putExtra("roster_jid", rosterJid)
            startActivityForResult(intent, 111)
        }
    }

    /**
     * Update the Default Admin details - Processing the config response.
     *
     * @param responseStr - jsonResponse
     */
    private fun processConfigResponse(responseStr: String) {
        // Called from the updateConfigFromServer callback with the raw response body; an empty
        // string makes the JSONObject constructor throw JSONException.
        val configResponseStr = Utils.returnEmptyStringIfNull(responseStr)
        val preferenceManager = SharedPreferenceManager.instance
        val tempUserName = preferenceManager.getStringFromPreference("username")
        val mKeyUserName = Utils.keyText(tempUserName, 3)
        val jsonObject = JSONObject(configResponseStr)
        val statusResponse = jsonObject.getString("status")

        // On status "200" the "data" field is decrypted with a key that Utils.keyText builds from
        // the stored username, then UTF-decoded and parsed as JSON.
        if ("200" == statusResponse) {
            val encryptedData = jsonObject.getString("data")
            val decryptedData = ChatUtils.decryptText(encryptedData, mKeyUserName)
            val dataResponse = Utils.getUtfDecodedText(decryptedData)
            // An empty decoded payload stores nothing; a missing required key throws JSONException
            // partway through, leaving values written before it in place.
            if (dataResponse.length > 0) {
                val dataObject = JSONObject(Utils.returnEmptyStringIfNull(dataResponse))
                val defaultAdminName = dataObject.getString("adminUser")
                val videoLimit = dataObject.getString("videoLimit")
                val audioLimit = dataObject.getString("audioLimit")
                // recallTime and privateTime are optional: each is stored only when present,
                // written as the decimal text of its int, e.g. 30 becomes "30"; a non-numeric
                // value makes getInt throw.
                if (dataObject.has("recallTime") && dataObject.getInt("recallTime").toString().isNotEmpty()) {
                    SettingsStore.getPreferences().storeStringInPreference(
                        "recallTime",
                        dataObject.getInt("recallTime").toString())
                }
                if (dataObject.has("privateTime") && dataObject.getInt("privateTime").toString().isNotEmpty()) {
                    SettingsStore.getPreferences().storeStringInPreference(
                        "privateTime",
                        dataObject.getInt("privateTime").toString())
                }
                val xmppDomain = dataObject.getString("xmppDomain")
                val xmppPort = dataObject.getString("xmppPort")
                val xmppHost = dataObject.getString("xmppHost")
                val signalServerDomain = dataObject.getString("signalServerDomain")
                // The STUN and TURN arrays are kept as their JSON text, e.g. ["a","b"] is stored
                // as that exact string.
                val stuns = dataObject.getJSONArray("stuns").toString()
                val turns = dataObject.getJSONArray("turns").toString()
                val googleTranslate = dataObject.getString("googleTranslate")

                preferenceManager.storeStringInPreference("google_translate", googleTranslate)
                preferenceManager.storeStringInPreference("videoLimit", videoLimit)
                preferenceManager.storeStringInPreference("audioLimit", audioLimit)
                preferenceManager.storeStringInPreference("xmppDomain", xmppDomain)
                preferenceManager.storeStringInPreference("xmppPort", xmppPort)
                preferenceManager.storeStringInPreference("xmppHost", xmppHost)
                // Both pin values arrive as strings and are parsed to ints, e.g. "30" becomes 30;
                // non-numeric text throws NumberFormatException.
                preferenceManager.storeIntInPreference("pinExpireDays", Integer.parseInt(dataObject.getString("pinExpireDays")))
                preferenceManager.storeIntInPreference("pinTimeOut", Integer.parseInt(dataObject.getString("pinTimeOut")))
                preferenceManager.storeStringInPreference("signalServerDomain", signalServerDomain)
                preferenceManager.storeStringInPreference("stuns", stuns)
                preferenceManager.storeStringInPreference("turns", turns)

                // A value already containing "@" is stored unchanged; otherwise
                // Utils.getJidFromUser turns it into a JID before storing. Both variables read the
                // same "adminUser" key.
                val adminUser = dataObject.getString("adminUser")
                var chatAdminJID = defaultAdminName
                if (!adminUser.contains("@")) {
                    chatAdminJID = Utils.getJidFromUser(
                        defaultAdminName, this@ChatInboxParent)
                }
                preferenceManager.storeStringInPreference("adminUser", chatAdminJID)

                preferenceManager.getStringFromPreference("adminUser")
            }
        } else if ("401" == statusResponse) {
            /*Get SecurityToken Failed*/
            LogMessage.d(tag, "Security token error")
        }
    }

    /**
     * Shows a confirmation dialog based on { ChatInboxMode }
     */
    private fun showClearConfirmation() {

        // This generic text is what SEARCH mode shows; RECENT mode replaces it below.
        var message = AppResources.getString(R.string.msg_are_you_sure_you_want_to_clear)

        when (currentMode) {
            ChatInboxMode.RECENT -> {
                // One selected chat names it by roster nickname; any other count, including zero,
                // is formatted into the plural text, e.g. 3 selected gives the message with 3.
                message = if (viewModel.selectedRecentChats.size == 1) {
                    val jid = viewModel.selectedRecentChats[0].jid
                    val singleJidName = DataManager.rosterManager.getNicknameByJid(jid)
                    String.format(AppResources.getString(R.string.msg_delete_chat_single_conversation), singleJidName)
                } else {
                    String.format(
                        AppResources.getString(R.string.msg_delete_chat_multiple_conversation),
                        viewModel.selectedRecentChats.size)
                }
            }
            else -> {
            }
        }
        // Only shows the yes/no dialog; this method does not act on the answer.
        commonAlertDialog.showDialog(message, AppResources.getString(R.string.action_yes), AppResources.getString(R.string.action_no), ConfirmDialog.DialogType.DIALOG_DUAL, false)

    }

    /**
     * Removes the given recent chats locally and, for broadcast lists,
     * sends a delete request to the chat service.
     *
     * @param chatJidList The recent chats to remove
     */
    private fun revokeSelectedChats(chatJidList: List<Recent>) {
        // Called by isRevokeSuccessful with the current selection; each chat's messages are marked
        // deleted and its recent entry removed locally, whatever the network state.
        var i = 0
        val count = chatJidList.size
        while (i < count) {
            DataManager.blockManager.markChatMessagesDeleted(chatJidList[i].jid)
            DataManager.contactManager.deleteRecent(chatJidList[i])
            val roster = chatJidList[i].roster
            // Broadcast lists also ask the chat service to delete the list when online; offline, a
            // toast is shown for each such list while the local removal still stands.
            if (roster.isRosterTypeBroadcast) {
                val broadcastId = chatJidList[i].jid
                val jidFromUser = Utils.getJidFromUser(
                    broadcastId, MisaRelApplication.getAppContext())
                val isNetworkAvailable = MessageSender.isNetworkAvailable(this)
                if (isNetworkAvailable) {
                    val intent = Intent(MisaRelApplication.getAppContext(), ChatService::class.java)
                    intent.putExtra("group_id", jidFromUser)
                    intent.action = "com.contus.delete.broadcast"
                    ChatOperationRequestHandler.sendChatServiceRequest(
                        MisaRelApplication.getAppContext(), intent)
                } else {
                    showToast(getString(StringResourceIds.msg_no_internet))
                }
            }
            i++
        }
    }

    /**
     * Clears the application's DAO session each time a blocked-users update arrives.
     */
    override fun onBlockedUsersReceived(blockedMe: String) {
        MisaRelApplication.getDaoSession().clear()
    }

    /**
     * Disable unneccesary options when entering into the search
     *
     * @param menu - ActionBar menu
     * @return boolean
     */
    fun hideOptionsMenuItems(menu: Menu): Boolean {
        // Makes the request and options items visible, then lets the superclass prepare the menu;
        // returning true keeps the menu displayed.
        showMenuItems(menu.get(R.id.action_navigate_request),
            menu.get(R.id.action_options))

        super.onPrepareOptionsMenu(menu)
        return true
    }

    /**
     * Enable previous options when entering out of the search
     *
     * @param menu - ActionBar menu
     * @return boolean
     */
    fun showOptionsMenuItems(menu: Menu): Boolean {
        // Hides the request and options items, then runs the superclass preparation; returning
        // true keeps the menu displayed.
        hideMenuItems(menu.get(R.id.action_navigate_request),
            menu.get(R.id.action_options))

        super.onPrepareOptionsMenu(menu)
        return true
    }

    /**
     * Stores 70% of the screen width as the device width preference.
     */
    fun saveDeviceWidth() {
        // Uses the whole display width, truncated after scaling: 1080 px gives 756, and 1081 px
        // gives 756 too (756.7 truncated).
        val deviceWidth = (Resources.getSystem().displayMetrics.widthPixels * 0.7).toInt()
        SharedPreferenceManager.instance.storeIntInPreference("DEVICE_WIDTH", deviceWidth)
    }

    /**
     * Update the visibility of menu items of Dashboard based on the tab selected
     *
     * @param menu menu object
     */
    protected fun updateMenuVisibility(menu: Menu?) {

        // With a null menu every item is null, so only searchActive is reset below.
        val newItemMenu = menu?.findItem(R.id.action_new)
        val refreshItemMenu = menu?.findItem(R.id.action_refresh)
        val clearItemMenu = menu?.findItem(R.id.action_clear)
        val searchItemMenu = menu?.findItem(R.id.action_search)

        // Tab 1 shows only search, and its new item gets the invite icon and title while hidden;
        // tab 2 shows only clear; every other tab shows only search.
        when (mViewPager.currentItem) {
            1 -> {
                refreshItemMenu?.let { it.hide() }
                clearItemMenu?.let { it.hide() }
                newItemMenu?.let { it.hide() }
                newItemMenu?.setIcon(R.drawable.ic_invite_contact)
                newItemMenu?.title = AppResources.getString(R.string.action_invite_contact)
                searchItemMenu?.let { it.show() }
            }
            2 -> {
                refreshItemMenu?.let { it.hide() }
                clearItemMenu?.let { it.show() }
                newItemMenu?.let { it.hide() }
                searchItemMenu?.let { it.hide() }
            }

            else -> {
                refreshItemMenu?.let { it.hide() }
                clearItemMenu?.let { it.hide() }
                newItemMenu?.let { it.hide() }
                searchItemMenu?.let { it.show() }
            }
        }
        searchActive = false
    }

    /**
     * The currently applied search key
     */
    open var currentSearchKey: String = ""

    fun refreshContacts() {
        // Steps run in order: network check, contacts permission, spinner and swipe reset, then
        // the in-progress guard; any exception is only logged.
        LogMessage.d(tag, "[Contact Sync] refreshContacts()")
        try {
            SharedPreferenceManager.instance.getStringFromPreference("email")
            val isNetworkAvailable = MessageSender.isNetworkAvailable(this)
            // Offline, the view model is told the sync failed and the in-progress flag is left
            // untouched.
            if (!isNetworkAvailable) {
                viewModel.updateContactSyncStatus(false)
                return
            }

            // Without READ_CONTACTS the permission is requested with code 2000 and the method
            // returns; the sync does not resume from here.
            if (!PermissionUtils.hasPermission(
                    this, Manifest.permission.READ_CONTACTS)
            ) {
                PermissionUtils.requestContactsPermission(this, 2000)
                return
            }

            if (progressSpinner != null) {
                progressSpinner.show()
            }
            swipeRefreshLayout.isRefreshing = false
            if (contactSyncInProgress == true) {
                LogMessage.d(tag, "[Contact Sync] Contact syncing is already in progress")
                return
            }
            contactSyncInProgress = true
            // The sync runs in this activity's CoroutineScope with coroutineExceptionHandler; its
            // outcome arrives through onSyncResult, which clears the flag set just above.
            contactSyncJob = launch(coroutineExceptionHandler) {
                ContactSyncAsync(apiCalls, this@ChatInboxParent,
                    this@ChatInboxParent, false).start()
            }
            contactSyncJob.start()
        } catch (e: Exception) {
            LogMessage.v("SocketTimeOut", "Exception $e")
        }
    }

    /**
     * Clears the in-progress flag so the next refreshContacts can start; the LiveData setValue
     * below requires the main thread.
     */
    override fun onSyncResult(isSynced: Boolean) {
        contactSyncInProgress = false
        progressSpinner.gone()
        viewModel.updateContactSyncStatus(isSynced)
        viewModel.refreshContactsLiveData.value = true
    }

    /**
     * Each call adds another lifecycle-bound observer and contacts-observer registration, so it
     * should run once per activity instance; a true sync-needed value starts refreshContacts.
     */
    open fun observeViewModel() {
        viewModel.contactSyncNeededLiveData.observe(this, object : Observer<Boolean> {
            override fun onChanged(syncNeeded: Boolean) {
                LogMessage.i(tag, "[Contact Sync] contactSyncNeeded: $syncNeeded ")
                if (syncNeeded) {
                    refreshContacts()
                }
            }
        })
        registerContactObserver()
        viewModel.checkContactSync()
    }

    fun registerContactObserver() {

        // Registers only if READ_CONTACTS is granted at call time; notifyForDescendants is true,
        // so changes anywhere under the contacts URI trigger onChange.
        if (PermissionUtils.hasPermission(
                this@ChatInboxParent,
                Manifest.permission.READ_CONTACTS)
        ) {
            LogMessage.i(tag, "[Contact Sync] register contact observer")
            contentResolver.registerContentObserver(
                ContactsContract.Contacts.CONTENT_URI, true, contactObserver)
        } else {
            LogMessage.e(tag, "READ_CONTACTS permission is not available so, couldn't able to register contact observer")
        }

    }

    /**
     * Offline it returns after logging; otherwise it requests the config path under the base URL
     * and passes any non-empty response to processConfigResponse. Exceptions raised while setting
     * up the request are only logged.
     */
    open fun updateConfigFromServer() {
        try {
            LogMessage.d(tag, "updateConfigFromServer")
            val isNetworkAvailable = MessageSender.isNetworkAvailable(this)
            if (!isNetworkAvailable) {
                LogMessage.d(tag, "updateConfigFromServer failure due to no internet connection")
                return
            }
            val apiService = ApiService(this, false)
            apiService.setOnTaskCompletionListener(object : ApiService.OnTaskCompleted {
                override fun onApiResponse(response: String?) {
                    if (!TextUtils.isEmpty(response)) {
                        processConfigResponse(response!!)
                    }
                }
            })
            apiService.execute(*arrayOf(Constants.getBaseUrl(this) + "users/config"))
        } catch (e: Exception) {
            LogMessage.v("SocketTimeOut", "Exception $e")
        }
    }

    /**
     * The banner is shown only when the "label" setting is true, but its text is always updated:
     * connection lost when online, no internet when offline.
     */
    override fun onConnectionFailed(message: String) {
        if (SettingsStore.getBoolean("label")) {
            xmppConnectionStatusLayout.show()
        }
        dashboardXmppConnectionText.text =
            if (MessageSender.isNetworkAvailable(this)) AppResources.getString(R.string.connection_lost)
            else AppResources.getString(R.string.msg_no_internet)
    }

    /**
     * Clears the selected chat conversations through the background service
     * and revokes access for them on the server.
     *
     * @param selectedjids - List of selected jids.
     */
    open fun clearSelectedChats(selectedjids: List<String>) {
        // Both type values stay "0" for every call; only the jid set varies.
        val deleteType = "0"
        val messageType = "0"
        var newTopic = ""
        var chatType = ""
        val jids: MutableMap<String, String> = HashMap()
        // Unknown jids are skipped. Group jids are kept whole; other types are keyed by
        // Utils.getIdFromJid; duplicates collapse into one map entry.
        for (jid in selectedjids) {
            if (DataManager.rosterManager.getRosterByJid(jid) != null) {
                val roster = DataManager.rosterManager.getRosterByJid(jid)!!
                chatType = roster.rosterType
                if ("groupchat" != chatType) {
                    val id = Utils.getIdFromJid(jid)
                    jids[id] = chatType
                } else {
                    jids[jid] = chatType
                }
                // After the loop, newTopic and chatType hold the last matched jid and its type, so
                // the service intent carries only that one; with no match both are empty.
                newTopic = jid
            }
        }

        val intent = Intent(this@ChatInboxParent, ChatService::class.java)
        intent.putExtra("roster_jid", newTopic)
        intent.putExtra("type", "chat")
        intent.putExtra("chat_type", chatType)
        intent.putExtra("delete_type", deleteType)
        intent.putExtra("message_favourite", messageType)
        intent.action = "com.contus.clear.messages"
        ChatOperationRequestHandler.sendChatServiceRequest(this@ChatInboxParent, intent)

        // The revoke runs in a coroutine and reports through isRevokeSuccessful, which removes the
        // chats locally and finishes the action mode.
        launch(coroutineExceptionHandler) {
            val deleteApiUtils = DeleteApiUtils().apply {
                setDeleteType(DeleteApiUtils.DeleteType.DELETE_MULTIPLE_CONVERSATION)
                setToUsers(jids)
                setStarred(false)
                setRevokeListener(this@ChatInboxParent)
                revokeAccess(apiCalls)
            }
        }
    }

    /**
     * Stores the menu, hides nine items, pins six to always show as actions, and leaves delete
     * visible with info hidden.
     */
    open fun configureContextMenu(mode: ActionMode, menu: Menu) {
        mode.menuInflater.inflate(R.menu.menu_context_mode, menu)
        actionModeMenu = menu

        hideMenuItems(menu.get(R.id.action_reply),
            menu.get(R.id.action_forward),
            menu.get(R.id.action_favourite),
            menu.get(R.id.action_unfavourite),
            menu.get(R.id.action_copy),
            menu.get(R.id.action_pin),
            menu.get(R.id.action_un_pin),
            menu.get(R.id.action_mute),
            menu.get(R.id.action_unmute))
        menu.get(R.id.action_mute).setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS)
        menu.get(R.id.action_unmute).setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS)
        menu.get(R.id.action_pin).setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS)
        menu.get(R.id.action_un_pin).setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS)
        menu.get(DELETE).setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS)
        menu.get(INFO).setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS)

        menu.get(DELETE).show()
        menu.get(INFO).hide()
    }


    /**
     * Returns true for handled ids and false for the rest, so the caller can fall through to other
     * handling.
     */
    open fun handleActionItem(item: Int): Boolean {

        when (item) {
            // On tab 1 the call-history fragment shows its own clear dialog; otherwise the chat
            // confirmation appears. The action mode stays open here so the selection is still
            // available.
            DELETE -> {
                if (mViewPager.currentItem == 1) {
                    callHistoryFragment.showClearDialog(false)
                } else {
                    showClearConfirmation()
                }
                return true
            }

            // Every branch after delete finishes the action mode once its action has run.
            INFO -> {
                openChatInfo()
                actionMode?.finish()
                return true
            }

            R.id.action_mute -> {
                viewModel.updateMuteNotification("mute_notification")
                recentChatFragment.refreshMuteStatus()
                actionMode?.finish()
                return true
            }

            R.id.action_unmute -> {
                viewModel.updateMuteNotification("unmute_notification")
                recentChatFragment.refreshMuteStatus()
                actionMode?.finish()
                return true
            }
            R.id.action_mark_as_read -> {
                viewModel.markAsRead()
                actionMode?.finish()
                return true
            }

            R.id.action_mark_as_unread -> {
                viewModel.markAsUnread()
                actionMode?.finish()
                return true
            }

            R.id.action_pin -> {
                viewModel.pinSelectedChats()
                actionMode?.finish()
                return true
            }

            R.id.action_un_pin -> {
                viewModel.unpinSelectedChats()
                actionMode?.finish()
                return true
            }
        }
        return false
    }

    /**
     * Keeps input order and duplicates; any element other than Recent or RecentSearch throws
     * ClassCastException, so the list must hold only those two types.
     */
    open fun extractJids(recentObjects: List<Any>): List<String> {

        val jids = ArrayList<String>()
        for (i in recentObjects.indices) {
            val item = recentObjects[i]
            when (item) {
                is Recent -> jids.add(item.jid)
                is RecentSearch -> jids.add(item.jid)
                else -> throw ClassCastException("Unsupported object type")
            }
        }
        return jids
    }

    override fun onBackPressed() {
        // On tabs 1 and 2 back returns smoothly to tab 0; on any other tab the disposables are
        // disposed before the superclass handles back.
        if (mViewPager.currentItem != 1 && mViewPager.currentItem != 2) {
            compositeDisposable.dispose()
            super.onBackPressed()
        } else {
            mViewPager.setCurrentItem(0, true)
        }
    }

    /**
     * Local removal happens only on success and in RECENT mode; the action mode is finished
     * whether the revoke succeeded or failed.
     */
    override fun isRevokeSuccessful(isRevoked: Boolean) {
        if (isRevoked) {
            when (currentMode) {
                ChatInboxMode.RECENT -> revokeSelectedChats(viewModel.selectedRecentChats)
                else -> {
                }
            }
            recentChatFragment.refreshRecentChats()
        }
        actionMode?.finish()
    }

    override fun onComposing(singleOrGroupJid: String, userId: String, typingStatus: String) {

        // Ignored in SEARCH mode; "Composing" in any case counts as typing and every other status
        // as stopped, e.g. "composing" gives true and "paused" false.
        if (currentMode == ChatInboxMode.RECENT) {
            if (typingStatus.equals("Composing", ignoreCase = true))
                viewModel.setTypingStatus(Triple(singleOrGroupJid, userId, true))
            else {
                viewModel.setTypingStatus(Triple(singleOrGroupJid, userId, false))
            }
            recentChatFragment.updateTypingStatus(singleOrGroupJid, userId, typingStatus)
        }
    }

    /**
     * Forwards only the group id, tagged "group_events", to the view model.
     */
    override fun onParticipantsFetched(isAdded: Boolean, groupId: String) {
        viewModel.handleGroupEvent(groupId, "group_events")
    }

    override fun onGroupAdminChanged(groupId: String) {
        viewModel.groupAdminChangedLiveData.value = groupId
    }

    override fun onNewUserAdded(groupId: String, userJid: String) {
        viewModel.newUserAdded.value = groupId
    }

    override fun onGroupCreated(groupJid: String) {
        viewModel.groupCreatedLiveData.value = groupJid
    }

    /**
     * Asks the chat service to refetch the group's participants before notifying the view model of
     * the removal.
     */
    override fun onUserRemovedFromGroup(groupId: String) {
        val intent = Intent(this, ChatService::class.java)
        intent.putExtra("group_id", groupId)
        intent.action = "com.contus.group.get.participants"
        ChatOperationRequestHandler.sendChatServiceRequest(this, intent)
        viewModel.userRemovedFromGroupLiveData.value = groupId
    }

    override fun onGroupProfileUpdated(groupId: String) {
        viewModel.groupProfileUpdatedLiveData.value = groupId
    }

    override fun onConnected() {
        xmppConnectionStatusLayout.gone()
    }

    /**
     * Shows the banner only with the "label" setting; the connecting text and colour are set only
     * when online, so offline the previous text remains.
     */
    override fun onReconnecting() {
        if (SettingsStore.getBoolean("label")) {
            xmppConnectionStatusLayout.show()
        }
        if (MessageSender.isNetworkAvailable(this)) {
            dashboardXmppConnectionText.setBackgroundResource(R.color.connection_status)
            dashboardXmppConnectionText.text = "Connecting...."
        }
    }

    /**
     * Hides the spinner and refreshes contacts, but leaves contactSyncInProgress unchanged.
     */
    override fun onRosterUpdated() {
        progressSpinner.gone()
        viewModel.refreshContactsLiveData.value = true
    }

    override fun onUpdateProfile(jid: String) {
        viewModel.profileUpdatedLiveData.value = jid
    }

    override fun onGroupMessage(message: Message?) {
        viewModel.onMessageReceived(message)
    }

    override fun onRecentMessagesFetched(success: Boolean) {
        super.onRecentMessagesFetched(success)
        // Messages can arrive before the recent-chat fragment is assigned, so it is refreshed only
        // once initialized.
        if (::recentChatFragment.isInitialized) {
            recentChatFragment.refreshRecentChats()
        }
    }

    override fun onMessage(message: Message?) {
        viewModel.onMessageReceived(message)
    }

    override fun onForcibleUpdate() {
        ChatSessionHolder.getInstance(this).getSession().clear()
    }

    companion object {

        /**
         * Aliases for menu ids, matched in handleActionItem and set up in configureContextMenu.
         */
        private const val DELETE = R.id.action_delete
        private const val INFO = R.id.action_info

    }

    /**
     * RECENT applies when the search key is empty and SEARCH otherwise; the selection-based
     * handlers here act only in RECENT.
     */
    enum class ChatInboxMode {
        RECENT, SEARCH
    }
}
