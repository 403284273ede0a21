/*
 * Shows a list of popular article cards with the author's avatar, a view count, and share and
 * bookmark buttons. addArticles replaces the list on the first page and appends on later ones, and
 * onBindViewHolder wires each card to the article at its position. Share and bookmark taps first
 * go through PermissionDialogHelper and act only when it reports onGranted. A granted bookmark tap
 * flips its icon at once, while toggleBookmark has the server decide the final state and
 * broadcasts it as a NameCount. While attached to a RecyclerView, the adapter listens on the
 * default EventBus for TextHolder events and removes the article with that id.
 */
package com.melmetra.fittr.article.adapter

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.melmetra.fittr.R
import com.melmetra.fittr.article.activity.ArticleDetailsActivity
import com.melmetra.fittr.article.model.ArticleCellModel
import com.melmetra.fittr.databinding.PopularArticleItemCellBinding
import com.melmetra.fittr.event.NameCount
import com.melmetra.fittr.event.TextHolder
import com.melmetra.fittr.network.ApiClient
import com.melmetra.fittr.network.ResponseListener
import com.melmetra.fittr.permission.PermissionDialogHelper
import com.melmetra.fittr.permission.ResultCallback
import com.melmetra.fittr.utils.AppUtils
import com.melmetra.fittr.utils.ResourceUtils
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import kotlin.math.min

class PopularArticleAdapter(val context: Context) :
    RecyclerView.Adapter<PopularArticleAdapter.PopularArticleViewHolder>() {
    /**
     * The backing list is read by binding, the click and permission callbacks, and onEvent. Only
     * addArticles and onEvent modify it, each followed by notifyDataSetChanged.
     */
    private val articles: ArrayList<ArticleCellModel> = ArrayList<ArticleCellModel>()
    /**
     * Offset 1 means the first page and clears existing rows; any other offset appends without
     * removing duplicates.
     */
    fun addArticles(popularList1: List<ArticleCellModel>, offset: Int) {
        if (offset == 1) {
            articles.clear()
        }
        articles.addAll(popularList1)
        notifyDataSetChanged()
    }

    class PopularArticleViewHolder(val binding: PopularArticleItemCellBinding) :
        RecyclerView.ViewHolder(binding.getRoot())

    override fun onBindViewHolder(holder: PopularArticleViewHolder, position: Int) {
        val model = articles[position]
        holder.binding.article = model

        /**
         * The share button is shown only when the article has a non-empty external link, so
         * sharing can be reached only for such articles.
         */
        if (!articles[position].externalShareLink.isNullOrEmpty()) {
            holder.binding.ivShare.visibility = View.VISIBLE
        } else {
            holder.binding.ivShare.visibility = View.GONE
        }
        holder.binding.ivShare.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                if (articles == null) return
                // The adapter's context must be an AppCompatActivity, or this cast throws on tap.
                // Sharing runs only from onGranted; a denial does nothing.
                PermissionDialogHelper.showDialog(
                    context as AppCompatActivity,
                    1,
                    object : ResultCallback {
                        override fun onGranted(result: Int?) {
                            // When previewShareLinkEnable is 1, the shared text is just the
                            // external link.
                            if (articles[position].previewShareLinkEnable == 1) {
                                val articleUrl =
                                    articles[position].externalShareLink
                                AppUtils.shareText(context, articleUrl.toString(), null)
                            } else {
                                // The description is capped at 200 characters, with "..." added
                                // when it was longer. For example, title "Leg Day" with a
                                // 250-character description gives "Leg Day\n", then 200
                                // characters, then "...\n", then the link. A null title or
                                // description adds nothing, and the newline before the link
                                // appears only when description text was kept.
                                val articleDescription = articles[position].description
                                val trimmedDescription =
                                    articleDescription?.substring(
                                        0,
                                        min(articleDescription.length, 200)
                                    )
                                val descriptionSuffix =
                                    (if (articleDescription?.length ?: 0 > 200) "..." else "")
                                val shareMessage =
                                    StringBuilder(if (articles[position].title == null) "" else articles[position].title + "\n")
                                        .append(trimmedDescription ?: "")
                                        .append(descriptionSuffix)
                                        .append(
                                            if ((trimmedDescription?.length ?: 0) > 0)
                                                "\n"
                                            else
                                                ""
                                        )
                                        .append(articles[position].externalShareLink)
                                AppUtils.shareText(context, shareMessage.toString(), null)
                            }
                        }

                        override fun onDenied(deniedResult: Int?) {
                        }
                    })
            }
        })

        /**
         * A null bookmark is treated as not bookmarked; only 1 shows the filled icon.
         */
        if (articles[position].bookmark == null || articles[position].bookmark!! != 1) {
            holder.binding.thumbnailView.setImageResource(R.drawable.ic_bookmark)
        } else {
            holder.binding.thumbnailView.setImageResource(R.drawable.ic_bookmark_filled)
        }

        holder.binding.thumbnailView.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                // Bookmarking is also gated by the permission dialog and the same
                // AppCompatActivity cast; nothing happens when it is denied.
                PermissionDialogHelper.showDialog(
                    context as AppCompatActivity,
                    1,
                    object : ResultCallback {
                        override fun onGranted(result: Int?) {
                            // The icon flips before the request so the tap shows immediately.
                            // toggleBookmark then sets it from the server's answer, or restores it
                            // from the model on error.
                            if (articles[position].bookmark == null || articles[position].bookmark!! != 1) {
                                holder.binding.thumbnailView.setImageResource(R.drawable.ic_bookmark_filled)
                            } else {
                                holder.binding.thumbnailView.setImageResource(R.drawable.ic_bookmark)
                            }
                            toggleBookmark(articles[position], holder)
                        }

                        override fun onDenied(deniedResult: Int?) {
                        }
                    })
            }
        })
        val viewCount = articles[position].viewCount
        /**
         * A missing count is treated as 0, which hides the whole view-count row.
         */
        var viewCountMod = viewCount ?: 0

        if (viewCountMod == 0) {
            holder.binding.llArticleViewCount.visibility = View.GONE
        } else {
            holder.binding.llArticleViewCount.visibility = View.VISIBLE
        }

        /**
         * Counts below 1,000 are shown as they are; larger ones are floored to thousands or
         * millions. For example, 999 gives "999", 12,345 gives "12 K+" and 1,500,000 gives "1 M+".
         */
        var formattedCount = viewCountMod.toString()
        if (viewCountMod >= 1_000_000) {
            formattedCount = "${viewCountMod / 1_000_000} M+"
        } else if (viewCountMod >= 1_000) {
            formattedCount = "${viewCountMod / 1_000} K+"
        }
        holder.binding.tvArticleViewCount.text = formattedCount

        // Make whole card clickable
        holder.binding.cardView.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // The details screen gets the article id as a string under the "article_post_id"
                // extra.
                val i = Intent(context, ArticleDetailsActivity::class.java)
                val b = Bundle()
                b.putString(
                    "article_post_id",
                    articles[position].id.toString()
                )
                i.putExtras(b)
                context.startActivity(i)
            }
        })

        /**
         * The author's picture goes into the avatar view, with the profile drawable shown while
         * loading and if loading fails.
         */
        Glide.with(context)
            .load(articles[position].profilePic)
            .apply(
                RequestOptions()
                    .placeholder(R.drawable.profile)
                    .centerCrop()
                    .error(R.drawable.profile)
                    .centerCrop()
            )
            .into(holder.binding.avatarView)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PopularArticleViewHolder {
        val binding = PopularArticleItemCellBinding.inflate(
            LayoutInflater.from(parent.getContext()), parent, false
        )
        return PopularArticleViewHolder(binding)
    }

    override fun getItemCount(): Int {
        return articles.size
    }

    /**
     * Ids are row positions, so an article's id shifts when a row above it is removed.
     */
    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    /**
     * Every position has its own view type, so a recycled holder is only rebound to the same
     * position index.
     */
    override fun getItemViewType(position: Int): Int {
        return position
    }

    /**
     * The adapter receives TextHolder events only between attach and detach; the detach callback
     * unregisters it.
     */
    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        EventBus.getDefault().register(this)
    }

    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        super.onDetachedFromRecyclerView(recyclerView)
        EventBus.getDefault().unregister(this)
    }

    /**
     * Removes the first article whose id equals the event's text and refreshes the list; an id not
     * in the list is ignored.
     */
    @Subscribe(sticky = false)
    fun onEvent(textHolder: TextHolder) {
        val selectedArticle = articles.find { it.id == textHolder.text }
        selectedArticle?.let {
            articles.remove(it)
            notifyDataSetChanged()
        }
    }

    /**
     * Asks for the opposite state: a bookmark of 1 requests 0, and 0 or null requests 1. The model
     * changes only when the reply's is_bookmarked arrives, and the server's value is kept even if
     * it differs from the request.
     */
    private fun toggleBookmark(model: ArticleCellModel, holder: PopularArticleViewHolder) {
        val newBookmarkStatus = if (model.bookmark == 1) 0 else 1
        val apiUrl =
            "https://api.workout-app.example/v8/client/addbookmark?post_id=" + model.id + "&bookmark=" + newBookmarkStatus
        ApiClient.sendJsonRequest(
            context,
            1,
            1,
            apiUrl,
            null,
            object : ResponseListener {
                override fun onResponse(requestId: Int, response: JSONObject) {
                    try {
                        // If is_bookmarked is missing or not an integer, JSONException is printed.
                        // No toast or event follows, and the model and the optimistic icon stay
                        // unchanged.
                        val isBookmarked = response.getInt("is_bookmarked")
                        model.bookmark = isBookmarked
                        if (isBookmarked == 1) {
                            holder.binding.thumbnailView.setImageResource(R.drawable.ic_bookmark_filled)
                            AppUtils.showShortToast(
                                context,
                                ResourceUtils.getString(R.string.post_bookmark_success_message)
                            )
                        } else {
                            holder.binding.thumbnailView.setImageResource(R.drawable.ic_bookmark)
                            AppUtils.showShortToast(
                                context,
                                ResourceUtils.getString(R.string.post_bookmark_remove_success_message)
                            )
                        }
                        // Other subscribers receive the post id with its confirmed bookmark state.
                        val textHolder = NameCount(
                            model.id, isBookmarked
                        )
                        EventBus.getDefault().post(textHolder)
                    } catch (e: JSONException) {
                        e.printStackTrace()
                    }
                }

                // The model still holds the old state, so this restores the icon shown before the
                // tap.
                override fun onError2(requestId: Int, error: JSONObject) {
                    if (model.bookmark == 1) {
                        holder.binding.thumbnailView.setImageResource(R.drawable.ic_bookmark_filled)
                    } else {
                        holder.binding.thumbnailView.setImageResource(R.drawable.ic_bookmark)
                    }
                }

                override fun onArrayResponse(requestId: Int, response: JSONArray) {
                }
            },
            false
        )
    }
}
