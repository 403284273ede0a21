/*
 * Shows a bottom sheet that loads paged reviews for a post or a chef, draws the average score, the
 * review count and five per-star bars, and lets the user post a rating with text. The id and chef
 * flag travel through the arguments bundle set in newInstance and are read in onActivityCreated.
 * That method wires scroll paging and the first fetchReviews call. List and post replies both come
 * back to onResponse and are split by request code. A successful post refetches page 1 and
 * broadcasts ReviewPostedEvent. The binding is dereferenced with !! throughout, so every helper
 * must run after onCreateView.
 */
package com.melmetra.fittr.chefdetails

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.SeekBar
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.core.widget.NestedScrollView
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.gson.FieldNamingPolicy
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.melmetra.fittr.R
import com.melmetra.fittr.databinding.SearchScreenBinding
import com.melmetra.fittr.feedback.feedback_model.Rating
import com.melmetra.fittr.permission.PermissionDialogHelper
import com.melmetra.fittr.permission.ResultCallback
import com.melmetra.fittr.network.ApiClient
import com.melmetra.fittr.network.ResponseListener
import com.melmetra.fittr.recipe_module.model.RecipeReview
import com.melmetra.fittr.recipe_module.model.ReviewDetailsModel
import com.melmetra.fittr.recipe_module.model.ReviewResp
import com.melmetra.fittr.listing.adapter.ReviewListAdapter
import com.melmetra.fittr.recipe.adapter.ReviewViewHolder
import com.melmetra.fittr.utils.AppUtils
import com.melmetra.fittr.utils.ResourceUtils
import com.melmetra.fittr.utils.FittrPreferences
import java.text.DecimalFormat
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.json.JSONArray
import org.json.JSONObject

/**
 * Both network calls pass this as the listener, so replies for the list and for a post arrive
 * through the same callbacks.
 */
class RecipeReviewSheet : BottomSheetDialogFragment(), ResponseListener {
    private var binding: SearchScreenBinding? = null
    /**
     * Set in onAttach and handed to the adapter and ApiClient; other lines call getContext()
     * instead.
     */
    private var context: Context? = null

    private var postId: String? = null
    /**
     * Decides whether fetchReviews queries by chef_id or post_id, and whether adapter entries are
     * editable.
     */
    private var isChef = false
    private var sheetHeight = 0
    /**
     * Only ever written through safe calls, so the back button and onEvent leave it untouched
     * while it is null; it is cleared after each post.
     */
    var selectedReview: ReviewDetailsModel? = null
    /**
     * One inflated view is reused for every bar's thumb: createThumbDrawable overwrites its text,
     * then renders it to a bitmap.
     */
    private lateinit var thumbView: View

    // <editor-fold desc="Review Pagination">
    private var page = 1
    /**
     * Request codes that onResponse uses to tell a list reply from a post reply.
     */
    private val listRequestCode = 1
    private val postRequestCode = 2
    // </editor-fold>

    // <editor-fold desc="Review data">
    private val ratings = ArrayList<Rating>()
    /**
     * Holds only the most recent page, because it is cleared before each reviewsList is added.
     */
    private val reviews = ArrayList<ReviewDetailsModel>()
    private var reviewResp: ReviewResp? = null
    // </editor-fold>


    // <editor-fold desc="Adapters">
    private val reviewAdapter = ReviewListAdapter()
    // </editor-fold>

    companion object Factory {

        // The keys "id" and "is_chef" must match the ones read back in onActivityCreated.
        fun newInstance(postId: String, isChef: Boolean): RecipeReviewSheet {
            val frag = RecipeReviewSheet()
            val args = Bundle()
            args.putString("id", postId)
            args.putBoolean("is_chef", isChef)
            frag.arguments = args
            return frag
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.CustomBottomSheetDialogTheme)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Runs once the dialog is shown, when the Material container view design_bottom_sheet
        // exists and can be found.
        dialog?.setOnShowListener {
            val bottomSheetDialog = it as BottomSheetDialog
            val parentLayout =
                bottomSheetDialog.findViewById<View>(R.id.design_bottom_sheet)!!
            val behaviour = BottomSheetBehavior.from(parentLayout)
            // 3 is BottomSheetBehavior.STATE_EXPANDED; with collapse skipped, dragging down hides
            // the sheet instead of leaving a peek state.
            behaviour.setState(3)
            behaviour.setSkipCollapsed(true)
            behaviour.setHideable(true)

            val attrs = intArrayOf(R.attr.actionBarSize)
            val typedArray = requireActivity().obtainStyledAttributes(attrs)
            // Falls back to -1 if the theme lacks actionBarSize, which would make the sheet one
            // pixel taller than the screen.
            val toolBarHeight = typedArray.getDimensionPixelSize(0, -1)
            typedArray.recycle()
            // For example, a 2000 px screen with a 168 px action bar gives a 1832 px sheet.
            sheetHeight = Resources.getSystem().displayMetrics.heightPixels - toolBarHeight
            val bottomSheetParams = parentLayout.layoutParams
            bottomSheetParams.height = sheetHeight
        }
        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.recipe_review_layout,
            container,
            false
        )
        return binding!!.root
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        // Runs before super and before the arguments are read, relying only on the binding from
        // onCreateView.
        resetRatingViews()
        setupSignInPrompt()
        // Hidden until the first reply arrives; onResponse shows it for every reply.
        binding!!.reviewInfoLayout.visibility = View.GONE
        if (arguments != null) {
            postId = arguments!!.getString("id")
            isChef = arguments!!.getBoolean("is_chef")
        }
        super.onActivityCreated(savedInstanceState)
        // The same layout manager is read by the scroll listener and attached to the RecyclerView,
        // so its counts describe the shown list.
        LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false).also { layoutManager ->
            binding!!.contentScroll.setOnScrollChangeListener { nestedScrollView: NestedScrollView, scrollX: Int, scrollY: Int, oldScrollX: Int, oldScrollY: Int ->
                if (nestedScrollView.getChildAt(nestedScrollView.childCount - 1) != null) {
                    // True when scrolled to the bottom while moving down; for example, content
                    // 3000 px tall in an 1800 px viewport triggers at scrollY ≥ 1200.
                    if (scrollY >= nestedScrollView.getChildAt(nestedScrollView.childCount - 1).measuredHeight - nestedScrollView.measuredHeight &&
                        scrollY > oldScrollY
                    ) {
                        val visibleItemCount: Int = layoutManager.childCount
                        val totalItemCount: Int = layoutManager.itemCount
                        val pastVisibleItems: Int = layoutManager.findFirstVisibleItemPosition()
                        // Also requires the last adapter item to be visible before the next page
                        // is requested.
                        if (visibleItemCount + pastVisibleItems >= totalItemCount) {
                            page++
                            fetchReviews(page, postId!!)
                        }
                    }
                }
            }
            reviewAdapter.setContext(context)
            binding!!.viewModel = reviewAdapter
            binding!!.rvFeedbackList.layoutManager = layoutManager
            // The first load always starts at page 1, and fetchReviews resets the page field to
            // match.
            fetchReviews(1, postId!!)
            thumbView =
                LayoutInflater.from(requireActivity()).inflate(
                    R.layout.custom_seekbar_thumb,
                    null,
                    false
                )
            // Acts as the submit button. The rating is truncated by toInt, so any value below 1
            // (for example 0.5) is rejected with a toast and nothing is sent.
            binding!!.backImage.setOnClickListener {
                selectedReview?.review = binding?.addReview?.text.toString()
                selectedReview?.rating = binding?.reviewRatingBar?.rating.toString()
                var rating = binding!!.reviewRatingBar.rating.toInt()
                if (rating == 0) {
                    AppUtils.showLongToast(
                        getContext(),
                        ResourceUtils.getString(R.string.rating_should_be_greater_than_0)
                    )
                } else {
                    postReview()
                    selectedReview = null
                    val imm: InputMethodManager =
                        getContext()?.getSystemService(Activity.INPUT_METHOD_SERVICE) as InputMethodManager
                    // Uses the tapped view's window token to close the keyboard after posting.
                    imm.hideSoftInputFromWindow(it.windowToken, 0)
                }
            }
            binding!!.addReview.addTextChangedListener(ReviewTextWatcher())
        }
    }

    /**
     * Any reply, including a post reply, makes the info layout visible.
     */
    override fun onResponse(requestCode: Int, response: JSONObject?) {
        binding!!.reviewInfoLayout.visibility = View.VISIBLE
        if (requestCode == listRequestCode) {
            // The naming policy maps camelCase model fields such as totalRatingCount to JSON keys
            // like total_rating_count.
            val gson = GsonBuilder()
                .setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
                .create()
            val reviewResp = gson.fromJson(response.toString(), ReviewResp::class.java)
            this.reviewResp = reviewResp
            // Shows the raw string first; when it is present, showReviewCount replaces it with the
            // abbreviated form, so it must parse as an Int.
            binding?.reviewsCount?.text = reviewResp?.totalRatingCount
            if (this.reviewResp?.totalRatingCount != null) {
                binding!!.reviewsCount.visibility = View.VISIBLE
                showReviewCount(this.reviewResp?.totalRatingCount!!.toInt())
            } else {
                binding!!.reviewsCount.visibility = View.GONE
            }
            // Keeps at most one decimal, so 3.87 shows as "3.9" and 4.0 as "4".
            val df = DecimalFormat("#.#")
            val roundAvg = df.format(this.reviewResp?.avgRating ?: 0f)
            binding!!.tvRating.text = roundAvg
            binding!!.ratingbar.rating = this.reviewResp!!.avgRating
            if (this.reviewResp!!.rating != null) {
                // The bars are drawn from everything collected in ratings, not only from this
                // reply.
                this.ratings.addAll(this.reviewResp!!.rating)
                buildRatingBars(ratings)
            }

            if (this.reviewResp!!.reviewsList != null) {
                this.reviews.clear()
                this.reviews.addAll(this.reviewResp!!.reviewsList)
                reviews.toString()
            }

            //If the review is already added, we only need to display it not add a review
            if (this.reviewResp!!.isIs_rated == 1) binding!!.bottomLayout.visibility = View.GONE else binding!!.bottomLayout.visibility = View.VISIBLE
            // In chef mode the adapter is told entries are editable; the current page number is
            // passed along with the reviews.
            if (isChef) reviewAdapter.setEditable(true)
            reviewAdapter.setReviews(
                reviews,
                page
            )
            // Toggles between the list and the empty state based on what the adapter holds after
            // setReviews.
            if (reviewAdapter.itemCount > 0) {
                binding!!.emptyView.visibility = View.GONE
                binding!!.rvFeedbackList.visibility = View.VISIBLE
                binding?.contentScroll?.visibility = View.VISIBLE
            } else {
                binding!!.rvFeedbackList.visibility = View.GONE
                binding!!.emptyView.visibility = View.VISIBLE
                binding?.contentScroll?.visibility = View.GONE
                binding!!.emptyView.addView(
                    AppUtils.showNewEmptyView(
                        context,
                        binding!!.emptyView,
                        R.drawable.ic_no_rating,
                        ResourceUtils.getString(R.string.no_records_to_show),
                        "",
                        null,
                        false
                    )
                )
            }
        } else if (requestCode == postRequestCode && response != null) {
            // Expects a result object with a message; org.json throws JSONException if either is
            // missing.
            val result = response.getJSONObject("result");
            val message = result.getString("message")
            Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
            binding!!.addReview.setText("")
            // Reloading page 1 also resets paging, so later scrolls continue from page 2.
            fetchReviews(1, postId!!)
            // Carries the post id so other EventBus subscribers can tell which post got a new
            // review.
            val postedEvent = ReviewPostedEvent()
            postedEvent.postId = postId!!
            EventBus.getDefault().post(postedEvent)
        }
    }

    /**
     * Array replies are ignored; neither request here is sent expecting one.
     */
    override fun onArrayResponse(requestCode: Int, response: JSONArray?) {
    }

    /**
     * Errors are ignored, so a failed request leaves the views as they were.
     */
    override fun onError2(requestCode: Int, errorResponse: JSONObject) {
    }

    // Counts are scaled to a percentage of the largest one once it exceeds 100
    private fun buildRatingBars(ratings: ArrayList<Rating>) {
        // Counts up to 100 are used as-is. Above that, each is scaled against the largest with
        // integer division: counts 250 and 1 become 100 and 0, while counts 80 and 10 stay 80 and
        // 10.
        val maxRating = ratings.maxBy { it.count }
        var ratingPercentage = ArrayList<Pair<Rating, Int>>()
        if (maxRating != null) {
            if (maxRating.count <= 100)
                ratings.forEach {
                    ratingPercentage.add(Pair(it, it.count))
                }
            else ratings.forEach {
                ratingPercentage.add(Pair(it, it.count * 100 / maxRating.count))
            }
        }
        applyRatingBars(ratingPercentage)
    }

    /**
     * Only star values 1 to 5 map to a bar; other values are skipped, and a bar with no entry
     * keeps its earlier progress.
     */
    private fun applyRatingBars(ratings: ArrayList<Pair<Rating, Int>>) {
        ratings.forEach {
            when (it.first.rating) {
                1 -> applyRatingProgress(it, binding!!.seekBar1)
                2 -> applyRatingProgress(it, binding!!.seekBar2)
                3 -> applyRatingProgress(it, binding!!.seekBar3)
                4 -> applyRatingProgress(it, binding!!.seekBar4)
                5 -> applyRatingProgress(it, binding!!.seekBar5)
            }
        }
    }

    private fun applyRatingProgress(
        pair: Pair<Rating, Int>,
        bar: SeekBar
    ) {
        // Skips drawing once the fragment is detached, since the thumb needs resources from the
        // host.
        if (activity != null && isAdded) {
            // Every branch ends with progress equal to the value plus 3, so 0 becomes 3, 1 becomes
            // 4 and 100 becomes 103.
            if (pair.second < 3 && pair.second != 0) {
                bar.progress = pair.second + 3
            } else if (pair.second == 0) {
                bar.progress = 3
            } else bar.progress = pair.second + 3
            // The thumb shows the raw count even when the bar length was scaled; the bar is
            // disabled so it cannot be dragged.
            bar.thumb = createThumbDrawable(pair.first.count)
            bar.isEnabled = false
        }
    }

    /**
     * Truncates rather than rounds: 1500 shows "1 K+", 2,500,000 shows "2 M+", and 999 shows
     * "999".
     */
    private fun showReviewCount(count: Int) {
        if (count >= 1000000) {
            binding!!.reviewsCount.text = "${count / 1000000} M+"
        } else if (count >= 1000) {
            binding!!.reviewsCount.text = "${count / 1000} K+"
        } else {
            binding!!.reviewsCount.text = "$count"
        }
    }

    /**
     * Clears the bars, the average text and the rating bar so nothing stale shows before the first
     * reply.
     */
    private fun resetRatingViews() {
        binding!!.seekBar1.isEnabled = false
        binding!!.seekBar2.isEnabled = false
        binding!!.seekBar3.isEnabled = false
        binding!!.seekBar4.isEnabled = false
        binding!!.seekBar5.isEnabled = false
        binding!!.seekBar1.progress = 0
        binding!!.seekBar2.progress = 0
        binding!!.seekBar3.progress = 0
        binding!!.seekBar4.progress = 0
        binding!!.seekBar5.progress = 0
        binding!!.tvRating.text = "0"
        binding!!.ratingbar.rating = 0f
    }

    /**
     * Saves the page so scroll paging continues from it. The body is an empty JSON object, and the
     * page and id go into the URL.
     */
    private fun fetchReviews(page: Int, id: String) {
        this.page = page
        val request = HashMap<String, Any?>()
        val params = JSONObject(request)
        val path: String
        if (isChef)
            path =
                "https://api.example/v8/client/recipereviews/" + page.toString() + "?chef_id=" + id
        else
            path =
                "https://api.example/v8/client/recipereviews/" + page.toString() + "?post_id=" + id
        ApiClient.sendJsonRequest(
            context,
            listRequestCode,
            0,
            path,
            params,
            this,
            false
        );
    }

    class ReviewTextWatcher : TextWatcher {
        override fun afterTextChanged(s: Editable) {
        }

        override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
        }

        override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
        }
    }

    /**
     * Being sticky, it also receives the last ReviewSubmittedEvent posted before onStart
     * registered this sheet. It fills the input and shows the bottom layout even if is_rated had
     * hidden it.
     */
    @Subscribe(sticky = true)
    fun onEvent(event: ReviewViewHolder.ReviewSubmittedEvent) {
        selectedReview?.review = event.reviewData.review
        selectedReview?.rating = event.ratingData.rating
        binding!!.bottomLayout.visibility = View.VISIBLE
        binding!!.addReview.setText(event.reviewData.review)
        binding!!.addReview.isFocusable = true
    }

    // Draws the thumb layout showing the given count into a bitmap drawable
    private fun createThumbDrawable(progress: Int): Drawable {
        val seekBarThumb = thumbView
        (seekBarThumb.findViewById<View>(R.id.tv_seek_Progress) as TextView)
            .text = progress.toString()
        seekBarThumb.measure(
            View.MeasureSpec.UNSPECIFIED,
            View.MeasureSpec.UNSPECIFIED
        );
        val bitmap = Bitmap.createBitmap(
            seekBarThumb.getMeasuredWidth(),
            seekBarThumb.getMeasuredHeight(),
            Bitmap.Config.ARGB_8888
        );
        val c = Canvas(bitmap);
        seekBarThumb.layout(
            0, 0, seekBarThumb.getMeasuredWidth(),
            seekBarThumb.getMeasuredHeight()
        );
        seekBarThumb.draw(c);
        return BitmapDrawable(resources, bitmap)
    }

    /**
     * Serializes a RecipeReview through Gson into a JSONObject; if that fails, params stays an
     * empty object and the request is still sent.
     */
    private fun postReview() {
        var review = RecipeReview()
        review.post_id = postId!!
        review.review = binding!!.addReview.text.toString()
        review.rating = binding!!.reviewRatingBar.rating.toString()
        var params = JSONObject()
        try {
            val gson = Gson()
            val jsonString = gson.toJson(review)
            params = JSONObject(jsonString)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        val request = HashMap<String, Any?>()
        request["params"] = params
        val post = JSONObject(request).toString()
        val path = "https://api.example/v8/client/raterecipe"
        ApiClient.sendJsonRequest(context, postRequestCode, 1, path, params, this, false);
    }

    class ReviewPostedEvent {
        lateinit var postId: String
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        this.context = context
    }

    /**
     * Registration is paired with onStop, so onEvent is delivered only while the sheet is started.
     */
    override fun onStart() {
        super.onStart()
        EventBus.getDefault().register(this)
    }

    override fun onStop() {
        super.onStop()
        EventBus.getDefault().unregister(this)
    }

    /**
     * Unverified users see an overlay; tapping it opens the permission dialog with code 1. On
     * grant, the overlay is removed and the input is focused; denial leaves the overlay in place.
     */
    private fun setupSignInPrompt() {
        if (!FittrPreferences.isMobileVerified(context)) {
            binding?.middleLayout?.visibility = View.VISIBLE
            binding?.middleLayout?.setOnClickListener {
                PermissionDialogHelper.showDialog(getContext() as AppCompatActivity?,
                    1,
                    object : ResultCallback {
                        override fun onGranted(code: Int?) {
                            binding?.middleLayout?.visibility = View.GONE
                            binding?.addReview?.requestFocus()
                        }

                        override fun onDenied(code: Int?) {
                        }
                    })
            }
        } else {
            binding?.middleLayout?.visibility = View.GONE
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
