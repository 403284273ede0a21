/*
 * Shows a searchable, paged list of contacts for picking chat or call participants, and passes the
 * chosen jids on to a group or broadcast creation screen, a group call, an ongoing conference, or
 * back to the caller as a result. Intent extras set mode flags that decide both which rosters are
 * listed and what submitSelection does. The list starts from recent chats; each page the view
 * model returns is turned into rosters, merged in updateRosterList, and filtered by search text.
 * Blocked contacts can be unblocked through a confirm dialog and a chat service request, whose
 * reply comes back through onBlockContactListResult.
 */
package com.melmetra.fittr.chat.activity

import android.Manifest
import android.app.Activity
import android.app.AlertDialog
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageManager
import android.content.res.Resources
import android.graphics.PorterDuff
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.text.Html
import android.text.TextUtils
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.widget.SearchView
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.misarel.adapters.ContactClickListener
import com.misarel.call.conference.ConferenceCallManager
import com.misarel.extensions.isPhoneCallActive
import com.misarel.extensions.isRestrictedDevice
import com.misarel.extensions.showTitleDialog
import com.misarel.utils.AppLaunchUtils
import com.misarel.utils.CallActionHandler
import com.misarel.utils.FirebaseUtils
import com.misarel.utils.PermissionUtils
import com.misarel.utils.ToolbarUtils
import com.misarel.views.ConfirmDialog
import com.misarel.views.CustomRecyclerView
import com.misarel.views.LoadingDialog
import com.talvotra.MessageSender
import com.talvotra.activities.CfBaseActivity
import com.talvotra.data.DataManager
import com.talvotra.model.Roster
import com.talvotra.service.ChatService
import com.talvotra.service.ContactRosterHelper
import com.talvotra.utils.ChatOperationRequestHandler
import com.talvotra.utils.Constants
import com.talvotra.utils.ImagePopUpUtils
import com.talvotra.utils.SharedPreferenceManager
import com.talvotra.views.ToastUtils
import com.melmetra.fittr.R
import com.melmetra.fittr.chat.model.ParticipantListModel
import com.melmetra.fittr.adapters.RosterAdapter
import com.melmetra.fittr.forward.ParticipantListViewModel
import com.melmetra.fittr.search.adapter.EndlessScrollListener
import com.melmetra.fittr.utils.ResourceUtils

class ParticipantSelectionActivity : CfBaseActivity(),
    RosterAdapter.OnBlockListener,
    RosterAdapter.OnUserActionListener,
    ConfirmDialog.DialogListener {

    /**
     * Triggers loadPage for the next page while the list is scrolled; it is attached only once,
     * when listRosters is first set up.
     */
    private var pagingListener: EndlessScrollListener? = null

    /**
     * Jids that are left out of the list. updateRosterList resets them to an empty list in the
     * creation modes, or takes them from the "user_list" extra.
     */
    private var selectedUserJids: List<String>? = null

    private var rosterAdapter: RosterAdapter? = null

    private var searchView: SearchView? = null

    /**
     * Jid chosen in onBlock; onDialogConfirmed sends it to the chat service, and it is cleared
     * after a successful unblock.
     */
    private var pendingUnblockJid: String? = null

    private var blockDialog: ConfirmDialog? = null

    private var progressDialog: LoadingDialog? = null

    /**
     * Set when an unblock request is sent, so onBlockContactListResult ignores results this screen
     * did not ask for. It is reset after every result.
     */
    private var unblockRequested: Boolean = false

    /**
     * Mode flags read from intent extras in onPostCreate. submitSelection checks them in a fixed
     * order, so if several are set, the first match in that order wins.
     */
    private var createGroup: Boolean = false

    private var createBroadcast: Boolean = false

    private var createConference: Boolean = false

    private var addUsersToConference: Boolean = false

    private var addInfo: Boolean = false

    private var profileName: String? = null

    /**
     * Read from the same "profile_name" extra as profileName, and used only for the broadcast
     * path.
     */
    private var broadcastProfileName: String? = null

    private var profileImage: String? = null

    /**
     * The list the adapter shows. updateRosterList rebuilds it, refreshSearchResults replaces it,
     * and a successful unblock replaces it again.
     */
    private var rostersList: List<Roster>? = null

    private var groupCall = false

    /**
     * Passed through to CallActionHandler.startGroupCall without change.
     */
    private var callType: String? = null

    lateinit var listRosters: CustomRecyclerView
    lateinit var layoutManager: LinearLayoutManager
    lateinit var viewModel: ParticipantListViewModel
    /**
     * Current search query. It is sent with every page request and used for the delayed adapter
     * filter.
     */
    var searchText = ""
    /**
     * Cleared when a page comes back with no users, which stops further scroll loads. A new search
     * turns it back on.
     */
    var pagingEnabled: Boolean = true
    /**
     * Rosters built from the most recent page only; the observer clears and refills it for each
     * page.
     */
    val contactRosters = ArrayList<Roster>()

    /**
     * chat last recents
     *
     */
    private var recentRoster: ArrayList<Roster>? = ArrayList()

    /**
     * Finishes the activity directly, without calling the superclass handler.
     */
    override fun onBackPressed() {
        this.finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {

        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_contacts)
        FirebaseUtils.logContentSelected("View", "Contact selection", "")

        viewModel = ViewModelProvider(this).get(ParticipantListViewModel::class.java)
        layoutManager = LinearLayoutManager(appContext, LinearLayoutManager.VERTICAL, false)
        // Recent chats are read once here, before onPostCreate, which copies them into
        // rostersList.
        val userJid = SharedPreferenceManager.instance.userJidFromPreference
        // The cast requires getRecentChats to return an ArrayList; any other list type
        // throws here.
        recentRoster = DataManager.contactManager.getRecentChats(userJid) as ArrayList<Roster>
        // Called by hand so that the toolbar, adapter and list exist before the first page is
        // requested. The system calls onPostCreate again later, and the isInitialized guard there
        // stops a second scroll listener from being added.
        onPostCreate(savedInstanceState)
        loadPage(1)
        viewModel.participants.observe(this, object : Observer<ParticipantListModel> {
            override fun onChanged(model: ParticipantListModel?) {
                if (model != null) {
                    // An empty page means there is nothing left to load, so scrolling no longer
                    // asks for more.
                    if (model.users.isEmpty()) {
                        pagingEnabled = false
                    }
                    contactRosters.clear()
                    for (i in model.users.indices) {
                        var uuid = model.users[i].uuid!!
                        uuid = if (!uuid.contains(Constants.getDomain(this@ParticipantSelectionActivity))) {
                            uuid + "@" + Constants.getDomain(this@ParticipantSelectionActivity)
                        } else {
                            uuid
                        }
                        // Stores the user's name and picture locally, so the getRosterByJid call
                        // below can return a roster for this jid.
                        ContactRosterHelper.insertTempRosterWithImage(
                            uuid, model.users[i].name, model.users[i].profile_picture
                        )
                        // The signed-in user is never added to the list.
                        if (!uuid.contentEquals(SharedPreferenceManager.instance.userJidFromPreference)) {
                            val roster = DataManager.rosterManager.getRosterByJid(uuid)
                            contactRosters.add(roster)
                        }
                    }
                    // Merges this page into rostersList according to the current mode and
                    // refreshes the adapter.
                    updateRosterList()
                }
            }
        })
    }

    override fun onPostCreate(savedInstanceState: Bundle?) {
        super.onPostCreate(savedInstanceState)
        val toolbar = findViewById<Toolbar>(R.id.toolbar)
        setSupportActionBar(toolbar)
        ToolbarUtils.setupToolbar(
            this, toolbar,
            supportActionBar, ResourceUtils.getString(R.string.add_members)
        )
        toolbar.setBackgroundResource(R.color.white)

        // Mode and profile values come from the launching intent; a missing boolean extra counts
        // as false.
        createGroup = intent.getBooleanExtra("create_group", false)
        createBroadcast = intent.getBooleanExtra("create_broadcast", false)
        addInfo = intent.getBooleanExtra("add_info_info", false)
        profileName = intent.getStringExtra("profile_name")
        profileImage = intent.getStringExtra("profile_image")
        broadcastProfileName = intent.getStringExtra("profile_name")
        intent.getStringExtra("is_broadcast")
        createConference = intent.getBooleanExtra("create_conference", false)
        addUsersToConference = intent.getBooleanExtra("add_users_to_conference", false)
        groupCall = intent.getBooleanExtra("group_call", false)
        callType = intent.getStringExtra("call_type")

        // onPostCreate runs twice (once from onCreate and once from the system), so this block
        // sets up the list and its scroll listener only on the first run.
        if (!this::listRosters.isInitialized) {
            listRosters = findViewById<CustomRecyclerView>(R.id.view_contact_list)
            listRosters.layoutManager = layoutManager
            pagingListener = object : EndlessScrollListener(layoutManager) {
                override fun onLoadMore(page: Int, totalItemsCount: Int, view: RecyclerView) {
                    // The listener's page number is moved up by one before it is requested, so a
                    // listener page of 1 asks the view model for page 2.
                    val nextPage = page + 1
                    if (pagingEnabled) {
                        loadPage(nextPage)
                    }
                }
            }
            listRosters.addOnScrollListener(pagingListener!!)
        }

        val emptyView = findViewById<TextView>(R.id.text_empty_view)
        emptyView.text = ResourceUtils.getString(R.string.msg_no_results)
        listRosters.setEmptyView(emptyView)

        blockDialog = ConfirmDialog(this)
        blockDialog!!.setDialogListener(this)
        // The icon is drawn above the text of the empty view.
        val drawableTop = resources.getDrawable(R.drawable.ic_empty_search_item, null)
        emptyView.setCompoundDrawablesWithIntrinsicBounds(null, drawableTop, null, null)

        // System resources give the full screen height, so on a 2000px tall screen the empty view
        // gets 400px of top padding.
        val device = Resources.getSystem()
        val height = device.displayMetrics.heightPixels

        emptyView.setPadding(0, height / 5, 0, 0)
        val noContactText = ResourceUtils.getString(R.string.no_contact_found)
        // The compact HTML flag exists only from API 24; older versions use the one-argument call.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            emptyView.text = Html.fromHtml(noContactText, Html.FROM_HTML_MODE_COMPACT)
        } else {
            emptyView.text = Html.fromHtml(noContactText)
        }
        // rostersList now points to the same list object as recentRoster, so rosters appended to
        // it in updateRosterList are also added to recentRoster.
        rostersList = recentRoster
        // Must run before the adapter calls below: it creates rosterAdapter if it is null and sets
        // selectedUserJids.
        updateRosterList()
        rosterAdapter!!.setMultiSelect(false)
        rosterAdapter!!.setUserActionListener(this)
        rosterAdapter!!.setRosters(rostersList)

        // Group calls and add-info mode do not pass the excluded jids to the adapter.
        if (!addInfo && !groupCall) {
            rosterAdapter!!.setSelectedJids(selectedUserJids)
        }

        rosterAdapter!!.setSelectionMode(true)

        listRosters.adapter = rosterAdapter
        rosterAdapter!!.setSelectedRosters(ArrayList<Roster>())

        toolbar.setNavigationOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                finish()
            }
        })

        toolbar.setBackgroundResource(R.color.white)

        // Row clicks are sent to a listener that does nothing; selection is left to the adapter's
        // selection mode.
        rosterAdapter!!.setSelectionListener(EmptyRosterClickListener)
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_select_contact, menu)
        val searchItem = menu.findItem(R.id.action_search)
        searchView = searchItem.actionView as SearchView

        searchView!!.setOnQueryTextListener(object : SearchView.OnQueryTextListener {

            override fun onQueryTextSubmit(s: String): Boolean {
                return false
            }

            // A query is applied only when it differs from the last one. It turns paging back on
            // and reloads from page 1 with the new text.
            override fun onQueryTextChange(s: String): Boolean {
                if (rosterAdapter != null) {
                    val term = ""+s
                    if (!searchText.contentEquals(term)) {
                        searchText = ""+term
                        pagingEnabled = true
                        loadPage(1)
                    }
                }
                return false
            }
        })

        return super.onCreateOptionsMenu(menu)
    }

    override fun onPrepareOptionsMenu(menu: Menu): Boolean {
        for (i in 0 until menu.size()) {
            val currentItem = menu.getItem(i)
            if (currentItem.icon != null)
                // MULTIPLY tints each icon toward the black text color.
                currentItem.icon.setColorFilter(
                    ContextCompat.getColor(
                        this,
                        R.color.text_color_black
                    ), PorterDuff.Mode.MULTIPLY
                )
        }
        return super.onPrepareOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        val i = item.itemId
        // A pending query is cleared first, so the search box is emptied before the selection is
        // submitted. Nothing happens while the search view has not been created.
        if (i == R.id.action_done) {
            if (searchView != null) {
                if (searchView!!.query.toString().isEmpty()) {
                    submitSelection()
                } else {
                    searchView!!.setQuery("", false)
                    searchView!!.clearFocus()
                    submitSelection()
                }
            }
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // If request is cancelled, the result arrays are empty.
        if (requestCode == CALL_PERMISSION_REQUEST) {

            // A cancelled request gives empty arrays. Once every requested permission is granted,
            // the selection is submitted again in the current mode.
            if (grantResults.isNotEmpty() && grantResults.all { it == PackageManager.PERMISSION_GRANTED }) {
                // This is the same mode-based submit that asked for the permissions, now able to
                // reach the call path.
                submitSelection()
            }
        }
    }

    private fun submitSelection() {
        if (createGroup) {
            // Group creation accepts at most MessageSender.batchSize selected jids; a larger
            // selection shows a toast with the limit and keeps the screen open.
            if (rosterAdapter!!.selectedJids.size <= MessageSender.batchSize) {
                val intent = Intent(activity, GroupCreationActivity::class.java)
                startActivity(
                    intent.putStringArrayListExtra(
                        "username",
                        rosterAdapter!!.selectedJids as ArrayList<String?>
                    )
                        .putExtra("profile_name", profileName).putExtra(
                            "profile_image",
                            profileImage
                        )
                )
                finish()
            } else {
                Toast.makeText(
                    this,
                    ResourceUtils.getString(R.string.maximum_number_of_participant_in_group) + MessageSender.batchSize,
                    Toast.LENGTH_LONG
                ).show()
            }
        } else if (createBroadcast) {
            val intent = Intent(activity, GroupCreationActivity::class.java)
            startActivity(
                intent.putStringArrayListExtra(
                    "username",
                    rosterAdapter!!.selectedJids as ArrayList<String?>
                ).putExtra("profile_name", broadcastProfileName)
                    .putExtra(
                        "is_broadcast",
                        true
                    )
            )
            finish()

        } else if (createConference || groupCall) {
            if (rosterAdapter!!.selectedJids.isNotEmpty()) {
                if (activity!!.isPhoneCallActive()) {
                    showTitleDialog(
                        activity!!,
                        ResourceUtils.getString(R.string.msg_telephony_call_alert)
                    )
                } else if (isRestrictedDevice) {
                    showTitleDialog(
                        activity!!,
                        ResourceUtils.getString(R.string.msg_ongoing_call_alert)
                    )
                } else if (PermissionUtils.hasPermission(
                        activity,
                        Manifest.permission.RECORD_AUDIO
                    ) && PermissionUtils.hasPermission(
                        activity, Manifest.permission.CAMERA
                    ) && PermissionUtils.hasPermission(activity, Manifest.permission.READ_PHONE_STATE)
                ) {
                    // Up to and including MessageSender.retryLimit participants may start a call.
                    // The first selected jid is given to CallActionHandler, and the whole list
                    // goes to startGroupCall.
                    if (rosterAdapter!!.selectedJids.size <= MessageSender.retryLimit) {

                        val callActionHandler = CallActionHandler(
                            activity,
                            false,
                            rosterAdapter!!.selectedJids[0]
                        )
                        callActionHandler.startGroupCall(callType, rosterAdapter!!.selectedJids as ArrayList<String?>)
                        finish()
                    } else {
                        Toast.makeText(
                            this,
                            ResourceUtils.getString(R.string.maximum_number_of_participant_in_call) + MessageSender.retryLimit,
                            Toast.LENGTH_LONG
                        ).show()
                    }
                } else {
                    // The request result comes back to onRequestPermissionsResult, which calls
                    // submitSelection again once every permission is granted.
                    PermissionUtils.requestCallPermissions(activity, CALL_PERMISSION_REQUEST)
                }
            } else {
                Toast.makeText(this, ResourceUtils.getString(R.string.group_creation_with_no_member_error), Toast.LENGTH_SHORT).show()
            }
        } else if (addUsersToConference) {
            if (rosterAdapter!!.selectedJids.isNotEmpty()) {
                if (PermissionUtils.hasPermission(
                        activity,
                        Manifest.permission.RECORD_AUDIO
                    ) && PermissionUtils.hasPermission(
                        activity, Manifest.permission.CAMERA
                    ) && PermissionUtils.hasPermission(activity, Manifest.permission.READ_PHONE_STATE)
                ) {
                    // This comparison is strict, so a selection of exactly
                    // MessageSender.retryLimit is accepted when starting a call but rejected when
                    // adding to one.
                    if (rosterAdapter!!.selectedJids.size < MessageSender.retryLimit) {
                        ConferenceCallManager.addUsersToCall(
                            appContext!!,
                            rosterAdapter!!.selectedJids as ArrayList<String>
                        )
                        finish()
                    } else {
                        Toast.makeText(
                            this,
                            ResourceUtils.getString(R.string.maximum_number_of_participant_in_call) + MessageSender.retryLimit,
                            Toast.LENGTH_LONG
                        ).show()
                    }
                } else {
                    PermissionUtils.requestCallPermissions(activity, CALL_PERMISSION_REQUEST)
                }
            } else {
                Toast.makeText(this, ResourceUtils.getString(R.string.group_creation_select_member_message), Toast.LENGTH_SHORT).show()
            }
        } else {
            // With no mode flag set, the selected jids go back to the caller under "username" with
            // RESULT_OK.
            val intent = Intent()
            intent.putStringArrayListExtra("username", rosterAdapter!!.selectedJids as ArrayList<String?>)
            setResult(Activity.RESULT_OK, intent)
            finish()
        }

    }

    // selection listener that ignores roster clicks
    internal object EmptyRosterClickListener : ContactClickListener {
        override fun onContactClick(v: View, pos: Int, roster: Roster?) {}
    }

    private fun loadPage(nextPage: Int) {
        // The result comes back through viewModel.participants, which is observed in onCreate.
        // Recent usernames are sent along with the search text for the requested page.
        viewModel.loadForwardUserList(nextPage, getRecentUsernames(), searchText)
    }

    /**
     * method for updating rosterList
     */
    private fun updateRosterList() {
        // A missing or empty "group_id" picks the branch that appends contacts, unless
        // addUsersToConference is set; that flag is checked first.
        val groupId = intent.getStringExtra("group_id")
        selectedUserJids = if (createGroup || createBroadcast || createConference || addUsersToConference) {
            ArrayList()
        } else {
            intent
                .getStringArrayListExtra("user_list")
        }
        if (addUsersToConference) {

            // The intent must carry "connected_user_list" in this mode, since the own jid is added
            // to it directly. The own jid is added so that the connected check below also drops
            // the signed-in user.
            val tempUserList = intent
                .getStringArrayListExtra("connected_user_list")
            tempUserList.add(SharedPreferenceManager.instance.userJidFromPreference)

            // selectedUserJids is empty in this mode, so both filters return every roster. The
            // recent rosters come first, then the current page.
            val updatedRoster = filterRosters(rostersList, selectedUserJids)
            updatedRoster.addAll(filterRosters(contactRosters, selectedUserJids))

            var i = 0
            val size = updatedRoster.size
            // Removes only the first roster whose jid appears inside the own jid, then stops.
            while (i < size) {
                if (SharedPreferenceManager.instance.userJidFromPreference.contains(updatedRoster[i].jid)) {
                    updatedRoster.removeAt(i)
                    break
                }
                i++
            }
            val currentRosterList: ArrayList<Roster> =
                ArrayList()

            for (j in updatedRoster.indices) {
                var connected: Boolean = false
                for (i in 0 until tempUserList.size) {
                    if (tempUserList[i].contains(updatedRoster[j].jid)) {
                        connected = true
                        break
                    }
                }

                if (!connected) {
                    currentRosterList.add(updatedRoster[j])
                }
            }
            rostersList =
                currentRosterList

            if (searchText.isNotEmpty()) {
                refreshSearchResults()
            }

        } else if (TextUtils.isEmpty(groupId)) {
            (rostersList as ArrayList<Roster>).addAll(contactRosters)
            if (searchText.isNotEmpty()) {
                refreshSearchResults()
            }
        } else if (groupCall) {
            // Group calls list only the group's members, and each call replaces the list. Every
            // member jid becomes selectedUserJids before the list is sorted.
            rostersList = DataManager.rosterManager.getGroupMembersRosters(groupId)
            val userJids = ArrayList<String>()
            for (i in rostersList!!.indices) {
                userJids.add(rostersList!![i].jid)
            }
            selectedUserJids = userJids
            rostersList = ImagePopUpUtils.sortRosterList(rostersList)
            if (searchText.isNotEmpty()) {
                refreshSearchResults()
            }
        } else if (addInfo) {
            // If "user_list" is missing, selectedUserJids is null and filterRosters returns an
            // empty list, so neither the recent rosters nor the page are shown.
            val updatedRoster = filterRosters(rostersList, selectedUserJids)

            updatedRoster.addAll(filterRosters(contactRosters, selectedUserJids))

            rostersList =
                updatedRoster
            if (searchText.isNotEmpty()) {
                refreshSearchResults()
            }
        } else {
            val updatedRoster = filterRosters(rostersList, selectedUserJids)
            updatedRoster.addAll(filterRosters(contactRosters, selectedUserJids))
            rostersList = updatedRoster
            if (searchText.isNotEmpty()) {
                refreshSearchResults()
            }
        }

        // The adapter is created on the first call; later calls reuse it.
        if (rosterAdapter == null) {
            rosterAdapter = RosterAdapter(this, this)
        }

        // A null group id is passed to the adapter as an empty string.
        if (TextUtils.isEmpty(groupId)) {
            rosterAdapter!!.setGroupId("")
        } else {
            rosterAdapter!!.setGroupId(groupId)
        }

        if (rosterAdapter != null) {
            rosterAdapter!!.setRosters(rostersList)
            rosterAdapter!!.notifyDataSetChanged()
        }
    }

    /**
     * Builds a new list of the rosters that match no selected entry; the input list is not
     * changed. A null roster list or a null selection list gives an empty result, not the full
     * list.
     */
    private fun filterRosters(
        rostersList: List<Roster>?,
        selectedUserJids: List<String>?
    ): ArrayList<Roster> {
        val rosterList = ArrayList<Roster>()
        if (rostersList != null && selectedUserJids != null) {
            for (i in rostersList.indices) {
                var connected: Boolean = false
                for (j in 0 until selectedUserJids.size) {
                    // The roster jid must equal the selected entry or start with it followed by
                    // "@". A selected entry "abc" excludes the roster "abc@domain".
                    if (rostersList[i].jid == selectedUserJids[j] || rostersList[i].jid.startsWith(selectedUserJids[j] + "@")) {
                        connected = true
                        break
                    }
                }

                if (!connected) {
                    rosterList.add(rostersList[i])
                }
            }
        }
        return rosterList
    }

    /**
     * get array of recent chat user names
     * @return name
     */
    private fun getRecentUsernames(): ArrayList<String> {
        val usernames = ArrayList<String>()
        for (i in recentRoster!!.indices) {
            if (recentRoster!![i] != null) {
                if (!recentRoster!![i].jid.contains("@mix.")) {
                    if (recentRoster!![i].jid.split("@").isNotEmpty()) {
                        usernames.add(recentRoster!![i].jid.split("@")[0])
                    }
                }
            }
        }
        return usernames
    }

    /**
     * method for operate search results
     */
    private fun refreshSearchResults() {
        // Merges rostersList and then the recent rosters into one list, keeping the first roster
        // seen for each jid. The check compares each roster with every kept one, so the cost grows
        // with the square of the list size.
        val searchData = ArrayList<Roster>()

        //collect all rosters
        for (i in rostersList!!.indices) {
            var newRoster = true

            for (j in searchData.indices) {
                if (rostersList!![i].jid!!.contentEquals(searchData[j].jid)) {
                    newRoster = false
                    break
                }
            }

            if (newRoster) {
                searchData.add(rostersList!![i])
            }
        }


        //from local
        for (i in recentRoster!!.indices) {
            var newRoster = true

            for (j in searchData.indices) {
                if (recentRoster!![i].jid!!.contentEquals(searchData[j].jid)) {
                    newRoster = false
                    break
                }
            }

            if (newRoster) {
                searchData.add(recentRoster!![i])
            }
        }
        // Replaces the list, so any later updateRosterList call starts from these merged rosters.
        rostersList = searchData

        if (rosterAdapter != null) {
            rosterAdapter!!.setRosters(searchData)
            rosterAdapter!!.notifyDataSetChanged()

            // The adapter first shows the merged list. Half a second later it filters by the
            // searchText current at that moment, which may differ from the text at posting time.
            Handler().postDelayed({
                rosterAdapter!!.filter(searchText)
                rosterAdapter!!.notifyDataSetChanged()
            }, 500)

        }
    }

    override fun onOptionSelected(pos: Int) {

    }

    /**
     * Only the confirm button (isFromSuccess) sends the request. It goes to ChatService with
     * pendingUnblockJid, and the progress dialog stays up until onBlockContactListResult dismisses
     * it.
     */
    override fun onDialogConfirmed(dialogType: ConfirmDialog.DialogType, isFromSuccess: Boolean) {
        if (isFromSuccess) {
            if (AppLaunchUtils.isNetworkAvailable(this)) {
                progressDialog = LoadingDialog(this)
                progressDialog!!.showProgress()
                val intent = Intent(appContext, ChatService::class.java)
                intent.putExtra("user_jid", pendingUnblockJid)
                intent.action = "com.contus.unblockuser"
                ChatOperationRequestHandler
                    .sendChatServiceRequest(this, intent)
                // Marks the request as pending so the result callback handles it.
                unblockRequested = true
            } else {
                ToastUtils.showToast(
                    this,
                    ResourceUtils.getString(R.string.msg_no_internet)
                )
            }
        }
    }

    override fun onBlockContactListResult(success: Boolean, unblocked: Boolean) {

        if (unblockRequested) {
            // CfBaseActivity passes the broadcast's "error" extra here, so false means it worked.
            if (!success) {
                dismissProgressDialog()
                ToastUtils.showToast(
                    this,
                    ResourceUtils.getString(R.string.msg_user_unblocked)
                )
                pendingUnblockJid = ""
                // After an unblock, the list is replaced with all "chat" rosters from storage,
                // which drops the paged and filtered contents.
                rostersList = DataManager.rosterManager.getRostersByType("chat")
                rosterAdapter!!.setRosters(rostersList)
                rosterAdapter!!.notifyDataSetChanged()
            } else {
                dismissProgressDialog()
                ToastUtils.showToast(this, "Server error, kindly try again later")

            }
        }
        // Cleared after every result, so only the first result after a request is handled.
        unblockRequested = false
    }

    private val DismissDialogListener: DialogInterface.OnClickListener = object : DialogInterface.OnClickListener {
        override fun onClick(dialog: DialogInterface, which: Int) {
            dialog.dismiss()
        }
    }

    /**
     * Shows an alert, using the given display name, that this user cannot be added; the userName
     * argument is not used.
     */
    override fun onUserAction(userName: String?, name: String) {
        val alertDialog = AlertDialog.Builder(this).create()
        alertDialog.setTitle(R.string.blocked_me)
        alertDialog.setMessage(ResourceUtils.getFormattedString(R.string.group_unable_to_add_member, name))
        alertDialog.setButton(AlertDialog.BUTTON_NEUTRAL, ResourceUtils.getString(R.string.ok), DismissDialogListener)
        alertDialog.show()
    }

    override fun onBlock(jid: String?) {
        // The jid is kept so that onDialogConfirmed knows which user to unblock.
        pendingUnblockJid = jid
        // blockDialog is created in onPostCreate. Confirming this two-button dialog leads to
        // onDialogConfirmed, which sends the unblock.
        blockDialog!!.showDialog(
            ResourceUtils.getString(R.string.msg_unblock_add_group),
            ResourceUtils.getString(R.string.action_unblock),
            ResourceUtils.getString(R.string.action_cancel),
            ConfirmDialog.DialogType.DIALOG_DUAL, false
        )
    }


    private fun dismissProgressDialog() {
        // Safe to call when no progress dialog was ever created, or when it is already hidden.
        if (progressDialog != null && progressDialog!!.isShowing)
            progressDialog!!.dismiss()
    }

    companion object {
        // request code for the call permissions
        private const val CALL_PERMISSION_REQUEST = 235
    }
}
