/*
 * Lists popular articles as cards, each with share, bookmark and open-details actions. The
 * adapter's only state is popularArticleList: setArticleList loads it page by page,
 * onBindViewHolder reads it by position for the data binding and for every click handler, and
 * onEvent removes an article when a TextHolder event carries its id. A bookmark tap flips the icon
 * first. sendBookmarkRequest then sets the final state from the server reply and posts a NameCount
 * event with the article id and that state. EventBus events arrive only between
 * onAttachedToRecyclerView and onDetachedFromRecyclerView.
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
import com.melmetra.fittr.databinding.PopularArticleDetailsCellBinding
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

class PopularArticleDetailsAdapter(var context: Context) :
    RecyclerView.Adapter<PopularArticleDetailsAdapter.PopularArticleViewHolder>() {

    /**
     * Rows come only from this list, and the listeners hold bind-time positions, so every change
     * here is followed by notifyDataSetChanged.
     */
    private val popularArticleList: ArrayList<ArticleCellModel> = ArrayList()

    /**
     * A null page number never clears the list, so its items are appended; page 1 replaces the
     * list and any other number appends.
     */
    fun setArticleList(articleList: List<ArticleCellModel>, pageNumber: Int?) {
        if (pageNumber != null) {
            if (pageNumber == 1) {
                popularArticleList.clear()
            }
        }
        this.popularArticleList.addAll(articleList)
        notifyDataSetChanged()
    }


    /**
     * The listeners below capture position and index the list when clicked, not when bound, so the
     * list must keep its bind-time order until it is rebound.
     */
    override fun onBindViewHolder(holder: PopularArticleViewHolder, position: Int) {
        holder.binding.articleModel=popularArticleList[position]
        holder.binding.shareButton.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                if (popularArticleList == null) return
                // Without preview sharing set to 1, the text joins the title line, the description
                // cut at 200 characters with "..." added only when it was longer, and the link;
                // e.g. a 120-character description is kept whole with no ellipsis.
                if (popularArticleList[position].previewShareLinkEnable == null || popularArticleList[position].previewShareLinkEnable != 1) {
                    val description = if(popularArticleList[position].description!=null) popularArticleList[position].description!!.substring(
                        0,
                        Math.min(popularArticleList[position].description!!.length, 200)
                    ) else null
                    val shortDescription =
                        (description ?: "") + if ((popularArticleList[position].description?.length ?: 0) > 200) "..." else ""

                    // Line breaks follow only the parts that are present: a null title adds no
                    // title line and an empty description adds no break, so with both absent only
                    // the link is sent.
                    val shareContent =
                        (if (popularArticleList[position].title == null) "" else popularArticleList[position].title + "\n") + shortDescription +
                                (if (shortDescription.length == 0) "" else "\n") +
                                        popularArticleList[position].externalShareLink
                    AppUtils.shareText(context, shareContent, null)
                } else
                    AppUtils.shareText(context, popularArticleList[position].externalShareLink, null)
            }
        })

        // The filled icon appears only when bookmark is exactly 1; null and every other value show
        // the outline.
        if(popularArticleList[position].bookmark == null || popularArticleList[position].bookmark != 1) {
            holder.binding.bookmarkIcon.setImageResource(R.drawable.ic_bookmark);
        } else {
            holder.binding.bookmarkIcon.setImageResource( R.drawable.ic_bookmark_filled);
        }

        holder.binding.bookmarkIcon.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                // The icon changes before the request finishes, so the user sees the expected
                // state at once; the server reply or an error then settles it.
                if(popularArticleList[position].bookmark == null || popularArticleList[position].bookmark != 1) {
                    holder.binding.bookmarkIcon.setImageResource(R.drawable.ic_bookmark_filled);
                } else {
                    holder.binding.bookmarkIcon.setImageResource(R.drawable.ic_bookmark);
                }
                sendBookmarkRequest(popularArticleList[position],holder);
            }
        });

        // The card and the meta area below it open the same details screen and pass the article id
        // as article_post_id.
        holder.binding.cardLayout.setOnClickListener(object :View.OnClickListener{
            override fun onClick(p0: View?) {
                val intent = Intent(context, ArticleDetailsActivity::class.java)
                val bundle = Bundle()
                bundle.putString("article_post_id", popularArticleList[position].id)
                intent.putExtras(bundle)
                context.startActivity(intent)
            }
        })

        holder.binding.metaLayout.setOnClickListener(object :View.OnClickListener{
            override fun onClick(p0: View?) {
                val intent = Intent(context, ArticleDetailsActivity::class.java)
                val bundle = Bundle()
                bundle.putString("article_post_id", popularArticleList[position].id)
                intent.putExtras(bundle)
                context.startActivity(intent)
            }
        })
    }
    private fun sendBookmarkRequest(database: ArticleCellModel, holder: PopularArticleViewHolder) {
        // Inverts the current flag: 1 requests bookmark=0, while null or any other value requests
        // bookmark=1; the id is put into the query string as it is.
        val action = if (database.bookmark != null && database.bookmark == 1) 0 else 1
        val bookmarkUrl =
            "https://api.example/v8/client/addbookmark?post_id=" + database.id + "&bookmark=" + action
        ApiClient.sendJsonRequest(
            context,
            1,
            1,
            bookmarkUrl,
            null,
            object : ResponseListener {
                override fun onResponse(requestId: Int, response: JSONObject) {
                    try {
                        // The model takes the server's is_bookmarked value, which may differ from
                        // the action requested; a missing key throws, and the catch only prints
                        // it, leaving the model unchanged and the icon as flipped on click.
                        val isBookmarked = response.getInt("is_bookmarked")
                        database.bookmark = isBookmarked
                        if (isBookmarked == 1) {
                            holder.binding.bookmarkIcon.setImageResource(R.drawable.ic_bookmark_filled)
                            AppUtils.showShortToast(
                                context,
                                ResourceUtils.getString4(R.string.post_bookmark_success_message)
                            )
                        } else {
                            holder.binding.bookmarkIcon.setImageResource(R.drawable.ic_bookmark);
                            AppUtils.showShortToast(
                                context,
                                ResourceUtils.getString4(R.string.post_bookmark_remove_success_message)
                            )
                        }
                        // Other screens subscribed to NameCount receive the id and the confirmed
                        // state, so they can match this change.
                        val namecount = NameCount(database.id, isBookmarked)
                        EventBus.getDefault().post(namecount)
                    } catch (e: JSONException) {
                        e.printStackTrace()
                    }
                }

                // Since the model was not updated, its bookmark still shows the state before the
                // tap, and the icon is reset to match it.
                override fun onError2(requestId: Int, errorResponse: JSONObject) {
                    if (database.bookmark == 1) {
                        holder.binding.bookmarkIcon.setImageResource(R.drawable.ic_bookmark_filled)
                    } else {
                        holder.binding.bookmarkIcon.setImageResource(R.drawable.ic_bookmark)
                    }
                }

                override fun onArrayResponse(requestId: Int, response: JSONArray) {

                }
            }, false
        )
    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PopularArticleViewHolder {
        val binding =
            PopularArticleDetailsCellBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        return PopularArticleViewHolder(binding)
    }

    class PopularArticleViewHolder(var binding: PopularArticleDetailsCellBinding) :
        RecyclerView.ViewHolder(binding.root) {

    }

    override fun getItemCount(): Int {
        return popularArticleList.size
    }

    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    /**
     * Using the position as the view type gives each row its own holder pool, so a holder is never
     * rebound to a different position.
     */
    override fun getItemViewType(position: Int): Int {
        return position
    }

    /**
     * The subscription is tied to attachment, and the detach hook removes it, so the adapter gets
     * no events while detached.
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
     * Compares the event text with the article id directly, removes the first match and rebinds
     * all rows; if no article matches, nothing changes.
     */
    @Subscribe(sticky = false)
    fun onEvent(textHolder: TextHolder) {
        val article = popularArticleList.find { it.id == textHolder.text }
        article?.apply {
            popularArticleList.remove(article)
            notifyDataSetChanged()
        }
    }
}
