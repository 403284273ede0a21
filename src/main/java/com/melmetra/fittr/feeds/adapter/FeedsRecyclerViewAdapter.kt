package com.melmetra.fittr.feeds.adapter

import android.content.Context
import android.content.res.Resources
import android.os.Handler
import android.text.TextUtils
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import com.melmetra.fittr.R
import com.melmetra.fittr.createpost.model.Group
import com.melmetra.fittr.databinding.FeedsRecipeCellBinding
import com.melmetra.fittr.event.LikeModifiedEvent
import com.melmetra.fittr.feeds.models.Post
import com.melmetra.fittr.feeds.models.ReportTypes
import com.melmetra.fittr.network.ApiClient
import com.melmetra.fittr.network.ResponseListener
import com.melmetra.fittr.profile.fragment.LikesCommentsSheet
import com.melmetra.fittr.profile.model.LikesObject
import com.melmetra.fittr.profile.v4.recycler_models.feed.FeedRecyclerModel
import com.melmetra.fittr.utils.AnalyticsTracker
import com.melmetra.fittr.utils.AppUtils
import com.melmetra.fittr.utils.FittrPreferences
import com.melmetra.fittr.utils.PostViewTracker
import com.melmetra.fittr.widgets.HeartImageView
import org.greenrobot.eventbus.EventBus
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

class FeedsRecyclerViewAdapter constructor(
    protected var context: Context?,
    private val fragmentManager: FragmentManager,
    private val autoPlayEnabled: Boolean
) : RecyclerView.Adapter<MediaItemViewHolder>(), j.a.a.a {
    private var dialog: AlertDialog? = null
    private var deleteDialog: AlertDialog? = null
    private var group: Group? = null
    private var feedSource: String? = null
    private var hasMore = false
    private var isLoading = false
    private var reportType: ReportTypes? = null
    private var feedType: String? = null
    private var progressDialog: AlertDialog? = null
    private var listener: FeedActionListener? = null
    private val logTag = "FeedsRecyclerViewAdapte"
    val typeHeader = 1
    val lastScrollPosition = 3
    val layoutId = 4
    val pageSize = 5
    val typeLoading = 9
    var posts = ArrayList<Post>()
    private var currentUserId = ""
    private var feedModels = LinkedHashMap<String, FeedRecyclerModel>()
    val itemWidth = Resources.getSystem().displayMetrics.widthPixels
    /**
     * This uses the whole device screen, not the view's bounds. For example, a 2000 px tall
     * display gives 1400.
     */
    val maxHeight = (Resources.getSystem().displayMetrics.heightPixels * 0.7).toInt()

    init {
        // reportType is still null at this point, because it is declared with a null initializer
        // earlier in the class. So this branch runs on every construction.
        if (reportType == null) {
            fetchReportTypes()
        }
    }

    /**
     * This initializer runs after the init block above, so fetchReportTypes() is called before
     * imageHelper exists. A null context throws here when the adapter is constructed.
     */
    private val imageHelper: PostViewTracker = PostViewTracker(context!!)

    private fun isGroupPostingEnabled(post: Post): Boolean {
        val group = if (!TextUtils.isEmpty(post.groupId)) findGroupById(post.groupId) else null
        // A blank groupId, an unknown group or any flag value other than 1 all mean posting is
        // disabled.
        return group?.isPostingEnabled == 1
    }

    /**
     * A post with neither userId nor userProfile.userId is never treated as the user's own. userId
     * wins when both are set, and userProfile.userId is only the fallback.
     */
    private fun isOwnPost(post: Post?): Boolean {
        post ?: return false
        if (TextUtils.isEmpty(post.userId) && TextUtils.isEmpty(post.userProfile.userId)) {
            return false
        }
        val userId = FittrPreferences.getUserId(context)
        var postUserId = post.userId
        if (TextUtils.isEmpty(postUserId)) {
            postUserId = post.userProfile.userId
        }
        return userId == postUserId
    }

    class RecipeViewHolder(val binding: FeedsRecipeCellBinding) :
        MediaItemViewHolder(binding.root) {
        override fun bind(context: Context, position: Int, objectToShow: Any) {
            setPosition(position)
        }
    }

    private fun sendLike(holder: MediaItemViewHolder, post: Post?, view: HeartImageView) {
        // The heart's own click handling runs before the request is sent, without waiting for the
        // server.
        view.onClick(view)
        val sendObject: MutableMap<String, Any> = HashMap()
        sendObject["like_object"] = "POST"
        sendObject["id"] = post!!.id
        val jsonObject = JSONObject(sendObject)
        ApiClient.sendJsonRequest(
            context, 1, 1,
            "https://feed-api.example/v8/client/like", jsonObject, object : ResponseListener {
                override fun onResponse(
                    statusCode: Int,
                    response: JSONObject
                ) {
                    try {
                        // All three keys must be present as ints. If any read throws, the catch
                        // below runs and the post object keeps its old counts, because no field is
                        // assigned before all three reads succeed.
                        val isLiked = response.getInt("is_liked")
                        val likesCount = response.getInt("likes_count")
                        val commentsCount = response.getInt("comments_count")
                        // The plural form follows likesCount. For example, 1 selects the singular
                        // string and 12 the plural one.
                        val likesString = context!!.resources.getQuantityString(
                            R.plurals.numberOfLikes,
                            likesCount,
                            likesCount
                        )
                        // The server's counts replace the local ones rather than adjusting them,
                        // so repeated taps cannot drift the totals.
                        post.likesCount = likesCount
                        post.isLiked = isLiked
                        post.commentsCount = commentsCount
                        val likeModified =
                            LikeModifiedEvent(
                                post.id,
                                likesCount,
                                isLiked
                            )
                        // Other subscribers learn the new like state for this post id, so copies
                        // of the same post elsewhere can stay in step.
                        EventBus.getDefault().post(likeModified)
                        if (holder is FeedViewHolder) {
                            holder.binding.post = post
                            holder.binding.likesText.text = formatLikesText(post)
                            holder.binding.commentsText.text = formatCommentsText(post)
                        } else if (holder is RecipeViewHolder) {
                            holder.binding.post = post
                            holder.binding.likesText.text = formatLikesText(post)
                            holder.binding.commentsText.text = formatCommentsText(post)
                        } else if (holder is PostViewHolder) {
                            // The counts row stays visible if any one of likes, comments or views
                            // is non-zero. With 0 likes and 2 comments, the row shows but the
                            // likes label is hidden.
                            if (likesCount != 0 || post.commentsCount != 0 || post.viewCount != 0) {
                                holder.likeCommentLayout.visibility = View.VISIBLE
                                holder.likeCommentDivider.visibility = View.GONE
                                holder.viewCountLayout.visibility = View.VISIBLE
                                if (likesCount == 0) {
                                    holder.likesText.visibility = View.GONE
                                } else {
                                    holder.likesText.visibility = View.VISIBLE
                                    holder.likesText.text = likesString
                                }
                            } else {
                                holder.likeCommentLayout.visibility = View.GONE
                                holder.likeCommentDivider.visibility = View.GONE
                                holder.viewCountLayout.visibility = View.GONE
                            }
                        } else if (holder is TransformationsViewHolder) {
                            if (likesCount != 0 || post.commentsCount != 0 || post.viewCount != 0) {
                                holder.binding.likeCommentLayout.visibility = View.VISIBLE
                                // Unlike the PostViewHolder branch, this holder shows the divider
                                // when counts are visible.
                                holder.binding.likeCommentDivider.visibility = View.VISIBLE
                                holder.binding.viewCountLayout.visibility = View.VISIBLE
                                if (likesCount == 0) {
                                    holder.binding.likesText.visibility = View.GONE
                                } else {
                                    holder.binding.likesText.visibility = View.VISIBLE
                                    holder.binding.likesText.text = likesString
                                }
                            } else {
                                holder.binding.likeCommentLayout.visibility = View.GONE
                                holder.binding.likeCommentDivider.visibility = View.GONE
                                holder.binding.viewCountLayout.visibility = View.GONE
                            }
                        }


                        // send analytics event on like
                        context?.let {
                            AnalyticsTracker.Events.trackPostLike(
                                it,
                                post.id.orEmpty(),
                                post.groupName.orEmpty(),
                                post.userId.orEmpty(),
                                isLiked == 1,
                                post.groupId.orEmpty()
                            )
                        }
                    } catch (e: JSONException) {
                        AppUtils.logException(e)
                        e.printStackTrace()
                    }
                }

                override fun onArrayResponse(
                    statusCode: Int,
                    response: JSONArray
                ) {
                }

                // Errors change nothing here. The post keeps its previous counts, and the heart
                // keeps whatever state onClick gave it.
                override fun onError2(
                    statusCode: Int,
                    errorResponse: JSONObject
                ) {
                }
            },
            false
        )
    }

    private fun showCommentsPage(post: Post) {
        // open page to show comments
        try {
            val fragment: LikesCommentsSheet =
                LikesCommentsSheet.newPostInstance(
                    "PAGE_COMMENTS",
                    post
                )
            // The handler is bound to the calling thread's looper. The sheet opens 500 ms later
            // and is skipped if state has already been saved, since showing a fragment after that
            // point throws IllegalStateException. The tag lookup keeps a second tap within the
            // delay from stacking a duplicate sheet.
            Handler().postDelayed(object : Runnable {
                override fun run() {
                    if (!fragmentManager.isStateSaved) {
                        if (fragmentManager.findFragmentByTag(LikesCommentsSheet::class.simpleName) == null) {
                            fragment.show(
                                fragmentManager,
                                LikesCommentsSheet::class.simpleName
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

    private fun showLikesPage(post: Post) {
        try {
            val fragment: LikesCommentsSheet =
                LikesCommentsSheet.newPostLikesInstance(
                    "PAGE_LIKES",
                    post.id,
                    post,
                    LikesObject.POST
                )
            fragment.show(fragmentManager, "")
        } catch (e: NumberFormatException) {
            AppUtils.logException(e)
            e.printStackTrace()
        }
    }

    interface FeedActionListener {
        fun onAction(type: String)
    }

    companion object {
        /**
         * Because this lives in the companion object, the flag is shared by every adapter
         * instance.
         */
        var sFirstLoad = true
    }
}
