/*
 * Shows a horizontally snapping list of quick links for a HomeQuickLinksModel row and can later
 * locate the item view of a given link. bind stores the model and swaps in a new adapter.
 * findQuickLinkView reads that stored model to turn a link id into a list position, then looks up
 * the holder laid out at that position.
 */
package com.melmetra.fittr.home.viewholders

import android.content.Context
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import androidx.recyclerview.widget.LinearLayoutManager
import com.melmetra.fittr.databinding.HomeQuickLinkListItemBinding
import com.melmetra.fittr.feed.action.FeedActionListener
import com.melmetra.fittr.feeds.adapter.MediaItemViewHolder
import com.melmetra.fittr.community.adapters.HomeQuickLinkAdapter
import com.melmetra.fittr.community.adapters.HomeQuickLinkAdapter.HomeQuickLinkViewHolder
import com.melmetra.fittr.home.recyclermodels.HomeQuickLinksModel
import com.wdullaer.materialdatetimepicker.GravitySnapHelper

class QuickLinksViewHolder(
    private val binding: HomeQuickLinkListItemBinding,
    private val listener: FeedActionListener
) : MediaItemViewHolder(binding.root) {
    private val snapHelper = GravitySnapHelper(Gravity.START)
    /**
     * Written by bind and read by findQuickLinkView; until a HomeQuickLinksModel has been bound it
     * stays null, so every lookup returns null.
     */
    private var quickLinksModel: HomeQuickLinksModel? = null

    override fun bind(context: Context?, position: Int, data: Any?) {
        (data as? HomeQuickLinksModel)?.run {
            quickLinksModel = this
            // With a null context the adapter is null, and the assignment below leaves the
            // recycler with no adapter.
            val adapter = context?.let {
                HomeQuickLinkAdapter(it, quickLinks, false)
            }

            binding.recyclerView.setHasFixedSize(false)
            snapHelper.attachToRecyclerView(binding.recyclerView)
            binding.recyclerView.adapter = adapter
        }
    }

    fun findQuickLinkView(id: Int): View? {
        // Null only when no model or list is stored; otherwise the position of the first link
        // whose id matches.
        val index = quickLinksModel?.quickLinks?.indexOfFirst { it.id == id }
        index?.let {
            binding.recyclerView.scrollToPosition(it)
            val lm = binding.recyclerView.layoutManager as LinearLayoutManager
            // Only an item root that is a LinearLayout and whose holder is a
            // HomeQuickLinkViewHolder yields a view; every other case falls through to null.
            val tv = lm.findViewByPosition(it) as? LinearLayout
            tv?.let { layout ->
                val vh = binding.recyclerView.getChildViewHolder(layout) as? HomeQuickLinkViewHolder
                return vh?.itemView
            }
        }

        return null
    }
}
