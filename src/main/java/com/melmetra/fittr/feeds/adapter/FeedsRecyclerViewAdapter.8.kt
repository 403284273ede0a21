package com.melmetra.fittr.feeds.adapter

import android.content.Context
import android.content.Intent
import android.graphics.Typeface
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextPaint
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.StyleSpan
import android.view.View
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.google.gson.FieldNamingPolicy
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.melmetra.fittr.R
import com.melmetra.fittr.databinding.FeedsRecipeCellBinding
import com.melmetra.fittr.feeds.models.MostUsefulComment
import com.melmetra.fittr.feeds.models.Post
import com.melmetra.fittr.feeds.models.reported_post.MostUsefulParams
import com.melmetra.fittr.network.ApiClient
import com.melmetra.fittr.network.ResponseListener
import com.melmetra.fittr.permission.PermissionDialogHelper
import com.melmetra.fittr.permission.ResultCallback
import com.melmetra.fittr.profile.activity.ProfileActivity
import com.melmetra.fittr.profile.v4.recycler_models.feed.FeedRecyclerModel
import com.melmetra.fittr.recipe_module.activity.RecipeDetailsActivity
import com.melmetra.fittr.utils.AppUtils
import com.melmetra.fittr.utils.FittrPreferences
import com.melmetra.fittr.utils.ResourceUtils
import java.text.DecimalFormat
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

/**
 * Adapter for feed posts. Click callbacks change Post and comment objects in place and then redraw
 * from them.
 */
class FeedsRecyclerViewAdapter(
    private var mContext: Context?,
    private var posts: ArrayList<Post>,
    private val pageSize: Int,
    private val autoPlayEnabled: Boolean,
    private val layoutId: Int,
    private var searchQuery: String?,
) : RecyclerView.Adapter<MediaItemViewHolder>(), j.a.a.a {
    private lateinit var feedModels: LinkedHashMap<String, FeedRecyclerModel>

    private var isLoading = false

    /* Recipe */
    class RecipeViewHolder(val binding: FeedsRecipeCellBinding) : MediaItemViewHolder(binding.root) {
        override fun bind(context: Context, position: Int, objectToShow: Any) {
            setPosition(position)
        }
    }

    /**
     * Fills a recipe cell from post and attaches its click handlers: profile, recipe details,
     * like, bookmark, share, menu, undo-hide and the most useful comment. Several handlers change
     * post or its comment in place before redrawing.
     */
    private fun bindRecipePost(post: Post, recipeHolder: RecipeViewHolder) {
        recipeHolder.binding.post = post

        val userProfile = post.userProfile
        // With a null profile, neither the prep time text nor the avatar gets a profile listener.
        if (null != userProfile) {
            // The prep time text and the avatar both open the poster's profile with the same
            // extras.
            recipeHolder.binding.prepTimeText.setOnClickListener { v ->
                val intent = Intent(getContext(), ProfileActivity::class.java)
                intent.putExtra("is_coach", userProfile.isCoach)
                intent.putExtra("profile_id", userProfile.userId)
                intent.putExtra("profile_name", userProfile.userName)
                getContext()!!.startActivity(intent)
            }

            recipeHolder.binding.userAvatar.setOnClickListener { v ->
                val intent = Intent(getContext(), ProfileActivity::class.java)
                intent.putExtra("is_coach", userProfile.isCoach)
                intent.putExtra("profile_id", userProfile.userId)
                intent.putExtra("profile_name", userProfile.userName)
                getContext()!!.startActivity(intent)
            }
        }

        recipeHolder.binding.timestamp.text = AppUtils.getRelativeTimeWithTimezone(post.createdAt)

        // A null recipeType leaves both the text and the drawable untouched.
        if (null != post.recipeType) {
            val recipeType: String? = post.recipeType

            recipeHolder.binding.recipeFoodType.text = post.recipeType
            // Matching is exact and case-sensitive, so every accepted spelling is listed. Any
            // other value sets no drawable here.
            when (recipeType) {
                "Eggetarian" -> recipeHolder.binding.recipeFoodType.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_recipe_eggiterian, 0, 0)
                "Veg" -> recipeHolder.binding.recipeFoodType.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_recipe_veg, 0, 0)
                "veg" -> recipeHolder.binding.recipeFoodType.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_recipe_veg, 0, 0)
                "Vegan" -> recipeHolder.binding.recipeFoodType.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_recipe_vegan, 0, 0)
                "vegan" -> recipeHolder.binding.recipeFoodType.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_recipe_vegan, 0, 0)
                "eggetarian" -> recipeHolder.binding.recipeFoodType.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_recipe_eggiterian, 0, 0)
                "Non-Veg" -> recipeHolder.binding.recipeFoodType.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_recipe_non_veg, 0, 0)
                "nonveg" -> recipeHolder.binding.recipeFoodType.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_recipe_non_veg, 0, 0)
                "Nonveg" -> recipeHolder.binding.recipeFoodType.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_recipe_non_veg, 0, 0)
            }
        }

        // Only the first image is used. With a null or empty list the default drawable is set, and
        // the photo gets no click listener here.
        val imageUrl = post.imageUrls?.firstOrNull()

        if (null == imageUrl)
            recipeHolder.binding.photo.setImageResource(R.drawable.recipe_default_image)
        else {
            Glide.with(mContext!!)
                .load(imageUrl)
                .apply(
                    RequestOptions()
                        .placeholder(R.drawable.recipe_default_image)
                        .error(R.drawable.recipe_default_image)
                        .centerCrop()
                )
                .into(recipeHolder.binding.photo)

            recipeHolder.binding.photo.setOnClickListener {
                val intent = Intent(getContext(), RecipeDetailsActivity::class.java)
                val bundle = Bundle()
                bundle.putString("recipe_post_id", post.id)
                intent.putExtras(bundle)
                getContext()!!.startActivity(intent)
            }
        }

        // A null title shows as an empty string.
        recipeHolder.binding.recipeTitle.text = AppUtils.capitalizeFirst(post.title.orEmpty())
        // Shows up to two decimals and drops trailing zeros: 12.0 shows "12", 12.5 shows "12.5",
        // 3.456 shows "3.46". Each value passes through Float first, so only about seven
        // significant digits survive.
        val format = DecimalFormat("#.##")
        recipeHolder.binding.tvCalorieValue.text =
            mContext!!.resources.getString(
                R.string.recipe_calories_value,
                format.format(post.calories.toFloat().toDouble())
            )
        recipeHolder.binding.tvProteinValue.text =
            mContext!!.resources.getString(
                R.string.recipe_nutrition,
                format.format(post.protien.toFloat().toDouble())
            )

        recipeHolder.binding.tvCarbsValue.text =
            mContext!!.resources.getString(
                R.string.recipe_nutrition,
                format.format(post.carbs.toFloat().toDouble())
            )
        recipeHolder.binding.tvFatsValue.text =
            mContext!!.resources.getString(
                R.string.recipe_nutrition,
                format.format(post.fat.toFloat().toDouble())
            )

        /* like action */
        recipeHolder.binding.btnLike.isChecked = post.isLiked == 1
        recipeHolder.binding.btnLike.setOnClickListener(LikeClickListener(recipeHolder, post))
        recipeHolder.binding.detailsLayout.setOnClickListener(DetailsClickListener(recipeHolder, post))
        recipeHolder.binding.footerLayout.setOnClickListener { openPostLocation(post) }

        // Share
        recipeHolder.binding.shareIcon.setOnClickListener {
            PermissionDialogHelper.showDialog(getContext() as AppCompatActivity?,
                1,
                object : ResultCallback {
                    override fun onGranted(integer: Int?) {
                        // Any value other than 1 shares the title and link together. A value of 1
                        // shares the link alone.
                        if (post.previewShareLinkEnable != 1) {
                            // trimIndent drops the blank first and last lines and the shared
                            // indent, so title "Oats" and link "L" give "Oats\nL".
                            val shareText =
                                "\n                    ${post.title}\n                    ${post.externalShareLink}\n                    ".trimIndent()
                            AppUtils.shareText(getContext(), shareText, null)
                        } else {
                            AppUtils.shareText(getContext(), post.externalShareLink, null)
                        }
                    }

                    // Denial does nothing, and nothing is shared.
                    override fun onDenied(integer: Int?) {

                    }
                })
        }
        /* Save recipe */
        if (post.isBookMarked == 1) {
            recipeHolder.binding.thumbnailImage.setImageResource(R.drawable.ic_bookmark_filled)
        } else {
            recipeHolder.binding.thumbnailImage.setImageResource(R.drawable.ic_bookmark)
        }

        recipeHolder.binding.thumbnailImage.setOnClickListener(BookmarkClickListener(post, recipeHolder))

        recipeHolder.binding.likesText.text = formatLikesText(post)
        recipeHolder.binding.likesText.setOnClickListener { openLikesList(post) }
        recipeHolder.binding.commentsText.text = formatCommentsText(post)
        recipeHolder.binding.commentsText.setOnClickListener { openPostLocation(post) }
        recipeHolder.binding.viewsText.text = getViewsText(post)
        /* Menu action */
        recipeHolder.binding.menuIcon.setOnClickListener { view: View ->
            if (searchQuery.equals("REPORTED_POST", ignoreCase = true)) {
                // The position is read at click time, so it reflects any moves since binding.
                showOptionsMenu(view, recipeHolder.position)
            } else {
                showPostPopup(view, recipeHolder, post)
            }
        }

        // Undo hiding the post
        recipeHolder.binding.fatText.setOnClickListener { view: View? ->
            try {
                val params = JSONObject()
                params.put("post_id", post.id)
                // On success the post is shown again and marked not hidden. On error it stays
                // hidden.
                ApiClient.sendJsonRequest(getContext(), 1, 1,
                    "https://api.feedapp.example/v8/client/undohidepost",
                    params, object : ResponseListener {
                        override fun onResponse(requestId: Int, response: JSONObject) {
                            post.hidden = false
                            recipeHolder.binding.hidePostContainer.visibility = View.GONE
                            recipeHolder.binding.recipeContainer.visibility = View.VISIBLE
                        }

                        override fun onError(requestId: Int, errorResponse: JSONObject) {
                            post.hidden = true
                            recipeHolder.binding.hidePostContainer.visibility = View.VISIBLE
                            recipeHolder.binding.recipeContainer.visibility = View.GONE
                        }

                        override fun onArrayResponse(requestId: Int, response: JSONArray) {
                        }

                    }, true)
            } catch (e: JSONException) {
                e.printStackTrace()
                AppUtils.logException(e)
            }
        }
        val group = findGroupById(post.groupId.toInt())

        /* Most useful action */
        if (post.mostUsefulComment!=null&&post.mostUsefulComment!!.size > 0) {
            val commentResponse = post.mostUsefulComment!![0]
            if (!TextUtils.isEmpty(commentResponse.comment)) {
                val bindingRecipe = recipeHolder.binding.newUserCommentView
                bindingRecipe.root.visibility = View.VISIBLE
                // Useful counts are shown only when the group's credit flag is "1", in any case.
                // Otherwise every useful control is hidden, including the like icon.
                if (group!!.isCreditEnabled.equals("1", ignoreCase = true)) {
                    // A positive count shows as "+" followed by the compact count. Zero or less
                    // shows an empty gray value and hides the "most useful" label.
                    if (commentResponse.usefulCount > 0) {
                        recipeHolder.binding.newUserCommentView.usefulCommentLikeLayout.visibility =
                            View.VISIBLE
                        recipeHolder.binding.newUserCommentView.usefulValue.text =
                            "+" + AppUtils.formatCompactCount(
                                commentResponse.usefulCount.toLong()
                            )
                        recipeHolder.binding.newUserCommentView.usefulValue.setTextColor(
                            mContext!!.getColor(
                                R.color.app_link_color
                            )
                        )
                        recipeHolder.binding.newUserCommentView.usefulValue.visibility = View.VISIBLE
                        recipeHolder.binding.newUserCommentView.mostUsefulText.visibility = View.VISIBLE
                    } else {
                        recipeHolder.binding.newUserCommentView.usefulValue.text = ""
                        recipeHolder.binding.newUserCommentView.usefulValue.setTextColor(
                            mContext!!.getColor(
                                R.color.gray
                            )
                        )
                        recipeHolder.binding.newUserCommentView.usefulValue.visibility = View.VISIBLE
                        recipeHolder.binding.newUserCommentView.usefulCommentLikeLayout.visibility =
                            View.VISIBLE
                        recipeHolder.binding.newUserCommentView.mostUsefulText.visibility = View.GONE
                    }
                } else {
                    recipeHolder.binding.newUserCommentView.usefulCommentLikeLayout.visibility = View.GONE
                    recipeHolder.binding.newUserCommentView.mostUsefulText.visibility = View.GONE
                    recipeHolder.binding.newUserCommentView.usefulValue.visibility = View.GONE
                    recipeHolder.binding.newUserCommentView.usefulCommentLike.visibility = View.GONE
                }
                recipeHolder.binding.newUserCommentView.commentUserName.text =
                    commentResponse.name
                recipeHolder.binding.newUserCommentView.commentText.text =
                    commentResponse.comment
                // This runs after the credit branch, so the marked state decides the final colour
                // of the useful count and overrides the colours set above.
                if (commentResponse.isMarkedUseful == 0) {
                    recipeHolder.binding.newUserCommentView.usefulCommentLike.setImageDrawable(
                        ContextCompat.getDrawable(
                            mContext!!,
                            R.drawable.ic_before_like
                        )
                    )
                    recipeHolder.binding.newUserCommentView.usefulValue.setTextColor(
                        mContext!!.getColor(
                            R.color.gray
                        )
                    )
                } else {
                    recipeHolder.binding.newUserCommentView.usefulCommentLike.setImageDrawable(
                        ContextCompat.getDrawable(
                            mContext!!,
                            R.drawable.ic_after_like
                        )
                    )
                    recipeHolder.binding.newUserCommentView.usefulValue.setTextColor(
                        mContext!!.getColor(
                            R.color.app_link_color
                        )
                    )
                }
                recipeHolder.binding.newUserCommentView.usefulCommentLike.setOnClickListener { view: View? ->
                    val loginUserId = FittrPreferences.getUserId(getContext())
                    // A user cannot mark their own comment useful. The check compares against the
                    // stored login id.
                    if (loginUserId != commentResponse.userId) {
                        try {
                            // The flag and count flip locally before the request so the row
                            // redraws at once. For example, 4 unmarked becomes 5 marked. A
                            // successful response then overwrites them with the server's values,
                            // and an error keeps the local flip.
                            if (commentResponse.isMarkedUseful == 1) {
                                commentResponse.usefulCount = commentResponse.usefulCount - 1
                                commentResponse.isMarkedUseful = 0
                            } else {
                                commentResponse.usefulCount = commentResponse.usefulCount + 1
                                commentResponse.isMarkedUseful = 1
                            }
                            // Rebinds every row so this comment redraws with the new count and
                            // icon.
                            notifyDataSetChanged()
                            val params = MostUsefulParams()
                            params.itemId = commentResponse.commentId
                            params.setType("2")
                            val jsonPararams =
                                JSONObject(Gson().toJson(params))
                            ApiClient.sendJsonRequest(getContext(), 1, 1,
                                "https://api.feedapp.example/v8/client/markuseful",
                                jsonPararams, object : ResponseListener {
                                    override fun onResponse(requestId: Int, response: JSONObject) {
                                        // This policy maps snake_case response keys onto camelCase
                                        // fields, for example "useful_count" onto usefulCount. The
                                        // request body above is built with a plain Gson, which
                                        // uses the field names as declared.
                                        val gson: Gson =
                                            GsonBuilder().setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
                                                .create()
                                        val markUseful: MostUsefulComment = gson.fromJson(
                                            response.toString(),
                                            MostUsefulComment::class.java
                                        )
                                        commentResponse.isMarkedUseful = markUseful.isMarkedUseful
                                        commentResponse.comment = markUseful.comment
                                        commentResponse.commentId = markUseful.commentId
                                        commentResponse.name = markUseful.name
                                        commentResponse.profilePicture =
                                            markUseful.profilePicture
                                        commentResponse.updatedAt = markUseful.updatedAt
                                        commentResponse.usefulCount = markUseful.usefulCount
                                        // Redraws again with the server's values.
                                        notifyDataSetChanged()
                                    }

                                    override fun onError(requestId: Int, errorResponse: JSONObject) {
                                    }

                                    override fun onArrayResponse(
                                        requestId: Int,
                                        response: JSONArray
                                    ) {
                                    }

                                }, false)
                        } catch (e: Exception) {
                            AppUtils.logException(e)
                            e.printStackTrace()
                        }
                    } else Toast.makeText(
                        getContext(),
                        ResourceUtils.getString(R.string.cannot_mark_own_answer_useful_error_msg),
                        Toast.LENGTH_SHORT
                    ).show()
                }
                recipeHolder.binding.newUserCommentView.usefulMore.setOnClickListener { view: View ->
                    showPostPopup(
                        view,
                        recipeHolder,
                        post
                    )
                }
                recipeHolder.binding.newUserCommentView.commentTime.text =
                    AppUtils.getRelativeTimeWithTimezone(commentResponse.updatedAt)
                // The generic profile drawable shows while loading and when the picture fails to
                // load.
                Glide.with(mContext!!)
                    .load(commentResponse.profilePicture)
                    .apply(
                        RequestOptions()
                            .placeholder(R.drawable.profile)
                            .centerCrop()
                            .error(R.drawable.profile)
                            .centerCrop()
                    )
                    .into(recipeHolder.binding.newUserCommentView.commentUserImage)
                try {
                    val spannableString = SpannableStringBuilder(commentResponse.comment)
                    // A null mentionedUsers list throws here and falls to the catch, which leaves
                    // the plain comment text.
                    for (mentionedUser in commentResponse.mentionedUsers!!) {
                        val clickableSpan: ClickableSpan = object : ClickableSpan() {
                            override fun onClick(widget: View) {
                                try {
                                    // A mention with null text shows an error toast instead of
                                    // opening a profile.
                                    if (mentionedUser.text == null) {
                                        Toast.makeText(
                                            getContext(),
                                            ResourceUtils.getString(R.string.profile_id_error_msg),
                                            Toast.LENGTH_SHORT
                                        ).show()
                                        return
                                    }
                                    val intent = Intent(getContext(), ProfileActivity::class.java)
                                    intent.putExtra("is_coach", mentionedUser.isCoach)
                                    intent.putExtra(
                                        "profile_id",
                                        mentionedUser.userId
                                    )
                                    intent.putExtra(
                                        "profile_name", mentionedUser.userName
                                    )
                                    getContext()!!.startActivity(intent)
                                } catch (e: Exception) {
                                    AppUtils.logException(e)
                                    e.printStackTrace()
                                }
                            }

                            // Mentions are drawn in the link colour without an underline.
                            override fun updateDrawState(ds: TextPaint) {
                                super.updateDrawState(ds)
                                ds.color =
                                    ContextCompat.getColor(getContext()!!, R.color.app_link_color)
                                ds.isUnderlineText = false
                            }
                        }
                        // A mention with null text gets no spans, so it stays plain and cannot be
                        // tapped.
                        if (mentionedUser.text != null) {
                            // Each span covers only the first occurrence of the mention text in
                            // the comment. If that text is not in the comment, indexOf gives -1
                            // and setSpan throws. The catch below then leaves the plain comment
                            // text set earlier, with no mention or hashtag links.
                            spannableString.setSpan(
                                clickableSpan,
                                commentResponse.comment.indexOf(mentionedUser.text!!, 0),
                                commentResponse.comment
                                    .indexOf(mentionedUser.text!!, 0) +
                                        mentionedUser.text!!.length,
                                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                            )
                            spannableString.setSpan(
                                StyleSpan(Typeface.BOLD),
                                commentResponse.comment
                                    .indexOf(mentionedUser.text!!, 0),
                                commentResponse.comment
                                    .indexOf(mentionedUser.text!!, 0) +
                                        mentionedUser.text!!.length,
                                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                            )
                        }
                    }
                    // LinkMovementMethod is needed for the ClickableSpans to receive taps.
                    // Hashtags are linkified after the spanned text is set, so they apply to the
                    // final text.
                    recipeHolder.binding.newUserCommentView.commentText.isClickable = true
                    recipeHolder.binding.newUserCommentView.commentText.movementMethod =
                        LinkMovementMethod.getInstance()
                    recipeHolder.binding.newUserCommentView.commentText.text = spannableString
                    AppUtils.linkifyHashtags(mContext, recipeHolder.binding.newUserCommentView.commentText)
                } catch (e: Exception) {
                    AppUtils.logException(e)
                    e.printStackTrace()
                }
            } else {
                recipeHolder.binding.newUserCommentView.root.visibility = View.GONE
            }
        } else {
            recipeHolder.binding.newUserCommentView.root.visibility = View.GONE
        }

        /* Click actions */
        recipeHolder.binding.newUserCommentView.root.setOnClickListener { openPostLocation(post) }
        recipeHolder.binding.recipeTitle.setOnClickListener {
            val intent = Intent(getContext(), RecipeDetailsActivity::class.java)
            val bundle = Bundle()
            bundle.putString("recipe_post_id", post.id)
            intent.putExtras(bundle)
            getContext()!!.startActivity(intent)
        }
        recipeHolder.binding.recipeContainer.setOnClickListener {
            val intent = Intent(getContext(), RecipeDetailsActivity::class.java)
            val bundle = Bundle()
            bundle.putString("recipe_post_id", post.id)
            intent.putExtras(bundle)
            getContext()!!.startActivity(intent)
        }
    }

}
