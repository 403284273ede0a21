/*
 * Lets the user pick contacts and forward the chat messages whose ids arrive in the "chatmessage"
 * intent extra. onCreate builds three contact groups (recent chats, unknown or local chats, group
 * rosters) and merges them into one list for ForwardMediaAdapter. The next button leads to
 * sendForwardMessages. Text-only messages are sent at once to every selected roster. Media
 * messages go through ForwardApiUtils in an IO coroutine, and the result comes back through
 * onAccessGranted, which forwards and finishes. The adapter's selectedItems is the one shared
 * record of the selection, and most methods here read it directly.
 */
package com.misarel.forwardmedia

import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.widget.SearchView
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.LinearLayoutManager
import com.misarel.R
import com.misarel.extensions.logTag
import com.misarel.quickshare.ProgressHelper
import com.misarel.quickshare.QuickShareListener
import com.misarel.quickshare.ShareMessageSender
import com.misarel.quickshare.model.SharedContact
import com.misarel.utils.ChatMessageSplitter
import com.misarel.utils.MessageHelper
import com.misarel.views.CustomRecyclerView
import com.misarel.views.CustomTextView
import com.talvotra.MisaRelApplication
import com.talvotra.MessageSender
import com.talvotra.activities.CfBaseActivity
import com.talvotra.api.ApiCalls
import com.talvotra.data.DataManager
import com.talvotra.model.Roster
import com.talvotra.models.ForwardMessage
import com.talvotra.permissions.ResourceHelper
import com.talvotra.utils.ForwardApiUtils
import com.talvotra.utils.ImagePopUpUtils
import com.talvotra.utils.SharedPreferenceManager
import com.talvotra.views.ToastUtils
import dagger.android.AndroidInjection
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import javax.inject.Inject
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext

class ForwardMediaActivity : CfBaseActivity(), CoroutineScope,
    QuickShareListener, ForwardApiUtils.OnAccessGranted {

    /**
     * A SupervisorJob keeps one failed child coroutine from cancelling the others; onDestroy
     * cancels it.
     */
    private val job = SupervisorJob()

    /**
     * Coroutines launched from this scope share one SupervisorJob, cancelled when the activity
     * is destroyed. They run on the IO dispatcher unless a dispatcher is passed in.
     */
    override val coroutineContext: CoroutineContext
        get() = Dispatchers.IO + job

    @Inject
    lateinit var apiCalls: ApiCalls

    /**
     * recentItems, rosterItems and remainingItems stay null until loadRosterLists runs, and
     * populateSelectedList dereferences them with !!.
     */
    private var recentItems: ArrayList<SharedContact>? = null

    private var rosterItems: ArrayList<SharedContact>? = null

    private var remainingItems: ArrayList<SharedContact>? = null

    private var selectedUsersView: CustomTextView? = null

    private var nextButton: CustomTextView? = null

    private var recyclerView: CustomRecyclerView? = null

    /**
     * Holds recent, then unknown or local, then group contacts, in that order, and is the list
     * handed to the adapter.
     */
    private var selectedList: MutableList<SharedContact>? = null

    private var adapter: ForwardMediaAdapter? = null

    /**
     * Stays null when the intent carries no "chatmessage" extra.
     */
    private var chatMessages: List<String>? = null

    private var progressDialog: ProgressHelper? = null

    /**
     * Used only for the coroutine launched in requestForwardAccess, and it keeps a reference to
     * the activity so it can report back.
     */
    private class CoroutineErrorHandler constructor(private val activity: ForwardMediaActivity) :
        AbstractCoroutineContextElement(CoroutineExceptionHandler),
        CoroutineExceptionHandler {

        /**
         * Only a message containing "Connection timed out" leads to the toast and finishing the
         * activity. Any other exception is printed and handled like denied access, which dismisses
         * the progress dialog and finishes the activity.
         */
        override fun handleException(context: CoroutineContext, exception: Throwable) {
            val tag = activity.logTag
            exception.printStackTrace()
            println("""Coroutine Exception $tag:  ${exception.message}""")
            if (exception.message?.contains("Connection timed out") == true) {
                println("""Coroutine Exception ${activity.logTag}:  ${exception.message}""")
                activity.showConnectionTimeoutToast()
            } else {
                // Goes through the activity's own scope on Main, so nothing runs if the job was
                // already cancelled in onDestroy; the null list with false makes onAccessGranted
                // call forwardMessages(null, ...).
                activity.launch(Dispatchers.Main) { activity.onAccessGranted(null, false) }
            }
        }
    }

    private val exceptionHandler: CoroutineExceptionHandler = CoroutineErrorHandler(this)


    /**
     * The order of steps matters: loadRosterLists must fill the lists before populateSelectedList,
     * and initViews must create the adapter and next button before refreshAdapter and
     * setNextClickListener use them with !!.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        AndroidInjection.inject(this)
        setContentView(R.layout.activity_forward_media)
        loadRosterLists()
        selectedList = ArrayList()
        populateSelectedList()
        initViews()
        refreshAdapter()
        intent
        val applicationContext = appContext!!.applicationContext
        val application: MisaRelApplication =
            applicationContext as MisaRelApplication
        ShareMessageSender(this@ForwardMediaActivity)
        setNextClickListener()
        // Read after the click listener is set, but clicks are only handled once the activity is
        // shown, by which time this has run.
        chatMessages = intent.getStringArrayListExtra("chatmessage")
        // Created last, yet forwardSelectedMessages and checkConnectionAndForward use it with !!.
        progressDialog = ProgressHelper(this)

    }

    override fun onDestroy() {
        // Cancelling stops a pending grant-access coroutine and its handler before the activity is
        // gone.
        job.cancel()
        super.onDestroy()
    }

    /**
     * The progress dialog is already showing here. The offline branch dismisses it but leaves the
     * activity open, so the user can press next again.
     */
    private fun checkConnectionAndForward() {
        if (MessageSender.isNetworkAvailable(this)) {
            sendForwardMessages()
        } else {
            progressDialog!!.dismiss()
            ToastUtils.showToast(appContext, getString(R.string.msg_no_internet))
        }
    }

    /**
     * Both lists are reused across sends and emptied at the end of sendForwardMessages and again
     * in onAccessGranted.
     */
    private val clickedMessagesWithMedia: ArrayList<String> by lazy { ArrayList<String>() }

    private val clickedMessagesWithoutMedia: ArrayList<String> by lazy { ArrayList<String>() }

    private fun sendForwardMessages() {
        val chatMessageSplitter = ChatMessageSplitter(chatMessages)
        clickedMessagesWithMedia.addAll(chatMessageSplitter.messagesWithMedia)
        clickedMessagesWithoutMedia.addAll(chatMessageSplitter.messagesWithoutMedia)
        // Each selected roster gets one sendToRecipients call carrying all text-only messages; for
        // example, 2 such messages and 3 contacts make 3 calls, each with both messages.
        if (clickedMessagesWithoutMedia.isNotEmpty()) {
            for (roster: Roster in selectedRosters) {
                MessageHelper().sendToRecipients(
                    clickedMessagesWithoutMedia, roster.jid, roster.rosterType,
                    this@ForwardMediaActivity
                )
            }
        }
        // With media the activity stays open until onAccessGranted or the coroutine error handler
        // finishes it. Without media it finishes here.
        if (clickedMessagesWithMedia.isNotEmpty()) {
            requestForwardAccess(clickedMessagesWithMedia)
        } else {
            finishActivity()
        }
        // requestForwardAccess has already copied the ids into its ForwardMessage list before
        // returning, so clearing these does not change the pending request.
        clickedMessagesWithoutMedia.clear()
        clickedMessagesWithMedia.clear()

    }

    private fun setNextClickListener() {
        // A click with nothing selected does nothing; onContactChanged also hides the button in
        // that case.
        nextButton!!.setOnClickListener {
            if (adapter!!.selectedItems.isNotEmpty()) {
                forwardSelectedMessages()
            }
        }
    }


    /**
     * method to add the list of rosters obtained to selected list
     */
    private fun populateSelectedList() {
        // Throws if loadRosterLists has not run first, because of the !! on each list.
        selectedList!!.addAll(recentItems!!)
        selectedList!!.addAll(rosterItems!!)
        selectedList!!.addAll(remainingItems!!)
    }

    /**
     * method to add the list of rosters obtained to adapter
     * and call to notify the adapter
     */
    private fun refreshAdapter() {

        // The adapter receives the activity's list itself, not a copy made here.
        adapter!!.setContacts(selectedList)
        recyclerView!!.adapter = adapter
        adapter!!.notifyDataSetChanged()

    }


    /**
     * adapter call to clear the list
     */
    private fun clearSelectedRosters() {

        // Gives the adapter an empty recent-items list right after it is created.
        adapter!!.setRecentItems(ArrayList())

    }

    /**
     * method to forward selected messages
     */
    private fun forwardSelectedMessages() {
        // Every later path takes this dialog down: the offline branch dismisses it, and every
        // other ending goes through finishActivity.
        progressDialog!!.show("", "Forwarding Message")
        val msgIdArray = ArrayList<String>()
        val msgTypeArray = ArrayList<String>()
        val selectedContacts = adapter?.selectedItems
        for (model in selectedContacts!!) {
            msgIdArray.add(model.roster.jid)
            msgTypeArray.add(model.roster.rosterType)
        }
        // Network state is checked only after the dialog is shown, so even the offline case
        // briefly shows progress.
        checkConnectionAndForward()
    }

    private fun showConnectionTimeoutToast() {
        // The error handler may call this off the main thread, so the toast and finish are moved
        // to Main.
        launch(Dispatchers.Main) {
            ToastUtils.showToast(appContext, getString(R.string.msg_no_internet))
            finishActivity()
        }
    }

    /**
     * Method to finish the activity
     */
    private fun finishActivity() {
        // Guards against progressDialog not yet being created.
        if (progressDialog != null)
            progressDialog!!.dismiss()
        finish()
    }

    /**
     * Method to retrieve the selected rosters to be forwarded
     */
    private val selectedRosters: ArrayList<Roster>
        get() {
            // The list is rebuilt from adapter.selectedItems on every access, so
            // requestForwardAccess builds it once per message id.
            val selectedRosterList = ArrayList<Roster>()
            val selectedUsers = adapter!!.selectedItems
            for (selectedUser: SharedContact in selectedUsers) {
                selectedRosterList.add(selectedUser.roster)
            }
            return selectedRosterList
        }

    /**
     * Method to obtain the nick names of the selected users
     *
     * @return comma separated nick names, or a placeholder text when no user is selected
     */
    private fun buildSelectedNamesText(): String {
        val stringBuilder = StringBuilder()
        val selectedUserString: String

        // For selected nick names "A" and "B" the builder holds "A, B, ", and the substring drops
        // the last two characters, giving "A, B".
        selectedUserString = if (adapter?.selectedItems!!.isEmpty()) {
            "No user selected"
        } else {
            for (model in adapter?.selectedItems!!) {
                val roster = model.roster
                stringBuilder.append(roster.vcard.nickName)
                stringBuilder.append(", ")
            }
            val selectedUserName = stringBuilder.toString()
            selectedUserName.substring(0, selectedUserName.length - 2)
        }
        return selectedUserString
    }


    private fun initViews() {
        val toolbar = findViewById<Toolbar>(R.id.tool_bar)
        recyclerView = findViewById(R.id.view_list_recent)
        val mEmptyView = findViewById<TextView>(R.id.text_empty_view)
        toolbar.setTitle(R.string.share_title)
        setSupportActionBar(toolbar)
        if (supportActionBar != null) supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        supportActionBar!!.setHomeAsUpIndicator(R.drawable.close_search)
        selectedUsersView = findViewById(R.id.selectedUsers)
        nextButton = findViewById(R.id.next)
        mEmptyView.text = getString(R.string.msg_no_results)
        mEmptyView.setTextColor(
            ResourceHelper.getColor(
                R.color.color_text_grey
            )
        )
        val linearLayoutManager = LinearLayoutManager(appContext)
        recyclerView?.layoutManager = linearLayoutManager
        recyclerView?.setEmptyView(mEmptyView)
        recyclerView?.setHasFixedSize(true)
        // The adapter starts with empty selectedItems and sharedContacts, and refreshAdapter later
        // fills its contacts.
        adapter = ForwardMediaAdapter(appContext!!)
        adapter!!.selectedItems = ArrayList()
        adapter!!.sharedContacts = ArrayList()
        clearSelectedRosters()
        // This registers the activity for the adapter's onContactChanged, onSelectionCleared and
        // onFileChanged callbacks.
        adapter!!.setSelectionListener(this@ForwardMediaActivity)
    }

    /**
     * Method to load the roster lists and create corresponding objects with jid and roster type
     */
    private fun loadRosterLists() {
        val userId = SharedPreferenceManager.instance.userJidFromPreference
        // The unknown or local chats and the group rosters are each passed through
        // ImagePopUpUtils.sortRosterList before the recent chats are removed from them.
        var unknownChatsWithoutRecent: MutableList<Roster>? =
            DataManager.rosterManager.getUnknownOrLocalChats(userId)
        unknownChatsWithoutRecent =
            ImagePopUpUtils.sortRosterList(unknownChatsWithoutRecent)
        var restChatsWithoutRecent: MutableList<Roster>? =
            DataManager.rosterManager.getGroupRostersMatching(userId)
        restChatsWithoutRecent =
            ImagePopUpUtils.sortRosterList(restChatsWithoutRecent)
        val recentChats: List<Roster>? =
            DataManager.contactManager.getRecentRostersLimited(
                3, userId
            )
        recentItems = ArrayList()
        rosterItems = ArrayList()
        remainingItems = ArrayList()
        // Each recent roster is removed by jid from both other lists so it shows only once; only
        // the first match in each list is removed. For example, if recent jid X sits at index 2 of
        // the unknown list, that entry is dropped and X appears only under recent.
        for (roster in recentChats!!) {
            val contact = SharedContact()
            // Recent contacts carry the marker "recentChat" in jid, while the other two groups
            // store the roster type there.
            contact.jid = "recentChat"
            contact.roster = roster
            recentItems!!.add(contact)
            if (unknownChatsWithoutRecent != null) {
                val unknownChatPosition = unknownChatsWithoutRecent.indexOfFirst {
                    it.jid == roster.jid
                }
                if (unknownChatPosition != -1) unknownChatsWithoutRecent.removeAt(
                    unknownChatPosition
                )
            }
            if (restChatsWithoutRecent != null) {
                val restChatPosition = restChatsWithoutRecent.indexOfFirst {
                    it.jid == roster.jid
                }
                if (restChatPosition != -1) restChatsWithoutRecent.removeAt(
                    restChatPosition
                )
            }
        }
        // A null result from either roster query would throw here, as a null recentChats list
        // would above.
        for (roster in unknownChatsWithoutRecent!!) {
            val contact = SharedContact()
            contact.jid = roster.rosterType
            contact.roster = roster
            rosterItems!!.add(contact)
        }
        for (roster in restChatsWithoutRecent!!) {
            val contact = SharedContact()
            contact.jid = roster.rosterType
            contact.roster = roster
            remainingItems!!.add(contact)
        }

    }


    /**
     * Method to request access for forwarding the given messages to all selected users.
     */
    private fun requestForwardAccess(messageIdList: List<String>) {
        // Builds one ForwardMessage per archived message and selected roster, each with a newly
        // generated id. Ids not found in the archive are skipped, so 2 found media ids and 3
        // contacts give 6 entries.
        val forwardMessageList = ArrayList<ForwardMessage>()
        for (messageId in messageIdList) {
            val messageDetail = DataManager.archiveManager
                .getMessageById(messageId)
            if (messageDetail != null) {
                for (roster: Roster in selectedRosters) {
                    forwardMessageList.add(
                        ForwardMessage(
                            MessageHelper.generateMessageId(),
                            messageId,
                            messageDetail.media.fileUrl,
                            roster.jid,
                            roster.rosterType
                        )
                    )
                }
            }
        }

        // The access request runs on the IO dispatcher under exceptionHandler, so a failure toasts
        // or finishes the activity instead of staying silent.
        launch(exceptionHandler) {
            ForwardApiUtils().apply {
                setForwardParametersList(forwardMessageList)
                setAccessGrantedListener(this@ForwardMediaActivity)
                grantAccess(apiCalls)
            }
        }

    }


    /**
     * Shows the maximum_user_forward_validation text whenever the adapter reports this event.
     */
    override fun onSelectionCleared() {
        Toast.makeText(
            appContext!!,
            appContext.getString(R.string.maximum_user_forward_validation),
            Toast.LENGTH_SHORT
        ).show()
    }

    /**
     * File changes need no handling on this screen.
     */
    override fun onFileChanged(position: Int, item: SharedContact) {
    }


    override fun onContactChanged(position: Int, roster: Roster) {
        // Called after each contact toggle. It refreshes the names label and shows the next button
        // only while something is selected.
        selectedUsersView!!.text = buildSelectedNamesText()
        if (adapter?.selectedItems?.isNotEmpty()!!) {
            nextButton?.visibility = View.VISIBLE
        } else if (adapter?.selectedItems?.isEmpty()!!)
            nextButton?.visibility = View.INVISIBLE
    }

    /**
     * Call when access for the messages to be forwarded is granted from the server
     *
     * @param forwardMessageRequestList list of messages received from API
     * @param accessGranted             access given or not from the server
     */
    override fun onAccessGranted(
        forwardMessageRequestList: List<ForwardMessage>?,
        accessGranted: Boolean
    ) {
        // A denied request still calls forwardMessages, with a null list.
        if (accessGranted)
            MessageHelper().forwardMessages(forwardMessageRequestList, appContext)
        else
            MessageHelper().forwardMessages(null, appContext)
        // The clicked-message lists are emptied and the activity closes whether access was granted
        // or not.
        clickedMessagesWithMedia.clear()
        clickedMessagesWithoutMedia.clear()
        finishActivity()
    }

    /**
     * Back goes through finishActivity so the progress dialog is dismissed too.
     */
    override fun onBackPressed() {
        finishActivity()
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {

        menuInflater.inflate(R.menu.menu_search, menu)

        val menuItem = menu.findItem(R.id.action_search)

        val searchView = menuItem.actionView as SearchView

        searchView.setOnSearchClickListener { searchView.isIconified = false }

        searchView.setOnQueryTextListener(object : SearchView.OnQueryTextListener {

            // Filtering happens only on submit; onQueryTextChange returns false, so typing alone
            // does not filter.
            override fun onQueryTextSubmit(searchString: String): Boolean {
                filterRosters(searchString)
                return true
            }

            override fun onQueryTextChange(s: String): Boolean {
                return false
            }
        })
        return true
    }

    fun filterRosters(filterKey: String) {
        adapter!!.filter(filterKey)
        adapter!!.notifyDataSetChanged()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            // The up button, shown with the close_search icon from initViews, closes the screen
            // the same way as back.
            android.R.id.home -> {
                finishActivity()
                return true
            }
        }

        return super.onOptionsItemSelected(item)
    }
}
