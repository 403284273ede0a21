/*
 * Shows a trainer's feedback screen: an average rating, a per-star spread drawn on five locked
 * seek bars, a paged list of reviews, the viewer's own review with an edit action, and a form to
 * submit or update a review. Data arrives through FeedbackViewModel LiveData in a chain. The
 * profile observer builds the skill category chooser and asks for summary data. The rating
 * observer fills the summary and then always loads the current feedback page. The list observer
 * fills the adapter and decides whether to show the empty view. A skillId of "-1" selects the
 * general trainer calls and any other value selects the per-skill calls. A non-null submit
 * response resets the form and asks for the summary again, which restarts the chain. The flags
 * hasAverageRating, hasFeedbackItems and ratingLoaded are shared by the observers and reset
 * together in clearFeedbackForm.
 */
package com.melmetra.fittr.feedback.feedback_views.feedback_details

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.SeekBar
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatRatingBar
import androidx.constraintlayout.widget.Group
import androidx.core.widget.NestedScrollView
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.google.gson.Gson
import com.melmetra.fittr.R
import com.melmetra.fittr.base.BaseFragment
import com.melmetra.fittr.databinding.FeedbackFormBinding
import com.melmetra.fittr.enrolment.model.myplanmodel.PackageFeedback
import com.melmetra.fittr.enrolment.model.package_details.SkillInfo
import com.melmetra.fittr.feedback.feedback_model.FeedbackListDataModel
import com.melmetra.fittr.feedback.feedback_model.FeedbackRatingsModel
import com.melmetra.fittr.feedback.feedback_model.Ratings
import com.melmetra.fittr.feedback.feedback_model.SubmitFeedbackModel
import com.melmetra.fittr.feedback.feedback_views.FeedbackListAdapter
import com.melmetra.fittr.feedback.feedback_views.SkillCategoryAdapter
import com.melmetra.fittr.permission.PermissionDialogHelper
import com.melmetra.fittr.permission.ResultCallback
import com.melmetra.fittr.profile.model.coachmodel.ProfileDetails
import com.melmetra.fittr.rating.viewmodel.FeedbackViewModel
import com.melmetra.fittr.utils.AppUtils
import com.melmetra.fittr.utils.ResourceUtils
import com.melmetra.fittr.utils.FittrPreferences
import org.json.JSONObject
import java.text.DecimalFormat

/**
 * When arguments are present, onViewCreated reads both "profile_id" and "pt_skill" from them.
 * Without arguments the screen targets the logged-in user's id with the general "-1" skill.
 */
class FeedbackFragment : BaseFragment() {

    /**
     * A new dialog instance is created on every edit-button click and shown as a child fragment.
     */
    lateinit var editRatingReviewDialogFragment: RatingReviewDialog
    /**
     * Assigned in onCreateView. Until then every viewModel?. call is skipped, because the receiver
     * is null.
     */
    private var viewModel: FeedbackViewModel? = null
    /**
     * Becomes true only when a rating response carries an average above zero, and feeds the
     * empty-view decision in the list observer.
     */
    var hasAverageRating: Boolean = false
    /**
     * Becomes true once the adapter reports at least one item after a list update.
     */
    var hasFeedbackItems: Boolean = false
    /**
     * Set on every rating update, even a null one, so the empty view can only appear after the
     * summary has arrived.
     */
    var ratingLoaded: Boolean = false
    private lateinit var binding: FeedbackFormBinding
    /**
     * An inflated layout that is never attached to the screen. It is reused as a drawing template
     * for every seek bar thumb, so it must exist (onCreateView) before createThumbDrawable runs.
     */
    private lateinit var thumbView: View
    /**
     * Replaced by the latest list delivered by LiveData, and cleared on reset and on detach.
     */
    private var feedbackList = arrayListOf<FeedbackListDataModel>()
    /**
     * Swapped for a fresh instance in clearFeedbackForm and then bound to the layout as
     * commentHandler.
     */
    private var feedbackAdapter = FeedbackListAdapter()
    /**
     * Assigned only in the rating observer. fillEditForm and the general-trainer submit both read
     * it, so they depend on a rating response having arrived first.
     */
    private lateinit var ratingModel: FeedbackRatingsModel
    private var profileId: String? = null
    /**
     * "-1" means general trainer feedback. It matches the id of the synthetic "Nutrition &
     * Training" entry that ProfileObserver adds to the category list.
     */
    private var skillId = "-1"
    /**
     * Set true only by fillEditForm (edit mode). While it is true, a skill submit sends an update
     * instead of a new review, and each rating refresh forces can_give_feedback to 1.
     */
    private var canGiveFeedback = false

    /**
     * Returns the screen to its first-load state. It resets paging to page 1 with more pages
     * expected, empties both the view-model list and the local list, binds a fresh empty adapter,
     * clears the typed review and star input, zeroes all bars and hides the rating areas. It also
     * clears the three flags, so the next rating and list responses are judged from scratch.
     */
    private fun clearFeedbackForm() {
        viewModel?.setCurrentPage(1)
        binding.commentHandler = null
        binding.feedbackModel = null
        feedbackAdapter = FeedbackListAdapter()
        viewModel?.getFeedbackList()!!.clear()
        viewModel?.setHasMore(true)
        feedbackList.clear()
        feedbackAdapter.addItems(feedbackList)
        binding.commentHandler = feedbackAdapter

        binding.edtReview.text!!.clear()
        binding.updateRating.rating = 0f

        AppUtils.hideKeyboard(requireActivity() as AppCompatActivity)

        binding.seekBar1.progress = 0
        // Each thumb is redrawn with "0" so that the counts from the previous summary do not stay
        // visible.
        binding.seekBar1.thumb = createThumbDrawable(0)
        binding.seekBar2.progress = 0
        binding.seekBar2.thumb = createThumbDrawable(0)
        binding.seekBar3.progress = 0
        binding.seekBar3.thumb = createThumbDrawable(0)
        binding.seekBar4.progress = 0
        binding.seekBar4.thumb = createThumbDrawable(0)
        binding.seekBar5.progress = 0
        binding.seekBar5.thumb = createThumbDrawable(0)

        // These stay hidden until the next rating or list response makes them visible again.
        binding.parentRatingLayout.visibility = View.GONE
        binding.ratingpart.visibility = View.GONE
        binding.emptyView.visibility = View.GONE
        hasAverageRating = false
        hasFeedbackItems = false
        ratingLoaded = false
    }

    /**
     * Loads one list page for the current target, using the view model's current page. It runs
     * after every rating update (page 1 after a reset) and from the scroll listener after the page
     * has been incremented.
     */
    private fun loadFeedbackPage() {
        if (skillId == "-1") {
            viewModel?.loadFeedbackPage(viewModel?.getCurrentPage()!!, profileId)
        } else {
            viewModel?.loadPtFeedbackPage(viewModel?.getCurrentPage()!!, profileId, skillId)
        }
    }

    /**
     * Asks for summary data rather than a list page. The general case calls loadTrainerRating and
     * a specific skill calls loadFeedbackCount. The list itself is requested later, by the rating
     * observer calling loadFeedbackPage.
     */
    private fun requestFeedbackPage() {
        if (skillId == "-1") {
            val message =
                "Call API For Fitness pageNo ${viewModel?.getCurrentPage()!!} and skill $skillId"
            viewModel?.loadTrainerRating(profileId)
        } else {
            val message =
                "Call API For PTFitness pageNo ${viewModel?.getCurrentPage()!!} and skill $skillId"
            viewModel?.loadFeedbackCount(profileId, skillId)
        }
    }

    /**
     * Renders a number into a bitmap offscreen. It sets the label text, measures the template,
     * allocates a bitmap of the measured size, lays the view out and draws it onto the bitmap's
     * canvas. For example, num 12 gives a drawable showing "12". Bitmap.createBitmap rejects a
     * zero width or height, so the thumb layout must measure to a non-empty size.
     */
    private fun createThumbDrawable(num: Int): Drawable {
        val textView = thumbView.findViewById<TextView>(R.id.tv_seek_Progress)
        textView.text = num.toString()
        // A spec of 0 is MeasureSpec.UNSPECIFIED, so the view takes its natural wrap-content size.
        thumbView.measure(0, 0)
        val bitmap = Bitmap.createBitmap(thumbView.measuredWidth,
                                         thumbView.measuredHeight,
                                         Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        // Layout must come before draw, so the child TextView is positioned inside the measured
        // bounds. Without it nothing would be placed on the canvas.
        thumbView.layout(0, 0, thumbView.measuredWidth, thumbView.measuredHeight)

        thumbView.draw(canvas)
        // Passing resources lets the drawable scale the bitmap for the screen density.
        return BitmapDrawable(resources, bitmap)
    }

    /**
     * Registers the list and rating observers on viewLifecycleOwner, so they stop when the view is
     * destroyed and are registered again with the next view.
     */
    private fun observeViewModel() {
        viewModel?.getFeedbackListLiveData()?.observe(viewLifecycleOwner, object :
            Observer<ArrayList<FeedbackListDataModel>> {
            // Handles each list update. It marks that items exist, reveals the list area, and only
            // then checks whether the empty view is needed.
            override fun onChanged(responseList: ArrayList<FeedbackListDataModel>?) {
                if (responseList != null) {
                    feedbackList = responseList
                    // The whole response list is handed to the adapter on every update, and the
                    // adapter decides how new items combine with the ones it already holds.
                    feedbackAdapter.addItems(responseList)
                    if (feedbackAdapter.itemCount != 0) {
                        hasFeedbackItems = true
                        binding.emptyView.visibility = View.GONE
                        binding.parentRatingLayout.visibility = View.VISIBLE
                        binding.rvFeedbackList.visibility = View.VISIBLE
                        binding.tvFeedback.visibility = View.VISIBLE
                        // commentHandler is rebound only for the first page. Later pages reach the
                        // already-bound adapter through addItems.
                        if (viewModel?.getCurrentPage() == 1) {
                            binding.commentHandler = feedbackAdapter
                        }
                    } else {
                        binding.tvFeedback.visibility = View.GONE
                    }
                }
                // All three conditions must hold. The rating has arrived, its average is not
                // positive, and no feedback item has been seen since the last reset.
                if (ratingLoaded && !hasAverageRating && !hasFeedbackItems) {
                    binding.emptyView.visibility = View.VISIBLE
                    binding.parentRatingLayout.visibility = View.GONE
                    binding.emptyView.addView(AppUtils.showNewEmptyView(getHostActivity(),
                                                                        binding.emptyView,
                                                                        R.drawable.ic_no_rating,
                                                                        ResourceUtils.getString(
                                                                            R.string.text_rating),
                                                                        ResourceUtils.getString(
                                                                            R.string.no_records_to_show),
                                                                        null,
                                                                        false))
                }
            }
        })

        viewModel?.getRatingLiveData()?.observe(viewLifecycleOwner,
                                                object : Observer<FeedbackRatingsModel> {
                                                    // Runs on every summary update. It marks the rating
                                                    // as loaded, fills the summary and the own-review
                                                    // card when data is present, rebuilds the star
                                                    // spread, and always ends by loading the current
                                                    // feedback page.
                                                    override fun onChanged(response: FeedbackRatingsModel?) {
                                                        ratingLoaded = true
                                                        if (response != null) {
                                                            ratingModel = response
                                                            // The summary area is revealed only when an average
                                                            // exists and the per-star list is non-empty.
                                                            if (ratingModel.avg_rating != null && ratingModel.rating!!.isNotEmpty()) {
                                                                // An average of 0 still reveals the layout, but it
                                                                // does not count as an average for the empty-view
                                                                // check.
                                                                if (ratingModel.avg_rating!!.toFloat() > 0) {
                                                                    hasAverageRating = true
                                                                }
                                                                binding.parentRatingLayout.visibility =
                                                                    View.VISIBLE
                                                                binding.ratingpart.visibility =
                                                                    View.VISIBLE
                                                                binding.emptyView.visibility =
                                                                    View.GONE
                                                                binding.ratingbar.rating =
                                                                    ratingModel.avg_rating!!.toFloat()
                                                                // The text shows avg_rating in its own string form,
                                                                // while the star bar receives the parsed float.
                                                                binding.tvRating.text =
                                                                    response.avg_rating.toString()

                                                                // The viewer's own review card appears only when the
                                                                // response has a myfeedback entry with a post_date.
                                                                if (ratingModel.myfeedback != null && ratingModel.myfeedback!!.post_date != null) {
                                                                    binding.llFeedback.visibility =
                                                                        View.VISIBLE
                                                                    val profilePicture =
                                                                        FittrPreferences.getProfilePicture(
                                                                            requireActivity())
                                                                    val profileLocalPicture =
                                                                        FittrPreferences.getProfilePictureLocal(
                                                                            requireActivity())
                                                                    // Uses the bundled profile drawable when no local
                                                                    // picture is stored, and otherwise the stored local
                                                                    // picture. The same value serves as both the error
                                                                    // image and the thumbnail.
                                                                    val errorPicture =
                                                                        (if (profileLocalPicture.isEmpty()) R.drawable.profile else FittrPreferences.getProfilePictureLocal(
                                                                            requireActivity()))
                                                                    // Loads the remote profile picture with full disk
                                                                    // caching. The fallback is shown while it loads and
                                                                    // if it fails.
                                                                    Glide.with(this@FeedbackFragment)
                                                                        .load(profilePicture)
                                                                        .apply(RequestOptions.diskCacheStrategyOf(
                                                                            DiskCacheStrategy.ALL))
                                                                        .error(
                                                                            Glide.with(this@FeedbackFragment)
                                                                                .load(
                                                                                    errorPicture))
                                                                        .thumbnail(
                                                                            Glide.with(this@FeedbackFragment)
                                                                                .load(
                                                                                    errorPicture))
                                                                        .into(binding.userAvatar)
                                                                    // "0.#" prints at most one decimal and drops a
                                                                    // trailing zero, for example 4.0 → "4" and 4.5 →
                                                                    // "4.5".
                                                                    val df = DecimalFormat("0.#")
                                                                    binding.tvUserRating.text =
                                                                        df.format(ratingModel.myfeedback!!.rating)
                                                                    binding.tvUsername.text =
                                                                        FittrPreferences.getName(
                                                                            requireActivity())
                                                                    // post_date is read as an epoch number. "just now"
                                                                    // is shown when the helper returns null.
                                                                    binding.tvPostTime.text =
                                                                        AppUtils.getRelativeTimeFromEpoch(
                                                                            ratingModel.myfeedback!!.post_date!!.toLong())
                                                                            ?: "just now"

                                                                    // Each tap opens a new edit dialog. fillEditForm and
                                                                    // refreshFeedbacks are the public entry points this
                                                                    // fragment offers for changing the form afterwards.
                                                                    binding.editButton.setOnClickListener {
                                                                        editRatingReviewDialogFragment =
                                                                            RatingReviewDialog()
                                                                        editRatingReviewDialogFragment.show(
                                                                            childFragmentManager,
                                                                            "EditRatingReviewDialogFragment")
                                                                    }
                                                                } else {
                                                                    binding.llFeedback.visibility =
                                                                        View.GONE
                                                                }
                                                                val ratingpart =
                                                                    requireView().findViewById<Group>(
                                                                        R.id.ratingpart)
                                                                val visibilityState = "ratingpart visibility " + ratingpart.visibility + " parent visibility " + binding.parentRatingLayout.visibility + "emptyView " + binding.emptyView.visibility + " llFedback " + binding.llFeedback.visibility

                                                            }

                                                            // The entry with the largest count, or null when the
                                                            // list is null or empty, in which case no bar values
                                                            // are produced. If that largest count is at most
                                                            // 100, raw counts are used as progress. Otherwise
                                                            // each count is scaled to a percentage of the
                                                            // largest using integer division, for example counts
                                                            // 250, 50, 0 become 100, 20, 0, while counts 40 and
                                                            // 8 stay 40 and 8.
                                                            val maxCount =
                                                                response.rating?.maxByOrNull { c -> c.count }
                                                            val percentageList =
                                                                arrayListOf<Pair<Ratings, Int>>()
                                                            if (maxCount != null) {
                                                                if (maxCount.count <= 100) {
                                                                    response.rating?.forEach {
                                                                        percentageList.add(
                                                                            Pair(it, it.count))
                                                                    }
                                                                } else {
                                                                    response.rating?.forEach {
                                                                        percentageList.add(
                                                                            Pair(it,
                                                                                 it.count * 100 / maxCount.count))
                                                                    }
                                                                }
                                                            }

                                                            // Called even when the list is empty. Stars without
                                                            // an entry keep their previous progress.
                                                            applyRatingsToSeekBars(percentageList)

                                                            // Keeps the form in edit mode across summary
                                                            // refreshes once fillEditForm has enabled it.
                                                            if (canGiveFeedback) {
                                                                response.can_give_feedback = 1
                                                            }

                                                            // Binds the response to the layout. A null response
                                                            // leaves the previous binding in place.
                                                            binding.feedbackModel = response

                                                        }

                                                        // Always runs, so every summary update, including
                                                        // the one after a reset, fetches the current list
                                                        // page.
                                                        loadFeedbackPage()
                                                    }
                                                })
    }

    /**
     * Covers the rating form with an overlay when the user's mobile number is not verified.
     * Tapping it opens the permission dialog with code 0. Granting hides the overlay, and denying
     * leaves it in place. Nothing happens when there is no host activity.
     */
    private fun setupOverlay() {
        if (getHostActivity() != null) {
            if (!FittrPreferences.isMobileVerified(getHostActivity())) {
                binding.overlayRating.visibility = View.VISIBLE

                binding.overlayRating.setOnClickListener {
                    PermissionDialogHelper.showDialog(context as AppCompatActivity,
                                                               0,
                                                               object : ResultCallback {
                                                                   override fun onGranted(integer: Int?) {
                                                                       binding.overlayRating.visibility =
                                                                           View.GONE
                                                                   }

                                                                   override fun onDenied(integer: Int?) {
                                                                   }
                                                               })
                }

            } else {
                binding.overlayRating.visibility = View.GONE
            }
        }
    }

    /**
     * Routes each distribution entry to a bar by its star value 1 to 5. Any other star value is
     * ignored.
     */
    private fun applyRatingsToSeekBars(percentageList: ArrayList<Pair<Ratings, Int>>) {
        for (item in percentageList) {
            when (item.first.rating) {
                1 -> setSeekBarProgress(item, binding.seekBar1)
                2 -> setSeekBarProgress(item, binding.seekBar2)
                3 -> setSeekBarProgress(item, binding.seekBar3)
                4 -> setSeekBarProgress(item, binding.seekBar4)
                5 -> setSeekBarProgress(item, binding.seekBar5)
            }
        }
    }

    /**
     * Zero stays at 0, and any non-zero value is shifted up by 3, since both non-zero branches add
     * the same offset. For example 1 → 4 and 20 → 23. The thumb shows the raw count, not the
     * progress: a count of 250 scaled to 100 gets progress 103 but a thumb reading "250". SeekBar
     * clamps progress to its max.
     */
    private fun setSeekBarProgress(item: Pair<Ratings, Int>, seekBar: SeekBar) {
        if (item.second < 3 && item.second != 0) {
            seekBar.progress = item.second + 3
        } else {
            if (item.second == 0) {
                seekBar.progress = item.second
            } else {
                seekBar.progress = item.second + 3
            }
        }
        seekBar.thumb = createThumbDrawable(item.first.count)
    }

    /**
     * Toggles the growth and review statistics block together. It is shown only when a coach views
     * their own profile.
     */
    private fun setGrowthVisibility(visible: Boolean) {
        val visibility = if (visible) View.VISIBLE else View.GONE
        binding.tvGrowthDesc.visibility = visibility
        binding.tvGrowthPercentage.visibility = visibility
        binding.tvPositiveCount.visibility = visibility
        binding.tvReviewDesc.visibility = visibility
        binding.ivSmiley.visibility = visibility
        binding.ivUpArrowGreen.visibility = visibility
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        viewModel?.setHasMore(true)
    }

    /**
     * Locks the five bars so the user cannot drag them, sets the zero starting values, and
     * attaches the list layout manager. It also wires endless paging onto the outer
     * NestedScrollView.
     */
    private fun setupViews() {
        binding.seekBar1.isEnabled = false
        binding.seekBar2.isEnabled = false
        binding.seekBar3.isEnabled = false
        binding.seekBar4.isEnabled = false
        binding.seekBar5.isEnabled = false

        binding.seekBar1.progress = 0
        binding.seekBar2.progress = 0
        binding.seekBar3.progress = 0
        binding.seekBar4.progress = 0
        binding.seekBar5.progress = 0
        binding.tvRating.text = "0.00"
        binding.ratingbar.rating = 0f

        val layoutManager = LinearLayoutManager(getHostActivity())
        binding.rvFeedbackList.layoutManager = layoutManager
        // Disable nested scrolling on the RecyclerView
        binding.rvFeedbackList.isNestedScrollingEnabled = false
        // Fixed size is false since the number of items changes dynamically
        binding.rvFeedbackList.setHasFixedSize(false)

        // With nested scrolling off, reaching the bottom is detected from the outer scroll view's
        // callback rather than from RecyclerView scroll events.
        binding.scrollContainer.setOnScrollChangeListener(NestedScrollView.OnScrollChangeListener { _, _, scrollY, _, oldScrollY ->
            val view = binding.scrollContainer.getChildAt(
                binding.scrollContainer.childCount - 1)
            // Calculate the scrolldiff
            // if diff is zero or more, then the bottom has been reached
            if (view != null) {
                // diff compares the scroll offset to the largest possible offset (content height
                // minus viewport height). With content 3000 and viewport 1200 the limit is 1800,
                // so scrollY 1800 gives diff 0 and counts as the bottom.
                val diff = scrollY - (view.measuredHeight - binding.scrollContainer.measuredHeight)
                // Only downward movement counts, so scrolling back up at the bottom does not
                // request a page.
                if (diff >= 0 && scrollY > oldScrollY) {
                    val visibleItemCount = layoutManager.childCount
                    val totalItemCount = layoutManager.itemCount
                    val pastVisibleItems = layoutManager.findFirstVisibleItemPosition()

                    // The layout manager must also report the last item as visible. When it does,
                    // the page number is incremented and that page is loaded.
                    if ((visibleItemCount + pastVisibleItems) >= totalItemCount) {
                        viewModel?.setCurrentPage(viewModel?.getCurrentPage()!!.plus(1))
                        loadFeedbackPage()
                    }
                }
            }
        })

        // On finger lift or cancel, the RecyclerView is told its scroll state is idle. Returning
        // false lets the scroll view still handle the touch itself.
        binding.scrollContainer.setOnTouchListener { v, event ->
            when (event.action) {
                MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                    binding.rvFeedbackList.onScrollStateChanged(RecyclerView.SCROLL_STATE_IDLE)
                }
            }
            false
        }
    }

    /**
     * Leaves edit mode and asks the view model to delete the viewer's rating for the current
     * target: the trainer rating for "-1", otherwise the feedback for that skill.
     */
    fun refreshFeedbacks() {
        canGiveFeedback = false
        if (skillId == "-1") {
            viewModel?.deleteTrainerRating(profileId)
        } else {
            viewModel?.deleteFeedbackRating(skillId, profileId)
        }
    }

    /**
     * Switches the form into edit mode. It copies the viewer's own review text and stars into the
     * inputs and rebinds the model with can_give_feedback forced to 1. It requires ratingModel to
     * have been assigned and myfeedback to be non-null, because the !! throws otherwise.
     */
    fun fillEditForm() {
        ratingModel.can_give_feedback = 1
        canGiveFeedback = true
        binding.edtReview.setText(ratingModel.myfeedback!!.feedback)
        binding.updateRating.rating = ratingModel.myfeedback!!.rating
        binding.feedbackModel = ratingModel
    }

    /**
     * Creates the thumb template and the bound layout, and obtains the view model scoped to this
     * fragment.
     */
    override fun onCreateView(inflater: LayoutInflater,
                              container: ViewGroup?,
                              savedInstanceState: Bundle?): View {
        // Inflated with no parent, so the layout is never part of the view tree and serves only
        // for offscreen drawing.
        thumbView =
            LayoutInflater.from(getHostActivity()).inflate(R.layout.custom_seekbar_thumb, null, false)
        binding = DataBindingUtil.inflate(layoutInflater, R.layout.fragment_feedback, container, false)
        viewModel = ViewModelProvider(this).get(FeedbackViewModel::class.java)
        return binding.root
    }

    /**
     * Resets the view model's paging to page 1 when the fragment is destroyed.
     */
    override fun onDestroy() {
        super.onDestroy()
        viewModel?.setCurrentPage(1)
    }

    /**
     * Clears the local list when the fragment is detached.
     */
    override fun onDetach() {
        super.onDetach()
        feedbackList.clear()
    }

    /**
     * Resolves the target profile first: the logged-in user by default, replaced by the
     * "profile_id" argument when arguments exist. Only the argument path requests the profile,
     * which later drives ProfileObserver. Observers, the views, the submit handler and the overlay
     * are then wired in that order.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        profileId = FittrPreferences.getUserId(getHostActivity())
        if (arguments != null) {
            profileId = requireArguments().getString("profile_id")
            skillId = requireArguments().getString("pt_skill")!!
            viewModel?.loadProfile(profileId)
        }
        //Check whether coach or profile
        if (FittrPreferences.isCoach(getHostActivity()) && FittrPreferences.getUserId(
                getHostActivity()) == profileId) {
            // A coach viewing their own id sees the growth block. Anyone else has profileId
            // re-read from the arguments when present.
            setGrowthVisibility(true)
            profileId = FittrPreferences.getUserId(getHostActivity())
        } else {
            setGrowthVisibility(false)
            arguments?.let { profileId = it.getString("profile_id") }
        }

        // Observers are registered before any load can deliver data. canGiveFeedback starts false,
        // so the first skill submit creates a new review.
        observeViewModel()
        setupViews()
        canGiveFeedback = false

        // ProfileObserver builds the category chooser and triggers the first reset and summary
        // request.
        viewModel?.getProfileLiveData()?.observe(viewLifecycleOwner, ProfileObserver())
        // Checks the review text first and the star rating second, and shows a toast for the first
        // missing one. Only a complete form is sent.
        binding.submitButton.setOnClickListener {
            if (binding.edtReview.text.toString().isEmpty()) {
                AppUtils.showLongToast(getHostActivity(), ResourceUtils.getString(R.string.enter_reivew))
            } else if (binding.updateRating.rating == 0f) {
                AppUtils.showLongToast(getHostActivity(), ResourceUtils.getString(R.string.give_rating))
            } else {
                // The general trainer review goes out as a PackageFeedback whether it is new or an
                // edit. profileId must parse as an Int, and package_id comes from the loaded
                // summary.
                if (skillId == "-1") {
                    if (canGiveFeedback) {
                        canGiveFeedback = false
                    }

                    val packageFeedback = PackageFeedback()
                    packageFeedback.feedback = binding.edtReview.text.toString()
                    packageFeedback.fittrCoachId = profileId!!.toInt()
                    packageFeedback.packageId = ratingModel.package_id
                    packageFeedback.rating = binding.updateRating.rating
                    viewModel?.submitPackageFeedback(packageFeedback)

                } else {
                    // In edit mode a skill review is sent as an update carrying the existing
                    // feedback_id. If myfeedback or its id is null, the string "null" is sent.
                    // Edit mode is cleared before sending.
                    if (canGiveFeedback) {
                        canGiveFeedback = false
                        val obj = JSONObject()
                        obj.put("coach_id", profileId)
                        obj.put("category_id", skillId)
                        obj.put("feedback", binding.edtReview.text.toString())
                        obj.put("rating", view.findViewById<AppCompatRatingBar>(R.id.updateRating).rating)
                        obj.put("feedback_id", ratingModel.myfeedback?.feedback_id.toString())
                        viewModel?.updateSlotFeedback(obj)

                    } else {
                        val obj = JSONObject()
                        obj.put("coach_id", profileId)
                        obj.put("category_id", skillId)
                        obj.put("feedback", binding.edtReview.text.toString())
                        obj.put("rating", view.findViewById<AppCompatRatingBar>(R.id.updateRating).rating)
                        val ratingCloudMap = HashMap<String, Any>()
                        ratingCloudMap["RATINGS"] =
                            view.findViewById<AppCompatRatingBar>(R.id.updateRating).rating
                        ratingCloudMap["FEEDBACK"] = binding.edtReview.text.toString().uppercase()
                        viewModel?.submitSlotFeedback(obj)

                    }
                }
            }
        }

            // Any non-null JSON response hides the keyboard, resets the form and asks for the
            // summary again, which in turn reloads page 1. It then shows the response's message,
            // parsed with Gson as a SubmitFeedbackModel.
            viewModel?.getResponseLiveData()?.observe(viewLifecycleOwner, object :
            Observer<JSONObject> {
            override fun onChanged(response: JSONObject?) {
                if (response != null) {
                    val message = "response --> $response"
                    AppUtils.hideKeyboard(requireActivity() as AppCompatActivity)
                    viewModel?.setHasMore(true)
                    clearFeedbackForm()
                    requestFeedbackPage()
                    val messageResponse = Gson().fromJson(response.toString(),
                                                          SubmitFeedbackModel::class.java)
                    AppUtils.showLongToast(requireActivity(), messageResponse.message)
                }
            }
        })
        // Runs last, so the overlay state reflects verification after the rest of the screen is
        // set up.
        setupOverlay()
    }

    /**
     * Builds the skill category chooser from the loaded profile. There are three cases. With no
     * skill list, a single checked general entry is shown and the trainer rating is loaded
     * directly. For a coach, a general entry with id "-1" is inserted at the top. Otherwise only
     * the profile's own skills are listed.
     */
    private inner class ProfileObserver : Observer<ProfileDetails> {
        override fun onChanged(profile: ProfileDetails?) {
            if (profile != null) {
                //Check skillinfo null or not
                if (profile.skillInfos != null) {
                    // Check coach or not
                    if (profile.profile.isCoach == 1) {
                        //1 for coach
                        profile.skillInfos?.add(
                            0,
                            SkillInfo("Nutrition & Training",
                                      "heading",
                                      "icon",
                                      "-1",
                                      "",
                                      "",
                                      "",
                                      0,
                                      false))
                    }
                } else {
                    // Takes the early path: only the general entry is listed, no selection
                    // listener is attached and the form is not reset.
                    val arrayList = arrayListOf<SkillInfo>()
                    profile.skillInfos = arrayList
                    arrayList.add(0,
                                  SkillInfo("Nutrition & Training",
                                            "heading",
                                            "icon",
                                            "-1",
                                            "",
                                            "",
                                            "",
                                            0,
                                            true))
                    val adapter = SkillCategoryAdapter(arrayList)
                    binding.rvCategory.adapter = adapter
                    binding.rvCategory.visibility = View.VISIBLE
                    viewModel?.loadTrainerRating(profileId)
                    return
                }

                // Resets the form and asks for the summary of the current skillId before the
                // chooser is rebuilt.
                clearFeedbackForm()
                requestFeedbackPage()

                // Marks only the entry whose id equals skillId as checked and remembers its index
                // for scrolling. For example, with skillId "-1" and a coach profile, index 0 is
                // checked. If no id matches, nothing is checked and position 0 is used.
                var currentPosition = 0
                for (index in 0 until profile.skillInfos?.size!!) {
                    val category = profile.skillInfos!![index]
                    category.isChecked = profile.skillInfos?.get(index)?.id == skillId
                    if (profile.skillInfos?.get(index)?.id == skillId) {
                        currentPosition = index
                    }
                    profile.skillInfos?.set(index, category)
                }
                val adapter = SkillCategoryAdapter(profile.skillInfos!!)
                binding.rvCategory.adapter = adapter
                binding.rvCategory.scrollToPosition(currentPosition)
                // On selection it leaves edit mode, unchecks every entry, switches skillId to the
                // chosen entry's id, resets the form, requests that skill's summary, then marks
                // the chosen entry, redraws the list and scrolls to it.
                adapter.setRadioButtonListener(object : SkillCategoryAdapter.OnSkillSelectedListener {
                    override fun onSkillSelected(category: SkillInfo, position: Int) {
                        canGiveFeedback = false
                        for (index in 0 until profile.skillInfos?.size!!) {
                            val category = profile.skillInfos!![index]
                            category.isChecked = false
                            profile.skillInfos!![index] = category
                        }
                        skillId = profile.skillInfos!![position].id!!
                        clearFeedbackForm()
                        requestFeedbackPage()
                        //set true for the selected item
                        val data1 = profile.skillInfos!![position]
                        // Every entry was just unchecked, so this toggle always leaves the chosen
                        // entry checked.
                        data1.isChecked = !profile.skillInfos!![position].isChecked
                        profile.skillInfos!![position] = data1
                        //notify the data
                        adapter.notifyDataSetChanged()
                        binding.rvCategory.scrollToPosition(position)
                    }
                })
            }
        }
    }
}
