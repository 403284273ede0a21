/*
 * Shows a paged list of explore articles in a RecyclerView, where tapping a row opens
 * ArticleDetailsActivity, the share button sends text built from the article, and the bookmark
 * icon toggles the bookmark through the API. All rows are bound from exploreArticleList, which
 * setArticleList fills page by page, setBookmarkById updates and onEvent trims when a TextHolder
 * event names an article id. After a bookmark request succeeds, the adapter posts a NameCount
 * event with the article id and its new state. It listens on the default EventBus only while
 * attached to a RecyclerView.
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
import com.melmetra.fittr.article.model.ExploreArticleModel
import com.melmetra.fittr.databinding.ExploreArticleItemCellBinding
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

class ExploreArticleAdapter (var context: Context) : RecyclerView.Adapter<ExploreArticleAdapter.ExploreArticleViewHolder>(){

    /**
     * The bind listeners read this list by position, so every change is followed by a full
     * notifyDataSetChanged that rebinds those positions.
     */
    private val exploreArticleList :ArrayList<ExploreArticleModel> = ArrayList()

    /**
     * Page 1 replaces the list and any other page appends to it, e.g. page 1 with 10 items then
     * page 2 with 10 items gives 20 rows.
     */
    fun setArticleList(articleList: List<ExploreArticleModel>, pageNumber: Int) {
        if (pageNumber == 1) {
            exploreArticleList.clear()
        }
        this.exploreArticleList.addAll(articleList)
        notifyDataSetChanged()
    }
    /**
     * Only the first article with a matching id is updated, then all rows are rebound so its icon
     * redraws; an unknown id changes nothing.
     */
    fun setBookmarkById(id: String, bookMark :Int) {
        val article = exploreArticleList.find { it.id == id }
        article?.apply {
            article.bookmark = bookMark
            notifyDataSetChanged()
        }
    }
    /**
     * Each listener set here captures this bind's position and reads the list at click time, so it
     * finds the right article only while the list keeps its bind-time order.
     */
    override fun onBindViewHolder(holder: ExploreArticleViewHolder, position: Int) {
        holder.binding.setExploreArticle(exploreArticleList[position])
        holder.binding.shareButton.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                if (exploreArticleList == null) return
                // Unless preview sharing is flagged 1, the text is the title, the description cut
                // to 200 characters, and the link; e.g. title "Squats" with a 250-character
                // description gives "Squats\n", then the first 200 characters plus "...", then
                // "\n" and the link.
                if (exploreArticleList[position].previewShareLinkEnable == null || exploreArticleList[position].previewShareLinkEnable != 1) {
                    val description = if(exploreArticleList[position].description!=null) exploreArticleList[position].description!!.substring(
                        0,
                        Math.min(exploreArticleList[position].description!!.length, 200)
                    ) else null
                    val shortDescription =
                        (description ?: "") + if ((exploreArticleList[position].description?.length ?: 0) > 200) "..." else ""

                    // A null title or an empty description drops its part and its line break, so
                    // with neither of them only the link is shared.
                    val shareContent =
                        (if (exploreArticleList[position].title == null) "" else exploreArticleList[position].title + "\n") + shortDescription +
                                (if (shortDescription.length == 0) "" else "\n") +
                                        exploreArticleList[position].externalShareLink
                    AppUtils.shareText(context, shareContent, null)
                } else
                    AppUtils.shareText(context, exploreArticleList[position].externalShareLink, null)
            }
        })
        holder.binding.articleViews.setText(exploreArticleList[position].viewCount.toString())
        holder.binding.tvArticleTime.setText(exploreArticleList[position].readTime)
        // These comparisons leave visibility unchanged.
        if(holder.binding.tvArticleTime.text==null) {
            holder.binding.tvArticleTime.visibility==View.GONE
            holder.binding.readTimeView.visibility==View.GONE
        } else
            holder.binding.tvArticleTime.visibility==View.VISIBLE
        if(holder.binding.articleViews.text==null)
            holder.binding.articleViews.visibility==View.GONE
        else
            holder.binding.articleViews.visibility==View.VISIBLE

        holder.binding.rootLayout.setOnClickListener(object : View.OnClickListener {
            override fun onClick(p0: View?) {
                val intent = Intent(context, ArticleDetailsActivity::class.java)
                val bundle = Bundle()
                bundle.putString("article_post_id", exploreArticleList[position].id.toString())
                intent.putExtras(bundle)
                context.startActivity(intent)
            }
        })

        // Only a bookmark value of exactly 1 shows the filled icon; null or any other value shows
        // the outline.
        if(exploreArticleList[position].bookmark == null || exploreArticleList[position].bookmark != 1) {
            holder.binding.bookmarkIcon.setImageResource(R.drawable.ic_bookmark)
        } else {
            holder.binding.bookmarkIcon.setImageResource(R.drawable.ic_bookmark_filled)
        }
        holder.binding.bookmarkIcon.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                // The icon flips at once, before the server answers; sendBookmarkRequest later
                // sets the final icon from the reply or restores it on error.
                if(exploreArticleList[position].bookmark == null || exploreArticleList[position].bookmark != 1) {
                    holder.binding.bookmarkIcon.setImageResource (R.drawable.ic_bookmark_filled);
                } else {
                    holder.binding.bookmarkIcon.setImageResource(R.drawable.ic_bookmark);
                }
                sendBookmarkRequest(exploreArticleList[position],holder);
            }
        });

    }

    /**
     * Requests the inverse of the current flag: a value of 1 sends bookmark=0, while null or
     * anything else sends bookmark=1.
     */
    private fun sendBookmarkRequest(database: ExploreArticleModel, holder: ExploreArticleViewHolder) {
        val action = if (database.bookmark != null && database.bookmark == 1) 0 else 1
        val bookmarkUrl = "https://api.example/v8/client/addbookmark?post_id=" + database.id + "&bookmark=" + action
        ApiClient.sendJsonRequest(context, 1, 1, bookmarkUrl, null, object : ResponseListener{
            override fun onResponse(requestId: Int, response: JSONObject) {
                try {
                    // The server's is_bookmarked value, not the requested action, becomes the
                    // model's state; if the key is missing, getInt throws, the catch only prints
                    // it, and both the model and the icon flipped on click stay as they are.
                    val isBookmarked = response.getInt("is_bookmarked")
                    database.bookmark = isBookmarked
                    if (isBookmarked == 1) {
                        holder.binding.bookmarkIcon.setImageResource(R.drawable.ic_bookmark_filled)
                        AppUtils.showShortToast(context, ResourceUtils.getString4(R.string.post_bookmark_success_message))
                    } else {
                        holder.binding.bookmarkIcon.setImageResource(R.drawable.ic_bookmark);
                        AppUtils.showShortToast(context, ResourceUtils.getString4(R.string.post_bookmark_remove_success_message))
                    }
                    // Other EventBus subscribers learn the article id and its confirmed bookmark
                    // state.
                    val namecount = NameCount(database.id, isBookmarked)
                    EventBus.getDefault().post(namecount)
                } catch (e: JSONException) {
                    e.printStackTrace()
                }
            }

            // The model has not been changed yet, so its bookmark still holds the state from
            // before the click and is used to undo the flipped icon.
            override fun onError2(requestId: Int, errorResponse: JSONObject) {
                if (database.bookmark == 1) {
                    holder.binding.bookmarkIcon.setImageResource(R.drawable.ic_bookmark_filled)
                } else {
                    holder.binding.bookmarkIcon.setImageResource(R.drawable.ic_bookmark)
                }
            }

            override fun onArrayResponse(requestId: Int, response: JSONArray) {

            }
        }, false)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ExploreArticleViewHolder {
        val binding =
            ExploreArticleItemCellBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ExploreArticleViewHolder(binding)
    }

    class ExploreArticleViewHolder(var binding:ExploreArticleItemCellBinding): RecyclerView.ViewHolder(binding.root) {

    }

    override fun getItemCount(): Int {
        return exploreArticleList.size
    }

    override fun getItemId(position: Int): Long {
        return position.toLong()
    }
    /**
     * Each position is its own view type, so a holder is only reused for the same position.
     */
    override fun getItemViewType(position: Int): Int {
        return position
    }

    /**
     * Registration here and unregistration on detach limit event delivery to the time a
     * RecyclerView is using the adapter.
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
     * Removes the first article whose id, as a string, equals the event text and rebinds all rows;
     * if nothing matches, the list is left as it is.
     */
    @Subscribe(sticky = false)
    fun onEvent(textHolder: TextHolder) {
        val article = exploreArticleList.find { it.id.toString() == textHolder.text }
        article?.apply {
            exploreArticleList.remove(article)
            notifyDataSetChanged()
        }
    }
}
