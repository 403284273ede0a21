/*
 * Shows the home feed: a RecyclerView fed by a FeedAdapter whose items come from HomeViewModel
 * LiveData, plus the dialogs and bottom sheets that act on those items. List clicks, post-option
 * taps and EventBus events are turned into view model calls, and the fragment redraws from what
 * the view model publishes. Setup runs in a fixed order: onAttach stores the context and registers
 * on EventBus, onViewCreated builds the view model, adapter, scroll listener and feed observers,
 * and onActivityCreated adds click listeners and user-info observers before fetching home data.
 * Every path that restarts the feed from its first page also resets the EndlessScrollListener, so
 * page counting starts over. After setup, a pending deep link is opened, or else the one-time
 * tutorial prompts are shown one after another.
 */
package com.melmetra.fittr.home.feed

import android.annotation.SuppressLint
import android.app.Dialog
import android.app.ProgressDialog
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.telephony.TelephonyManager
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.talvotra.utils.SharedPreferenceManager
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.google.gson.FieldNamingPolicy
import com.google.gson.GsonBuilder
import com.melmetra.fittr.R
import com.melmetra.fittr.base.BaseFragment
import com.melmetra.fittr.base.model.TargetPrompt
import com.melmetra.fittr.challenge.joinpopup.JoinTcPopupDialog
import com.melmetra.fittr.chat.activity.ChatInboxActivity
import com.melmetra.fittr.chat.activity.RestoreActivity
import com.melmetra.fittr.feed.action.FeedActionListener
import com.melmetra.fittr.feed.action.PageListener
import com.melmetra.fittr.search.adapter.EndlessScrollListener
import com.melmetra.fittr.createpost.activity.CreatePostActivity
import com.melmetra.fittr.createpost.model.GroupEnum
import com.melmetra.fittr.credit.activity.AwardFitcoinActivity
import com.melmetra.fittr.databinding.NewHomeFragmentBinding
import com.melmetra.fittr.deeplink.DeepLinkDispatcherActivity
import com.melmetra.fittr.enrolment.activity.CoachPackageReviewActivity
import com.melmetra.fittr.enrolment.model.billingaddress.CountryCode
import com.melmetra.fittr.enrolment.model.billingaddress.CountryCodeList
import com.melmetra.fittr.events.FeedRefreshEvent
import com.melmetra.fittr.events.FeedUpdatedEvent
import com.melmetra.fittr.events.GoalUpdatedEvent
import com.melmetra.fittr.events.HomeRefreshEvent
import com.melmetra.fittr.event.LikeModifiedEvent
import com.melmetra.fittr.event.MostUsefulCommentEvent
import com.melmetra.fittr.event.PostCommentEvent
import com.melmetra.fittr.event.PostUpdatedEvent
import com.melmetra.fittr.events.ProfileUpdatedEvent
import com.melmetra.fittr.feeds.activity.ChallengeListActivity
import com.melmetra.fittr.feeds.adapter.GroupFilterAdapter
import com.melmetra.fittr.feeds.models.FeedsFilterModel
import com.melmetra.fittr.feeds.models.Post
import com.melmetra.fittr.home.activity.CommunityActivity
import com.melmetra.fittr.home.activity.HomeActivity
import com.melmetra.fittr.article.activity.ExploreArticleActivity
import com.melmetra.fittr.home.recyclermodels.ExploreArticleSelectionModel
import com.melmetra.fittr.home.recyclermodels.HomeBannerRecyclerModel
import com.melmetra.fittr.home.recyclermodels.HomeChallengeModel
import com.melmetra.fittr.home.recyclermodels.HomeGroupItemModel
import com.melmetra.fittr.home.recyclermodels.HomeGroupListModel
import com.melmetra.fittr.home.recyclermodels.HomePostsFilterModel
import com.melmetra.fittr.home.recyclermodels.HomeQuickLinksModel
import com.melmetra.fittr.home.recyclermodels.HomeWelcomeMessageModel
import com.melmetra.fittr.home.recyclermodels.PostsLoadingModel
import com.melmetra.fittr.home.recyclermodels.PostsSectionModel
import com.melmetra.fittr.community.adapters.FeedAdapter
import com.melmetra.fittr.listeners2.LoadCallbacks
import com.melmetra.fittr.home.viewholders.QuickLinksViewHolder
import com.melmetra.fittr.login.model.UserInfo
import com.melmetra.fittr.notifications.activity.NotificationsActivity
import com.melmetra.fittr.permission.PermissionDialogHelper
import com.melmetra.fittr.permission.ResultCallback
import com.melmetra.fittr.profile.activity.BuddiesFollowersFollowingActivity
import com.melmetra.fittr.profile.activity.ProfileActivity
import com.melmetra.fittr.profile.fragment.EditProfileCountryCodeSelectorView
import com.melmetra.fittr.profile.fragment.LikesCommentsSheet
import com.melmetra.fittr.profile.model.LikesObject
import com.melmetra.fittr.profile.v4.recycler_models.BaseRecyclerListModel
import com.melmetra.fittr.profile.v4.recycler_models.feed.BaseFeedRecyclerModel
import com.melmetra.fittr.chefdetails.RecipeReviewSheet
import com.melmetra.fittr.search_module.activity.NewSearchActivity
import com.melmetra.fittr.utils.AlertDialogHelper
import com.melmetra.fittr.utils.AnalyticsTracker
import com.melmetra.fittr.utils.AppUtils
import com.melmetra.fittr.utils.FittrPreferences
import com.melmetra.fittr.utils.PromptQueue
import com.melmetra.fittr.utils.ResourceUtils
import com.melmetra.fittr.widgets.CustomFittrTextView
import im.ene.toro.PlayerSelector
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import uk.co.samuelwall.materialtaptargetprompt.MaterialTapTargetPrompt
import uk.co.samuelwall.materialtaptargetprompt.extras.backgrounds.FullscreenPromptBackground
import uk.co.samuelwall.materialtaptargetprompt.extras.focals.RectanglePromptFocal
import java.util.ArrayList
import java.util.HashMap
import java.util.Timer
import java.util.TimerTask

/**
 * Implements several callback interfaces so that the feed adapter, the sort sheet, the country
 * selector and the tap-target prompts can all report back to this fragment, which passes the work
 * on to HomeViewModel.
 */
class HomeFragment : BaseFragment(),
        LoadCallbacks,
        EditProfileCountryCodeSelectorView.OnCountrySelectedListener,
        FeedActionListener,
        FeedTypeSelectorSheet.SortSelectionListener,
        PageListener,
        MaterialTapTargetPrompt.PromptStateChangeListener {
    /**
     * Stays null until onCreateView inflates the layout, and every use goes through safe calls, so
     * UI updates made before then do nothing.
     */
    private var binding: NewHomeFragmentBinding? = null
    /**
     * Assigned in onViewCreated. Sticky EventBus events can arrive during registration in
     * onAttach, before that point, which is why several handlers check isInitialized first.
     */
    private lateinit var viewModel: HomeViewModel
    /**
     * Set in onAttach and not cleared in onDetach. Many helpers cast it to HomeActivity or
     * AppCompatActivity, so they assume the host is one of those.
     */
    private var mContext: Context? = null
    /**
     * Created by showCountryCodeSelector and dismissed by onCountrySelected. Each new selector
     * replaces the reference.
     */
    private var countryCodeDialog: Dialog? = null
    /**
     * Built in onViewCreated with this fragment as the feed listener and the selected tab string.
     * Its items are replaced on every feedItemsLiveData emission.
     */
    lateinit var adapter: FeedAdapter
    /**
     * Shared slot: it holds either the post-options popup or the "select a category" alert from
     * the report sheet, and whichever was stored last is the one dismissed.
     */
    private var postOptionsDialog: AlertDialog? = null
    /**
     * Must be reset each time the feed restarts from the top, or the listener keeps counting pages
     * from the old list.
     */
    private var endlessScrollListener: EndlessScrollListener? = null
    /**
     * Reused while it is showing. It is replaced with a new dialog when missing or hidden, and a
     * timer closes it after 15 seconds.
     */
    private var progressDialog: ProgressDialog? = null
    /**
     * Switched to NONE in onPause and back to DEFAULT in onResume, so no list item is picked for
     * video playback while the fragment is paused.
     */
    private var playerSelector: PlayerSelector = PlayerSelector.DEFAULT
    /**
     * Stack of one-time prompt keys still to show. The last entry is shown first and is removed
     * once onPromptStateChanged marks it as seen.
     */
    private var promptKeys: ArrayList<String> = ArrayList()
    /**
     * Also used as the tutorial flag key in FittrPreferences, so once set, the my-plan prompt is
     * not queued again.
     */
    private val myPlanPromptKey = "my_plan_home_prompt_key"
    private val liveSessionPromptKey = "prompt_home_live_session"

    /**
     * Filled from the "selected_tab" argument and parsed as a group id. An empty or non-numeric
     * value such as "abc" falls back to the timeline group.
     */
    private var selectedTab: String = ""

    /**
     * LoadCallbacks retry hook; here it opens the notifications screen.
     */
    override fun onRetry() {
        val notificationIntent = Intent(context, NotificationsActivity::class.java)
        startActivity(notificationIntent)
    }

    /**
     * Message dialog with a single OK button whose listener does nothing, so OK only closes it.
     * Used by the recipe favourite checks.
     */
    private fun showErrorDialog(error: String) {
        val alertDialogHelper = AlertDialogHelper(context)
        alertDialogHelper.setDescription(error)
        alertDialogHelper.setPositiveButton(
            ResourceUtils.getString(R.string.action_Ok),
            object : AlertDialogHelper.PositiveListener {
                override fun onAction() {
                }
            }
        )
        alertDialogHelper.show()
    }

    private fun openChallengeList() {
        val intent = Intent(context, ChallengeListActivity::class.java)
        context?.startActivity(intent)
    }

    /**
     * Reads the saved sort info JSON with lower-case-underscore field names into a
     * FeedsFilterModel, then shows the filter layout fully expanded. If the stored string is null
     * or malformed, the exception is caught and printed and no sheet appears.
     */
    private fun showFeedFilterSheet() {
        try {
            val bottomSheetDialog = BottomSheetDialog(mContext!!, R.style.CustomBottomSheetDialogTheme)
            val feedsFilterModel = GsonBuilder()
                    .setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES).create()
                    .fromJson(FittrPreferences.getFeedsSortInfo(mContext), FeedsFilterModel::class.java)
            val allPosts = ArrayList<Int>()
            allPosts.add(GroupEnum.TIMELINE.value)
            allPosts.addAll(feedsFilterModel.filterGroupPosts)
            val view = layoutInflater.inflate(R.layout.filter_popup_cell, null)
            bottomSheetDialog.setContentView(view)
            setupFilterSheet(view, bottomSheetDialog)
            // The behaviour sits on the container that wraps the content view, so setContentView
            // must run first for view.parent to exist. skipCollapsed keeps the sheet from stopping
            // halfway when dragged down.
            val bottomSheetBehavior = BottomSheetBehavior.from(view.parent as View)
            bottomSheetBehavior.skipCollapsed = true
            bottomSheetBehavior.state = BottomSheetBehavior.STATE_EXPANDED
            bottomSheetDialog.show()

        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    /**
     * Binds the follow checkbox, the group list, Clear and Done to viewModel.feedsFilter. The
     * checkbox and Clear save at once but leave the feed alone. Only Done saves the chosen groups
     * and reloads everything.
     */
    private fun setupFilterSheet(view: View, bottomSheetDialog: BottomSheetDialog) {
        val showOnlyFollowCheckbox = view.findViewById<CheckBox>(R.id.filter_follow_post)
        val doneTextView = view.findViewById<CustomFittrTextView>(R.id.done)
        val clearTextView = view.findViewById<CustomFittrTextView>(R.id.clear)
        val filteredGroupsRecyclerView = view.findViewById<RecyclerView>(R.id.filter_recycler_view)
        // The adapter works directly on viewModel.filteredGroups, and getSelectedGroupIds later
        // reads the selection flags back from it.
        val adapter = GroupFilterAdapter(mContext, viewModel.filteredGroups)
        filteredGroupsRecyclerView.adapter = adapter
        filteredGroupsRecyclerView.setHasFixedSize(true)
        filteredGroupsRecyclerView.layoutManager = LinearLayoutManager(mContext)

        // The follow-only flag is stored as an int, 1 for on and anything else for off, so the
        // checkbox is only ticked for exactly 1.
        if (viewModel.feedsFilter.filterFollowPost == 1) {
            showOnlyFollowCheckbox.isChecked = true
        } else {
            showOnlyFollowCheckbox.isChecked = false
        }

        // Every toggle is saved right away. The analytics event fires only when the flag turns on,
        // not when it turns off.
        showOnlyFollowCheckbox.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) {
                viewModel.feedsFilter.filterFollowPost = 1
            } else
                viewModel.feedsFilter.filterFollowPost = 0
            viewModel.saveFeedsFilter()

            if (viewModel.feedsFilter.filterFollowPost == 1) {
                val map = HashMap<String, Any>()
                map["Type"] = ResourceUtils.getString(R.string.show_only_follow)
                mContext?.let {
                    AnalyticsTracker.events.trackEventWithParams(it, "Home_Recipe_Filter", "T_Filter_Select", map)
                }
            }
        }

        // Unticks the box, clears the group selections and replaces the whole filter with a fresh
        // model before saving. The feed keeps its old contents until Done reloads it.
        clearTextView.setOnClickListener {
            showOnlyFollowCheckbox.isChecked = false
            adapter.clearFilters()
            viewModel.feedsFilter = FeedsFilterModel()
            viewModel.saveFeedsFilter()

            mContext?.let {
                AnalyticsTracker.events.trackEvent(it, "Home_All_Filter", "T_Clear_Click")
            }
        }

        // Group selections are read from the sheet adapter only at this moment, so choices made in
        // the list count only when Done is tapped.
        doneTextView.setOnClickListener {
            viewModel.feedsFilter.filterGroupPosts = getSelectedGroupIds(adapter)
            viewModel.saveFeedsFilter()

            bottomSheetDialog.dismiss()
            // Runs after the dismiss and the save, so the reload uses the filter just stored.
            viewModel.refreshAll()

            mContext?.let {
                AnalyticsTracker.events.trackEvent(it, "Home_All_Filter", "T_Apply_Click")
            }
        }
    }

    /**
     * Checks fields in a fixed order. Because `when` stops at the first match, only one error
     * dialog appears. For example, a recipe missing both calories and fat shows only the calories
     * message. TextUtils.isEmpty treats null as empty too.
     */
    private fun validateRecipeForFavourite(post: Post): Boolean {
        var isRequiredDetailsEntered = true
        when {
            TextUtils.isEmpty(post.recipeType) -> {
                showErrorDialog(ResourceUtils.getString(R.string.recipe_type_empty_cannot_add_to_favourite))
                isRequiredDetailsEntered = false
            }
            TextUtils.isEmpty(post.calories) -> {
                showErrorDialog(ResourceUtils.getString(R.string.calories_empty_cannot_add_to_favourite))
                isRequiredDetailsEntered = false
            }
            TextUtils.isEmpty(post.protien) -> {
                showErrorDialog(ResourceUtils.getString(R.string.proteins_empty_cannot_add_to_favourite))
                isRequiredDetailsEntered = false
            }
            TextUtils.isEmpty(post.carbs) -> {
                showErrorDialog(ResourceUtils.getString(R.string.carbs_empty_cannot_add_to_favourite))
                isRequiredDetailsEntered = false
            }
            TextUtils.isEmpty(post.fat) -> {
                showErrorDialog(ResourceUtils.getString(R.string.fats_empty_cannot_add_to_favourite))
                isRequiredDetailsEntered = false
            }
            TextUtils.isEmpty(post.title) -> {
                showErrorDialog(ResourceUtils.getString(R.string.recipe_empty_cannot_add_to_favourite))
                isRequiredDetailsEntered = false
            }
        }

        return isRequiredDetailsEntered
    }

    /**
     * LoadCallbacks start hook; here it closes the host HomeActivity drawer and then opens the
     * user's own profile.
     */
    override fun onLoadStarted() {
        if (hostActivity != null) {
            val activity = hostActivity as HomeActivity?
            activity!!.closeDrawer()
        }
        openMyProfile()
    }

    /**
     * Gives the header binding this fragment as its model so the layout can call into it. The
     * retry button and swipe-to-refresh both restart the feed and the page counter. The refresh
     * spinner is turned off later in the loadMore observer.
     */
    private fun setClickListeners() {
        binding?.profileHeader?.model = this
        binding?.button?.setOnClickListener { viewModel.resetAndRefresh(); endlessScrollListener?.reset() }

        binding?.refreshLayout?.setOnRefreshListener(object : SwipeRefreshLayout.OnRefreshListener {
            override fun onRefresh() {
                AnalyticsTracker.events.trackEvent(mContext!!, "Home", "T_Swipe_To_Refresh")
                viewModel.resetAndRefresh()
                endlessScrollListener?.reset()
            }

        })
    }

    /**
     * Each userInfoLiveData emission starts a health data sync, but only while a host activity is
     * attached.
     */
    private fun observeUserInfoUpdates() {
        viewModel.userInfoLiveData.observe(viewLifecycleOwner, Observer {
            val activity = hostActivity
            if (activity != null) {
                viewModel.syncHealthData(activity)
            }
        })
    }

    /**
     * Jumps to the first row without smooth scrolling.
     */
    fun scrollToTop() {
        binding?.recyclerView?.scrollToPosition(0)
    }

    /**
     * Runs its steps on every userDetailLiveData emission: health sync, profile image reload,
     * optional diet update, device width storage, package review check, and finally a country list
     * fetch when needed.
     */
    private fun observeUserInfo() {
        viewModel.userDetailLiveData.observe(viewLifecycleOwner, Observer { userInfo ->
            val activity = hostActivity
            if (activity != null) {
                viewModel.syncHealthData(activity)
            }

            // update profile images
            if (mContext != null && mContext is HomeActivity) {
                (mContext as HomeActivity).loadProfileImageInto(binding?.profileHeader?.profileImage)
            }
            // refreshAll sets this flag so that the next user details emission also updates the
            // diet profile.
            if (FittrPreferences.shouldFetchGoal(mContext)) {
                viewModel.updateDietProfile(userInfo)
            }

            if (hostActivity != null) {
                (hostActivity as HomeActivity).storeDeviceWidth()
            }
            showCoachPackageReview(userInfo)

            // country code object present but without any data
            if (userInfo.countryCodeObj != null && userInfo.countryCodeObj.id == null
                            && userInfo.countryCodeObj.code == null
                            && userInfo.countryCodeObj.name == null
                            && userInfo.countryCodeObj.dialCode == null) {
                    viewModel.fetchCountries()
            }
        })
    }

    /**
     * Opens the review screen only when the fragment is added, a package exists and feedbackPosted
     * is 0. Because it runs on every user details emission, it can open again on later emissions
     * while feedbackPosted stays 0.
     */
    private fun showCoachPackageReview(info: UserInfo) {
        if (hostActivity != null && this.isAdded && info.userPackage != null && info.userPackage.feedbackPosted == 0) {
            val intent = Intent(mContext, CoachPackageReviewActivity::class.java)
            intent.putExtra("package", info.userPackage)
            intent.putExtra("show_back_button", false)
            startActivity(intent)
        }
    }

    /**
     * Observed with viewLifecycleOwner, so this observer is removed when the view is destroyed.
     */
    @SuppressLint("FragmentLiveDataObserve")
    private fun observeCountryCodes() {
        // Each emission opens a new country selector through showCountryCodeSelector.
        viewModel.countryCodesLiveData.observe(viewLifecycleOwner, Observer {
            showCountryCodeSelector(it)
        })
    }

    /**
     * The view model is called only when every required recipe field is present. Otherwise the
     * user sees the first missing-field message.
     */
    private fun addRecipeToFavourites(post: Post) {
        if (validateRecipeForFavourite(post)) {
            viewModel.addPostToDiet(post)
        }
    }

    /**
     * Sets the goal-fetch flag before asking for fresh user info, so observeUserInfo also updates
     * the diet profile for the details that come back.
     */
    fun refreshAll() {
        FittrPreferences.setShouldFetchGoal(mContext, true)
        viewModel.refreshUserInfo()
    }

    /**
     * Collects ids of groups whose filterSelected is exactly 1, in adapter order. For example,
     * groups A(1), B(0), C(1) give [A.groupId, C.groupId]. With nothing selected the list is
     * empty.
     */
    fun getSelectedGroupIds(filterGroupsAdapter: GroupFilterAdapter): ArrayList<Int> {
        val selectedGroups = ArrayList<Int>()
        for (group in filterGroupsAdapter.groups) {
            if (group.filterSelected == 1)
                selectedGroups.add(group.groupId)
        }

        return selectedGroups
    }

    /**
     * Runs after onViewCreated, so viewModel already exists here. Listeners and observers go on
     * before fetchHomeData so that the first results are handled. The prompt or deep-link step
     * comes last and is delayed.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        setClickListeners()
        observeUserInfo()
        observeUserInfoUpdates()
        observeCountryCodes()

        viewModel.fetchHomeData()

        refreshHome()
    }

    /**
     * EventBus delivers matching sticky events during register, which can happen before viewModel
     * is set. onDetach removes this registration.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        mContext = context
        EventBus.getDefault().register(this)
    }

    override fun onCreateView(inflater: LayoutInflater, group: ViewGroup?, bundle: Bundle?): View? {
        // attachToParent is false because the fragment manager adds the returned root view itself.
        binding = DataBindingUtil.inflate(inflater, R.layout.new_home_fragment, group, false)
        return binding?.root
    }

    override fun onDetach() {
        super.onDetach()
        // Pairs with the register in onAttach, so events stop once the fragment leaves its
        // activity.
        EventBus.getDefault().unregister(this)
    }

    /**
     * After a recipe review is posted, pending items are fetched again, but only when the recipe
     * group is the one on screen.
     */
    @Subscribe(sticky = false)
    fun onEvent(event: RecipeReviewSheet.ReviewPostedEvent) {
        val group = GroupEnum.RECIPE.value
        if (viewModel.selectedGroupLiveData.value == group) {
            viewModel.fetchPending()
        }
    }

    /**
     * Ignores events without a post id. Updates the post's like count and state only once the view
     * model exists.
     */
    @Subscribe(sticky = true)
    fun onEvent(likeEvent: LikeModifiedEvent) {
        if (likeEvent.postId.isNullOrEmpty())
            return

        if (::viewModel.isInitialized) {
            viewModel.updateLike(likeEvent.postId, likeEvent.count, likeEvent.likedState)
        }
    }

    /**
     * Setting NONE means no feed item is chosen to play while paused. onResume switches playback
     * back on.
     */
    override fun onPause() {
        super.onPause()
        playerSelector = PlayerSelector.NONE
        binding?.recyclerView?.setPlayerSelector(playerSelector)
    }

    /**
     * Logs the screen view and reloads the header profile image each time the fragment becomes
     * visible, then turns list playback back on.
     */
    override fun onResume() {
        super.onResume()
        val activity = hostActivity
        if (activity != null) {
            AppUtils.logScreenView(activity, activity, "screen_home")
        }
        if (hostActivity != null && hostActivity is HomeActivity) {
            (mContext as HomeActivity).loadProfileImageInto(binding?.profileHeader?.profileImage)
        }
        playerSelector = PlayerSelector.DEFAULT
        binding?.recyclerView?.setPlayerSelector(playerSelector)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Scoped to this fragment, so the feed state survives configuration changes but not
        // removal of the fragment.
        viewModel = ViewModelProvider(this).get(HomeViewModel::class.java)

        arguments?.let { args ->
            if (args.containsKey("selected_tab")) {
                // newInstanceWithTab writes this key. newInstance does not, which leaves
                // selectedTab empty.
                selectedTab = args.getString("selected_tab") as String
            }
        }

        adapter = FeedAdapter(context!!, this, selectedTab)
        // Must be set before loadLocalCache so cached items load for the right group. For example,
        // "12" selects group 12, while "" selects TIMELINE.
        viewModel.selectedGroupLiveData.value = selectedTab.toIntOrNull() ?: GroupEnum.TIMELINE.value
        viewModel.loadLocalCache()

        binding?.adapter = adapter
        val layoutManager = LinearLayoutManager(context)
        // The listener reports page indexes as the user nears the end of the list, and the view
        // model gets that index plus one. For example, page 1 becomes trackFeedPage(2).
        val scrollListener = object : EndlessScrollListener(layoutManager) {
            override fun onLoadMore(page: Int, totalItemsCount: Int, view: RecyclerView) {
                viewModel.trackFeedPage(page + 1)
            }
        }
        endlessScrollListener = scrollListener
        binding?.recyclerView?.addOnScrollListener(scrollListener)
        binding?.recyclerView?.layoutManager = layoutManager
        // Each emission replaces the adapter's whole item list.
        viewModel.feedItemsLiveData.observe(viewLifecycleOwner, Observer {
            adapter.setItems(it)
        })

        // Any loading-state emission, true or false, closes the progress dialog. The value itself
        // is not checked.
        viewModel.isLoadingLiveData.observe(viewLifecycleOwner, Observer {
            dismissProgressDialog(mContext as AppCompatActivity)
        })
        (binding?.recyclerView?.itemAnimator as? SimpleItemAnimator)?.supportsChangeAnimations = false

        binding?.recyclerView?.setPlayerSelector(playerSelector)

        viewModel.buttonVisibilityLiveData.observe(viewLifecycleOwner, Observer {
            binding?.button?.visibility = if (it) View.VISIBLE else View.GONE
        })
        // True appends a loading row to the current list, and false removes every loading row and
        // stops the swipe spinner. Both change the list held by feedItemsLiveData in place instead
        // of posting a new value.
        viewModel.loadMoreLiveData.observe(viewLifecycleOwner, Observer {
            if (it) {
                viewModel.feedItemsLiveData.value?.add(PostsLoadingModel())
            } else {
                if (binding?.refreshLayout?.isRefreshing == true) {
                    binding?.refreshLayout?.isRefreshing = false
                }
                viewModel.feedItemsLiveData.value?.removeAll { item -> item is PostsLoadingModel }
            }
        })

        viewModel.setFeedAdapter(this)

        // Report categories are fetched once per view model and later label the radio buttons in
        // showReportPostSheet.
        if (viewModel.reportTypes == null) {
            viewModel.fetchReportTypes()
        }

        viewModel.profileUpdatedLiveData.observe(viewLifecycleOwner, Observer {
            (mContext as? HomeActivity)?.loadProfileImageInto(binding?.profileHeader?.profileImage)
        })
        AnalyticsTracker.events.trackEvent(mContext!!, "Home", "M_Page_View")
    }

    /**
     * Opens the sort sheet with the current sort type, or 0 if none is set. The choice comes back
     * through onSortOptionSelected.
     */
    private fun showTypeSelectorDialog() {
        val fm = fragmentManager ?: return
        val typeSelectorSheet = FeedTypeSelectorSheet.newInstance(viewModel.feedSortLiveData.value
                ?: 0)
        typeSelectorSheet.setOnSortSelectionListener(this)
        typeSelectorSheet.show(fm, "")
    }

    /**
     * Closes the full-screen selector before saving the chosen country through the view model.
     */
    override fun onCountrySelected(code: CountryCode) {
        countryCodeDialog!!.dismiss()
        viewModel.updateCountry(code)
    }

    /**
     * An empty list opens nothing. Otherwise a full-screen dialog shows the countries, and the
     * network country ISO code from TelephonyManager is passed in for the view to use.
     */
    private fun showCountryCodeSelector(list: CountryCodeList) {
        if (list.countries.isEmpty())
            return
        countryCodeDialog = Dialog(mContext!!, android.R.style.Theme_Black_NoTitleBar_Fullscreen)
        val telephonyManager = mContext!!.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
        val networkCountryIso = telephonyManager.networkCountryIso
        val view = EditProfileCountryCodeSelectorView(mContext, list.countries, networkCountryIso)
        view.setOnCountrySelectedListener(this)

        countryCodeDialog?.setContentView(view)
        countryCodeDialog?.show()
    }

    /**
     * Acts only on challenges with joinedStatus "not_joined" (case-insensitive) and isExpired
     * exactly 0. A null model or challenge fails the status check. A "1" T&C flag shows the option
     * popup; otherwise a yes/no dialog joins without an option.
     */
    private fun joinChallenge(model: HomeChallengeModel?) {
        val challenge = model?.challenge
        if (challenge?.joinedStatus.equals("not_joined", true) && challenge?.isExpired != null && challenge.isExpired == 0) {
            if (challenge.isShowTcJoinPopup().equals("1", true)) {
                val tcJoinPopupDialog = JoinTcPopupDialog.newInstance(mContext!!, challenge,
                        object : JoinTcPopupDialog.OnJoinTypeSelectedListener {
                            override fun onTypeSelected(selectedOption: String) {
                                // The true flag and the option picked in the T&C popup go to
                                // participateChallenge. The plain confirm path passes false and an
                                // empty option.
                                viewModel.participateChallenge(challenge, true, selectedOption)
                            }
                        })
                tcJoinPopupDialog.show((mContext as AppCompatActivity).supportFragmentManager, "TCJoinPopup")
            } else {
                val alertDialogHelper = AlertDialogHelper(context)
                alertDialogHelper.setTitle(ResourceUtils.getString(R.string.join_challenge))
                alertDialogHelper.setDescription(ResourceUtils.getString(R.string.sure_to_join_challenge))
                alertDialogHelper.setPositiveButton(ResourceUtils.getString(R.string.action_yes), object : AlertDialogHelper.PositiveListener {
                    override fun onAction() {
                        alertDialogHelper.dismissDialog()
                        viewModel.participateChallenge(challenge, false, "")
                    }
                })
                alertDialogHelper.setNegativeButton(ResourceUtils.getString(R.string.action_no), object : AlertDialogHelper.NegativeListener {
                    override fun onAction() {
                        alertDialogHelper.dismissDialog()
                    }
                })
                alertDialogHelper.show()
            }
        }
    }

    /**
     * Picking the sort that is already active does nothing. For example, with sort 1 active,
     * choosing 1 returns at once, while choosing 2 stores it, resets paging and reloads the feed.
     */
    override fun onSortOptionSelected(type: Int) {
        if (viewModel.feedSortLiveData.value != null &&
                type == viewModel.feedSortLiveData.value) {
            return
        }
        viewModel.feedSortLiveData.value = type
        // clear old data and fetch from start
        endlessScrollListener?.reset()
        viewModel.refreshFeed()
    }

    /**
     * Opens the profile screen for the stored user id and name, with is_coach set to false.
     */
    private fun openMyProfile() {
        val userId = FittrPreferences.getUserId(mContext)
        val profileName = FittrPreferences.getUserIdName(mContext)
        val intent = Intent(mContext, ProfileActivity::class.java)
        intent.putExtra("is_coach", false)
        intent.putExtra("profile_id", userId)
        intent.putExtra("profile_name", profileName)
        startActivity(intent)
    }

    /**
     * Adapter selection callback; only the post id goes to the view model.
     */
    override fun onFeedItemSelected(model: BaseFeedRecyclerModel) {
        viewModel.selectFeedItem(model.postId)
    }

    override fun onFeedItemViewClicked(view: View, model: BaseFeedRecyclerModel) {
        showPostOptionsPopup(view, model)
    }

    /**
     * Passes the model's current bookmark flag to updateBookmark along with its post id.
     */
    override fun onFeedItemMenuOpened(model: BaseFeedRecyclerModel, position: Int) {
        viewModel.updateBookmark(model.postId, model.isBookmarked)
    }

    /**
     * Bookmark change from the adapter; the list position is not used.
     */
    override fun onFollowChanged(postId: String, isBookmarked: Boolean, position: Int) {
        viewModel.updateBookmark(postId, isBookmarked)
    }

    /**
     * Analytics records !isLiked, the state after the toggle. For example, an unliked post is
     * logged as liked. The toggle itself is left to likePost.
     */
    override fun onFeedItemAction(model: BaseFeedRecyclerModel, position: Int) {
        context?.let {
            AnalyticsTracker.events.trackPostLike(it, model.postId, model.postGroupName, model.userId, !model.isLiked, model.groupId)
        }
        viewModel.likePost(model.postId)
    }

    /**
     * Dispatches on the model's type, and only the first matching branch runs. Some branches also
     * look at the id of the tapped view to tell buttons in the same row apart.
     */
    override fun onListItemClicked(model: BaseRecyclerListModel, position: Int, view: View) {
        if (model is HomeWelcomeMessageModel) {
            showDailySchedule()
        } else if (model is HomeGroupItemModel) {
            val groupId = model.groupId
            // Tapping a different group switches to it and reloads from page one. Tapping the
            // group already shown only scrolls back to the group list.
            if (viewModel.selectedGroupLiveData.value == null ||
                    groupId != viewModel.selectedGroupLiveData.value) {
                viewModel.selectedGroupLiveData.value = model.groupId
                endlessScrollListener?.reset()
                viewModel.refreshFeed()
            } else {
                scrollToGroupList()
            }
        } else if (model is HomePostsFilterModel) {
            // The filter sheet depends on the selected group: timeline, recipe or articles. For
            // other groups the click is still tracked, with an empty parameter map. Recipe and
            // article taps return before tracking if there is no fragment manager.
            if (view.id == R.id.filter) {
                val map = HashMap<String, Any>()
                if (model.selectedGroupId == GroupEnum.TIMELINE.value) {
                    map["Type"] = "Timeline"
                    showFeedFilterSheet()
                } else if (model.selectedGroupId == GroupEnum.RECIPE.value) {
                    map["Type"] = "Recipe"
                    val fm = fragmentManager ?: return
                    val recipeSheet = RecipeFilterSheet()
                    recipeSheet.show(fm, "")
                } else if (model.selectedGroupId == GroupEnum.ARTICLES.value) {
                    map["Type"] = "Articles"
                    val fm = fragmentManager ?: return
                    val articleSheet = ArticleFilterSheet()
                    articleSheet.show(fm, "")
                }
                AnalyticsTracker.events.trackEventWithParams(context!!, "Home", "M_Filter_Click", map)
            } else if (view.id == R.id.type_selector) {
                showTypeSelectorDialog()
            }
        } else if (model is PostsSectionModel) {
            // Section type 2 opens the challenge list. Type 1 reacts only to the community text,
            // which opens the community screen when online and shows an error banner otherwise.
            if (2 == model.sectionType) {
                openChallengeList()
            } else if (1 == model.sectionType && view.id == R.id.txtCommunity) {
                if (AppUtils.isNetworkAvailable(requireActivity())) {
                    openCommunity()
                } else {
                    AppUtils.showBanner(binding!!.root, hostActivity!!,
                            ResourceUtils.getString(R.string.internet_not_available), com.shasin.notificationbanner.Banner.ERROR)
                }
            }
        } else if (model is HomeChallengeModel) {
            if (view.id == R.id.join_btn) {
                joinChallenge(model)
            }
        } else if (model is ExploreArticleSelectionModel) {
            startActivity(Intent(context, ExploreArticleActivity::class.java))
        } else if (model is HomeBannerRecyclerModel) {
            // A banner without an id is tracked with an empty string.
            AnalyticsTracker.events.trackBannerClick(context!!, model.bannerId ?: "")
        }
    }

    /**
     * Finds the first group-list row. If there is none, or no list at all, it scrolls to the top
     * instead.
     */
    private fun scrollToGroupList() {
        var index = viewModel.feedItemsLiveData.value?.indexOfFirst { it is HomeGroupListModel } ?: 0
        if (index == -1) {
            index = 0
        }
        binding?.recyclerView?.scrollToPosition(index)
    }

    /**
     * Open CommunityActivity
     */
    private fun openCommunity() {
        val intent = Intent(context, CommunityActivity::class.java)
        context?.startActivity(intent)
    }

    /**
     * Any failure to start the award screen is logged and printed, so the tap then does nothing.
     */
    private fun openAwardFitcoin(context: Context, post: Post) {
        try {
            val intent = Intent(context, AwardFitcoinActivity::class.java)
            intent.putExtra("post", post)
            context.startActivity(intent)
        } catch (e: Exception) {
            AppUtils.logException(e)
            e.printStackTrace()
        }
    }

    /**
     * Skips events with no post or an empty id. Otherwise the commented post is updated at the
     * event's position and the whole adapter is redrawn.
     */
    @Subscribe(sticky = true)
    fun onEvent(postCommentEvent: PostCommentEvent) {
        if (postCommentEvent.post?.id.isNullOrEmpty())
            return

        if (::viewModel.isInitialized) {
            val post = postCommentEvent.post
            viewModel.updateCommentedPost(post, post.id, postCommentEvent.position)
            adapter.notifyDataSetChanged()
        }
    }

    /**
     * Changes only the status of the matching post; other fields of the event's post are not
     * applied.
     */
    @Subscribe(sticky = true)
    fun onEvent(event: PostUpdatedEvent) {
        if (::viewModel.isInitialized) {
            viewModel.updatePostStatus(event.post.id, event.post.postStatus)
        }
    }

    /**
     * Same restart as swipe-to-refresh: the view model reloads and the page counter goes back to
     * the start.
     */
    @Subscribe(sticky = false)
    fun onEvent(event: FeedRefreshEvent) {
        viewModel.resetAndRefresh()
        endlessScrollListener?.reset()
    }

    /**
     * Identical restart to FeedRefreshEvent, so either event reloads the feed from page one.
     */
    @Subscribe(sticky = false)
    fun onEvent(event: HomeRefreshEvent) {
        viewModel.resetAndRefresh()
        endlessScrollListener?.reset()
    }

    /**
     * The sticky event is removed before the view model check, so it is not redelivered on a later
     * registration, even when it arrived too early to refresh anything.
     */
    @Subscribe(sticky = true)
    fun onEvent(event: ProfileUpdatedEvent) {
        EventBus.getDefault().removeStickyEvent(event)
        if (::viewModel.isInitialized) {
            viewModel.refreshUserInfo()
        }
    }

    /**
     * Subscribed without sticky delivery, but still clears any sticky copy before refreshing user
     * info.
     */
    @Subscribe
    fun onEvent(event: GoalUpdatedEvent) {
        EventBus.getDefault().removeStickyEvent(event)
        viewModel.refreshUserInfo()
    }

    @Subscribe
    fun onEvent(event: FeedUpdatedEvent) {
        viewModel.notifyFeedUpdated()
    }

    /**
     * Fetches the affected post again by id, then removes the sticky copy of the event.
     */
    @Subscribe
    fun onEvent(event: MostUsefulCommentEvent) {
        val post = event.post
        viewModel.fetchPost(post.id)
        EventBus.getDefault().removeStickyEvent(event)
    }

    /**
     * Runs handleDeepLinkOrPrompts 100 ms later on the calling thread's Looper, which is the main
     * thread when called from onActivityCreated.
     */
    fun refreshHome() {
        Handler().postDelayed({ handleDeepLinkOrPrompts() }, 100)
    }

    /**
     * A pending deep link takes priority. It is dispatched to DeepLinkDispatcherActivity and then
     * stored as "", which isNullOrEmpty treats as none, so it runs once. Without a link, the
     * prompt stack is rebuilt from the unseen flags.
     */
    private fun handleDeepLinkOrPrompts() {
        if (!FittrPreferences.getPendingDeepLink(mContext).isNullOrEmpty()) {
            val i = Intent(mContext, DeepLinkDispatcherActivity::class.java)
            i.data = Uri.parse(FittrPreferences.getPendingDeepLink(mContext))
            i.putExtra("PARAM_START_NEW_ACTIVITY", false)
            mContext?.startActivity(i)
            FittrPreferences.setPendingDeepLink(mContext, "")
        } else {
            promptKeys.clear()

            // check for my plan prompt and add
            if (!FittrPreferences.isTutorialFlagSet(mContext, myPlanPromptKey)) {
                // Added before the live-session key, and showNextPrompt takes the last key, so
                // with both unseen the live-session prompt shows first and the my-plan prompt
                // second.
                promptKeys.add(myPlanPromptKey)
            }

            // check for live session prompt and add
            if (!FittrPreferences.isTutorialFlagSet(mContext, liveSessionPromptKey)) {
                promptKeys.add(liveSessionPromptKey)
            }

            showNextPrompt()
        }
    }

    /**
     * Shows the prompt for the last key still in the stack. When the stack is empty, it moves on
     * to the general home tutorial queue.
     */
    private fun showNextPrompt() {
        if (promptKeys.isEmpty()) {
            showHomeTutorialPrompts()
            return
        }

        val lastPromptKey = promptKeys.last()

        if (lastPromptKey == myPlanPromptKey) {
            showMyPlanPrompt()
            return
        } else if (lastPromptKey == liveSessionPromptKey) {
            showLiveSessionPrompt()
            return
        } else {
            showHomeTutorialPrompts()
        }
    }

    /**
     * Only the state-2 branch marks the last key as seen and removes it. State 6 then shows the
     * next prompt. If a prompt reaches state 6 without passing state 2, its key is still last and
     * that prompt is shown again.
     */
    override fun onPromptStateChanged(prompt: MaterialTapTargetPrompt, state: Int) {
        if (state == 2) {
            // mark as seen
            val promptKey = promptKeys.lastOrNull()
            if (promptKey != null) {
                FittrPreferences.setTutorialFlag(mContext, promptKey, true)
                promptKeys.remove(promptKey)
            }
        } else if (state == 6) {
            showNextPrompt()
        }
    }

    /**
     * Finds the quick links row in the list and, if that row is laid out on screen, the my-plan
     * view inside it. findViewByPosition returns null for rows not attached, and the prompt then
     * targets the view id instead. The title uses the user's name when one is stored.
     */
    private fun showMyPlanPrompt() {
        val acti = mContext ?: return
        var viewFoundInCat: View? = null
        val topBannerModel = viewModel.feedItemsLiveData.value?.firstOrNull {
            it is HomeQuickLinksModel
        }
        val index = if (topBannerModel != null) {
            viewModel.feedItemsLiveData.value?.indexOf(topBannerModel) ?: -1
        } else {
            -1
        }
        if (index != -1) {
            // The quick links row is itself a RecyclerView. Its view holder is fetched from the
            // outer list so the link view can be found inside it.
            val row = (binding?.recyclerView?.layoutManager as? LinearLayoutManager)
                    ?.findViewByPosition(index) as? RecyclerView
            if (row != null) {
                val holder = binding?.recyclerView?.getChildViewHolder(row)
                if (holder is QuickLinksViewHolder) {
                    viewFoundInCat = holder.findQuickLinkView(R.id.quickLinkMyPlan)
                }
            }
        }
        val name = FittrPreferences.getName(acti)
        val prompt = MaterialTapTargetPrompt.Builder(acti as AppCompatActivity)
                .setSecondaryText(ResourceUtils.getString(R.string.tutorial_home_my_plan_message))
                .setPromptStateChangeListener(this)
                .setPromptFocal(RectanglePromptFocal())
                .setBackgroundColour(ContextCompat.getColor(acti, R.color.tutorial_background))
                .setPromptBackground(FullscreenPromptBackground())
        if (viewFoundInCat != null) {
            prompt.setTarget(viewFoundInCat)
        } else {
            prompt.setTarget(R.id.quickLinkMyPlan)
        }
        if (name.isNullOrEmpty()) {
            prompt.setPrimaryText(ResourceUtils.getString(R.string.tutorial_home_my_plan_title_generic))
        } else {
            prompt.setPrimaryText(ResourceUtils.getFormattedString(R.string.tutorial_home_my_plan_title, name))
        }
        prompt.show()
    }

    /**
     * Same lookup as showMyPlanPrompt but for the sessions link, with fixed text and no name in
     * the title.
     */
    private fun showLiveSessionPrompt() {
        val acti = mContext ?: return
        var viewFoundInCat: View? = null
        val topBannerModel = viewModel.feedItemsLiveData.value?.firstOrNull {
            it is HomeQuickLinksModel
        }
        val index = if (topBannerModel != null) {
            viewModel.feedItemsLiveData.value?.indexOf(topBannerModel) ?: -1
        } else {
            -1
        }
        if (index != -1) {
            val row = (binding?.recyclerView?.layoutManager as? LinearLayoutManager)
                    ?.findViewByPosition(index) as? RecyclerView
            if (row != null) {
                val holder = binding?.recyclerView?.getChildViewHolder(row)
                if (holder is QuickLinksViewHolder) {
                    viewFoundInCat = holder.findQuickLinkView(R.id.quickLinkSessions)
                }
            }
        }

        FittrPreferences.getName(acti)
        val prompt = MaterialTapTargetPrompt.Builder(acti as AppCompatActivity)
                .setSecondaryText(ResourceUtils.getString(R.string.tutorial_home_live_session_message))
                .setPromptStateChangeListener(this)
                .setPromptFocal(RectanglePromptFocal())
                .setBackgroundColour(ContextCompat.getColor(acti, R.color.tutorial_background))
                .setPromptBackground(FullscreenPromptBackground())
        if (viewFoundInCat != null) {
            prompt.setTarget(viewFoundInCat)
        } else {
            prompt.setTarget(R.id.quickLinkSessions)
        }
        prompt.show()
    }

    /**
     * Queues one TargetPrompt for each unseen key in a fixed order: profile, add-post button,
     * discover, tools, chat, notifications, more. Then it shows the queue. If every flag is
     * already set, this adds nothing.
     */
    private fun showHomeTutorialPrompts() {
        // check for profile image touch area and add
        if (!FittrPreferences.isTutorialFlagSet(mContext, "prompt_home_profile")) {
            val profilePrompt = TargetPrompt(mContext as AppCompatActivity?)
            profilePrompt.setPrimaryText(ResourceUtils.getString(R.string.tutorial_home_profile_title))
            profilePrompt.targetID = R.id.profile_image_layout
            profilePrompt.promptKey = "prompt_home_profile"
            PromptQueue.addPrompt(profilePrompt)
        }

        // check for FAB touch area and add
        if (!FittrPreferences.isTutorialFlagSet(mContext, "prompt_home_fab")) {
            // The add-post button is looked up in the activity's view tree, not the fragment's, so
            // it must be part of the host layout.
            val fab = (mContext as AppCompatActivity).findViewById<FloatingActionButton>(R.id.fab_add_post)
            val fabPrompt = TargetPrompt(mContext as AppCompatActivity?)
            fabPrompt.setPrimaryText(mContext?.getString(R.string.tutorial_home_fab_title))
            fabPrompt.setView(fab)
            fabPrompt.setFocalColour(mContext?.resources?.getColor(R.color.transparent))
            fabPrompt.promptKey = "prompt_home_fab"
            PromptQueue.addPrompt(fabPrompt)
        }

        // check for discover option and add
        if (!FittrPreferences.isTutorialFlagSet(mContext, "prompt_home_discover")) {
            val discoverPrompt = TargetPrompt(mContext as AppCompatActivity?)
            discoverPrompt.setPrimaryText(ResourceUtils.getString(R.string.tutorial_home_discover_title))
            discoverPrompt.secondaryText = ResourceUtils.getString(R.string.tutorial_home_discover_message)
            discoverPrompt.targetID = R.id.action_discover
            discoverPrompt.promptKey = "prompt_home_discover"
            PromptQueue.addPrompt(discoverPrompt)
        }

        // check for tools option and add
        if (!FittrPreferences.isTutorialFlagSet(mContext, "prompt_home_tools")) {
            val toolsPrompt = TargetPrompt(mContext as AppCompatActivity?)
            toolsPrompt.setPrimaryText(ResourceUtils.getString(R.string.tutorial_home_tools_title))
            toolsPrompt.secondaryText = ResourceUtils.getString(R.string.tutorial_home_tools_message)
            toolsPrompt.targetID = R.id.action_tool
            toolsPrompt.promptKey = "prompt_home_tools"
            PromptQueue.addPrompt(toolsPrompt)
        }

        // check for chat option and add
        if (!FittrPreferences.isTutorialFlagSet(mContext, "prompt_chat_menu")) {
            val chatPrompt = TargetPrompt(mContext as AppCompatActivity?)
            chatPrompt.setPrimaryText(ResourceUtils.getString(R.string.tutorial_chat_title))
            chatPrompt.secondaryText = ResourceUtils.getString(R.string.tutorial_chat_subtitle)
            chatPrompt.targetID = R.id.chat_button_layout
            chatPrompt.promptKey = "prompt_chat_menu"
            PromptQueue.addPrompt(chatPrompt)
        }

        // check for notification option and add
        if (!FittrPreferences.isTutorialFlagSet(mContext, "prompt_home_notifications")) {
            val notificationsPrompt = TargetPrompt(mContext as AppCompatActivity?)
            notificationsPrompt.setPrimaryText(ResourceUtils.getString(R.string.tutorial_home_notifications_title))
            notificationsPrompt.secondaryText = ResourceUtils.getString(R.string.tutorial_home_notifications_message)
            notificationsPrompt.targetID = R.id.action_notification
            notificationsPrompt.promptKey = "prompt_home_notifications"
            PromptQueue.addPrompt(notificationsPrompt)
        }

        // check for more option and add
        if (!FittrPreferences.isTutorialFlagSet(mContext, "prompt_home_menu")) {
            val morePrompt = TargetPrompt(mContext as AppCompatActivity?)
            morePrompt.setPrimaryText(ResourceUtils.getString(R.string.tutorial_home_more_options_title))
            morePrompt.secondaryText = ResourceUtils.getString(R.string.tutorial_home_more_options_message)
            morePrompt.targetID = R.id.action_more
            morePrompt.promptKey = "prompt_home_menu"
            PromptQueue.addPrompt(morePrompt)
        }

        PromptQueue.showQueuedPrompts()
    }

    /**
     * Builds the options popup for one post. Edit and delete show for own posts, and hide and
     * report for others. Edit is hidden for live sessions. The admin rule below can add award and
     * delete. Edit, report and hide go through PermissionDialogHelper first.
     */
    private fun showPostOptionsPopup(view: View, model: BaseFeedRecyclerModel) {
        val builder = AlertDialog.Builder(context!!)
        val inflater = view.context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val dialogView = inflater.inflate(R.layout.profile_feeds_edit_popup, null)
        val menuEditPost = dialogView.findViewById<LinearLayout>(R.id.layout_edit_post)
        val menuDeletePost = dialogView.findViewById<LinearLayout>(R.id.layout_delete_post)
        val menuReportPost = dialogView.findViewById<LinearLayout>(R.id.layout_report_post)
        val menuHidePost = dialogView.findViewById<LinearLayout>(R.id.layout_hide_post)
        val awardFitcoin = dialogView.findViewById<LinearLayout>(R.id.layout_award_fitcoin)
        val addToFavourite = dialogView.findViewById<LinearLayout>(R.id.layout_add_to_favorites)
        val cancelPopup = dialogView.findViewById<CustomFittrTextView>(R.id.cancel_button)

        cancelPopup.setOnClickListener { postOptionsDialog?.dismiss() }
        menuEditPost.setOnClickListener { clickedView ->
            postOptionsDialog?.dismiss()
            // Editing starts only when the helper reports granted; a denial leaves the popup
            // closed and does nothing else.
            PermissionDialogHelper.showDialog(context as AppCompatActivity?, 1, object : ResultCallback {
                override fun onGranted(p: Int?) {
                    val intent = Intent(clickedView.context, CreatePostActivity::class.java)
                    intent.putExtra("post", model.postObject)
                    clickedView.context.startActivity(intent)
                }

                override fun onDenied(p: Int?) {

                }
            })
        }

        menuDeletePost.setOnClickListener {
            postOptionsDialog?.dismiss()
            deleteRequest(model.postId)
        }
        awardFitcoin.setOnClickListener { clickedView ->
            postOptionsDialog?.dismiss()
            openAwardFitcoin(clickedView.context, model.postObject)
        }
        menuReportPost.setOnClickListener { clickedView ->
            postOptionsDialog?.dismiss()
            PermissionDialogHelper.showDialog(context as AppCompatActivity?, 1, object : ResultCallback {
                override fun onGranted(p: Int?) {
                    showReportPostSheet(clickedView, model.postObject)
                }

                override fun onDenied(p: Int?) {

                }
            })
        }

        menuHidePost.setOnClickListener {
            postOptionsDialog?.dismiss()
            PermissionDialogHelper.showDialog(context as AppCompatActivity?, 1, object : ResultCallback {
                override fun onGranted(p: Int?) {
                    viewModel.hidePost(model.postId)
                }

                override fun onDenied(p: Int?) {

                }
            })
        }
        addToFavourite.setOnClickListener {
            postOptionsDialog?.dismiss()
            addRecipeToFavourites(model.postObject)
        }

        // Ownership comes from isOwnPost, which compares the stored user id with the post's author
        // id.
        if (isOwnPost(model.postObject)) {
            menuEditPost.visibility = if (model.isLiveSession) View.GONE else View.VISIBLE
            menuDeletePost.visibility = View.VISIBLE
            menuHidePost.visibility = View.GONE
            menuReportPost.visibility = View.GONE
        } else {
            menuEditPost.visibility = View.GONE
            menuDeletePost.visibility = View.GONE
            menuHidePost.visibility = View.VISIBLE
            menuReportPost.visibility = View.VISIBLE
        }

        // Admins viewing someone else's post that has no fitcoin award yet also get award and
        // delete. For example, an admin opening another user's unawarded post sees hide, report,
        // award and delete, but not edit.
        if (FittrPreferences.getIsAdmin(context) == 1 && model.postObject.isFitcoinAwarded == 0 && FittrPreferences.getUserId(context) != model.userId) {
            awardFitcoin.visibility = View.VISIBLE
            menuDeletePost.visibility = View.VISIBLE
        } else {
            awardFitcoin.visibility = View.GONE
        }

        builder.setView(dialogView)

        builder.setTitle("")
        postOptionsDialog = builder.create()
        postOptionsDialog?.window?.setBackgroundDrawable(ColorDrawable(0x00000000))
        postOptionsDialog?.show()
    }

    /**
     * Adds four report categories as radio buttons, labelled from viewModel.reportTypes (blank if
     * not loaded yet). The checked button's label text is what gets sent as the report type, along
     * with the typed reason, which may be empty.
     */
    private fun showReportPostSheet(view: View, post: Post) {
        var selectedReportType = ""
        val context: Context = view.context

        val bottomSheetDialog = BottomSheetDialog(context, R.style.CustomBottomSheetDialogTheme)
        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater

        val sheetView = inflater.inflate(R.layout.report_post_bottomsheet_layout, null)
        val radioGroup = sheetView.findViewById<RadioGroup>(R.id.radio_group)

        val nudityButton = RadioButton(context)
        nudityButton.setTextAppearance(context, R.style.ReportBottomsheetRadiobuttonSize)
        nudityButton.text = viewModel.reportTypes?.typeNudity ?: ""
        radioGroup.addView(nudityButton)

        val harassmentButton = RadioButton(context)
        harassmentButton.setTextAppearance(context, R.style.ReportBottomsheetRadiobuttonSize)
        harassmentButton.text = viewModel.reportTypes?.typeHarassment ?: ""
        radioGroup.addView(harassmentButton)

        val violenceButton = RadioButton(context)
        violenceButton.setTextAppearance(context, R.style.ReportBottomsheetRadiobuttonSize)
        violenceButton.text = viewModel.reportTypes?.typeViolence ?: ""
        radioGroup.addView(violenceButton)

        val spamButton = RadioButton(context)
        spamButton.setTextAppearance(context, R.style.ReportBottomsheetRadiobuttonSize)
        spamButton.text = viewModel.reportTypes?.typeSpam ?: ""
        radioGroup.addView(spamButton)

        // RadioGroup gives each added button a generated id, so the checkedId lookup finds the
        // button and its label. Each new choice overwrites selectedReportType.
        radioGroup.setOnCheckedChangeListener { group, checkedId ->
            selectedReportType = group.findViewById<RadioButton>(checkedId)?.text?.toString() ?: ""
        }

        val reportEditText = sheetView.findViewById<EditText>(R.id.report_post_edit_text)

        sheetView.findViewById<TextView>(R.id.report_button).setOnClickListener {
            // The sheet closes before validation, so with no category chosen the user sees the
            // alert and must reopen the sheet to report.
            bottomSheetDialog.dismiss()

            if (selectedReportType.isEmpty()) {
                val builder = AlertDialog.Builder(context)
                builder.setMessage(ResourceUtils.getString(R.string.select_category_msg))
                builder.setPositiveButton(ResourceUtils.getString(R.string.action_Ok), object : DialogInterface.OnClickListener {
                    override fun onClick(di: DialogInterface, i: Int) {
                        postOptionsDialog?.dismiss()
                        postOptionsDialog = null
                    }
                })
                // The alert is stored in postOptionsDialog, and its OK handler dismisses it and
                // clears that field.
                postOptionsDialog = builder.create()
                postOptionsDialog?.show()
            } else {
                val reportReason = reportEditText.text.toString()
                viewModel.reportPost(post.id, reportReason, selectedReportType)
            }
        }
        bottomSheetDialog.setContentView(sheetView)
        bottomSheetDialog.show()
    }

    /**
     * Tracks the click and shows the daily schedule sheet, passing this fragment to it, on the
     * host activity's fragment manager.
     */
    private fun showDailySchedule() {
        AnalyticsTracker.events.trackEvent(mContext!!, "Home", "M_Todays_Schedule_Click")
        val dailyScheduleSheet = DailyScheduleSheet.newInstance(this)
        dailyScheduleSheet.show((mContext as AppCompatActivity).supportFragmentManager, "DisplayDailySchedule")
    }

    /**
     * Shows the comments sheet 500 ms later, only if no fragment with the sheet's tag exists yet
     * and AppUtils says the UI can still be updated. Only NumberFormatException is caught here.
     */
    override fun onPostShared(post: Post) {
        try {
            val ft = hostActivity?.supportFragmentManager ?: return
            // Create and show the dialog.
            val newFragment = LikesCommentsSheet.newPostInstance("PAGE_COMMENTS", post)
            Handler().postDelayed({
                val fragment = ft.findFragmentByTag(LikesCommentsSheet::class.simpleName)
                if (fragment == null) {
                    val isInValidState = AppUtils.canUpdateUi(mContext, hostActivity, this)
                    if (isInValidState) {
                        newFragment.show(ft, LikesCommentsSheet::class.simpleName)
                    }
                }
            }, 500L)
        } catch (ex: NumberFormatException) {
            AppUtils.logException(ex)
            ex.printStackTrace()
        }

    }

    /**
     * LoadCallbacks finish hook: when a search preference is stored for this context, the search
     * screen opens with the "home" source.
     */
    override fun onLoadFinished() {
        val ctx = mContext
        if (ctx != null) {
            val searchLog = "manage " + FittrPreferences.getSearchPreference(ctx)
            if (FittrPreferences.getSearchPreference(ctx) != null) {
                startActivity(NewSearchActivity.createIntent(ctx, "home"))
            }
        }
    }

    /**
     * After the permission helper grants, the chat inbox opens if message fetching finished, or
     * the restore screen if not. Nothing opens when the stored username is empty.
     */
    override fun onDataChanged() {
        PermissionDialogHelper.showDialog(mContext as AppCompatActivity?, 1, object : ResultCallback {
            override fun onGranted(p: Int?) {
                val instance = SharedPreferenceManager.instance
                val username: CharSequence = instance.getStringFromPreference("username")
                if (username.isNotEmpty()) {
                    if (instance.getBooleanFromPreference("is_chat_message_fetch_completed")) {
                        startActivity(Intent(mContext, ChatInboxActivity::class.java))
                    } else {
                        startActivity(Intent(mContext, RestoreActivity::class.java))
                    }
                }
            }

            override fun onDenied(p: Int?) {

            }
        })
    }

    /**
     * Opens the profile screen for the given id, without the is_coach or name extras that
     * openMyProfile sends.
     */
    override fun onLinkOpened(profileId: String) {
        val intent = Intent(context, ProfileActivity::class.java)
        intent.putExtra("profile_id", profileId)
        context?.startActivity(intent)
    }

    /**
     * Opens the list of users tagged in the post.
     */
    override fun onUsernameClicked(postId: String) {
        val intent = Intent(context, BuddiesFollowersFollowingActivity::class.java)
        intent.putExtra("POST_ID", postId)
        intent.putExtra("buddies_type", "BUDDIES_TAGGED_USERS")
        context?.startActivity(intent)
    }

    /**
     * PageListener hook mapped to an adapter removal notice at that position.
     */
    override fun onPageSelected(position: Int) {
        adapter.notifyItemRemoved(position)
    }

    /**
     * PageListener hook mapped to an adapter change notice at that position.
     */
    override fun onPageScrolled(position: Int) {
        adapter.notifyItemChanged(position)
    }

    /**
     * Shows the post's likes sheet 500 ms later with an empty tag.
     */
    override fun onPostClicked(post: Post) {
        try {
            val ft = hostActivity?.supportFragmentManager ?: return
            // Create and show the dialog.
            val newFragment = LikesCommentsSheet.newPostLikesInstance("PAGE_LIKES", post.id, post, LikesObject.POST)
            Handler().postDelayed({ newFragment.show(ft, "") }, 500L)
        } catch (ex: NumberFormatException) {
            AppUtils.logException(ex)
            ex.printStackTrace()
        }

    }

    /**
     * Returns false for a null post or when both id sources are empty. Otherwise it uses
     * post.userId, falling back to userProfile.userId. For example, userId "" with profile id "42"
     * counts as own only when the stored id is "42".
     */
    private fun isOwnPost(post: Post?): Boolean {
        if (post == null) return false
        if (post.userId.isNullOrEmpty() && post.userProfile.userId.isNullOrEmpty()) return false
        val currentUserId = FittrPreferences.getUserId(context)
        var userId = post.userId
        if (userId.isNullOrEmpty()) {
            userId = post.userProfile.userId
        }
        return currentUserId == userId
    }

    /**
     * Works only for an AppCompatActivity that is not finishing, and any other context is ignored.
     * Every call restyles the dialog and starts a new Timer, which dismisses whatever
     * progressDialog holds 15000 ms later on the timer's own thread.
     */
    fun showProgressDialog(context: Context) {
        try {
            if (context is AppCompatActivity && !context.isFinishing) {
                if (progressDialog == null) {
                    progressDialog = ProgressDialog.show(context,
                            null,
                            null)
                } else if (!progressDialog!!.isShowing) {
                    progressDialog = ProgressDialog.show(context,
                            null,
                            null)
                }
                progressDialog?.setContentView(R.layout.custom_loader_view)
                progressDialog?.setCancelable(false)
                progressDialog?.setCanceledOnTouchOutside(false)
                val window = progressDialog?.window
                        ?: return
                window.setBackgroundDrawableResource(android.R.color.transparent)

                val timer = Timer()
                timer.schedule(object : TimerTask() {
                    override fun run() {
                        progressDialog?.dismiss()
                        timer.cancel()
                    }
                }, 15 * 1000.toLong())
            }
        } catch (e: Exception) {
            AppUtils.logException(e)
            e.printStackTrace()
        }

    }

    /**
     * Returns early when there is no dialog or it is hidden. The context must be an
     * AppCompatActivity; any exception, including a failed cast, is only printed.
     */
    fun dismissProgressDialog(context: Context) {
        try {
            if (progressDialog == null || !progressDialog!!.isShowing)
                return
            if (!(context as AppCompatActivity).isFinishing && progressDialog != null) {
                progressDialog!!.dismiss()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    companion object {
        /**
         * Without arguments, selectedTab stays empty and the feed opens on the timeline group.
         */
        fun newInstance(): HomeFragment {
            return HomeFragment()
        }

        /**
         * The string is stored under "selected_tab", which onViewCreated reads and parses as a
         * group id.
         */
        fun newInstanceWithTab(selectedGroup: String): HomeFragment {
            val fragment = HomeFragment()
            val b = Bundle()
            b.putString("selected_tab", selectedGroup)
            fragment.arguments = b
            return fragment
        }
    }

    /**
     * An empty id returns without asking. Otherwise deletion happens only after the user confirms,
     * and "no" just closes the dialog.
     */
    fun deleteRequest(postId: String) {
        if (postId.isEmpty()) return
        val alertDialogHelper = AlertDialogHelper(mContext)
        alertDialogHelper.setTitle(ResourceUtils.getString(R.string.delete_post))
        alertDialogHelper.setDescription(ResourceUtils.getString(R.string.delete_post_confirmation_msg))
        alertDialogHelper.setPositiveButton(ResourceUtils.getString(R.string.action_yes), object : AlertDialogHelper.PositiveListener {
            override fun onAction() {
                viewModel.deletePost(postId)
            }
        })
        alertDialogHelper.setNegativeButton(ResourceUtils.getString(R.string.action_no), object : AlertDialogHelper.NegativeListener {
            override fun onAction() {
            }
        })
        alertDialogHelper.show()
    }

    /**
     * Counts above 9 show as "9+", and zero or negative counts hide the badge. For example, 12
     * shows "9+", 3 shows "3" and 0 hides it. Nothing happens when the header has no badge view.
     */
    fun updateBadgeCount(count: Int) {
        binding?.profileHeader?.badgeCount?.let {
            binding?.profileHeader?.badgeCount?.text = if (count > 9) "9+" else "$count"
            binding?.profileHeader?.badgeCount?.visibility = if (count > 0) View.VISIBLE else View.GONE
        }
    }

    /**
     * Same display rule as updateBadgeCount, applied to the notification badge: "9+" above 9,
     * hidden at 0 or below.
     */
    fun updateNotificationBadge(count: Int) {
        binding?.profileHeader?.notificationBadge?.let {
            binding?.profileHeader?.notificationBadge?.text = if (count > 9) "9+" else "$count"
            binding?.profileHeader?.notificationBadge?.visibility = if (count > 0) View.VISIBLE else View.GONE
        }
    }

}
