/*
 * Shows the details of one live session and lets the current user join, cancel or start it.
 * onAttach stores the context, onCreateView inflates the binding, and onActivityCreated reads the
 * session id from the arguments, shows a loading view, asks the view model to load, and then
 * observes the result. A successful load is kept in sessionDetailsMain and drawn by
 * bindSessionDetails. The join button then works in one of two ways. Joining or cancelling goes
 * through a confirmation dialog and a request, and the result is posted on EventBus. Starting, for
 * the host or co-host, submits a live post and opens the live video screen.
 */
package com.melmetra.fittr.addsession

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.CollapsingToolbarLayout
import com.google.gson.FieldNamingPolicy
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.melmetra.fittr.R
import com.melmetra.fittr.livestream.adapter.AttendeeAdapter
import com.melmetra.fittr.livestream.viewmodel2.SessionDetailsViewModel
import com.melmetra.fittr.base.BaseFragment
import com.melmetra.fittr.base.model.ResponseData
import com.melmetra.fittr.databinding.SessionDetailsFragmentBinding
import com.melmetra.fittr.feeds.models.Post
import com.melmetra.fittr.feeds.models.VideoUrl
import com.melmetra.fittr.imageviewer.ImageViewer
import com.melmetra.fittr.livestream.activity.SessionAttendeesActivity
import com.melmetra.fittr.livestream.model.CoHostProfile
import com.melmetra.fittr.livestream.model.JoinResponse
import com.melmetra.fittr.livestream.model.Session
import com.melmetra.fittr.livestream.model.SessionAttendee
import com.melmetra.fittr.livestream.model.SessionDetails
import com.melmetra.fittr.livestream.model.SessionDetailsMain
import com.melmetra.fittr.livestream.openlive.activities.LiveVideoActivity
import com.melmetra.fittr.network.ApiClient
import com.melmetra.fittr.network.ResponseListener
import com.melmetra.fittr.permission.PermissionDialogHelper
import com.melmetra.fittr.permission.ResultCallback
import com.melmetra.fittr.profile.activity.ProfileActivity
import com.melmetra.fittr.utils.AlertDialogHelper
import com.melmetra.fittr.utils.ResourceUtils
import com.melmetra.fittr.utils.FittrPreferences
import com.melmetra.fittr.utils.AppUtils
import org.greenrobot.eventbus.EventBus
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Date
import java.util.HashMap
import java.util.Locale
import kotlin.math.min

/**
 * Most methods dereference sessionDetailsMain with !!, so they may run only after a successful
 * load has been observed.
 */
class SessionDetailsFragment : BaseFragment() {

    private lateinit var binding: SessionDetailsFragmentBinding
    private lateinit var viewModel: SessionDetailsViewModel
    /**
     * Holds the last successful response; JoinResponseCallback updates its joined flag in place so
     * later clicks see the new state.
     */
    private var sessionDetailsMain: SessionDetailsMain? = null
    private var attendeesAdapter: AttendeeAdapter? = null
    private var session: Session? = null
    /**
     * Set in onAttach; used for Glide, dialogs, preferences, requests and intents throughout.
     */
    private var context4: Context? = null

    /**
     * Filled from the "session" parcelable first, then overwritten by a "session_id" string
     * argument if both are present.
     */
    private var sessionId: String? = ""

    /**
     * SUCCESS stores the data, shows the main layout and binds it; ERROR swaps in an error empty
     * view. Any other status leaves the screen as it is.
     */
    private val detailsObserver = object : Observer<ResponseData<SessionDetailsMain>> {
        override fun onChanged(responseData: ResponseData<SessionDetailsMain>) {
            when (responseData.status) {
                ResponseData.DataStatus.SUCCESS -> {
                    sessionDetailsMain = responseData.data!!
                    showStatus(false, "", "")
                    bindSessionDetails()
                }
                ResponseData.DataStatus.ERROR -> {
                    showStatus(true, ResourceUtils.getString4(R.string.error), ResourceUtils.getString4(R.string.error_while_getting_details))
                }
            }
        }
    }

    /**
     * Wraps the response in a Bundle under "join_session_response" inside a ResultBundle and posts
     * it on the default EventBus for subscribers elsewhere.
     */
    private fun postJoinResponse(joinResponse: JoinResponse){
        val b1 = ResultBundle()
        val bundle = Bundle()
        bundle.putParcelable("join_session_response",joinResponse)
        b1.bundle = bundle
        EventBus.getDefault().post(b1)
    }
    private fun openProfile(uuid: String) {
        val intent: Intent = Intent(context4, ProfileActivity::class.java)
        intent.putExtra("profile_uuid", uuid)
        startActivity(intent)
    }
    /**
     * Handles the join request result. joinType 1 marks the session joined and shows the cancel
     * label; any other value (2 is used for cancel) marks it not joined and restores the join
     * label.
     */
    open inner class JoinResponseCallback(detail: SessionDetails, jointype: Int): ResponseListener{
        var details : SessionDetails? = null
        var joinType = 0
        init {
            details = detail
            joinType = jointype
        }
        override fun onResponse(requestCode: Int, response: JSONObject?) {
            // With LOWER_CASE_WITH_UNDERSCORES, a JSON key like session_id maps to a field named
            // sessionId.
            var gson: Gson = GsonBuilder().setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES).create()
            var joinResponse = gson.fromJson(response.toString(), JoinResponse::class.java)
            if(joinType == 1) {
                sessionDetailsMain!!.sessionDetails!!.setJoined(1)
                binding.join.text = ResourceUtils.getString4(R.string.cancel)
            }else{
                sessionDetailsMain!!.sessionDetails!!.setJoined(0)
                binding.join.text = ResourceUtils.getString4(R.string.join_event)
            }
            // The session id is copied from the details so that EventBus subscribers know which
            // session the response belongs to.
            joinResponse.setSessionId(details!!.sessionId)
            postJoinResponse(joinResponse)

        }

        /**
         * On error the joined flag and button label stay unchanged.
         */
        override fun onError2(requestCode: Int, responseObj: JSONObject) {

        }

        override fun onArrayResponse(requestCode: Int, response: JSONArray?) {

        }

    }
    /**
     * Runs after the confirmation dialog. Only onGranted acts: it sends session_id and is_join set
     * to joinType.
     */
    open inner class JoinConfirmCallback(detail: SessionDetails, jointype: Int): ResultCallback{
        var details : SessionDetails? = null
        var joinType = 0
        init {
            details = detail
            joinType = jointype
        }
        override fun onGranted(integer: Int?) {
            var request = JSONObject()
            request.put("session_id",details!!.sessionId)
            request.put("is_join",joinType)
            // A new JoinResponseCallback receives the same details and joinType, so the response
            // handler knows which way to flip the state.
            ApiClient.sendJsonRequest(context4, 1, 1, "https://api.trainer.example/v8/live_session/join", request, JoinResponseCallback(details!!,joinType),true)
        }

        /**
         * Declining the dialog sends nothing.
         */
        override fun onDenied(integer: Int?) {

        }

    }
    /**
     * Casts the fragment's context to AppCompatActivity, so the host must be one.
     */
    private fun showJoinDialog(details: SessionDetails, joinType: Int){
        PermissionDialogHelper.showDialog(context as AppCompatActivity?, 1, JoinConfirmCallback(details,joinType));
    }
    /**
     * The co-host block is shown only when a profile exists and its userId is non-empty; a null
     * profile or a userId of length 0 hides it.
     */
    private fun bindCoHost(coHostProfile: CoHostProfile?) {
        var isShow= false
        if(coHostProfile != null){
            var id = coHostProfile!!.userId
            if(id != null && id!!.length > 0){
                isShow = true
            }
        }

        if(isShow){
            binding!!.clCoHost.visibility = View.VISIBLE
            binding!!.coHostProfileName.text = coHostProfile!!.name
            // The Glide load is skipped while no context is attached; placeholder and error both
            // use the default feed image.
            if (context4 != null) {
                Glide.with(context4!!)
                        .load(coHostProfile!!.profilePicture)
                        .apply(
                                RequestOptions()
                                        .placeholder(R.drawable.feed_default_image).centerCrop()
                                        .error(R.drawable.feed_default_image)
                                        .centerCrop()
                        )
                        .into(binding!!.avatarImage)
            }
        }else{
            binding!!.clCoHost!!.visibility = View.GONE
        }
    }

    /**
     * Swaps the title between the in-layout text and the collapsing toolbar. With a scroll range
     * of 300, an offset of -300 means fully collapsed: the toolbar gets the session title and the
     * in-layout title hides. Any other offset restores it, and isShow1 keeps that restore from
     * repeating on every scroll step.
     */
    private fun setupToolbar() {
        val toolbarLayout = view!!.findViewById<CollapsingToolbarLayout>(R.id.toolbar_layout)
        toolbarLayout.setCollapsedTitleTextColor(Color.BLACK)
        val appBarLayout = view!!.findViewById<AppBarLayout>(R.id.app_bar)
        appBarLayout.addOnOffsetChangedListener(object : AppBarLayout.OnOffsetChangedListener {
            var isShow1 = true
            var scrollRange = -1
            override fun onOffsetChanged(appBar: AppBarLayout, verticalOffset: Int) {
                // The range is read on the first callback and then cached, so later changes to the
                // layout height are not picked up.
                if (scrollRange == -1) {
                    scrollRange = appBar.getTotalScrollRange();
                }
                if (scrollRange + verticalOffset == 0) {
                    // An empty or null title leaves the collapsed toolbar title as it was.
                    if(sessionDetailsMain!!.sessionDetails?.title != null &&
                            !sessionDetailsMain!!.sessionDetails?.title.equals("",true)
                    ){
                        toolbarLayout.title = sessionDetailsMain!!.sessionDetails?.title
                    }
                    binding!!.sessionTitle.visibility = View.GONE
                    isShow1 = true
                } else if (isShow1) {
                    toolbarLayout.title =" ";
                    binding!!.sessionTitle.visibility = View.VISIBLE
                    isShow1 = false
                }
            }
        })
    }
    /**
     * Yes calls submitLivePost with the same details; No only closes the dialog.
     */
    fun confirmStartSession(details: SessionDetails?){
        val helper = AlertDialogHelper(context4)
        helper.setTitle(ResourceUtils.getString4(R.string.start_session))
        helper.setDescription(ResourceUtils.getString4(R.string.start_session_confirmation_msg))
        helper.setPositiveButton(ResourceUtils.getString4(R.string.action_yes)
        ) {
            submitLivePost(details)
        }
        helper.setNegativeButton(ResourceUtils.getString4(R.string.action_no)) {
            //do nothing
        }
        helper.show()
    }

    /**
     * Requires context4 to be an AppCompatActivity; the binding's toolbar becomes the action bar
     * with an up button.
     */
    fun setupActionBar() {
        (context4 as AppCompatActivity).run {
            setSupportActionBar(binding!!.toolbar)
            supportActionBar?.setDisplayHomeAsUpEnabled(true)
        }
    }

    /**
     * Runs on every successful load and redraws the header, image, time, description, click
     * handlers, button state, attendees and co-host from sessionDetailsMain.
     */
    fun bindSessionDetails() {
        setupToolbar()
        val details = sessionDetailsMain!!.sessionDetails
        binding!!.sessionTitle.text = details!!.title

        binding!!.sessionBy.text = "By " + details!!.sessionUserProfile!!.name
        Glide.with(context4!!)
                .load(details!!.imageUrl)
                .apply(
                        RequestOptions()
                                .placeholder(R.drawable.feed_default_image).centerCrop()
                                .error(R.drawable.feed_default_image)
                                .centerCrop()
                )
                .into(binding!!.backImage)
        // The start date-time is parsed into a Calendar and its millis go to formatSessionDate.
        val date = AppUtils.parseDateTimeToCalendar(details!!.getStartDateTime())
        binding!!.sessionTime.text = formatSessionDate(date.getTimeInMillis())
        binding!!.sessionDescription.text = details!!.description

        binding!!.sessionBy!!.setOnClickListener {
            if (details.sessionUserProfile?.uuid != null ) {
                openProfile(details.sessionUserProfile?.uuid!!)
            }
        }
        binding!!.clCoHost!!.setOnClickListener {
            if (details.coHostProfile?.uuid != null ) {
                openProfile(details.coHostProfile?.uuid!!)
            }
        }

        // Button label precedence: host first, then co-host, then not joined, else joined. User
        // ids are compared ignoring case. For example, a user who is co-host and has also joined
        // still sees the start label.
        if(FittrPreferences.getUserId(context4).equals(details.sessionUserProfile?.userId,true)){
            binding!!.join.setText(ResourceUtils.getString4(R.string.str_start))
            binding!!.join.visibility = View.VISIBLE
            binding!!.watchNow.visibility = View.GONE
        }else if(details.coHostProfile?.userId != null
            && details.coHostProfile?.userId!!.length > 0 &&
            FittrPreferences.getUserId(context4).equals(details.coHostProfile?.userId,true)){
            binding!!.join.setText(ResourceUtils.getString4(R.string.str_start))
            binding!!.join.visibility = View.VISIBLE
            binding!!.watchNow.visibility = View.GONE
        }else if(details.isJoined() != 1){
            binding!!.join.text = ResourceUtils.getString4(R.string.join_event)
            binding!!.join.visibility = View.VISIBLE
            binding!!.watchNow.visibility = View.GONE
        }else {
            // sessions with a co-host use a separate cancel label
            binding!!.join.text = ResourceUtils.getString4(if (details.coHostProfile?.userId.isNullOrEmpty()) R.string.cancel else R.string.string_cancel)
            binding!!.join.visibility = View.VISIBLE
            binding!!.watchNow.visibility = View.GONE
        }

        // Decided at click time, so a flag flipped by JoinResponseCallback changes the next
        // action. Host or co-host gets the start confirmation; otherwise a non-zero joined flag
        // sends type 2 (cancel) and 0 sends type 1 (join).
        binding!!.join.setOnClickListener {
            if(FittrPreferences.getUserId(context4).equals(details.sessionUserProfile?.userId,true)){
                confirmStartSession(details)
            } else if(details.coHostProfile?.userId != null
                    && details.coHostProfile?.userId!!.length > 0 &&
                    FittrPreferences.getUserId(context4).equals(details.coHostProfile?.userId,true)){
                confirmStartSession(details)
            }else if(details.isJoined() != 0){
                showJoinDialog(details,2)
            }else{
                showJoinDialog(details,1)
            }
        }

        // Opens the recorded file with its thumbnail in ImageViewer as a single-item list; an
        // empty or null file does nothing.
        binding!!.watchNow!!.setOnClickListener{
            var liveRecorderFile = details!!.liveRecorderFile
            if(!liveRecorderFile.isNullOrEmpty()) {
                val url = VideoUrl(details!!.liveRecorderFile, details!!.thumbImageUrl)
                val medias = ArrayList<Any>()
                medias.add(url)
                ImageViewer.Builder(context4, medias).buildAndShow()
            }
        }

        // The status checks run after the button state, so they override it. Status 4 hides the
        // join button with INVISIBLE, which keeps its space, and shows the expired label.
        if (details!!.getStatus() != null && details!!.getStatus() == 4) {
            binding!!.join.visibility = View.INVISIBLE
            binding!!.expired.visibility = View.VISIBLE
            binding!!.watchNow.visibility = View.GONE
            binding!!.joinWatchSession!!.visibility = View.GONE
        }

        // Status 3 hides join and expired; watch appears only when a recording exists.
        if (details!!.getStatus() != null && details!!.getStatus() == 3) {
            binding!!.join.visibility = View.GONE
            binding!!.expired.visibility = View.GONE

            if (!details!!.liveRecorderFile.isNullOrEmpty()) {
                binding!!.watchNow.visibility = View.VISIBLE
            } else {
                binding!!.watchNow.visibility = View.GONE
            }
        }

        // The attendee row shows only when the list is non-empty. Both the share image and the
        // count label open the full attendee list for sessionId.
        if (details!!.attendees.size > 0) {
            val layoutManager: LinearLayoutManager = LinearLayoutManager(context4,
                    LinearLayoutManager.HORIZONTAL, false)
            binding!!.sessionAttendee.layoutManager = layoutManager
            attendeesAdapter = AttendeeAdapter(context4!!)
            binding!!.sessionAttendee.adapter = attendeesAdapter
            binding!!.peopleJoined.visibility = View.VISIBLE
            binding.shareImage.setOnClickListener {
                startActivity(SessionAttendeesActivity.Companion.createIntent(context4!!, sessionId))
            }
            binding.peopleJoined.setOnClickListener {
                startActivity(SessionAttendeesActivity.Companion.createIntent(context4!!, sessionId))
            }
            val data: List<SessionAttendee>
            data = details!!.attendees

            // Caps the preview at five. With 12 attendees, the first 5 go to the adapter along
            // with the size 12, while participantCounts sets the displayed total separately.
            val count = min(5, data.size);

            // subList is a view of the attendee list, not a separate list.
            var slicedData = data.subList(0, count);
            attendeesAdapter!!.addAttendees(slicedData, data.size)
            attendeesAdapter!!.setTotalCount(details!!.participantCounts)
            attendeesAdapter!!.notifyDataSetChanged()
        } else {
            binding!!.peopleJoined.visibility = View.GONE
        }

        bindCoHost(details!!.coHostProfile);
    }

    /**
     * Bound to viewLifecycleOwner, so updates stop once the view is destroyed.
     */
    fun observeViewModel() {
        viewModel.getSessionDetails().observe(viewLifecycleOwner, detailsObserver)
    }


    /**
     * Closes the host activity when the fragment has one.
     */
    override fun onLeftButtonClick(view: View?) {
        if (getParentActivity() != null) {
            getParentActivity()!!.finish()
        }
    }

    /**
     * When show is true, the empty view is cleared before a fresh one is added, so repeated calls
     * do not stack views. When it is false, only visibility changes.
     */
    fun showStatus(show: Boolean, title: String, msg: String) {
        if (show) {
            binding!!.emptyView.removeAllViews()
            binding!!.mainLayout.visibility = View.GONE
            binding!!.emptyView.visibility = View.VISIBLE
            binding!!.emptyView.addView(AppUtils.showNewEmptyView(context4, binding!!.emptyView, R.drawable.ic_no_session, title, msg, null, false))
        } else {
            binding!!.mainLayout.visibility = View.VISIBLE
            binding!!.emptyView.visibility = View.GONE
        }
    }

    /**
     * The view model is scoped to this fragment. The loading view is shown before the request, so
     * the main layout stays hidden until SUCCESS arrives.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        viewModel = ViewModelProvider(this)[SessionDetailsViewModel::class.java]
        // A "session_id" argument read below takes priority over the id from this parcelable.
        if (arguments != null && requireArguments().containsKey("session")) {
            session = requireArguments().getParcelable<Session>("session") as Session
            sessionId = session?.getSessionId()
        }
        if(arguments?.containsKey("session_id") == true){
            var s = arguments?.getString("session_id")
            sessionId = s
        }
        setupActionBar()
        showStatus(true, ResourceUtils.getString4(R.string.loading_str), "")
        viewModel.loadSessionDetails(sessionId)
        observeViewModel()
    }

    /**
     * Keeps the context for the rest of the fragment's methods.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        context4 = context
    }


    /**
     * Inflated without attaching; the fragment framework adds the root to the container.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.session_details_fragment, container, false)
        return binding!!.root
    }

    /**
     * Converts SessionDetails to a Post by serializing to JSON and parsing back with the same
     * naming policy, so fields with matching names carry over. It then marks the post as live with
     * group "1" and uses the session id as the schedule id. The session id must therefore parse as
     * an Int.
     */
    fun submitLivePost(attendee: SessionDetails?) {
        try {
            val gson = GsonBuilder()
                    .setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
                    .create()
            var post = gson.fromJson(gson.toJson(attendee),Post::class.java)
            post.setIsLivePost(1)
            post.setGroupId("1")
            post.setLiveScheduleId(attendee?.sessionId!!.toInt())
            var data = JSONObject(gson.toJson(post))
            // Device info is added, and the post is sent wrapped under the "posts" key.
            data.put("device_info",AppUtils.getDeviceInfoJson())
            val map = HashMap<String, Any>()
            map["posts"] = data
            var jsonObject = JSONObject(map)
            ApiClient.sendJsonRequest(context4, 0, 1, "https://api.trainer.example/v8/client/posts", jsonObject, object : ResponseListener {
                override fun onResponse(requestCode: Int, response: JSONObject) {
                    try {
                        // The created post is read from result.post in the response.
                        val jPost = response.getJSONObject("result")!!.getJSONObject("post")
                        val post : Post = GsonBuilder()
                                .setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
                                .create()
                                .fromJson(jPost.toString(), Post::class.java)
                        post.setDeletedImages(ArrayList<String>())
                        try {
                            // Stores the part of imageUrl after the first "/", so "a/b/c.jpg"
                            // becomes "b/c.jpg". A null URL throws, and the error is only printed.
                            post.deletedImages.add(attendee.imageUrl?.substring(attendee.imageUrl?.indexOf("/")!!.plus(1)))

                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                        try {
                            // A non-empty liveStreamId opens the live video screen with that id
                            // and the created post. Otherwise a toast reports the missing channel
                            // id.
                            if (post.liveData.liveStreamId != null && !post.liveData.liveStreamId.equals("",true)) {
                                context4?.startActivity(LiveVideoActivity.createIntent(context4, post.liveData.liveStreamId, post,1))
                            } else {
                                AppUtils.showLongToast(context4, ResourceUtils.getString4(R.string.channel_id_not_found))
                            }
                        } catch (e: JSONException) {

                        }
                    } catch (e: JSONException) {
                        // A missing result or post key is logged and shown as a generic error
                        // toast.
                        AppUtils.logException(e)
                        AppUtils.showLongToast(context4, ResourceUtils.getString4(R.string.error))
                    }
                }

                // Array responses are not used by this request.
                override fun onArrayResponse(requestCode: Int,response: JSONArray) {
                }

                // Errors from this request are not reported to the user.
                override fun onError2(requestCode: Int,response: JSONObject) {
                }
            },false)
        } catch (e: JSONException) {
            AppUtils.logException(e)
            e.printStackTrace()
        }
    }

    /**
     * Uses the default locale and then uppercases the result, so day names, month names and the
     * AM/PM marker come out in capitals.
     */
    fun formatSessionDate(timeInMillis: Long): String {
        val date = Date(timeInMillis)
        val dateFormatter = SimpleDateFormat("EEE, MMM d, yyyy hh:mm a")
        return dateFormatter.format(date).uppercase(Locale.getDefault())
    }

    /**
     * Carrier object posted on EventBus; its bundle holds the join response under
     * "join_session_response".
     */
    class ResultBundle {
        var bundle: Bundle? = null
    }
    companion object Factory {
        /**
         * Stores the id under "session_id", the key onActivityCreated reads.
         */
        fun newInstance(sessionId: String): SessionDetailsFragment {
            val fragment = SessionDetailsFragment()
            val bundle = Bundle()
            bundle?.putString("session_id", sessionId)
            fragment.setArguments(bundle)
            return fragment
        }

    }
}
