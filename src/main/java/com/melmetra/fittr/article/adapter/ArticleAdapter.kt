/*
 * Shows a list of article cards and handles their share, bookmark and open taps. The host feeds
 * pages through addArticles, and onBindViewHolder wires each card's buttons to the article at that
 * position. A bookmark tap flips the icon at once, then toggleBookmark lets the server decide the
 * final state and broadcasts it on EventBus as a NameCount. While attached to a RecyclerView, the
 * adapter listens for TextHolder events and drops the article whose id they carry.
 */
package com.melmetra.fittr.article.adapter

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.melmetra.fittr.R
import com.melmetra.fittr.article.activity.ArticleDetailsActivity
import com.melmetra.fittr.article.model.ArticleCellModel
import com.melmetra.fittr.databinding.ArticleDetailItemCellBinding
import com.melmetra.fittr.event.NameCount
import com.melmetra.fittr.event.TextHolder
import com.melmetra.fittr.network.ApiClient
import com.melmetra.fittr.network.ResponseListener
import com.melmetra.fittr.utils.AppUtils
import com.melmetra.fittr.utils.ResourceUtils
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import kotlin.math.min

class ArticleAdapter(val context: Context) :
    RecyclerView.Adapter<ArticleAdapter.ArticleViewHolder>() {
    /**
     * The backing list is shared by binding, the click listeners and the event handler. Only
     * addArticles and onEvent change it, and each change is followed by a full
     * notifyDataSetChanged.
     */
    private val articles: ArrayList<ArticleCellModel> = ArrayList<ArticleCellModel>()
    /**
     * An offset of 1 marks the first page and clears the earlier rows, so a refresh shows only the
     * new page. Any other offset appends, with no check for articles already present.
     */
    fun addArticles(popularArticleList1: List<ArticleCellModel>, offset: Int) {
        if (offset == 1) {
            articles.clear()
        }
        articles.addAll(popularArticleList1)
        notifyDataSetChanged()
    }

    class ArticleViewHolder(val binding: ArticleDetailItemCellBinding) :
        RecyclerView.ViewHolder(binding.getRoot())

    override fun onBindViewHolder(holder: ArticleViewHolder, position: Int) {
        val model = articles[position]
        holder.binding.setArticle(model)
        holder.binding.rightIcon.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                if (articles == null) return
                // With previewShareLinkEnable equal to 1, only the external link is shared.
                // Otherwise a text message is built from the title, the description and the link.
                if (articles[position].previewShareLinkEnable == 1) {
                    val articleUrl =
                        articles[position].externalShareLink
                    AppUtils.shareText(context, articleUrl.toString(), null)
                } else {
                    // The description is cut to 200 characters, with "..." added when it was
                    // longer. For example, a 250-character description with title "Leg Day" shares
                    // "Leg Day\n", then the first 200 characters, then "...\n", then the link. A
                    // null title or description adds nothing, and the newline before the link is
                    // added only if some description text was kept.
                    val articleDescription = articles[position].description
                    val trimmedDescription =
                        articleDescription?.substring(0, min(articleDescription.length, 200))
                    val descriptionSuffix =
                        (if (articleDescription?.length ?: 0 > 200) "..." else "")
                    val shareMessage = StringBuilder(if (articles[position].title == null) "" else articles[position].title + "\n")
                        .append(trimmedDescription ?: "")
                        .append(descriptionSuffix).append(if ((trimmedDescription?.length
                        ?: 0) > 0
                ) "\n" else "").append(articles[position].externalShareLink)
                    AppUtils.shareText(context, shareMessage.toString(), null)
                }
            }
        })
        /**
         * A null bookmark counts as not bookmarked; only the value 1 shows the filled icon.
         */
        if (articles[position].bookmark == null || articles[position].bookmark!! != 1) {
            holder.binding.leftIcon.setImageResource(R.drawable.ic_bookmark)
        } else {
            holder.binding.leftIcon.setImageResource(R.drawable.ic_bookmark_filled)
        }
        holder.binding.leftIcon.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                // The icon is flipped before the request so the tap shows at once. toggleBookmark
                // later sets it from the server reply, or restores it on error.
                if (articles[position].bookmark == null || articles[position].bookmark!! != 1) {
                    holder.binding.leftIcon.setImageResource(R.drawable.ic_bookmark_filled)
                } else {
                    holder.binding.leftIcon.setImageResource(R.drawable.ic_bookmark)
                }
                toggleBookmark(articles[position], holder!!)
            }
        })

        holder.binding.rootLayout.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                val i =
                    Intent(context, ArticleDetailsActivity::class.java)
                val b = Bundle()
                b.putString(
                    "article_post_id",
                    articles[position].id.toString()
                )
                i.putExtras(b)
                context.startActivity(i)
            }
        })
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ArticleViewHolder {
        val binding = ArticleDetailItemCellBinding.inflate(
            LayoutInflater.from(parent.getContext()), parent, false
        )
        return ArticleViewHolder(binding)
    }

    override fun getItemCount(): Int {
        return articles.size
    }

    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    /**
     * Each position is its own view type, so RecyclerView reuses a holder only for the same
     * position index.
     */
    override fun getItemViewType(position: Int): Int {
        return position
    }

    /**
     * Registration follows attachment, so removal events arrive only while the adapter is shown.
     * onDetachedFromRecyclerView undoes the registration.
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
     * Removes the first article whose id equals the event's text; an unknown id changes nothing.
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
     * Requests the opposite of the current state: 1 becomes 0, and 0 or null becomes 1. The model
     * is not touched until the server's is_bookmarked arrives, and that value wins even if it
     * differs from the request.
     */
    private fun toggleBookmark(model: ArticleCellModel, holder: ArticleViewHolder) {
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
                        // A reply without an integer is_bookmarked throws JSONException. The
                        // exception is printed, and the model and the flipped icon are left as
                        // they were.
                        val isBookmarked = response.getInt("is_bookmarked")
                        model.bookmark = isBookmarked
                        if (isBookmarked == 1) {
                            holder.binding.leftIcon.setImageResource(R.drawable.ic_bookmark_filled)
                            AppUtils.showShortToast(
                                context,
                                ResourceUtils.getString(R.string.post_bookmark_success_message)
                            )
                        } else {
                            holder.binding.leftIcon.setImageResource(R.drawable.ic_bookmark)
                            AppUtils.showShortToast(
                                context,
                                ResourceUtils.getString(R.string.post_bookmark_remove_success_message)
                            )
                        }
                        val textHolder = NameCount(
                            model.id, isBookmarked
                        )
                        EventBus.getDefault().post(textHolder)
                    } catch (e: JSONException) {
                        e.printStackTrace()
                    }
                }

                // On failure the icon is set back from the unchanged model, which undoes the flip.
                override fun onError2(requestId: Int, error: JSONObject) {
                    holder.binding.leftIcon.setImageResource(if (model.bookmark == 1) R.drawable.ic_bookmark_filled else R.drawable.ic_bookmark)
                }

                override fun onArrayResponse(requestId: Int, response: JSONArray) {
                }
            },
            false
        )
    }
}
