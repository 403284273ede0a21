/*
 * Builds the member list for a new group or broadcast, then asks the chat service to create it.
 * Typing in the auto-complete field asks ParticipantListViewModel for matching users. Its observer
 * turns the results into rosters and merges them with recent chats that are not yet selected to
 * feed the suggestion adapter. Picking a suggestion, a result from ParticipantSelectionActivity or
 * the launching intent fills selectedMembers and the parallel participantList maps, which the
 * selection adapter shows and lets the user remove. Creating a group goes through onGroupCreated,
 * onGroupUpdated and onParticipantAdded, while a broadcast finishes in onBroadcastCreated.
 */
package com.melmetra.fittr.chat.activity

import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.View
import android.widget.AdapterView
import android.widget.AutoCompleteTextView
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager

import com.misarel.utils.ToolbarUtils
import com.misarel.views.CustomRecyclerView
import com.misarel.views.ErrorTimeoutDialog
import com.misarel.views.LoadingDialog
import com.talvotra.MessageSender
import com.talvotra.activities.CfBaseActivity
import com.talvotra.callbacks.IntListener
import com.talvotra.chat.models.Profile
import com.talvotra.chat2.ChatRequests
import com.talvotra.data.DataManager
import com.talvotra.model.Roster
import com.talvotra.service.ChatService
import com.talvotra.service.ContactRosterHelper
import com.talvotra.utils.BroadcastUtils
import com.talvotra.utils.ChatOperationRequestHandler
import com.talvotra.utils.Constants
import com.talvotra.utils.LogMessage
import com.talvotra.utils.SharedPreferenceManager
import com.talvotra.utils.Utils
import com.talvotra.views.ToastUtils
import com.melmetra.fittr.R
import com.melmetra.fittr.adapters.ContactSearchAdapter
import com.melmetra.fittr.adapters.ContactSelectionAdapter
import com.melmetra.fittr.chat.model.ParticipantListModel
import com.melmetra.fittr.forward.ParticipantListViewModel
import com.melmetra.fittr.utils.ResourceUtils

/**
 * The activity is its own click, editor-action and remove listener, and it receives the chat
 * service's results through the overridden onBroadcastCreated, onGroupCreated, onGroupUpdated and
 * onParticipantAdded callbacks, each of which acts only when the returned id matches groupId.
 */
class GroupCreationActivity : CfBaseActivity(), View.OnClickListener, IntListener, TextView.OnEditorActionListener, ContactSelectionAdapter.BlockRequestHandler {
    /**
     * Kept in step with participantList: each selected roster should have one map with the same
     * jid. Both stay null until setupViews creates them, so setupViews must run before anything
     * touches them.
     */
    private var selectedMembers: MutableList<Roster>? = null
    private var autoCompleteView: AutoCompleteTextView? = null
    /**
     * Each map holds "participant_jid" and "participant_nick_name". getParticipantJids reads the
     * jids from here, so these maps decide which members are sent to the service and to the
     * selection screen.
     */
    private var participantList: ArrayList<HashMap<String, String>>? = null
    private var rosterAdapter: ContactSelectionAdapter? = null
    private var profileName: String? = null
    private var progressDialog: LoadingDialog? = null
    private var groupId: String? = null
    private var profileImage: String? = null
    private var isBroadcast = false
    private var contactAdapter: ContactSearchAdapter? = null
    private var rosterList: MutableList<Roster>? = null
    /**
     * Set on the first success so that the success toast is shown at most once, even if a success
     * callback arrives again.
     */
    private var messageShown = false
    lateinit var viewModel : ParticipantListViewModel
    /**
     * The suggestions shown by contactAdapter. updateContactList rebuilds it, picking a suggestion
     * moves a roster out of it, and removing a member moves that roster back in.
     */
    private val contactList = mutableListOf<Roster>()
    /**
     * The last query sent. afterTextChanged compares new text against it so that the same text
     * never triggers a second fetch.
     */
    private var searchText = ""
    private var recentRoster = ArrayList<Roster>()
    /**
     * The rosters from the latest search. The observer in onCreate clears and refills this list on
     * every result.
     */
    private var fetchedRosters = ArrayList<Roster>()
    /**
     * Sends the bare user parts of recent chats' jids with the query. The results come back
     * through the observer registered in onCreate, not as a return value.
     */
    private fun searchParticipants() {
        viewModel.loadForwardUserList(1,getRecentJids(),searchText)
    }
    private fun getRecentJids(): ArrayList<String>{
        val recentJids = ArrayList<String>()
        for (i in recentRoster.indices) {
            if(recentRoster[i]!=null && !recentRoster[i].jid.contains("@mix.")){
                if(recentRoster[i].jid.split("@").isNotEmpty())
                    recentJids.add(recentRoster[i].jid.split("@")[0])
            }
        }
        return recentJids
    }

    private fun getFilteredRecentRosters(): ArrayList<Roster> {
        val fetchedroster = ArrayList<Roster>()
        for (i in recentRoster.indices) {
            if(recentRoster[i]!=null && !recentRoster[i].jid.contains("@mix.")){
                if(recentRoster[i].jid.split("@").isNotEmpty())
                    fetchedroster.add(recentRoster[i])
            }
        }
        try {
            if (selectedMembers!=null) {
                for (i in selectedMembers!!.indices) {
                    for (j in fetchedroster.indices) {
                        if (selectedMembers!![i].jid!!.contentEquals(
                                fetchedroster[j].jid
                            )
                        ) {
                            // The range of j was fixed before the removal, so continuing the loop
                            // after removeAt could index past the shortened list. The break ends
                            // the inner loop at once.
                            fetchedroster.removeAt(j)
                            break
                        }
                    }
                }
            }
        }
        catch (e:Exception)
        {
            e.printStackTrace()
            "IndexOutOfBoundsException ${Unit}"
        }
        return fetchedroster

    }

    /**
     * Invoked by the adapter's remove listener with a position in selectedMembers. The roster goes
     * back into the suggestions, and the first participant map whose jid equals its jid is
     * dropped. The break avoids shifted indices.
     */
    override fun onValueChanged(position: Int) {
        try {
            val roster = rosterAdapter!!.getRoster(position)
            selectedMembers!!.remove(roster)
            // Returning the roster to contactList makes it suggestable again right away, without a
            // new search.
            contactList.add(roster)
            contactAdapter?.notifyDataSetChanged()
            for (i in 0 until participantList!!.size) {
                if (participantList!![i]["participant_jid"]!! ==
                        roster.jid
                ) {
                    participantList!!.removeAt(i)
                    break
                }
            }
            rosterAdapter!!.setRosters(selectedMembers)
            rosterAdapter!!.notifyDataSetChanged()
        } catch (e: Exception) {
            LogMessage.e(e)
        }
    }

    /**
     * To handle on block user listener
     * @param jid which user to unblock
     */
    override fun onUnblockRequested(jid: String) {

    }

    /**
     * The method allows to setup the views
     */
    private fun setupViews() {
        try {
            // A threshold of 1 opens the suggestion drop-down after the first typed character.
            autoCompleteView!!.threshold = 1
            val recyclerView = findViewById<CustomRecyclerView>(R.id.list_selected_mem)
            recyclerView.layoutManager = LinearLayoutManager(this)
            findViewById<View>(R.id.img_plus).setOnClickListener(this)
            autoCompleteView!!.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
                override fun afterTextChanged(s: Editable?) {
                    // Empty text is ignored, so clearing the field leaves the last suggestions in
                    // place rather than fetching again.
                    if (s.toString().isNotEmpty()) {
                        if (!searchText.contentEquals(s.toString())) {
                            searchText = s.toString()
                            searchParticipants() }
                    }
                }
            })
            // A suggestion counts as already present when its jid equals a selected member's
            // jid. Clearing the field reaches afterTextChanged with empty text, which starts no
            // search.
            autoCompleteView!!.onItemClickListener = AdapterView.OnItemClickListener { _, _, position, _ ->
                val roster = contactAdapter!!.getItem(position)
                autoCompleteView!!.setText("")
                var isAlreadyPresent = false
                for (i in selectedMembers!!.indices) {
                    if (roster!!.jid ==
                            selectedMembers!![i].jid
                    ) {
                        isAlreadyPresent = true
                    }
                }
                // A new pick adds a participant map and a roster together, keeping the two lists
                // parallel. It then leaves contactList so that it is not offered twice.
                if (!isAlreadyPresent) {
                    val hashMap = HashMap<String, String>()
                    hashMap["participant_jid"] =
                        Utils.returnEmptyStringIfNull(roster!!.jid)
                    hashMap["participant_nick_name"] = roster.vcard.nickName
                    participantList!!.add(hashMap)
                    selectedMembers!!.add(roster)
                    if (rosterList != null && rosterList!!.size > position) {
                        if (rosterList!![position].blockedMe) {
                            selectedMembers!!.removeAt(position)
                        }
                    }
                    contactList.remove(roster)
                    contactAdapter?.notifyDataSetChanged()

                }
                // The adapter is rebound even when the pick was a duplicate. In that case the list
                // is simply redrawn unchanged.
                rosterAdapter!!.setRosters(selectedMembers)
                rosterAdapter!!.notifyDataSetChanged()
            }
            // The adapter and both lists are created only here. onPostCreate calls
            // loadParticipantsFromIntent right after this, and that method relies on them being
            // non-null.
            rosterAdapter = ContactSelectionAdapter(this, this)
            rosterAdapter!!.setSelectionMode(false)
            selectedMembers = ArrayList()
            participantList = ArrayList()
            rosterAdapter!!.setRosters(selectedMembers)
            rosterAdapter!!.setRemoveListener(this)
            rosterAdapter!!.setShowRemoveIcon(true)
            recyclerView.adapter = rosterAdapter
            // The empty view is shown while no member is selected.
            recyclerView.setEmptyView(findViewById(android.R.id.empty))
            val intent = intent
            // profileName and profileImage become the group's name and picture, and isBroadcast
            // chooses which create path handleCreateGroup takes.
            if (intent != null) {
                profileName = intent.getStringExtra("profile_name")
                profileImage = intent.getStringExtra("profile_image")
                isBroadcast = intent.getBooleanExtra("is_broadcast", false)
            }
        } catch (e: Exception) {
            LogMessage.e(e)
        }
    }


    /**
     * The method allows to open the chat inbox
     */
    private fun openChatInbox() {
        val intent = Intent(this, ChatInboxActivity::class.java)
        // With CLEAR_TOP and SINGLE_TOP, an inbox already in the task is brought forward with the
        // screens above it cleared. finish then closes this screen as well.
        intent.flags =
            Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
        startActivity(intent)
        finish()
    }

    /**
     * This method allows to handle the event of creatinng the group
     */
    private fun handleCreateGroup() {
        var message: String? = null
        // The checks run in order: too many members shows a long toast and stops, no members shows
        // a message, then an available network starts creation. A single selected member is enough
        // to proceed.
        if (selectedMembers!!.size > MessageSender.batchSize) {
            message = ResourceUtils.getString(R.string.maximum_number_of_participant_in_group) +MessageSender.batchSize
            val toast = Toast.makeText(this, message, Toast.LENGTH_LONG)
            toast.show()
            return
        } else if (selectedMembers!!.size < 1) {
            message = ResourceUtils.getString(R.string.msg_add_two_scontacts)
        } else if (MessageSender.isNetworkAvailable(this)) {
            // Kept in progressDialog so that dismissProgress can close it when a callback ends the
            // flow.
            progressDialog = ErrorTimeoutDialog(this, 10000L)
            progressDialog!!.showProgress()
            // The id is the current time in milliseconds followed by the stored username, for
            // example "12345" and "alice" give "12345alice". The create methods then append a
            // suffix, and every callback compares against the result, so groupId must not change
            // while a request is pending.
            groupId =
                System.currentTimeMillis().toString() + SharedPreferenceManager.instance
                    .getStringFromPreference("username")
            if (isBroadcast) createBroadcast() else createGroup()
            return
        } else {
            message = ResourceUtils.getString(R.string.msg_no_internet)
        }
        ToastUtils.showToast(this, message)
    }

    /**
     * To dismiss the progress
     */
    private fun dismissProgress() {
        // Clears the "group_creating" marker that createGroup stores, then closes the dialog only
        // if it is still showing.
        SharedPreferenceManager.instance.storeStringInPreference("group_creating", "")
        if (progressDialog != null && progressDialog!!.isShowing) progressDialog!!.dismiss()
    }

    /**
     * The method allows to creating the broadcast
     */
    private fun createBroadcast() {
        // For example, "12345alice" becomes "12345alice@" followed by the domain.
        // onBroadcastCreated expects exactly this value back as broadcastId.
        groupId += "@" + Constants.getDomain(this)
        val intent = Intent(appContext, ChatService::class.java)
        intent.putExtra("group_name", profileName)
        // A broadcast sends its members in the create request itself. A group sends its members
        // later, from onGroupUpdated.
        intent.putStringArrayListExtra("user_list", getParticipantJids)
        intent.putExtra("group_id", groupId)
        intent.action = "com.contus.create.broadcast"
        ChatOperationRequestHandler.sendChatServiceRequest(appContext, intent)
    }

    /**
     * The method allows to create the group
     */
    private fun createGroup() {
        groupId += Constants.getGroupHost()
        // The marker stays set while the group is being created. dismissProgress, onPause and
        // onParticipantAdded clear it.
        SharedPreferenceManager.instance.storeStringInPreference("group_creating", groupId)
        val intent = Intent(appContext, ChatService::class.java)
        intent.putExtra("group_id", groupId)
        intent.putExtra("group_name", profileName)
        intent.action = "com.contus.create.group"
        ChatOperationRequestHandler.sendChatServiceRequest(appContext, intent)
    }


    private fun updateContactList() {
        // Search results come first, followed by recent chats not yet selected. Both are rebuilt
        // from scratch on every call.
        contactList.clear()
        contactList.addAll(fetchedRosters)
        contactList.addAll(getFilteredRecentRosters())

        // The adapter is created lazily, and only once there is at least one contact. After that,
        // each call only rebinds and refreshes it.
        if (contactAdapter != null) {
            contactAdapter!!.setRosters(contactList)
            contactAdapter!!.notifyDataSetChanged()
        } else {
            if (contactList.size > 0) {
                contactAdapter = ContactSearchAdapter(this, contactList)
                autoCompleteView!!.setAdapter(contactAdapter)
            }
        }
    }

    fun getSearchText(): String {
        return searchText
    }

    /**
     * Replaces both lists with the jids in the "username" extra. The maps are built first and the
     * rosters are then looked up by those same jids, so both lists follow one jid set.
     * onPostCreate calls this with the launching intent and onActivityResult calls it with the
     * selection result.
     */
    fun loadParticipantsFromIntent(data: Intent) {
        selectedMembers!!.clear()
        participantList!!.clear()
        participantList!!.addAll(buildParticipantMaps(data.getStringArrayListExtra("username")))
        selectedMembers!!.addAll(DataManager.rosterManager.getRostersByJids(getParticipantJids))
        rosterAdapter!!.setRosters(selectedMembers)
        rosterAdapter!!.notifyDataSetChanged()
    }

    fun setSearchText(searchText: String) {
        this.searchText = searchText
    }

    override fun onBroadcastCreated(error: Boolean, alertMessage: String, broadcastId: String) {
        // Only a matching id without an error stores the broadcast locally and opens the inbox.
        // Every other case shows a generic error. The progress is dismissed on every path.
        if (groupId == broadcastId) {
            if (!error) {
                BroadcastUtils.insertBroadcast(this, broadcastId, profileName, getParticipantJids)
                if (!messageShown) {
                    ToastUtils.showToast(
                        appContext,
                        ResourceUtils.getString(R.string.broadcast_created_success_info)
                    )
                }
                messageShown = true
                openChatInbox()
            } else {
                ToastUtils.showToast(appContext, ResourceUtils.getString(R.string.error_occured))
            }
        } else {
            ToastUtils.showToast(appContext, ResourceUtils.getString(R.string.error_occured))
        }
        dismissProgress()
    }

    override fun onGroupCreated(groupJid: String) {
        // The returned jid is passed through Constants.getGroupJid before it is compared. On a
        // match the name and image are sent as a profile update, and the progress stays open until
        // onGroupUpdated.
        if (groupId == Constants.getGroupJid(groupJid)) {
            val profile = Profile()
            profile.image = profileImage
            profile.nickName = profileName
            profile.jid = Constants.getGroupJid(groupJid)
            val intent = Intent(appContext, ChatService::class.java)
            intent.putExtra("group_profile", profile)
            intent.action = "com.contus.group.info.update"
            ChatOperationRequestHandler.sendChatServiceRequest(appContext, intent)
        } else dismissProgress()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // This flag is reset whatever the result. The lists are replaced only for RESULT_OK with
        // data, and the request code is not checked.
        SharedPreferenceManager.instance.storeBooleanInPreference("start_activity_for_result",false)
        if (resultCode == RESULT_OK && data != null) {
            loadParticipantsFromIntent(data)
        }
    }

    override fun onClick(view: View) {
        when (view.id) {
            // The selection screen receives the current jids and maps. Its result returns through
            // onActivityResult.
            R.id.img_plus -> startActivityForResult(Intent(
                activity,
                ParticipantSelectionActivity::class.java
            ).putStringArrayListExtra("user_list", getParticipantJids).putExtra("participant_list", participantList), 111)
            R.id.txt_create -> handleCreateGroup()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_create_group)
        viewModel = ViewModelProvider(this)[ParticipantListViewModel::class.java]
        intent.getStringExtra("profile_name")
        intent.getStringExtra("profile_image")
        intent.getStringExtra("profile_name")
        intent.getStringExtra("is_broadcast")

        /**** Retrieve all the recent chats ****/
        recentRoster = DataManager.contactManager.getRecentChats(
            SharedPreferenceManager.instance.userJidFromPreference
        ) as ArrayList<Roster>

        // Each user's uuid becomes a jid, with "@" and the domain appended when the domain is
        // missing, so "u1" gives "u1@" followed by the domain. The user's own jid is skipped, and
        // updateContactList runs once after the whole batch.
        viewModel.getParticipants().observe(this,object: Observer<ParticipantListModel> {
            override fun onChanged(value: ParticipantListModel?) {
                if(value!=null) {
                    fetchedRosters.clear()
                    for (i in 0 until value.users.size) {
                        var jid = value.users[i].uuid!!

                        if (!jid.contains(Constants.getDomain(this@GroupCreationActivity)))
                            jid = jid + "@" + Constants.getDomain(this@GroupCreationActivity)
                        // The temporary roster is inserted before getRosterByJid so that the
                        // lookup can find users that are not stored yet.
                        ContactRosterHelper.insertTempRosterWithImage(
                            jid,
                            value.users[i].name,
                            value.users[i].profile_picture
                        )
                        if (!jid.contentEquals(
                                SharedPreferenceManager.instance.userJidFromPreference
                            )
                        ) {
                            val tempRoster = DataManager.rosterManager.getRosterByJid(jid)
                            fetchedRosters.add(tempRoster)
                        }
                    }
                    updateContactList()
                }
            }
        })
    }

    /**
     * Returning true consumes every editor action. For the search field it also makes the field no
     * longer focusable.
     */
    override fun onEditorAction(v: TextView, actionId: Int, event: KeyEvent?): Boolean {
        if (v.id == R.id.auto_complete_view) {
            autoCompleteView!!.isFocusable = false
        }
        return true
    }

    override fun onPause() {
        super.onPause()
        // Leaving the screen clears the creating marker even if a request is still pending.
        SharedPreferenceManager.instance.storeStringInPreference("group_creating", "")
    }

    override fun onPostCreate(savedInstanceState: Bundle?) {
        super.onPostCreate(savedInstanceState)
        val toolbar = findViewById<Toolbar>(R.id.toolbar)
        setSupportActionBar(toolbar)
        // The field must be found before setupViews uses it. setupViews must then create the lists
        // before loadParticipantsFromIntent fills them, and updateContactList shows recent chats
        // before any search has run.
        autoCompleteView = findViewById(R.id.auto_complete_view)
        autoCompleteView!!.setOnEditorActionListener(this)
        findViewById<TextView>(R.id.txt_create).setOnClickListener(this)
        toolbar.setBackgroundResource(R.color.white)
        ToolbarUtils.setupToolbar(
            this,
            toolbar,
            supportActionBar,
            ResourceUtils.getString(R.string.action_participants)
        )
        setupViews()
        updateContactList()
        if (intent != null){
            loadParticipantsFromIntent(intent)
        }
    }

    override fun onParticipantAdded(isError: Boolean, message: String, groupId: String) {
        // The last step of the group path. The progress closes first, then a matching id without
        // an error shows the success toast once, clears the marker and opens the inbox.
        dismissProgress()
        if (this.groupId == groupId) {
            if (!isError) {
                if (!messageShown) ToastUtils.showToast(
                    appContext,
                    ResourceUtils.getString(R.string.group_created_success_info)
                )
                messageShown = true
                SharedPreferenceManager.instance.storeStringInPreference("group_creating", "")
                openChatInbox()
            } else {
                ToastUtils.showToast(appContext, ResourceUtils.getString(R.string.error_occured))
            }
        } else {
            ToastUtils.showToast(appContext, ResourceUtils.getString(R.string.error_occured))
        }
    }

    override fun onGroupUpdated(hasParticipantAdded: Boolean, message: String, groupId: String) {
        // Reached after the profile update. If participants were not yet added and some are
        // selected, it sends the add-participants request and returns with the progress still
        // open. Every other case ends the flow with dismissProgress.
        if (this.groupId == groupId) {
            if (!hasParticipantAdded) {
                if (participantList!!.isNotEmpty()) {
                    val intent = Intent(appContext, ChatService::class.java)
                    intent.putExtra("group_id", groupId)
                    intent.putExtra("group_name", profileName)
                    intent.putStringArrayListExtra("user_list", getParticipantJids)
                    intent.putExtra("participant_list", participantList)
                    intent.action = "com.contus.group.add.participants"
                    ChatOperationRequestHandler.sendChatServiceRequest(appContext, intent)
                    return
                }
            }
        }
        dismissProgress()
    }

    val getParticipantJids: ArrayList<String>
        get() {
            // A fresh list is built on each read, in participantList order. It reads
            // "participant_jid" from every map and fails on any map without one.
            val participantJids = ArrayList<String>()
            for (i in participantList!!.indices) {
                participantJids.add(participantList!![i]["participant_jid"]!!)
            }
            return participantJids
        }

    fun getFetchedRosters(): ArrayList<Roster> {
        return fetchedRosters
    }

    /**
     * Builds one map per jid, taking the nickname from the vcard that ChatRequests returns for
     * that jid. The result has the same order and count as the input.
     */
    fun buildParticipantMaps(filteredJid: ArrayList<String>): ArrayList<HashMap<String, String>> {
        val participantList = ArrayList<HashMap<String, String>>()
        for (j in filteredJid.indices) {
            val hashMap = HashMap<String, String>()
            hashMap["participant_jid"] = filteredJid[j]
            hashMap["participant_nick_name"] = ChatRequests.getVcard(filteredJid[j])!!.nickName
            participantList.add(hashMap)
        }
        return participantList
    }


}
