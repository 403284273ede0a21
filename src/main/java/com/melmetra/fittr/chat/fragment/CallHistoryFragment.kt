/*
 * Shows the call history list, lets the user call a contact or group back, open group call
 * details, select rows and delete them or clear the whole log. The list and the selection live in
 * the activity-scoped DashboardViewModel; the adapter is built over the same list and set, so
 * every change the fragment makes is followed by a notify call on the adapter. setupViews,
 * setupListeners and observeViewModel run in that order for each new view, and onDestroyView
 * undoes the receiver registration and cancels background work. Deleting goes from showClearDialog
 * through onDialogConfirmed to a CallLogUtils call on a coroutine, which reports back through
 * onComplete; clearAllPending decides which branch each step takes. Each time call logs arrive,
 * contacts with no usable nickname are gathered and looked up on the server, and the results are
 * written as temporary roster entries.
 */
package com.melmetra.fittr.chat.fragment

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.res.Resources
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Parcelable
import android.text.Html
import android.view.LayoutInflater
import android.view.Menu
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.misarel.NotificationKeys
import com.misarel.call.conference.ConferenceUtils
import com.misarel.dashboard.DashboardViewModel
import com.misarel.dashboard.calllog.CallLogAdapter
import com.misarel.di.viewmodel.ViewModelFactory
import com.misarel.extensions.logTag
import com.misarel.newchat.ChatActivity
import com.misarel.utils.CallActionHandler
import com.misarel.utils.CallLogUtils
import com.misarel.utils.CallLogUtils.CompletionListener
import com.misarel.utils.CallStateManager
import com.misarel.views.ConfirmDialog
import com.misarel.views.ConfirmDialog.DialogListener
import com.misarel.views.ConfirmDialog.DialogType
import com.misarel.views.CustomRecyclerView
import com.talvotra.MisaRelApplication
import com.misarel.extensions.isRestrictedDevice
import com.talvotra.SdkGlobals
import com.talvotra.api.ApiCalls
import com.talvotra.chat2.ChatRequests
import com.talvotra.data.DataManager
import com.talvotra.model.CallLogs
import com.talvotra.model.Roster
import com.talvotra.network.model.contactsync.AddContactsItem
import com.talvotra.service.ChatService
import com.talvotra.service.ContactRosterHelper
import com.talvotra.utils.ChatOperationRequestHandler
import com.talvotra.utils.Constants
import com.talvotra.utils.ItemClickSupport
import com.talvotra.utils.LogMessage
import com.talvotra.utils.Logger
import com.talvotra.utils.SharedPreferenceManager
import com.talvotra.views.ToastUtils
import com.google.gson.GsonBuilder
import com.melmetra.fittr.R
import com.melmetra.fittr.base.BaseFragment
import com.melmetra.fittr.chat.activity.ChatInboxActivity
import com.melmetra.fittr.chat.activity.GroupCallInfoActivity
import com.melmetra.fittr.chat.model.ChatUserListResponse
import com.melmetra.fittr.permission.PermissionDialogHelper
import com.melmetra.fittr.permission.ResultCallback
import com.melmetra.fittr.network.ApiClient
import com.melmetra.fittr.network.ResponseListener
import com.melmetra.fittr.utils.ResourceUtils
import dagger.android.support.AndroidSupportInjection
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import org.json.JSONArray
import org.json.JSONObject
import java.util.ArrayList
import java.util.Arrays
import java.util.HashMap
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext

class CallHistoryFragment : BaseFragment(), CoroutineScope, DialogListener,
    CompletionListener {

    /**
     * Scoped to the host activity, so other fragments of that activity see the same list,
     * selection and LiveData. It is lazy, so requireActivity runs only on first use, after the
     * fragment is attached.
     */
    private val viewModel by lazy {
        ViewModelProvider(requireActivity()).get(DashboardViewModel::class.java)
    }


    /**
     * Ignores every value. It is registered on clearAll only so that LiveData has an active
     * observer for as long as the view lives.
     */
    object NoOpBooleanObserver : Observer<Boolean> {
        override fun onChanged(data: Boolean?) {
        }
    }

    /**
     * Set by showClearDialog and read again in onDialogConfirmed and onComplete. true means clear
     * the whole log and false means delete only the selected rows, so it must not change between
     * showing the dialog and completion.
     */
    private var clearAllPending = false
    private lateinit var commonAlertDialog: ConfirmDialog
    lateinit var chatSettings: ViewModelFactory
    private lateinit var callLogsRecyclerView: CustomRecyclerView
    private lateinit var callLogAdapter: CallLogAdapter
    private lateinit var emptyTextView: TextView
    /**
     * Next page to ask the chat service for when the list reaches its bottom. It starts at 2, is
     * restored from preferences in setupViews with 2 as the floor, and goes up by one per request.
     */
    private var pageNumber = 2
    /**
     * Assigned to CallLogUtils.apiService just before each delete or clear request. Because it is
     * lateinit, it must be set before the dialog is confirmed.
     */
    lateinit var apiCalls: ApiCalls
    /**
     * Called from onAttach. A listener set after the fragment is attached is not called for that
     * attach.
     */
    private var attachListener: AttachListener? = null



    interface AttachListener {
        fun onAttached()
    }

    /**
     * Passed as extra context to the coroutines launched in onDialogConfirmed, so a failure in a
     * delete or clear request is printed with this fragment's log tag rather than going to the
     * default handler. Under the SupervisorJob, one failed child does not cancel the others.
     */
    class CoroutineExceptionLogger(private val fragment: CallHistoryFragment) :
        AbstractCoroutineContextElement(CoroutineExceptionHandler),
        CoroutineExceptionHandler {

        override fun handleException(context: CoroutineContext, exception: Throwable) {
            val logTag = fragment.logTag
            println("Coroutine Exception $logTag:  ${exception.printStackTrace()}")
        }
    }

    private val exceptionHandler = CoroutineExceptionLogger(this)
    private var pendingJids: ArrayList<String> = ArrayList()

    /**
     * Replaced in onCreateView when the previous view cancelled it, so launches from a recreated
     * view do not land in a dead scope.
     */
    private var job = SupervisorJob()

    /**
     * Background work runs on Dispatchers.Default. All launches share one SupervisorJob, which is
     * cancelled when the view is destroyed and replaced when a new view is created.
     */
    override val coroutineContext: CoroutineContext
        get() = Dispatchers.Default + job

    /**
     * Returns true when no vcard is cached for the jid, when its nickname is null or empty, or
     * when the vcard's jid contains the nickname. For example, jid "u1@host" with nickname "u1"
     * counts as unknown, so a placeholder nickname equal to the id still triggers a lookup.
     */
    private fun isNameUnknown(jid: String): Boolean {
        val vcard = ChatRequests.getVcard(jid)
        return if (vcard != null) {
            vcard.nickName.isNullOrEmpty() || vcard.jid.contains(vcard.nickName)
        } else {
            true
        }
    }

    /**
     * Posts {"user_ids": [...]} to the user list endpoint. For each returned user with a non-empty
     * name, it adds a contact and a temporary roster entry with name and picture. Deleted ids get
     * a roster entry with the default user name. Error and array responses are ignored, so those
     * names stay unknown and are requested again on the next callLogs emission. An empty list
     * sends nothing.
     */
    private fun fetchUserDetails(userIds: ArrayList<String>) {
        if (userIds.isNotEmpty()) {
            val mapObject = HashMap<String, Any>()
            mapObject["user_ids"] = userIds
            val jsonObject = JSONObject(mapObject as Map<String, Any>)

            ApiClient.sendJsonRequestWithFlags(
                context,
                1,
                1,
                "https://api.example/v8/client/userlist",
                jsonObject,
                object : ResponseListener {
                    override fun onResponse(requestCode: Int, response: JSONObject?) {
                        // A null response becomes the text "null", which Gson parses to null, so
                        // the safe calls below skip both loops.
                        val chatCustomResponse = GsonBuilder().create()
                            .fromJson(response.toString(), ChatUserListResponse::class.java)
                        val userDetails = ArrayList<AddContactsItem>()

                        chatCustomResponse?.users?.let { userList ->
                            for (user in userList) {
                                // The response can arrive after the fragment is detached. The
                                // activity check guards requireActivity below, which would throw
                                // without it.
                                if (user.name.isNotEmpty() && activity != null) {
                                    ChatRequests.addContactFromUser(user.uuid, user.name, user.profilePicture)
                                    userDetails.add(AddContactsItem(user.uuid, user.name))

                                    var jid = user.uuid
                                    // A split size of 1 means the id has no "@", so the domain is
                                    // appended; "u123" becomes "u123@" plus the domain.
                                    if (jid.split("@").size == 1) {
                                        jid = jid.plus("@").plus(Constants.getDomain(requireActivity()))
                                    }

                                    ContactRosterHelper.insertTempRosterWithImage(jid, user.name, user.profilePicture)
                                    // Runs once per named user so that visible rows bind again and
                                    // pick up the new name.
                                    callLogAdapter.notifyDataSetChanged()
                                }
                            }
                        }

                        // Ids reported as deleted get a temporary roster entry under the default
                        // user name, so their rows show that name instead of a raw id.
                        chatCustomResponse?.deletedUsers?.let { deletedJids ->
                            for (deletedJid in deletedJids) {
                                var jid = deletedJid
                                LogMessage.d(SdkGlobals.TAG_LOG, "UDID -> $jid")
                                if (activity != null) {
                                    if (jid.split("@").size == 1) {
                                        jid = jid.plus("@").plus(Constants.getDomain(requireActivity()))
                                    }

                                    LogMessage.d(SdkGlobals.TAG_LOG, "Delete with -> $jid")
                                    ContactRosterHelper.insertTempRosterWithName(
                                        jid, ResourceUtils.getString(R.string.chat_default_user_name)
                                    )
                                }
                            }
                        }
                    }

                    override fun onError2(requestCode: Int, errorResponse: JSONObject) {}

                    override fun onArrayResponse(requestCode: Int, response: JSONArray?) {}
                },
                false,
                false
            )
        }
    }

    /**
     * Keeps only the part before the first "@" of each id, because the user list endpoint is
     * queried by bare id; "u1@host" becomes "u1" and "u2" stays "u2". With nothing to ask for, it
     * only logs.
     */
    private fun requestMissingNicknames(list: List<String>) {
        val missingIds = ArrayList<String>()
        for (i in list.indices) {
            if (list[i].split("@").isNotEmpty()) {
                missingIds.add(list[i].split("@")[0])
            }
        }

        if (missingIds.size > 0) {
            fetchUserDetails(missingIds)
        } else {
            LogMessage.d(logTag, "We have all nick name of call log list")
        }
    }

    /**
     * Picks the other party of each log the same way onCallTypeClicked does: fromUser when
     * callState is 0 or 2, otherwise toUser. It keeps logs whose party, after trimming, equals jid
     * exactly. It returns an empty list when nothing matches.
     */
    private fun filterLogsForUser(jid: String): List<CallLogs> {
        val logs = viewModel.callLogListAdapter
        val filteredLogs = ArrayList<CallLogs>()
        for (log in logs) {
            val element = if (log.callState == 0 ||
                log.callState == 2
            ) log.fromUser else log.toUser
            if (element.trim() == jid) {
                filteredLogs.add(log)
            }
        }
        return filteredLogs
    }

    /**
     * Looks for "@" followed by the domain, not just "@". "u1" becomes "u1@" plus the domain, and
     * a value that already contains that suffix is returned unchanged.
     */
    private fun appendDomainIfMissing(element: String): String {
        return if (element.contains("@" + Constants.getDomain(requireActivity()))
                .not()
        ) {
            element.plus("@").plus(Constants.getDomain(requireActivity()))
        } else {
            element
        }
    }

    /**
     * Uses the application context for the intent and the request, so sending does not depend on
     * the fragment still having an activity.
     */
    private fun sendUnknownVcardRequest(jid: String) {
        val chatService = Intent(MisaRelApplication.getAppContext(), ChatService::class.java)
        chatService.putExtra("roster_jid", jid)
        chatService.action = "com.contus.unknown_vcard"
        ChatOperationRequestHandler.sendChatServiceRequest(
            MisaRelApplication.getAppContext(), chatService
        )
    }

    /**
     * Handles a click on a call log item.
     *
     * @param view the clicked view.
     * @param position the position of the clicked item.
     */
    private fun onCallLogClick(view: View, position: Int) {
        // With no selection a tap acts on the row; once anything is selected, taps toggle
        // selection instead.
        if (viewModel.selectedIds.isEmpty()) {
            onCallTypeClicked(view, position)
        } else {
            toggleSelection(position)
        }

        // The fragment must be hosted by ChatInboxActivity, or this cast throws. The action mode
        // is told the new selection count after every tap.
        val activity = activity as ChatInboxActivity
        activity.updateActionModeForMessages(viewModel.selectedIds.size, false)
    }

    /**
     * To show action bar for selected items.
     * @param position the position of the long clicked item.
     */
    private fun onCallLogLongClick(position: Int) {
        // A long press only ever adds to the selection; on a row that is already selected it does
        // nothing, and deselecting is left to taps.
        val log = viewModel.callLogListAdapter[position]
        val id = log.roomId
        if (!viewModel.selectedIds.contains(id)) {

            viewModel.selectedIds.add(id)
            val payload = Bundle()
            payload.putInt(
                NotificationKeys.getMessageUpdateKey(),
                4
            )
            payload.putBoolean(NotificationKeys.getIsSelectedKey(), true)

            // Passing the bundle as a payload lets the adapter update only the selection state of
            // that row instead of binding it fully.
            callLogAdapter.notifyItemChanged(position, payload)

            val activity = activity as ChatInboxActivity
            activity.updateActionModeForMessages(viewModel.selectedIds.size, true)
        }
    }

    /**
     * Saves the layout manager state before the diff is applied and restores it afterwards, so the
     * scroll position survives inserts and removals.
     */
    private fun restoreRecyclerState(diffResult: DiffUtil.DiffResult) {
        val layoutManager = callLogsRecyclerView.layoutManager
        val state = layoutManager?.onSaveInstanceState() as Parcelable
        diffResult.dispatchUpdatesTo(callLogAdapter)
        callLogsRecyclerView.layoutManager?.onRestoreInstanceState(state)
    }

    /**
     * To initialize the views in the Fragment.
     *
     * @param view current view object
     */
    private fun setupViews(view: View) {
        // Registered once per view and unregistered in onDestroyView, so the pair stays balanced
        // across view recreation.
        LocalBroadcastManager.getInstance(context!!).registerReceiver(
            callLogsReceiver,
            IntentFilter("call_logs_refresh")
        )

        emptyTextView = view.findViewById(R.id.text_empty_view)
        emptyTextView.text = ResourceUtils.getString(R.string.no_call_logs)
        val icon = resources.getDrawable(R.drawable.ic_empty_state_call_log, null)
        emptyTextView.setCompoundDrawablesWithIntrinsicBounds(null, icon, null, null)
        // Stored values below 2 are raised to 2; a stored 5 stays 5 and a stored 0 becomes 2.
        pageNumber = SharedPreferenceManager.instance.getIntFromPreference(
            "CALL_LOGS_PAGE_NUMBER"
        )
        pageNumber = if (pageNumber >= 2) pageNumber else 2

        val displayMetrics = Resources.getSystem().displayMetrics
        val heightPixel = displayMetrics.heightPixels

        // Pushes the empty-state text down by a sixth of the screen height; on a 1920 px tall
        // screen the top padding is 320 px.
        emptyTextView.setPadding(0, heightPixel / 6, 0, 0)
        val customText = ResourceUtils.getString(R.string.html_no_call_logs)
        // The flags overload of Html.fromHtml exists from API 24 (N); older devices use the
        // single-argument form.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            emptyTextView.text = Html.fromHtml(customText, Html.FROM_HTML_MODE_COMPACT)
        } else {

            emptyTextView.text = Html.fromHtml(customText)
        }

        emptyTextView.setTextColor(
            androidx.core.content.res.ResourcesCompat.getColor(
                resources,
                R.color.color_text_grey,
                null
            )
        )

        callLogsRecyclerView = view.findViewById(R.id.view_list_contacts)
        // The adapter gets the view model's list and selection set. Later code changes these
        // through the view model and then notifies the adapter, so both must keep referring to the
        // same data.
        callLogAdapter =
            CallLogAdapter(context!!, viewModel.callLogListAdapter, viewModel.selectedIds, callLogClickListener)
        // Stable ids require the adapter to give each item a steady id from getItemId.
        callLogAdapter.setHasStableIds(true)
        callLogsRecyclerView.apply {
            layoutManager = LinearLayoutManager(context)
            setItemViewCacheSize(20)
            setHasFixedSize(true)
            setEmptyView(emptyTextView)
            adapter = callLogAdapter
        }
        setHasOptionsMenu(true)

        pendingJids.clear()
        callLogsRecyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)

                // canScrollVertically(1) is false only when the list cannot scroll further down.
                // Each scroll-state change at the bottom sends one request while pagination is not
                // stopped. For example, page 2 is requested and pageNumber becomes 3.
                if (!recyclerView.canScrollVertically(1) &&
                    !SdkGlobals.isCallLogsPaginationStopped
                ) {
                    val chatService = Intent(context, ChatService::class.java)

                    chatService.action = "com.contus.calls_pagination"

                    chatService.putExtra("pageNumber", pageNumber)

                    ChatOperationRequestHandler.sendChatServiceRequest(context, chatService)
                    pageNumber++
                }
            }
        })
    }

    /**
     * Handles clicks on the call type icon and on the info of a call log item.
     */
    private var callLogClickListener: CallLogAdapter.ClickListener = object : CallLogAdapter.ClickListener {
        // The permission dialog comes first. The call or toggle runs only in onGranted, and denial
        // leaves everything unchanged.
        override fun onCallIconClick(view: ImageView, position: Int) {
            PermissionDialogHelper.showDialog(context as AppCompatActivity?, 1, object :
                ResultCallback {
                override fun onGranted(result: Int?) {
                    if (viewModel.selectedIds.isEmpty())
                        onCallTypeClicked(view, position)
                    else
                        toggleSelection(position)
                }

                override fun onDenied(result: Int?) {

                }
            })
        }

        override fun onCallInfoClick(position: Int, callLog: CallLogs, time: String?) {
            PermissionDialogHelper.showDialog(context as AppCompatActivity?, 1, object :
                ResultCallback {
                override fun onGranted(result: Int?) {
                    // On restricted devices, and for logs whose callMode is not "onetomany", a
                    // grant leads to nothing.
                    if (!isRestrictedDevice) {

                        if (callLog.callMode == "onetomany") {

                            val callLogInfoIntent = Intent(
                                requireActivity(),
                                GroupCallInfoActivity::class.java
                            )
                            // The activity receives the display-name text built from the log's
                            // comma-separated user list, plus time, caller, mode and state.
                            val value =
                                findConferenceName(callLog.fromUser, callLog.userList)
                            callLogInfoIntent.putExtra("call_log", value)
                            callLogInfoIntent.putExtra(
                                "time_of_call_log",
                                time
                            )
                            callLogInfoIntent.putExtra("call_log_from_user", callLog.fromUser)
                            callLogInfoIntent.putExtra("call_mode", callLog.callMode)
                            callLogInfoIntent.putExtra("call_state", callLog.callState)
                            startActivity(callLogInfoIntent)
                        }
                    }
                }

                override fun onDenied(result: Int?) {
                }
            })


        }
    }

    /**
     * Start the single call using call action handler .
    @param logs @param roster */
    private fun startSingleCall(logs: CallLogs, roster: Roster) {
        // The roster is refreshed so the blocked state passed to CallActionHandler is current.
        // Call types other than "audio" and "video" start nothing.
        roster.refresh()
        if (logs.callType == "audio") {
            CallStateManager.setCallChannel("audio")
            CallActionHandler(activity, roster.isBlock!!, roster.jid)
                .startAudioCall()
        } else if (logs.callType == "video") {
            CallStateManager.setCallChannel("video")
            CallActionHandler(activity, roster.isBlock!!, roster.jid)
                .onVideoCallClicked()
        }
        // When the contact is not blocked, the channel is reset to null right after the handler is
        // started; for a blocked contact it stays set.
        if (!roster.isBlock)
            CallStateManager.setCallChannel(null)
    }

    /**
     * To start the Call using CallType and ID.
     * @param logs the call log to call back
     * @param list the users of the call.
     */
    private fun startGroupCall(logs: CallLogs, list: ArrayList<String>) {
        // The first user in the list is passed as the handler's jid, so the list must not be
        // empty. Types other than "audio" and "video" start nothing.
        if ("audio" == logs.callType) {
            CallStateManager.setCallChannel("audio")
            CallActionHandler(activity, false, list[0])
                .startGroupCall(logs.callType, list)
        } else if ("video" == logs.callType) {
            CallStateManager.setCallChannel("video")
            CallActionHandler(activity, false, list[0])
                .startGroupCall(logs.callType, list)
        }
    }

    /**
     * To Remove the Call Logs using selected Item Ids in Call Logs list.
     */
    private fun removeSelectedCallLogs() {
        // For each selected id, a linear search finds the row by roomId, removes it and notifies
        // the adapter. Each search runs on the already shortened list, so the indices stay
        // correct. The selection is cleared at the end.
        for (id in viewModel.selectedIds) {
            val array = viewModel.callLogListAdapter
            var indexOfId = -1
            for ((index, log) in array.withIndex()) {
                if (log.roomId == id) {
                    indexOfId = index
                    break
                }
            }
            viewModel.callLogListAdapter.removeAt(indexOfId)
            callLogAdapter.notifyItemRemoved(indexOfId)
        }
        viewModel.selectedIds.clear()
    }

    /**
     * Starts a call for the clicked call log, or requests the unknown vcard and retries later.
     */
    private fun onCallTypeClicked(view: View, position: Int) {
        // The other party is chosen as in filterLogsForUser: fromUser when callState is 0 or 2,
        // otherwise toUser.
        val logs = callLogAdapter.getItem(position)
        val element = if (logs.callState == 0 ||
            logs.callState == 2
        ) logs.fromUser else logs.toUser

        // Both branches require the tapped view to be the call type icon; taps on other views
        // start nothing here.
        if (view.id == R.id.img_call_type && logs.callMode == "onetomany") {
            startGroupCall(
                logs,
                ConferenceUtils
                    .splitUsers(logs.userList)
            )
        } else if (view.id == R.id.img_call_type && logs.callMode == "onetoone") {
            // Only a roster that already holds a vcard is used to start the call; otherwise the
            // vcard is requested first.
            val roster: Roster? = DataManager.rosterManager.getRosterByJid(element)
            if (roster != null && roster.vcard != null) {
                if (view.id == R.id.img_call_type) {
                    startSingleCall(logs, roster)
                } else {
                    startActivity(
                        Intent(activity, ChatActivity::class.java)
                            .putExtra(
                                "jid", element
                            )
                            .putExtra(
                                "chat_type",
                                "chat"
                            )
                    )
                }
            } else {
                // With no roster or vcard yet, this asks the chat service for the vcard and runs
                // the whole click again after 2000 ms. It keeps repeating until the roster has a
                // vcard, while the fragment is still added.
                sendUnknownVcardRequest(element)
                Handler().postDelayed({
                    if (isAdded) onCallTypeClicked(view, position)
                }, 2000L)
            }
        }
    }

    /**
     * convert name of call log's username
     */
    private fun findConferenceName(fromUser: String, userList: String): String {
        // Splits the comma-separated list and passes it, with the caller, to
        // ConferenceUtils.buildDisplayNames. The result's toString is returned, and
        // observeViewModel strips "[" and "]" from it and splits it on ", ".
        LogMessage.d(logTag, "find with :$fromUser and userList $userList")
        val itemsList = userList.split(",").toTypedArray()
        val listValue = Arrays.asList(*itemsList)
        val data = ArrayList(listValue)
        val withoutFrom = ConferenceUtils
            .buildDisplayNames(fromUser, data)
        return withoutFrom.toString()
    }

    /**
     * To select call log item single tab.
     * @param position the position of the item
     */
    private fun toggleSelection(position: Int) {
        // Flips whether the row's roomId is in the selection and rebinds only that row, with a
        // selected flag matching the new state.
        val payload = Bundle()
        payload.putInt(NotificationKeys.getMessageUpdateKey(), 4)

        val log = viewModel.callLogListAdapter[position]
        if (viewModel.selectedIds.contains(log.roomId)) {
            viewModel.selectedIds.remove(log.roomId)
            payload.putBoolean(NotificationKeys.getIsSelectedKey(), false)
        } else {
            payload.putBoolean(NotificationKeys.getIsSelectedKey(), true)
            viewModel.selectedIds.add(log.roomId)
        }
        callLogAdapter.notifyItemChanged(position, payload)
    }

    /**
     * To set or update item click support in recycler view
     */
    private fun setupListeners() {
        // This fragment is the dialog's listener, so the user's choice comes back through
        // onDialogConfirmed.
        commonAlertDialog = ConfirmDialog(context)
        // ConfirmDialog is created once per view; showClearDialog only changes its texts and shows
        // it.
        commonAlertDialog.setDialogListener(this)
        // Row taps go to onCallLogClick and long presses to onCallLogLongClick. Returning true
        // reports the long press as handled.
        ItemClickSupport.addTo(callLogsRecyclerView)
            .setOnItemClickListener(object : ItemClickSupport.OnItemClickListener {
                override fun onItemClicked(recyclerView: RecyclerView, position: Int, v: View) {
                    onCallLogClick(v, position)
                }
            })
            .setOnItemLongClickListener(object : ItemClickSupport.OnItemLongClickListener {
                override fun onItemLongClicked(
                    recyclerView: RecyclerView,
                    position: Int,
                    v: View
                ): Boolean {
                    onCallLogLongClick(position)
                    return true
                }
            })

        // Taps on the adapter's call icon follow the same rule as row taps but skip the permission
        // dialog used by callLogClickListener.
        callLogAdapter.setItemClickListener { imageViewCall, position ->
            if (viewModel.selectedIds.isEmpty())
                onCallTypeClicked(imageViewCall, position)
            else
                toggleSelection(position)
        }
    }

    private fun observeViewModel() {
        // One-to-one logs check both parties. Group logs turn the display names into a list, drop
        // the user's own jid, and mark blanks as "Blank". For example, "[a@x, , me@x]" becomes
        // ["a@x", "", "me@x"] and then ["a@x", "Blank"] when the user is "me@x". Each blank gets a
        // temporary roster entry with an empty jid and the default name, and the rest are checked
        // for unknown names.
        viewModel.callLogs.observe(viewLifecycleOwner, androidx.lifecycle.Observer { log ->
            val absentNames = java.util.ArrayList<String>()
            for (i in log.indices) {
                if (log[i].callMode == "onetoone") {
                    if (isNameUnknown(appendDomainIfMissing(log[i].fromUser))) {
                        absentNames.add(log[i].fromUser)
                    }
                    if (isNameUnknown(appendDomainIfMissing(log[i].toUser))) {
                        absentNames.add(log[i].toUser)
                    }
                } else {
                    var nickName =
                        findConferenceName(log[i].fromUser, log[i].userList)
                            .replace("[", "")
                            .replace("]", "")

                    nickName = nickName.trim()

                    var retrievedGroupJid = ArrayList<String>()
                    val splitItems = nickName.split(
                        ", "
                    ).toTypedArray()

                    val spaceTrimmedList = listOf(*splitItems)
                    retrievedGroupJid.clear()

                    retrievedGroupJid = ArrayList(spaceTrimmedList)

                    var validNicks = java.util.ArrayList<String>()
                    for (j in retrievedGroupJid.indices) {
                        if (retrievedGroupJid[j]
                                .isNotBlank() &&
                            !retrievedGroupJid[j].contains(
                                SharedPreferenceManager.instance.userJidFromPreference
                            )
                        ) {
                            validNicks.add(retrievedGroupJid[j])
                        } else if (retrievedGroupJid[j].isBlank())
                            validNicks.add("Blank")
                    }

                    retrievedGroupJid.clear()
                    retrievedGroupJid.addAll(validNicks)

                    for (j in retrievedGroupJid.indices) {
                        if (retrievedGroupJid[j] == "Blank") {
                            ContactRosterHelper.insertTempRosterWithName(
                                "",
                                ResourceUtils.getString(R.string.chat_default_user_name)
                            )
                        } else if (isNameUnknown(appendDomainIfMissing(retrievedGroupJid[j]))) {
                            absentNames.add(retrievedGroupJid[j])
                        }
                    }
                }
            }
            // distinct makes each id get requested only once per emission, and empty ids are
            // dropped before the lookup.
            val distinct = absentNames.distinct()
            val elements = java.util.ArrayList<String>()
            for (i in distinct.indices) {
                if (distinct[i].isNotEmpty()) {
                    elements.add(distinct[i])
                }
            }
            requestMissingNicknames(elements)
        })

        viewModel.clearAll.observe(viewLifecycleOwner, NoOpBooleanObserver)

        // Each DiffResult is applied through restoreRecyclerState so the scroll position is kept.
        viewModel.recentList.observe(viewLifecycleOwner, androidx.lifecycle.Observer { diffResult ->
            restoreRecyclerState(diffResult)
        })
        // pair.first is a jid. Every row whose other party matches it is found by roomId and
        // rebound with a payload that carries the typing key set to 3.
        viewModel.refreshEvent.observe(viewLifecycleOwner, androidx.lifecycle.Observer { pair ->

            val payload = Bundle()
            payload.putInt(NotificationKeys.getTypingKey(), 3)
            val filteredLogs = filterLogsForUser(pair.first)

            for (logs in filteredLogs) {
                var indexOfId = -1
                for ((index, items) in viewModel.callLogListAdapter.withIndex()) {
                    if (items.roomId == logs.roomId) {
                        indexOfId = index
                        break
                    }
                }
                callLogAdapter.notifyItemChanged(indexOfId, payload)
            }
        })
        // Handled the same way as refreshEvent, but keyed on the emitted jid alone.
        viewModel.userJid.observe(
            viewLifecycleOwner, androidx.lifecycle.Observer { userJid ->


                val payload = Bundle()
                payload.putInt(
                    NotificationKeys.getTypingKey(),
                    3
                )
                val filteredLogs = filterLogsForUser(userJid)

                for (logs in filteredLogs) {
                    var indexOfId = -1
                    for ((index, items) in viewModel.callLogListAdapter.withIndex()) {
                        if (items.roomId == logs.roomId) {
                            indexOfId = index
                            break
                        }
                    }
                    callLogAdapter.notifyItemChanged(indexOfId, payload)
                }
            })
    }

    /**
     * To clear the current selections.
     */
    private fun refreshSelectedItems() {
        // Rebinds every selected row as unselected but leaves selectedIds untouched.
        // clearSelection empties the set only afterwards, because this loop reads it.
        val payload = Bundle()
        payload.putInt(NotificationKeys.getMessageUpdateKey(), 4)
        payload.putBoolean(NotificationKeys.getIsSelectedKey(), false)

        for (id in viewModel.selectedIds) {
            val array = viewModel.callLogListAdapter
            var indexOfId = -1
            for ((index, log) in array.withIndex()) {
                if (log.roomId == id) {
                    indexOfId = index
                    break
                }
            }
            callLogAdapter.notifyItemChanged(indexOfId, payload)
        }
    }

    /**
     * With nothing selected it returns without touching the adapter.
     */
    fun clearSelection() {
        if (viewModel.selectedIds.isEmpty()) {
            return
        }
        refreshSelectedItems()
        viewModel.selectedIds.clear()
    }

    fun setAttachListener(listener: AttachListener) {
        attachListener = listener
    }

    /**
     * Acts only on isSuccess. The request runs on Dispatchers.Default under the fragment's job and
     * exception logger, and this fragment is passed as the CompletionListener so onComplete runs
     * when it finishes. When clear-all is not pending and nothing is selected, nothing is sent.
     */
    override fun onDialogConfirmed(dialogType: DialogType, isSuccess: Boolean) {
        if (isSuccess) {
            if (clearAllPending) {
                launch(context = exceptionHandler) {
                    CallLogUtils.apiService = apiCalls
                    CallLogUtils.clearCallLog(this@CallHistoryFragment)
                }
            } else {
                if (viewModel.selectedIds.isNotEmpty()) {
                    launch(context = exceptionHandler) {
                        CallLogUtils.apiService = apiCalls
                        CallLogUtils.deleteCallLog(viewModel.selectedIds, this@CallHistoryFragment)
                    }
                }
            }
        }
    }

    /**
     * Clear-all sets the stored missed call count to 0, empties the list and shows the empty view.
     * Deleting selected rows lowers the count by one, so 5 becomes 4, and removes those rows.
     * Either way, the action mode is closed by passing -1.
     */
    override fun onComplete() {
        var missedCallsCount = SharedPreferenceManager.instance.getIntFromPreference("missed_call_count")
        if (clearAllPending) {
            missedCallsCount = 0
            viewModel.callLogListAdapter.clear()
            callLogAdapter.notifyDataSetChanged()
            callLogsRecyclerView.setEmptyView(emptyTextView)
        } else {
            missedCallsCount--
            removeSelectedCallLogs()
        }
        val activity = activity as ChatInboxActivity
        activity.updateActionModeForMessages(-1, false)
        SharedPreferenceManager.instance.storeIntInPreference("missed_call_count", missedCallsCount)
    }

    /**
     * clearAllPending is set before any branch is taken. A clear-all request on an empty list
     * falls through to the selection check, and when there is also no selection only a toast is
     * shown.
     */
    fun showClearDialog(isClearRequest: Boolean) {
        clearAllPending = isClearRequest
        if (isClearRequest && viewModel.callLogListAdapter.isNotEmpty()) {
            commonAlertDialog.showDialog(
                ResourceUtils.getString(R.string.clear_call_log_message),
                ResourceUtils.getString(R.string.action_Ok),
                ResourceUtils.getString(R.string.action_cancel),
                DialogType.DIALOG_DUAL, false
            )
        } else {
            if (viewModel.selectedIds.isNotEmpty()) {
                commonAlertDialog.showDialog(
                    ResourceUtils.getString(R.string.clear_single_call_log_message),
                    ResourceUtils.getString(R.string.action_Ok),
                    ResourceUtils.getString(R.string.action_cancel),
                    DialogType.DIALOG_DUAL,
                    false
                )
            } else {
                ToastUtils.showToast(activity, ResourceUtils.getString(R.string.no_call_log))
            }
        }
    }

    /**
     * Only logs the status.
     */
    override fun onOptionSelected(status: Int) {
        Logger.d(status.toString())
    }

    /**
     * Injection runs before super.onAttach, and the attach listener is called before
     * super.onAttach as well.
     */
    override fun onAttach(context: Context) {
        AndroidSupportInjection.inject(this)
        attachListener?.onAttached()
        super.onAttach(context)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        if (job.isCancelled) job = SupervisorJob()
        // The order matters: setupViews creates the recycler and adapter that setupListeners and
        // observeViewModel use.
        return inflater.inflate(R.layout.fragment_contacts, container, false).apply {
            setupViews(this)
            setupListeners()
            observeViewModel()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cancelling the job stops any pending delete or clear coroutine. The receiver registered
        // in setupViews is removed here.
        job.cancel()
        LocalBroadcastManager.getInstance(context!!).unregisterReceiver(callLogsReceiver)
    }

    override fun onPrepareOptionsMenu(menu: Menu) {
        // Hides the search action while this fragment's menu is shown.
        val item = menu.findItem(R.id.action_search)
        item.isVisible = false
        super.onPrepareOptionsMenu(menu)

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs after the observers from onCreateView are registered, so they receive the refreshed
        // data.
        viewModel.refresh()
    }

    /**
     * On the local "call_logs_refresh" broadcast it reloads the logs and asks the host activity to
     * update its call count, which again requires ChatInboxActivity as host.
     */
    private val callLogsReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            viewModel.refresh()
            val chatInboxActivity = activity as ChatInboxActivity
            chatInboxActivity.updateCallCount()
        }
    }
}
