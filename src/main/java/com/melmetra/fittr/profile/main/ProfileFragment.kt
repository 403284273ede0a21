/*
 * Shows a user's profile as a collapsing cover header over a RecyclerView feed, fed by
 * ProfileViewModel LiveData, and turns every row, menu and dialog action into view model calls,
 * bottom sheets or new activities. The view model is created and seeded from arguments in
 * onCreate, the binding is inflated in onCreateView, and onViewCreated then builds the adapter,
 * the paging listener and the toolbar, so these callbacks must keep that order. The fields
 * optionsDialog and bottomSheetDialog are shared by several dialogs and sheets, so opening one can
 * replace or dismiss another. Changing the cover runs as a chain: menu item, permission, image
 * picker result, filter screen result, S3 upload, then the view model is told the uploaded key.
 */
package com.melmetra.fittr.profile.main

import android.app.ProgressDialog
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import com.amazonaws.mobileconnectors.s3.transferutility.TransferListener
import com.amazonaws.mobileconnectors.s3.transferutility.TransferNetworkLossHandler
import com.amazonaws.mobileconnectors.s3.transferutility.TransferState
import com.amazonaws.mobileconnectors.s3.transferutility.TransferUtility
import com.amazonaws.services.s3.model.CannedAccessControlList
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.CollapsingToolbarLayout
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.melmetra.fittr.R
import com.melmetra.fittr.permission.PermissionDialogHelper
import com.melmetra.fittr.permission.ResultCallback
import com.melmetra.fittr.base.BaseFragment
import com.melmetra.fittr.chat.activity.RequestPeopleActivity
import com.melmetra.fittr.community.adapters.CreatePostAdapter
import com.melmetra.fittr.createpost.activity.CreatePostActivity
import com.melmetra.fittr.createpost.model.Group
import com.melmetra.fittr.createpost.model.GroupEnum
import com.melmetra.fittr.credit.activity.AwardFitcoinActivity
import com.melmetra.fittr.databinding.FragmentProfileBinding
import com.melmetra.fittr.databinding.ProfileActivityFilterBottomsheetLayoutBinding
import com.melmetra.fittr.databinding.ProfilePostTypeSelectorBottomsheetLayoutBinding
import com.melmetra.fittr.feeds.models.Post
import com.melmetra.fittr.feeds.models.ReportTypes
import com.melmetra.fittr.follow.FollowStatus
import com.melmetra.fittr.image_filters.SingleImageFilterActivity
import com.melmetra.fittr.imagepicker.ImagePicker
import com.melmetra.fittr.imagepicker.ImagePickerBuilder
import com.melmetra.fittr.media.MediaMimeType
import com.melmetra.fittr.imagepicker.internal.entity.CaptureStrategy
import com.melmetra.fittr.imageviewer.ImageViewer
import com.melmetra.fittr.livestream.activity.GoLivePrepareScreen
import com.melmetra.fittr.articlepost.NewFeedsCreatePostFragment
import com.melmetra.fittr.profile.activity.BuddiesFollowersFollowingActivity
import com.melmetra.fittr.profile.activity.ProfileCoachPackagesActivity
import com.melmetra.fittr.profile.activity.ProfileActivity
import com.melmetra.fittr.profile.fragment.LikesCommentsSheet
import com.melmetra.fittr.profile.model.LikesObject
import com.melmetra.fittr.profile.model.coachmodel.ProfileDetails
import com.melmetra.fittr.profile.v4.recycler_models.BaseRecyclerListModel
import com.melmetra.fittr.profile.v4.recycler_models.ProfilePostsTypeSelectorModel
import com.melmetra.fittr.profile.v4.recycler_models.ProfileUserInfoModel
import com.melmetra.fittr.profile.v4.recycler_models.feed.BaseFeedRecyclerModel
import com.melmetra.fittr.search.adapter.EndlessScrollListener
import com.melmetra.fittr.profile.adapter2.CoverChangeEvent
import com.melmetra.fittr.profile.adapter.ProfileAdapter
import com.melmetra.fittr.feed.action.FeedActionListener
import com.melmetra.fittr.feed.action.PageListener
import com.melmetra.fittr.profile.viewmodel.ProfileViewModel
import com.melmetra.fittr.ptselectslot.SelectSlotActivity
import com.melmetra.fittr.leftmenu.activity.SettingsActivity
import com.melmetra.fittr.settings.SettingsFragment
import com.melmetra.fittr.utils.AlertDialogHelper
import com.melmetra.fittr.utils.AnalyticsTracker
import com.melmetra.fittr.utils.AppUtils
import com.melmetra.fittr.utils.ResourceUtils
import com.melmetra.fittr.utils.FittrPreferences
import com.melmetra.fittr.widgets.CustomButton
import com.melmetra.fittr.widgets.CustomEditText
import com.melmetra.fittr.widgets.CustomFittrTextView
import com.melmetra.fittr.widgets.GlideImageLoader
import im.ene.toro.PlayerSelector
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import java.io.File
import java.util.UUID

/**
 * Serves as both the FeedActionListener given to ProfileAdapter and the listener passed to the
 * view model through setListener, so row clicks and view model callbacks all arrive in the methods
 * below.
 */
class ProfileFragment : BaseFragment(), FeedActionListener,
    PageListener {

    /**
     * Assigned in onViewCreated; the recycler-models observer registered in onCreate uses it,
     * which works because LiveData delivers only once the fragment is started, after the view
     * exists.
     */
    lateinit var adapter: ProfileAdapter
    /**
     * Set in onCreateView; every access goes through a safe call, so code that runs without a view
     * does nothing instead of failing.
     */
    private var binding: FragmentProfileBinding? = null
    /**
     * True while the app bar is fully collapsed; onPrepareOptionsMenu reads it to hide the
     * change-cover item while the name title is shown.
     */
    private var titleVisible = false
    /**
     * Remembers the last app bar state so each branch of the offset listener runs only once per
     * transition, not on every scroll pixel.
     */
    private var collapsed = false
    /**
     * One slot shared by the post options popup, the profile more-options popup and the "select a
     * category" alert; blockUserDialog, markChef and showReportUserDialog dismiss it with a
     * non-null assertion, so they rely on the more-options popup having been shown first.
     */
    private var optionsDialog: AlertDialog? = null
    /**
     * One slot shared by the chat request, filter, post type and create-post sheets; opening a new
     * sheet overwrites the reference, and onPostAdded and forwardFeedGroup dismiss whatever sheet
     * it currently holds.
     */
    private var bottomSheetDialog: BottomSheetDialog? = null
    /**
     * Request code for the image picker, matched in onActivityResult; the filter screen that
     * follows uses the literal 5.
     */
    private val pickRequestCode = 1

    /**
     * Scoped to this fragment by ViewModelProvider(this) in onCreate, so it survives configuration
     * changes while the fragment instance is recreated.
     */
    lateinit var viewModel: ProfileViewModel

    /**
     * Loader shown while the cover image uploads; dismissed by the upload listener on completion
     * or error.
     */
    private var progressDialog: ProgressDialog? = null
    /**
     * Built once per view by setupCollapsingToolbar and cleared in onDestroyView, so a new view
     * gets a listener that captures its own CollapsingToolbarLayout.
     */
    private var offsetListener: AppBarLayout.OnOffsetChangedListener? = null

    /**
     * Scroll listener to feeds list
     */
    private var scrollListener: EndlessScrollListener? = null
    /**
     * Kept in a field because setUserVisibleHint can run before the view exists; onViewCreated
     * then applies whatever value was last stored.
     */
    private var playerSelector: PlayerSelector =
        PlayerSelector.DEFAULT

    /**
     * invalidateOptionsMenu makes the host call onPrepareOptionsMenu again; the safe call skips it
     * while the fragment has no activity.
     */
    private fun invalidateOptionsMenuSafely() {
        activity?.invalidateOptionsMenu()
    }

    /**
     * Runs after onCreateView, so binding and view are available; setupToolbar must run first
     * because setupCollapsingToolbar dereferences the root view and the toolbar's navigation icon.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupToolbar()
        // Restored values override the ones copied from arguments in onCreate. onSaveInstanceState
        // writes only "profile_id" and "profile_name", so after a restore "skill_id" and
        // "profile_hide_enrol" fall back to the values from arguments.
        savedInstanceState?.let {
            viewModel.setUserId(it.getString("profile_id"))
            viewModel.setTargetUserId(it.getString("profile_name"))
            viewModel.setTabIndex(it.getInt("skill_id", arguments?.getInt("skill_id") ?: 0))
            viewModel.setSelfProfile(it.getBoolean("profile_hide_enrol", arguments?.getBoolean("profile_hide_enrol") ?: false))
        }
        // The fragment itself is passed as the click listener, so every row action ends up in
        // onListItemClicked, onFeedItem* or onPostShared below.
        adapter = ProfileAdapter(context!!, this@ProfileFragment)
        // The same layout manager is handed to EndlessScrollListener so it can read visible and
        // total item positions while scrolling.
        val linearLayoutManager = LinearLayoutManager(context)
        binding?.feedList?.layoutManager = linearLayoutManager
        scrollListener =
            object : EndlessScrollListener(
                linearLayoutManager
            ) {
                override fun onLoadMore(totalItemsCount: Int, layoutPosition: Int, view: RecyclerView) {
                    // Asks for the page after what is already loaded; with 20 items loaded this
                    // requests loadFeed(21), while the filter and type sheets restart paging with
                    // loadFeed(1).
                    viewModel.loadFeed(totalItemsCount + 1)
                }

            }
        // Attaches the paging listener; the next statement turns off change animations, so updates
        // such as the notifyItemChanged from onPageScrolled redraw a row in place instead of
        // cross-fading it.
        scrollListener?.let { binding?.feedList?.addOnScrollListener(it) }

        (binding?.feedList?.itemAnimator as? SimpleItemAnimator)?.supportsChangeAnimations = false

        // Hands the view model and adapter to the data-binding layout, which binds them to its
        // views.
        binding?.viewModel = viewModel
        binding?.adapter = adapter
        // Tapping the cover opens the full-screen viewer; showImageViewer does nothing while no
        // cover URL is set.
        binding?.coverImage?.setOnClickListener {
            showImageViewer()
        }

        // Applies the selector stored by setUserVisibleHint, which may have been called before the
        // list existed.
        binding?.feedList?.setPlayerSelector(playerSelector)
    }

    /**
     * Called by pagers when this page gains or loses visibility; NONE selects no player so list
     * videos stay still while the page is hidden, and DEFAULT restores normal selection.
     */
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        playerSelector = if (isVisibleToUser) PlayerSelector.DEFAULT else PlayerSelector.NONE
        binding?.feedList?.setPlayerSelector(playerSelector)
    }

    /**
     * Forwards the page position straight to the adapter as a removal notification.
     */
    override fun onPageSelected(position: Int) {
        adapter.notifyItemRemoved(position)
    }

    /**
     * Forwards the page position to the adapter as a change notification, which rebinds that row.
     */
    override fun onPageScrolled(position: Int) {
        adapter.notifyItemChanged(position)
    }

    /**
     * Opens the comments sheet for the post after a 500 ms delay; the checks run when the delay
     * ends, not at the tap, so they see the state at that moment.
     */
    override fun onPostShared(post: Post) {
        try {
            val fragmentManager = activity?.supportFragmentManager ?: return
            val likesCommentsSheet =
                LikesCommentsSheet.newPostInstance("PAGE_COMMENTS", post)
            // Handler() with no argument binds to the calling thread's looper, here the main
            // thread, so the delayed show runs on the UI thread.
            val mHandler = Handler()
            mHandler.postDelayed({
                // Skips showing when a sheet with the same tag is already present, when the
                // manager has saved state (a commit then would throw IllegalStateException), or
                // when AppUtils reports that the UI can no longer be updated.
                if (fragmentManager.findFragmentByTag(LikesCommentsSheet::class.java.simpleName) == null) {
                    if (!fragmentManager.isStateSaved) {
                        if (AppUtils.canUpdateUi(
                                context,
                                activity,
                                this@ProfileFragment
                            )
                        ) {
                            likesCommentsSheet.show(
                                fragmentManager,
                                LikesCommentsSheet::class.java.simpleName
                            )
                        }
                    }
                }
            }, 500)
        } catch (e: NumberFormatException) {
            AppUtils.logException(e)
            e.printStackTrace()
        }
    }

    /**
     * Same delayed pattern as onPostShared, but opens the likes list for the post, keyed by
     * post.id and LikesObject.POST.
     */
    override fun onPostClicked(post: Post) {
        try {
            val fragmentManager = activity?.supportFragmentManager ?: return
            val likesCommentsSheet =
                LikesCommentsSheet.newPostLikesInstance(
                    "PAGE_LIKES",
                    post.id,
                    post,
                    LikesObject.POST
                )
            val mHandler = Handler()
            mHandler.postDelayed({
                if (AppUtils.canUpdateUi(
                        context, activity, this@ProfileFragment
                    )
                ) {
                    // Both the saved-state check and the duplicate-tag check must pass; they are
                    // combined here, after the UI check, unlike the nesting in onPostShared.
                    if (!fragmentManager.isStateSaved && fragmentManager.findFragmentByTag(
                            LikesCommentsSheet::class.java.simpleName
                        ) == null
                    ) {
                        likesCommentsSheet.show(
                            fragmentManager,
                            LikesCommentsSheet::class.java.simpleName
                        )
                    }
                }
            }, 500)
        } catch (e: NumberFormatException) {
            AppUtils.logException(e)
            e.printStackTrace()
        }
    }

    /**
     * Opens the list of users tagged in the given post, reusing the buddies screen with the
     * BUDDIES_TAGGED_USERS type.
     */
    override fun onUsernameClicked(postId: String) {
        val intent = Intent(context, BuddiesFollowersFollowingActivity::class.java)
        intent.putExtra("POST_ID", postId)
        intent.putExtra("buddies_type", "BUDDIES_TAGGED_USERS")
        context?.startActivity(intent)
    }

    /**
     * Dispatches on the row model type first, then on the clicked view id; clicks on other models
     * or unknown ids are ignored.
     */
    override fun onListItemClicked(
        model: BaseRecyclerListModel,
        position: Int,
        view: View
    ) {
        if (model is ProfileUserInfoModel) {
            when (view.id) {
                R.id.chat_btn -> {
                    // Chat and follow run only after PermissionDialogHelper reports success for
                    // check 1; a denial does nothing and shows nothing further.
                    PermissionDialogHelper.showDialog(
                        context as AppCompatActivity?,
                        1,
                        object : ResultCallback {
                            override fun onGranted(success: Int?) {
                                handleChatAction(model)
                            }

                            override fun onDenied(errorCode: Int?) {}
                        })
                }
                R.id.follow_btn -> {
                    PermissionDialogHelper.showDialog(
                        context as AppCompatActivity?,
                        1,
                        object : ResultCallback {
                            override fun onGranted(success: Int?) {
                                handleFollowAction(model)
                            }

                            override fun onDenied(errorCode: Int?) {}
                        })
                }
                R.id.more_options -> {
                    showMoreOptions(view)
                }
                // Enrol: a personal trainer's slots for the skill the profile was opened with, else
                // the coach's packages; on one's own profile the button edits the profile.
                R.id.enroll_btn -> if (!model.isMyProfile) {
                    startActivity(if (model.isTrainer && model.isShowEnrolPt)
                        SelectSlotActivity.launcher.createIntent(requireContext(), model.profileId, model.skillId)
                    else Intent(context, ProfileCoachPackagesActivity::class.java).putExtra("trainer", model.trainer))
                } else {
                    // On one's own profile the enrol button opens SettingsActivity at the item
                    // named by SettingsFragment's ITEM_DEVICE constant.
                    startActivity(SettingsActivity.newIntent(requireContext(), SettingsFragment.Companion.getITEM_DEVICE()))
                }
            }
        } else if (model is ProfilePostsTypeSelectorModel) {
            when (view.id) {
                // The add-post text and the profile picture in the selector row both open the same
                // create-post sheet.
                R.id.add_post_text -> openCreatePostSheet()
                R.id.profile_image -> openCreatePostSheet()
                R.id.filter -> {
                    showFilterSheet()
                }
                R.id.title -> {
                    showPostTypeSheet()
                }
            }
        }
    }

    /**
     * A click on a feed row view opens the post options popup for that row.
     */
    override fun onFeedItemViewClicked(view: View, model: BaseFeedRecyclerModel) {
        showPostOptionsMenu(view, model)
    }

    /**
     * Passes the model's current bookmark flag with the post id; what toggling means is decided
     * inside the view model.
     */
    override fun onFeedItemMenuOpened(model: BaseFeedRecyclerModel, position: Int) {
        viewModel.bookmarkPost(model.postId, model.isBookmarked)
    }

    /**
     * Analytics records !isLiked as the new like state before the view model flips it, so an
     * unliked post is tracked as liked = true.
     */
    override fun onFeedItemAction(model: BaseFeedRecyclerModel, position: Int) {
        context?.let {
            AnalyticsTracker.events.trackPostLike(
                it,
                model.postId,
                model.postGroupName,
                model.userId,
                !model.isLiked,
                model.groupId
            )
        }
        viewModel.likePost(model.postId)
    }

    /**
     * Asks the view model to restore a post that was hidden through the options popup.
     */
    override fun onFeedItemSelected(model: BaseFeedRecyclerModel) {
        viewModel.undoHidePost(model.postId)
    }

    override fun onFollowChanged(postId: String, bookmarked: Boolean, position: Int) {
        viewModel.bookmarkPost(postId, bookmarked)
    }

    /**
     * A link to the profile already on screen is ignored, so tapping one's own mention does not
     * stack another copy of this screen.
     */
    override fun onLinkOpened(profileId: String) {

        if (profileId == viewModel.getUserId()) {
            return
        }

        val intent = Intent(context, ProfileActivity::class.java)
        intent.putExtra("profile_id", profileId)
        context?.startActivity(intent)
    }

    /**
     * Handles two steps of the cover flow; -1 is Activity.RESULT_OK, so cancelled picks or filters
     * fall through both branches and change nothing.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {

        if (resultCode == -1 && requestCode == pickRequestCode) {

            // Paths and URIs are read from the same result, and the loop below indexes both by
            // position, so it relies on both lists having the same length and order.
            val filePaths: List<String> = ImagePicker.obtainPathResult(data)
            val uriList: List<Uri> = ImagePicker.obtainResult(data)
            val profileImages = ArrayList<media.picker.model.MediaModel>()
            // maxSelectable(1) in openImagePicker limits this to at most one image; each model
            // gets its path and the MIME type the content resolver reports for its URI.
            for (i in filePaths.indices) {
                val profileImage = media.picker.model.MediaModel()
                profileImage.url = filePaths[i]
                profileImage.setMimeType(
                    context?.contentResolver?.getType(uriList[i])
                )
                profileImages.add(profileImage)
            }
            // The picked images go to the single-image filter screen under the same key the filter
            // screen uses for its result; request code 5 routes its answer to the next branch.
            val gotoMediaFilterActivity = Intent(context, SingleImageFilterActivity::class.java)
            gotoMediaFilterActivity.putParcelableArrayListExtra(
                NewFeedsCreatePostFragment.getImagePathArrayKey(),
                profileImages
            )
            startActivityForResult(gotoMediaFilterActivity, 5)

        } else if (resultCode == -1 && requestCode == 5) {

            // The filter screen answers with the edited list; only the first item's url becomes
            // the new cover, and an empty or missing list leaves the cover unchanged.
            val bundleResult =
                data!!.getParcelableArrayListExtra<media.picker.model.MediaModel>(NewFeedsCreatePostFragment.getImagePathArrayKey())
            if ((bundleResult != null) && bundleResult.isNotEmpty()) {
                val filePath = bundleResult[0].url
                setCoverImage(filePath!!)
            }

        }

    }

    /**
     * Registered here and unregistered in onDetach, so PostTypeEvent reaches onPostAdded only
     * while the fragment is attached.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        EventBus.getDefault().register(this)
    }

    /**
     * Every onCreate, including after recreation, seeds the view model from the fragment
     * arguments; onViewCreated then overrides some values from saved state.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        viewModel = ViewModelProvider(this).get(ProfileViewModel::class.java)
        val arguments = arguments
        if (arguments != null) {
            viewModel.setUserId(arguments.getString("profile_id"))
            viewModel.setTargetUserId(arguments.getString("profile_name"))
            viewModel.setTabIndex(arguments.getInt("skill_id"))
            viewModel.setUuid(arguments.getString("profile_uuid"))
            viewModel.setSelfProfile(arguments.getBoolean("profile_hide_enrol"))
        }
        // Each new list of row models replaces the adapter's items wholesale; observing with the
        // fragment as owner delivers only while it is started.
        viewModel.getRecyclerModels().observe(this, Observer { recyclerModels ->
            adapter.setItems(
                recyclerModels
            )
        })
        // && binds tighter than ||, so the middle branch runs for a non-null error state or for
        // the loaded state; both stop the shimmer and refresh the menu, because the change-cover
        // item depends on profile details that are now set.
        viewModel.stateLiveData.observe(this, Observer { loadState ->
            if (loadState == viewModel.stateRefresh) {
                binding?.shimmerLayout?.startShimmer()
            } else if (loadState != null && loadState == viewModel.stateError || loadState == viewModel.stateLoaded) {
                binding?.shimmerLayout?.stopShimmer()
                invalidateOptionsMenuSafely()
            } else {
                binding?.shimmerLayout?.stopShimmer()
            }
        })
        // Registers the fragment with the view model, which keeps it as its listener.
        viewModel.setListener(this)

        // Report categories are fetched only when the view model has none yet, so recreating the
        // fragment reuses the list that reportPostSheet reads.
        if (viewModel.getReportTypes() == null) {
            viewModel.fetchReportTypes()
        }
    }

    /**
     * Inflates through DataBindingUtil without attaching to the container, since the fragment
     * manager adds the returned root itself.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.fragment_profile,
            container,
            false
        )
        // Giving the binding a lifecycle owner lets LiveData expressions in the layout update the
        // views automatically.
        binding?.setLifecycleOwner(this)
        return binding?.root
    }

    /**
     * Pairs with the register call in onAttach so the default bus keeps no reference to a detached
     * fragment.
     */
    override fun onDetach() {
        super.onDetach()
        EventBus.getDefault().unregister(this)
    }

    /**
     * Clearing the listener makes the next setupCollapsingToolbar build a fresh one bound to the
     * new view's toolbar layout instead of the destroyed one.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        offsetListener = null
    }

    /**
     * Supplies the menu resource for BaseFragment; it must contain action_list and change_cover,
     * because onPrepareOptionsMenu looks both up and dereferences them.
     */
    override fun getMenuResId(): Int {
        return R.menu.menu_profile_feed_grid_list
    }

    /**
     * action_list is consumed with no action, and change_cover runs the cover flow after the
     * permission check; home goes back only when an activity exists, otherwise the call falls
     * through to super.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.action_list -> return true
            R.id.change_cover -> {
                PermissionDialogHelper.showDialog(
                    context as AppCompatActivity?,
                    1,
                    object : ResultCallback {
                        override fun onGranted(success: Int?) {
                            // The event is marked selected before changeCover both opens the
                            // picker and posts it on the bus.
                            val coverChangeEvent = CoverChangeEvent()
                            coverChangeEvent.setSelected(true)
                            changeCover(coverChangeEvent)
                        }

                        override fun onDenied(errorCode: Int?) {

                        }
                    })
                return true
            }
            android.R.id.home -> {
                if (activity != null) {
                    activity!!.onBackPressed()
                    return true
                }
            }
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * Runs on the main thread for each PostTypeEvent posted while this fragment is attached; a
     * missing context, event or bundle ends it early.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = false)
    fun onPostAdded(createPostEvent: CreatePostAdapter.PostTypeEvent?) {
        val context = context ?: return
        if (createPostEvent == null || createPostEvent.bundle == null) return
        val bundle: Bundle = createPostEvent.bundle!!
        if (bundle.containsKey("action")) {
            val action: String? = bundle.getString("action")
            // Each action string maps to one GroupEnum group looked up in the view model; GO_LIVE
            // closes any open sheet and opens the live preparation screen, and unknown or empty
            // actions do nothing.
            if (action != null && action.isNotEmpty()) when (action) {
                "RECIPE" -> forwardFeedGroup(viewModel.findGroupById(GroupEnum.RECIPE.value))
                "UPDATE" -> forwardFeedGroup(viewModel.findGroupById(GroupEnum.TIMELINE.value))
                "ARTICLE" -> forwardFeedGroup(viewModel.findGroupById(GroupEnum.ARTICLES.value))
                "EVENT" -> forwardFeedGroup(viewModel.findGroupById(GroupEnum.EVENTS.value))
                "QUERY" -> forwardFeedGroup(viewModel.findGroupById(GroupEnum.GENERAL.value))
                "TRANFORMATION" -> forwardFeedGroup(viewModel.findGroupById(GroupEnum.TRANSFORMATIONS.value))
                "GO_LIVE" -> {
                    if (bottomSheetDialog?.isShowing == true) {
                        bottomSheetDialog?.dismiss()
                    }
                    startActivity(
                        Intent(
                            context,
                            GoLivePrepareScreen::class.java
                        )
                    )
                }
                else -> {
                }
            }
        }
    }

    /**
     * Closes whichever sheet is open, then opens the create-post screen only when the view model
     * found the group; a null group just closes the sheet.
     */
    private fun forwardFeedGroup(group: Group?) {
        if (bottomSheetDialog != null && bottomSheetDialog!!.isShowing) bottomSheetDialog?.dismiss()
        if (group != null) {
            startActivity(CreatePostActivity.createIntent(context, group))
        }
    }

    /**
     * While collapsed the change-cover item is hidden; while expanded it shows only when
     * profileType equals "MYPROFILE" ignoring case, so "myprofile" shows it and a missing profile
     * hides it. action_list is always hidden.
     */
    override fun onPrepareOptionsMenu(menu: Menu) {
        val action_list = menu.findItem(R.id.action_list)
        val change_user_cover = menu.findItem(R.id.change_cover)
        if (titleVisible) {
            change_user_cover.isVisible = false
        } else {
            val profileDetails: ProfileDetails? = viewModel.getProfileDetails()
            val showMenu =
                profileDetails != null && profileDetails.profileType.equals(
                    "MYPROFILE",
                    ignoreCase = true
                )

            change_user_cover.isVisible = showMenu
        }
        action_list.isVisible = false
        super.onPrepareOptionsMenu(menu)
    }

    /**
     * Every resume resets paging and reloads the profile, so returning from edit, create or
     * settings screens shows current data.
     */
    override fun onResume() {
        super.onResume()
        scrollListener?.reset()
        viewModel.loadProfile()
    }

    /**
     * Only the two ids are saved; onViewCreated reads them back and takes the other keys from the
     * arguments.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        outState.putString("profile_id", viewModel.getUserId())
        outState.putString("profile_name", viewModel.getTargetUserId())
        super.onSaveInstanceState(outState)
    }

    fun setupToolbar() {
        // toolbar is a property this class does not declare; it is set from the binding so
        // setupCollapsingToolbar can dereference it.
        toolbar = binding?.toolbar
        (context as AppCompatActivity).setSupportActionBar(toolbar)
        // The host context is cast to AppCompatActivity, so this fragment can only live in such an
        // activity; enabling home-as-up before setupCollapsingToolbar gives the toolbar the
        // navigation icon that method tints.
        val ab = (context as AppCompatActivity).supportActionBar
        ab?.setDisplayHomeAsUpEnabled(true)
        setupCollapsingToolbar()
    }

    /**
     * Asks for confirmation and deletes the post
     */
    fun showDeletePostDialog(postId: String) {
        if (postId.isEmpty()) return
        val dialog = AlertDialogHelper(context)
        dialog.setTitle(ResourceUtils.getString(R.string.delete_post))
        dialog.setDescription(ResourceUtils.getString(R.string.delete_post_confirmation_msg))
        dialog.setPositiveButton(
            ResourceUtils.getString(R.string.action_yes),
            object : AlertDialogHelper.PositiveListener {
                override fun onAction() {
                    viewModel.deletePost(postId)
                }
            })
        dialog.setNegativeButton(
            ResourceUtils.getString(R.string.action_no),
            object : AlertDialogHelper.NegativeListener {
                override fun onAction() {}
            })
        dialog.show()
    }

    /**
     * Builds the per-post popup from a layout and shows or hides its rows by ownership and admin
     * status; every row click dismisses the popup before acting.
     */
    private fun showPostOptionsMenu(view: View, feedItemModel: BaseFeedRecyclerModel) {

        val builder = AlertDialog.Builder(context!!)
        val inflater = view.context
            .getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val customView: View = inflater.inflate(R.layout.profile_feeds_edit_popup, null)
        val editLayout =
            customView.findViewById<View>(R.id.layout_edit_post) as LinearLayout
        val deleteLayout =
            customView.findViewById<View>(R.id.layout_delete_post) as LinearLayout
        val reportLayout =
            customView.findViewById<View>(R.id.layout_report_post) as LinearLayout
        val hideLayout =
            customView.findViewById<View>(R.id.layout_hide_post) as LinearLayout
        val linearawardFitcoin =
            customView.findViewById<View>(R.id.layout_award_fitcoin) as LinearLayout
        val addtoFavorites =
            customView.findViewById<View>(R.id.layout_add_to_favorites) as LinearLayout
        val tvEditPost = customView.findViewById<View>(R.id.cancel_button) as CustomFittrTextView

        tvEditPost.setOnClickListener { optionsDialog?.dismiss() }

        // Editing reopens CreatePostActivity with the full post object, after the same permission
        // check 1 used elsewhere.
        editLayout.setOnClickListener { clickedView ->
            optionsDialog?.dismiss()
            PermissionDialogHelper.showDialog(
                binding?.root?.context as AppCompatActivity?,
                1,
                object : ResultCallback {
                    override fun onGranted(success: Int?) {
                        val intent = Intent(clickedView.context, CreatePostActivity::class.java)
                        intent.putExtra("post", feedItemModel.postObject)
                        clickedView.context.startActivity(intent)
                    }

                    override fun onDenied(errorCode: Int?) {

                    }
                })
        }
        deleteLayout.setOnClickListener {
            optionsDialog?.dismiss()
            showDeletePostDialog(feedItemModel.postId)
        }
        linearawardFitcoin.setOnClickListener { clickedView ->
            optionsDialog?.dismiss()
            awardFitcoin(clickedView.context, feedItemModel.postObject)
        }
        reportLayout.setOnClickListener { clickedView ->
            optionsDialog?.dismiss()
            PermissionDialogHelper.showDialog(
                context as AppCompatActivity?,
                1,
                object : ResultCallback {
                    override fun onGranted(success: Int?) {
                        reportPostSheet(
                            clickedView,
                            feedItemModel.postObject
                        )
                    }

                    override fun onDenied(errorCode: Int?) {

                    }
                })

        }
        hideLayout.setOnClickListener {
            optionsDialog?.dismiss()
            PermissionDialogHelper.showDialog(
                context as AppCompatActivity?,
                1,
                object : ResultCallback {
                    override fun onGranted(success: Int?) {
                        viewModel.hidePost(feedItemModel.postId)
                    }

                    override fun onDenied(errorCode: Int?) {

                    }
                })

        }
        addtoFavorites.setOnClickListener {
            optionsDialog?.dismiss()
            addToFavorites(feedItemModel.postObject)
        }
        // Owners get edit (hidden for live sessions) and delete; everyone else gets hide and
        // report instead.
        if (isOwnPost(feedItemModel.postObject)) {
            editLayout.visibility = if (feedItemModel.isLiveSession) View.GONE else View.VISIBLE
            deleteLayout.visibility = View.VISIBLE
            hideLayout.visibility = View.GONE
            reportLayout.visibility = View.GONE
        } else {
            editLayout.visibility = View.GONE
            deleteLayout.visibility = View.GONE
            hideLayout.visibility = View.VISIBLE
            reportLayout.visibility = View.VISIBLE
        }
        // An admin (flag 1) viewing someone else's post that has no award yet (isFitcoinAwarded 0)
        // also gets award and delete; for example an admin sees hide, report, delete and award on
        // another user's unawarded post.
        if (FittrPreferences.getIsAdmin(context) == 1 && feedItemModel.postObject.isFitcoinAwarded == 0 &&
            FittrPreferences.getUserId(context) != feedItemModel.userId
        ) {
            linearawardFitcoin.visibility = View.VISIBLE
            deleteLayout.visibility = View.VISIBLE //allow Admin to delete any Post
        } else {
            linearawardFitcoin.visibility = View.GONE
        }
        builder.setView(customView)
        builder.setTitle("")
        optionsDialog = builder.create()
        // A transparent window background lets the rounded layout of the popup show instead of the
        // default dialog frame.
        optionsDialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        optionsDialog?.show()
    }

    /**
     * Handle all chat related actions
     */
    private fun handleChatAction(userInfoModel: ProfileUserInfoModel) {
        if (context == null) return
        try {
            if (!userInfoModel.isChatAllowed) {
                if (userInfoModel.isChatInvitationReceived) {
                    val intent = Intent(context, RequestPeopleActivity::class.java)
                    intent.putExtra(
                        "key_show_request_page",
                        false
                    )
                    context?.startActivity(intent)
                } else if (userInfoModel.isChatInvitationSent) {
                    val intent = Intent(context, RequestPeopleActivity::class.java)
                    intent.putExtra(
                        "key_show_request_page",
                        true
                    )
                    context?.startActivity(intent)
                } else {
                    showChatRequestSheet(userInfoModel.profileId)
                }
            } else {
                val profile = viewModel.getProfileDetails()?.profile
                if (profile != null) AppUtils.openChat(
                    activity, profile.uuid,
                    profile.name, profile.profilePicture
                )
            }
        } catch (exception: java.lang.Exception) {
            exception.printStackTrace()
        }
    }

    /**
     * Handle all follow related actions
     */
    private fun handleFollowAction(userInfoModel: ProfileUserInfoModel) {
        val followStatus = userInfoModel.followStatus
        // The status is parsed as an integer and a missing value falls back to 1 before the
        // FollowStatus lookup.
        val status = FollowStatus.fromValue(followStatus?.toInt() ?: 1)
        if (status == FollowStatus.FOLLOW) {
            viewModel.followUser(userInfoModel.profileId)
            // Coach and trainer profiles also send an analytics event with id and name; tier id
            // and name are added only when trainer data exists, with null values sent as "".
            if (userInfoModel.isCoach || userInfoModel.isTrainer) {
                val params =
                    HashMap<String, Any?>()
                params["CoachId"] = userInfoModel.profileId
                params["CoachName"] = userInfoModel.name
                if (userInfoModel.trainer != null) {
                    params["TierId"] = userInfoModel.trainer!!.tierId ?: ""
                    params["TierName"] = userInfoModel.trainer?.tierName ?: ""
                }

                AnalyticsTracker.events.trackEventWithParams(
                    activity!!.applicationContext,
                    "Coach_Profile",
                    "M_Coach_Followed_View",
                    params
                )
            }
        } else {
            viewModel.unfollowUser(userInfoModel.profileId)

            if (userInfoModel.isCoach || userInfoModel.isTrainer) {
                val params =
                    HashMap<String, Any?>()
                params["CoachId"] = userInfoModel.profileId
                params["CoachName"] = userInfoModel.name

                if (userInfoModel.trainer != null) {
                    params["TierId"] = userInfoModel.trainer!!.tierId ?: ""
                    params["TierName"] = userInfoModel.trainer?.tierName ?: ""
                }

                AnalyticsTracker.events.trackEventWithParams(
                    activity!!.applicationContext,
                    "Coach_Profile",
                    "M_Coach_Unfollowed_View",
                    params
                )
            }
        }
    }

    /**
     * Builds the profile options popup; it returns without a dialog when there is no context, no
     * user id, or the profile is the viewer's own.
     */
    private fun showMoreOptions(view: View) {
        val context = context ?: return
        val userId = viewModel.getUserId() ?: return
        val builder = AlertDialog.Builder(
            context
        )
        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val customView: View = inflater.inflate(R.layout.profile_more_options_popup, null)
        val reportLayout =
            customView.findViewById<View>(R.id.layout_report_profile) as LinearLayout
        val blockLayout =
            customView.findViewById<View>(R.id.layout_block_profile) as LinearLayout
        val markChefLayout =
            customView.findViewById<View>(R.id.layout_mark_as_chef_profile) as LinearLayout
        val markVerifiedChefLayout =
            customView.findViewById<View>(R.id.layout_mark_as_verifired_chef_profile) as LinearLayout
        // Reporting uses the viewed user id, while blocking below uses the profile uuid from the
        // loaded details and does nothing until they are loaded.
        reportLayout.setOnClickListener { showReportUserDialog(it, userId) }
        blockLayout.setOnClickListener {
            PermissionDialogHelper.showDialog(getContext() as AppCompatActivity?, 1, object : ResultCallback {
                override fun onGranted(success: Int?) {
                    val targetId: String? = viewModel.getProfileDetails()?.profile?.uuid
                    if (targetId != null) {
                        blockUserDialog(targetId)
                    }
                }

                override fun onDenied(errorCode: Int?) {}

            })
        }
        // Status 1 marks the user as chef and 2 as verified chef; an empty id shows an error
        // banner instead.
        markChefLayout.setOnClickListener {
            val userIdName = viewModel.getUserId()
            if (!userIdName.isNullOrEmpty())
                markChef(userIdName, 1)
            else AppUtils.showBanner(view, context, ResourceUtils.getString(R.string.profile_id_empty), com.shasin.notificationbanner.Banner.ERROR)
        }
        markVerifiedChefLayout.setOnClickListener {
            val userIdName = viewModel.getUserId()
            if (!userIdName.isNullOrEmpty()) markChef(userIdName, 2)
            else AppUtils.showBanner(view, context, ResourceUtils.getString(R.string.profile_id_empty), com.shasin.notificationbanner.Banner.ERROR)
        }

        val profileDetails: ProfileDetails? = viewModel.getProfileDetails()
        val hidePublicProfileOptions =
            profileDetails != null && profileDetails.profileType.equals(
                "MYPROFILE",
                ignoreCase = true
            )

        // The MYPROFILE check ends the method before the dialog is built, so nothing appears on
        // one's own profile; otherwise block is always offered.
        if (hidePublicProfileOptions) return else blockLayout.visibility = View.VISIBLE
        // Admins (flag 1) see the two chef options instead of report; other users see report only.
        if (FittrPreferences.getIsAdmin(context) == 1) {
            reportLayout.visibility = View.GONE
            markChefLayout.visibility = View.VISIBLE
            markVerifiedChefLayout.visibility = View.VISIBLE
        } else {
            reportLayout.visibility = View.VISIBLE
            markChefLayout.visibility = View.GONE
            markVerifiedChefLayout.visibility = View.GONE
        }
        val tvEditPost =
            customView.findViewById<View>(R.id.cancel_button) as CustomFittrTextView
        tvEditPost.setOnClickListener { optionsDialog!!.dismiss() }
        builder.setView(customView)
        builder.setTitle("")
        // An empty-label positive button with a no-op handler.
        builder.setPositiveButton("") { _, _ -> }
        optionsDialog = builder.create()
        optionsDialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        optionsDialog?.show()
    }

    /**
     * Closes the options popup, then asks for confirmation before the view model blocks the given
     * uuid.
     */
    private fun blockUserDialog(uuid: String) {
        val context = context
            ?: return
        optionsDialog!!.dismiss()
        val dialog = AlertDialogHelper(context)
        dialog.setTitle(ResourceUtils.getString(R.string.block_user))
        dialog.setDescription(ResourceUtils.getString(R.string.sure_you_want_to_block_this_user))
        dialog.setPositiveButton(
            ResourceUtils.getString(R.string.action_yes),
            object : AlertDialogHelper.PositiveListener {
                override fun onAction() {
                    viewModel.blockUser(uuid)
                }
            })
        dialog.setNegativeButton(
            ResourceUtils.getString(R.string.action_no),
            object : AlertDialogHelper.NegativeListener {
                override fun onAction() {}
            })
        dialog.show()
    }

    /**
     * Status 1 selects the chef wording and any other value the verified-chef wording; the same
     * status is passed to markAsChef on confirmation.
     */
    private fun markChef(userIdName: String, status: Int) {
        val context = context
            ?: return
        optionsDialog!!.dismiss()
        val dialog = AlertDialogHelper(context)
        if (status == 1) {
            dialog.setTitle(ResourceUtils.getString(R.string.mark_chef))
            dialog.setDescription(ResourceUtils.getString(R.string.are_you_sure_you_want_to_mark_this_user_as_chef))
        } else {
            dialog.setTitle(ResourceUtils.getString(R.string.mark_verified_chef))
            dialog.setDescription(ResourceUtils.getString(R.string.are_you_sure_you_want_to_mark_this_user_as_verified_chef))
        }
        dialog.setPositiveButton(
            ResourceUtils.getString(R.string.action_yes),
            object : AlertDialogHelper.PositiveListener {
                override fun onAction() {
                    viewModel.markAsChef(userIdName, status)
                }
            })
        dialog.setNegativeButton(
            ResourceUtils.getString(R.string.action_no),
            object : AlertDialogHelper.NegativeListener {
                override fun onAction() {}
            })
        dialog.show()
    }

    /**
     * Closes the options popup, then shows the report form; the reason is sent as typed, including
     * when it is empty.
     */
    private fun showReportUserDialog(view: View, userId: String) {
        val context = context
            ?: return
        optionsDialog!!.dismiss()
        val builder = AlertDialog.Builder(context)
        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val customView: View = inflater.inflate(R.layout.report_user_layout, null)
        builder.setView(customView)
        val dialog = builder.create()
        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog.show()
        // Stretch the dialog to the full screen width
        val layoutParams = WindowManager.LayoutParams()
        // Copies the current window attributes so only width and height change; this runs after
        // show(), when the window attributes exist.
        layoutParams.copyFrom(dialog.window?.attributes)
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT
        dialog.window?.attributes = layoutParams
        val reasonEditText = customView.findViewById<View>(R.id.reason_edit_text) as EditText
        val cancelButton = customView.findViewById<View>(R.id.cancel_button) as CustomFittrTextView
        val reportButton = customView.findViewById<View>(R.id.report_button) as CustomFittrTextView
        cancelButton.setOnClickListener { dialog.dismiss() }
        reportButton.setOnClickListener {
            dialog.dismiss()
            viewModel.reportUser(userId, reasonEditText.text.toString())
        }
    }

    /**
     * Shows one radio button per report category and sends the report only after a category is
     * chosen.
     */
    private fun reportPostSheet(view: View, post: Post) {
        val mBottomSheetDialog = BottomSheetDialog(view.context, R.style.CustomBottomSheetDialogTheme)
        val inflater =
            view.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val customView = inflater.inflate(R.layout.report_post_bottomsheet_layout, null)
        val groups = customView.findViewById<RadioGroup>(R.id.radio_group)
        val reportTypes: ReportTypes? = viewModel.getReportTypes()
        // Always four buttons in a fixed order; a category missing from the fetched report types
        // becomes a button with an empty label.
        val spinnerArrayList = listOf(
            if (reportTypes?.typeNudity != null) reportTypes.typeNudity else "",
            if (reportTypes?.typeHarassment != null) reportTypes.typeHarassment else "",
            if (reportTypes?.typeViolence != null) reportTypes.typeViolence else "",
            if (reportTypes?.typeSpam != null) reportTypes.typeSpam else ""
        )
        // Holds the selected report category
        val radioheading = arrayOf("")

        for (i in spinnerArrayList.indices) {
            val radio = RadioButton(view.context)
            radio.setTextAppearance(view.context, R.style.ReportBottomsheetRadiobuttonSize)
            radio.setText(spinnerArrayList.get(i))
            groups.addView(radio)
        }
        // Stores the checked button's text in a one-element array the submit lambda can read;
        // choosing an empty-label button leaves it "", which submit treats as no choice.
        groups.setOnCheckedChangeListener { group, checkedId ->
            radioheading[0] = group.findViewById<RadioButton>(checkedId)?.text?.toString() ?: ""
        }
        val edittext = customView.findViewById<View>(R.id.report_post_edit_text) as EditText
        val submitWorkout = customView.findViewById<View>(R.id.report_button) as TextView
        // The sheet closes before validation, so a missing category shows an alert and the user
        // has to open the sheet again.
        submitWorkout.setOnClickListener {
            mBottomSheetDialog.dismiss()
            if (radioheading[0].isEmpty()) {
                val emptyDialog = AlertDialog.Builder(view.context)
                emptyDialog.setMessage(ResourceUtils.getString(R.string.select_category_msg))
                emptyDialog.setPositiveButton(ResourceUtils.getString(R.string.action_Ok)) { _, _ ->
                    optionsDialog?.dismiss()
                    optionsDialog = null
                }
                // The alert is kept in optionsDialog so its OK handler can dismiss it and clear
                // the field.
                optionsDialog = emptyDialog.create()
                optionsDialog?.show()
            } else {
                val text = edittext.text.toString()
                // The category sent is the radio button's display text, together with the post id
                // and the typed reason.
                viewModel.reportPost(post.id, text, radioheading[0])
            }
        }
        mBottomSheetDialog.setContentView(customView)
        mBottomSheetDialog.show()
    }

    /**
     * Opens the award screen for the post; any failure starting it is logged and printed instead
     * of propagating.
     */
    private fun awardFitcoin(context: Context, mPost: Post?) {
        try {
            val intent = Intent(context, AwardFitcoinActivity::class.java)
            intent.putExtra("post", mPost)
            context.startActivity(intent)
        } catch (e: Exception) {
            AppUtils.logException(e)
            e.printStackTrace()
        }
    }

    /**
     * The post is saved as food only after every recipe field passes isValidRecipe.
     */
    private fun addToFavorites(post: Post) {
        if (isValidRecipe(post)) {
            viewModel.saveRecipeAsFood(post)
        }
    }

    /**
     * A recipe can only be added to favourites when all its details are filled in
     */
    private fun isValidRecipe(post: Post): Boolean {
        if (TextUtils.isEmpty(post.recipeType)) {
            showMessage(ResourceUtils.getString(R.string.recipe_type_empty_cannot_add_to_favourite))
            return false
        }
        if (TextUtils.isEmpty(post.calories)) {
            showMessage(ResourceUtils.getString(R.string.calories_empty_cannot_add_to_favourite))
            return false
        }
        if (TextUtils.isEmpty(post.protien)) {
            showMessage(ResourceUtils.getString(R.string.proteins_empty_cannot_add_to_favourite))
            return false
        }
        if (TextUtils.isEmpty(post.carbs)) {
            showMessage(ResourceUtils.getString(R.string.carbs_empty_cannot_add_to_favourite))
            return false
        }
        if (TextUtils.isEmpty(post.fat)) {
            showMessage(ResourceUtils.getString(R.string.fats_empty_cannot_add_to_favourite))
            return false
        }
        if (TextUtils.isEmpty(post.title)) {
            showMessage(ResourceUtils.getString(R.string.recipe_empty_cannot_add_to_favourite))
            return false
        }
        return true
    }

    /**
     * The owner id is post.userId, or the nested profile's userId when that is empty; with userId
     * "" and profile id "abc", "abc" is compared to the stored current user id.
     */
    private fun isOwnPost(post: Post?): Boolean {
        if (post == null) return false
        if (post.userId.isNullOrEmpty() && post.userProfile.userId.isNullOrEmpty()) {
            return false
        }
        val currentUserId = FittrPreferences.getUserId(context)
        val ownerId: String = if (post.userId.isEmpty()) post.userProfile.userId else post.userId
        return currentUserId == ownerId
    }

    /**
     * Shows a single-button dialog that closes on OK.
     */
    private fun showMessage(message: String) {
        val dialog = AlertDialogHelper(context)
        dialog.setDescription(message)
        dialog.setPositiveButton(
            ResourceUtils.getString(R.string.action_Ok),
            object : AlertDialogHelper.PositiveListener {
                override fun onAction() {}
            })
        dialog.show()
    }

    /**
     * The sheet cannot be cancelled by back or outside taps, so only cancel or a sent invite
     * closes it; ADJUST_RESIZE keeps the message box above the keyboard.
     */
    private fun showChatRequestSheet(toId: String) {
        if (context == null) return
        bottomSheetDialog = BottomSheetDialog(context!!, R.style.CustomBottomSheetDialogTheme)
        bottomSheetDialog?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
        val bottomSheet = layoutInflater.inflate(R.layout.chat_request_message_bottom_sheet, null)
        val et_message = bottomSheet.findViewById<CustomEditText>(R.id.et_message)
        val tv_cancel = bottomSheet.findViewById<CustomButton>(R.id.cancel_button)
        val btn_invite = bottomSheet.findViewById<CustomButton>(R.id.invite_button)
        tv_cancel.setOnClickListener {
            bottomSheetDialog?.dismiss()
            bottomSheetDialog = null
        }
        btn_invite.setOnClickListener {
            // An empty message shows a toast and leaves the sheet open; otherwise the invite is
            // sent and the sheet closed and released.
            if (!et_message.text.isNullOrEmpty()) {
                viewModel.sendChatInvite(toId, et_message.text.toString())
                //dismiss if showing
                bottomSheetDialog?.dismiss()
                bottomSheetDialog = null
            } else AppUtils.showLongToast(context, ResourceUtils.getString(R.string.please_type_message_for_invitation))
        }
        bottomSheetDialog?.setContentView(bottomSheet)
        bottomSheetDialog?.setCancelable(false)
        bottomSheetDialog?.show()
    }

    /**
     * The sheet binds to the view model so its checkboxes can reflect the current filter set;
     * apply rebuilds the set and reloads from the first item.
     */
    private fun showFilterSheet() {
        if (context == null) return
        bottomSheetDialog = BottomSheetDialog(context!!, R.style.CustomBottomSheetDialogTheme)
        bottomSheetDialog?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
        val sheetViewBinding: ProfileActivityFilterBottomsheetLayoutBinding = DataBindingUtil.inflate(
            layoutInflater,
            R.layout.profile_activity_filter_bottomsheet_layout,
            null,
            false
        )
        sheetViewBinding.viewModel = viewModel
        // The filter set is rebuilt from the checkboxes, so none checked leaves it empty. Activities
        // and paging are reset before the reload so results start from the beginning.
        sheetViewBinding.applyButton.setOnClickListener {
            viewModel.getFilterSet().value?.clear()
            if (sheetViewBinding.like.isChecked) {
                viewModel.getFilterSet().value?.add("like_post")
            }
            if (sheetViewBinding.comment.isChecked) {
                viewModel.getFilterSet().value?.add("comment_post")
            }
            if (sheetViewBinding.likeOnComment.isChecked) {
                viewModel.getFilterSet().value?.add("like_comment")
            }
            if (sheetViewBinding.markCommentAsUseful.isChecked) {
                viewModel.getFilterSet().value?.add("mark_useful")
            }
            if (sheetViewBinding.follow.isChecked) {
                viewModel.getFilterSet().value?.add("follow")
            }
            scrollListener?.reset()
            viewModel.clearActivities()
            viewModel.loadFeed(1)
            bottomSheetDialog?.dismiss()
        }
        sheetViewBinding.cancelButton.setOnClickListener {
            bottomSheetDialog?.dismiss()
        }
        bottomSheetDialog?.setContentView(sheetViewBinding.root)
        bottomSheetDialog?.setCancelable(true)
        bottomSheetDialog?.show()
        // The field is cleared when the sheet closes, however it closes.
        bottomSheetDialog?.setOnDismissListener {
            bottomSheetDialog = null
        }
    }

    /**
     * Lets the user switch between the activity list (1) and the posts list (2); the bound view
     * model lets the layout show the current choice.
     */
    private fun showPostTypeSheet() {
        if (context == null) return
        bottomSheetDialog = BottomSheetDialog(context!!, R.style.CustomBottomSheetDialogTheme)
        bottomSheetDialog?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
        val sheetViewBinding: ProfilePostTypeSelectorBottomsheetLayoutBinding = DataBindingUtil.inflate(
            layoutInflater,
            R.layout.profile_post_type_selector_bottomsheet_layout,
            null,
            false
        )
        sheetViewBinding.viewModel = viewModel
        // Post type 1 is the activity list and 2 is the posts list, as the view model loads them.
        // Choosing the type already shown only closes the sheet. Switching to activity also clears the filters.
        sheetViewBinding.activityOption.setOnClickListener {
            if (viewModel.getViewType().value != 1) {
                viewModel.getViewType().value = 1
                viewModel.getFilterSet().value?.clear()
                viewModel.clearActivities()
                scrollListener?.reset()
                viewModel.loadFeed(1)
            }
            bottomSheetDialog?.dismiss()
            bottomSheetDialog = null
        }
        sheetViewBinding.postsOption.setOnClickListener {
            if (viewModel.getViewType().value != 2) {
                viewModel.getViewType().value = 2
                viewModel.clearPosts()
                scrollListener?.reset()
                viewModel.loadFeed(1)
            }
            bottomSheetDialog?.dismiss()
            bottomSheetDialog?.setCancelable(true)
            bottomSheetDialog = null
        }
        bottomSheetDialog?.setContentView(sheetViewBinding.root)
        bottomSheetDialog?.show()
    }

    /**
     * Options must be built before the sheet is shown, because showCreatePostSheet reads them to
     * build its adapter.
     */
    private fun openCreatePostSheet() {
        viewModel.buildCreatePostOptions()
        showCreatePostSheet()
    }

    /**
     * Shows the create-post choices in a list; the sheet goes into the shared field, so
     * onPostAdded and forwardFeedGroup can dismiss it when a choice leads on.
     */
    private fun showCreatePostSheet() {
        val context = context ?: return
        try {
            bottomSheetDialog = BottomSheetDialog(context, R.style.CustomBottomSheetDialogTheme)
            val sheetView = layoutInflater.inflate(R.layout.create_post_bottomsheet_layout, null)
            val recyclerView =
                sheetView.findViewById<View>(R.id.create_post_bottomsheet_recycler_view) as RecyclerView
            val cancel = sheetView.findViewById<View>(R.id.cancel) as TextView
            val createPostAdapter = CreatePostAdapter(context, viewModel.getCreatePostOptions())
            recyclerView.setHasFixedSize(true)
            recyclerView.layoutManager = LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false)
            cancel.setOnClickListener { bottomSheetDialog!!.dismiss() }
            recyclerView.adapter = createPostAdapter
            bottomSheetDialog!!.setContentView(sheetView)
            bottomSheetDialog!!.show()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Method to show cover image viewer
     */
    private fun showImageViewer() {
        if (context == null) return
        val imageUrl = viewModel.getCoverImageData().value as String?
        if (imageUrl == null) {
            return
        } else {
            // The viewer takes a list, so the single URL is wrapped in a one-item list, with the
            // cover view as the transition origin.
            val urls = java.util.ArrayList<Any>(
                listOf(imageUrl)
            )
            val iv = ImageViewer.Builder(context, urls)
            iv.setTransitionView(binding?.coverImage)
            iv.buildAndShow()
        }
    }

    /**
     * Starts the picker flow and posts the event on the default bus for any CoverChangeEvent
     * subscriber.
     */
    private fun changeCover(coverChangeEvent: CoverChangeEvent) {
        requestStoragePermission()
        EventBus.getDefault().post(coverChangeEvent)
    }

    /**
     * From API 23 runtime permissions apply, so PermUtil checks them and opens the picker in its
     * callback; older versions grant them at install and open it directly.
     */
    private fun requestStoragePermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            com.fxn.utility.PermUtil.checkForCamaraWritePermissions(activity) { openImagePicker() }
        } else {
            openImagePicker()
        }
    }

    /**
     * Configures a single-image picker that can also capture photos; results come back to
     * onActivityResult under pickRequestCode.
     */
    private fun openImagePicker() {
        val context = context
            ?: return
        val pickerBuilder: ImagePickerBuilder =
            ImagePicker.from(this).choose(MediaMimeType.ofImage())
        pickerBuilder.countable(true)
        pickerBuilder.maxSelectable(1)
        pickerBuilder.capture(true)
        // Captured photos go through a FileProvider whose authority is the package name plus
        // ".fileprovider"; this string must match the provider declared for the app.
        pickerBuilder.captureStrategy(CaptureStrategy(false, context.packageName + ".fileprovider"))
        pickerBuilder.thumbnailScale(0.85f)
        pickerBuilder.imageEngine(GlideImageLoader())
        pickerBuilder.restrictOrientation(1)
        pickerBuilder.forResult(pickRequestCode)
    }

    /**
     * The LiveData gets the local path first so the cover updates at once, and the upload then
     * runs in the background.
     */
    private fun setCoverImage(filepath: String) {
        viewModel.getCoverImageData().setValue(filepath)
        uploadCoverImage(filepath)
    }

    /**
     * Uploads the file to the S3 bucket from AppUtils behind a loader, then passes the stored key
     * to the view model.
     */
    private fun uploadCoverImage(filePath: String) {
        val context = context
            ?: return
        // The AWS SDK needs TransferNetworkLossHandler created before TransferUtility is used.
        TransferNetworkLossHandler.getInstance(context)
        val transferUtility: TransferUtility = TransferUtility.builder()
            .s3Client(AppUtils.createS3Client(context, view))
            .context(context)
            .build()
        progressDialog = ProgressDialog(context)
        AppUtils.showLoaderDialog(progressDialog)

        // A missing or empty extension defaults to "jpg", so the key always ends with an
        // extension.
        var extension = AppUtils.getFileExtension(filePath)
        if (extension == null || extension.isEmpty()) {
            extension = "jpg"
        }
        // The key is the current user id, "_FT_", a random UUID and the extension, so repeated
        // uploads by one user never reuse a key.
        val file =
            (FittrPreferences.getUserId(context) + "_FT_" + UUID.randomUUID()
                .toString()
                    + "." + extension)

        // The object is uploaded with public-read access under the generated key.
        transferUtility.upload(AppUtils.getS3BucketName(context, view), file, File(filePath),
            CannedAccessControlList.PublicRead)
            .setTransferListener(object : TransferListener {
                override fun onStateChanged(id: Int, state: TransferState) {
                    // Only the COMPLETED state acts, and only while the UI can still be updated;
                    // other states such as in-progress are ignored.
                    if (state == TransferState.COMPLETED && AppUtils.canUpdateUi(
                            context,
                            activity,
                            this@ProfileFragment
                        )
                    ) activity?.runOnUiThread(Runnable {
                        AppUtils.dismissDialog(progressDialog)
                        // The view model gets the S3 key, not the local path that setCoverImage
                        // put into the LiveData.
                        viewModel.updateCoverImage(file)
                    })
                }

                override fun onProgressChanged(id: Int, bytesCurrent: Long, bytesTotal: Long) {
                }

                // On failure the loader is closed while the activity is alive and an error banner
                // shows if the view still exists.
                override fun onError(id: Int, ex: Exception) {
                    activity?.runOnUiThread(Runnable {
                        if (activity != null && !activity!!.isFinishing) {
                            AppUtils.dismissDialog(progressDialog)
                        }
                        view?.let {
                            AppUtils.showBanner(
                                it, context,
                                ResourceUtils.getString(R.string.could_not_upload_image), com.shasin.notificationbanner.Banner.ERROR
                            )
                        }
                    })
                }
            })
    }


    /**
     * Starts the header in its expanded look, with a blank transparent title and a white back
     * icon, then attaches the offset listener that switches styles at either end of the scroll
     * range.
     */
    private fun setupCollapsingToolbar() {
        val rootView = view!!

        val mCollapsingToolbarLayout: CollapsingToolbarLayout =
            rootView.findViewById(R.id.toolbar_layout)


        mCollapsingToolbarLayout.setCollapsedTitleTextColor(Color.TRANSPARENT)
        mCollapsingToolbarLayout.title = " "
        toolbar!!.navigationIcon!!.setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_ATOP)


        // The listener object is built only once per fragment view and then added to the app
        // bar. A verticalOffset of 0 means fully expanded. An absolute offset of at least
        // totalScrollRange means fully collapsed. The collapsed flag lets each branch run once per
        // transition. For example, with a range of 300, the collapse branch runs at -300, the
        // expand branch runs back at 0, and offsets in between change nothing.
        if (offsetListener == null) {
            offsetListener =
                AppBarLayout.OnOffsetChangedListener { appBarLayout, verticalOffset ->
                    if (verticalOffset == 0 && collapsed) {
                        titleVisible = false
                        collapsed = false
                        invalidateOptionsMenuSafely()
                        mCollapsingToolbarLayout.setCollapsedTitleTextColor(Color.TRANSPARENT)
                        mCollapsingToolbarLayout.title = " "
                        toolbar!!.navigationIcon!!.setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_ATOP)
                        if (view != null) {
                            val toolbar1 =
                                view!!.findViewById<View>(R.id.toolbar) as Toolbar
                            if (toolbar1.navigationIcon != null) {
                                toolbar1.navigationIcon!!.setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_ATOP)
                            }
                        }
                    } else if (Math.abs(verticalOffset) >= appBarLayout.totalScrollRange && !collapsed) {
                        titleVisible = true
                        collapsed = true
                        invalidateOptionsMenuSafely()

                        mCollapsingToolbarLayout.setCollapsedTitleTextColor(Color.BLACK)
                        // When the profile has no name yet, the collapsed bar keeps the blank
                        // title and the white icon; only a non-empty name gets the black title and
                        // black icon.
                        if (!viewModel.getProfileDetails()?.profile?.name.isNullOrEmpty()) {
                            mCollapsingToolbarLayout.title =
                                viewModel.getProfileDetails()?.profile?.name
                            if (view != null) {
                                val toolbar1 =
                                    view!!.findViewById<View>(R.id.toolbar) as Toolbar
                                if (toolbar1.navigationIcon != null) {
                                    toolbar1.navigationIcon!!.setColorFilter(Color.BLACK, PorterDuff.Mode.SRC_ATOP)
                                }
                            }
                        }
                    }
                }
        }
        // Called once per view from onViewCreated, so each new app bar gets the listener once.
        binding?.appBar?.addOnOffsetChangedListener(offsetListener)
    }

}
