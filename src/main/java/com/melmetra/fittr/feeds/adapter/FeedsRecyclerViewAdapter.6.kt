package com.melmetra.fittr.feeds.adapter

import android.content.Context
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.melmetra.fittr.R
import com.melmetra.fittr.databinding.FeedsRecipeCellBinding
import com.melmetra.fittr.feeds.models.Post
import com.melmetra.fittr.imageviewer.ImageViewer
import com.melmetra.fittr.utils.AppUtils
import item.actions.api.ItemActions
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date

/**
 * Feed adapter that binds posts from postList into MediaItemViewHolder cells and implements
 * ItemActions.
 */
class FeedsRecyclerViewAdapter(context: Context, private val layoutId: Int, postList: ArrayList<Post>,
                               private var feedType: String) :
        RecyclerView.Adapter<MediaItemViewHolder>(), ItemActions{

    private var context: Context? = context

    /**
     * Binding only records the position; the cell's views are left as the layout inflates them.
     */
    private class RecipeViewHolder(val binding: FeedsRecipeCellBinding) : MediaItemViewHolder(binding.root) {
        override fun bind(context: Context, position: Int, objectToShow: Any) {
            setPosition(position)
        }
    }

    private fun bindEvent(post: Post, holder: EventViewHolder) {
        // Title
        holder.statusButton.visibility = View.GONE
        holder.nameView.text = post.eventData.title

        // Date and Time
        val dbDateTimeFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
        var startDate: Date? = null
        var endDate: Date? = null
        try {
            // Dates are parsed only when both are present; if either is missing or fails to parse,
            // dateView keeps whatever text it already had.
            if (post.eventData.startDate != null && post.eventData.endDate != null) {
                startDate = dbDateTimeFormat.parse(post.eventData.startDate)
                endDate = dbDateTimeFormat.parse(post.eventData.endDate)
            }
        } catch (e: ParseException) {
            AppUtils.logException(e)
            e.printStackTrace()
        }

        if (startDate != null && endDate != null) {
            var formattedDateTime: String
            val dayFormat = SimpleDateFormat("E, dd MMM yyyy")

            formattedDateTime = holder.formatDate(startDate)
            formattedDateTime += " - " + holder.formatDate(endDate)

            val time = " " + dayFormat.format(startDate)
            holder.dateView.text = formattedDateTime
        }

        // Address
        holder.locationView.text = post.eventData.address

        // Event Image
        if (post.imageUrls != null && post.imageUrls.size > 0) {
            // Visibility is set in both branches because recycled holders may carry the state of
            // an earlier post.
            holder.backCover.visibility = View.VISIBLE
            // Only the first URL is shown as the cover; the cast throws if that element is not a
            // String.
            val imageURL = post.imageUrls[0] as String
            // Throws if context has been set to null.
            Glide.with(context!!).load(imageURL).apply(
                    RequestOptions()
                            .placeholder(R.drawable.default_placeholder)
                            .error(R.drawable.default_placeholder).centerCrop()).into(holder.backCover)

            holder.backCover.setOnClickListener(object : View.OnClickListener{
                override fun onClick(view: View) {
                    val finalList = ArrayList<String>()
                    // The viewer gets originalImageUrls when present, otherwise the same imageUrls
                    // used for the cover.
                    if (post.originalImageUrls != null) {
                        finalList.addAll(post.originalImageUrls)
                    } else {
                        if (finalList.isEmpty()) {
                            finalList.addAll(post.imageUrls)
                        }
                    }

                    val imageViewer = ImageViewer.Builder<String>(
                            getContext(), finalList
                    )
                    imageViewer.setTransitionView(holder.backCover)
                    imageViewer.buildAndShow()

                }
            })
        } else {
            holder.backCover.visibility = View.GONE
        }

        // Status Button
        holder.statusButton.setOnClickListener(PostActionClickListener(this, holder, post))

        // Cell Action
        holder.cellView.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                showPostDetails(post)
            }
        })
        bindEventStatus(holder, post)
    }

}
