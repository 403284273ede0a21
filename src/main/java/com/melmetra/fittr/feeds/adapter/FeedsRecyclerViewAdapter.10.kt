package com.melmetra.fittr.feeds.adapter

import android.content.Context
import androidx.recyclerview.widget.RecyclerView
import com.melmetra.fittr.R
import com.melmetra.fittr.databinding.FeedsRecipeCellBinding
import com.melmetra.fittr.event.NameCount
import com.melmetra.fittr.feeds.activity.EventDetailsNewActivity
import com.melmetra.fittr.feeds.models.Post
import com.melmetra.fittr.network.ApiClient
import com.melmetra.fittr.network.ResponseListener
import com.melmetra.fittr.profile.v4.recycler_models.feed.FeedRecyclerModel
import com.melmetra.fittr.utils.AppUtils
import com.melmetra.fittr.utils.PostViewTracker
import com.melmetra.fittr.utils.ResourceUtils
import java.util.ArrayList
import java.util.LinkedHashMap
import org.greenrobot.eventbus.EventBus
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

class FeedsRecyclerViewAdapter(
    private var context: Context?,
    private val layoutId: Int,
    private val pageSize: Int,
    private var posts: ArrayList<Post>?,
    private var feedModels: LinkedHashMap<String, FeedRecyclerModel>?,
    private var feedType: String?,
    private val itemWidth: Int,
    private val maxHeight: Int
) : RecyclerView.Adapter<MediaItemViewHolder>(), j.a.a.a {

    var isLoading = false
    private lateinit var imageHelper: PostViewTracker

    class RecipeViewHolder(val binding: FeedsRecipeCellBinding) : MediaItemViewHolder(binding.root) {

        override fun bind(context: Context, position: Int, objectToShow: Any) {
            setPosition(position)
        }
    }

    // Toggles the bookmark state of the post on the server and updates the holder's icon.
    private fun bindActions(
        holder: MediaItemViewHolder, post: Post
    ) {
        // Sends the opposite of the current state: 0 when the post is already bookmarked, 1
        // otherwise.
        var isLiked = 1
        if (post.isBookMarked == 1) isLiked = 0

        val url = "https://api.fitness.example/v8/client/addbookmark?post_id=" + post.id + "&bookmark=" + isLiked

        ApiClient.sendJsonRequest(context, 1, 1, url, null, object :
            ResponseListener {
            override fun onResponse(statusCode: Int, response: JSONObject) {
                try {
                    // The model takes the server's returned state, not the requested one. A
                    // missing key throws, so the model, icon and event are all skipped.
                    val isBookmarked = response.getInt("is_bookmarked")
                    post.isBookMarked = isBookmarked

                    // Only these three holder types get an icon and toast update. Any other holder
                    // still gets the model change and the event.
                    when (holder) {
                        is RecipeViewHolder -> {
                            if (isBookmarked == 1) {
                                holder.binding.thumbnailImage.setImageResource(R.drawable.ic_bookmark_filled)
                                showToastMessage(ResourceUtils.getString(R.string.bookmarked_successful_msg))
                            } else {
                                holder.binding.thumbnailImage.setImageResource(R.drawable.ic_bookmark)
                                showToastMessage(ResourceUtils.getString(R.string.bookmarked_removed_msg))
                            }
                        }

                        is PostViewHolder -> {
                            if (isBookmarked == 1) {
                                holder.bookmarkButton.setImageResource(R.drawable.ic_bookmark_filled)
                                showToastMessage(ResourceUtils.getString(R.string.bookmarked_successful_msg))
                            } else {
                                holder.bookmarkButton.setImageResource(R.drawable.ic_bookmark)
                                showToastMessage(ResourceUtils.getString(R.string.bookmarked_removed_msg))
                            }
                        }

                        is TransformationsViewHolder -> {
                            if (isBookmarked == 1) {
                                holder.binding.thumbnailImage.setImageResource(R.drawable.ic_bookmark_filled)
                                showToastMessage(ResourceUtils.getString(R.string.bookmarked_successful_msg))
                            } else {
                                holder.binding.thumbnailImage.setImageResource(R.drawable.ic_bookmark)
                                showToastMessage(ResourceUtils.getString(R.string.bookmarked_removed_msg))
                            }
                        }
                    }

                    // Posted only after is_bookmarked parsed, carrying the post id and the new
                    // state.
                    EventBus.getDefault().post(NameCount(post.id, isBookmarked))

                } catch (e: JSONException) {
                    AppUtils.logException(e)
                    e.printStackTrace()
                }
            }

            // On error the post's bookmark state and icon stay as they were.
            override fun onError2(statusCode: Int, errorResponse: JSONObject) {
            }

            override fun onArrayResponse(statusCode: Int, response: JSONArray) {

            }

        }, false)
    }


    // Uses the tallest image or video of the post, scaled to the item width and capped at the max height.
    private fun calculateAspectRatio(post: Post): String {

        var width = ""
        var height = ""
        var maxAspectRatio = 0f

        // Ratio is height over width, and a non-numeric dimension counts as 1. For example, 1080
        // wide by 1350 high gives 1.25.
        post.images?.forEach { image ->
            val h = image.height.toFloatOrNull() ?: 1f
            val w = image.width.toFloatOrNull() ?: 1f
            val ar = h / w
            // Strict comparison, so on a tie the earlier item wins. Images are checked before
            // videos.
            if (ar > maxAspectRatio) {
                maxAspectRatio = ar
                width = image.width
                height = image.height
            }
        }

        post.videoUrls?.forEach {
            val h = it.height.toFloatOrNull() ?: 1f
            val w = it.width.toFloatOrNull() ?: 1f
            val ar = h / w
            if (ar > maxAspectRatio) {
                maxAspectRatio = ar
                width = it.width
                height = it.height
            }
        }

        val widthPx = width.toFloatOrNull()
        val heightPx = height.toFloatOrNull()

        // No media, or a tallest item with non-numeric or zero dimensions, falls back to square.
        if (widthPx == null || widthPx == 0f || heightPx == null || heightPx == 0f)
            return "1:1"

        val targetWidth = itemWidth
        // With itemWidth 1000 and ratio 1.25 this gives 1250. A maxHeight of 1200 then yields
        // "1000:1200".
        val targetHeight = (targetWidth * maxAspectRatio).toInt()
        val cappedHeight = if (targetHeight > maxHeight) maxHeight else targetHeight

        return "${targetWidth}:${cappedHeight}"
    }



    private fun openEventDetails(post: Post) {
        val intent = EventDetailsNewActivity.newIntent(context, post.id, post.groupId)
        // Throws if context is null.
        context!!.startActivity(intent)
    }

}
