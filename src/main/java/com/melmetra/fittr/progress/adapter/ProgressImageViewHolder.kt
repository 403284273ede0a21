/*
 * Shows one progress photo in a selectable card with its upload date, and routes taps and long
 * presses to the progress listener. Binding records the image URL first so that loadImage can
 * ignore requests for a previously bound item. loadImage then tries a locally saved copy looked up
 * in Realm, and only when there is none loads the remote URL with a cache signature tied to the
 * update time. updateSelection toggles the radio button's visibility without a full rebind.
 */
package com.melmetra.fittr.progress.adapter

import android.app.Activity
import android.content.Context
import android.text.format.DateFormat
import android.view.View
import android.widget.ImageView
import androidx.swiperefreshlayout.widget.CircularProgressDrawable
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DecodeFormat
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.signature.ObjectKey
import com.melmetra.fittr.R
import com.melmetra.fittr.databinding.FittrCardRadioBinding
import com.melmetra.fittr.feeds.adapter.MediaItemViewHolder
import com.melmetra.fittr.profile.model.LocalResponseModel
import com.melmetra.fittr.progress.adapter2.ProgressImageAdapter.ImageSelectListener
import com.melmetra.fittr.progress.adapter2.ProgressImageAdapter.ProgressInteractionListener
import com.melmetra.fittr.progress_new.model.ProgressPic
import io.realm.Realm
import java.text.SimpleDateFormat
import java.util.Date

class ProgressImageViewHolder(
    private val itemBinding: FittrCardRadioBinding,
    val imageInteractionListener: ProgressInteractionListener,
    val multiSelect: Boolean,
    private val onImageSelectListener: ImageSelectListener
) : MediaItemViewHolder(itemBinding.root) {

    /**
     * Set through updateSelection; the radio button is visible only when this is true and
     * multiSelect is false.
     */
    private var selected = false

    /**
     * Latest URL bound to this holder; loadImage compares against it so that requests for a
     * previously bound item are dropped.
     */
    private var lastImageUrl: String? = null

    override fun bind(context: Context?, position: Int, model: Any?) {
        model as ProgressPic
        lastImageUrl = model.imageUrl


        loadImage(context!!, itemBinding.postImage, model.imageUrl, model)
        itemBinding.postImage.setOnClickListener { imageInteractionListener.onImageClick(position, model) }
        // In multi-select mode the long press is not consumed; otherwise the model is marked
        // selected before the listener is notified, and the event is consumed.
        itemBinding.postImage.setOnLongClickListener {
            if (multiSelect) {
                false
            } else {
                model.setSelected(true)
                imageInteractionListener.onImageLongClick(position, model)
                true
            }
        }
        // createdAt is parsed with this pattern and shown through formatDate as day, abbreviated
        // month and year.
        val sdf = SimpleDateFormat("yyyy-MM-dd hh:mm:ss")
        itemBinding.imageUploadedDate.text = formatDate(sdf.parse(model.createdAt))
        // Visibility follows the holder's selected flag, while the checked state comes from the
        // model.
        itemBinding.rbSelect.visibility = if (multiSelect || !selected) View.GONE else View.VISIBLE
        itemBinding.rbSelect.isChecked = model.isSelected
        itemBinding.card.setOnClickListener { imageInteractionListener.onImageClick(position, model) }
        itemBinding.rbSelect.setOnClickListener { imageInteractionListener.onImageClick(position, model) }
    }

    private fun formatDate(date: Date): String {
        return DateFormat.format("dd MMM yyyy", date) as String
    }

    /**
     * Called from outside bind to show or hide the radio button without rebinding the item.
     */
    fun updateSelection(isSelected: Boolean) {
        selected = isSelected
        itemBinding.rbSelect.visibility = if (multiSelect || !selected) View.GONE else View.VISIBLE
    }

    /**
     * Entry point for image loading from bind; a null URL, or a URL other than the last bound one,
     * does nothing.
     */
    fun loadImage(
        context: Context?,
        imageView: ImageView,
        imageUrl: String?,
        model: ProgressPic
    ) {
        // Skip stale binds where the holder has since been bound to another image
        if (context == null || imageUrl == null || imageUrl != lastImageUrl) {
            return
        }
        // Glide is started from an Activity here; a context that is not an Activity, or a
        // destroyed activity, skips loading entirely.
        val activity = context as? Activity
        if (activity == null || activity.isDestroyed) {
            return
        }

        val circularProgressDrawable = CircularProgressDrawable(context)
        circularProgressDrawable.setStrokeWidth(5f)
        circularProgressDrawable.setCenterRadius(30f)
        circularProgressDrawable.start()

        // The remote load runs only when no local copy matched; putting updatedAt in the signature
        // makes a changed image miss its old cached entry.
        if (!loadLocalImage(imageUrl, imageView, activity)) {
            Glide.with(activity).load(imageUrl)
                .apply(
                    RequestOptions()
                        .placeholder(R.drawable.default_placeholder)
                        .format(DecodeFormat.PREFER_RGB_565)
                        .diskCacheStrategy(
                            DiskCacheStrategy.ALL
                        )
                        .signature(ObjectKey("" + imageUrl + model.updatedAt))
                        .centerCrop()
                        .error(R.drawable.default_placeholder)
                        .centerCrop()
                )
                .thumbnail(0f)
                .placeholder(circularProgressDrawable)
                .into(imageView)
        }
    }

    // Loads the locally saved copy of a progress image when one is stored for this URL
    private fun loadLocalImage(imageUrl: String, imageView: ImageView, context: Activity): Boolean {
        var loaded = false
        // A Realm instance is opened on each call and closed before returning, so the looked-up
        // records are only read inside this method.
        val realm = Realm.getDefaultInstance()
        val model =
            realm.where(LocalResponseModel::class.java).equalTo("identifier", "ProgressImage")
                .findFirst() as LocalResponseModel?


        val requestInfo = model?.request
        var localImagePath: String? = null
        // The ProgressImage record holds a request string. A local copy applies only when the
        // image URL contains that string, and the record whose request equals it supplies the
        // local path in its response field.
        if (requestInfo != null && imageUrl.contains(requestInfo)) {
            val responseModel =
                realm.where(LocalResponseModel::class.java).equalTo("request", requestInfo)
                    .findFirst() as LocalResponseModel?

            localImagePath = responseModel?.response

            val circularProgressDrawable = CircularProgressDrawable(context)
            circularProgressDrawable.setStrokeWidth(5f)
            circularProgressDrawable.setCenterRadius(30f)
            circularProgressDrawable.start()

            Glide.with(context).load(localImagePath)
                .apply(
                    RequestOptions()
                        .placeholder(R.drawable.default_placeholder)
                        .format(DecodeFormat.PREFER_RGB_565)
                        .diskCacheStrategy(
                            DiskCacheStrategy.ALL
                        )
                        .centerCrop()
                        .error(R.drawable.default_placeholder)
                        .centerCrop()
                )
                .thumbnail(0f)
                .placeholder(circularProgressDrawable)
                .into(imageView)

            // True as soon as the URL matched the stored request, whatever path was found, so
            // loadImage then skips the remote load.
            loaded = true
        }
        realm.close()
        return loaded
    }
}
