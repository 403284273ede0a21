/*
 * Lets the user pick recipients and forward the chat messages whose ids arrive in the
 * "chatmessage" intent extra. onCreate builds one list with recent chats first and the remaining
 * local roster after them, shows it, and then asks the API for page 1 of further users. Each
 * response appends its users to the same list, and scrolling asks for the next page. Selecting
 * users updates the names label and the Next button. Next splits the messages: text-only ones go
 * straight to each recipient, and media ones first need an access grant, which runs in an IO
 * coroutine and reports back through onAccessGranted before the screen closes.
 */
package com.melmetra.fittr.chat.activity

import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.widget.SearchView
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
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
import com.talvotra.utils.Constants
import com.talvotra.utils.ForwardApiUtils
import com.talvotra.utils.ImagePopUpUtils
import com.talvotra.utils.SharedPreferenceManager
import com.talvotra.views.ToastUtils
import com.google.gson.GsonBuilder
import com.melmetra.fittr.R
import com.melmetra.fittr.adapters.RecipientListAdapter
import com.melmetra.fittr.chat.model.ChatUsersResponse
import com.melmetra.fittr.network.ApiClient
import com.melmetra.fittr.network.ResponseListener
import com.melmetra.fittr.search.adapter.EndlessScrollListener
import com.melmetra.fittr.utils.AppResources
import dagger.android.AndroidInjection
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import org.json.JSONArray
import org.json.JSONObject
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext

/**
 * The activity is its own coroutine scope, the adapter's selection listener, the ForwardApiUtils
 * grant callback and the ApiClient response listener, so all these results come back to methods
 * below.
 */
class ForwardMediaAct : CfBaseActivity(), CoroutineScope, QuickShareListener, ForwardApiUtils.OnAccessGranted, ResponseListener {


	lateinit var mToolbar: Toolbar
	private var rosterRecyclerView: CustomRecyclerView? = null
	/**
	 * Combined list the adapter shows: recent chats, then other roster entries, then users
	 * appended from each API page.
	 */
	private var rosterList: ArrayList<SharedContact>? = null
	/**
	 * Recent chats from loadRosterLists; their ids also go into every user-list request as
	 * recent_user_uuids.
	 */
	private var mostRecentRosterList: ArrayList<SharedContact>? = null
	private var otherRosterList: ArrayList<SharedContact>? = null
	private var rosterAdapter: RecipientListAdapter? = null
	var searchKey: String? = null
	lateinit var searchView: SearchView
	private var nextButton: CustomTextView? = null
	private var chatMessages: MutableList<String>? = null
	private var selectedUsersView: CustomTextView? = null
	private var loadingHelper: ProgressHelper? = null
	private var scrollListener: EndlessScrollListener? = null
	/**
	 * Sent with each user-list request and checked in onResponse, so responses with another code
	 * are ignored.
	 */
	private val requestCode = 1
	/**
	 * Used only for the first request in onCreate; later pages are numbered by the scroll
	 * listener.
	 */
	private var pageNumber = 1
	private val exceptionHandler = CoroutineErrorHandler()
	/**
	 * A SupervisorJob keeps one failing child from cancelling the scope; onDestroy cancels it.
	 */
	private val job: Job = SupervisorJob()
	/**
	 * Filled from the splitter in sendForwardMessages and emptied after each send attempt and in
	 * onAccessGranted.
	 */
	private val clickedMessagesWithMedia: ArrayList<String> by lazy { arrayListOf<String>() }
	private val clickedMessagesWithoutMedia: ArrayList<String> by lazy { arrayListOf<String>() }

	/**
	 * Passed to grantAccess; it must be assigned before a media forward starts, or this lateinit
	 * read throws.
	 */
	lateinit var apiCalls: ApiCalls


	/**
	 * return the list of user who are selected
	 */
	private val selectedRosterList: ArrayList<SharedContact>
		get() {
			// Builds a new list on each read, so callers can't change the adapter's selection
			// through it.
			val selectedContactList = ArrayList<SharedContact>()
			for (contact in rosterAdapter!!.selectedItems) {
				selectedContactList.add(contact)
			}
			return selectedContactList
		}

	/**
	 * return the names of selected Users
	 */
	private val selectedUsersNames: String
		get() {
			if (rosterAdapter!!.selectedItems.isEmpty()) return "No user selected"
			else {
				val nameBuilder = StringBuilder()
				for (sharedContact in rosterAdapter!!.selectedItems) {
					// Roster entries show their vcard nickname and API entries show their status,
					// which onResponse fills with the user's name; an entry with neither still
					// adds a separator.
					when {
						sharedContact.getRoster() != null -> {
							nameBuilder.append(sharedContact.getRoster()!!.vcard.nickName)
						}
						sharedContact.getStatus() != null -> nameBuilder.append(sharedContact.getStatus())
					}

					nameBuilder.append(", ")
				}
				// Cuts the final ", ": "Ann, Bob, " becomes "Ann, Bob". At least one item is
				// selected here, so at least one separator exists.
				return nameBuilder.toString().substring(0, nameBuilder.toString().length - 2)
			}
		}

	/**
	 * init the views and its callbacks
	 */
	private fun initViews() {
		mToolbar = findViewById(R.id.tool_bar)
		rosterRecyclerView = findViewById(R.id.view_list_recent)
		val emptyView = findViewById<TextView>(R.id.text_empty_view)
		mToolbar.setTitle(R.string.share_title)
		setSupportActionBar(mToolbar)
		if (supportActionBar != null) {
			supportActionBar!!.setDisplayHomeAsUpEnabled(true)
		}
		supportActionBar!!.setHomeAsUpIndicator(R.drawable.close_search)
		selectedUsersView = findViewById(R.id.selectedUsers)
		nextButton = findViewById(R.id.next)
		emptyView.text = AppResources.getString4(R.string.msg_no_results)
		emptyView.setTextColor(ResourceHelper.getColor(R.color.color_text_grey))
		val linearLayoutManager = LinearLayoutManager(appContext, LinearLayoutManager.VERTICAL, false)
		rosterRecyclerView?.setLayoutManager(linearLayoutManager)
		rosterRecyclerView?.setEmptyView(emptyView)
		rosterRecyclerView?.setHasFixedSize(true)
		rosterAdapter = RecipientListAdapter(appContext!!)
		// The adapter starts with an empty selection and contact list before any items are set.
		rosterAdapter!!.selectedItems = ArrayList<SharedContact>()
		rosterAdapter!!.contactList = ArrayList<SharedContact>()
		clearSelection()
		// Selection changes and the max-recipient notice arrive through onFileChanged,
		// onContactChanged and onSelectionCleared.
		rosterAdapter!!.listener = this
		rosterRecyclerView!!.setLayoutManager(linearLayoutManager)

		rosterRecyclerView!!.addOnScrollListener(object : RecyclerView.OnScrollListener() {
			override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
				super.onScrollStateChanged(recyclerView, newState)
			}

			override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
				super.onScrolled(recyclerView, dx, dy)
			}
		})

		// Fetches further pages with the current searchKey: newPage 1 requests page_number 2,
		// following page 1 sent from onCreate.
		scrollListener = object : EndlessScrollListener(linearLayoutManager) {
			override fun onLoadMore(newPage: Int, page: Int, view: RecyclerView) {
				val pageNumber = newPage + 1
				requestUserList(pageNumber, collectRecentUserUuids(), searchKey)
			}
		}

		rosterRecyclerView!!.addOnScrollListener(scrollListener!!)

	}

	/**
	 * load the recent chats and the roster list
	 */

	private fun loadRosterLists() {
		val myJid = SharedPreferenceManager.instance.userJidFromPreference

		// Sorted local chats; entries that are also recent chats are removed below so nobody is
		// listed twice.
		var rosterList = ImagePopUpUtils.sortRosterList(DataManager.rosterManager.getUnknownOrLocalChats(myJid))
		val contactList = DataManager.contactManager.getRecentChats(myJid)

		mostRecentRosterList = ArrayList()
		otherRosterList = ArrayList()

		// Each recent chat is wrapped with the marker "recentChat" passed to setJid; the first
		// roster entry with the same jid is dropped.
		for (contact in contactList!!) {
			val sharedContact = SharedContact()
			sharedContact.setJid("recentChat")
			sharedContact.setRoster(contact)
			mostRecentRosterList!!.add(sharedContact)
			if (rosterList != null) {

				var indexToRemove = rosterList.indexOfFirst {
					it.jid == contact.jid
				}

				if (indexToRemove != -1) {
					rosterList.removeAt(indexToRemove)
				}
			}
		}


		// The remaining roster entries are wrapped with their rosterType passed to setJid.
		for (contact in rosterList!!) {
			val sharedContact = SharedContact()
			sharedContact.setJid(contact.rosterType)
			sharedContact.setRoster(contact)
			otherRosterList!!.add(sharedContact)
		}
	}


	/**
	 * Builds one ForwardMessage for each pair of media message and recipient: 2 messages and 3
	 * recipients give 6, each with a new id, the original id and the archived file URL. Ids
	 * missing from the archive are skipped.
	 */
	private fun requestForwardAccess(forwardMultipleMessages: MutableList<String>) {
		val forwardMessages = ArrayList<ForwardMessage>()
		for (msgID in forwardMultipleMessages) {
			val archivedMessage = DataManager.archiveManager.getMessageById(msgID) ?: continue
			val selectedUsers = ArrayList<HashMap<String, String?>>()
			for (i in 0 until selectedRosterList.size) {
				val user: SharedContact = selectedRosterList[i]
				// Roster recipients use the roster's jid and type; API users have no roster and
				// are sent as type "chat".
				if (user.getRoster() != null) {
					val usersHashmap = HashMap<String, String?>()
					usersHashmap["jid"] = selectedRosterList[i].getRoster()!!.jid
					usersHashmap["rosterType"] = selectedRosterList[i].getRoster()!!.rosterType
					selectedUsers.add(usersHashmap)
				} else {
					val imageUrl = HashMap<String, String?>()
					imageUrl["jid"] = selectedRosterList[i].jid
					imageUrl["rosterType"] = "chat"
					selectedUsers.add(imageUrl)
				}
			}

			for (i in 0 until selectedUsers.size) {
				val toUser = selectedUsers[i]["jid"]
				val toUserType = selectedUsers[i]["rosterType"]
				val forwardMessageId = MessageHelper.generateMessageId()
				val fileUrl = archivedMessage.media.fileUrl
				val forwardMessage = ForwardMessage(forwardMessageId, msgID, fileUrl, toUser, toUserType)
				forwardMessages.add(forwardMessage)
			}

		}
		// The list is complete before this coroutine starts, so the caller may clear its buffers.
		// The grant runs on IO; failures go to CoroutineErrorHandler and success to
		// onAccessGranted.
		launch(exceptionHandler) {
			val icuGranted = ForwardApiUtils()
			icuGranted.setForwardParametersList(forwardMessages)
			icuGranted.setAccessGrantedListener(this@ForwardMediaAct)
			icuGranted.grantAccess(apiCalls)
		}

	}


	/**
	 * collect the uuids of the recent users for fetching the chat user list
	 */
	private fun collectRecentUserUuids(): java.util.ArrayList<String> {
		// Takes the part before "@" of each recent chat's jid ("abc@host" gives "abc"), leaving
		// out entries without a roster and jids containing "@mix.".
		val collectRecentUserUuidList = ArrayList<String>()
		for (i in 0 until this.mostRecentRosterList!!.size) {
			if (this.mostRecentRosterList!![i].getRoster() != null) {
				if (!this.mostRecentRosterList!![i]
						.getRoster()!!.jid.contains("@mix.")) {
					if (this.mostRecentRosterList!![i]
							.getRoster()!!.jid.split("@").isNotEmpty()) {
						collectRecentUserUuidList.add(
							this.mostRecentRosterList!![i]
								.getRoster()!!.jid.split(
									"@"
								)[0]
						)
					}
				}
			}
		}
		return collectRecentUserUuidList
	}


	private fun checkInternetAndSend() {
		if (MessageSender.isNetworkAvailable(this)) {
			sendForwardMessages()
		} else {
			// Without a network the progress from forwardSelectedMessages is closed and the screen
			// stays open, so the user can try again.
			loadingHelper!!.dismiss()
			ToastUtils.showToast(
				appContext,
				AppResources.getString4(R.string.msg_no_internet)
			)
		}

	}

	/**
	 * used to handle roster selection and send
	 */
	private fun sendForwardMessages() {
		// The splitter sorts chatMessages into ids with and without media; both buffers are
		// appended to here.
		val messageSplitter = ChatMessageSplitter(this.chatMessages)
		this.clickedMessagesWithMedia.addAll(messageSplitter.messagesWithMedia)
		this.clickedMessagesWithoutMedia.addAll(messageSplitter.messagesWithoutMedia)
		if (!clickedMessagesWithoutMedia.isEmpty()) {
			val selectedUsers = ArrayList<HashMap<String, String?>>()
			for (i in 0 until selectedRosterList.size) {
				val user: SharedContact = selectedRosterList[i]
				if (user.getRoster() != null) {
					val usersHashmap = HashMap<String, String?>()
					usersHashmap["jid"] = selectedRosterList[i].getRoster()!!.jid
					usersHashmap["rosterType"] = selectedRosterList[i].getRoster()!!.rosterType
					selectedUsers.add(usersHashmap)
				} else {
					val imageUrl = HashMap<String, String?>()
					imageUrl["jid"] = selectedRosterList[i].jid
					imageUrl["rosterType"] = "chat"
					selectedUsers.add(imageUrl)
				}
			}

			// One sendToRecipients call per recipient, each with the whole list of text messages.
			for (i in 0 until selectedUsers.size) {
				val toUser = selectedUsers[i]["jid"]
				val toUserType = selectedUsers[i]["rosterType"]
				MessageHelper().sendToRecipients(this.clickedMessagesWithoutMedia, toUser, toUserType, this)
			}
		}

		// With media, closing waits for onAccessGranted; with none, the screen closes right after
		// the text sends.
		if (this.clickedMessagesWithMedia.isNotEmpty()) {
			requestForwardAccess(clickedMessagesWithMedia)
		} else {
			disposeAndFinish()
		}
		// requestForwardAccess has already copied what it needs, so clearing here doesn't affect
		// the pending grant.
		this.clickedMessagesWithoutMedia.clear()
		this.clickedMessagesWithMedia.clear()
	}


	/**
	 *
	 * used to set the button click listener
	 */
	private fun setSendClickListener() {
		nextButton!!.setOnClickListener {
			// Nothing happens without a selection; the button is also hidden then by the selection
			// callbacks.
			if (rosterAdapter!!.selectedItems.isNotEmpty()) {
				forwardSelectedMessages()
			}
		}
	}


	/**
	 * used to add all the user into the same list
	 */

	private fun populateRosterList() {
		// Needs loadRosterLists to have run and rosterList to exist, as onCreate arranges; recent
		// chats stay on top.
		rosterList!!.addAll(mostRecentRosterList!!)
		rosterList!!.addAll(otherRosterList!!)
	}

	/**
	 * update recylerview and its adapter
	 */

	private fun updateAdapter() {
		rosterAdapter!!.setItems(rosterList)
		rosterRecyclerView!!.setAdapter(rosterAdapter)
		rosterAdapter!!.notifyDataSetChanged()
	}

	/**
	 * clear all the selected users from the adapters
	 */
	private fun clearSelection() {
		rosterAdapter!!.setSourceItems(ArrayList<SharedContact>())
	}

	/**
	 * forward  intent action for sending the shared message to the selected users
	 */
	private fun forwardSelectedMessages() {
		// The progress stays up until disposeAndFinish or the no-network branch dismisses it.
		loadingHelper!!.show("", "Forwarding Message")
		val userJids = ArrayList<String?>()
		val rosterTypes = ArrayList<String?>()
		for (sharedContact in rosterAdapter!!.selectedItems) {
			if (sharedContact.getStatus() != null) {
				userJids.add(sharedContact.jid)
				rosterTypes.add("chat")
			} else {
				userJids.add(sharedContact.getRoster()!!.jid)
				rosterTypes.add(sharedContact.getRoster()!!.rosterType)
			}
		}
		checkInternetAndSend()
	}

	private fun showConnectionTimeoutToast() {
		// May be called from the IO thread of the error handler, so the toast and finish move to
		// the main thread.
		launch(Dispatchers.Main) {
			ToastUtils.showToast(appContext, AppResources.getString4(R.string.msg_no_internet))
			disposeAndFinish()
		}
	}


	/**
	 * dismiss the progress and finish the activity
	 */


	private fun disposeAndFinish() {
		// Shared exit for back, home, a finished send and every grant result.
		loadingHelper?.dismiss()
		finish()
	}


	/**
	 * request the chat user list from the api
	 */
	private fun requestUserList(pageNumber: Int, recentUserUuids: ArrayList<String>, searchKey: String?) {
		// Body holds recent_user_uuids, search_text only when the key is non-empty, and
		// page_number, e.g. {"recent_user_uuids":["abc"],"page_number":1}.
		var hashMap = JSONObject()
		hashMap.put("recent_user_uuids", JSONArray(recentUserUuids))
		if (searchKey!=null && !searchKey.isEmpty()) {
			hashMap.put("search_text", searchKey)
		}
		hashMap.put("page_number", pageNumber)
		ApiClient.sendJsonRequest(appContext,
				requestCode,
				1,
				"https://api.service.example/v8/client/getforwarduserlist",
				hashMap,
				this,
				false)
	}

	/**
	 * An error response leaves the list as it is.
	 */
	override fun onError2(responseCode: Int, errorJson: JSONObject?) {

	}

	/**
	 * Each user becomes a SharedContact with jid uuid + "@" + domain, its picture passed to
	 * setNickName and its name to setStatus. The non-null status is what marks API users in the
	 * name label, onFileChanged and forwardSelectedMessages. Pages are appended, so they pile up
	 * after the local entries.
	 */
	override fun onResponse(responseCode: Int, responseJson: JSONObject?) {
		if (responseCode == requestCode) {
			val gson = GsonBuilder().create()
			val response = gson.fromJson(responseJson.toString(), ChatUsersResponse::class.java)
			for (i in 0 until response.users.size) {
				val sharedContact = SharedContact()
				sharedContact.setJid("apiData")
				sharedContact.jid = response.users[i].uuid + "@" + Constants.getDomain(this)
				sharedContact.setNickName(response.users[i].profilePicture)
				sharedContact.setStatus((response.users[i].name))
				rosterList!!.add(sharedContact)

			}
			rosterAdapter!!.setItems(rosterList)
			rosterAdapter!!.notifyDataSetChanged()
		}
	}

	override fun onArrayResponse(responseCode: Int, responseArray: JSONArray?) {

	}


	/**
	 * Called by the adapter when it reports the selection limit; only a short toast is shown.
	 */
	override fun onSelectionCleared() {
		Toast.makeText(appContext, AppResources.getString4(R.string.maximum_user_forward_validation), Toast.LENGTH_SHORT).show()
	}

	override fun onFileChanged(position: Int, item: SharedContact) {

		// Only entries carrying a status, as built in onResponse, update the label and button
		// here.
		if (item.getStatus() != null) {
			selectedUsersView!!.text = selectedUsersNames
			if (rosterAdapter!!.selectedItems.isNotEmpty()) {
				nextButton?.setVisibility(View.VISIBLE)
			} else if (rosterAdapter!!.selectedItems.isEmpty()) {
				nextButton?.setVisibility(View.INVISIBLE)
			}
		}
	}


	/**
	 * INVISIBLE keeps the button's space in the layout, so the view around it doesn't shift when
	 * selection empties.
	 */
	override fun onContactChanged(position: Int, roster: Roster) {
		selectedUsersView!!.text = selectedUsersNames
		if (rosterAdapter!!.selectedItems.isNotEmpty()) {
			nextButton?.setVisibility(View.VISIBLE)
		} else if (rosterAdapter!!.selectedItems.isEmpty()) {
			nextButton?.setVisibility(View.INVISIBLE)
		}

	}


	override fun onAccessGranted(granted: List<ForwardMessage>?, granted1: Boolean) {
		// On refusal MessageHelper gets null instead of the list; either way the buffers are
		// cleared and the screen closes.
		if (granted1) {
			MessageHelper().forwardMessages(granted, appContext)
		} else {
			MessageHelper().forwardMessages(null, appContext)
		}

		clickedMessagesWithMedia.clear()
		clickedMessagesWithoutMedia.clear()
		disposeAndFinish()

	}

	/**
	 * Closes the progress and finishes, with no call to super.
	 */
	override fun onBackPressed() {
		disposeAndFinish()
	}


	/**
	 * The order matters: the lists must be loaded before they are merged, the adapter must exist
	 * before updateAdapter, and mostRecentRosterList must be filled before the first request
	 * collects its uuids. chatMessages is null when the extra is missing.
	 */
	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		AndroidInjection.inject(this)
		setContentView(R.layout.activity_forward_media)
		loadRosterLists()
		rosterList = ArrayList<SharedContact>()
		populateRosterList()
		initViews()
		updateAdapter()
		val intent = intent
		val application = appContext!!.applicationContext as MisaRelApplication
		val shareMessageSender = ShareMessageSender(this)
		setSendClickListener()
		chatMessages = intent.getStringArrayListExtra("chatmessage")
		loadingHelper = ProgressHelper(this)
		requestUserList(pageNumber, collectRecentUserUuids(), searchKey)

	}


	/**
	 * Each text change filters the adapter; submit returns false, leaving the SearchView's default
	 * handling. Max width lets the expanded field fill the toolbar.
	 */
	override fun onCreateOptionsMenu(menu: Menu): Boolean {
		menuInflater.inflate(R.menu.menu_search, menu)
		val searchMenuItem = menu.findItem(R.id.action_search)
		searchView = searchMenuItem.actionView as SearchView
		searchView.setOnSearchClickListener {
			searchView.maxWidth = Integer.MAX_VALUE
		}
		searchView.setOnQueryTextListener(object : SearchView.OnQueryTextListener {

			override fun onQueryTextChange(searchString: String): Boolean {
				applySearchFilter(searchString)
				return true
			}

			override fun onQueryTextSubmit(s: String): Boolean {
				return false
			}
		})
		return true
	}

	override fun onOptionsItemSelected(item: MenuItem): Boolean {
		when (item.itemId) {
			// The home icon is the close drawable set in initViews and closes like back.
			android.R.id.home -> {
				disposeAndFinish()
				return true
			}
		}
		return super.onOptionsItemSelected(item)
	}

	/**
	 * Coroutines run on IO unless launched with another dispatcher, as the Main launches here do.
	 */
	override val coroutineContext: CoroutineContext
		get() = Dispatchers.IO + job

	override fun onDestroy() {
		// Cancelling first stops any pending grant coroutine, so its callback can't finish a
		// destroyed screen.
		job.cancel()
		super.onDestroy()
	}

	/**
	 * Installed only on the grant coroutine in requestForwardAccess; being inner, it can reach the
	 * activity's methods.
	 */
	private inner class CoroutineErrorHandler :
			AbstractCoroutineContextElement(CoroutineExceptionHandler), CoroutineExceptionHandler {

		override fun handleException(context: CoroutineContext, exception: Throwable) {
			println("Coroutine Exception ${this@ForwardMediaAct.logTag}:  ${exception.printStackTrace()}")
			// A connection timeout shows the toast and closes the screen. Other exceptions are
			// handled as a grant that was not given.
			if (exception.message != null && exception.message!!.contains("Connection timed out")) {
				println("Coroutine Exception ${this@ForwardMediaAct.logTag}:  ${exception.message}")
				showConnectionTimeoutToast()
			} else {
				// Runs on the main thread in the activity's scope, so after onDestroy has
				// cancelled the job it does not run.
				launch(Dispatchers.Main) { onAccessGranted(null, false) }
			}
		}
	}

	/**
	 * Filters only what is loaded; API results for the key arrive only when the scroll listener
	 * loads another page.
	 */
	fun applySearchFilter(filterKey: String) {
		// Kept so later page requests include search_text.
		this.searchKey = filterKey
		rosterAdapter!!.filterItems(filterKey)
		rosterAdapter!!.notifyDataSetChanged()

	}


}
