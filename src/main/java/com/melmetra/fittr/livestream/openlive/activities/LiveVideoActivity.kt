/*
 * Runs a live video session for either a broadcaster or an audience member, driving an Agora
 * RtcEngine through the base activity and a LiveStreamViewModel. onCreate registers the view-model
 * observers first and then reads the launch extras. Broadcasters get a permission check and the
 * room at once. Audience members wait for the live-state observer, which picks either the room or
 * a feed detail fragment. The RTC channel is joined only after the chat fragment reports its own
 * join. Engine callbacks keep the broadcaster set, video grid and stats manager current, and
 * leaving either ends the stream or only drops this broadcaster.
 */
package com.melmetra.fittr.livestream.openlive.activities

import android.app.ProgressDialog
import android.content.Context
import android.content.ContextWrapper
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.HandlerThread
import android.os.Parcelable
import android.util.Log
import android.view.PixelCopy
import android.view.SurfaceView
import android.view.View
import android.view.WindowManager
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import com.fxn.utility.Utility
import com.melmetra.fittr.R
import com.melmetra.fittr.databinding.LiveStreamBinding
import com.melmetra.fittr.event.PostEvent
import com.melmetra.fittr.feeds.details.FeedDetailFragment
import com.melmetra.fittr.feeds.details.FeedDetailsActivity
import com.melmetra.fittr.feeds.models.Post
import com.melmetra.fittr.agora.AgoraConfig
import com.melmetra.fittr.agora.listener.LiveControlListener
import com.melmetra.fittr.livestream.status.StreamCommentFragment
import com.melmetra.fittr.addsession.AddSessionFragment.AddSessionCallbackEvent
import com.melmetra.fittr.livestream.viewmodel2.LiveStreamViewModel
import com.melmetra.fittr.livestream.model.LiveVideoControlModel
import com.melmetra.fittr.livestream.openlive.stats.LocalStatsData
import com.melmetra.fittr.livestream.openlive.stats.RemoteStatsData
import com.melmetra.fittr.utils.AlertDialogHelper
import com.melmetra.fittr.utils.AppUtils
import com.melmetra.fittr.utils.AppResources
import com.melmetra.fittr.utils.FittrPreferences
import io.agora.rtc.Constants
import io.agora.rtc.IRtcEngineEventHandler
import io.agora.rtc.RtcEngine
import io.agora.rtc.video.VideoEncoderConfiguration
import net.yslibrary.android.keyboardvisibilityevent.KeyboardVisibilityEvent
import net.yslibrary.android.keyboardvisibilityevent.KeyboardVisibilityEventListener
import java.io.File
import java.io.IOException
import java.util.LinkedHashSet
import org.greenrobot.eventbus.EventBus
import org.json.JSONArray
import org.json.JSONObject

class LiveVideoActivity : RtcBaseActivity(),LiveControlListener {
    /**
     * Checked all-or-nothing in checkPermissionsAndStart and requested together under request code
     * 16.
     */
    private val requiredPermissions = arrayOf(android.Manifest.permission.RECORD_AUDIO, android.Manifest.permission.CAMERA, android.Manifest.permission.WRITE_EXTERNAL_STORAGE)
    /**
     * Selectors passed to handleRemoteVideoState to pick its audio or video branch; only the fact
     * that they differ matters.
     */
    private var audioSlot: Int = 0
    private var videoSlot: Int = 1
    private var viewModel: LiveStreamViewModel? = null

    private var localSurfaceView: SurfaceView? = null
    private var binding: LiveStreamBinding? = null
    /**
     * Derived from clientRole in readIntentExtras; gates broadcaster-only UI such as the centre
     * mute badges and the overlay views in setControlsVisible.
     */
    private var isBroadcaster: Boolean = false
    private var localUid: Int = 0
    /**
     * Flipped by every toggleOverlay call; what it means for containerLayout is inverted between
     * broadcaster and audience.
     */
    private var overlayVisible = false
    /**
     * Set when the ended screen is shown and cleared again by updateJoinedUi; while true, touches
     * no longer schedule control hiding.
     */
    private var sessionEnded = false
    private var videoDimensions: VideoEncoderConfiguration.VideoDimensions? = null
    private var videoControls = LiveVideoControlModel()
    private var clientRole = Constants.CLIENT_ROLE_AUDIENCE
    /**
     * Uids of broadcasters in the channel, including this device when broadcasting; insertion
     * order is kept and duplicates are ignored. Its size decides in showLeaveDialog whether
     * leaving ends the whole stream.
     */
    private var broadcastUids = LinkedHashSet<Int>()
    /**
     * Filled by the resourceIds observer and sent with endLive; empty until the first emission
     * arrives.
     */
    private var resourceId : String =""
    private var sid : String =""
    private var channelName:String = ""
    private var postId: String = ""
    private var post: Post? = null
    private var pd: ProgressDialog? = null
    /**
     * Limits the go-live snapshot to one successful capture; stays false after a failed copy, so
     * the next scheduled runnable tries again.
     */
    private var snapshotTaken = false

    /**
     * Writes the bitmap as a PNG in the app's internal files directory, named from the prefix
     * string plus channelName, so one channel always maps to the same path. Returns null when
     * writing throws IOException, and callers treat that as no snapshot.
     */
    private fun saveSnapshotToFile(finalBitmap: Bitmap):String?{
        var path: String? = null
        val root: String = ContextWrapper(this).getFilesDir().toString()
        val fname = AppResources.getString(R.string.live_stream_prefix)+channelName
        val myPath = root + "/" + fname + ".png"

        try {
           Utility.writeImage(finalBitmap, File(myPath),100)
            path = myPath
        } catch (e: IOException) {
            e.printStackTrace()
        }
        return path
    }


    /**
     * Copies the current frame of the local preview surface into a bitmap and, on success, makes
     * it the post's only image and shares the post. Only broadcasters capture, and only on API 24
     * and up where PixelCopy exists; on older versions nothing happens and snapshotTaken stays
     * false. Any exception, including a null localSurfaceView before local video is set up, is
     * caught and printed.
     */
    private fun captureSnapshot() {
        if(clientRole == Constants.CLIENT_ROLE_BROADCASTER) {
            try {
                val bitmap: Bitmap = Bitmap.createBitmap(
                    localSurfaceView!!.width,
                    localSurfaceView!!.height,
                    Bitmap.Config.ARGB_8888
                )
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    // PixelCopy delivers its result on this thread's handler, so the save and
                    // share below run off the main thread; the thread is quit once the result
                    // arrives, whether or not the copy succeeded.
                    val handlerThread = HandlerThread("PixelCopier")
                    handlerThread.start()
                    try {
                    PixelCopy.request(
                        localSurfaceView!!, bitmap,
                        PixelCopy.OnPixelCopyFinishedListener { copyResult ->
                            if (copyResult == PixelCopy.SUCCESS) {
                                var path = saveSnapshotToFile(bitmap)
                                if (path != null) {
                                // Replaces any existing image URLs with the single local file path
                                // before sharing.
                                post?.setIsEditing(true)
                                post?.imageUrls?.clear()
                                post?.imageUrls?.add(path)
                                viewModel?.sharePost(post!!,window.decorView.rootView)
                                snapshotTaken = true
                                }
                            }
                            handlerThread.quitSafely()
                        },
                        Handler(handlerThread.looper)
                    )
                    } catch (e: Exception) {
                        // If the request itself throws, no callback will ever quit the thread, so
                        // it is stopped here before the exception reaches the outer catch.
                        handlerThread.quitSafely()
                        throw e
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Every entry in requiredPermissions must already be granted; if even one is missing, all of
     * them are requested and the flow continues in onRequestPermissionsResult.
     */
    private fun checkPermissionsAndStart() {
        val granted = requiredPermissions.all { hasPermission(it) }
        if (granted) {
            initRoomUi()
            updateVideoDimensions()
        } else {
            requestRequiredPermissions()
        }
    }

    private fun observeResourceIds() {
        // Each emission is a JSON object holding resourceId and sid; org.json getString throws if
        // either key is absent.
        viewModel?.resourceIds()?.observe(this, { json ->
             setResourceId(json.getString("resourceId"))
            setSid(json.getString("sid"))
            // Outside go-live mode, each received pair calls fetchResourceIds again for the same
            // post and channel.
            if(!videoControls.isGoLiveMode) {
                viewModel?.fetchResourceIds(postId,channelName)
            }

        })
    }

    private fun observeSessionEnd() {
        // When the end is confirmed, leaves the channel, tells session listeners which channel
        // ended and posts the post as a sticky event so screens created later still receive it,
        // then closes.
        viewModel?.sessionEndEvents()?.observe(this, { response ->
            leaveChannelUi()
            sendSessionCallback(channelName)
            EventBus.getDefault().postSticky(PostEvent(post))
            finish()
        })
    }

    private fun observeLiveState() {
        // Audience entry point: true builds the live room with the screen kept on, and false shows
        // the post's feed detail instead.
        viewModel?.liveState()?.observe(this, {
            if (it) {
                window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
                binding = DataBindingUtil.setContentView(this, R.layout.activity_live_room)
                initRoomUi()
                updateVideoDimensions()
            } else {
                replaceFragment(FeedDetailFragment.newInstance(postId), false)
            }

        })
    }

    /**
     * Taps the bound icons so their click handlers apply the requested initial state; each tap
     * goes through the same handler as a user tap, so engine state and icon activation change
     * together.
     */
    private fun syncControlStates() {
        if (!videoControls.isFrontCamera) {
            binding?.endIcon?.performClick()
        }
        if (!videoControls.isAudioEnable) {
            binding?.muteIcon?.performClick()
        }
        if (!videoControls.isVideoEnable) {
            binding?.cameraIcon?.performClick()

        }
    }

    /**
     * Posts its work to the main thread. It brings the grid back and clears sessionEnded, undoing
     * an ended screen that an earlier offline event may have shown.
     */
    private fun updateJoinedUi() {
        runOnUiThread {
            binding?.videoGrid?.visibility = View.VISIBLE
            binding?.controlsLayout?.visibility = View.GONE
            binding?.switchIcon?.visibility = View.GONE
            binding?.switchIcon?.isActivated = overlayVisible
            binding?.timerText?.visibility = View.VISIBLE
            binding?.liveUserCount?.visibility = View.VISIBLE
            binding?.containerLayout?.visibility = if (overlayVisible) View.VISIBLE else View.GONE
            sessionEnded = false
        }
    }

    /**
     * Sets the engine role before creating the local preview surface, adds the surface to the grid
     * under localUid and keeps it for snapshots, then replays the requested control states.
     */
    private fun setupLocalVideo() {
        rtcEngine().setClientRole(clientRole)
        val surfaceView = createVideoSurface(localUid, true)
        localSurfaceView = surfaceView
        binding?.videoGrid?.addUser(localUid, surfaceView, true)
        syncControlStates()
    }

    /**
     * Leaves the RTC channel and removes the surface and grid entry kept under uid 0.
     */
    private fun leaveChannelUi() {
        rtcEngine().leaveChannel()
        removeVideoSurface(0, true)
        binding?.videoGrid?.removeUser(0, true)
    }

    /**
     * Publishes an AddSessionCallbackEvent whose bundle names the action and carries the channel
     * name as the session id.
     */
    private fun sendSessionCallback(sessionId: String) {
        val event = AddSessionCallbackEvent()
        val bundle = Bundle()
        bundle.putString("action", "action_add_session_callback")
        bundle.putString("action_session_id", sessionId)
        event.bundle = bundle
        EventBus.getDefault().post(event)
    }

    /**
     * Broadcasters must confirm through showLeaveDialog; audience members leave at once, notify
     * session listeners and post the sticky PostEvent.
     */
    private fun onLeaveRequested() {

        if (clientRole == Constants.CLIENT_ROLE_BROADCASTER) {
            showLeaveDialog()
        } else {
            leaveChannelUi()
            sendSessionCallback(channelName)
            EventBus.getDefault().postSticky(PostEvent(post))
            finish()
        }
        // Runs in both branches, so the keep-screen-on flag is cleared even if the broadcaster
        // then answers No in the dialog.
        window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
    }

    /**
     * Every touch on the video area restarts the show-then-hide cycle; the view still handles the
     * event itself, and true is returned only when the view is null.
     */
    private fun setupTouchListener() {
        binding?.videoLayout?.setOnTouchListener { view, event ->
            scheduleControlsHide()
            view?.onTouchEvent(event) ?: true
        }
    }

    /**
     * Both roles show the timer; only broadcasters see userCountText.
     */
    private fun updateRoleViews(role: Int) {
        if (role == Constants.CLIENT_ROLE_BROADCASTER) {
            binding?.timerText?.visibility = View.VISIBLE
            binding?.userCountText?.visibility = View.VISIBLE
        } else {
            binding?.timerText?.visibility = View.VISIBLE
            binding?.userCountText?.visibility = View.GONE
        }
    }

    private fun hasPermission(permission: String): Boolean {
        return ContextCompat.checkSelfPermission(this, permission) == PackageManager.PERMISSION_GRANTED
    }

    private fun removeRemoteView(uid: Int) {
        removeVideoSurface(uid, false)
        binding?.videoGrid?.removeUser(uid, false)
    }

    private fun addRemoteView(uid: Int) {
        val surfaceView = createVideoSurface(uid, false)
        binding?.videoGrid?.addUser(uid, surfaceView, false)
    }

    /**
     * Example for a broadcaster starting with overlayVisible false: the first call hides
     * containerLayout, shows overlayLayout and sets the flag to true, and the next call shows
     * containerLayout. An audience member starting from false gets containerLayout shown on the
     * first call, and overlayLayout is always hidden for that role.
     */
    private fun toggleOverlay(clientRole: Int) {
        if (clientRole == Constants.CLIENT_ROLE_BROADCASTER) { // Broadcaster
            if (overlayVisible) binding?.containerLayout?.visibility = View.VISIBLE
            else binding?.containerLayout?.visibility = View.GONE
            binding?.overlayLayout?.visibility = View.VISIBLE
        } else { // Audience
            if (overlayVisible) binding?.containerLayout?.visibility = View.GONE
            else binding?.containerLayout?.visibility = View.VISIBLE
            binding?.overlayLayout?.visibility = View.GONE
        }
        overlayVisible = !overlayVisible
    }

    /**
     * Hosts the comment fragment for this channel and uses its callbacks to drive the call: the
     * RTC channel is joined only from onJoined, so no video starts until chat has joined. Nothing
     * happens for an empty channelName.
     */
    private fun setupChatFragment() {
        if (!channelName.equals("", ignoreCase = true)) {
            val transaction = supportFragmentManager.beginTransaction()

            if(clientRole == Constants.CLIENT_ROLE_BROADCASTER) {
               // Broadcasters launch with a Post rather than a post_id extra, so the id is taken
               // from it; a null post or id throws here.
               postId = post!!.id!!
            }
            transaction.replace(R.id.chatFragmentLayout, StreamCommentFragment.newInstance(channelName,postId,clientRole,object :
                StreamCommentFragment.CommentCallback {
                override fun onJoined() {
                    runOnUiThread {
                        engineConfig().setLogFilePath(channelName)

                        if (clientRole == Constants.CLIENT_ROLE_BROADCASTER) {
                            broadcastUids.add(localUid)
                            // The broadcaster joins under its own user id and records it in
                            // broadcastUids first; audience members pass 0, which lets the engine
                            // assign a uid.
                            rtcEngine().joinChannel("", channelName, "", localUid)
                        } else {
                            rtcEngine().joinChannel("", channelName, "", 0)
                        }

                        // The local preview is created only after the join call, and the loader
                        // shown in initRoomUi is dismissed for both roles.
                        if (clientRole == Constants.CLIENT_ROLE_BROADCASTER) {
                           setupLocalVideo()
                        }
                        AppUtils.dismissDialog(pd)
                    }
                }
                override fun onCommentTouched() {
                    scheduleControlsHide()
                }
                override fun onUserCountChanged(userCount:Int) {
                   runOnUiThread {
                       // Shows the count in compact form through AppUtils.formatCompactNumber.
                       binding!!.liveUserCount.setText(AppUtils.formatCompactNumber(userCount.toFloat()))
                    }
                }
            }))
            transaction.commit()
        }
    }

    /**
     * Shows the controls now and restores the hidden state 3000 ms later, because
     * setControlsVisible takes the opposite sense and false makes the views visible. Each call
     * posts its own runnable without removing earlier ones, so every pending runnable still fires
     * 3000 ms after its own touch. Since initRoomUi calls this too, the first go-live snapshot
     * attempt comes about 3 s after the room opens.
     */
    private fun scheduleControlsHide() {
        if (sessionEnded) return
        setControlsVisible(false)

        // Restores the controls after 3 seconds and, in go-live mode, takes the stream snapshot once
        val hideRunnable = Runnable {
            setControlsVisible(true)
            if(!snapshotTaken && videoControls.isGoLiveMode){
                captureSnapshot()
            }
        }
        binding?.videoGrid?.postDelayed(hideRunnable, 3000)
    }

    /**
     * true hides the switch icon and, for broadcasters, the overlay and user count; false shows
     * them.
     */
    private fun setControlsVisible(visible: Boolean) {

            if (isBroadcaster) {
                binding?.overlayLayout?.visibility = if (visible) View.GONE else View.VISIBLE
                binding?.userCountText?.visibility = if (visible) View.GONE else View.VISIBLE
            }
            binding?.switchIcon?.visibility = if (visible) View.GONE else View.VISIBLE


    }

    /**
     * Used by both roles. It reads the local uid from preferences and shows a loader until chat
     * joins. It activates the camera and mute icons for broadcasters, connects the grid to the
     * stats manager, and starts chat, touch handling and keyboard tracking. Audience members also
     * start watching the channel.
     */
    private fun initRoomUi() {
        localUid = FittrPreferences.getUserId(this).toInt()
        pd = ProgressDialog(this)
        AppUtils.showLoaderDialog(pd)
        binding?.liveUserCount?.visibility = View.VISIBLE
        binding?.cameraIcon?.isActivated = isBroadcaster
        binding?.muteIcon?.isActivated = isBroadcaster
        binding?.switchIcon?.isActivated = !isBroadcaster
        binding?.videoGrid?.setStatsManager(statsManager())
        updateRoleViews(clientRole)
        toggleOverlay(clientRole)
        binding?.setViewModel(this)
        setupChatFragment()
        setupTouchListener()
        scheduleControlsHide()
        observeKeyboard()

        if (!isBroadcaster) {
            viewModel?.watchChannel(channelName)
        }

    }

    /**
     * Reads only the extras that are present, so absent ones leave the field defaults, and the
     * role defaults to audience. Audience members then wait for watchStream's result through
     * observeLiveState, while broadcasters get the room layout and a permission check right away.
     * A null intent closes the activity.
     */
    private fun readIntentExtras() {
        if (intent != null) {
            if(intent.hasExtra("channel_name")){
            channelName = intent.getStringExtra("channel_name")
        }

            if(intent.hasExtra("post_id")){
                postId = intent.getStringExtra("post_id")
            }

            if(intent.hasExtra("post")){
                post = intent.getParcelableExtra<Parcelable>("post") as Post
            }

            if(intent.hasExtra("client_role")){
                clientRole = intent.getIntExtra("client_role",
                    Constants.CLIENT_ROLE_AUDIENCE)
            }

            if(intent.hasExtra("video_control")){
                videoControls = intent.getParcelableExtra<Parcelable>("video_control") as LiveVideoControlModel
            }


        Log.e(TAG, "channelName = " + channelName + " , Rolev = " + clientRole)
            isBroadcaster = (clientRole == Constants.CLIENT_ROLE_BROADCASTER)
            if(clientRole ==  Constants.CLIENT_ROLE_AUDIENCE){
                viewModel?.watchStream(postId)
            }else {
                window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
                binding = DataBindingUtil.setContentView(this, R.layout.activity_live_room)
                checkPermissionsAndStart()
            }
        } else {
            finish()
        }

    }

    /**
     * On Yes, disconnects the view model and then either ends the stream or removes only this
     * broadcaster. With one uid or none in broadcastUids, endLive is sent with the resource and
     * sid ids, and closing waits for the sessionEndEvents observer. Example: this device plus one
     * co-host gives size 2, so the local uid is removed, the channel is left, leaveLive gets the
     * remaining one-uid list and the screen closes at once.
     */
    private fun showLeaveDialog() {
        val alertDialogHelper = AlertDialogHelper(this)
        alertDialogHelper.setTitle(AppResources.getString(R.string.live_session_str))
        alertDialogHelper.setDescription(AppResources.getString(R.string.are_you_sure_want_to_leave_session))
        alertDialogHelper.setPositiveButton(AppResources.getString(R.string.action_yes),object : AlertDialogHelper.PositiveListener{
            override fun onAction() {
                viewModel?.disconnect()
                if(broadcastUids.size <= 1){
                    val json = JSONObject()
                    json.put("post_id",post?.id)
                    json.put("resource_id",getResourceId())
                    json.put("sid",getSid())
                    json.put("live_stream_id",post?.liveData?.liveStreamId)
                    viewModel?.endLive(json)
                }else {
                    broadcastUids.remove(localUid)
                    leaveChannelUi()

                    val json = JSONObject()
                    json.put("live_stream_id", channelName)
                    json.put("post_id", postId)
                    json.put("user_ids",JSONArray(broadcastUids))
                    viewModel?.leaveLive(json)
                    sendSessionCallback(channelName)

                    EventBus.getDefault().postSticky(PostEvent(post))
                    finish()
                }
            }

        })
        alertDialogHelper.setNegativeButton(AppResources.getString(R.string.action_no), DismissOnClickListener(alertDialogHelper))
        alertDialogHelper.show()


    }

    /**
     * When the soft keyboard closes, the grid lays out its tiles again.
     */
    private fun observeKeyboard() {
        KeyboardVisibilityEvent.setEventListener(this, object : KeyboardVisibilityEventListener {
            override fun onVisibilityChanged(isOpen: Boolean) {
                Log.e(TAG, "Keyboard $isOpen")
                if (!isOpen) {
                    binding?.videoGrid?.refreshLayout()
                }
            }
        })
    }

    private fun updateVideoDimensions() {
        // Looks up the dimensions for the engine's configured resolution; onLocalVideoStats reads
        // them, so they have to be set before local stats arrive.
        videoDimensions = AgoraConfig.videoDimensions[engineConfig().resolution]

    }

    private fun requestRequiredPermissions() {
        // Request code 16 has to match the check in onRequestPermissionsResult.
        ActivityCompat.requestPermissions(this, requiredPermissions, 16)
    }

    /**
     * Has to run before readIntentExtras, which calls watchStream on viewModel; in the reverse
     * order those safe calls would do nothing and no observer would be registered.
     */
    private fun initViewModel() {
        viewModel = ViewModelProvider(this).get(LiveStreamViewModel::class.java)
        viewModel?.attach(this)

        observeResourceIds()

        observeSessionEnd()

        observeLiveState()

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initViewModel()
        readIntentExtras()
    }

    override fun onLeaveClicked() {
       onLeaveRequested()
    }

    /**
     * Also routed to the leave flow.
     */
    override fun onSwitchCameraClicked(){
       onLeaveRequested()
    }

    /**
     * Opens the post's detail screen first and then starts the leave flow; for a broadcaster that
     * only shows the confirmation dialog.
     */
    override fun onShareClicked() {

        startActivity(FeedDetailsActivity.createUserDetailsIntent(this,postId,"",false))
        onLeaveRequested()
    }

    override fun onCommentToggleClicked(view: View?) {
        if (view != null) {
            view.isActivated = !view.isActivated
        }
        toggleOverlay(clientRole)
    }

    override fun onEndCallClicked() {
        // Switches between the front and rear cameras.
        rtcEngine().switchCamera()
    }

    /**
     * Activated means audio is being sent. A tap mutes when the icon is activated, updates the
     * centre badge for broadcasters, then flips the icon. Example: a broadcaster starts activated,
     * so the first tap mutes and leaves the icon deactivated, and the second tap unmutes. A null
     * view throws.
     */
    override fun onMuteAudioClicked(view: View?) {
        rtcEngine().muteLocalAudioStream(view!!.isActivated)
        if (isBroadcaster) {
            binding?.videoGrid?.setCenterAudioOffVisible(localUid, view.isActivated)
        }
        view.isActivated = !view.isActivated
    }

    /**
     * Same scheme as audio: activated means video is being sent, and the tap mutes it, updates the
     * broadcaster's centre badge, then flips the icon.
     */
    override fun onMuteVideoClicked(view: View?) {
        rtcEngine().muteLocalVideoStream(view!!.isActivated)
        if (isBroadcaster) {
            binding?.videoGrid?.setCenterVideoOffVisible(localUid, view.isActivated)
        }
        view.isActivated = !view.isActivated
    }

    /**
     * Clears the collected stats after closing, so a later session starts with empty data.
     */
    override fun finish() {
        super.finish()
        statsManager().clearAllData()
    }

    override fun onBackPressed() {
       onLeaveRequested()
    }

    fun onBeautyClicked(view: View) {
        // The icon's activated state doubles as the on/off flag passed to the engine together with
        // the preset beauty options.
        view.isActivated = !view.isActivated
        rtcEngine().setBeautyEffectOptions(view.isActivated, AgoraConfig.beautyOptions)
    }

    fun getViewModel(): LiveStreamViewModel? {
        return viewModel
    }

    fun getResourceId(): String {
        return resourceId
    }

    fun getSid(): String {
        return sid
    }

    fun setResourceId(resourceId:String){
        this.resourceId = resourceId
    }

    fun setSid(sid:String){
        this.sid = sid
    }

    /**
     * Builds launch intents; the keys have to match the ones read in readIntentExtras.
     */
    companion object IntentFactory {
        private val TAG: String = LiveVideoActivity::class.java.simpleName

        /**
         * Carries the full post and the control model, which broadcasters need because
         * setupChatFragment reads the post id from post.
         */
        fun createIntent(context: Context?, channelName: String?, post: Post?,clientRole: Int,
                         videoControls: LiveVideoControlModel = LiveVideoControlModel()): Intent {
            val intent = Intent(context, LiveVideoActivity::class.java)
            intent.putExtra("post", post)
            intent.putExtra("channel_name", channelName)
            intent.putExtra("client_role",clientRole)
            intent.putExtra("video_control",videoControls)

            return intent
        }

        /**
         * Carries only the post id, which the audience path uses for watchStream and the chat
         * fragment.
         */
        fun createPostIntent(context: Context?, channelName: String?, postId:String,clientRole: Int): Intent {
            val intent = Intent(context, LiveVideoActivity::class.java)
            intent.putExtra("channel_name", channelName)
            intent.putExtra("client_role",clientRole)
            intent.putExtra("post_id",postId)
            return intent
        }
    }

    override fun onPause() {
        super.onPause()
        // Audience members stop hearing the stream while paused and onResume restores it;
        // broadcasters' audio is left unchanged.
        if (rtcEngine() != null && !isBroadcaster) {
            rtcEngine().muteAllRemoteAudioStreams(true)
        }
    }

    override fun onResume() {
        super.onResume()
        if (rtcEngine() != null && !isBroadcaster) {
            rtcEngine().muteAllRemoteAudioStreams(false)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Destroys the shared engine instance after the activity's own teardown.
        RtcEngine.destroy()
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>,
                                            grantResults: IntArray) {
        if (requestCode != 16) {
            return
        }
        // An empty grantResults, as after an interrupted request, passes all() and builds the room
        // anyway. Any denial calls createLiveStreamIfNeeded for broadcasters and then closes.
        val granted = grantResults.all { it == PackageManager.PERMISSION_GRANTED }
        if (granted) {
            initRoomUi()
            updateVideoDimensions()
        } else {
            createLiveStreamIfNeeded()
            finish()
        }
    }

    private fun createLiveStreamIfNeeded() {
        if(clientRole == Constants.CLIENT_ROLE_BROADCASTER) {
            // Prefers postId, falls back to the post's id, and sends nothing when neither is
            // available.
            val targetPostId = if (postId.isNotEmpty()) postId else if (post != null) post?.id!! else ""
            if (targetPostId.isNotEmpty()) {
                viewModel?.startLiveStream(targetPostId)
            }
        }
    }


    override fun onChannelJoined(channel: String, uid: Int, elapsed: Int) {
        if(clientRole == Constants.CLIENT_ROLE_BROADCASTER){
            // Once the broadcaster's join succeeds, reports the stream through updateLiveStream;
            // the post and its live data must be non-null here or this throws.
            viewModel?.updateLiveStream(post?.id!!,post?.liveData?.liveStreamId!!)
        }
    }

    override fun onUserJoined(uid: Int, elapsed: Int) {
        Log.e(TAG, "onUserJoined + uid = $uid elapsed = $elapsed" + "broadcastUidsList :" + broadcastUids.size)
        // Uid 0 is not recorded; the remote tile is added later by onRemoteVideoSurfaceReady, not
        // here.
        if (uid != 0) broadcastUids.add(uid)
        updateJoinedUi()
    }

    override fun onUserOffline(uid: Int, reason: Int) {
        Log.e(TAG, "onUserOffline + uid = $uid reason = $reason" + "broadcastUidsList :" + broadcastUids.size)
        // Uid 0 is skipped, matching onUserJoined.
        if (uid != 0) broadcastUids.remove(uid)
        // Clean up and close the call window of the user leaving.
        runOnUiThread { removeRemoteView(uid) }
    }

    override fun onRtcStats(stats: IRtcEngineEventHandler.RtcStats) {
        // Stats slot 0 holds the local data; the engine's periodic call stats are copied into it
        // field by field.
        if (!statsManager().isEnabled) return
        val data = statsManager().getStatsData(0) as LocalStatsData
        data.lastMileDelay = stats.lastmileDelay
        data.videoSendBitrate = stats.txVideoKBitRate
        data.videoRecvBitrate = stats.rxVideoKBitRate
        data.audioSendBitrate = stats.txAudioKBitRate
        data.audioRecvBitrate = stats.rxAudioKBitRate
        data.cpuApp = stats.cpuAppUsage.toDouble()
        data.cpuTotal = stats.cpuTotalUsage.toDouble()
        data.sendLoss = stats.txPacketLossRate
        data.recvLoss = stats.rxPacketLossRate
    }

    override fun onNetworkQuality(uid: Int, txQuality: Int, rxQuality: Int) {
        if (!statsManager().isEnabled) return
        // Uids with no stats entry are skipped.
        val data = statsManager().getStatsData(uid)
        if (data != null) {
            data.sendQuality = statsManager().qualityToString(txQuality)
            data.recvQuality = statsManager().qualityToString(rxQuality)
        }
    }

    /**
     * Reports the configured encoder size, not a measured one; videoDimensions has to be set by
     * updateVideoDimensions first.
     */
    override fun onLocalVideoStats(stats: IRtcEngineEventHandler.LocalVideoStats) {
        if (!statsManager().isEnabled) return
        val data = statsManager().getStatsData(0) as LocalStatsData
        data!!.width = videoDimensions!!.width
        data.height = videoDimensions!!.height
        data.framerate = stats.sentFrameRate
    }

    override fun onRemoteVideoStats(stats: IRtcEngineEventHandler.RemoteVideoStats) {
        if (!statsManager().isEnabled) return
        // Skips uids whose entry is missing or is not remote data.
        val data = statsManager().getStatsData(stats.uid) as? RemoteStatsData ?: return
        data.width = stats.width
        data.height = stats.height
        data.framerate = stats.rendererOutputFrameRate
        data.videoDelay = stats.delay
    }

    override fun onRemoteAudioStats(stats: IRtcEngineEventHandler.RemoteAudioStats) {
        if (!statsManager().isEnabled) return
        val data = statsManager().getStatsData(stats.uid) as? RemoteStatsData ?: return
        data.audioNetDelay = stats.networkTransportDelay
        data.audioNetJitter = stats.jitterBufferDelay
        data.audioLoss = stats.audioLossRate
        data.audioQuality = statsManager().qualityToString(stats.quality)
        Log.d(TAG, "onRemoteAudioStats = > audio ->" + data.audioLoss)
    }

    override fun onRemoteVideoStateChanged(uid: Int, state: Int, reason: Int, elapsed: Int) {
        Log.e(TAG, "onRemoteVideoStateChanged + state = $state reason = $reason" )
        // Only the mute, unmute and offline reasons are forwarded, always to the video branch;
        // every other reason is ignored.
        when (reason) {
            Constants.REMOTE_VIDEO_STATE_REASON_REMOTE_MUTED, Constants.REMOTE_VIDEO_STATE_REASON_REMOTE_UNMUTED, Constants.REMOTE_VIDEO_STATE_REASON_REMOTE_OFFLINE -> handleRemoteVideoState(uid, videoSlot, reason)
        }
    }

    override fun onRemoteVideoSurfaceReady(uid: Int,width: Int,height: Int,elapsed: Int){
        this@LiveVideoActivity.runOnUiThread{

            // The remote tile is added only once its surface is ready to render.
            addRemoteView(uid)

        }

    }

    /**
     * The slot picks the branch: audioSlot toggles the audio-off badge, and videoSlot toggles the
     * video-off badge or, on offline, shows the ended screen. Both branches compare against the
     * remote video reason constants. The ended screen appears only when no broadcaster uids
     * remain, so one broadcaster going offline among several changes nothing here.
     */
    private fun handleRemoteVideoState(uid: Int, slot: Int, state: Int) {
        runOnUiThread(Runnable {
            if (slot == audioSlot) {
                if (state == Constants.REMOTE_VIDEO_STATE_REASON_REMOTE_MUTED) {
                    binding?.videoGrid?.setAudioOffVisible(uid, true)
                } else if (state == Constants.REMOTE_VIDEO_STATE_REASON_REMOTE_UNMUTED) {
                    binding?.videoGrid?.setAudioOffVisible(uid, false)
                }
            } else if (slot == videoSlot) {
                if (state == Constants.REMOTE_VIDEO_STATE_REASON_REMOTE_MUTED) {
                    binding?.videoGrid?.setVideoOffVisible(uid, true)
                } else if (state == Constants.REMOTE_VIDEO_STATE_REASON_REMOTE_UNMUTED) {
                    binding?.videoGrid?.setVideoOffVisible(uid, false)
                } else if (state == Constants.REMOTE_VIDEO_STATE_REASON_REMOTE_OFFLINE) {
                    if (broadcastUids.size == 0) {

                        binding?.videoGrid?.visibility = View.GONE
                        binding?.controlsLayout?.visibility = View.VISIBLE
                        binding?.bottomLayout?.visibility = View.VISIBLE
                        binding?.pingText?.visibility = View.VISIBLE
                        binding?.qualityText?.visibility = View.VISIBLE
                        binding?.containerLayout?.visibility = View.GONE
                        binding?.timerText?.visibility = View.GONE
                        binding?.liveUserCount?.visibility = View.GONE
                        binding?.switchIcon?.visibility = View.GONE
                        binding?.pingText?.text = AppResources.getString(R.string.you_can_find_session_in_live_tab_on_home_page)
                        binding?.qualityText?.text = AppResources.getString(R.string.the_live_session_has_ended)
                        AppUtils.hideKeyboard(this@LiveVideoActivity)
                        sessionEnded = true

                    }
                }
            }
        })
    }

    override fun onRemoteAudioStateChanged(uid: Int, state: Int, reason: Int, elapsed: Int) {
        Log.e(TAG, "onRemoteAudioStateChanged + uid = $uid elapsed = $elapsed" )
        // Sends the audio callback's reason into the audio branch of handleRemoteVideoState.
        handleRemoteVideoState(uid, audioSlot, reason)
    }

}
