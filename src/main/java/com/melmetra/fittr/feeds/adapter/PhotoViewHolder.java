/*
 * Shows one photo in a zoomable PhotoView, loaded through LocalCache from either a URL string or
 * an ImageUrl's image. Taps are forwarded to the OnMediaClickListener together with the adapter
 * position. The drag listener lets the parent take over edge swipes only while the photo is at
 * base scale. isZoomed and resetImage let the owner check zoom and undo it.
 */
package com.melmetra.fittr.feeds.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.github.chrisbanes.photoview.OnViewDragListener;
import com.github.chrisbanes.photoview.PhotoView;
import com.melmetra.fittr.R;
import com.melmetra.fittr.feeds.models.ImageUrl;
import com.melmetra.fittr.utils.LocalCache;

public class PhotoViewHolder extends MediaItemViewHolder implements
        View.OnClickListener,
        OnViewDragListener {

    PhotoView photoView;

    private OnMediaClickListener clickListener = null;

    public PhotoViewHolder(View itemView) {
        super(itemView);

        photoView = itemView.findViewById(R.id.scale_photo_view);
    }

    public final void setClickListener(OnMediaClickListener clickListener) {
        this.clickListener = clickListener;
    }

    /**
     * Any scale above 1 counts as zoomed; a missing PhotoView reports false.
     */
    boolean isZoomed() {
        return photoView != null && photoView.getScale() > 1;
    }

    /**
     * Zooms the photo back out to its base scale of 1.
     */
    void resetImage() {
        if (photoView != null) photoView.setScale(1);
    }

    ///////////////////////////////////////////////////////////////////////////
    // PhotoView Drag Listener
    ///////////////////////////////////////////////////////////////////////////

    @Override
    public void onDrag(float dx, float dy) {
        // Re-evaluated on each drag: at scale 1 the parent may intercept at the edge to move to
        // another item, while a zoomed photo keeps the gesture for panning.
        photoView.setAllowParentInterceptOnEdge(photoView.getScale() == 1);
    }

    @Override
    public void onClick(View v) {
        if (clickListener != null) clickListener.onMediaClick(getAdapterPosition(), photoView);
    }

    @Override
    public String toString() {
        return "ExoPlayer{" + hashCode() + " " + getAdapterPosition() + "}";
    }

    @Override
    public void bind(Context context, int position, Object objectToshow) {
        // Only the String branch attaches the click and drag listeners; the ImageUrl branch only
        // loads the image.
        if (objectToshow instanceof String) {
            if (photoView != null) {
                LocalCache.instance.loadImage(context, ((String) objectToshow),
                        new RequestOptions()
                                .error(R.drawable.feed_default_image)
                                .fitCenter(), photoView);
                photoView.setOnClickListener(this);
                photoView.setOnViewDragListener(this);
            }
        } else if (objectToshow instanceof ImageUrl) {
            ImageUrl object = (ImageUrl) objectToshow;
            // An empty image path loads nothing, leaving whatever the PhotoView already held.
            if (!TextUtils.isEmpty(object.getImage())) {
                RequestOptions opt = new RequestOptions()
                        .diskCacheStrategy(DiskCacheStrategy.DATA)
                        .error(R.drawable.feed_default_image)
                        .fitCenter();
                LocalCache.instance.loadImage(context, object.getImage(), opt, photoView);
            }
        }
    }
}
