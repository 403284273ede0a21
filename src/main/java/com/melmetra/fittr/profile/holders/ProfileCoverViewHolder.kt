/*
 * Loads a profile cover image into an ImageView with Glide, using the model's update-time string
 * as the request signature and a spinning progress drawable while loading. The lastImageUrl and
 * loaded fields carry over between calls: a new URL clears loaded, and the Glide listener sets it
 * through setLoaded. While loaded is false, a failed request posts a runnable that calls
 * loadCoverImage again after 3 seconds, but only if the URL has not changed. bind starts the first
 * load for each model.
 */
package com.melmetra.fittr.profile.holders

import android.app.Activity
import android.content.Context
import android.graphics.drawable.Drawable
import android.widget.ImageView
import androidx.swiperefreshlayout.widget.CircularProgressDrawable
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.Target
import com.bumptech.glide.signature.ObjectKey
import com.melmetra.fittr.R
import com.melmetra.fittr.databinding.ProfileCoverItemBinding
import com.melmetra.fittr.feeds.adapter.MediaItemViewHolder
import com.melmetra.fittr.feed.action.FeedActionListener
import com.melmetra.fittr.profile.v4.recycler_models.ProfileCoverModel
import android.os.Handler
import android.os.Looper

class ProfileCoverViewHolder(
    private val binding: ProfileCoverItemBinding,
    private val listener: FeedActionListener?
) : MediaItemViewHolder(binding.root) {
    /**
     * URL of the latest request; the retry runnable compares against it so that retries for an
     * older URL stop.
     */
    private var lastImageUrl: String = ""
    /**
     * Once true, later calls build no retry runnable, so a failure is not retried.
     */
    private var loaded = false

    fun loadCoverImage(
        context: Context?, imageView: ImageView, imageUrl: String?,
        progressImgObj: String, isRetry: Boolean
    ) {

        if (imageUrl == null) {
            throw NullPointerException()
        } else {
            // A different URL starts afresh with loaded = false, so its failures are retried.
            if (!lastImageUrl.contentEquals(imageUrl)) {
                lastImageUrl = imageUrl
                loaded = false
            }
            var handler: Handler? = null
            val reloadRunnable: Runnable?
            val options = RequestOptions()
            // An empty update-time string means no signature is added.
            if (progressImgObj != "")
                options.signature(ObjectKey(progressImgObj))
            // No load is started unless the context is an Activity that has not been destroyed.
            if (context !is Activity || context.isDestroyed) return
            // Until a load succeeds, each failure schedules another attempt
            if (!loaded) {
                handler = Handler(Looper.getMainLooper())
                reloadRunnable = Runnable {
                    // The URL captured here is checked against the current one when the retry
                    // runs, so a rebind to a new URL drops this retry.
                    if (lastImageUrl == imageUrl) loadCoverImage(
                        context, imageView, imageUrl, progressImgObj, true
                    )
                }
            } else reloadRunnable = null
            // Set as the placeholder after apply, so it replaces the profile drawable from options
            // while loading.
            val pdProgressDrawable = CircularProgressDrawable(context)
            pdProgressDrawable.strokeWidth = 5.0f
            pdProgressDrawable.centerRadius = 30f
            pdProgressDrawable.start()

            // Copied into vals so the listener can capture them, since handler is a var.
            val handler_final = handler
            val runnable_reload = reloadRunnable
            (Glide.with(context)
                .load(imageUrl)
                .apply(
                    options
                        .placeholder(R.drawable.profile)
                        .diskCacheStrategy(DiskCacheStrategy.NONE)
                        .centerCrop()
                        .error(R.drawable.profile)
                        .centerCrop()
                )
                .listener(object : RequestListener<Drawable?> {
                    override fun onLoadFailed(
                        e: GlideException?, model: Any?,
                        target: Target<Drawable?>,
                        isFirstResource: Boolean
                    ): Boolean {
                        setLoaded(false)
                        if (runnable_reload != null && handler_final != null) {
                            handler_final.postDelayed(runnable_reload, 3000L)
                        }
                        // Returning false lets Glide go on to show the error drawable.
                        return false
                    }

                    override fun onResourceReady(
                        resource: Drawable?,
                        model: Any?, target: Target<Drawable?>?,
                        dataSource: DataSource?,
                        isFirstResource: Boolean
                    ): Boolean {
                        setLoaded(true)
                        // Returning false lets Glide put the image into the view itself.
                        return false
                    }
                })
                .placeholder(pdProgressDrawable))
                .into(imageView)
        }
    }

    fun setLoaded(loaded: Boolean) {
        this.loaded = loaded
    }

    override fun bind(context: Context?, position: Int, model: Any?) {
        val coverModel = model as? ProfileCoverModel ?: return
        binding.coverModel = coverModel
        // Each bind starts with isRetry = false; the update time must not be null.
        loadCoverImage(
            context!!, binding.coverImage, coverModel.getCoverImageLink(),
            coverModel.getCoverImageUpdateAt()!!, false
        )
    }
}
