/*
 * Binds a home banner post: it loads the cover image with Glide and sends taps either to the
 * banner's action URL or to a full-screen media viewer. bind does nothing without a context or a
 * HomeBannerPostModel. A tap on the cover opens the URL when one is set and the media viewer
 * otherwise, while a tap elsewhere on the card opens only the URL. Both taps push the model's
 * unitId to AnalyticsTracker.
 */
package com.melmetra.fittr.home.viewholders

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.ImageView
import android.widget.Toast
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DecodeFormat
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.melmetra.fittr.R
import com.melmetra.fittr.databinding.HomeBannerPostCellBinding
import com.melmetra.fittr.feed.action.FeedActionListener
import com.melmetra.fittr.feeds.adapter.MediaItemViewHolder
import com.melmetra.fittr.feeds.models.VideoUrl
import com.melmetra.fittr.home.recyclermodels.HomeBannerPostModel
import com.melmetra.fittr.imageviewer.ImageViewer
import com.melmetra.fittr.utils.AnalyticsTracker
import com.melmetra.fittr.utils.AppUtils
import com.melmetra.fittr.utils.AppResources

class HomeBannerPostViewHolder(private val binding: HomeBannerPostCellBinding, private val itemListener: FeedActionListener?) : MediaItemViewHolder(binding.root) {

    private fun openActionUrl(context: Context, model: HomeBannerPostModel) {
        // Any failure to start the view intent, such as no app handling the URI, shows a toast and
        // logs the exception instead of propagating.
        try {
            val openBrowser = Intent(Intent.ACTION_VIEW, Uri.parse(model.actionUrl))
            context.startActivity(openBrowser)
        } catch (exception: Exception) {
            Toast.makeText(context, AppResources.getString(R.string.shared_link_error_msg), Toast.LENGTH_SHORT).show()
            AppUtils.logException(exception)
        }
    }

    private fun viewMedia(view: ImageView, model: HomeBannerPostModel) {
        val paths: ArrayList<Any> = ArrayList()
        // The viewer gets a one-item list: for a video, a VideoUrl pairing media with its poster,
        // and otherwise the raw media value.
        if (model.mediaIsVideo)
            paths.add(VideoUrl(model.media, model.posterUrl))
        else paths.add(model.media)
        ImageViewer.Builder(view.context, paths)
            .buildAndShow()
    }

    override fun bind(context: Context?, position: Int, item: Any?) {
        if(context != null) {
            val model = item as? HomeBannerPostModel ?: return
            binding.setItem(model)
            binding.executePendingBindings()
            // The poster is preferred as the cover, and media is used only when the poster is null
            // or empty.
            val imageUrl = if (model.posterUrl.isNullOrEmpty()) model.media else model.posterUrl
            // Caches the fetched source data on disk, shows feed_default_image when loading fails
            // and decodes as RGB_565.
            Glide.with(context)
                    .load(imageUrl)
                    .apply(RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.DATA).error(R.drawable.feed_default_image).centerCrop().format(DecodeFormat.PREFER_RGB_565))
                    .thumbnail(0.0f)
                    .into(binding.coverImage)
            // The cover's own listener consumes taps on it, so the root listener below handles
            // only taps outside the cover.
            binding.coverImage.setOnClickListener(object : View.OnClickListener {
                override fun onClick(view: View) {
                    if (model.actionUrl.isNullOrEmpty())
                        viewMedia(view as ImageView, model)
                    else
                        openActionUrl(context, model)
                    AnalyticsTracker.events.pushCustomerId(view.context, model.unitId)
                }
            })
            binding.root.setOnClickListener(object : View.OnClickListener {
                override fun onClick(view: View) {
                    AnalyticsTracker.events.pushCustomerId(view.context, model.unitId)
                    if (model.actionUrl.isNullOrEmpty().not()) {
                        openActionUrl(context, model)
                    }
                }
            })

        }
    }
}
