package com.melmetra.fittr.feeds.adapter

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextPaint
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.StyleSpan
import android.view.View
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.google.gson.FieldNamingPolicy
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.melmetra.fittr.R
import com.melmetra.fittr.createpost.model.Group
import com.melmetra.fittr.createpost.model.GroupEnum
import com.melmetra.fittr.databinding.FeedsRecipeCellBinding
import com.melmetra.fittr.feeds.details.FeedDetailsActivity
import com.melmetra.fittr.feeds.models.MostUsefulComment
import com.melmetra.fittr.feeds.models.Post
import com.melmetra.fittr.feeds.models.UserProfile
import com.melmetra.fittr.feeds.models.reported_post.MostUsefulParams
import com.melmetra.fittr.network.ApiClient
import com.melmetra.fittr.network.ResponseListener
import com.melmetra.fittr.profile.activity.ProfileActivity
import com.melmetra.fittr.profile.model.coachmodel.Trainer
import com.melmetra.fittr.profile.v4.recycler_models.feed.FeedRecyclerModel
import com.melmetra.fittr.utils.AppUtils
import com.melmetra.fittr.utils.ResourceUtils
import com.melmetra.fittr.utils.UserSession
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

/**
 * RecyclerView adapter for feed posts. The group may be null, and posts defaults to an empty list.
 * The hasMore and group values set here also control which parts of each row are shown.
 */
class FeedsRecyclerViewAdapter(
    private val layoutId: Int,
    private val autoPlayEnabled: Boolean,
    private val pageSize: Int,
    private var group: Group?,
    private var posts: ArrayList<Post> = ArrayList(),
    private var hasMore: Boolean,
) : RecyclerView.Adapter<BaseFeedViewHolder>(), j.a.a.a {
    /**
     * A LinkedHashMap keeps its entries in insertion order.
     */
    private var feedModels = LinkedHashMap<String, FeedRecyclerModel>()
    private var isLoading: Boolean = false

    private var feedType: String = "NORMAL_FEEDS"
    /**
     * Binding code dereferences this with !!, so it must be set before any row is bound.
     */
    private var context: Context? = null

    /**
     * Recipe rows only record their adapter position and bind no content.
     */
    internal class RecipeViewHolder(val binding: FeedsRecipeCellBinding) :
        BaseFeedViewHolder(binding.root) {

        override fun bind(context: Context, position: Int, objectToShow: Any) {
            setItemPosition(position)
        }
    }

    /**
     * Binds a transformation post to its view holder: visibility, user and coach details,
     * likes, comments, views, the most useful comment and the click handlers.
     */
    private fun bindPost(
        post: Post, holder: TransformationsViewHolder,
        position: Int
    ) {
        // Hidden and reported posts both swap the content for the hide container, but only
        // reported posts lose the undo button.
        if (post.isHidden) {
            holder.binding.container.visibility = View.GONE
            holder.binding.hidePostContainer.visibility = View.VISIBLE
        } else if (post.isReported) {
            holder.binding.container.visibility = View.GONE
            holder.binding.hidePostContainer.visibility = View.VISIBLE
            holder.binding.undoBtn.visibility = View.GONE
        } else {
            holder.binding.container.visibility = View.VISIBLE
            holder.binding.hidePostContainer.visibility = View.GONE
        }


        if (group != null && group!!.groupId == GroupEnum.TRANSFORMATIONS.value) {
            if (group != null) {
                if (group!!.groupId == GroupEnum.TRANSFORMATIONS.value) {
                    holder.binding.companyName.visibility = View.VISIBLE
                }
            }
            holder.binding.companyName.text = post.userProfile.corporateTag
        }

        // This runs after the group check above, so whether a corporate tag is present decides the
        // final visibility and text of companyName.
        if (post.userProfile.corporateTag != null && post.userProfile.corporateTag.isNotEmpty()) {
            holder.binding.companyName.visibility = View.VISIBLE
            holder.binding.companyName.text =
                ResourceUtils.getFormattedString(R.string.corporate_name, post.userProfile.corporateTag)
        } else {
            holder.binding.companyName.visibility = View.GONE
        }


        //set description
        val context = context
        val fm: FeedRecyclerModel = getOrCreateFeedModel(post)
        holder.bindDescription(context, fm, holder.binding.descriptionText)


        //bind videos
        val urls: ArrayList<Any> = ArrayList()
        if (post.videoUrls != null) {
            urls.addAll(post.videoUrls)
        }
        if (post.images != null) {
            urls.addAll(post.images)
        }

        if (!urls.isEmpty()) {
            holder.binding.nestedVideoList.visibility = View.VISIBLE
            // An empty aspect-ratio list is passed, so bindVideos receives no ratios for these
            // URLs.
            val aspectRatios: ArrayList<String> = ArrayList()
            holder.bindVideos(
                context,
                position,
                urls,
                aspectRatios
            )
        } else {
            holder.binding.nestedVideoList.visibility = View.GONE
        }

        val userProfile: UserProfile? = post.userProfile
        if (userProfile != null) {

            // Set user name
            holder.binding.userName.text = userProfile.name
            val imageUrl = userProfile.profilePicture
            // The generic profile drawable is used both while loading and when loading fails.
            Glide.with(context!!)
                .load(imageUrl)
                .apply(
                    RequestOptions()
                        .placeholder(R.drawable.profile)
                        .centerCrop()
                        .error(R.drawable.profile)
                        .centerCrop()

                )
                .into(holder.binding.profileImage)
            // The coach flag wins over the trainer flag. A user with neither flag gets no banner.
            if (userProfile.isCoach) {
                holder.binding.coachBanner.visibility = View.VISIBLE
                holder.binding.coachBanner.setImageResource(R.drawable.ic_coach)
            } else {
                if (userProfile.isTrainer) {
                    holder.binding.coachBanner.visibility = View.VISIBLE
                    holder.binding.coachBanner.setImageResource(R.drawable.ic_trainer_type)
                } else {
                    holder.binding.coachBanner.visibility = View.GONE
                }
            }


            // The user name and the profile picture open the same profile screen, with the same
            // three extras.
            holder.binding.userName.setOnClickListener(object : android.view.View.OnClickListener {
                override fun onClick(v: android.view.View?) {
                    val intent = Intent(getContext(), ProfileActivity::class.java)
                    intent.putExtra("is_coach", userProfile.getIsCoach())
                    intent.putExtra("profile_id", userProfile.userId)
                    intent.putExtra("profile_name", userProfile.userName)
                    getContext()!!.startActivity(intent)
                }
            })
            holder.binding.profileImage.setOnClickListener(
                object : android.view.View.OnClickListener {
                    override fun onClick(v: android.view.View?) {
                        val intent = Intent(getContext(), ProfileActivity::class.java)
                        intent.putExtra("is_coach", userProfile.getIsCoach())
                        intent.putExtra("profile_id", userProfile.userId)
                        intent.putExtra("profile_name", userProfile.userName)
                        getContext()!!.startActivity(intent)
                    }
                })
        }
        // Set timestamp
        holder.binding.timestamp.text = AppUtils.getRelativeTimeWithTimezone(post.createdAt)
        // Privacy "1" means private. Null, empty or any other value shows the public icon.
        if (!TextUtils.isEmpty(post.postPrivacy)
            && post.postPrivacy == "1"
        ) {
            holder.binding.privacyImage.setImageResource(R.drawable.ic_private)
        } else {
            holder.binding.privacyImage.setImageResource(R.drawable.ic_public)
        }
        if (post.transformationData.trainer != null && post.transformationData.trainer.size > 0) {
            // When hasMore is set, coach details stay hidden even if a trainer is attached. The
            // trainer name, tier, picture and rating below are still filled in.
            if (hasMore) {
                holder.binding.coachDetails.visibility = View.GONE
            } else {
                holder.binding.coachDetails.visibility = View.VISIBLE
                holder.binding.coachPicture.setOnClickListener(object : View.OnClickListener {
                    override fun onClick(v: View?) {
                        val intent = Intent(getContext(), ProfileActivity::class.java)
                        intent.putExtra("is_coach", post.userProfile.getIsCoach())
                        intent.putExtra("profile_id", post.transformationData.coachId)
                        intent.putExtra("profile_name", post.transformationData.userName)
                        getContext()!!.startActivity(intent)
                    }
                })
                holder.binding.coachInfoLayout.setOnClickListener(object : View.OnClickListener {
                    override fun onClick(v: View?) {
                        val intent = Intent(getContext(), ProfileActivity::class.java)
                        intent.putExtra("is_coach", post.userProfile.getIsCoach())
                        intent.putExtra("profile_id", post.transformationData.coachId)
                        intent.putExtra("profile_name", post.transformationData.userName)
                        getContext()!!.startActivity(intent)
                    }
                })
            }
            // Only the first trainer in the list is shown.
            val trainer: Trainer = post.transformationData.trainer[0] as Trainer
            holder.binding.coachName.text = trainer.name

            // Get the category button's background drawable
            holder.binding.coachCategory.apply {
                val drawableBackground =
                    DrawableCompat.wrap(background!!)
                val colorToCheck = "#FFA600"
                val colorToApply =
                    Color.parseColor(colorToCheck)

                // A missing tier makes the badge INVISIBLE, so it keeps its space in the layout.
                // Known tier names match regardless of case, and any other name gets no tint from
                // this when.
                trainer.tierName?.let { tierName ->
                    visibility = View.VISIBLE
                    text = trainer.tierName

                    // Apply the color based on the tier name
                    when {
                        tierName.equals("basic", ignoreCase = true) -> {
                            DrawableCompat.setTint(
                                drawableBackground,
                                context!!.getColor(R.color.basic_pkg_color)
                            )
                            background = drawableBackground
                        }

                        tierName.equals("standard", ignoreCase = true) -> {
                            DrawableCompat.setTint(
                                drawableBackground,
                                context!!.getColor(R.color.standard_pkg_color)
                            )
                            background = drawableBackground
                        }

                        tierName.equals("premium", ignoreCase = true) -> {
                            DrawableCompat.setTint(
                                drawableBackground,
                                context!!.getColor(R.color.premium_pkg_color)
                            )
                            background = drawableBackground
                        }

                        tierName.equals("Elite", ignoreCase = true) -> {
                            DrawableCompat.setTint(
                                drawableBackground,
                                context!!.getColor(R.color.elite_pkg_color)
                            )
                            background = drawableBackground
                        }

                        tierName.equals("Advanced", ignoreCase = true) -> {
                            DrawableCompat.setTint(
                                drawableBackground,
                                context!!.getColor(R.color.advanced_pkg_color)
                            )
                            background = drawableBackground
                        }
                    }

                    setBackgroundColor(colorToApply)
                } ?: run {
                    visibility = View.INVISIBLE
                }
            }
            Glide.with(context!!)
                .load(trainer.thumbnailPicture)
                .into(holder.binding.coachPicture)
            if (!TextUtils.isEmpty(trainer.avgRating)) {
                holder.binding.coachRating.visibility = View.VISIBLE
                holder.binding.coachRating.rating = trainer.avgRating.toFloat()
            } else {
                holder.binding.coachRating.visibility = View.GONE
            }
        } else {
            holder.binding.coachDetails.visibility = View.GONE
        }

        // Like button
        holder.binding.btnLike.isChecked = post.isLiked == 1
        holder.binding.btnLike.setOnClickListener(
            LikeClickListener(this@FeedsRecyclerViewAdapter, holder, post)
        )

        holder.binding.shareButton.setOnClickListener(
            ActionClickListener(
                this@FeedsRecyclerViewAdapter,
                holder,
                post
            )
        )

        // Only a value of exactly 1 shows the filled bookmark icon.
        if (post.isBookMarked == 1) {
            holder.binding.btnBookmark.setImageResource(R.drawable.ic_bookmark_filled)
        } else {
            holder.binding.btnBookmark.setImageResource(R.drawable.ic_bookmark)
        }

        // Bookmark Button Click
        holder.binding.btnBookmark.setOnClickListener(
            BookmarkClickListener(
                this@FeedsRecyclerViewAdapter,
                post,
                holder
            )
        )

        holder.binding.commentButton.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                openPostLocation(post)
            }
        })

        // Show/hide like/comment section
        if (post.likesCount == 0 && post.commentsCount == 0 && post.viewCount == 0) {
            holder.binding.likeCommentLayout.visibility = View.GONE
            holder.binding.likeCommentDivider.visibility = View.GONE
            holder.binding.viewCountLayout.visibility = View.GONE
        } else {
            holder.binding.likeCommentLayout.visibility = View.VISIBLE
            holder.binding.likeCommentDivider.visibility = View.VISIBLE
            holder.binding.viewCountLayout.visibility = View.VISIBLE

            if (post.likesCount == 0) {
                holder.binding.likesText.visibility = View.GONE
            } else {
                holder.binding.likesText.visibility = View.VISIBLE
                holder.binding.likesText.text = formatLikesText(post)
                holder.binding.likesText.setOnClickListener(object : View.OnClickListener {
                    override fun onClick(v: View) {
                        openPostDetails(post)
                    }
                })
            }

            if (post.commentsCount == 0) {
                holder.binding.commentsText.visibility = View.GONE
            } else {
                holder.binding.commentsText.visibility = View.VISIBLE
                holder.binding.commentsText.text = formatCommentsText(post)
                holder.binding.commentsText.setOnClickListener(object : View.OnClickListener {
                    override fun onClick(v: View) {
                        openPostLocation(post)
                    }
                })
            }

            // View Count
            if (post.viewCount == 0) {
                holder.binding.viewsText.visibility = View.GONE
            } else {
                holder.binding.viewsText.visibility = View.VISIBLE
                holder.binding.viewsText.text = getViewsText(post)
            }
        }

        holder.binding.moreOptionsLink.setVisibility(View.VISIBLE);

        holder.binding.moreOptionsLink.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {

                // Rows listed under the REPORTED_POST query open the position-based options menu.
                // All other rows open the post popup.
                if (getSearchQuery().equals("REPORTED_POST", ignoreCase = true)) {
                    showOptionsMenu(view, holder.getItemPosition())
                } else {
                    showPostPopup(
                        view,
                        holder,
                        post
                    )
                }
            }
        })

        holder.binding.undoBtn.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                val params: JSONObject
                try {
                    params = JSONObject()
                    params.put("post_id", post.id)
                    // Undoing a hide shows the post again only after the server answers. On an
                    // error response the post stays hidden.
                    ApiClient.sendJsonRequest(getContext(), 1, 1,
                        "https://api.appserver.example/v8/client/undohidepost", params, object : ResponseListener {
                            override fun onResponse2(ResponseCode: Int, Response: JSONObject) {
                                post.setHidden(false)
                                holder.binding.hidePostContainer.visibility = View.GONE
                                holder.binding.container.visibility = View.VISIBLE
                            }

                            override fun onError2(ResponseCode: Int, Response: JSONObject) {
                                post.setHidden(true)
                                holder.binding.hidePostContainer.visibility = View.VISIBLE
                                holder.binding.container.visibility = View.GONE
                            }

                            override fun onArrayResponse2(ResponseCode: Int, Response: JSONArray) {}
                        }, true
                    )
                } catch (e: JSONException) {
                    AppUtils.logException(e)
                    e.printStackTrace()
                }
            }
        })

        // The group label rule depends on isLoading. While it is true, any post with a non-empty
        // group name shows its label. Otherwise the label shows only when this adapter's group is
        // the timeline.
        if (isLoading) {
            if (!TextUtils.isEmpty(post.groupName)) {
                holder.binding.layoutGroupName.visibility = View.VISIBLE
                holder.binding.groupName.text = post.groupName
            } else {
                holder.binding.layoutGroupName.visibility = View.GONE
            }
        } else {
            if (group != null && post.groupName != null
                && group!!.groupId == GroupEnum.TIMELINE.value
            ) {
                holder.binding.layoutGroupName.visibility = View.VISIBLE
                holder.binding.groupName.text = post.groupName
            } else {
                holder.binding.layoutGroupName.visibility = View.GONE
            }

        }

        // The post's group is looked up by its numeric id. Its credit flag controls the
        // useful-comment counter below.
        val postGroup: Group? = findGroupById(post.groupId.toInt())
        // Only the first most useful comment is shown, and only when its text is non-empty.
        if (post.mostUsefulComment != null && post.mostUsefulComment.size > 0) {
            val comment: MostUsefulComment = post.mostUsefulComment.get(0) as MostUsefulComment
            if (!TextUtils.isEmpty(comment.comment)) {
                holder.binding.newUserCommentView.root.visibility = View.VISIBLE

                // A group counts as credit-enabled only when isCreditEnabled equals "1". Otherwise
                // the useful counter, its label and its icon are all hidden.
                if (postGroup!!.isCreditEnabled.equals("1", ignoreCase = true)) {
                    // A positive count shows as "+" plus the compact form and turns on the "most
                    // useful" label. A zero count keeps the like layout visible with empty, gray
                    // text.
                    if (comment.usefulCount > 0) {
                        holder.binding.newUserCommentView.usefulCommentLikeLayout.visibility =
                            View.VISIBLE
                        holder.binding.newUserCommentView.usefulValue.text =
                            "+" + AppUtils.formatCompactCount(comment.usefulCount)
                        holder.binding.newUserCommentView.usefulValue.setTextColor(
                            context!!.getColor(R.color.app_link_color)
                        )
                        holder.binding.newUserCommentView.usefulValue.visibility = View.VISIBLE
                        holder.binding.newUserCommentView.mostUsefulText.visibility = View.VISIBLE
                    } else {
                        holder.binding.newUserCommentView.usefulValue.text = ""
                        holder.binding.newUserCommentView.usefulValue.setTextColor(
                            context!!.getColor(R.color.gray)
                        )
                        holder.binding.newUserCommentView.usefulValue.visibility = View.VISIBLE
                        holder.binding.newUserCommentView.usefulCommentLikeLayout.visibility =
                            View.VISIBLE
                        holder.binding.newUserCommentView.mostUsefulText.visibility = View.GONE
                    }
                } else {
                    holder.binding.newUserCommentView.usefulCommentLikeLayout.visibility = View.GONE
                    holder.binding.newUserCommentView.mostUsefulText.visibility = View.GONE
                    holder.binding.newUserCommentView.usefulValue.visibility = View.GONE
                    holder.binding.newUserCommentView.usefulCommentLike.visibility = View.GONE
                }

                holder.binding.newUserCommentView.commentUserName.text = comment.name
                holder.binding.newUserCommentView.commentText.text = comment.comment
                AppUtils.linkifyHashtags(
                    context,
                    holder.binding.newUserCommentView.commentText
                )
                // This runs after the credit block, so the marked state sets the final color of
                // usefulValue whatever color was chosen above.
                if (comment.isMarkedUseful == 0) {
                    holder.binding.newUserCommentView.usefulCommentLike.setImageDrawable(
                        ContextCompat.getDrawable(context!!, R.drawable.ic_before_like)
                    )
                    holder.binding.newUserCommentView.usefulValue.setTextColor(
                        context!!.getColor(R.color.gray)
                    )
                } else {
                    holder.binding.newUserCommentView.usefulCommentLike.setImageDrawable(
                        ContextCompat.getDrawable(context!!, R.drawable.ic_after_like)
                    )
                    holder.binding.newUserCommentView.usefulValue.setTextColor(
                        context!!.getColor(R.color.app_link_color)
                    )
                }
                holder.binding.newUserCommentView.usefulCommentLikeLayout.setOnClickListener(object :
                    View.OnClickListener {
                    override fun onClick(v: View) {
                        // Users cannot mark their own comment useful. For anyone else the change
                        // is shown first: the count moves by one and the flag flips before the
                        // request is sent. Example: a count of 4, unmarked, becomes 5, marked, and
                        // a second tap returns it to 4, unmarked.
                        if (UserSession.getUserId(getContext()) != comment.userId) {
                            if (comment.isMarkedUseful == 1) {
                                comment.usefulCount = comment.usefulCount - 1
                                comment.isMarkedUseful = 0
                            } else {
                                comment.usefulCount = comment.usefulCount + 1
                                comment.isMarkedUseful = 1
                            }
                            // notifyDataSetChanged redraws every row, not only this one, so the
                            // new count and icon show straight away.
                            notifyDataSetChanged()

                            try {
                                val params: JSONObject
                                val param: MostUsefulParams = MostUsefulParams()
                                param.itemId = comment.commentId
                                param.type = "2"
                                // The request body uses a default Gson, which keeps the field
                                // names of MostUsefulParams unchanged.
                                params = JSONObject(Gson().toJson(param))

                                ApiClient.sendJsonRequest(getContext(), 1, 1,
                                    "https://api.appserver.example/v8/client/markuseful", params,
                                    object : ResponseListener {
                                        override fun onResponse2(ResponseCode: Int, Response: JSONObject) {
                                            // The reply is parsed with the
                                            // LOWER_CASE_WITH_UNDERSCORES policy, so snake_case
                                            // keys fill the camelCase fields. The server's values
                                            // then replace the optimistic ones set above.
                                            val comments: MostUsefulComment =
                                                GsonBuilder().setFieldNamingPolicy(
                                                    FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES
                                                ).create().fromJson(
                                                    Response.toString(), MostUsefulComment::class.java
                                                )
                                            comment.isMarkedUseful = comments.isMarkedUseful
                                            comment.comment = comments.comment
                                            comment.commentId = comments.commentId
                                            comment.name = comments.name
                                            comment.profilePicture = comments.profilePicture
                                            comment.updatedAt = comments.updatedAt
                                            comment.usefulCount = comments.usefulCount
                                            notifyDataSetChanged()
                                        }

                                        override fun onError2(ResponseCode: Int, Response: JSONObject) {
                                        }

                                        override fun onArrayResponse2(
                                            ResponseCode: Int,
                                            Response: JSONArray
                                        ) {
                                        }
                                    }, false
                                )
                            } catch (e: Exception) {
                                AppUtils.logException(e)
                                e.printStackTrace()
                            }
                        } else {
                            Toast.makeText(
                                getContext(),
                                ResourceUtils.getString( R.string.cannot_mark_own_answer_useful_error_msg),
                                Toast.LENGTH_SHORT
                            ).show()
                        }
                    }
                })
                holder.binding.newUserCommentView.commentLayout.setOnClickListener(object :
                    View.OnClickListener {
                    override fun onClick(v: View) {
                        showPostPopup(
                            v,
                            holder,
                            post
                        )
                    }
                })
                holder.binding.newUserCommentView.commentTime.text = AppUtils.getRelativeTimeWithTimezone(comment.updatedAt)
                Glide.with(context!!).load(comment.profilePicture)
                    .apply(
                        RequestOptions()
                            .placeholder(R.drawable.profile)
                            .centerCrop()
                            .error(R.drawable.profile)
                            .centerCrop()
                    )
                    .into(holder.binding.newUserCommentView.commentUserImage)

                try {
                    val spannableString = SpannableStringBuilder(comment.comment)

                    for (person in comment.mentionedUsers) {
                        // Used to set person profile link
                        val profileSpan: ClickableSpan = object : ClickableSpan() {
                            override fun onClick(widget: View) {
                                try {
                                    // A mention without text cannot be resolved to a profile, so
                                    // tapping it shows an error toast instead.
                                    if (person.getText() == null) {
                                        Toast.makeText(
                                            getContext(),
                                            ResourceUtils.getString(R.string.profile_id_error_msg),
                                            Toast.LENGTH_SHORT
                                        ).show()
                                    } else {
                                        val intent = Intent(
                                            getContext(),
                                            ProfileActivity::class.java
                                        )
                                        intent.putExtra("is_coach", person.getIsCoach())
                                        intent.putExtra("profile_id", person.getUserId())
                                        intent.putExtra("profile_name", person.getUserName())
                                        getContext()!!.startActivity(intent)
                                    }
                                } catch (e: Exception) {
                                    AppUtils.logException(e)
                                    e.printStackTrace()
                                }
                            }

                            // Mention links use the app link color and drop the default underline.
                            override fun updateDrawState(ds: TextPaint) {
                                super.updateDrawState(ds)
                                ds.color = ContextCompat.getColor(
                                    getContext()!!,
                                    R.color.app_link_color
                                )
                                // Remove the underline
                                ds.isUnderlineText = false
                            }
                        }

                        // Mentions with null text get no spans and stay plain text.
                        if (person.getText() != null) {
                            // Only the first occurrence of each mention text receives the spans.
                            // If the text is absent from the comment, indexOf gives -1 and setSpan
                            // throws; the catch below logs it, and the row keeps the plain text
                            // and hashtag links set earlier.
                            spannableString.setSpan(
                                profileSpan, comment.comment.indexOf(person.getText()),
                                comment.comment.indexOf(person.getText()) + person.getText().length,
                                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                            )
                            spannableString.setSpan(
                                StyleSpan(android.graphics.Typeface.BOLD),
                                comment.comment.indexOf(person.getText()),
                                comment.comment.indexOf(person.getText()) + person.getText().length,
                                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                            )
                        }
                    }
                    // LinkMovementMethod is what delivers taps to the ClickableSpans. Without it,
                    // the mention links draw but do nothing.
                    holder.binding.newUserCommentView.commentText.setClickable(true)
                    holder.binding.newUserCommentView.commentText.movementMethod =
                        LinkMovementMethod.getInstance()
                    holder.binding.newUserCommentView.commentText.text = spannableString
                    // Setting the spannable text replaces the earlier text, so hashtags have to be
                    // linkified again on the new text.
                    AppUtils.linkifyHashtags(
                        context,
                        holder.binding.newUserCommentView.commentText
                    )
                } catch (e: Exception) {
                    AppUtils.logException(e)
                    e.printStackTrace()
                }
            } else {
                holder.binding.newUserCommentView.root.visibility = View.GONE
            }
        } else {
            holder.binding.newUserCommentView.root.visibility = View.GONE
        }
        // This listener is set even when the comment view is hidden, so it applies whenever the
        // view is shown again.
        holder.binding.newUserCommentView.root.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                openPostLocation(post)
            }
        })

        // Tapping anywhere on the post body opens the post details screen for this post and its
        // group.
        holder.binding.container.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                val intent = FeedDetailsActivity.createUserDetailsIntent(
                    getContext(),
                    post.id,
                    post.groupId,
                    true
                )
                getContext()!!.startActivity(intent)
            }
        })
    }
}
