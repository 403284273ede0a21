/*
 * Serves as an open base activity for the dashboard. It relays callbacks it overrides from its
 * base activity (messages, typing, group events, connection state, profile updates) into LiveData
 * fields and methods of a lazily created DashboardViewModel, and drives the contextual action menu
 * for selected recent chats. Contact sync starts in observeContactSync, which observes
 * contactSyncNeededLiveData, registers a contacts ContentObserver and asks the view model to
 * check; a needed sync calls refreshContacts, which launches ContactSyncAsync on this activity's
 * IO coroutine scope and is guarded by contactSyncInProgress until onSyncResult clears it.
 * updateConfigFromServer fetches users/config, and applyServerConfig decrypts the reply and writes
 * its settings to SharedPreferenceManager.
 */
package com.misarel.dashboard

import android.annotation.SuppressLint
import android.content.ComponentName
import android.content.Intent
import android.content.res.Resources
import android.database.ContentObserver
import android.os.Handler
import android.provider.ContactsContract
import android.text.TextUtils
import android.util.Log
import android.view.ActionMode
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.widget.SearchView
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.viewpager.widget.ViewPager
import com.misarel.ChatSessionHolder
import com.misarel.R
import com.misarel.dashboard.calllog.CallHistoryFragment
import com.misarel.dashboard.contacts.ContactsFragment
import com.misarel.dashboard.recent.ChatFragmentComponent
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
import com.misarel.userprofile.UserProfileActivity
import com.misarel.utils.ContactSyncAsync
import com.misarel.utils.PermissionUtils
import com.misarel.views.ConfirmDialog
import com.talvotra.MisaRelApplication
import com.talvotra.activities.CfBaseActivity
import com.talvotra.api.ApiCalls
import com.talvotra.chat.util.ChatUtils
import com.talvotra.data.DataManager
import com.talvotra.MessageSender.isNetworkAvailable
import com.talvotra.model.Message
import com.talvotra.model.Recent
import com.talvotra.model.Roster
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
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.PublishSubject
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.Dispatchers
import org.json.JSONException
import org.json.JSONObject
import java.util.HashMap
import javax.inject.Inject
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext

/**
 * Acts as its own CoroutineScope, so bare launch calls use coroutineContext. It is passed as the
 * listener to DeleteApiUtils.setRevokeListener and as two arguments of ContactSyncAsync, so their
 * results come back into the override methods below.
 */
@SuppressLint("Registered")
open class DashboardParent : CfBaseActivity(), DeleteApiUtils.OnRevoke,
        ContactSyncAsync.ContactSyncCallback, CoroutineScope {

    /**
     * Built from the class literal, so subclasses still log under "DashboardParent".
     * ExceptionHandler reads it too.
     */
    private val tag: String = DashboardParent::class.java.simpleName

    @Inject
    lateinit var apiCalls: ApiCalls

    @Inject
    open lateinit var dashboardViewModelFactory: ViewModelFactory

    lateinit var mAdapter: DashboardPagerAdapter

    /**
     * These three are lateinit. recentChatFragment must be assigned before onComposing,
     * isRevokeSuccessful or the mute actions reach it, or Kotlin throws
     * UninitializedPropertyAccessException.
     */
    lateinit var recentChatFragment: ChatFragmentComponent
    lateinit var contactsFragment: ContactsFragment
    lateinit var callHistoryFragment: CallHistoryFragment

    /**
     * Only onSearchKeyChanged writes this, because the setter is private. It gates typing updates,
     * local deletion after a revoke, and the chat lookups in sendRevokeForSelectedChat and
     * showClearChatConfirmation.
     */
    var currentTab: Tab = Tab.RECENT
        private set

    enum class Tab {
        RECENT, SEARCH
    }

    /**
     * Assigned by refreshContacts each time a sync is launched. Reading it before the first launch
     * throws UninitializedPropertyAccessException.
     */
    lateinit var contactSyncJob: Job

    /**
     * Passed to every launch in this class, so an uncaught coroutine exception is printed instead
     * of reaching the thread's default handler.
     */
    private val exceptionHandler = ExceptionHandler(this)

    val toolbar by bindView<Toolbar>(R.id.toolbar)
    open val swipeRefreshLayout by bindView<SwipeRefreshLayout>(R.id.swipe_to_refresh_layout)
    open val progressSpinner by bindView<ProgressBar>(R.id.progress_spinner)
    open val tabLayout by bindView<TabLayout>(R.id.tabs)
    open val mViewPager by bindView<ViewPager>(R.id.view_pager)
    /**
     * Created on first use, which is showClearChatConfirmation here.
     */
    open val commonAlertDialog by lazy { ConfirmDialog(this) }
    open lateinit var mSearchView: SearchView
    /**
     * Read with ?.finish() throughout, so an action with no active mode does nothing here.
     */
    open var actionMode: ActionMode? = null
    /**
     * updateMenuItems resets this to false on every call.
     */
    open var isSearching = false
    open val xmppConnectionStatusLayout by bindView<View>(R.id.dashboard_xmpp_connection_status_layout)
    open val dashboardXmppConnectionText by bindView<TextView>(R.id.dashboard_xmpp_connection_text)
    /**
     * Set true when a sync is launched and false in onSyncResult. While it is true,
     * refreshContacts logs and skips the launch.
     */
    private var contactSyncInProgress: Boolean = false

    /**
     * Lazy, so the first access may be the dispose call in onBackPressed. After dispose, RxJava
     * disposes anything added to it immediately.
     */
    protected val compositeDisposable by lazy { CompositeDisposable() }
    protected val typingSubject: PublishSubject<Boolean> = PublishSubject.create()

    /*ViewModel for observing Data*/
    open val viewModel: DashboardViewModel by lazy {
        // Scoped to this activity, so the same DashboardViewModel instance survives configuration
        // changes. dashboardViewModelFactory must be injected before the first access.
        ViewModelProviders.of(this, dashboardViewModelFactory).get(DashboardViewModel::class.java)
    }

    /**
     * Holds the menu passed to the latest setupContextMenu call.
     */
    open lateinit var actionModeMenu: Menu

    /**
     * Pushes the key to the view model, then picks the tab from it. For example, "" gives RECENT
     * and "ab" gives SEARCH.
     */
    protected fun onSearchKeyChanged(searchKey: String) {
        viewModel.searchKeyLiveData.value = searchKey
        currentTab = if (searchKey.isEmpty()) Tab.RECENT else Tab.SEARCH
    }

    /**
     * Registered under the CoroutineExceptionHandler key, so launch consults it for uncaught
     * exceptions. It keeps a reference to the activity only to read its tag.
     */
    class ExceptionHandler(private val parent: DashboardParent) : AbstractCoroutineContextElement(CoroutineExceptionHandler), CoroutineExceptionHandler {
        override fun handleException(context: CoroutineContext, exception: Throwable) {
            val tag = parent.tag
            println("Coroutine Exception $tag:  ${Log.getStackTraceString(exception)}")
        }
    }

    /**
     * Parent of every coroutine launched here. Once it is cancelled, later launch calls start
     * already cancelled.
     */
    private val job = Job()

    /**
     * The context shares one Job, which is cancelled when the activity is destroyed.
     */
    override val coroutineContext: CoroutineContext
        get() = Dispatchers.IO + job

    override fun onDestroy() {
        // Cancelling first stops running syncs and revoke calls before the activity is torn down.
        job.cancel()
        super.onDestroy()
    }

    /**
     * Handler() binds to the looper of the thread that initialises the field, so onChange is
     * delivered there.
     */
    open val contactObserver = object : ContentObserver(Handler()) {
        override fun onChange(selfChange: Boolean) {
            super.onChange(selfChange)
            LogMessage.d(logTag, "[Contact Sync] onChange()->selfChange: $selfChange")
            // Changes the app reports as its own are skipped. Only external edits ask the view
            // model to react.
            if (!selfChange) {
                viewModel.onContactsChanged()
            }
        }
    }

    fun registerContactObserver() {
        if (PermissionUtils.hasPermission(this, "android.permission.READ_CONTACTS")) {
            LogMessage.i(tag, "[Contact Sync] register contact observer")
            // With notifyForDescendants set to true, changes to any URI under Contacts.CONTENT_URI
            // trigger contactObserver. Without READ_CONTACTS, nothing is registered and only an
            // error is logged.
            contentResolver.registerContentObserver(ContactsContract.Contacts.CONTENT_URI, true, contactObserver)
        } else {
            LogMessage.e(tag, "READ_CONTACTS permission is not available so, couldn't able to register contact observer")
        }
    }

    /**
     * After inflating, the listed chat actions are hidden. Delete, info, mute, unmute, pin and
     * unpin are set to SHOW_AS_ACTION_ALWAYS so they sit in the bar when later shown. Of the
     * listed items, only delete and info end up visible.
     */
    open fun setupContextMenu(mode: ActionMode, menu: Menu) {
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

        val itemMute = menu.get(R.id.action_mute)
        itemMute.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS)

        val itemUnMute = menu.get(R.id.action_unmute)
        itemUnMute.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS)

        val itemPin = menu.get(R.id.action_pin)
        itemPin.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS)

        val itemunPin = menu.get(R.id.action_un_pin)
        itemunPin.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS)

        val itemDelete = menu.get(R.id.action_delete)
        itemDelete.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS)

        val itemInfo = menu.get(R.id.action_info)
        itemInfo.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS)

        menu.get(R.id.action_delete).show()
        menu.get(R.id.action_info).show()
    }

    /**
     * Without a network, it only logs. Otherwise it sends one request, and a non-empty reply is
     * applied.
     */
    open fun updateConfigFromServer() {
        LogMessage.d(tag, "updateConfigFromServer")
        if (isNetworkAvailable(this)) {
            // The response arrives through the OnTaskCompleted listener.
            val mApiService = ApiService(this, false)
            mApiService.setOnTaskCompletionListener(object : ApiService.OnTaskCompleted {
                override fun onApiResponse(result: String) {
                    if (!TextUtils.isEmpty(result)) {
                        try {
                            // JSONException and NumberFormatException from a malformed reply are
                            // logged here. Any other exception from applyServerConfig is not
                            // caught in this method.
                            applyServerConfig(result)
                        } catch (e: JSONException) {
                            LogMessage.e(tag, "updateConfigFromServer invalid response: ${e.message}")
                        } catch (e: NumberFormatException) {
                            LogMessage.e(tag, "updateConfigFromServer invalid response: ${e.message}")
                        }
                    }
                }
            })
            mApiService.execute(Constants.getBaseUrl(this) + "users/config")
        } else {
            LogMessage.d(tag, "updateConfigFromServer failure due to no internet connection")
        }
    }

    /**
     * On the RECENT tab with a non-empty selection, it takes the first selected chat. Details open
     * only when that chat's trimmed phone number differs from the stored "adminUser" value, so the
     * admin's own chat is never opened.
     */
    private fun sendRevokeForSelectedChat() {
        var selectedChatJid = ""
        var rosterType = ""
        if (currentTab == Tab.RECENT && Utils.isListExist(viewModel.selectedRecentChats)) {
            selectedChatJid = viewModel.selectedRecentChats[0].jid
            rosterType = viewModel.selectedRecentChats[0].roster.rosterType
        }
        // applyServerConfig writes this key, normalised to a jid.
        val selfUserId: String? = SharedPreferenceManager.instance.getStringFromPreference("adminUser")
        if (selfUserId != Utils.getTrimmedPhoneNumber(selectedChatJid)) {
            openChatDetails(selectedChatJid, rosterType)
        }
    }

    /**
     * Ends a sync: it clears the in-progress guard so refreshContacts can run again, hides the
     * spinner, reports the result and asks the contact list to reload.
     */
    override fun onSyncResult(result: Boolean) {
        contactSyncInProgress = false
        progressSpinner.gone()
        viewModel.updateContactSyncStatus(result)
        viewModel.refreshContactsLiveData.setValue(true)
    }

    /**
     * Runs for each entry in order. Local messages are marked deleted and the recent row is
     * removed first, whatever the network state.
     */
    private fun deleteRecentChats(list: List<Recent>) {
        for (i in list.indices) {
            DataManager.blockManager.markChatMessagesDeleted(list[i].jid)
            DataManager.contactManager.deleteRecent(list[i])
            val roster = list[i].roster
            // Broadcast lists also need the chat service to delete them. Offline, a toast is shown
            // for each broadcast entry, but its local rows are already gone.
            if (roster.isRosterTypeBroadcast) {
                var groupId = list[i].jid
                // Turns the stored id into a full jid before it is sent as "group_id".
                groupId = Utils.getJidFromUser(groupId, MisaRelApplication.getAppContext())
                if (isNetworkAvailable(this@DashboardParent)) {
                    val mintent = Intent(MisaRelApplication.getAppContext(), ChatService::class.java)
                    mintent.putExtra("group_id", groupId)
                    mintent.action = "com.contus.delete.broadcast"
                    ChatOperationRequestHandler.sendChatServiceRequest(MisaRelApplication.getAppContext(), mintent)
                } else {
                    showToast(getString(R.string.msg_no_internet))
                }
            }
        }
    }

    override fun onReconnecting() {
        // The status bar appears only when the "label" setting is on, while the text below updates
        // whenever there is a network.
        if (SettingsStore.getBooleanFromPreference("label")) {
            xmppConnectionStatusLayout.show()
        }
        if (isNetworkAvailable(this)) {
            dashboardXmppConnectionText.setBackgroundResource(R.color.connection_status)
            // Without a network, the text and background keep whatever was set before.
            dashboardXmppConnectionText.text = "Connecting...."
        }
    }

    override fun onConnectionCallback() {
        // Hides the status bar once the connection is back.
        xmppConnectionStatusLayout.gone()
    }

    override fun onUserProfileUpdated(jid: String) {
        viewModel.profileUpdatedLiveData.value = jid
    }

    override fun onConnectionFailed(message: String) {
        if (SettingsStore.getBooleanFromPreference("label")) {
            xmppConnectionStatusLayout.show()
        }
        // Chooses the message by network state: connection_lost when a network is present,
        // msg_no_internet when it is not.
        dashboardXmppConnectionText.text = if (isNetworkAvailable(this)) resources.getString(R.string.connection_lost) else resources.getString(R.string.msg_no_internet)

    }

    /**
     * Unlike onSyncResult, this neither clears contactSyncInProgress nor updates the sync status.
     */
    override fun onSyncComplete() {
        progressSpinner.gone()
        viewModel.refreshContactsLiveData.setValue(true)
    }

    /**
     * Starts the sync observation only when READ_CONTACTS is already granted and the view model
     * holds zero contacts. It never requests the permission itself.
     */
    fun checkContactPermissionAndSync() {
        if (PermissionUtils.hasPermission(this, "android.permission.READ_CONTACTS")) {
            if (viewModel.getContactsCount() == 0) {
                observeContactSync()
            }
        }
    }

    /**
     * On status "200", the "data" field is decrypted with a key derived from the stored username,
     * UTF-decoded and parsed as the config object. An empty decoded text writes nothing. Status
     * "401" only logs, and any other status is ignored.
     */
    private fun applyServerConfig(result: String) {
        val securityToken = Utils.returnEmptyStringIfNull(result)
        val sharedPrefs = SharedPreferenceManager.instance
        val username = sharedPrefs.getStringFromPreference("username")
        val key = Utils.keyText(username, 3)
        // Throws JSONException for a non-JSON reply or a missing "status". updateConfigFromServer
        // catches it.
        val jsonObject = JSONObject(securityToken)
        if ("200" == jsonObject.getString("status")) {
            val response = jsonObject.getString("data")
            val decryptedJson = ChatUtils.decryptText(response, key)
            val decodedJson = Utils.getUtfDecodedText(decryptedJson)
            if (decodedJson.isNotEmpty()) {
                val newJsonObject = JSONObject(Utils.returnEmptyStringIfNull(decodedJson))
                val adminUser = newJsonObject.getString("adminUser")
                val videoLimit = newJsonObject.getString("videoLimit")
                val audioLimit = newJsonObject.getString("audioLimit")
                // org.json getInt also converts numeric strings. For example, "30" or 30 is stored
                // as the text "30", and a non-numeric value throws JSONException.
                if (newJsonObject.has("recallTime") && (newJsonObject.getInt("recallTime").toString()).isNotEmpty()) {
                    SettingsStore.getDefaultInstance().storeStringInPreference("recallTime", newJsonObject.getInt("recallTime").toString())
                }
                if (newJsonObject.has("privateTime") && (newJsonObject.getInt("privateTime").toString()).isNotEmpty()) {
                    SettingsStore.getDefaultInstance().storeStringInPreference("privateTime", newJsonObject.getInt("privateTime").toString())
                }

                // getString and getJSONArray throw JSONException when a key is absent, and
                // parseInt throws NumberFormatException on a non-numeric pin value. Every field
                // is read before the first sharedPrefs write, but recallTime and privateTime are
                // stored above and stay stored if a later read throws.
                val xmppDomain = newJsonObject.getString("xmppDomain")
                val xmppPort = newJsonObject.getString("xmppPort")
                val xmppHost = newJsonObject.getString("xmppHost")
                val signalServerDomain = newJsonObject.getString("signalServerDomain")
                // The stuns and turns arrays are stored as their JSON text, for example ["a","b"],
                // to be parsed again by whoever reads them.
                val stun = newJsonObject.getJSONArray("stuns").toString()
                val turn = newJsonObject.getJSONArray("turns").toString()
                val googleTranslate = newJsonObject.getString("googleTranslate")
                // For example, "7" parses to 7, but "7.5" or "" throws NumberFormatException
                // before any sharedPrefs write.
                val pinExpireDays = Integer.parseInt(newJsonObject.getString("pinExpireDays"))
                val pinTimeOut = Integer.parseInt(newJsonObject.getString("pinTimeOut"))

                sharedPrefs.storeStringInPreference("google_translate", googleTranslate)
                sharedPrefs.storeStringInPreference("videoLimit", videoLimit)
                sharedPrefs.storeStringInPreference("audioLimit", audioLimit)
                sharedPrefs.storeStringInPreference("xmppDomain", xmppDomain)
                sharedPrefs.storeStringInPreference("xmppPort", xmppPort)
                sharedPrefs.storeStringInPreference("xmppHost", xmppHost)
                sharedPrefs.storeIntInPreference("pinExpireDays", pinExpireDays)
                sharedPrefs.storeIntInPreference("pinTimeOut", pinTimeOut)
                sharedPrefs.storeStringInPreference("signalServerDomain", signalServerDomain)
                sharedPrefs.storeStringInPreference("stuns", stun)
                sharedPrefs.storeStringInPreference("turns", turn)

                // A bare id such as "12345" is turned into a jid with Utils.getJidFromUser. A
                // value already containing "@" is stored unchanged.
                var adminUserId = adminUser
                if (!adminUser.contains("@")) {
                    adminUserId = Utils.getJidFromUser(adminUser, this)
                }
                sharedPrefs.storeStringInPreference("adminUser", adminUserId)
                sharedPrefs.getStringFromPreference("adminUser")
            }
        } else if ("401" == jsonObject.getString("status")) {
            LogMessage.d(tag, "Security token error")
        }
    }

    override fun onBackPressed() {
        // Pages 1 and 2 return to page 0 with a smooth scroll instead of leaving. Only page 0
        // disposes the Rx subscriptions and lets the activity close.
        if (mViewPager.currentItem == 1 || mViewPager.currentItem == 2) {
            mViewPager.setCurrentItem(0, true)
        } else {
            compositeDisposable.dispose()
            super.onBackPressed()
        }
    }

    // Show/Hide Toolbar menu items
    protected fun updateMenuItems(menu: Menu?) {
        // With a null menu, every item is null, and the method only resets isSearching.
        val newGroupMenu = menu?.findItem(R.id.action_new)
        val refreshMenu = menu?.findItem(R.id.action_refresh)
        val clearChatMenu = menu?.findItem(R.id.action_clear)
        val searchMenu = menu?.findItem(R.id.action_search)

        // Page 1 shows refresh, search and the "new" item as invite-contact. Page 2 shows only
        // clear. Any other page shows only search.
        when (mViewPager.currentItem) {
            1 -> {
                if (refreshMenu != null) {
                    refreshMenu.show()
                }
                if (clearChatMenu != null) {
                    clearChatMenu.hide()
                }
                if (newGroupMenu != null) {
                    newGroupMenu.show()
                }
                if (newGroupMenu != null) {
                    // On page 1, the "new" item is repurposed with the invite icon and title. The
                    // other pages hide it, so its icon is not restored here.
                    newGroupMenu.setIcon(R.drawable.ic_invite_contact)
                }
                if (newGroupMenu != null) {
                    newGroupMenu.title = getString(R.string.action_invite_contact)
                }
                if (searchMenu != null) {
                    searchMenu.show()
                }
            }
            2 -> {
                if (refreshMenu != null) {
                    refreshMenu.hide()
                }
                if (clearChatMenu != null) {
                    clearChatMenu.show()
                }
                if (newGroupMenu != null) {
                    newGroupMenu.hide()
                }
                if (searchMenu != null) {
                    searchMenu.hide()
                }
            }
            else -> {
                if (refreshMenu != null) {
                    refreshMenu.hide()
                }
                if (clearChatMenu != null) {
                    clearChatMenu.hide()
                }
                if (newGroupMenu != null) {
                    newGroupMenu.hide()
                }
                if (searchMenu != null) {
                    searchMenu.show()
                }
            }
        }
        isSearching = false
    }

    override fun onForcibleUpdate() {
        // Clears the shared chat session returned by ChatSessionHolder.
        ChatSessionHolder.getInstance(this).getSession().clear()
    }

    override fun onBlockingContactsReceived(blockedMe: String) {
        MisaRelApplication.getDaoSession().clear()
    }

    override fun onMessageReceived(message: Message) {
        viewModel.onMessageReceived(message)
    }

    private fun openChatDetails(jid: String, type: String) {
        // Returns without opening anything when no roster exists for the jid.
        val roster: Roster = DataManager.rosterManager.getRosterByJid(jid) ?: return
        val androidContactUser = roster.isActiveType
        val intent: Intent
        // Only type "chat" opens UserProfileActivity, with the roster's isActiveType flag. Every
        // other type opens the group detail screen.
        if ("chat" == type) {
            intent = Intent(this, UserProfileActivity::class.java)
            intent.putExtra("ContusContact", androidContactUser)
            intent.putExtra("roster_jid", jid)
        } else {
            intent = Intent()
            // The target is named by class string, so a missing activity fails only at runtime,
            // with ActivityNotFoundException from startActivityForResult.
            intent.component = ComponentName(this.application.packageName,
                    "com.melmetra.fittr.chat.activity.GroupDetailActivity")
            intent.putExtra("roster_jid", jid)
        }
        // Request code 111 identifies this result in onActivityResult.
        startActivityForResult(intent, 111)
    }

    override fun onGroupMessageReceived(message: Message) {
        viewModel.onMessageReceived(message)
    }

    override fun onComposing(singleOrGroupJid: String, userId: String, typingStatus: String) {
        // Typing events are ignored entirely while searching. A case-insensitive "Composing"
        // counts as typing, and any other status as stopped.
        if (currentTab == Tab.RECENT) {
            if (typingStatus.equals("Composing", true)) {
                viewModel.setTypingStatus(Triple(singleOrGroupJid, userId, true))
            } else {
                viewModel.setTypingStatus(Triple(singleOrGroupJid, userId, false))
            }
            recentChatFragment.updateTypingStatus(singleOrGroupJid, userId, typingStatus)
        }
    }

    override fun isRevokeSuccessful(isSuccess: Boolean) {
        // Local recent rows are deleted only after the server confirms the revoke, and only on the
        // RECENT tab. The action mode finishes whether or not it succeeded.
        if (isSuccess) {
            if (currentTab == Tab.RECENT) {
                deleteRecentChats(viewModel.selectedRecentChats)
            }
            recentChatFragment.refreshRecentChats()
        }
        actionMode?.finish()
    }

    override fun onUserRemovedFromGroup(groupId: String) {
        // Request the group's participants from the chat service
        val intent = Intent(this, ChatService::class.java)
        intent.putExtra("group_id", groupId)
        intent.action = "com.contus.group.get.participants"
        ChatOperationRequestHandler.sendChatServiceRequest(this, intent)
        // LiveData.setValue must be called on the main thread, or it throws IllegalStateException.
        // The same holds for every setValue and value assignment in this class.
        viewModel.userRemovedFromGroupLiveData.setValue(groupId)
    }

    /*
    * For group operations
    * */
    override fun onGroupProfileUpdated(groupId: String) {
        viewModel.groupProfileUpdatedLiveData.value = groupId
    }

    override fun onGroupAdminChanged(groupId: String) {
        viewModel.groupAdminChangedLiveData.value = groupId
    }

    override fun onGroupCreated(groupJid: String) {
        viewModel.groupCreatedLiveData.value = groupJid
    }

    fun onGroupMemberRemoved(groupId: String, userJid: String) {
        viewModel.groupMemberRemovedLiveData.setValue(groupId)
    }

    override fun onGroupParticipantsFetched(success: Boolean, groupId: String) {
        // Forwards the group with the "group_events" marker whatever the success flag.
        viewModel.handleGroupEvent(groupId, "group_events")
    }

    /**
     * Three outcomes: no network reports a failed sync, no permission requests READ_CONTACTS with
     * request code 2000, and otherwise a sync is launched unless one is already running.
     */
    fun refreshContacts() {
        LogMessage.d(tag, "[Contact Sync] refreshContacts()")
        SharedPreferenceManager.instance.getStringFromPreference("email")
        if (isNetworkAvailable(this)) {
            if (PermissionUtils.hasPermission(this, "android.permission.READ_CONTACTS")) {
                if (progressSpinner != null) {
                    progressSpinner.show()
                }
                // Clears the pull-to-refresh indicator, since progressSpinner now shows progress.
                swipeRefreshLayout.isRefreshing = false
                if (!contactSyncInProgress) {
                    contactSyncInProgress = true
                    // The job runs on Dispatchers.IO through coroutineContext. ContactSyncAsync
                    // reports back through onSyncResult and onSyncComplete.
                    contactSyncJob = launch(exceptionHandler) {
                        val contactSyncAsync = ContactSyncAsync(apiCalls, this@DashboardParent,
                                this@DashboardParent, false)
                        contactSyncAsync.start()
                    }
                    contactSyncJob.start()
                } else {
                    LogMessage.d(tag, "[Contact Sync] Contact syncing is already in progress")
                }
            } else {
                PermissionUtils.requestContactsPermission(this, 2000)
            }
        } else {
            viewModel.updateContactSyncStatus(false)
        }
    }

    /*Add option menu items for dashboard activity*/
    fun prepareContextMenu(menu: Menu): Boolean {
        // Shows the six toolbar items. prepareMenu below hides the same six, and both return true
        // so the menu is displayed.
        menu.let {
            showMenuItems(it.get(R.id.action_group_chat),
                    it.get(R.id.action_broadcast),
                    it.get(R.id.action_clear),
                    it.get(R.id.action_settings),
                    it.get(R.id.action_refresh),
                    it.get(R.id.action_new))
        }
        super.onPrepareOptionsMenu(menu)
        return true
    }

    fun prepareMenu(menu: Menu): Boolean {
        menu.let {
            hideMenuItems(it.get(R.id.action_group_chat),
                    it.get(R.id.action_broadcast),
                    it.get(R.id.action_clear),
                    it.get(R.id.action_settings),
                    it.get(R.id.action_refresh),
                    it.get(R.id.action_new))
        }
        super.onPrepareOptionsMenu(menu)
        return true
    }


    /*
    * Observes whether a contact sync is needed and starts it when it is.
    * */
    open fun observeContactSync() {
        // Bound to this activity's lifecycle, so the observer is called only while the activity is
        // at least started and is removed on destroy.
        viewModel.contactSyncNeededLiveData.observe(this, Observer<Boolean> { syncNeeded ->
            LogMessage.i(tag, "[Contact Sync] contactSyncNeeded: $syncNeeded ")
            if (syncNeeded) {
                /*Invoke contact sync api call*/
                refreshContacts()
            }
        })
        // Registers the observer before asking the view model, so contact edits made after the
        // check are still seen.
        registerContactObserver()
        viewModel.checkContactSync()
    }

    /**
     * Returns true for each handled id and false otherwise, so the caller can pass unknown ids on.
     * Every handled action except delete finishes the action mode here.
     */
    open fun onActionItemSelected(item: Int): Boolean {
        when (item) {
            R.id.action_delete -> {
                // On page 2, delete removes call logs. Elsewhere it asks for confirmation before
                // clearing chats.
                if (mViewPager.currentItem == 2) {
                    callHistoryFragment.deleteCallLogs(false)
                } else {
                    showClearChatConfirmation()
                }
                return true
            }
            R.id.action_info -> {
                // Opens the details of the first selected chat through sendRevokeForSelectedChat.
                sendRevokeForSelectedChat()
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
            R.id.action_mark_as_unread -> {
                viewModel.markAsUnread()
                actionMode?.finish()
                return true
            }
            R.id.action_mark_as_read -> {
                viewModel.markAsRead()
                actionMode?.finish()
                return true
            }
            else -> return false
        }
    }

    /**
     * On the RECENT tab, a single selection names the chat's nickname, and any other count is
     * formatted into the plural text, for example 3 gives the multiple-conversation message with
     * 3. Outside RECENT, the generic clear prompt is used.
     */
    private fun showClearChatConfirmation() {
        var message = getString(R.string.msg_are_you_sure_you_want_to_clear)
        if (currentTab == Tab.RECENT) {
            if (viewModel.selectedRecentChats.size == 1) {
                val jid = viewModel.selectedRecentChats[0].jid
                val chatUserName = DataManager.rosterManager.getNicknameByJid(jid)
                message = String.format(getString(R.string.msg_delete_chat_single_conversation), chatUserName)
            } else {
                message = String.format(getString(R.string.msg_delete_chat_multiple_conversation), viewModel.selectedRecentChats.size)
            }
        }
        commonAlertDialog.showDialog(message,
                getString(R.string.action_yes),
                getString(R.string.action_no),
                ConfirmDialog.DialogType.DIALOG_DUAL,
                false)
    }

    /**
     * Keeps input order and duplicates, and an empty list yields an empty list. Any element other
     * than Recent or RecentSearch aborts with ClassCastException.
     */
    open fun getJidsFromRecents(recentObjects: List<Any>): List<String> {
        val jidList = mutableListOf<String>()
        recentObjects.forEach { item ->
            when (item) {
                is Recent -> {
                    jidList.add(item.jid)
                }
                is RecentSearch -> {
                    jidList.add(item.jid)
                }
                else -> {
                    throw ClassCastException("Unsupported object type")
                }
            }
        }
        return jidList
    }

    /**
     * Builds a map from each recipient to its roster type. One-to-one chats are keyed by
     * Utils.getIdFromJid of the jid, and groupchat entries by the full jid. For example, a chat
     * jid and a group jid give two entries with types "chat" and "groupchat".
     */
    open fun revokeAccessForMediaMessages(selectedjids: List<String>) {
        val userJidForRevokeMedia = HashMap<String, String>()
        var rosterType = ""
        var jid = ""
        for (single in selectedjids) {
            jid = single
            val roster: Roster? = DataManager.rosterManager.getRosterByJid(jid)
            // The !! throws NullPointerException when a jid has no roster.
            rosterType = roster!!.rosterType
            if ("groupchat" != rosterType) {
                val userJid = Utils.getIdFromJid(jid)
                userJidForRevokeMedia[userJid] = rosterType
            } else {
                userJidForRevokeMedia[jid] = rosterType
            }
        }

        // The clear-messages intent carries the jid and roster type left by the last loop
        // iteration.
        val intent = Intent(this, ChatService::class.java)
        intent.putExtra("roster_jid", jid)
        intent.putExtra("type", "chat")
        intent.putExtra("chat_type", rosterType)
        intent.putExtra("delete_type", "0")
        intent.putExtra("message_favourite", "0")
        intent.action = "com.contus.clear.messages"
        ChatOperationRequestHandler.sendChatServiceRequest(this, intent)

        // The revoke call runs on Dispatchers.IO. Its outcome returns through isRevokeSuccessful,
        // which deletes the selected recent chats on success.
        launch(exceptionHandler) {
            val deleteApiUtils = DeleteApiUtils()
            deleteApiUtils.setDeleteType(DeleteApiUtils.DeleteType.DELETE_MULTIPLE_CONVERSATION)
            deleteApiUtils.setToUsers(userJidForRevokeMedia)
            deleteApiUtils.setStarred(false)
            deleteApiUtils.setRevokeListener(this@DashboardParent)
            deleteApiUtils.revokeAccess(apiCalls)
        }
    }

    fun storeDeviceWidth() {
        // Resources.getSystem() gives the whole display's metrics, not this window's.
        val displayMetrics = Resources.getSystem().displayMetrics
        // Stores 70% of the width, truncated. For example, 1080 px gives 756, and 1081 px gives
        // 756.7, stored as 756.
        val deviceWidth = (displayMetrics.widthPixels * 0.7).toInt()
        SharedPreferenceManager.instance.storeIntInPreference("DEVICE_WIDTH", deviceWidth)
    }
}
