/*
 * Hosts the live-stream comment panel. It loads past comments through a view model, shows them in
 * a list, and exchanges new comments and presence events over the application's shared socket.
 * onViewCreated reads the channel, post and role arguments, prepares optional encryption,
 * registers the listeners and connects, then builds the views and requests the first page. On
 * connect the panel emits join for the channel, and the joined reply triggers a client-info emit
 * and the host's onJoined callback. A sent comment appears at once as unsent and is marked sent
 * when save_comment brings back an id the list already holds. The host callback lives in the
 * companion, so all instances share it.
 */
package com.melmetra.fittr.livestream.status

import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.github.nkzawa.emitter.Emitter
import com.github.nkzawa.socketio.client.Socket
import com.google.gson.FieldNamingPolicy
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.melmetra.fittr.FittrApplication
import com.melmetra.fittr.R
import com.melmetra.fittr.base.model.ResponseData
import com.melmetra.fittr.databinding.StreamCommentFragmentBinding
import com.melmetra.fittr.feeds.models.UserProfile
import com.melmetra.fittr.home.model.HomeModel
import com.melmetra.fittr.livestream.adapter.CommentListAdapter
import com.melmetra.fittr.livestream.comment_module.model.CryptLib
import com.melmetra.fittr.livestream.comment_module.model.LiveSessionComment
import com.melmetra.fittr.livestream.comment_module.model.SocketMessage
import com.melmetra.fittr.livestream.comment_module.model.SocketMessageData
import com.melmetra.fittr.livestream.viewmodel.LiveCommentsViewModel
import com.melmetra.fittr.network.ApiClient
import com.melmetra.fittr.network.ResponseListener
import com.melmetra.fittr.permission.PermissionDialogHelper
import com.melmetra.fittr.permission.ResultCallback
import com.melmetra.fittr.utils.AppUtils
import com.melmetra.fittr.utils.FittrPreferences
import com.melmetra.fittr.utils.ResourceUtils
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import java.util.HashMap
import java.util.UUID

/**
 * Socket event name, used both to emit and to register a listener for the same event.
 */
const val JOIN = "join"

const val SAVE_COMMENT = "save_comment"

const val JOINED = "joined"

const val STORE_CLIENT_INFO = "store_client_info"

/**
 * Bundle keys written by newInstance and read back in onViewCreated.
 */
const val CHANNEL_ID = "channel_id"

const val POST_ID = "post_id"

const val ROLE = "role"

/**
 * Create it through newInstance so the arguments and the shared callback exist before
 * onViewCreated; setupViews dereferences postId with !!.
 */
class StreamCommentFragment : Fragment() {

    /**
     * Assigned only when all three argument keys are present.
     */
    private var postId: String? = null

    /**
     * Role 2 is the only value that enables pull-to-refresh history loading, and the only one that
     * reports is_presenter as 0.
     */
    private var role: Int? = null

    private lateinit var binding: StreamCommentFragmentBinding

    /**
     * Shared socket taken from the application object; lateinit and checked with isInitialized so
     * this instance registers its listeners once.
     */
    private lateinit var socket: Socket

    private lateinit var messageListAdapter: CommentListAdapter

    /**
     * Set in onAttach, which runs before any view callback; every toast, banner, preference read
     * and request here uses it.
     */
    private lateinit var appContext: Context

    private var channelId: String? = null

    /**
     * Created in onViewCreated, in the same try block that sets encryptionEnabled.
     */
    private var cryptLib: CryptLib? = null

    /**
     * Supplies liveKeys.encryptionKey for outgoing comments.
     */
    private var homeModel: HomeModel? = null

    private lateinit var viewModel: LiveCommentsViewModel

    /**
     * True only when reading the home model and constructing CryptLib both succeeded; the key
     * itself is checked separately for each comment.
     */
    private var encryptionEnabled: Boolean = false

    /**
     * Handles each history page. SUCCESS prepends it, ERROR shows a banner, and any other status
     * does nothing.
     */
    private val historyObserver = Observer<ResponseData<ArrayList<LiveSessionComment>>> {
        when (it.status) {
            ResponseData.DataStatus.SUCCESS -> {
                try {
                    // The fetched page is reversed in place before being prepended
                    it.data!!.reverse()
                    // Inserting at position 0 shifts existing rows down: with 10 comments shown
                    // and a page of 20, the new ones fill positions 0 to 19 and the old ones move
                    // to 20 to 29.
                    messageListAdapter.prependComments(it.data!!)
                    messageListAdapter.notifyItemRangeInserted(
                        0,
                        it.data!!.size
                    )
                } catch (ex: Exception) {
                    AppUtils.showBanner(
                        binding.root,
                        appContext,
                        ResourceUtils.getString3(R.string.historical_comment_error),
                        com.shasin.notificationbanner.Banner.ERROR
                    )
                }
            }

            ResponseData.DataStatus.ERROR -> {
                AppUtils.showBanner(
                    binding.root,
                    appContext,
                    ResourceUtils.getString3(R.string.historical_comment_fetch_error),
                    com.shasin.notificationbanner.Banner.ERROR
                )
            }
            else -> {}
        }
    }

    /**
     * Each listener posts its work to the UI thread through the activity; when the fragment has no
     * activity, the event is dropped.
     */
    private val userJoinedListener: Emitter.Listener = Emitter.Listener {
        activity?.runOnUiThread {
            Toast.makeText(appContext, ResourceUtils.getString3(R.string.joined_user), Toast.LENGTH_SHORT).show()

        }
    }

    private val errorListener: Emitter.Listener = Emitter.Listener {
        activity?.runOnUiThread {

        }
    }

    /**
     * Forwards the first event argument as the viewer count, but only when a callback is
     * registered; the argument must be an Int for the cast to succeed.
     */
    private val userCountListener: Emitter.Listener = Emitter.Listener {
        activity?.runOnUiThread(Runnable {
            val messageObject = it[0].toString()
            if (socketCallback != null) {
                val userCount1: Int = it[0] as Int
                socketCallback!!.onUserCountChanged(userCount1)
            }
        })
    }

    private val inputListener: Emitter.Listener = Emitter.Listener {
        activity?.runOnUiThread {

        }
    }

    private val queryErrorListener: Emitter.Listener = Emitter.Listener {
        activity?.runOnUiThread {
            Toast.makeText(appContext, ResourceUtils.getString3(R.string.query_str), Toast.LENGTH_SHORT).show()
        }
    }

    private val joinListener: Emitter.Listener = Emitter.Listener {
        activity?.runOnUiThread {
            Toast.makeText(appContext, ResourceUtils.getString3(R.string.joined_str), Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * Answers the server's join confirmation by emitting store_client_info with the user id and an
     * is_presenter flag, then tells the host.
     */
    private val joinedListener: Emitter.Listener = Emitter.Listener {
        activity?.runOnUiThread {
            try {
                val data = JSONObject()
                data.put("user_id", FittrPreferences.getUserId(appContext))
                // Role 2 sends is_presenter 0; any other role, including a missing one, sends 1.
                if(role != null && role == 2){
                    data.put("is_presenter", 0)
                } else {
                    data.put("is_presenter", 1)
                }
                socket.emit(STORE_CLIENT_INFO, data)
                socketCallback?.onJoined()
            } catch (e: Exception) {
                return@runOnUiThread
            }
        }
    }

    private val storeClientInfoListener: Emitter.Listener = Emitter.Listener {
        activity?.runOnUiThread {

        }
    }

    /**
     * Every connect event emits join for the current channelId, with an acknowledgement that
     * discards the reply.
     */
    private val connectListener: Emitter.Listener = Emitter.Listener {
        activity?.runOnUiThread {
            socket.emit(JOIN, channelId, JoinNoOpListener())
        }
    }

    private val disconnectListener: Emitter.Listener = Emitter.Listener {
        activity?.runOnUiThread {

        }
    }

    private val connectErrorListener: Emitter.Listener = Emitter.Listener {
        activity?.runOnUiThread {

        }
    }

    private val connectTimeoutListener: Emitter.Listener = Emitter.Listener {
        activity?.runOnUiThread {

        }
    }

    private val socketErrorListener: Emitter.Listener = Emitter.Listener {
        activity?.runOnUiThread {

        }
    }

    /**
     * Turns an echoed save_comment payload into a list entry, or confirms one already shown.
     */
    private val saveCommentListener: Emitter.Listener = Emitter.Listener {
        activity?.runOnUiThread {
            try {
            // Snake-case naming maps JSON keys such as user_name and user_profile_pic onto the
            // fields userName and userProfilePic.
            val messageData = GsonBuilder().setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES).create()
                .fromJson(it[0].toString(), SocketMessageData::class.java)
                // Payloads whose message id is null change nothing. A missing message object
                // throws inside the try and ends in the banner.
                if (messageData!!.socketMessage!!.id != null &&
                    !messageListAdapter.containsComment(messageData.socketMessage!!.id!!)) {
                    val liveSessionComment = LiveSessionComment()
                    liveSessionComment.id = messageData.socketMessage!!.id
                    liveSessionComment.comment = messageData.socketMessage!!.comment
                    val userProfile = UserProfile()
                    userProfile.name = messageData.socketMessage!!.userName
                    userProfile.profilePicture = messageData.socketMessage!!.userProfilePic
                    liveSessionComment.userProfile = userProfile
                    // A new id goes to the end: with 5 comments shown it is inserted at position
                    // 5, and the list scrolls there.
                    messageListAdapter.addComment(liveSessionComment)
                    messageListAdapter.notifyItemInserted(messageListAdapter.getCommentCount() - 1)
                    binding.messagesRecyclerView.scrollToPosition(messageListAdapter.getCommentCount() - 1)
                } else if (messageData.socketMessage!!.id != null) {
                    messageListAdapter.markCommentSent(messageData.socketMessage!!.id!!)
                }
            } catch (ex: Exception) {
                AppUtils.showBanner(
                    binding.root,
                    appContext,
                    ResourceUtils.getString3(R.string.session_comment_error),
                    com.shasin.notificationbanner.Banner.ERROR
                )
            }
        }
    }

    /**
     * Holds the host callback statically, so the latest registration applies to every instance and
     * stays set until it is replaced.
     */
    companion object StreamCommentFactory {

        private var socketCallback: CommentCallback? = null

        /**
         * Registers the callback before building the fragment, and stores the three values as
         * arguments, which the fragment framework restores when it recreates the fragment.
         */
        fun newInstance(
            channelId: String,
            postId: String,
            role: Int,
            socketCallback: CommentCallback
        ): StreamCommentFragment {
            registerCallback(socketCallback)
            val instance =  StreamCommentFragment()
            val arguments = Bundle()
            arguments.putString(CHANNEL_ID, channelId)
            arguments.putString(POST_ID, postId)
            arguments.putInt(ROLE, role)
            instance.arguments = arguments
            return instance
        }

        fun registerCallback(commentCallback: CommentCallback) {
            socketCallback = commentCallback
        }

        fun getSocketCallback(): CommentCallback? {
            return socketCallback
        }

    }

    // Events the comment panel reports to its host
    interface CommentCallback {
        /**
         * Raised on every touch of the message list.
         */
        fun onCommentTouched()

        /**
         * Receives the value carried by user_count_updated.
         */
        fun onUserCountChanged(count: Int)

        /**
         * Called after store_client_info has been emitted in reply to joined.
         */
        fun onJoined()
    }

    /**
     * Disconnects the shared socket, then removes the same listener instances connectSocket added,
     * event for event, so other listeners on that socket stay attached.
     */
    private fun unregisterSocketListeners() {
        socket.disconnect()
        socket.off(Socket.EVENT_CONNECT, connectListener)
        socket.off(Socket.EVENT_DISCONNECT, disconnectListener)
        socket.off(Socket.EVENT_CONNECT_ERROR, connectErrorListener)
        socket.off(Socket.EVENT_CONNECT_TIMEOUT, connectTimeoutListener)
        socket.off(Socket.EVENT_ERROR, socketErrorListener)
        socket.off(SAVE_COMMENT, saveCommentListener)
        socket.off(JOIN, joinListener)
        socket.off(JOINED, joinedListener)
        socket.off("user_joined", userJoinedListener)
        socket.off(Socket.EVENT_ERROR, errorListener)
        socket.off("query error", queryErrorListener)
        socket.off("input", inputListener)
        socket.off("user_count_updated", userCountListener)
        socket.off(STORE_CLIENT_INFO, storeClientInfoListener)
    }

    /**
     * Listeners are attached before connect() so the first connect event reaches connectListener
     * and emits join. Two separate listeners are registered on EVENT_ERROR.
     */
    private fun connectSocket() {
        try {
            socket = (activity!!.application as FittrApplication).socket
            socket.on(Socket.EVENT_CONNECT, connectListener)
            socket.on(Socket.EVENT_DISCONNECT, disconnectListener)
            socket.on(Socket.EVENT_CONNECT_ERROR, connectErrorListener)
            socket.on(Socket.EVENT_CONNECT_TIMEOUT, connectTimeoutListener)
            socket.on(Socket.EVENT_ERROR, socketErrorListener)
            socket.on(SAVE_COMMENT, saveCommentListener)
            socket.on(JOIN, joinListener)
            socket.on(JOINED, joinedListener)
            socket.on("user_joined", userJoinedListener)
            socket.on(Socket.EVENT_ERROR, errorListener)
            socket.on("input", inputListener)
            socket.on("query error", queryErrorListener)
            socket.on("user_count_updated", userCountListener)
            socket.on(STORE_CLIENT_INFO, storeClientInfoListener)
            socket.connect()
        } catch (ex: Exception) {
            AppUtils.showBanner(
                binding.root,
                appContext,
                ResourceUtils.getString3(R.string.init_socket_error),
                com.shasin.notificationbanner.Banner.ERROR
            )
        }
    }

    /**
     * Sends a like request for the post and sets the heart from the reply's is_liked field. 1
     * shows the filled heart; any other value shows the outline. Array replies and errors are
     * ignored.
     */
    private fun requestLike(postId: String) {
        val params = HashMap<String, String>()
        params["like_object"] = "POST"
        params["id"] = postId
        // The map becomes the body {"like_object":"POST","id":postId}.
        val jsonObject = JSONObject(params as Map<String?, Any?>)
        ApiClient.sendJsonRequest(
            appContext,
            1,
            1,
            "https://api.fitness-app.example/v8/client/like",
            jsonObject,
            object : ResponseListener {
                override fun onArrayResponse(tag: Int, response: JSONArray) {}
                override fun onResponse(tag: Int, response: JSONObject) {
                    try {
                        val status = response.getInt("is_liked")
                        if (status == 1) {
                            binding.likePost.setImageResource(R.drawable.heart_fill)
                            binding.likePost.visibility = View.VISIBLE
                        } else {
                            binding.likePost.setImageResource(R.drawable.heart_unfill_white)
                            binding.likePost.visibility = View.VISIBLE
                        }
                    } catch (e: JSONException) {
                        AppUtils.logException(e)
                        e.printStackTrace()
                    }
                }

                override fun onError2(tag: Int, errorResponse: JSONObject) {}
            }, true
        )
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        appContext = context
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.stream_comment_fragment,
            container,
            false
        )
        return binding.root
    }

    /**
     * Runs only when the fragment itself is destroyed, not when its view is, so the socket stays
     * connected across view recreation.
     */
    override fun onDestroy() {
        super.onDestroy()
        unregisterSocketListeners()
    }

    /**
     * Order matters here. The arguments must be read before connectSocket, whose connect listener
     * emits join with channelId, and before setupViews, which requests history with postId.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel = ViewModelProvider(this).get(LiveCommentsViewModel::class.java)
        val arguments = arguments
        if (arguments!!.containsKey(CHANNEL_ID) && arguments!!.containsKey(POST_ID) && arguments!!.containsKey(ROLE)) {
            channelId = arguments!!.getString(CHANNEL_ID)
            postId = arguments!!.getString(POST_ID)
            role = arguments!!.getInt(ROLE)
        }
        try {
            homeModel = (activity!!.application as FittrApplication).homeModel
            cryptLib = CryptLib()
            encryptionEnabled = true
        } catch (ex: Exception) {
            encryptionEnabled = false
        }
        // Skips registration when this instance already has a socket, so a recreated view does not
        // add duplicate listeners.
        if (!::socket.isInitialized) {
            connectSocket()
        }
        setupViews()

    }

    /**
     * Builds a new adapter on each call, so comments from an earlier view are not carried over. It
     * then wires refresh, input, like, send and touch handling and requests the first page.
     */
    fun setupViews() {
        val linearLayoutManager = LinearLayoutManager(appContext, RecyclerView.VERTICAL, false)
        linearLayoutManager.reverseLayout = false
        // stackFromEnd keeps a short list pinned to the bottom, beside the input, with the newest
        // comment last.
        linearLayoutManager.stackFromEnd = true
        binding.messagesRecyclerView.layoutManager = linearLayoutManager
        messageListAdapter = CommentListAdapter(appContext)
        binding.messagesRecyclerView.adapter = messageListAdapter
        // Only role 2 loads older comments, 20 per page, using the first shown comment's id as the
        // cursor. The spinner is cleared right away for every role, not when the page arrives.
        binding.refreshLayout.setOnRefreshListener {
            if(role != null && role == 2) {
                viewModel.fetchComments(
                    0,
                    postId!!,
                    "20",
                    messageListAdapter.getFirstCommentId()
                )
                binding.refreshLayout.isRefreshing = false
            }
            binding.refreshLayout.isRefreshing = false
        }
        binding.message.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {

            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            // Empty input shows the like button and any text shows the send button, so exactly one
            // of them is visible.
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                if (s == null || s.isEmpty()) {
                    binding.sendMessage.visibility = View.GONE
                    binding.likePost.visibility = View.VISIBLE
                } else {
                    binding.sendMessage.visibility = View.VISIBLE
                    binding.likePost.visibility = View.GONE
                }
            }
        })
        // Both buttons go through the permission dialog helper with code 1 and act only in
        // onGranted; denial does nothing.
        binding.likePost.setOnClickListener {
            PermissionDialogHelper.showDialog(context as AppCompatActivity?, 1, object : ResultCallback {
                override fun onDenied(errorCode: Int?) {

                }

                override fun onGranted(t: Int?) {
                    requestLike(postId!!)
                }
            })
        }
        binding.sendMessage.setOnClickListener {
            PermissionDialogHelper.showDialog(context as AppCompatActivity?, 1, object : ResultCallback {
                override fun onDenied(errorCode: Int?) {

                }

                override fun onGranted(t: Int?) {
                    // The comment is shown at once with sendSuccess false under a fresh UUID, then
                    // emitted; saveCommentListener later matches that UUID to mark it sent.
                    if (binding.message.length() > 0) {
                        val socketMessage = SocketMessage()
                        socketMessage.id = UUID.randomUUID().toString()
                        try {
                            // Ids are encrypted only when a home model with a non-empty key exists
                            // and setup succeeded. Every other path, including an exception during
                            // encryption, sends plain ids.
                            if (homeModel != null && homeModel!!.liveKeys.encryptionKey != null && !homeModel!!.liveKeys.encryptionKey.isEmpty()) {
                                if (encryptionEnabled) {
                                    socketMessage.postId = cryptLib!!.encryptPlainTextWithRandomIV(
                                        postId,
                                        homeModel!!.liveKeys.encryptionKey
                                    )
                                    socketMessage.userId = cryptLib!!.encryptPlainTextWithRandomIV(
                                        FittrPreferences.getUserId(appContext),
                                        homeModel!!.liveKeys.encryptionKey
                                    )
                                } else {
                                    socketMessage.postId = postId
                                    socketMessage.userId =
                                        FittrPreferences.getUserId(appContext)
                                }
                            } else {
                                socketMessage.postId = postId
                                socketMessage.userId = FittrPreferences.getUserId(appContext)
                            }
                        } catch (ex: Exception) {
                            socketMessage.postId = postId
                            socketMessage.userId = FittrPreferences.getUserId(appContext)
                        }
                        try {
                            socketMessage.comment = binding.message.text.toString()
                            socketMessage.userName = FittrPreferences.getName(appContext)
                            socketMessage.userProfilePic =
                                FittrPreferences.getProfilePicture(appContext)
                            val liveSessionComment = LiveSessionComment()
                            liveSessionComment.id = socketMessage.id
                            liveSessionComment.sendSuccess = false
                            liveSessionComment.comment = socketMessage.comment
                            val userProfile = UserProfile()
                            userProfile.name = socketMessage.userName
                            userProfile.profilePicture = socketMessage.userProfilePic
                            liveSessionComment.userProfile = userProfile
                            // The local entry is added before the emit, so a failure while
                            // emitting leaves it in the list marked unsent.
                            messageListAdapter.addComment(liveSessionComment)
                            messageListAdapter.notifyItemInserted(messageListAdapter.getCommentCount() - 1)
                            binding.messagesRecyclerView.scrollToPosition(
                                messageListAdapter.getCommentCount() - 1
                            )
                            // This Gson uses default field names, so keys leave as userName and
                            // userProfilePic, while incoming payloads are parsed with snake-case
                            // names.
                            socket.emit(SAVE_COMMENT, JSONObject(Gson().toJson(socketMessage)))
                            // Clearing the text fires onTextChanged, which also restores the like
                            // button.
                            binding.message.setText("")
                            binding.sendMessage.visibility = View.GONE
                            binding.likePost.visibility = View.VISIBLE
                        } catch (e: Exception) {
                            AppUtils.showBanner(
                                binding.root,
                                appContext,
                                ResourceUtils.getString3(R.string.session_comment_add_error),
                                com.shasin.notificationbanner.Banner.ERROR
                            )
                        }
                    } else {
                        // An empty input shows an informational banner and sends nothing.
                        AppUtils.showBanner(
                            binding.root,
                            appContext,
                            ResourceUtils.getString3(R.string.empty_comment_error),
                            com.shasin.notificationbanner.Banner.INFO
                        )
                    }
                }
            })
        }
        // Every touch on the list notifies the host, then passes the event to the list itself;
        // when there is no view the touch counts as consumed.
        binding.messagesRecyclerView.setOnTouchListener { v, event ->
            getSocketCallback()?.onCommentTouched();
            return@setOnTouchListener v?.onTouchEvent(event)?:true;
        }
        // The first page asks for 20 comments with cursor "0". The observer is attached after the
        // request, which works because LiveData delivers its latest value to a new observer, and
        // it is bound to the view lifecycle.
        viewModel.fetchComments(0, postId!!,"20","0")
        viewModel.comments.observe(viewLifecycleOwner, historyObserver)
    }
}
