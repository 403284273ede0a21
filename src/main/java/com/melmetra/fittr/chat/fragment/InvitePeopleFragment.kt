/*
 * Shows a paged, searchable list of chat users who can be invited, and sends an invitation with a
 * typed message from a bottom sheet. onViewCreated builds the RecyclerView and requests page 1,
 * and EndlessScrollListener requests further pages as the user scrolls. Each reply reaches
 * onResponse, keyed by request code, where users with a recent chat and the logged-in user are
 * dropped before the adapter is refreshed. Typing in the toolbar SearchView updates the shared
 * query field and, after a 600 ms pause, restarts from page 1. Tapping invite on a row stores that
 * user as pendingInvitee, which the sheet's invite button then consumes.
 */
package com.melmetra.fittr.chat.fragment

import android.app.SearchManager
import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.os.CountDownTimer
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.appcompat.widget.SearchView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.misarel.utils.ContactSyncUtils
import com.talvotra.chat2.ChatRequests
import com.talvotra.data.DataManager
import com.talvotra.utils.SharedPreferenceManager
import com.talvotra.utils.Utils
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.gson.GsonBuilder
import com.melmetra.fittr.R
import com.melmetra.fittr.base.BaseFragment
import com.melmetra.fittr.chat.model.ChatUser
import com.melmetra.fittr.chat.model.ChatUsersResponse
import com.melmetra.fittr.network.ApiClient
import com.melmetra.fittr.adapters.InvitePeopleAdapter
import com.melmetra.fittr.chat.invite.InviteViewHolder
import com.melmetra.fittr.search.adapter.EndlessScrollListener
import com.melmetra.fittr.utils.AppUtils
import com.melmetra.fittr.utils.ResourceUtils
import com.melmetra.fittr.widgets.CustomButton
import com.melmetra.fittr.widgets.CustomEditText
import org.json.JSONException
import org.json.JSONObject
import com.shasin.notificationbanner.Banner
import java.util.HashMap

class InvitePeopleFragment : BaseFragment(), InviteViewHolder.InviteListener {

    private lateinit var rvInvitePeople: RecyclerView
    private var scrollListener: EndlessScrollListener? = null
    private lateinit var llEmptyView: LinearLayout
    /**
     * The adapter holds this same list, and it is changed in place, so rows update only after
     * notifyDataSetChanged.
     */
    private val users: ArrayList<ChatUser> = ArrayList()
    private lateinit var invitePeopleAdapter: InvitePeopleAdapter
    private lateinit var mContext: Context
    private var bottomSheetDialog: BottomSheetDialog? = null
    private var bottomSheetBehavior: BottomSheetBehavior<View>? = null
    /**
     * Set by onInviteClicked and read by the sheet's invite button; cleared once an invite is
     * sent.
     */
    private var pendingInvitee: ChatUser? = null
    /**
     * These request codes tell onResponse which request a reply belongs to.
     */
    private val inviteRequestCode = 1
    private val usersRequestCode = 2
    private var searchView4: SearchView? = null
    private var queryTextListener: SearchView.OnQueryTextListener? = null
    /**
     * loadUsers builds its keyword from this field, not from its own query parameter.
     */
    private var query: String = ""

    private var searchTimer: CountDownTimer? = null
    private var isSearching  = false



    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_invite_people, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViews()
        setHasOptionsMenu(true)
        // The first load runs with the empty initial query, so the keyword parameter is empty.
        loadUsers(1,query)
    }

    private fun initViews() {
        llEmptyView = view!!.findViewById(R.id.empty_view)
        rvInvitePeople = view!!.findViewById(R.id.rv_invite_people)
        // The adapter gets this fragment as its InviteListener, so row taps come back to
        // onInviteClicked.
        invitePeopleAdapter = InvitePeopleAdapter(users, context!!, this)
        rvInvitePeople.adapter = invitePeopleAdapter

        rvInvitePeople.hasFixedSize()
        val linearLayoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        rvInvitePeople.layoutManager = linearLayoutManager
        // Fetches the page after the one the listener reports, using the current search text.
        scrollListener = object : EndlessScrollListener(linearLayoutManager) {
            override fun onLoadMore(page: Int, totalItemsCount: Int, view: RecyclerView) {
                loadUsers(page + 1,query)
            }
        }
        rvInvitePeople.addOnScrollListener(scrollListener!!)

    }

    private fun sendInvite(inviteeId: String, message: String?) {
        try {
            val jsonRequest = HashMap<String?, String?>()
            jsonRequest["invitee_id"] = inviteeId
            // The message is sent only when it is non-empty, and it is trimmed first. A message of
            // only spaces passes this check and goes out as an empty invitation_msg.
            if (message != null && message.isNotEmpty())
                jsonRequest["invitation_msg"] = message.trim()

            // Casting selects the JSONObject(Map) constructor to turn the map into the request
            // body.
            val obj = JSONObject(jsonRequest as Map<*, *>)

            // The reply comes back to onResponse with inviteRequestCode. Exceptions thrown while
            // building the request are only printed.
            ApiClient.sendJsonRequest(context, inviteRequestCode, 1, "https://api.service.example/v8/client/sendchatinvite", obj, this,false)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun showInviteBottomSheet(userId: String) {
        // The dialog and the inflater both need an attached context, so a detached fragment does
        // nothing.
        if (context == null)
            return

        bottomSheetDialog = BottomSheetDialog(context!!, R.style.CustomBottomSheetDialogTheme)
        val sheetView = getHostActivity()!!.layoutInflater.inflate(R.layout.chat_request_message_bottom_sheet, null)
        val etMessage = sheetView.findViewById<CustomEditText>(R.id.et_message)
        val cancelButton = sheetView.findViewById<CustomButton>(R.id.cancel_button)
        val inviteButton = sheetView.findViewById<CustomButton>(R.id.invite_button)

        cancelButton.setOnClickListener {
            bottomSheetDialog?.dismiss()
            bottomSheetDialog = null
        }

        inviteButton.setOnClickListener {
            // An empty field shows a toast and leaves the sheet open.
            if (etMessage.text == null || etMessage.text!!.isEmpty()) {
                AppUtils.showLongToast(context, ResourceUtils.getString(R.string.chat_invitation_empty_message_error))
                return@setOnClickListener
            }

            sendInvite(userId, etMessage.text?.toString())
            // The contact and roster entries are added as soon as the request is issued, without
            // waiting for its reply.
            pendingInvitee?.let {
                ChatRequests.addContactFromUser(it.uuid, it.name, it.profilePicture)
                ContactSyncUtils().addToRoster(it.uuid, it.name)
            }
            pendingInvitee = null
            bottomSheetDialog?.dismiss()
            bottomSheetDialog = null
        }

        bottomSheetDialog?.setContentView(sheetView)
        bottomSheetDialog?.show()

        // The sheet view gets a parent only after setContentView, so the behavior lookup must come
        // after it.
        val mView = sheetView.parent as View

        bottomSheetBehavior = BottomSheetBehavior.from(mView)
        // Opens fully expanded so the message field and buttons are visible.
        bottomSheetBehavior?.state = BottomSheetBehavior.STATE_EXPANDED
    }

    fun loadUsers(page: Int, query: String?) {
        // Page 1 clears the list, so a new search replaces the rows instead of adding to them.
        if (page == 1)
            users.clear()

        // For example, page 3 gives ".../getchatusers/3?keyword=" followed by the URL-encoded
        // query.
        val url = "https://api.service.example/v8/client/getchatusers/" + page.toString() + "?keyword=" + AppUtils.urlEncode(this.query )
        ApiClient.sendJsonRequestWithFlags(context, usersRequestCode, 0, url, null, this,false,false)
    }


    override fun onResponse(requestId: Int, response: JSONObject?) {
        super.onResponse(requestId, response)
        if (requestId == inviteRequestCode) {
            try {
                // A null response gives status 0, so no banner is shown. A missing "status" key
                // throws JSONException, which is caught here.
                val status = response?.getInt("status") ?: 0
                if (status == 1)
                    AppUtils.showBanner(view, context, ResourceUtils.getString(R.string.chat_invitation_sent_success), Banner.SUCCESS)
            } catch (e: JSONException) {
                e.printStackTrace()
            }
        }

        if (requestId == usersRequestCode) {
            val gson = GsonBuilder().create()
            val chatUsersResponse = gson.fromJson(response.toString(), ChatUsersResponse::class.java)

             // Building a JID needs a context, so without one the recent-chat filter is skipped
             // and every user is added.
             if(context != null) {
                 // Skip users that already have a recent chat
                 val tempArray = ArrayList<ChatUser>()
                val contactManager = DataManager.contactManager
                 for(user in chatUsersResponse.users){
                     val recent = contactManager.getRecentByJid(Utils.getJidFromUser(user.uuid,context!!))
                     if(recent  == null){
                         tempArray.add(user)
                     }
                 }
                 users.addAll(tempArray)
            }else {
                 users.addAll(chatUsersResponse.users)
            }


            // Remove the logged-in user from the list
            val count = users.size
            // The loop checks the whole accumulated list against the stored JID. It stops after
            // the first match, so removing an item never shifts indexes during the loop, and at
            // most one user is removed per reply.
            for (i in 0 until count) {
                val jid = SharedPreferenceManager.instance.userJidFromPreference
                if (jid.contains(users[i].uuid)) {
                    users.removeAt(i)
                    break
                }
            }

            // If filtering leaves nothing, the list is hidden and an empty-state view is added.
            if (users.size == 0) {
                rvInvitePeople.visibility = View.GONE
                llEmptyView.visibility = View.VISIBLE
                llEmptyView.addView(AppUtils.showNewEmptyView(mContext, llEmptyView, R.drawable.ic_empty_followers, ResourceUtils.getString(R.string.new_chat), ResourceUtils.getString(R.string.chat_invitation_no_followers), null,false))
            } else {
                rvInvitePeople.visibility = View.VISIBLE
                llEmptyView.visibility = View.GONE
                invitePeopleAdapter.notifyDataSetChanged()
            }
        }
    }

    /**
     * Gives the search timer direct access to the same list the adapter shows.
     */
    fun getUsers(): ArrayList<ChatUser> {
        return users
    }

    override fun onInviteClicked(people: ChatUser) {
        pendingInvitee = people
        // The sheet sends the invite using id, while the stored user supplies uuid for the contact
        // and roster entries.
        showInviteBottomSheet(people.id)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Kept for building the empty-state view in onResponse.
        mContext = context
    }

    /**
     * OnCreateOptionMenu
     */
    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        // Clearing first stops items from the host menu showing twice.
        menu.clear()
        inflater.inflate(R.menu.menu_fit_shop, menu)
        val searchItem = menu.findItem(R.id.action_search)
        val searchManager = getHostActivity()!!.getSystemService(Context.SEARCH_SERVICE) as SearchManager
        if (searchItem != null) {
            searchView4 = searchItem.actionView as SearchView
            val searchPlate = searchView4?.findViewById<View>(R.id.search_plate)
            // Makes the search field's background plate transparent.
            searchPlate?.setBackgroundColor(Color.TRANSPARENT)
        }

        if (searchView4 != null) {
            searchView4?.setSearchableInfo(searchManager.getSearchableInfo(getHostActivity()!!.componentName))
            searchView4?.queryHint = ResourceUtils.getString(R.string.action_search)

            queryTextListener = object : SearchView.OnQueryTextListener {
                override fun onQueryTextChange(newText: String): Boolean {
                    isSearching = true
                    try {
                        query = newText
                        // Debounce typing: reload the list 600 ms after the last change
                        if (searchTimer == null) {
                            // The timer is created once and reused. Its 1 ms tick does nothing;
                            // only onFinish matters.
                            searchTimer = object : CountDownTimer(600, 1) {
                                override fun onTick(millisUntilFinished: Long) {

                                }
                                override fun onFinish() {
                                    val stringBuilder = query.trim { it <= ' ' }

                                    // A trimmed query of 0 characters or of 3 or more characters
                                    // reloads. For example, "ab" does not reload, while "abc" or
                                    // "" clears the list and fetches page 1.
                                    if (stringBuilder.isEmpty() || stringBuilder.length > 2) {
                                        if (invitePeopleAdapter != null) {
                                            getUsers().clear()
                                            invitePeopleAdapter.notifyDataSetChanged()
                                        }
                                        scrollListener!!.reset()
                                        loadUsers(1,query)

                                    }
                                    // The scroll listener is reset for every finished pause, even
                                    // when a short query caused no reload.
                                    scrollListener!!.reset()

                                    scrollListener!!.resetToStartPage()
                                }
                            }
                        }
                        if (searchTimer != null) {
                            // Cancelling and then starting again restarts the 600 ms window, so
                            // only the last keystroke in a burst triggers onFinish.
                            searchTimer?.cancel()
                            searchTimer?.start()
                        }

                    } catch (e: Exception) {
                        AppUtils.showLongToast(context, e.message)
                    }
                    return true
                }

                override fun onQueryTextSubmit(newText: String): Boolean {
                    return true
                }
            }
            getSearchView().setOnCloseListener {
                isSearching = false
                // Returning false lets the SearchView carry out its default close handling.
                false
            }
            getSearchView().setOnSearchClickListener {
                // Opening the search box starts from an empty query.
                query = ""
            }
            searchView4?.setOnQueryTextListener(queryTextListener)
        }

        super.onCreateOptionsMenu(menu, inflater)
    }


    companion object {
        /**
         * Stores the key in the arguments under "EXTRA_KEY", so it survives fragment recreation.
         */
        fun newInstance(key: String): InvitePeopleFragment {
            val fragment = InvitePeopleFragment()
            val args = Bundle()
            args.putString("EXTRA_KEY", key)
            fragment.arguments = args
            return fragment
        }
    }
}
