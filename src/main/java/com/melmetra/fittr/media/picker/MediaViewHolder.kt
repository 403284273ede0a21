/*
 * Binds one picker media item into a cover card: it picks an image source, loads it with Glide
 * into the avatar image, and forwards taps on the cover and avatar to the selection listener.
 * Videos show their thumbnail and fall back to the URL when there is none. Images show the
 * watermarked copy only when showWatermark is set and a non-empty watermark exists, and otherwise
 * show the plain URL.
 */
package com.melmetra.fittr.media.picker

import android.content.Context
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import media.picker.model.MediaModel
import com.melmetra.fittr.R
import com.melmetra.fittr.selection.MediaPreviewAdapter.MediaSelectionListener
import com.melmetra.fittr.databinding.CoverCardBinding
import com.melmetra.fittr.feeds.adapter.MediaItemViewHolder
import java.io.File

class MediaViewHolder(private val binding: CoverCardBinding, val interactionListener: MediaSelectionListener) :
        MediaItemViewHolder(binding.root) {

    /**
     * Read on every bind, but only for non-video items, so it must be set before binding to take
     * effect.
     */
    var showWatermark = false
    override fun bind(context: Context?, position: Int, model: Any?) {
        model as MediaModel

        val videoUrl = if (model.mimeType?.contains("video") == true) {
            model.thumbnail ?: model.url
        } else {
            if (showWatermark && !model.watermarkImage.isNullOrEmpty()) {
                model.watermarkImage ?: model.url
            } else {
                model.url
            }
        }
        // Values starting with http, which also covers https, load as remote URLs; anything else
        // is treated as a path on the device and loaded through File.
        if (videoUrl.startsWith("http") || videoUrl.startsWith("https")) {
            Glide.with(context!!).load(videoUrl)
                .apply(
                    RequestOptions()
                            .placeholder(R.drawable.default_placeholder)
                            .centerCrop()
                            .error(R.drawable.default_placeholder)
                            .centerCrop()
                )
                    .into(binding.avatarImage)
        } else {
            // Local files are not kept in the memory cache
            Glide.with(context!!).load(File(videoUrl)).apply(
                RequestOptions()
                        .placeholder(R.drawable.default_placeholder)
                        .centerCrop()
                        .error(R.drawable.default_placeholder)
                        .centerCrop()
                        .diskCacheStrategy(DiskCacheStrategy.NONE)
                        .skipMemoryCache(true)
            )
                    .into(binding.avatarImage)
        }

        // Listeners are replaced on every bind so the captured position and model match the item
        // currently shown.
        binding.coverImage.setOnClickListener { interactionListener.onCoverClick(position, model) }
        binding.avatarImage.setOnClickListener { interactionListener.onMediaClick(position, model) }
    }
}
