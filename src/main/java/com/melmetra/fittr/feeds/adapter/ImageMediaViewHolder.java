/*
 * Binds a string image URL into the layout's second image with Glide and makes that image
 * clickable, with the holder itself as the click handler. Items that are not strings are ignored,
 * so the view keeps whatever it showed before.
 */
package com.melmetra.fittr.feeds.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.signature.ObjectKey;
import com.melmetra.fittr.R;
import com.melmetra.fittr.databinding.NestedImageHolderBinding;

/**
 * Customized image view holder which reads the data from Object list and bind them to our layout
 */
public final class ImageMediaViewHolder extends ImageViewHolder {
    /**
     * The binding is kept here so that bind() can reach secondImage.
     */
    private final NestedImageHolderBinding binding2;


    public ImageMediaViewHolder(NestedImageHolderBinding binding) {
        super(binding);
        this.binding2 = binding;
    }

    /** Override here bind method to pass your data */
    @Override
    public void bind(Context context, int position, Object objectToshow) {
        if (objectToshow instanceof String) {
            ImageView imageView = binding2.secondImage;
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            // DiskCacheStrategy.DATA caches the original downloaded data rather than the
            // transformed result.
            RequestBuilder<Drawable> glideRequest = Glide.with(context).load((String) objectToshow).diskCacheStrategy(DiskCacheStrategy.DATA);
            // The placeholder and error image are the same drawable. The signature is the URL
            // string, so cache entries are keyed per URL. RGB_565 uses 2 bytes per pixel instead
            // of the 4 bytes of ARGB_8888.
            glideRequest.apply(new RequestOptions()
                    .placeholder(R.drawable.feed_default_image)
                    .error(R.drawable.feed_default_image)
                    .centerCrop()
                    .signature(new ObjectKey("" + objectToshow))
                    .format(DecodeFormat.PREFER_RGB_565))
            .thumbnail(0.0f)
            .into(binding2.secondImage);
            binding2.secondImage.setOnClickListener(this);
        }

    }
}
