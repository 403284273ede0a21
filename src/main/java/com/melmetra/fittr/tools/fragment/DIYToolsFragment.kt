/*
 * Shows a vertical list of fitness tools under a header with chat, notification, search and
 * profile buttons, queues first-run tutorial prompts for three of the tools, and runs the
 * permission checks that lead to a health-data read. onAttach keeps the context and registers with
 * EventBus, and onDetach unregisters. onViewCreated reads the "flag" argument, then initViews
 * wires the header and initUI rebuilds toolsList, attaches the adapter and a slower-scrolling
 * layout manager, and posts the prompts 100 ms later. When a result arrives under
 * activityRecognitionRequestCode, onActivityResult either requests a missing permission or calls
 * fetchHealthData. A permission result under permissionRequestCode starts the fitness sign-in.
 */
package com.melmetra.fittr.tools.fragment

import android.Manifest.permission
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.RecyclerView
import com.facebook.FacebookSdk
import com.google.android.material.appbar.AppBarLayout
import com.melmetra.fittr.R
import com.melmetra.fittr.base.BaseActivity
import com.melmetra.fittr.base.BaseFragment
import com.melmetra.fittr.base.model.TargetPrompt
import com.melmetra.fittr.chat.activity.ChatInboxActivity
import com.melmetra.fittr.fitnesssync.FitnessDataSync
import com.melmetra.fittr.waterreminder.ui.WaterReminderFragment.WaterReminderEvent
import com.melmetra.fittr.home.activity.HomeActivity
import com.melmetra.fittr.notifications.activity.NotificationsActivity
import com.melmetra.fittr.profile.activity.ProfileActivity
import com.melmetra.fittr.search_module.activity.NewSearchActivity
import com.melmetra.fittr.tools.adapter.ToolsAdapter
import com.melmetra.fittr.tools.model.Tools
import com.melmetra.fittr.utils.AnalyticsTracker
import com.melmetra.fittr.utils.AppUtils
import com.melmetra.fittr.utils.FittrPreferences
import com.melmetra.fittr.utils.PromptQueue
import com.melmetra.fittr.utils.ResourceUtils
import com.melmetra.fittr.widgets.CustomFittrTextView
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import java.text.SimpleDateFormat
import java.util.Calendar

class DIYToolsFragment : BaseFragment() {
    companion object {
        /**
         * Used directly as the water reminder tool's name in initUI, in place of a string
         * resource.
         */
        val waterReminderTitle = "Water Reminder"
        val PROGRESS_TOOL = "Progress Tracker"
        /**
         * Shared by both permission requests in onActivityResult; onRequestPermissionsResult
         * matches on it.
         */
        val permissionRequestCode = 100
        /**
         * The request code that onActivityResult reacts to; results with any other code are passed
         * to super and otherwise ignored.
         */
        val activityRecognitionRequestCode = 101
    }

    /**
     * Set in onAttach; several methods force-unwrap it, so they must run while the fragment is
     * attached.
     */
    private var mContext: Context? = null
    /**
     * Assigned in onCreateView; initViews and initUI read it, so they can only run after the view
     * is inflated.
     */
    private lateinit var rootView: View
    private var appBarLayout: AppBarLayout? = null
    private var toolsAdapter: ToolsAdapter? = null
    private var layoutManager: RecyclerView.LayoutManager? = null
    private var toolsRecyclerView: RecyclerView? = null
    /**
     * Filled from the "flag" argument. When true the app bar is hidden, and the value is also
     * handed to the adapter.
     */
    private var isFromHome = false
    private var chatBadge: CustomFittrTextView? = null
    private var notificationBadge: CustomFittrTextView? = null
    /**
     * The adapter receives this same list instance; initUI clears it before refilling, so
     * recreating the view does not duplicate tools.
     */
    private val toolsList = ArrayList<Tools>()

    override fun onAttach(context: Context) {
        super.onAttach(context)
        mContext = context
        // Registering here with a sticky subscriber means a stored WaterReminderEvent can arrive
        // before the view exists; toolsAdapter is then still null and the ?. call does nothing.
        EventBus.getDefault().register(this)
    }

    /*
     * Reads the user's health data (Google Fit) from the last sync, or from one month back
     * if there was no sync yet, up to now.
     */
    private fun fetchHealthData() {
        // Start of the read range. It is moved back or replaced below and then cut to 00:00:00 of
        // its day.
        var currentTime = Calendar.getInstance()

        val mLastHealthDataSyncTime = FittrPreferences.getLastHealthUpdated(mContext)
        // No stored sync time means a first read, which covers roughly the past month.
        if (mLastHealthDataSyncTime.isNullOrEmpty()) {
            // Adding minus 1 month in January rolls back to December of the previous year, and
            // the day is clamped to the last day of a shorter month.
            currentTime.add(Calendar.MONTH, -1)
            // Hour, minute and second are cleared here but milliseconds are kept, so the start is
            // midnight plus the current millisecond.
            currentTime.set(Calendar.HOUR_OF_DAY, 0)
            currentTime.set(Calendar.MINUTE, 0)
            currentTime.set(Calendar.SECOND, 0)
        } else {
            // The stored sync time is parsed and cut back to the start of that day, so the whole
            // day of the last sync is read again. A ParseException from a string in another format
            // is not caught here.
            val simpleDateFormat = SimpleDateFormat("yyyy-MM-dd hh:mm:ss")
            currentTime.time = simpleDateFormat.parse(FittrPreferences.getLastHealthUpdated(mContext))
            currentTime.set(Calendar.HOUR_OF_DAY, 0)
            currentTime.set(Calendar.MINUTE, 0)
            currentTime.set(Calendar.SECOND, 0)
        }

        // Both force-unwraps throw if the fragment has been detached before this runs.
        val fitnessDataSync = FitnessDataSync(mContext!!, getHostActivity()!!)
        // End of the range is the moment of the call.
        fitnessDataSync.readSteps(currentTime, Calendar.getInstance())
    }

    /**
     * Any count above 9 shows "+9", and zero or a negative count hides the badge: 12 shows "+9"
     * and is visible, 0 sets "0" but is hidden. Before initViews the badge is null and the call
     * has no effect.
     */
    fun setChatBadgeCount(countNotification: Int) {
        chatBadge?.let {
            it.text = if (countNotification > 9) "+9" else countNotification.toString()
            it.visibility = if (countNotification > 0) View.VISIBLE else View.GONE
        }
    }

    /**
     * Follows the same display rules as setChatBadgeCount, applied to the notification badge.
     */
    fun setNotificationBadgeCount(count: Int) {
        notificationBadge?.let {
            it.text = if (count > 9) "+9" else count.toString()
            it.visibility = if (count > 0) View.VISIBLE else View.GONE
        }
    }

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        // attachToRoot is false because the fragment's container adds the returned view itself.
        rootView = inflater.inflate(R.layout.fragment_diy_tools, container, false)
        return rootView
    }

    override fun onDetach() {
        super.onDetach()
        // Balances the register call in onAttach, so a detached fragment no longer receives
        // events.
        EventBus.getDefault().unregister(this)
    }

    /**
     * With sticky = true the last posted WaterReminderEvent is also delivered at registration.
     * ThreadMode.MAIN keeps the adapter call on the UI thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    fun onMessageEvent(toolsFragmentCallback: WaterReminderEvent) {
        val bundle = toolsFragmentCallback.bundle
        bundle?.let {
            // A missing "action" key gives "", which skips handling; actions other than
            // "action_water_reminder" are ignored.
            val action = bundle.getString("action", "")
            if (action.isNotEmpty()) {
                when (action) {
                    "action_water_reminder" -> {
                        // Rebinds every row so the water reminder item reflects the change that
                        // triggered the event.
                        toolsAdapter?.notifyDataSetChanged()
                    }
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Logged on every view creation, including recreations, not just the first.
        AnalyticsTracker.trackEvent(mContext!!, "Tools", "M_Page_View")
        // Any exception from argument reading or view setup is only printed, which can leave the
        // screen partly set up.
        try {
            arguments?.let {
                // A bundle without "flag" yields false, so the app bar stays visible.
                isFromHome = requireArguments().getBoolean("flag")

            }
            initViews()
            initUI()
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    /**
     * Each prompt is queued only while its tutorial flag, keyed by the same string as promptKey,
     * is unset. Queue order is progress tracker, water reminder, then Google Fit. The target ids
     * are the ids initUI gives those tools, and the cast throws if the context is not an
     * AppCompatActivity.
     */
    private fun showTutorialPrompts() {
        if (!FittrPreferences.isTutorialFlagSet(mContext, "prompt_tool_progress_tracker")) {
            val targetPrompt = TargetPrompt(mContext as AppCompatActivity)
            targetPrompt.primaryText = ResourceUtils.getString(R.string.tutorial_progress_tracker_title)
            targetPrompt.secondaryText = ResourceUtils.getString(R.string.tutorial_progress_tracker_subtitle)
            targetPrompt.targetID = R.id.progress_tracker_tool
            targetPrompt.promptKey = "prompt_tool_progress_tracker"
            PromptQueue.addPrompt(targetPrompt)
        }

        if (!FittrPreferences.isTutorialFlagSet(mContext, "prompt_tool_water_reminder")) {
            val targetPrompt = TargetPrompt(mContext as AppCompatActivity)
            targetPrompt.primaryText = ResourceUtils.getString(R.string.tutorial_water_reminder_title)
            targetPrompt.secondaryText = ResourceUtils.getString(R.string.tutorial_water_reminder_subtitle)
            targetPrompt.targetID = R.id.water_remainder_tool
            targetPrompt.promptKey = "prompt_tool_water_reminder"
            PromptQueue.addPrompt(targetPrompt)
        }

        if (!FittrPreferences.isTutorialFlagSet(mContext, "prompt_tool_google_fit")) {
            val targetPrompt = TargetPrompt(mContext as AppCompatActivity)
            targetPrompt.primaryText = ResourceUtils.getString(R.string.tutorial_google_fit_title)
            targetPrompt.secondaryText = ResourceUtils.getString(R.string.tutorial_google_fit_subtitle)
            targetPrompt.targetID = R.id.google_fit_tool
            targetPrompt.promptKey = "prompt_tool_google_fit"
            PromptQueue.addPrompt(targetPrompt)
        }

        // Called even when no prompt was queued in this pass.
        PromptQueue.showQueuedPrompts()
    }

    private fun initViews() {
        val imgChat = rootView.findViewById<AppCompatImageView>(R.id.chat_button)
        chatBadge = rootView.findViewById(R.id.chat_badge)
        notificationBadge = rootView.findViewById(R.id.notification_badge)
        // Each header click starts its screen from mContext.
        rootView.findViewById<ConstraintLayout>(R.id.chat_button_layout)
                .setOnClickListener { startActivity(Intent(mContext, ChatInboxActivity::class.java)) }

        rootView.findViewById<ConstraintLayout>(R.id.action_notification)
                .setOnClickListener {
                    startActivity(
                            Intent(
                                    mContext,
                                    NotificationsActivity::class.java
                            )
                    )
                }

        rootView.findViewById<LinearLayout>(R.id.search_button_layout)
                .setOnClickListener {
                    // The search screen is opened with the "tools" source only while a context is
                    // held.
                    mContext?.let {
                        startActivity(NewSearchActivity.createIntent(it, "tools"))
                    }
                }

        rootView.findViewById<LinearLayout>(R.id.profile_image_layout)
                .setOnClickListener {
                    if (getHostActivity() != null) {
                        (getHostActivity() as HomeActivity).closeDrawer()
                    }

                    // Opens the user's own profile, marked as not a coach, with the stored user id
                    // and name.
                    val clientId = FittrPreferences.getUserId(mContext)
                    val chatName = FittrPreferences.getUserIdName(mContext)
                    val intent = Intent(mContext, ProfileActivity::class.java)
                    intent.putExtra("is_coach", false)
                    intent.putExtra("profile_id", clientId)
                    intent.putExtra("profile_name", chatName)
                    startActivity(intent)
                }

        val profileImage: ImageView = rootView.findViewById(R.id.profile_image)

        // The profile picture is loaded only when the host is a HomeActivity; otherwise the view
        // keeps whatever the layout gives it.
        if (getHostActivity() != null && getHostActivity() is HomeActivity) {
            (getHostActivity() as HomeActivity).loadProfileImageInto(profileImage)
        }
    }

    /**
     * Builds eleven tools in display order, from progress tracker to goal calculator. Each tool
     * carries a display name, a drawable and a view id, and the tutorial prompts rely on the ids
     * set here.
     */
    private fun initUI() {
        // Clearing first keeps a second call from appending a second copy of every tool.
        toolsList.clear()
        var tools = Tools()
        tools.toolName = ResourceUtils.getString(R.string.progress_tracker_title)
        tools.imageId = R.drawable.ic_track_progress
        tools.id = R.id.progress_tracker_tool
        toolsList.add(tools)

        tools = Tools()
        tools.toolName = ResourceUtils.getString(R.string.diet_tool)
        tools.imageId = R.drawable.new_ic_diet_tool
        tools.id = R.id.diet_tool
        toolsList.add(tools)

        tools = Tools()
        tools.toolName = ResourceUtils.getString(R.string.training_tool)
        tools.imageId = R.drawable.new_ic_training_tool
        tools.id = R.id.tools_training
        toolsList.add(tools)

        tools = Tools()
        tools.toolName = ResourceUtils.getString(R.string.google_fit_title)
        tools.id = R.id.google_fit_tool
        tools.imageId = R.drawable.ic_google_fit
        toolsList.add(tools)

        tools = Tools()
        tools.toolName = waterReminderTitle
        tools.imageId = R.drawable.ic_water_reminder
        tools.id = R.id.water_remainder_tool
        toolsList.add(tools)

        tools = Tools()
        tools.toolName = ResourceUtils.getString(R.string.bmr_calculator_title)
        tools.imageId = R.drawable.ic_bmr_calculator
        tools.id = R.id.bmr_tool
        toolsList.add(tools)

        tools = Tools()
        tools.toolName = ResourceUtils.getString(R.string.macro_calculator_title)
        tools.id = R.id.macro_tool
        tools.imageId = R.drawable.ic_macro_calculator
        toolsList.add(tools)

        tools = Tools()
        tools.toolName = ResourceUtils.getString(R.string.body_fat_title)
        tools.id = R.id.body_fat_tool
        tools.imageId = R.drawable.ic_body_fat_new
        toolsList.add(tools)

        tools = Tools()
        tools.toolName = ResourceUtils.getString(R.string.onerm_calculator)
        tools.id = R.id.one_rm_tool
        tools.imageId = R.drawable.ic_one_rm_calculator
        toolsList.add(tools)

        tools = Tools()
        tools.toolName = ResourceUtils.getString(R.string.calories_calculator)
        tools.id = R.id.calories_tool
        tools.imageId = R.drawable.ic_calorie_calculator
        toolsList.add(tools)

        tools = Tools()
        tools.toolName = ResourceUtils.getString(R.string.goal_calculator)
        tools.id = R.id.goal_calculator
        tools.imageId = R.drawable.ic_goal_calculator
        toolsList.add(tools)

        appBarLayout = rootView.findViewById(R.id.app_bar_layout)
        // Hidden when the fragment was opened from home (flag true), shown otherwise. appBarLayout
        // must be assigned on the line above first, since setAppBarVisible force-unwraps it.
        setAppBarVisible(!isFromHome)

        toolsRecyclerView = rootView.findViewById(R.id.tools_recycler_view)
        toolsAdapter = ToolsAdapter(toolsList, mContext, isFromHome)
        // requireActivity throws if the fragment is not attached at this point.
        toolsAdapter!!.setActivity(requireActivity())
        toolsRecyclerView!!.adapter = toolsAdapter
        toolsRecyclerView!!.setHasFixedSize(true)
        // A vertical, non-reversed layout manager whose smoothScrollToPosition uses a scroller
        // with its own speed.
        layoutManager = object : LinearLayoutManager(FacebookSdk.getApplicationContext(), LinearLayoutManager.VERTICAL, false) {
            override fun smoothScrollToPosition(recyclerView: RecyclerView, state: RecyclerView.State?, position: Int) {
                val smoothScroller = object : LinearSmoothScroller(FacebookSdk.getApplicationContext()) {
                    private val MILLISECONDS_PER_INCH = 300f

                    override fun calculateSpeedPerPixel(displayMetrics: DisplayMetrics): Float {
                        // Milliseconds per pixel equals 300 divided by the screen density. At 480
                        // dpi that is 0.625 ms per pixel, so one inch (480 px) of travel takes 300
                        // ms on any screen.
                        return MILLISECONDS_PER_INCH / displayMetrics.densityDpi
                    }
                }
                // The scroller needs its target set before startSmoothScroll hands it to the
                // layout manager.
                smoothScroller.targetPosition = position
                startSmoothScroll(smoothScroller)
            }
        }

        toolsRecyclerView!!.layoutManager = layoutManager
        // Handler() binds to the looper of the calling thread, here the main thread, so the
        // prompts run 100 ms later on that thread instead of inside view setup.
        Handler().postDelayed({
            showTutorialPrompts()
        }, 100)
    }

    /**
     * GONE rather than INVISIBLE, so a hidden app bar takes no space in the layout.
     */
    private fun setAppBarVisible(b: Boolean) {
        if (b) {
            appBarLayout!!.visibility = View.VISIBLE
        } else {
            appBarLayout!!.visibility = View.GONE
        }
    }

    /**
     * Casts the host to HomeActivity and toggles its drawer.
     */
    override fun onLeftButtonClick(view: View) {
        (getHostActivity() as HomeActivity).toggleDrawer()
    }

    /**
     * Only the search item is handled. When mContext is null the elvis returns super's result
     * without starting anything, and every other item goes straight to super.
     */
    override fun onFragmentOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.action_search -> {
                startActivity(
                        NewSearchActivity.createIntent(
                                mContext
                                        ?: return super.onFragmentOptionsItemSelected(item), "tools"
                        )
                )
            }
        }
        return super.onFragmentOptionsItemSelected(item)
    }

    /**
     * The first branch runs only on Android Q or later when the platform ACTIVITY_RECOGNITION
     * permission is missing. The else branch covers older versions and a granted platform
     * permission, and then checks the Play services permission string. fetchHealthData runs only
     * when that check also passes.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == activityRecognitionRequestCode) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && ContextCompat.checkSelfPermission(
                            getHostActivity() as BaseActivity,
                            permission.ACTIVITY_RECOGNITION
                    ) != PackageManager.PERMISSION_GRANTED
            ) {
                // This request and the one below both use permissionRequestCode, the code
                // onRequestPermissionsResult matches.
                ActivityCompat.requestPermissions(
                        getHostActivity() as BaseActivity,
                        arrayOf(permission.ACTIVITY_RECOGNITION),
                        permissionRequestCode
                )
            } else {
                if (ContextCompat.checkSelfPermission(
                                getHostActivity() as BaseActivity,
                                "com.google.android.gms.permission.ACTIVITY_RECOGNITION"
                        ) != PackageManager.PERMISSION_GRANTED
                ) {
                    ActivityCompat.requestPermissions(
                            getHostActivity() as BaseActivity,
                            arrayOf("com.google.android.gms.permission.ACTIVITY_RECOGNITION"),
                            permissionRequestCode
                    )
                } else {
                    fetchHealthData()
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        val activity = getHostActivity()
        if (activity != null) {
            // Logs a screen view on every resume while a host activity is present.
            AppUtils.logScreenView(activity, activity, "screen_tools_list")
        }
    }

    override fun onRequestPermissionsResult(
            requestCode: Int,
            permissions: Array<String>,
            grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (requestCode == permissionRequestCode) {
            // Sign-in is started whenever the request code matches, whatever grantResults hold.
            // The force-unwrap and cast throw if the fragment is detached or the host is not a
            // BaseActivity.
            FitnessDataSync(mContext!!, getHostActivity() as BaseActivity).requestSignIn()
        }
    }
}
