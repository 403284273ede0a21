package com.melmetra.fittr.feeds.adapter

import android.content.Context
import android.content.Intent
import android.graphics.Typeface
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
import com.melmetra.fittr.createpost.model.Group
import com.melmetra.fittr.createpost.model.GroupEnum
import com.melmetra.fittr.databinding.FeedsTextPostBinding
import com.melmetra.fittr.feeds.details.FeedDetailsActivity
import com.melmetra.fittr.feeds.models.MostUsefulComment
import com.melmetra.fittr.feeds.models.Post
import com.melmetra.fittr.feeds.models.UserProfile
import com.melmetra.fittr.feeds.models.reported_post.MostUsefulParams
import com.melmetra.fittr.mentions.model.Person
import com.melmetra.fittr.network.ApiClient
import com.melmetra.fittr.network.ResponseListener
import com.melmetra.fittr.imageviewer.listener.OnDismissListener
import com.melmetra.fittr.permission.ResultCallback
import com.melmetra.fittr.profile.activity.ProfileActivity
import com.melmetra.fittr.profile.v4.recycler_models.feed.FeedRecyclerModel
import com.melmetra.fittr.utils.AppUtils
import com.melmetra.fittr.utils.ResourceUtils
import com.melmetra.fittr.utils.UserPreferences
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import kotlin.math.min

/**
 * Adapter for displaying feed posts in a RecyclerView.
 */
class FeedsRecyclerViewAdapter : RecyclerView.Adapter<MediaItemViewHolder>(), j.a.a.a {
    private var posts: ArrayList<Post> = ArrayList<Post>()
    private var isLoading: Boolean = false
    private val layoutId: Int
    protected var context: Context? = null
    private var feedType: String? = null
    private val autoPlayEnabled = false
    private val pageSize: Int
    private var group: Group? = null
    /**
     * A LinkedHashMap keeps its entries in insertion order.
     */
    private var feedModels: LinkedHashMap<String, FeedRecyclerModel>

    /**
     * View holder for text-based posts.
     */
    class TextPostViewHolder(binding: FeedsTextPostBinding) : MediaItemViewHolder(binding.root) {
        private val binding: FeedsTextPostBinding

        init {
            this.binding = binding
        }

        fun getBinding(): FeedsTextPostBinding {
            return binding
        }

        // This holder records only its position and binds no content.
        override fun bind(context: Context, position: Int, objectToShow: Any) {
            setPosition(position)
        }
    }

    /**
     * Binds a regular feed post to the view holder.
     */
    private fun bindPost(post: Post?, holder: PostViewHolder, position: Int) {
        // The not-null assertion throws NullPointerException when post is null, so everything
        // below may treat post as non-null.
        post!!
        val categoryName = "CATEGORY ${post.articleCategory}"

        if (post.isHidden) {
            // We have hidden this post
            holder.getArticleContainer().visibility = View.GONE;
            holder.getHidePostContainer().visibility = View.VISIBLE;
        } else if (post.isReported) {
            // Reported posts show the same placeholder as hidden ones, but without the undo
            // button, so they cannot be restored from here.
            holder.getArticleContainer().visibility = View.GONE;
            holder.getHidePostContainer().visibility = View.VISIBLE;
            holder.getUndoButton().visibility = View.GONE;
        } else {
            holder.getArticleContainer().visibility = View.VISIBLE;
            holder.getHidePostContainer().visibility = View.GONE;
        }

        // corporate related
        if (post.userProfile.corporateTag == null || post.userProfile.corporateTag.isEmpty()) {
            holder.getCompanyName().visibility = View.GONE
        } else {
            holder.getCompanyName().visibility = View.VISIBLE
            holder.getCompanyName().text = ResourceUtils.getFormattedString(
                R.string.corporate_name,
                post.userProfile.corporateTag
            )
        }

        /** check whether post has no article category */
        if (!TextUtils.isEmpty(post.articleCategory)) {
            holder.getArticleCategory().visibility = View.VISIBLE
            holder.getArticleCategory().text = post.articleCategory
            holder.getArticleDescription().text = post.description
        } else {
            holder.getArticleCategory().visibility = View.GONE
            holder.getArticleDescription().visibility = View.GONE
        }

        // When the profile is null, the name, avatar, badge and their listeners are not touched.
        val userProfile: UserProfile? = post.userProfile
        if (userProfile != null) {
            holder.getUserName().text = userProfile.name
            val url = userProfile.profilePicture
            Glide.with(context!!)
                .load(url)
                .apply(
                    RequestOptions()
                        .placeholder(R.drawable.profile)
                        .centerCrop()
                        .error(R.drawable.profile)
                        .centerCrop()
                )
                .into(holder.getProfileImage())

            // Coach is checked before trainer, so a profile that is both shows the coach badge.
            if (userProfile.isCoach()) {
                holder.getCoachBanner().visibility = View.VISIBLE
                holder.getCoachBanner().setImageResource(R.drawable.ic_coach)
            } else if (userProfile.isTrainer) {
                holder.getCoachBanner().visibility = View.VISIBLE
                holder.getCoachBanner().setImageResource(R.drawable.ic_trainer_type)
            } else {
                holder.getCoachBanner().visibility = View.GONE
            }

            // Add click listener for username
            holder.getUserName().setOnClickListener {
                // Navigate to ProfileActivity
                val intent = Intent(context, ProfileActivity::class.java)
                // The username and the avatar open the same profile with the same three extras, so
                // keep the two listeners in step.
                intent.putExtra("is_coach", userProfile.getIsCoach())
                intent.putExtra("profile_id", userProfile.userId)
                intent.putExtra("profile_name", userProfile.userName)
                context!!.startActivity(intent)
            }

            // Add click listener for userProfileImage
            holder.getProfileImage().setOnClickListener {
                // Navigate to ProfileActivity
                val intent = Intent(context, ProfileActivity::class.java)
                intent.putExtra("is_coach", userProfile.getIsCoach())
                intent.putExtra("profile_id", userProfile.userId)
                intent.putExtra("profile_name", userProfile.userName)
                context!!.startActivity(intent)
            }
        }

        // Both lists put videos first. mediaUrls then adds imageUrls, and imageUrls adds
        // originalImageUrls. With one video and two images, the lists are [v, i1, i2] and [v, o1,
        // o2], so index i means the same item in each only while the two image lists have equal
        // length.
        val mediaUrls: MutableList<Any> = ArrayList<Any>()
        val imageUrls: MutableList<Any> = ArrayList<Any>()

        if (post.videoUrls != null) {
            mediaUrls.addAll(post.videoUrls)
            imageUrls.addAll(post.videoUrls)
        }

        if (post.imageUrls != null) {
            mediaUrls.addAll(post.imageUrls)
        }

        if (post.originalImageUrls != null) {
            imageUrls.addAll(post.originalImageUrls)
        }

        // Media is loaded only when there is at least one URL. With none, loadMedia is not called.
        if (mediaUrls.size > 0) {
            holder.loadMedia(context, position, mediaUrls, imageUrls)
            val s1 = "1"
            val s2 = "/"
            val s3 = mediaUrls.size.toString()
            val s4 = s1 + s2 + s3
        }

        // publish time
        holder.getTime().text = AppUtils.getRelativeTimeFromDateTime(post.createdAt)

        if (!TextUtils.isEmpty(post.postPrivacy)) {
            // Only "1" means private. Any other value, and an empty or null one, shows the public
            // icon.
            if (post.postPrivacy == "1") {
                holder.getPrivacyImage().setImageResource(R.drawable.ic_private)
            } else {
                holder.getPrivacyImage().setImageResource(R.drawable.ic_public)
            }
        } else {
            holder.getPrivacyImage().setImageResource(R.drawable.ic_public)
        }

        /** Set Article Title */
        holder.getTitle().text = post.title
        /** Set Article Time */
        holder.getTimestamp().text = formatDate(post.createdAt)
        /** like button */
        holder.getLikeButton().isChecked = (post.isLiked == 1)
        holder.getLikeButton().setOnClickListener(LikeClickListener(this, holder, post))
        holder.getShareButton().setOnClickListener(ShareClickListener(this, holder, post))

        // The external share button is shown only when the link is non-null and non-empty.
        if (post.externalShareLink != null && post.externalShareLink.isNotEmpty()) {
            holder.getExternalShareButton().visibility = View.VISIBLE
        } else {
            holder.getExternalShareButton().visibility = View.GONE
        }

        holder.getExternalShareButton().setOnClickListener { v: View? ->
            if (post == null) {
                return@setOnClickListener
            }
            // Sharing happens only from onGranted. A denial does nothing.
            OnDismissListener.show(
                context as AppCompatActivity?,
                1,
                object : ResultCallback {
                    override fun onGranted(resultCode: Int?) {
                        val externalLink = post.previewShareLinkEnable
                        // This branch runs when previewShareLinkEnable is null or anything but 1.
                        // The description is cut to 200 characters, and "..." is added when
                        // longer, so 250 characters become 203. trimIndent reduces the title block
                        // to the title plus one newline. With title "Leg day" and description
                        // "Squats" the text is "Leg day\nSquats\n" followed by the link. An empty
                        // description drops the newline before the link.
                        if (externalLink == null || externalLink != 1) {
                            var description =
                                post.description.substring(0, min(post.description.length, 200)) + ""
                            description += (if (post.description.length > 200) "..." else "")
                            var title: String? = ""
                            title = (if (post.title == null) "" else "\n     ${post.title}\n\n     ".trimIndent()) + description + (if (description.isNotEmpty()) "\n" else "") + post.externalShareLink
                            AppUtils.shareText(context, title, null)
                        } else {
                            AppUtils.shareText(context, post.externalShareLink, null)
                        }
                    }

                    override fun onDenied(resultCode: Int?) {}
                }
            )
        }

        // Only the value 1 means bookmarked.
        if ((post.isBookMarked == 1)) {
            holder.getBookmarkButton().setImageResource(R.drawable.ic_bookmark_filled)
        } else {
            holder.getBookmarkButton().setImageResource(R.drawable.ic_bookmark)
        }

        holder.getBookmarkButton().setOnClickListener(BookmarkClickListener(this, post, holder))
        holder.getCommentLayout().setOnClickListener { v: View? ->
            openPostDetails(post)
        }

        // When likes, comments and views are all zero, the whole stats row is hidden. Otherwise
        // each count is shown only when non-zero.
        if (post.likesCount == 0 && post.commentsCount == 0 && post.viewCount == 0) {
            holder.getLikesLayout().visibility = View.GONE
            holder.getLikeCommentDivider().visibility = View.GONE
            holder.getViewCountLayout().visibility = View.GONE
        } else {
            holder.getLikesLayout().visibility = View.VISIBLE
            holder.getLikeCommentDivider().visibility = View.GONE
            holder.getViewCountLayout().visibility = View.VISIBLE
            if (post.likesCount == 0) {
                holder.getLikesText().visibility = View.GONE
            } else {
                holder.getLikesText().visibility = View.VISIBLE
                holder.getLikesText().text = getLikesText(post)
                // Tapping the likes count lists the users. Tapping the comments count opens the
                // post details.
                holder.getLikesText().setOnClickListener { v: View? ->
                    showLikedUsers(post)
                }
            }

            if (post.commentsCount == 0) {
                holder.getCommentsText().visibility = View.GONE
            } else {
                holder.getCommentsText().visibility = View.VISIBLE
                holder.getCommentsText().text = getCommentsText(post)
                holder.getCommentsText().setOnClickListener { v: View? ->
                    openPostDetails(post)
                }
            }

            if (post.viewCount == 0) {
                holder.getViewsText().visibility = View.GONE
            } else {
                holder.getViewsText().visibility = View.VISIBLE
                holder.getViewsText().text = getViewsText(post)
            }
        }

        holder.getMoreOptionsLink().visibility = View.VISIBLE

        /** Set Options Menu Interaction */
        holder.getMoreOptionsLink().setOnClickListener { v: View ->
            if (feedType.equals(
                    "REPORTED_POST",
                    ignoreCase = true
                )
            ) showOptionsMenu(v, holder.getPosition()) else showPostPopup(
                v,
                holder,
                post
            )
        }

        holder.getUndoButton().setOnClickListener { v: View? ->
            try {
                val params = JSONObject()
                params.put("post_id", post.id)
                ApiClient.sendJsonRequest(context, 1, 1, "https://api.workout.example/v8/client/undohidepost", params, object : ResponseListener {
                    override fun onResponse(responseCode: Int, response: JSONObject) {
                        // The post model is updated along with the views, so a later rebind shows
                        // the same hidden state. On error the post stays hidden.
                        post.isHidden = (false)
                        holder.getHidePostContainer().visibility = View.GONE;
                        holder.getArticleContainer().visibility = View.VISIBLE;
                    }

                    override fun onError2(responseCode: Int, errorResponse: JSONObject) {
                        post.isHidden = (true)
                        holder.getHidePostContainer().visibility = View.VISIBLE;
                        holder.getArticleContainer().visibility = View.GONE;
                    }

                    override fun onArrayResponse(responseCode: Int, response: JSONArray) {}
                }, true)
            } catch (e: JSONException) {
                AppUtils.logException(e)
                e.printStackTrace()
            }
        }

        // When isLoading is true, the group name shows whenever the post has one. Otherwise it
        // shows only while the adapter's group is the timeline group.
        if (isLoading) {
            if (!TextUtils.isEmpty(post.groupName)) {
                holder.getGroupNameLayout().visibility = View.VISIBLE
                holder.getGroupName().text = post.groupName
            } else {
                holder.getGroupNameLayout().visibility = View.GONE
            }
        } else {
            if (group != null && post.groupName != null && (group!!.groupId == GroupEnum.TIMELINE.value)) {
                holder.getGroupNameLayout().visibility = View.VISIBLE
                holder.getGroupName().text = post.groupName
            } else {
                holder.getGroupNameLayout().visibility = View.GONE
            }
        }

        // groupId must be a decimal integer string, because parseInt throws NumberFormatException
        // otherwise and no try surrounds this line. This local also hides the group field for the
        // rest of the method.
        val group = findGroupById(Integer.parseInt(post.groupId))

        if (post.mostUsefulComment != null && post.mostUsefulComment.size > 0) {
            // Only the first most-useful comment is shown.
            val comment: MostUsefulComment = post.mostUsefulComment[0] as MostUsefulComment
            if (!TextUtils.isEmpty(comment.comment)) {
                holder.getMostUsefulText().visibility = View.VISIBLE
                // The group found above is asserted non-null here, but only when the post has a
                // most-useful comment with text.
                if (group!!.isCreditEnabled == "1") {
                    // A positive count is shown as "+" with compact formatting in link color. Zero
                    // shows empty text in gray, and the "more" view is hidden.
                    if (comment.usefulCount > 0) {
                        holder.getUsefulCommentLayout().visibility = View.VISIBLE
                        holder.getUsefulValue().text =
                            "+" + AppUtils.formatCompactCount(comment.usefulCount)
                        holder.getUsefulValue().setTextColor(context!!.getColor(R.color.app_link_color))
                        holder.getUsefulValue().visibility = View.VISIBLE
                        holder.getUsefulMore().visibility = View.VISIBLE
                    } else {
                        holder.getUsefulValue().text = ""
                        holder.getUsefulValue().setTextColor(context!!.getColor(R.color.gray))
                        holder.getUsefulValue().visibility = View.VISIBLE
                        holder.getUsefulCommentLayout().visibility = View.VISIBLE
                        holder.getUsefulMore().visibility = View.GONE
                    }
                } else {
                    holder.getUsefulCommentLayout().visibility = View.GONE
                    holder.getUsefulMore().visibility = View.GONE
                    holder.getUsefulValue().visibility = View.GONE
                    holder.getUsefulCommentLike().visibility = View.GONE
                }

                holder.getCommentUserName().text = comment.name
                holder.getCommentText().text = comment.comment
                AppUtils.linkifyHashtags(context, holder.getCommentText())

                // Any value other than 0 counts as marked and gets the filled icon and link color.
                if (comment.isMarkedUseful == 0) {
                    holder.getUsefulCommentLike().setImageDrawable(
                        ContextCompat.getDrawable(
                            context!!,
                            R.drawable.ic_before_like
                        )
                    )
                    holder.getUsefulValue().setTextColor(context!!.getColor(R.color.gray))
                } else {
                    holder.getUsefulCommentLike().setImageDrawable(
                        ContextCompat.getDrawable(
                            context!!,
                            R.drawable.ic_after_like
                        )
                    )
                    holder.getUsefulValue().setTextColor(context!!.getColor(R.color.app_link_color))
                }

                holder.getUsefulCommentLayout().setOnClickListener(View.OnClickListener { v: View? ->
                    val userId: String? = UserPreferences.getUserId(context)
                    // Users cannot mark their own comment useful, and no request is sent for it.
                    if (userId == comment.userId) {
                        Toast.makeText(
                            context,
                            ResourceUtils.getString(R.string.cannot_mark_own_answer_useful_error_msg),
                            Toast.LENGTH_SHORT
                        ).show()
                        return@OnClickListener
                    }

                    // The toggle is applied before the request is sent, so the row redraws at
                    // once. The server's values overwrite it in onResponse.
                    try {
                        if (comment.isMarkedUseful == 1) {
                            comment.usefulCount = comment.usefulCount - 1
                            comment.isMarkedUseful = 0
                        } else {
                            comment.usefulCount = comment.usefulCount + 1
                            comment.isMarkedUseful = 1
                        }
                        this.notifyDataSetChanged()
                        val params = MostUsefulParams()
                        params.itemId = comment.commentId
                        params.type = "2"

                        // The request body uses Gson's default field naming, while the response
                        // below is parsed with LOWER_CASE_WITH_UNDERSCORES. That maps keys such as
                        // is_marked_useful onto isMarkedUseful.
                        val jsonRequest = JSONObject(Gson().toJson(params))
                        ApiClient.sendJsonRequest(
                            context,
                            1,
                            1,
                            "https://api.workout.example/v8/client/markuseful",
                            jsonRequest,
                            object : ResponseListener {
                                override fun onResponse(
                                    responseCode: Int,
                                    response: JSONObject
                                ) {
                                    val json = response.toString()
                                    // parse response json to object
                                    val gson: Gson = GsonBuilder()
                                        .setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
                                        .create()
                                    val isMarkedUsefulComment = gson.fromJson(
                                        json,
                                        MostUsefulComment::class.java
                                    )
                                    // Fields are copied into the existing object instead of
                                    // replacing it. The instance in post.mostUsefulComment, which
                                    // the click listener captured, therefore stays the one that
                                    // gets updated.
                                    comment.isMarkedUseful = isMarkedUsefulComment.isMarkedUseful
                                    comment.comment = isMarkedUsefulComment.comment
                                    comment.commentId = isMarkedUsefulComment.commentId
                                    comment.name = isMarkedUsefulComment.name
                                    comment.profilePicture = isMarkedUsefulComment.profilePicture
                                    comment.updatedAt = isMarkedUsefulComment.updatedAt
                                    comment.usefulCount = isMarkedUsefulComment.usefulCount
                                    this@FeedsRecyclerViewAdapter.notifyDataSetChanged()
                                }

                                override fun onError2(
                                    responseCode: Int,
                                    errorResponse: JSONObject
                                ) {}

                                override fun onArrayResponse(
                                    responseCode: Int,
                                    response: JSONArray
                                ) {}
                            },
                            false
                        )
                    } catch (e: Exception) {
                        AppUtils.logException(e)
                        e.printStackTrace()
                    }
                })

                // Tapping the like area of the comment opens the post popup, not the useful
                // toggle.
                holder.getUsefulCommentLikeLayout()
                    .setOnClickListener { v: View -> showPostPopup(v, holder, post) }

                holder.getCommentTime()
                    .setText(AppUtils.getRelativeTimeFromDateTime(comment.updatedAt))

                Glide.with(context!!)
                    .load(comment.profilePicture)
                    .apply(
                      RequestOptions()
                          .placeholder(R.drawable.profile)
                          .centerCrop()
                          .error(R.drawable.profile)
                          .centerCrop()
                    )
                    .into(holder.getCommentUserImage())
                // Each mention is marked at the first occurrence of its text only. If the text
                // appears twice, only the first gets a span. If it is absent, indexOf gives -1 and
                // setSpan throws, which the catch below swallows. The plain text set earlier then
                // stays.
                try {
                    val spannable = SpannableStringBuilder(comment.comment)
                    for (person: Person in comment.mentionedUsers) {
                        val clickableSpan: ClickableSpan = object : ClickableSpan() {
                            override fun onClick(widget: View) {
                                try {
                                    if (person.text == null) {
                                        Toast.makeText(
                                            context,
                                            ResourceUtils.getString(R.string.profile_id_error_msg),
                                            Toast.LENGTH_SHORT
                                        ).show()
                                        return
                                    }
                                    val intent =
                                        Intent(context, ProfileActivity::class.java)
                                    intent.putExtra("is_coach", person.getIsCoach())
                                    intent.putExtra("profile_id", person.userId)
                                    intent.putExtra("profile_name", person.userName)
                                    context!!.startActivity(intent)
                                } catch (e: Exception) {
                                    AppUtils.logException(e)
                                    e.printStackTrace()
                                }
                            }

                            override fun updateDrawState(ds: TextPaint) {
                                super.updateDrawState(ds)
                                // Mentions keep the link color, and the underline is removed.
                                ds.color = ContextCompat.getColor(context!!, R.color.app_link_color)
                                ds.isUnderlineText = false
                            }
                        }

                        if (person.text != null) {
                            spannable.setSpan(
                                clickableSpan,
                                comment.comment.indexOf(person.text),
                                comment.comment.indexOf(person.text) + person.text!!.length,
                                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                            )
                            spannable.setSpan(
                                StyleSpan(Typeface.BOLD),
                                comment.comment.indexOf(person.text),
                                comment.comment.indexOf(person.text) + person.text!!.length,
                                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                            )
                        }
                    }
                    // ClickableSpan taps fire only with LinkMovementMethod installed. Hashtags are
                    // linkified again because setText replaced the text that was linkified
                    // earlier.
                    holder.getCommentText().setClickable(true)
                    holder.getCommentText().setMovementMethod(LinkMovementMethod.getInstance())
                    holder.getCommentText().setText(spannable)
                    AppUtils.linkifyHashtags(context, holder.getCommentText())
                } catch (e: java.lang.Exception) {
                    AppUtils.logException(e)
                    e.printStackTrace()
                }
            } else {
                holder.getMostUsefulText().visibility = View.GONE
            }
        } else {
            holder.getMostUsefulText().visibility = View.GONE
        }

        holder.getMostUsefulText().setOnClickListener { v: View? ->
            openPostDetails(post)
        }

        // open post details on item click
        holder.getArticleContainer().setOnClickListener { v: View? ->
            val intent: Intent =
                FeedDetailsActivity.createUserDetailsIntent(context, post.id, post.groupId, false)
            context!!.startActivity(intent)
        }
    }
}
