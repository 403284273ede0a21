package com.melmetra.fittr.feeds.adapter

import android.content.Context
import android.content.Intent
import android.graphics.Typeface
import android.net.Uri
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextPaint
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.StyleSpan
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast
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
import com.melmetra.fittr.databinding.FeedsRecipeCellBinding
import com.melmetra.fittr.feeds.details.FeedDetailsActivity
import com.melmetra.fittr.feeds.models.MostUsefulComment
import com.melmetra.fittr.feeds.models.Post
import com.melmetra.fittr.feeds.models.SharedLink
import com.melmetra.fittr.feeds.models.reported_post.MostUsefulParams
import com.melmetra.fittr.fitshop.activity.FitShopProductDetailActivity
import com.melmetra.fittr.mentions.model.Person
import com.melmetra.fittr.network.ApiClient
import com.melmetra.fittr.network.ResponseListener
import com.melmetra.fittr.profile.activity.ProfileActivity
import com.melmetra.fittr.profile.v4.recycler_models.feed.FeedRecyclerModel
import com.melmetra.fittr.utils.AppUtils
import com.melmetra.fittr.utils.ResourceUtils
import com.melmetra.fittr.utils.UserSession
import com.melmetra.fittr.widgets.HeartImageView
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

class FeedsRecyclerViewAdapter(private var context: Context?,
    private var posts: ArrayList<Post>,
    private val layoutId: Int,
    private val pageSize: Int,
    private val inChatMode: Boolean) : RecyclerView.Adapter<MediaItemViewHolder>(), j.a.a.a {

    /**
     * Recipe item view holder using data binding
     */
    class RecipeViewHolder(
        val binding: FeedsRecipeCellBinding
    ) : MediaItemViewHolder(binding.root) {

        /**
         * Recipe rows only record their position here. All other content comes from the data
         * binding.
         */
        override fun bind(context: Context, position: Int, objectToShow: Any) {
            setPosition(position)
        }
    }

    private var feedModels: java.util.LinkedHashMap<String, FeedRecyclerModel>? = null

    private var group: Group? = null
    private var isLoading = false
    private var currentUserId: String? = null
    private var feedType: String? = null

    /**
     * Bind data to media item
     *
     * @param post The post to bind
     * @param holder The post ViewHolder
     * @param position The position in the list
     */
    private fun bindPost(post: Post, holder: FeedViewHolder, position: Int) {
        // Nothing is bound without a context. Later calls use context!! because of this early
        // return.
        if (context == null) return
        // Set the aspect ratio for the media item
        val aspectRatio = calculateAspectRatio(post)
        holder.binding.aspectRatio = aspectRatio
        val binding = holder.binding
        binding.post = post

        // Rows are recycled, so the counter and read-more link are reset to hidden on every bind
        // and only shown again below when needed.
        val countContainer: RelativeLayout = holder.binding.countContainer
        countContainer.visibility = RelativeLayout.GONE

        val readMoreLink: TextView = holder.binding.readMoreLink
        readMoreLink.visibility = TextView.GONE

        val content: TextView = holder.binding.profileName
        // An empty name is shown when the profile or its name is null.
        content.setText(AppUtils.capitalizeFirst(if (post.userProfile?.getName() != null
            ) post.userProfile!!.getName() else ""))

        bindProfileName(post, holder)

        val allMediaUrls = ArrayList<Any>()

        // Videos are added before images, so the nested list and the counter always show videos
        // first.
        if (post.videoUrls != null) {
            // Add video URLs to the list
            allMediaUrls.addAll(post.videoUrls!!)
        }

        if (post.images != null) {
            allMediaUrls.addAll(post.images!!)
        }
        if (!allMediaUrls.isEmpty()) {
            val recyclerView: ViewGroup = holder.binding.nestedVideoList
            recyclerView.visibility = View.VISIBLE

            holder.setupNestedVideos(context, position, allMediaUrls, ArrayList())

            // Update start count with 1/total
            val startCountText = "1/" + allMediaUrls.size
            val startCount: TextView = holder.binding.tvStartCount
            startCount.setText(startCountText)

            // Show count container only if there are multiple media items
            if (allMediaUrls.size > 1) {
                val countContainer_: RelativeLayout = holder.binding.countContainer
                countContainer_.visibility = RelativeLayout.VISIBLE
                holder.binding.nestedVideoList.setOnScrollListener(ScrollListener(holder, allMediaUrls))
            } else {
                val countContainer_: RelativeLayout = holder.binding.countContainer
                countContainer_.visibility = RelativeLayout.GONE
            }
        } else {
            val recyclerView: ViewGroup = holder.binding.nestedVideoList
            recyclerView.visibility = android.view.View.GONE

            // Hide video container when no videos
            val countContainer_: RelativeLayout = holder.binding.countContainer
            countContainer_.visibility = RelativeLayout.GONE
        }

        if (post.createdAt != null) {
            val postTime: TextView = holder.binding.postTime
            postTime.setText(AppUtils.getRelativeTimeWithTimezone(post.createdAt))
        }


        val likeButton: HeartImageView = holder.binding.btnLike
        // Only the value 1 counts as liked. Any other value shows the heart unchecked.
        likeButton.setChecked(post.isLiked == 1)

        holder.binding.profileView.setOnClickListener(ProfileClickListener(holder, post))
        holder.binding.btnLike.setOnClickListener(LikeClickListener(holder, post))

        holder.binding.locationView.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                openPostLocation(post)
            }
        })

        val likesText: TextView = holder.binding.likesText
        likesText.setText(formatLikesText(post))
        holder.binding.likesText.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                openPostDetails(post)
            }
        })
        val commentsText: TextView = holder.binding.commentsText
        commentsText.setText(formatCommentsText(post))
        holder.binding.commentsText.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                openPostLocation(post)
            }
        })
        val viewsText: TextView = holder.binding.viewsText
        viewsText.setText(getViewsText(post))

        val editPost: ImageView = holder.binding.editPost
        editPost.setVisibility(TextView.VISIBLE)
        holder.binding.editPost.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                // feedType is compared without case. A null feedType does not match, so it falls
                // through to the normal post options.
                if (feedType.equals("REPORTED_POST", ignoreCase = true)) {
                    showReportedPostOptions(v, position)
                } else {
                    showPostOptions(v, holder, post)
                }
            }
        })

        // While isLoading is true, any non-empty group name is shown. Otherwise it is shown only
        // on the timeline group and only when it is not "Feeds", compared without case.
        if (isLoading) {
            if (!TextUtils.isEmpty(post.groupName)) {
                val groupNameLayout: LinearLayout = holder.binding.layoutGroupName
                groupNameLayout.setVisibility(LinearLayout.VISIBLE)
                val groupNameText: TextView = holder.binding.groupName
                groupNameText.setText(post.groupName)
            } else {
                val groupNameLayout: LinearLayout = holder.binding.layoutGroupName
                groupNameLayout.setVisibility(LinearLayout.GONE)
            }
        } else {
            if (group != null && post.groupName != null && group!!.groupId == GroupEnum.TIMELINE.value) {
                if (!post.groupName.equals("Feeds", ignoreCase = true)) {
                    val groupNameLayout: LinearLayout = holder.binding.layoutGroupName
                    groupNameLayout.setVisibility(LinearLayout.VISIBLE)
                    val groupNameText: TextView = holder.binding.groupName
                    groupNameText.setText(post.groupName)
                } else {
                    val groupNameLayout: LinearLayout = holder.binding.layoutGroupName
                    groupNameLayout.setVisibility(LinearLayout.GONE)
                }
            } else {
                val groupNameLayout: LinearLayout = holder.binding.layoutGroupName
                groupNameLayout.setVisibility(LinearLayout.GONE)
            }
        }

        // This local `group` shadows the `group` field for the rest of the method. The credit
        // check further down reads this lookup by `post.groupId`, not the field that the
        // group-name block above uses.
        val group = findGroupById(post.groupId.toInt())

        // Bind most valuable comment
        if (post.mostUsefulComment != null && post.mostUsefulComment!!.size > 0) {
            val comment : MostUsefulComment = post.mostUsefulComment!!.get(0)!!
            if (!TextUtils.isEmpty(comment.comment)) {
                holder.binding.newUserCommentView.root.setVisibility(View.VISIBLE)

                // Credit features apply only when the group's isCreditEnabled is "1", compared
                // without case. Otherwise the whole useful-mark row is hidden.
                if(group!!.isCreditEnabled.equals("1", ignoreCase = true)){
                    // A positive count is shown as "+" plus the compact count. At zero the value
                    // is blank and gray, and the "most useful" label is hidden, but the mark
                    // button stays visible.
                    if(comment.usefulCount > 0) {
                        holder.binding.newUserCommentView.usefulCommentLikeLayout.setVisibility(
                            LinearLayout.VISIBLE
                        )
                        holder.binding.newUserCommentView.usefulValue.setText(
                            "+" + AppUtils.formatCompactCount(
                                comment.usefulCount
                            )
                        )
                        holder.binding.newUserCommentView.usefulValue.setTextColor(context!!.getColor(R.color.app_link_color))
                        holder.binding.newUserCommentView.usefulValue.setVisibility(TextView.VISIBLE)
                        holder.binding.newUserCommentView.mostUsefulText.setVisibility(TextView.VISIBLE)
                    }
                    else{
                        holder.binding.newUserCommentView.usefulValue.setText("")
                        holder.binding.newUserCommentView.usefulValue.setTextColor(
                            context!!.getColor(
                                R.color.gray
                            )
                        )
                        holder.binding.newUserCommentView.usefulValue.setVisibility(TextView.VISIBLE)
                        holder.binding.newUserCommentView.usefulCommentLikeLayout.setVisibility(
                            LinearLayout.VISIBLE
                        )
                        holder.binding.newUserCommentView.mostUsefulText.setVisibility(
                            TextView.GONE
                        )
                    }
                }
                else{
                    holder.binding.newUserCommentView.usefulCommentLikeLayout.setVisibility(
                        LinearLayout.GONE
                    )
                    holder.binding.newUserCommentView.mostUsefulText.setVisibility(TextView.GONE)
                    holder.binding.newUserCommentView.usefulValue.setVisibility(TextView.GONE)
                    holder.binding.newUserCommentView.usefulCommentLike.setVisibility(ImageView.GONE)
                }
                holder.binding.newUserCommentView.commentUserName.setText(comment.name)
                holder.binding.newUserCommentView.commentText.setText(comment.comment)
                AppUtils.linkifyHashtags(
                    context, holder.binding.newUserCommentView.commentText
                )
                // This runs after the credit block, so the colour set here replaces the colour
                // chosen there. Whether the user has marked the comment decides between gray and
                // the link colour.
                if (comment.isMarkedUseful == 0) {
                    holder.binding.newUserCommentView.usefulCommentLike.setImageDrawable(
                        ContextCompat.getDrawable(context!!, R.drawable.ic_before_like)
                    )
                    holder.binding.newUserCommentView.usefulValue.setTextColor(
                        context!!.getColor(
                            R.color.gray
                        )
                    )
                } else {
                    holder.binding.newUserCommentView.usefulCommentLike.setImageDrawable(
                        ContextCompat.getDrawable(context!!, R.drawable.ic_after_like)
                    )
                    holder.binding.newUserCommentView.usefulValue.setTextColor(
                        context!!.getColor(
                            R.color.app_link_color
                        )
                    )
                }
                holder.binding.newUserCommentView.usefulCommentLikeLayout.setOnClickListener(object : View.OnClickListener {
                    override fun onClick(view: View?) {
                        val currentUserId = UserSession.getUserId(getContext())
                        // Users cannot mark their own comment as useful. They get a toast and no
                        // request is sent.
                        if (currentUserId == comment.userId) {
                            Toast.makeText(
                                getContext(),
                                ResourceUtils.getString4(R.string.cannot_mark_own_answer_useful_error_msg),
                                Toast.LENGTH_SHORT
                            ).show()
                        } else {
                            // The count and flag are toggled locally before the request is sent,
                            // so the row updates at once. For example, count 4 with isMarkedUseful
                            // 1 becomes 3 and 0. notifyDataSetChanged() redraws every row, not
                            // only this one.
                            try {
                                if (comment.isMarkedUseful == 1) {
                                    comment.usefulCount = comment.usefulCount - 1
                                    comment.isMarkedUseful = 0
                                } else {
                                    comment.usefulCount = comment.usefulCount + 1
                                    comment.isMarkedUseful = 1
                                }
                                notifyDataSetChanged()

                                val params = MostUsefulParams()
                                params.itemId = comment.commentId
                                params.type = "2"
                                val body = JSONObject(Gson().toJson(params))
                                ApiClient.sendJsonRequest(
                                    getContext(),
                                    1,
                                    1,
                                    "https://api.feed-service.example/v8/client/markuseful",
                                    body,
                                    object : ResponseListener {
                                        override fun onResponse(
                                            status: Int,
                                            responseJson: JSONObject
                                        ) {
                                            // The response body is parsed as a comment with
                                            // snake_case field names. The server's values then
                                            // replace the locally toggled ones, so the server has
                                            // the final say on count and flag.
                                            val updatedComment: MostUsefulComment = GsonBuilder()
                                                .setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
                                                .create().fromJson(
                                                    responseJson.toString(),
                                                    MostUsefulComment::class.java
                                                )

                                            comment.isMarkedUseful = updatedComment.isMarkedUseful
                                            comment.comment = updatedComment.comment
                                            comment.commentId = updatedComment.commentId
                                            comment.name = updatedComment.name
                                            comment.profilePicture =
                                                updatedComment.profilePicture
                                            comment.updatedAt = updatedComment.updatedAt
                                            comment.usefulCount = updatedComment.usefulCount
                                            notifyDataSetChanged()
                                        }

                                        // An error response changes nothing, so the locally
                                        // toggled count and flag remain as shown.
                                        override fun onError2(
                                            status: Int,
                                            errorResponse: JSONObject
                                        ) {
                                        }

                                        override fun onArrayResponse(status: Int, response: JSONArray) {}
                                    },
                                    false
                                )
                            } catch (e: Exception) {
                                AppUtils.logException(e)
                                e.printStackTrace()
                            }
                        }
                    }
                })

                holder.binding.newUserCommentView.usefulMore.setOnClickListener(object : View.OnClickListener {
                    override fun onClick(view: View) {
                        showPostOptions(view, holder, post)
                    }
                })

                holder.binding.newUserCommentView.commentTime.setText(
                    AppUtils.getRelativeTimeWithTimezone(
                        comment.updatedAt
                    )
                )
                Glide.with(context!!)
                    .load(comment.profilePicture)
                    .apply(
                        RequestOptions().placeholder(R.drawable.profile)
                            .error(R.drawable.profile).centerCrop()
                    )
                    .into(holder.binding.newUserCommentView.profileImage)

                // If any step in this block throws, the loop stops and setText(builder) is
                // skipped. The comment then keeps the plain text and hashtag links set above, with
                // no mention spans.
                try {
                    val builder =
                        SpannableStringBuilder(comment.comment)

                    for (person in comment.mentionedUsers) {
                        val clickableSpan: ClickableSpan = object : ClickableSpan() {
                            override fun onClick(widget: View) {
                                try {
                                    // A mention with no text cannot be matched to a profile, so a
                                    // toast is shown instead of opening the profile.
                                    if (person.text == null) {
                                        Toast.makeText(
                                            getContext(),
                                            ResourceUtils.getString4(R.string.profile_id_error_msg),
                                            Toast.LENGTH_SHORT
                                        ).show()
                                        return
                                    }
                                    val intent = Intent(
                                        getContext(),
                                        ProfileActivity::class.java
                                    )
                                    // The comment mention passes is_trainer. The description
                                    // mention below sends only is_coach, profile_id and
                                    // profile_name.
                                    intent.putExtra("is_coach", person.isCoach)
                                    intent.putExtra("is_trainer", person.isTrainer)
                                    intent.putExtra("profile_id", person.userId)
                                    intent.putExtra("profile_name", person.userName)
                                    if (getContext() != null) {
                                        getContext()!!.startActivity(intent)
                                    } else {
                                        throw NullPointerException()
                                    }
                                } catch (e: Exception) {
                                    AppUtils.logException(e)
                                    e.printStackTrace()
                                }
                            }

                            // Mentions use the link colour without an underline, and the bold
                            // StyleSpan set over the same range sets them apart from plain text.
                            override fun updateDrawState(ds: TextPaint) {
                                super.updateDrawState(ds)
                                ds.color = ContextCompat.getColor(
                                    getContext()!!, R.color.app_link_color
                                )
                                ds.isUnderlineText = false
                            }
                        }

                        // indexOf finds only the first occurrence, so a name mentioned twice is
                        // linked once. If the text is not in the comment, indexOf gives -1 and
                        // setSpan throws, which ends the whole block.
                        if (person.text != null) {
                            builder.setSpan(
                                clickableSpan, comment.comment.indexOf(person.text),
                                comment.comment.indexOf(person.text) + person.text!!.length,
                                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                            )
                            builder.setSpan(
                                StyleSpan(Typeface.BOLD),
                                comment.comment.indexOf(person.text),
                                comment.comment.indexOf(person.text) + person.text!!.length,
                                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                            )
                        }
                    }

                    // Without LinkMovementMethod the ClickableSpans would draw but would not react
                    // to taps.
                    holder.binding.newUserCommentView.commentText.setClickable(true)
                    holder.binding.newUserCommentView.commentText.setMovementMethod(
                        LinkMovementMethod.getInstance()
                    )
                    holder.binding.newUserCommentView.commentText.setText(builder)
                    // Hashtags are linkified after setText(builder), because setting new text
                    // replaces whatever the earlier linkify call applied.
                    AppUtils.linkifyHashtags(
                        context, holder.binding.newUserCommentView.commentText
                    )
                } catch (e: Exception) {
                    AppUtils.logException(e)
                    e.printStackTrace()
                }
            } else {
                holder.binding.newUserCommentView.root.setVisibility(View.GONE)
            }
        } else {
            holder.binding.newUserCommentView.root.setVisibility(View.GONE)
        }

        // This listener is set on every bind, even when the comment card is hidden.
        holder.binding.newUserCommentView.root.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                openPostLocation(post)
            }
        })
        // Product data takes precedence. A post that has both a product and a shared link shows
        // only the product card.
        if (post.productData != null) {
            val sharedLinkContainer: RelativeLayout = holder.binding.sharedLinkContainer
            sharedLinkContainer.setVisibility(RelativeLayout.VISIBLE)
            Glide.with(context!!)
                .load(post.productData!!.image)
                .apply(
                    RequestOptions().placeholder(R.drawable.profile)
                        .centerCrop()
                        .error(R.drawable.profile)
                        .centerCrop()
                )
                .into(holder.binding.sharedLinkImage)
            val sharedLinkTitle: TextView = holder.binding.sharedLinkTitle
            sharedLinkTitle.setText(post.productData!!.title)
            val sharedLinkDesc: TextView = holder.binding.sharedLinkDesc
            // Product cards show the price next to a coin icon at 12sp, while shared-link
            // descriptions use 10sp with no icon.
            sharedLinkDesc.setText(post.productData!!.price.toString())
            holder.binding.sharedLinkDesc.setTypeface(null, Typeface.NORMAL)
            val sharedLinkDescSize: TextView = holder.binding.sharedLinkDesc
            sharedLinkDescSize.setTextSize(12f)
            holder.binding.sharedLinkDesc.setCompoundDrawablesWithIntrinsicBounds(
                R.drawable.ic_fitcoin, 0, 0, 0
            )



            holder.binding.sharedLinkContainer.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View) {
                    val intent = FitShopProductDetailActivity.createIntentForId(getContext()!!, post.productData!!.id)
                    getContext()!!.startActivity(intent)
                }
            })
        } else if (post.sharedLink != null && post.sharedLink!!.url != null
            && !post.sharedLink!!.url.equals("", ignoreCase = true) && post.sharedLink!!.title != null
            && !post.sharedLink!!.title.isEmpty() && !post.sharedLink!!.title.equals(
                "null", ignoreCase = true
            )) {
            val sharedLink: SharedLink = post.sharedLink!!
            val sharedLinkContainer: RelativeLayout = holder.binding.sharedLinkContainer
            sharedLinkContainer.setVisibility(RelativeLayout.VISIBLE)
            val sharedLinkTitle: TextView = holder.binding.sharedLinkTitle
            sharedLinkTitle.setText(sharedLink.title)
            val sharedLinkDesc: TextView = holder.binding.sharedLinkDesc
            sharedLinkDesc.setText(sharedLink.description)
            val sharedLinkDescSize: TextView = holder.binding.sharedLinkDesc
            sharedLinkDescSize.setTextSize(10f)
            Glide.with(context!!).load(sharedLink.imageUrl).into(holder.binding.sharedLinkImage)
            // The product branch puts a coin icon on the same view. It is cleared here so a
            // recycled row does not keep it on a plain link.
            holder.binding.sharedLinkDesc.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
            holder.binding.sharedLinkContainer.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View) {
                    try {
                        // The URL is read at tap time from the SharedLink captured when the row
                        // was bound.
                        var url = sharedLink.url
                        if (!url.startsWith("http://") && !url.startsWith("https://")) {
                            url = "http://$url"
                        }
                        val openLinkIntent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
                        if (getContext() != null) {
                            getContext()!!.startActivity(openLinkIntent)
                        }
                    } catch (e: Exception) {
                        Toast.makeText(
                            getContext(),
                            ResourceUtils.getString4(R.string.shared_link_error_msg),
                            Toast.LENGTH_SHORT
                        ).show()
                        AppUtils.logException(e)
                    }
                }
            })
        } else {
            val sharedLinkContainer: RelativeLayout = holder.binding.sharedLinkContainer
            sharedLinkContainer.setVisibility(RelativeLayout.GONE)
        }

        // This button undoes a hide. On success the post body is shown again. On error the post
        // stays hidden and the hidden placeholder stays visible.
        holder.binding.hideButton.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                try {
                    val body = JSONObject()
                    body.put("post_id", post.id)
                    ApiClient.sendJsonRequest(
                        getContext(),
                        1,
                        1,
                        "https://api.feed-service.example/v8/client/undohidepost",
                        body,
                        object : ResponseListener {
                            override fun onResponse(status: Int, responseJson: JSONObject) {
                                post.isHidden = false
                                val hidePostContainer: RelativeLayout = holder.binding.hidePostContainer
                                hidePostContainer.setVisibility(RelativeLayout.GONE)
                                holder.binding.postContainer.visibility = LinearLayout.VISIBLE
                            }

                            override fun onError2(status: Int, errorResponse: JSONObject) {
                                post.isHidden = true
                                val hidePostContainer: RelativeLayout = holder.binding.hidePostContainer
                                hidePostContainer.setVisibility(RelativeLayout.VISIBLE)
                                holder.binding.postContainer.visibility = LinearLayout.GONE
                            }

                            override fun onArrayResponse(status: Int, response: JSONArray) {}
                        },
                        true
                    )
                } catch (e: JSONException) {
                    AppUtils.logException(e)
                    e.printStackTrace()
                }
            }
        })

        if (!TextUtils.isEmpty(post.description)) {
            val content: TextView = holder.binding.postText
            content.setVisibility(TextView.VISIBLE)
            val postText: TextView = holder.binding.postText
            val viewTreeObserver = postText.viewTreeObserver
            viewTreeObserver.addOnGlobalLayoutListener(LayoutListener(holder))
            holder.binding.readMoreLink.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    holder.updateReadMoreLink(getContext()!!)
                }
            })

            val builder =
                SpannableStringBuilder(post.description)

            for (i in post.mentionedUsers.indices) {
                val person: Person =
                    post.mentionedUsers.get(i)
                val clickableSpan = object : ClickableSpan() {
                    override fun onClick(widget: View) {
                        try {
                            if (person.text == null) {
                                Toast.makeText(
                                    getContext(),
                                    ResourceUtils.getString4(R.string.profile_id_error_msg),
                                    Toast.LENGTH_SHORT
                                ).show()
                                return
                            }
                            val intent = Intent(getContext(), ProfileActivity::class.java)
                            intent.putExtra("is_coach", person.isCoach)
                            intent.putExtra("profile_id", person.userId)
                            intent.putExtra("profile_name", person.userName)
                            if (getContext() != null) {
                                getContext()!!.startActivity(intent)
                            } else {
                                throw NullPointerException()
                            }
                        } catch (e: Exception) {
                            AppUtils.logException(e)
                            e.printStackTrace()
                        }
                    }

                    override fun updateDrawState(ds: TextPaint) {
                        super.updateDrawState(ds)
                        ds.color = ContextCompat.getColor(getContext()!!, R.color.app_link_color)
                        ds.isUnderlineText = false
                    }
                }
                if (person.text != null) {
                    try {
                        // The contains() check keeps indexOf from returning -1, so a mention
                        // missing from the description is skipped instead of failing. Only the
                        // first occurrence gets the link and bold spans.
                        if (post.description.contains(person.text!!)) {
                            builder.setSpan(
                                clickableSpan, post.description.indexOf(person.text!!),
                                post.description.indexOf(person.text!!) + person.text!!.length,
                                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                            )
                            builder.setSpan(
                                StyleSpan(Typeface.BOLD),
                                post.description.indexOf(person.text!!),
                                post.description.indexOf(person.text!!) + person.text!!.length,
                                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                            )
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                        AppUtils.logException(e)
                    }
                }
            }
            holder.binding.postText.setClickable(true)
            holder.binding.postText.setMovementMethod(LinkMovementMethod.getInstance())
            holder.binding.postText.setText(builder)
            AppUtils.linkifyHashtags(context, holder.binding.postText)

            holder.binding.postText.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    val postTextView: TextView = holder.binding.postText
                    // Only react when no text is selected
                    if (postTextView.selectionEnd == -1 && postTextView.selectionStart == -1) {
                        // The first tap on collapsed text with a visible read-more link expands it
                        // in place. Any other tap opens the post details.
                        if (!holder.isExpanded() && holder.binding.readMoreLink.visibility != TextView.GONE) {
                            holder.updateReadMoreLink(getContext()!!)
                        } else {
                            val intent = FeedDetailsActivity.createPostDataIntent(
                                holder.binding.root.context, post.id, post.groupId, false, post
                            )
                            holder.binding.root.context.startActivity(intent)
                        }
                    }
                }
            })
        } else {
            val content: TextView = holder.binding.postText
            content.setVisibility(TextView.GONE)
        }
    }
}
