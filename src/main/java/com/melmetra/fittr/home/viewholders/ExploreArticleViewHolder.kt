/*
 * Binds one explore-article card and wires its share, open and bookmark taps. bind copies the
 * model's articleModel into the data binding, hides empty read-time and view-count views and picks
 * the bookmark icon. It then attaches three nested listeners, each built with the current model
 * and this holder. Share and bookmark actions run only after PermissionDialogHelper reports a
 * grant, while opening starts ArticleDetailsActivity directly. The bookmark listener changes
 * articleModel.bookmark in place, so a later bind of the same model shows the new state.
 */
package com.melmetra.fittr.home.viewholders

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import com.melmetra.fittr.R
import com.melmetra.fittr.article.activity.ArticleDetailsActivity
import com.melmetra.fittr.databinding.ExploreArticleItemCellBinding
import com.melmetra.fittr.feed.action.FeedActionListener
import com.melmetra.fittr.feeds.adapter.MediaItemViewHolder
import com.melmetra.fittr.home.recyclermodels.HomeExploreArticleModel
import com.melmetra.fittr.permission.PermissionDialogHelper
import com.melmetra.fittr.permission.ResultCallback
import com.melmetra.fittr.utils.AppUtils
import kotlin.math.min

class ExploreArticleViewHolder(
    var binding: ExploreArticleItemCellBinding,
    val listener: FeedActionListener?
) : MediaItemViewHolder(binding.root) {

    /**
     * An item of another type leaves the views and listeners from the previous bind in place;
     * otherwise fresh listeners replace the old ones, so taps act on this model.
     */
    override fun bind(context: Context?, position: Int, item: Any?) {
        val model:HomeExploreArticleModel? = item as? HomeExploreArticleModel;
        if (model != null) {

            binding.setExploreArticle(model.articleModel)

            binding.shareButton.setOnClickListener(ShareArticleClickListener(model, this, context))
            // A null viewCount sets null text, which the check below treats as empty and hides; a
            // count of 0 becomes "0" and stays visible.
            binding.articleViews.text = model.articleModel.viewCount?.toString()
            binding.tvArticleTime.text = model.articleModel.readTime
            // Read time and its icon are shown or hidden together, so a null or empty readTime
            // hides both.
            if (binding.tvArticleTime.text.isNullOrEmpty()) {
                binding.tvArticleTime.visibility = View.GONE
                binding.readTimeView.visibility = View.GONE
            } else {
                binding.tvArticleTime.visibility = View.VISIBLE
                binding.readTimeView.visibility = View.VISIBLE
            }
            if (binding.articleViews.text.isNullOrEmpty())
                binding.articleViews.visibility = View.GONE
            else binding.articleViews.visibility = View.VISIBLE
            binding.rootLayout.setOnClickListener(
                OpenArticleClickListener(
                    model,
                    this,
                    context
                )
            )

            // Only a bookmark value of exactly 1 counts as bookmarked; null, 0 or any other number
            // shows the outline icon.
            if (model.articleModel.bookmark == null || model.articleModel.bookmark != 1) {
                binding.bookmarkButton.setImageResource(R.drawable.ic_bookmark)
            } else {
                binding.bookmarkButton.setImageResource(R.drawable.ic_bookmark_filled)
            }

            binding.bookmarkButton.setOnClickListener(
                BookmarkClickListener(
                    model,
                    this,
                    context
                )
            )
        }

    }

    class ShareArticleClickListener(
        private val model: HomeExploreArticleModel,
        holder: ExploreArticleViewHolder, private val context: Context?
    ) :
        View.OnClickListener {
        override fun onClick(p0: View?) {
            // The cast needs context to be an AppCompatActivity or null, and nothing is shared
            // unless the dialog reports a grant.
            PermissionDialogHelper.showDialog(
                context as AppCompatActivity?,
                1, object : ResultCallback {
                    override fun onGranted(requestcode: Int?) {
                        val shareUrl: String?
                        if (model.articleModel.previewShareLinkEnable == null || model.articleModel.previewShareLinkEnable != 1) {
                            // Keeps at most the first 200 characters; a null description gives
                            // null here, and the summary then falls back to "".
                            val description =
                                (model.articleModel.description?.substring(
                                    0,
                                    min(model.articleModel.description!!.length, 200)
                                ))
                            // Example: a 250-character description becomes its first 200
                            // characters plus "...", while one of exactly 200 characters gets no
                            // ellipsis.
                            val summary =
                                (description ?: "") + if ((model.articleModel.description?.length ?: 0) > 200) "..." else ""
                            // The newline follows only a non-empty summary, so a missing
                            // description gives title, newline, link with no blank line.
                            val desc = summary + if (summary.isNotEmpty()) "\n" else ""
                            shareUrl = model.articleModel.title + "\n" + desc + model.articleModel.externalShareLink

                        } else
                            shareUrl = model.articleModel.externalShareLink
                        AppUtils.shareText(context, (shareUrl), null)
                    }

                    override fun onDenied(requestcode: Int?) {

                    }

                })
        }

    }

    class OpenArticleClickListener(
        private val model: HomeExploreArticleModel,
        holder: ExploreArticleViewHolder,
        private val context: Context?
    ) : View.OnClickListener {

        override fun onClick(p0: View?) {
            val intent = Intent(context, ArticleDetailsActivity::class.java)
            val bundle = Bundle()

            bundle.putString(
                "article_post_id",
                model.articleModel.id.toString()
            )

            intent.putExtras(bundle)
            context!!.startActivity(intent)
        }
    }

    class BookmarkClickListener(
        private val model: HomeExploreArticleModel,
        private val holder: ExploreArticleViewHolder,
        private val context: Context?
    ) :
        View.OnClickListener {
        override fun onClick(p0: View?) {
            PermissionDialogHelper.showDialog(
                context as AppCompatActivity?,
                1, object : ResultCallback {
                    override fun onGranted(requestcode: Int?) {
                        // The listener gets the state before the toggle, true only when bookmark
                        // was 1, plus the current adapter position; the icon and model are then
                        // flipped locally without waiting for any result.
                        holder.listener?.onFollowChanged(
                            model.articleModel.id?:"",
                            model.articleModel.bookmark != null && model.articleModel.bookmark == 1,
                            holder.adapterPosition
                        )
                        // Toggling follows the bind rule: any value other than 1 becomes 1, and 1
                        // becomes 0.
                        if (model.articleModel.bookmark == null || model.articleModel.bookmark != 1) {
                            holder.binding.bookmarkButton.setImageResource(R.drawable.ic_bookmark_filled)
                            model.articleModel.bookmark = 1
                        } else {
                            holder.binding.bookmarkButton.setImageResource(R.drawable.ic_bookmark)
                            model.articleModel.bookmark = 0
                        }
                    }

                    override fun onDenied(requestcode: Int?) {
                    }

                })

        }
    }
}
