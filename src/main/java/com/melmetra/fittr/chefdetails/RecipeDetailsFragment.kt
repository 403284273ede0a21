/*
 * Shows one recipe post and lets the user act on it. The post is fetched by its id, parsed into a
 * Post, and bound into the layout: image, author, macros, cuisine, ingredients, directions and
 * counts. Like, bookmark, share, delete, report, edit and add-to-diet actions each send their own
 * request, then patch mPost and the affected views from the reply. mPost is the shared state.
 * Fetch replies, EventBus updates and action replies all write to it, and full redraws go through
 * bindPostDetails. The lifecycle order matters: onCreateView creates the binding, onViewCreated
 * shows the loading state, onActivityCreated starts the fetch and wires listeners, and
 * onStart/onStop register the EventBus subscribers.
 */
package com.melmetra.fittr.chefdetails

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Typeface
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.os.Handler
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextPaint
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.Toast
import androidx.appcompat.app.ActionBar
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.FragmentManager
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.gson.FieldNamingPolicy
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.melmetra.fittr.R
import com.melmetra.fittr.base.BaseFragment
import com.melmetra.fittr.listing.adapter.DirectionsAdapter
import com.melmetra.fittr.createpost.activity.CreatePostActivity
import com.melmetra.fittr.databinding.PostDetailBinding
import com.melmetra.fittr.event.NameCount
import com.melmetra.fittr.event.LikeModifiedEvent
import com.melmetra.fittr.event.PostCommentEvent
import com.melmetra.fittr.event.PostUpdatedEvent
import com.melmetra.fittr.feeds.models.Post
import com.melmetra.fittr.feeds.models.Report
import com.melmetra.fittr.feeds.models.ReportPost
import com.melmetra.fittr.feeds.models.ReportTypes
import com.melmetra.fittr.imageviewer.ImageViewer
import com.melmetra.fittr.network.ApiClient
import com.melmetra.fittr.network.ResponseListener
import com.melmetra.fittr.permission.PermissionDialogHelper
import com.melmetra.fittr.permission.ResultCallback
import com.melmetra.fittr.profile.activity.ProfileActivity
import com.melmetra.fittr.profile.fragment.LikesCommentsSheet
import com.melmetra.fittr.profile.model.LikesObject
import com.melmetra.fittr.tools.model.Diet
import com.melmetra.fittr.tools.model.model_diet_tool.AddCustomFood
import com.melmetra.fittr.utils.AlertDialogHelper
import com.melmetra.fittr.utils.AnalyticsTracker
import com.melmetra.fittr.utils.FittrPreferences
import com.melmetra.fittr.utils.ResourceUtils
import com.melmetra.fittr.utils.AppUtils
import com.melmetra.fittr.widgets.CustomEditText
import com.melmetra.fittr.widgets.CustomFittrTextView
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import java.text.DecimalFormat

class RecipeDetailsFragment : BaseFragment(), View.OnClickListener {
    /**
     * Id read from the "recipe_post_id" argument written by newInstance. It is reused to refetch
     * after a review and to match incoming update events.
     */
    private var recipePostId: String? = null
    /**
     * Current post. It is replaced by fetch replies and by matching PostCommentEvent or
     * PostUpdatedEvent, and patched in place by the like and bookmark replies. Most handlers
     * dereference it with !!, so they expect a post to have loaded first.
     */
    private var mPost: Post? = null
    /**
     * Passed as the second argument of every ApiClient request in this class except the diet
     * request, which passes the literal 1 itself.
     */
    private val apiType = 1
    /**
     * Set in onCreateView. Every method that uses it with !! relies on the view having been
     * created.
     */
    private var recipeDetailsBinding: PostDetailBinding? = null
    private var mContext: Context? = null
    private var actionBar: ActionBar? = null
    /**
     * Kept so that each menu item's handler can dismiss the options dialog it was opened from.
     */
    private var moreOptionsDialog: AlertDialog? = null
    /**
     * Filled once by fetchReportTypes. The four report labels and the mapping back to report keys
     * both read from it.
     */
    private var reportTypes: ReportTypes? = null
    /**
     * Label text of the last checked report radio button. It is compared against the reportTypes
     * labels to choose the report key.
     */
    private var reportReason: String? = null
    private var reportDialog: AlertDialog? = null
    /**
     * Set each time the options menu opens, from the profile user id only. It then decides whether
     * the edit entry is shown.
     */
    private var isPostOwner: Boolean? = false
    /**
     * Comments plus replies, recomputed on every bind and every like reply. It drives both the
     * comment counter and the comments plural.
     */
    private var commentReplyCount: Int? = 0
    private val TAG = "RecipeDetailsFragment"

    /**
     * Starts the post fetch and the report-type fetch, then sets up the toolbar and wires
     * listeners. The fetch is asynchronous, so its reply arrives after this method returns.
     * recipePostId!! expects the argument key to be present whenever arguments exist.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        if (arguments != null) {
            recipePostId = arguments!!.getString("recipe_post_id")
            fetchPost(1, recipePostId!!)
        }
        // reportTypes is an instance field that starts as null, so a new fragment always fetches
        // the report types here.
        if (reportTypes == null) {
            fetchReportTypes()
        }
        super.onActivityCreated(savedInstanceState)
        (mContext as AppCompatActivity).setSupportActionBar(recipeDetailsBinding!!.toolbar)
        actionBar = (mContext as AppCompatActivity).supportActionBar
        if (actionBar != null) {
            actionBar!!.setDisplayHomeAsUpEnabled(true)
        }
        // The toolbar's up arrow finishes the whole activity rather than popping this fragment.
        recipeDetailsBinding!!.toolbar.setNavigationOnClickListener { if (activity != null) activity!!.finish() }
        setupCollapsingToolbar()
        // ORing in UNDERLINE_TEXT_FLAG keeps the existing paint flags and adds underlining, so the
        // three count links read as tappable.
        recipeDetailsBinding!!.likesCountLink.paintFlags = recipeDetailsBinding!!.likesCountLink.paintFlags or Paint.UNDERLINE_TEXT_FLAG
        recipeDetailsBinding!!.commentCountLink.paintFlags = recipeDetailsBinding!!.commentCountLink.paintFlags or Paint.UNDERLINE_TEXT_FLAG
        recipeDetailsBinding!!.ratingCountLink.paintFlags = recipeDetailsBinding!!.ratingCountLink.paintFlags or Paint.UNDERLINE_TEXT_FLAG
        // Every tap target below is routed through onClick, which switches on the view id.
        recipeDetailsBinding!!.likeLayout.setOnClickListener(this)
        recipeDetailsBinding!!.likeButton.setOnClickListener(this)
        recipeDetailsBinding!!.likesCountLink.setOnClickListener(this)
        recipeDetailsBinding!!.commentView.setOnClickListener(this)
        recipeDetailsBinding!!.commentCountLink.setOnClickListener(this)
        recipeDetailsBinding!!.ratingView.setOnClickListener(this)
        recipeDetailsBinding!!.ratingCountLink.setOnClickListener(this)
        recipeDetailsBinding!!.addCommentView.setOnClickListener(this)
        recipeDetailsBinding!!.moreOptionsLink.setOnClickListener(this)
        recipeDetailsBinding!!.ivShare.setOnClickListener(this)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        this.mContext = context
    }

    /**
     * Dispatches taps by view id. Like and share run only after PermissionDialogHelper reports the
     * grant through onGranted; a denial does nothing. Ids not listed fall through to the empty
     * else branch.
     */
    override fun onClick(view: View?) {
        when (view!!.id) {
            R.id.like_button, R.id.like_layout -> PermissionDialogHelper.showDialog(context as AppCompatActivity?,
                1, object : ResultCallback {
                    override fun onGranted(anInt: Int?) {
                        toggleLike(view)
                    }

                    override fun onDenied(anInt: Int?) {

                    }

                })
            R.id.more_options_link -> showMoreOptionsMenu(view, mPost)
            // The error layout's OK button, registered in onViewCreated, backs out of the screen.
            R.id.fail_ok_button -> if (activity != null) activity!!.onBackPressed()
            R.id.comment_count_link, R.id.add_comment_view, R.id.comment_view -> openComments()
            R.id.likes_count_link -> openLikes()
            R.id.rating_count_link, R.id.rating_view -> openRatings()
            R.id.iv_share -> PermissionDialogHelper.showDialog(context as AppCompatActivity?,
                1, object : ResultCallback {
                    override fun onGranted(anInt: Int?) {
                        sharePostLink()
                    }

                    override fun onDenied(anInt: Int?) {

                    }

                })
            else -> {
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The binding is built from new_recipe_details_layout, while its type is
        // PostDetailBinding. Views are reached through the binding's generated fields.
        recipeDetailsBinding = DataBindingUtil.inflate(inflater, R.layout.new_recipe_details_layout, container, false)
        return recipeDetailsBinding!!.root
    }

    /**
     * Requests the post and routes the reply to this fragment's own onResponse and onError,
     * because the fragment itself is passed as the listener. postType and postId go into the URL
     * path and query; the JSON body is built from an empty map.
     */
    fun fetchPost(postType: Int, postId: String) {
        val params = HashMap<String, Any>()
        val requestObj = JSONObject(params)
        ApiClient.sendJsonRequest(mContext, apiType, 0,
            "https://api.recipes.example/v8/client/post/" + postType + "?post_id=" + postId, requestObj, this, false)
    }

    /**
     * Parses the reply with underscore field naming, so a JSON key like likes_count fills
     * likesCount. Only the first element of "posts" is used. An empty array makes postList[0]
     * throw, and the catch turns that into the error state, as it does any other parse failure.
     */
    override fun onResponse(statusCode: Int, response: JSONObject) {
        try {
            val gson = GsonBuilder().setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES).create()
            val postsArray = response.getJSONArray("posts")
            val listType = object : com.google.gson.reflect.TypeToken<List<Post>>() {}.type
            val postList = gson.fromJson<List<Post>>(postsArray.toString(), listType)
            mPost = postList[0]
            if (mPost != null) {
                bindPostDetails()
            } else {
                // Reached when the first array element deserialises to null. The banner is shown
                // only if the fragment still has a context and a view.
                showErrorState()
                if (mContext != null && view != null)
                    AppUtils.showBanner(view, mContext,
                        ResourceUtils.getString(R.string.something_went_wrong_message), com.shasin.notificationbanner.Banner.ERROR)
            }
        } catch (ex: Exception) {
            showErrorState()
            ex.printStackTrace()
            AppUtils.logException(ex)
        }

    }

    /**
     * Any failed post fetch switches the screen to the error layout before the base class handles
     * the error.
     */
    override fun onError(statusCode: Int, errorResponse: JSONObject) {
        showErrorState()
        super.onError(statusCode, errorResponse)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The loading layout stays visible until the fetch reply selects the content or error
        // state.
        showLoadingState()
        recipeDetailsBinding?.failOkButton?.setOnClickListener(this)
    }

    /**
     * Sent after the user posts a review. The post is refetched so the rating average and count
     * reflect it; recipePostId!! expects the id to have been set.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = false)
    fun onEvent(event: RecipeReviewSheet.ReviewPostedEvent) {
        fetchPost(1, recipePostId!!)
    }

    /**
     * Redraws every part of the screen from mPost and is safe to call repeatedly. It runs on each
     * fetch reply and on each matching update event. It returns early when the fragment has no
     * context or its activity is finishing or destroyed, so a late reply does not touch a dead UI.
     */
    private fun bindPostDetails() {
        if (mContext == null || activity == null || activity!!.isFinishing || activity!!.isDestroyed) {
            return
        }
        // Giving the post to the binding lets layout expressions bind from it. The checks on
        // binding.post further down rely on it being set here.
        recipeDetailsBinding!!.post = mPost
        showContentState()
        if (actionBar != null) {
            actionBar!!.setTitle(mPost!!.title)
        }
        var isImageVisible = false
        // Only the first image is loaded into the header, with the default recipe image used as
        // both placeholder and error image. Tapping opens the viewer on the full list.
        if (mPost!!.imageUrls != null && mPost!!.imageUrls != null && mPost!!.imageUrls.size > 0) {
            val imageUrlT1 = mPost!!.imageUrls[0]
            Glide.with(mContext!!).load(imageUrlT1)
                .apply(RequestOptions().placeholder(R.drawable.recipe_default_image).centerCrop()
                    .error(R.drawable.recipe_default_image).centerCrop())
                .into(recipeDetailsBinding!!.recipeImage)
            recipeDetailsBinding!!.recipeImage.setOnClickListener {
                val images = ArrayList<Any>()
                // The viewer shows originalImageUrls when present and otherwise the same imageUrls
                // used for the header.
                if (mPost!!.originalImageUrls != null) {
                    images.addAll(mPost!!.originalImageUrls)
                } else {
                    images.addAll(mPost!!.imageUrls)
                }
                val imageViewer = ImageViewer.Builder(mContext, images)
                imageViewer.setTransitionView(recipeDetailsBinding!!.recipeImage)
                imageViewer.buildAndShow()
            }
            isImageVisible = true
        }
        // Without an image URL the header shows the default drawable directly, so a rebind does
        // not keep an image from an earlier post.
        if (!isImageVisible) {
            recipeDetailsBinding!!.recipeImage.setImageResource(R.drawable.recipe_default_image)
        }

        if (!TextUtils.isEmpty(mPost!!.title)) {
            recipeDetailsBinding!!.recipeTitle.visibility = View.VISIBLE
            recipeDetailsBinding!!.recipeTitle.text = mPost!!.title
        } else {
            recipeDetailsBinding!!.recipeTitle.visibility = View.GONE
        }
        recipeDetailsBinding!!.userDetailsLayout.visibility = View.VISIBLE
        recipeDetailsBinding!!.timestamp.text = AppUtils.getRelativeTimeWithTimezone(mPost!!.createdAt)
        val userProfile = mPost!!.userProfile
        if (userProfile != null) {
            recipeDetailsBinding!!.userName.text = userProfile.name
            recipeDetailsBinding!!.userName.typeface = Typeface.DEFAULT_BOLD
            Glide.with(mContext!!).load(userProfile.profilePicture).apply(RequestOptions().placeholder(
                R.drawable.profile).centerCrop().error(R.drawable.profile).centerCrop()).into(recipeDetailsBinding!!.userProfileImage)
            // A coach gets a text badge on a badge background. A trainer gets the trainer logo as
            // background with its text painted transparent, so only the logo shows. Any other user
            // has the badge hidden.
            if (userProfile.isCoach()) {
                recipeDetailsBinding!!.coachBanner.visibility = View.VISIBLE
                recipeDetailsBinding!!.coachBanner.text = ResourceUtils.getString(R.string.user_type_coach)
                recipeDetailsBinding!!.coachBanner.setTextColor(Color.WHITE)
                recipeDetailsBinding!!.coachBanner.background = ContextCompat.getDrawable(
                    mContext!!, R.drawable.background_profile_badge_text)
            } else if (userProfile.isTrainer()) {
                recipeDetailsBinding!!.coachBanner.visibility = View.VISIBLE
                recipeDetailsBinding!!.coachBanner.setTextColor(Color.TRANSPARENT)
                recipeDetailsBinding!!.coachBanner.text = ResourceUtils.getString(R.string.user_type_trainer)
                recipeDetailsBinding!!.coachBanner.background = ContextCompat.getDrawable(
                    mContext!!, R.drawable.ic_trainerlogo_edited2_01)
            } else {
                recipeDetailsBinding!!.coachBanner.visibility = View.GONE
            }

            // The name and the avatar open the same profile screen with identical extras: coach
            // flag, profile id and user name.
            recipeDetailsBinding!!.userName.setOnClickListener {
                val intent = Intent(mContext, ProfileActivity::class.java)
                intent.putExtra("is_coach", userProfile.getIsCoach())
                intent.putExtra("profile_id", userProfile.userId)
                intent.putExtra("profile_name", userProfile.userName)
                startActivity(intent)
            }
            recipeDetailsBinding!!.userProfileImage.setOnClickListener {
                val intent = Intent(mContext, ProfileActivity::class.java)
                intent.putExtra("is_coach", userProfile.getIsCoach())
                intent.putExtra("profile_id", userProfile.userId)
                intent.putExtra("profile_name", userProfile.userName)
                startActivity(intent)
            }
        }

        // Each macro string must parse as a float, or parsing throws. The "#.##" pattern keeps at
        // most two decimals and drops trailing zeros, so "3.14159" shows as 3.14 and "250.0" as
        // 250.
        val df = DecimalFormat("#.##")

        val calories = df.format(java.lang.Float.parseFloat(mPost!!.calories))
        val carbs = df.format(java.lang.Float.parseFloat(mPost!!.carbs))
        val fats = df.format(java.lang.Float.parseFloat(mPost!!.fat))
        val proteins = df.format(java.lang.Float.parseFloat(mPost!!.protien))
        recipeDetailsBinding!!.caloriesCount.text = calories
        recipeDetailsBinding!!.carbsCount.text = carbs
        recipeDetailsBinding!!.protein.text = proteins
        recipeDetailsBinding!!.fatCount.text = fats
        recipeDetailsBinding!!.cuisineType.text = mPost!!.recipeDescription.regionName
        recipeDetailsBinding!!.foodPreference.text = mPost!!.recipeType
        // Matching is exact and case-sensitive over the listed spellings. A value not listed falls
        // into the empty else branch and leaves the compound drawables as they were.
        when (mPost!!.recipeType) {
            "Eggetarian" -> recipeDetailsBinding!!.foodPreference.setCompoundDrawablesWithIntrinsicBounds(
                0,
                R.drawable.ic_recipe_eggiterian,
                0,
                0
            )
            "eggetarian" -> recipeDetailsBinding!!.foodPreference.setCompoundDrawablesWithIntrinsicBounds(
                0,
                R.drawable.ic_recipe_eggiterian,
                0,
                0
            )
            "Nonveg" -> recipeDetailsBinding!!.foodPreference.setCompoundDrawablesWithIntrinsicBounds(
                0,
                R.drawable.ic_recipe_non_veg,
                0,
                0
            )
            "nonveg" -> recipeDetailsBinding!!.foodPreference.setCompoundDrawablesWithIntrinsicBounds(
                0,
                R.drawable.ic_recipe_non_veg,
                0,
                0
            )
            "Non-Veg" -> recipeDetailsBinding!!.foodPreference.setCompoundDrawablesWithIntrinsicBounds(
                0,
                R.drawable.ic_recipe_non_veg,
                0,
                0
            )
            "Veg" -> recipeDetailsBinding!!.foodPreference.setCompoundDrawablesWithIntrinsicBounds(
                0,
                R.drawable.ic_recipe_veg,
                0,
                0
            )
            "veg" -> recipeDetailsBinding!!.foodPreference.setCompoundDrawablesWithIntrinsicBounds(
                0,
                R.drawable.ic_recipe_veg,
                0,
                0
            )
            "Vegan" -> recipeDetailsBinding!!.foodPreference.setCompoundDrawablesWithIntrinsicBounds(
                0,
                R.drawable.ic_recipe_vegan,
                0,
                0
            )
            "vegan" -> recipeDetailsBinding!!.foodPreference.setCompoundDrawablesWithIntrinsicBounds(
                0,
                R.drawable.ic_recipe_vegan,
                0,
                0
            )
            else -> {
            }
        }
        recipeDetailsBinding!!.duration.text = mPost!!.duration
        // A non-empty description is shown and then replaced by its spanned version with mentions
        // and hashtags. An empty or null one hides the text view.
        var isDescriptionVisible = false
        if (mPost!!.description != null && mPost!!.description.length > 0) {
            recipeDetailsBinding!!.recipePostText.visibility = View.VISIBLE
            recipeDetailsBinding!!.recipePostText.text = mPost!!.description
            formatDescriptionMentions()
            isDescriptionVisible = true
        }
        if (!isDescriptionVisible) {
            recipeDetailsBinding!!.recipePostText.visibility = View.GONE
        }
        // The adapter is built with the raw list. setSteps then replaces it with only the
        // non-empty entries, so blank lines from the server are not shown; for example, ["2 eggs",
        // "", "salt"] shows two rows. When the list is null, the adapter keeps the raw list and
        // the container's visibility is left unchanged.
        val ingredientsAdapter = DirectionsAdapter(mPost!!.ingredients, true)

        if (recipeDetailsBinding!!.post != null && mPost!!.ingredients != null) {
            if (mPost!!.ingredients.size > 0) {
                val ingredients = ArrayList<String>()
                for (ingredient in mPost!!.ingredients) {
                    if (ingredient.isNotEmpty()) {
                        ingredients.add(ingredient)
                    }
                }
                ingredientsAdapter.setSteps(ingredients)
                recipeDetailsBinding!!.ingredientsContainer.visibility = View.VISIBLE
            } else {
                recipeDetailsBinding!!.ingredientsContainer.visibility = View.GONE
            }
        }
        recipeDetailsBinding!!.ingredientsRecyclerView.adapter = ingredientsAdapter

        // Directions follow the same filter-then-set pattern as ingredients. The boolean passed to
        // DirectionsAdapter is the only difference between the two lists.
        val stepsAdapter = DirectionsAdapter(mPost!!.directions, false)

        if (recipeDetailsBinding!!.post != null && mPost!!.directions != null) {
            if (mPost!!.directions.size > 0) {
                val directions = ArrayList<String>()
                for (direction in mPost!!.directions) {
                    if (direction.isNotEmpty()) {
                        directions.add(direction)
                    }
                }
                stepsAdapter.setSteps(directions)
                recipeDetailsBinding!!.directionsContainer.visibility = View.VISIBLE
            } else {
                recipeDetailsBinding!!.directionsContainer.visibility = View.GONE
            }
        }
        recipeDetailsBinding!!.directionsRecyclerView.adapter = stepsAdapter
        if (mPost!!.isBookMarked == 1) {
            recipeDetailsBinding!!.recipeBookmarkOption.setImageResource(R.drawable.ic_bookmark_filled)
        } else {
            recipeDetailsBinding!!.recipeBookmarkOption.setImageResource(R.drawable.ic_bookmark)
        }
        // The icon is flipped at once, before the request. toggleBookmark still reads the
        // unchanged isBookMarked to pick the requested state, and its reply or error sets the icon
        // to the final value.
        recipeDetailsBinding!!.recipeBookmarkOption.setOnClickListener {
            PermissionDialogHelper.showDialog(context as AppCompatActivity?,
                1, object : ResultCallback {
                    override fun onGranted(anInt: Int?) {
                        if (mPost!!.isBookMarked == 1) {
                            recipeDetailsBinding!!.recipeBookmarkOption.setImageResource(R.drawable.ic_bookmark)
                        } else {
                            recipeDetailsBinding!!.recipeBookmarkOption.setImageResource(R.drawable.ic_bookmark_filled)
                        }
                        toggleBookmark()
                    }

                    override fun onDenied(anInt: Int?) {

                    }

                })
        }

        if (mPost != null) {
            val likesCount = mPost!!.likesCount
            // Example: 2 comments and 3 replies give 5. The comment link then uses the plural for
            // 5, and commentView shows 5.
            commentReplyCount = mPost!!.commentsCount + mPost!!.repliesCount
            // A null total rating count counts as zero, which hides the average-rating layout and
            // the rating link below.
            val ratingCount = if (mPost!!.totalRatingCount != null) mPost!!.totalRatingCount.toInt() else 0
            val likesCountString = mContext!!.resources.getQuantityString(R.plurals.numberOfLikes, likesCount, likesCount)
            val ratingCountString = mContext!!.resources.getQuantityString(R.plurals.numberOfRatings, ratingCount, ratingCount)
            val commentsCountString = mContext!!.resources.getQuantityString(
                R.plurals.numberOfComments, commentReplyCount!!, commentReplyCount)
            val isLikedDrawable = ContextCompat.getDrawable(mContext!!, R.drawable.heart_fill)
            val normalDrawable = ContextCompat.getDrawable(mContext!!, R.drawable.heart_unfill)
            recipeDetailsBinding!!.likeButton.setChecked(mPost!!.isLiked == 1)

            // With zero likes the underlined link is hidden, but the counter next to the heart
            // still shows 0.
            if (mPost!!.likesCount == 0) {
                recipeDetailsBinding!!.likesCountLink.visibility = View.GONE
                recipeDetailsBinding!!.likeCountTextView.text = mPost!!.likesCount.toString()
            } else {
                recipeDetailsBinding!!.likesCountLink.visibility = View.VISIBLE
                recipeDetailsBinding!!.likesCountLink.text = likesCountString
                recipeDetailsBinding!!.likeCountTextView.text = mPost!!.likesCount.toString()
                recipeDetailsBinding!!.likeButton.setChecked(mPost!!.isLiked == 1)
            }

            // Link visibility depends on top-level comments only. With 0 comments and some
            // replies, the link is hidden and commentView shows 0 instead of the combined count.
            if (mPost!!.commentsCount == 0) {
                recipeDetailsBinding!!.commentCountLink.visibility = View.GONE
                recipeDetailsBinding!!.commentView.text = mPost!!.commentsCount.toString()
            } else {
                recipeDetailsBinding!!.commentCountLink.visibility = View.VISIBLE
                recipeDetailsBinding!!.commentCountLink.text = commentsCountString
                recipeDetailsBinding!!.commentView.text = commentReplyCount.toString()
            }

            if (mPost!!.viewCount == 0) {
                recipeDetailsBinding!!.viewCount.visibility = View.GONE
            } else {
                recipeDetailsBinding!!.viewCount.visibility = View.VISIBLE
                setViewCount(mPost!!.viewCount)
            }

            if (ratingCount == 0) {
                recipeDetailsBinding!!.avgRatingLayout.visibility = View.GONE
            } else {
                recipeDetailsBinding!!.avgRatingLayout.visibility = View.VISIBLE
                val avgRating = mPost!!.avgRating
                // Formats with one decimal in the default locale, so 3.67 shows as 3.7. The
                // separator may be a comma in some locales. avgRating!! expects an average
                // whenever the rating count is non-zero.
                val avgRatingString = String.format("%.1f", avgRating!!.toFloat())
                recipeDetailsBinding!!.recipeRating.text = avgRatingString
            }

            if (ratingCount == 0) {
                recipeDetailsBinding!!.ratingCountLink.visibility = View.GONE
                recipeDetailsBinding!!.ratingView.text = 0.toString()
            } else {
                recipeDetailsBinding!!.ratingCountLink.visibility = View.VISIBLE
                recipeDetailsBinding!!.ratingCountLink.text = ratingCountString
                recipeDetailsBinding!!.ratingView.text = ratingCount.toString()
            }
        }

    }

    /**
     * Integer division truncates rather than rounds: 999 shows as 999, 1500 as "1 K+", and
     * 2,345,678 as "2 M+".
     */
    private fun setViewCount(count: Int) {
        val formattedViewCount: String
        if (count >= 1000000) {
            formattedViewCount = (count / 1000000).toString() + " M+"
        } else if (count >= 1000) {
            formattedViewCount = (count / 1000).toString() + " K+"
        } else {
            formattedViewCount = count.toString()
        }
        recipeDetailsBinding!!.viewCount.text = formattedViewCount
    }

    /**
     * When previewShareLinkEnable is 1, only the external link is shared. Otherwise the title and
     * link are shared on two lines. A missing title or link becomes an empty part in either form.
     */
    private fun sharePostLink() {
        if (mPost == null) {
            return
        }
        if (mPost!!.previewShareLinkEnable != null && mPost!!.previewShareLinkEnable == 1) {
            AppUtils.shareText(mContext, if (mPost != null && mPost!!.externalShareLink != null) mPost!!.externalShareLink else "",
                null)
        } else {
            val text = (if (mPost != null && mPost!!.title != null) mPost!!.title else "") + "\n" + if (mPost != null && mPost!!.externalShareLink != null) mPost!!.externalShareLink else ""
            AppUtils.shareText(mContext, text, null)
        }
    }

    /**
     * Flips the heart at once through the button's own onClick, then asks the server to toggle the
     * like. The reply's is_liked and likes_count become the truth for mPost and the counters. On
     * error, the heart is reset from mPost.isLiked, which has not changed yet.
     */
    private fun toggleLike(view: View) {
        if (mPost == null || !isAdded)
            return

        recipeDetailsBinding!!.likeButton.onClick(view)
        val url = HashMap<String, Any>()
        url["like_object"] = "POST".toString()
        url["id"] = mPost!!.id
        val requestObj = JSONObject(url)
        ApiClient.sendJsonRequest(
            mContext, apiType, 1, "https://api.recipes.example/v8/client/like",
            requestObj, object : ResponseListener {
                override fun onResponse(statusCode: Int, response: JSONObject) {
                    try {
                        val isLiked = response.getInt("is_liked")
                        val likesCount = response.getInt("likes_count")
                        val likesCountString = mContext!!.resources.getQuantityString(R.plurals.numberOfLikes,
                            likesCount, likesCount)
                        mPost!!.likesCount = likesCount
                        mPost!!.isLiked = isLiked
                        // Together with the block below, the final result is that the likes link
                        // shows only when likesCount > 0. The comment link shows only when
                        // commentsCount is not 0.
                        if (mPost!!.likesCount == 0 && mPost!!.commentsCount == 0) {
                            recipeDetailsBinding!!.likesCountLink.visibility = View.GONE
                            recipeDetailsBinding!!.commentCountLink.visibility = View.GONE
                        } else {
                            recipeDetailsBinding!!.likesCountLink.visibility = View.VISIBLE
                            recipeDetailsBinding!!.commentCountLink.visibility = if (mPost!!.commentsCount == 0) View.GONE else View.VISIBLE
                            recipeDetailsBinding!!.likeCountTextView.text = mPost!!.likesCount.toString()
                            commentReplyCount = mPost!!.commentsCount + mPost!!.repliesCount
                            recipeDetailsBinding!!.commentView.text = commentReplyCount.toString()
                        }
                        if (likesCount == 0) {
                            recipeDetailsBinding!!.likesCountLink.visibility = View.GONE
                            recipeDetailsBinding!!.likeCountTextView.text = likesCount.toString()
                        } else {
                            recipeDetailsBinding!!.likesCountLink.visibility = View.VISIBLE
                            recipeDetailsBinding!!.likesCountLink.text = likesCountString
                            recipeDetailsBinding!!.likeCountTextView.text = likesCount.toString()

                        }
                        recipeDetailsBinding!!.likeButton.setChecked(mPost!!.isLiked == 1)
                        // Posted as sticky, so a screen that registers later still receives the
                        // new like state for this post id.
                        val isLikedEvent = LikeModifiedEvent(mPost?.id ?: "", likesCount, isLiked)
                        EventBus.getDefault().postSticky(isLikedEvent)
                        val trackerContext = mContext
                        if (trackerContext != null) {
                            AnalyticsTracker.events.trackPostLike(trackerContext, mPost?.id ?: "", mPost?.groupName
                                ?: "", mPost?.userId ?: "", isLiked == 1, mPost?.groupId ?: "")
                        }

                    } catch (e: JSONException) {
                        e.printStackTrace()
                    }

                }

                override fun onArrayResponse(statusCode: Int, response: JSONArray) {}

                override fun onError(statusCode: Int, errorResponse: JSONObject) {
                    recipeDetailsBinding?.likeButton?.setChecked(mPost?.isLiked == 1)
                }
            }, false)
    }

    /**
     * Builds and shows the custom options dialog. The mPost parameter shadows the field, so every
     * handler inside works on the post passed in. Entry visibility is decided in steps, and later
     * steps override earlier ones: ownership, then admin rights, then the ownership field.
     */
    @SuppressLint("InflateParams")
    private fun showMoreOptionsMenu(view: View, mPost: Post?) {
        val ctx = mContext ?: return
        try {
            val moreOptionsMenu = AlertDialog.Builder(ctx)
            val inflater = ctx.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
            val viewGroup = this.view?.findViewById<ViewGroup>(R.id.profile_edit_popup)

            @SuppressLint("InflateParams")
            val dialogView = inflater.inflate(R.layout.profile_feeds_edit_popup, viewGroup)
            val editPostView = dialogView.findViewById<LinearLayout>(R.id.layout_edit_post)
            val deletePostView = dialogView.findViewById<LinearLayout>(R.id.layout_delete_post)
            val reportPostView = dialogView.findViewById<LinearLayout>(R.id.layout_report_post)
            val rewardsLayout = dialogView.findViewById<LinearLayout>(R.id.layout_award_fitcoin)
            val hideView = dialogView.findViewById<LinearLayout>(R.id.layout_hide_post)
            val addToFav = dialogView.findViewById<LinearLayout>(R.id.layout_add_to_favorites)

            val editPost = dialogView.findViewById<CustomFittrTextView>(R.id.edit_post)
            // Awarding and hiding are never offered here. Add-to-favourites is always offered.
            rewardsLayout.visibility = View.GONE
            hideView.visibility = View.GONE
            addToFav.visibility = View.VISIBLE

            // isPostOwner(mPost) checks the post's userId, falling back to the profile's. An owner
            // can edit and delete but not report; anyone else can only report.
            if (isPostOwner(mPost)) {
                editPostView.visibility = View.VISIBLE
                deletePostView.visibility = View.VISIBLE
                reportPostView.visibility = View.GONE
            } else {
                editPostView.visibility = View.GONE
                deletePostView.visibility = View.GONE
                reportPostView.visibility = View.VISIBLE
            }

            // An admin viewing someone else's post also gets the delete entry, while reporting
            // stays available.
            if (FittrPreferences.getIsAdmin(mContext) == 1 && FittrPreferences.getUserId(mContext) != mPost?.userId) {
                deletePostView.visibility = View.VISIBLE
            }

            deletePostView.setOnClickListener {
                moreOptionsDialog?.dismiss()
                val alertDialogHelper = AlertDialogHelper(mContext)
                alertDialogHelper.setTitle(ResourceUtils.getString(R.string.delete_post))
                alertDialogHelper.setDescription(
                    ResourceUtils.getString(R.string.sure_to_delete_this_post))
                alertDialogHelper.setPositiveButton(
                    ResourceUtils.getString(R.string.action_yes),
                    object : AlertDialogHelper.PositiveListener {
                        override fun onAction() {

                            // The id is converted with toInt for the URL, so it must be numeric.
                            // On success a PostDeletedEvent is broadcast so other screens can drop
                            // the post, a banner confirms, and the screen backs out. Errors are
                            // ignored.
                            val id = mPost!!.id
                            val url = "https://api.recipes.example/v8/client/post/" + id.toInt()
                            ApiClient.sendJsonRequest(mContext, apiType,
                                3, url, null, object : ResponseListener {

                                    override fun onResponse(statusCode: Int, response: JSONObject) {
                                        val deletedPostEvent = PostDeletedEvent()
                                        deletedPostEvent.postId = id
                                        EventBus.getDefault().post(deletedPostEvent)
                                        AppUtils.showBanner(this@RecipeDetailsFragment.view, mContext,
                                            ResourceUtils.getString(R.string.post_delete_msg),
                                            com.shasin.notificationbanner.Banner.SUCCESS)
                                        if (activity != null)
                                            activity!!.onBackPressed()
                                    }

                                    override fun onArrayResponse(statusCode: Int, response: JSONArray) {

                                    }

                                    override fun onError(statusCode: Int, errorResponse: JSONObject) {

                                    }

                                }, true)

                        }
                    })
                alertDialogHelper.setNegativeButton(
                    ResourceUtils.getString(R.string.action_no)) { }
                alertDialogHelper.show()
            }
            // The report sheet opens only after PermissionDialogHelper grants. The tapped view is
            // passed along, but the sheet never reads it.
            reportPostView.setOnClickListener { v ->
                moreOptionsDialog?.dismiss()
                PermissionDialogHelper.showDialog(context as AppCompatActivity?,
                    1, object : ResultCallback {
                        override fun onGranted(anInt: Int?) {
                            showReportSheet(v, mPost!!)
                        }

                        override fun onDenied(anInt: Int?) {

                        }

                    })
            }
            // This comparison uses only the profile's user id, and it re-decides the edit entry
            // after the isPostOwner(mPost) check above.
            isPostOwner = mPost?.userProfile?.userId == FittrPreferences.getUserId(mContext)
            if (isPostOwner!!) {
                editPostView.visibility = View.VISIBLE
                editPost.isClickable = true
                editPost.setTextColor(ContextCompat.getColor(mContext!!, R.color.black_color))
                val onClickListener = View.OnClickListener {
                    moreOptionsDialog?.dismiss()
                    try {
                        val intent = Intent(mContext, CreatePostActivity::class.java)
                        intent.putExtra("post", mPost)
                        mContext?.startActivity(intent)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
                editPostView.setOnClickListener(onClickListener)
                editPost.setOnClickListener(onClickListener)
            } else {
                editPostView.visibility = View.GONE
            }
            addToFav.setOnClickListener(AddToFavoritesListener(mPost))
            val cancelButton = dialogView.findViewById<CustomFittrTextView>(R.id.cancel_button)
            cancelButton.setOnClickListener { moreOptionsDialog?.dismiss() }
            moreOptionsMenu.setView(dialogView)
            moreOptionsMenu.setTitle("")
            moreOptionsMenu.setPositiveButton("") { _, _ -> }
            val alertDialog = moreOptionsMenu.create()
            // A transparent window background lets the custom layout's own shape and margins show
            // instead of the default dialog frame.
            if (alertDialog.window != null) {
                alertDialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            }
            alertDialog.show()
            // Stored only after show, so the item handlers above dismiss this dialog when they
            // run.
            moreOptionsDialog = alertDialog
        } catch (ex: Exception) {
            ex.printStackTrace()
        }

    }

    /**
     * Click handler for add-to-favourites. It holds the post it was created with, so a later
     * change to mPost does not affect an open menu.
     */
    private inner class AddToFavoritesListener(private val postdetails: Post?) : View.OnClickListener {

        override fun onClick(view: View) {
            moreOptionsDialog?.dismiss()
            if (postdetails != null) {
                addRecipeToDiet(postdetails)
            }
        }
    }

    /**
     * As a sticky subscriber, this also receives the last posted event when register is called in
     * onStart. It matches the post by the event's text field against recipePostId. After
     * rebinding, it removes the sticky event so it is not delivered again. With no thread mode
     * given, it runs on the thread that posted the event.
     */
    @Subscribe(sticky = true)
    fun onEvent(event: PostCommentEvent) {
        if (recipePostId != null && recipePostId!! == event.text) {
            mPost = event.post
            bindPostDetails()
            EventBus.getDefault().removeStickyEvent(event)
        }
    }

    /**
     * Delivered on the main thread and matched by the embedded post's id. The updated post
     * replaces mPost, the screen is redrawn, and the sticky copy is removed.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    fun onEvent(event: PostUpdatedEvent) {
        if (recipePostId != null && recipePostId == event.post.id) {
            mPost = event.post
            bindPostDetails()
            EventBus.getDefault().removeStickyEvent(event)
        }
    }

    /**
     * Prefers post.userId and falls back to the profile's userId when that is empty. For example,
     * a userId of "" with a profile id of "42" compares "42" with the stored user id. Both empty
     * means not the owner.
     */
    private fun isPostOwner(post: Post?): Boolean {
        if (post == null) {
            return false
        }
        return if (TextUtils.isEmpty(post.userId) && TextUtils.isEmpty(post.userProfile.userId)) {
            false
        } else FittrPreferences.getUserId(mContext) == if (TextUtils.isEmpty(post.userId)) post.userProfile.userId else post.userId
    }

    /**
     * Parses the reply into ReportTypes using underscore naming, then keeps it in both the field
     * and FittrPreferences. On error reportTypes stays null, and the report sheet's radio labels
     * come out null.
     */
    private fun fetchReportTypes() {

        ApiClient.sendJsonRequest(mContext, apiType, 0, "https://api.recipes.example/v8/client/gettreporttypes",
            null, object : ResponseListener {
                override fun onResponse(statusCode: Int, response: JSONObject) {
                    val gson = GsonBuilder().setFieldNamingPolicy(
                        FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES).create()
                    reportTypes = gson.fromJson(response.toString(), ReportTypes::class.java)
                    FittrPreferences.setReportType(mContext, reportTypes)
                }

                override fun onArrayResponse(statusCode: Int, response: JSONArray) {

                }

                override fun onError(statusCode: Int, errorResponse: JSONObject) {

                }

            }, false)
    }


    /**
     * Builds a bottom sheet with four radio buttons labelled from reportTypes. Their order is
     * nudity, harassment, violence, spam. The chosen label is mapped back to a report key and sent
     * with the free-text description.
     */
    private fun showReportSheet(view: View, post: Post) {
        try {
            val dialog = BottomSheetDialog(mContext!!, R.style.CustomBottomSheetDialogTheme)
            val inflater = mContext?.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
            @SuppressLint("InflateParams") val dialogView: View = inflater.inflate(R.layout.report_post_bottomsheet_layout, null)
            val radioGroup = dialogView.findViewById<RadioGroup>(R.id.radio_group)
            val rb1 = RadioButton(mContext)
            rb1.setTextAppearance(mContext, R.style.ReportBottomsheetRadiobuttonSize)
            rb1.text = reportTypes?.typeNudity
            radioGroup.addView(rb1)
            val rb2 = RadioButton(mContext)
            rb2.setTextAppearance(mContext, R.style.ReportBottomsheetRadiobuttonSize)
            rb2.text = reportTypes?.typeHarassment
            radioGroup.addView(rb2)
            val rb3 = RadioButton(mContext)
            rb3.setTextAppearance(mContext, R.style.ReportBottomsheetRadiobuttonSize)
            rb3.text = reportTypes?.typeViolence
            radioGroup.addView(rb3)
            val rb4 = RadioButton(mContext)
            rb4.setTextAppearance(mContext, R.style.ReportBottomsheetRadiobuttonSize)
            rb4.text = reportTypes?.typeSpam
            radioGroup.addView(rb4)
            // Stores the checked button's label, not its id, because the buttons are created
            // without fixed ids.
            radioGroup.setOnCheckedChangeListener { group, checkedId ->
                val radioButton = group.findViewById<RadioButton>(checkedId)
                reportReason = radioButton.text.toString()
            }
            val reportEditText = dialogView.findViewById<CustomEditText>(R.id.report_post_edit_text)
            val reportButton = dialogView.findViewById<CustomFittrTextView>(R.id.report_button)
            reportButton.setOnClickListener {
                // The sheet is dismissed before validation. If no reason is set, only an alert is
                // shown and the user has to reopen the sheet.
                dialog.dismiss()
                if (reportReason == null) {
                    val reportDialogBuilder = AlertDialog.Builder(mContext!!)
                    reportDialogBuilder.setMessage(ResourceUtils.getString(R.string.select_category_msg))
                    reportDialogBuilder.setPositiveButton(ResourceUtils.getString(R.string.action_Ok)) { _, _ -> reportDialog?.dismiss() }
                    this.reportDialog = reportDialogBuilder.create()
                    this.reportDialog?.show()
                    return@setOnClickListener
                }
                val description = reportEditText.text.toString()
                try {
                    val reportPost = ReportPost()
                    val report = Report()
                    report.postId = post.id
                    report.description = description
                    if (!TextUtils.isEmpty(reportReason)) {
                        var str = ""
                        // Each comparison ignores case and goes against the current reportTypes
                        // labels, so the keys line up only while those labels match the ones used
                        // for the buttons.
                        if (reportReason.equals(reportTypes?.typeNudity, ignoreCase = true)) {
                            str = "nudity"
                        } else if (reportReason.equals(reportTypes?.typeHarassment, ignoreCase = true)) {
                            str = "harrasment_hate"
                        } else if (reportReason.equals(reportTypes?.typeSpam, ignoreCase = true)) {
                            str = "spam_malware"
                        } else if (reportReason.equals(reportTypes?.typeViolence, ignoreCase = true)) {
                            str = "violence"
                        }

                        report.reportType = str
                    }
                    reportPost.report = report

                    // A plain Gson instance serialises with the field names as declared, unlike
                    // the underscore policy used when parsing posts.
                    val body = Gson().toJson(reportPost)
                    val reportPostObject = JSONObject(body)
                    ApiClient.sendJsonRequest(mContext, apiType,
                        1, "https://api.recipes.example/v8/client/reportpost", reportPostObject,
                        object : ResponseListener {
                            override fun onResponse(statusCode: Int, response: JSONObject) {

                                try {
                                    val `object` = response.getJSONObject("result")
                                    val description = `object`.getString("message")
                                    AppUtils.showLongToast(mContext, description)
                                } catch (e: Exception) {
                                    e.printStackTrace()
                                }

                                // On success the post is marked reported and broadcast as deleted
                                // so lists drop it, then the screen backs out. The toast is
                                // skipped if the reply has no result message, but the rest still
                                // runs.
                                post.setReported(true)
                                val deletedEvent = PostDeletedEvent()
                                deletedEvent.postId = post.id
                                EventBus.getDefault().post(deletedEvent)
                                if (activity != null)
                                    activity!!.onBackPressed()
                            }

                            override fun onArrayResponse(statusCode: Int, response: JSONArray) {

                            }

                            override fun onError(statusCode: Int, errorResponse: JSONObject) {
                                post.setReported(false)
                            }

                        }, true)
                } catch (e: JSONException) {
                    e.printStackTrace()
                }

            }
            dialog.setContentView(dialogView)
            dialog.show()
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    /**
     * Makes each mentioned user's text bold and tappable, opening that user's profile. Only the
     * first occurrence of each mention is styled, because the search uses indexOf. A mention
     * missing from the text gives -1, setSpan throws, and the catch leaves the plain description
     * already set by bindPostDetails.
     */
    private fun formatDescriptionMentions() {
        try {
            val map = SpannableStringBuilder(mPost?.description)
            for (person in mPost!!.mentionedUsers) {
                val clickableSpan = object : ClickableSpan() {
                    override fun onClick(view: View) {
                        try {
                            if (person.userId != null) {
                                val i = Intent(mContext, ProfileActivity::class.java)
                                i.putExtra("is_coach", person.getIsCoach())
                                i.putExtra("profile_id", person.userId)
                                i.putExtra("profile_name", person.userName)
                                mContext?.startActivity(i)
                            } else
                                Toast.makeText(mContext, ResourceUtils.getString(R.string.profile_id_error_msg),
                                    Toast.LENGTH_SHORT).show()
                        } catch (ex: Exception) {
                            ex.printStackTrace()
                        }

                    }

                    override fun updateDrawState(ds: TextPaint) {
                        super.updateDrawState(ds)
                        // Mentions use the app link color without an underline, unlike the
                        // underlined count links.
                        ds.color = ContextCompat.getColor(mContext!!, R.color.app_link_color)
                        ds.isUnderlineText = false
                    }
                }
                val str = person.text ?: continue
                val m = mPost!!.description.indexOf(str)
                map.setSpan(clickableSpan, m, m + str.length,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                map.setSpan(StyleSpan(android.graphics.Typeface.BOLD),
                    mPost!!.description.indexOf(str, ignoreCase = false), mPost!!.description.indexOf(str, ignoreCase = false)
                    + str.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
            // LinkMovementMethod is what sends taps to the ClickableSpans. Hashtags are linkified
            // after the spanned text is set, so they are applied on top of the mention spans.
            recipeDetailsBinding!!.recipePostText.isClickable = true
            recipeDetailsBinding!!.recipePostText.setMovementMethod(LinkMovementMethod.getInstance())
            recipeDetailsBinding!!.recipePostText.setText(map)
            AppUtils.linkifyHashtags(mContext, recipeDetailsBinding!!.recipePostText)
        } catch (ex: Exception) {
            ex.printStackTrace()
        }

    }

    /**
     * Posted after a delete or report with the affected post's id. postId is lateinit, so it must
     * be assigned before any subscriber reads it.
     */
    class PostDeletedEvent {
        lateinit var postId: String
    }

    /**
     * Turns the recipe into a custom diet food item with one piece in the Miscellaneous category
     * and its macros. The item is serialised with Gson, unsupported keys are stripped, and it is
     * posted wrapped under "params". Validation failures show a dialog and stop here. Macro
     * strings that do not parse as floats end in the NumberFormatException catch.
     */
    private fun addRecipeToDiet(postdetails: Post) {
        val addCustomFood = AddCustomFood()
        addCustomFood.userId = FittrPreferences.getUserId(mContext)
        try {
            if (!validateRecipeFields(postdetails)) {
                return
            }
            val recipeToAdd = Diet()
            recipeToAdd.category = "Miscellaneous"
            recipeToAdd.unit = "Piece"
            recipeToAdd.quantity = "1".toFloat()
            recipeToAdd.foodType = postdetails.recipeType
            recipeToAdd.calories = postdetails.calories.toFloat()
            recipeToAdd.carbs = postdetails.carbs.toFloat()
            recipeToAdd.protein = postdetails.protien.toFloat()
            recipeToAdd.fats = postdetails.fat.toFloat()
            recipeToAdd.name = postdetails.title
            addCustomFood.foodItem = recipeToAdd
            val url = HashMap<String, Any>()
            // Stays null only if serialising or parsing fails. A failure while stripping keys
            // happens after the assignment, so the unstripped object is still sent.
            var foodItemObject: JSONObject? = null

            try {
                val gson = GsonBuilder().create()
                val jsonStr = gson.toJson(addCustomFood)
                foodItemObject = JSONObject(jsonStr)
                // Strip the fields the food item endpoint does not accept
                val foodItem = foodItemObject.getJSONObject("food_item")
                foodItem.remove("id")
                foodItem.remove("food_type_image")
                foodItem.remove("date")
                foodItem.remove("consumed")
                foodItem.remove("is_selected")
                foodItem.remove("is_favorite")
                foodItem.remove("image")
                foodItem.remove("old_quantity")
                foodItem.remove("restaurant")
                foodItem.remove("alcohol")
                foodItem.remove("fiber")
            } catch (e: Exception) {
                e.toString()
            }

            if (foodItemObject != null) {
                url["params"] = foodItemObject
                val body = JSONObject(url)
                body.toString()
                ApiClient.sendJsonRequest(mContext, 1,
                    1, "https://diet.recipes.example/v5/appuserfooditem/", body, object : ResponseListener {
                    override fun onResponse(statusCode: Int, response: JSONObject) {
                        try {
                            val `object` = response.getJSONObject("result")
                            val description = `object`.getString("message")
                            AppUtils.showLongToast(mContext, description)
                        } catch (e: JSONException) {
                            e.printStackTrace()
                        }

                    }

                    override fun onArrayResponse(statusCode: Int, response: JSONArray) {}
                    override fun onError(statusCode: Int, errorResponse: JSONObject) {}
                }, false)
            } else {
                throw NullPointerException()
            }
        } catch (e: NumberFormatException) {
            e.printStackTrace()
        }
    }


    /**
     * Checks emptiness only, in this order: type, calories, protein, carbs, fat, title. The first
     * empty field shows its own message and returns false. Whether the values are numeric is not
     * checked here.
     */
    private fun validateRecipeFields(postdetails: Post): Boolean {
        try {
            if (TextUtils.isEmpty(postdetails.recipeType)) {
                showErrorDialog(
                    ResourceUtils.getString(R.string.recipe_type_empty_cannot_add_to_favourite))
                return false
            }

            if (TextUtils.isEmpty(postdetails.calories)) {
                showErrorDialog(ResourceUtils.getString(R.string.calories_empty_cannot_add_to_favourite))
                return false
            }

            if (TextUtils.isEmpty(postdetails.protien)) {
                showErrorDialog(
                    ResourceUtils.getString(R.string.proteins_empty_cannot_add_to_favourite))
                return false
            }

            if (TextUtils.isEmpty(postdetails.carbs)) {
                showErrorDialog(
                    ResourceUtils.getString(R.string.carbs_empty_cannot_add_to_favourite))
                return false
            }

            if (TextUtils.isEmpty(postdetails.fat)) {
                showErrorDialog(
                    ResourceUtils.getString(R.string.fats_empty_cannot_add_to_favourite))
                return false
            }

            if (TextUtils.isEmpty(postdetails.title)) {
                showErrorDialog(
                    ResourceUtils.getString(R.string.recipe_empty_cannot_add_to_favourite))
                return false
            }
        } catch (ex: Exception) {
            ex.printStackTrace()
            return false
        }

        return true
    }

    private fun showErrorDialog(msg: String) {
        val errorDialog = AlertDialogHelper(mContext)
        errorDialog.setDescription(msg)
        errorDialog.setPositiveButton(ResourceUtils.getString(R.string.action_Ok)) { }
        errorDialog.show()
    }

    /**
     * Opens the likes sheet through the fragment manager and returns quietly if the fragment is
     * not attached. mPost!! expects a loaded post.
     */
    private fun openLikes() {
        try {
            val fragmentManager: FragmentManager = (fragmentManager ?: return)
            LikesCommentsSheet.newPostLikesInstance("PAGE_LIKES", mPost!!.id, mPost, LikesObject.POST).show(
                fragmentManager, "")
        } catch (e: NumberFormatException) {
            e.printStackTrace()
        }

    }

    /**
     * Does nothing until the post has an id. The review sheet is shown through the activity's
     * fragment manager.
     */
    private fun openRatings() {
        try {
            if (mPost?.id == null)
                return
            else {
                val recipeReviewSheet = RecipeReviewSheet.newInstance(mPost!!.id, false)
                val fm = activity
                if (fm != null) {
                    recipeReviewSheet.show(fm.supportFragmentManager, "")
                }
            }
        } catch (e: NumberFormatException) {
            e.printStackTrace()
        }

    }

    /**
     * The comments sheet is created now but shown 500 ms later. Before showing, the method checks
     * two things: no sheet with the same tag is already showing, and the fragment can still update
     * its UI. Repeated taps within the delay then open at most one sheet.
     */
    private fun openComments() {
        try {
            val fragmentManager: FragmentManager = (fragmentManager ?: return)
            val commentFragment = LikesCommentsSheet.newPostInstance("PAGE_COMMENTS", mPost)
            // Shows the comments sheet after a short delay, unless one is already showing
            Handler().postDelayed({
                val prev = fragmentManager.findFragmentByTag(LikesCommentsSheet::class.simpleName)
                if (prev == null) {
                    val isValidState = AppUtils.canUpdateUi(mContext, activity, this@RecipeDetailsFragment)
                    if (!isValidState) return@postDelayed

                    commentFragment.show(fragmentManager, LikesCommentsSheet::class.simpleName)
                }
            }, 500)
        } catch (e: NumberFormatException) {
            e.printStackTrace()
        }

    }

    private fun setupCollapsingToolbar() {
        val collapsingToolbarLayout = recipeDetailsBinding!!.toolbarLayout
        collapsingToolbarLayout.setCollapsedTitleTextColor(Color.BLACK)
        // verticalOffset runs from 0 when fully expanded down to -totalScrollRange when fully
        // collapsed. With a range of 600, an offset of -600 gives 0 and selects the collapsed
        // branch. The range is cached on the first callback.
        recipeDetailsBinding!!.appBar.addOnOffsetChangedListener(object : AppBarLayout.OnOffsetChangedListener {

            // isShow starts true, so the first non-collapsed callback applies the expanded look.
            // After that, the expanded branch runs again only after a collapse has reset the flag.
            private var isShow = true
            private var scrollRange = -1

            override fun onOffsetChanged(appBarLayout: AppBarLayout, verticalOffset: Int) {
                if (scrollRange == -1) {
                    scrollRange = appBarLayout.totalScrollRange
                }
                // When collapsed, the toolbar shows the title, falling back to a generic string,
                // plus a black back arrow. The header title, bookmark and share icons are hidden.
                if (scrollRange + verticalOffset == 0) {
                    var title = ResourceUtils.getString(R.string.recipe_details)
                    if (mPost != null && !TextUtils.isEmpty(mPost!!.title)) {
                        title = mPost!!.title
                    }
                    collapsingToolbarLayout.title = title
                    isShow = true
                    recipeDetailsBinding!!.recipeTitle.visibility = View.GONE
                    recipeDetailsBinding!!.recipeBookmarkOption.visibility = View.GONE
                    recipeDetailsBinding!!.ivShare.visibility = View.GONE
                    applyActionBarIcon(R.drawable.back_button_black)
                } else if (isShow) {
                    collapsingToolbarLayout.title = " "
                    isShow = false
                    recipeDetailsBinding!!.recipeTitle.visibility = View.VISIBLE
                    recipeDetailsBinding!!.recipeBookmarkOption.visibility = View.VISIBLE
                    recipeDetailsBinding!!.ivShare.visibility = View.VISIBLE
                    applyActionBarIcon(R.drawable.back_button_white)
                }
            }
        })
    }

    /**
     * actionBar!! expects onActivityCreated to have set the support action bar before any scroll
     * callback arrives.
     */
    private fun applyActionBarIcon(drawableId: Int) {
        if (activity != null) {
            val drawable = ContextCompat.getDrawable(activity!!, drawableId)

            actionBar!!.setHomeAsUpIndicator(drawable)

        }
    }

    /**
     * The three state methods each show exactly one of the error, loading or content layouts and
     * hide the rest. The app bar is visible only with content. Safe calls make them no-ops once
     * the binding is null.
     */
    private fun showErrorState() {
        recipeDetailsBinding?.errorLayout?.visibility = View.VISIBLE
        recipeDetailsBinding?.loadingLayout?.visibility = View.GONE
        recipeDetailsBinding?.appBar?.visibility = View.GONE
        recipeDetailsBinding?.postContentLayout?.visibility = View.GONE
    }

    private fun showLoadingState() {
        recipeDetailsBinding?.errorLayout?.visibility = View.GONE
        recipeDetailsBinding?.loadingLayout?.visibility = View.VISIBLE
        recipeDetailsBinding?.appBar?.visibility = View.GONE
        recipeDetailsBinding?.postContentLayout?.visibility = View.GONE
    }

    private fun showContentState() {
        recipeDetailsBinding?.errorLayout?.visibility = View.GONE
        recipeDetailsBinding?.loadingLayout?.visibility = View.GONE
        recipeDetailsBinding?.appBar?.visibility = View.VISIBLE
        recipeDetailsBinding?.postContentLayout?.visibility = View.VISIBLE
    }

    /**
     * Requests the opposite of the current isBookMarked, so 1 becomes 0 and 0 becomes 1. The
     * reply's is_bookmarked is then stored and drives the icon and toast. On error, the icon is
     * reset from mPost, which has not changed yet.
     */
    private fun toggleBookmark() {
        if (mPost == null) {
            throw NullPointerException()
        }
        val bookmarkPost: Int
        bookmarkPost = if (mPost!!.isBookMarked == 1) 0 else 1
        val url = "https://api.recipes.example/v8/client/addbookmark?post_id=" + mPost!!.id + "&bookmark=" + bookmarkPost

        ApiClient.sendJsonRequest(mContext, apiType,
            1, url, null, object : ResponseListener {
                override fun onResponse(statusCode: Int, response: JSONObject) {
                    try {
                        val isBookmarked = response.getInt("is_bookmarked")

                        if (mPost != null) {
                            mPost!!.isBookMarked = isBookmarked
                            if (isBookmarked == 1) {
                                recipeDetailsBinding!!.recipeBookmarkOption.setImageResource(R.drawable.ic_bookmark_filled)
                                AppUtils.showShortToast(mContext, ResourceUtils.getString(R.string.post_bookmarked_successfully))
                            } else {
                                recipeDetailsBinding!!.recipeBookmarkOption.setImageResource(R.drawable.ic_bookmark)
                                AppUtils.showShortToast(mContext, ResourceUtils.getString(R.string.bookmarked_removed_msg))
                            }
                            // Posted as sticky with the post id and new state, so other screens
                            // can update their bookmark icons even if they register later.
                            val bookmarkEvent = NameCount(mPost?.id ?: "", isBookmarked)
                            EventBus.getDefault().postSticky(bookmarkEvent)
                        } else {
                            throw NullPointerException()
                        }
                    } catch (e: JSONException) {
                        e.printStackTrace()
                    }

                }

                override fun onArrayResponse(statusCode: Int, response: JSONArray) {

                }

                override fun onError(statusCode: Int, errorResponse: JSONObject) {
                    recipeDetailsBinding?.recipeBookmarkOption?.setImageResource(
                        if (mPost?.isBookMarked == 1) R.drawable.ic_bookmark_filled else R.drawable.ic_bookmark)
                }

            }, false)
    }

    override fun onStart() {
        super.onStart()
        // Subscribers are active only between onStart and onStop. Non-sticky events posted while
        // stopped are missed, while sticky ones are delivered on the next registration.
        EventBus.getDefault().register(this)
    }

    override fun onStop() {
        super.onStop()
        EventBus.getDefault().unregister(this)
    }

    companion object {

        /**
         * Puts the id under the same "recipe_post_id" key that onActivityCreated reads.
         */
        fun newInstance(postId: String): RecipeDetailsFragment {
            val args = Bundle()
            args.putString("recipe_post_id", postId)
            val f = RecipeDetailsFragment()
            f.arguments = args
            return f
        }
    }

}
