/*
 * Binds one image into two views: a sharp, fit-centered picture in imageView and a center-cropped,
 * blurred copy of the same source in firstImage. bind accepts either a plain URL string or an
 * ImageUrl. For an ImageUrl, the thumb is loaded and updatedAt serves as the cache signature. Any
 * other type leaves both views unchanged. Taps on imageView go through onClick to the
 * OnMediaClickListener set by setClickListener.
 */
package com.melmetra.fittr.feeds.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.signature.ObjectKey;
import com.melmetra.fittr.R;
import com.melmetra.fittr.feeds.models.ImageUrl;
import com.melmetra.fittr.databinding.NestedImageHolderBinding;

import jp.wasabeef.glide.transformations.BlurTransformation;

public class ImageViewHolder extends MediaItemViewHolder implements View.OnClickListener {

    private final NestedImageHolderBinding binding;

    private OnMediaClickListener clickListener;
    public ImageViewHolder(NestedImageHolderBinding binding) {
        super(binding.getRoot());
        this.binding=binding;
    }

    public final void setClickListener(OnMediaClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void onClick(View view) {
        // Reports the adapter position with the tapped ImageView, falling back to imageView for
        // any other view; nothing happens until a listener is set.
        if (clickListener!=null){
            clickListener.onMediaClick(getAdapterPosition(),view instanceof ImageView ? (ImageView) view : binding.imageView);
        }
    }


    @Override
    public String toString() {
        return "ExoPlayer{" + hashCode() + " " + getAdapterPosition() + "}";
    }

    @Override
    public void bind(Context context,int imagePosition, Object objectToshow) {
        if (objectToshow instanceof String){
            ImageView imageView = binding.imageView;
            imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            // The 0.25 thumbnail shows a quarter-size copy first while the full image loads.
            Glide.with(context).load((String) objectToshow).apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL)
                            .error(R.drawable.feed_default_image)
                            .fitCenter())
                    .thumbnail(0.25f)
                    .into(binding.imageView);
            // BlurTransformation is given a radius of 25 and a sampling of 3; cropping first makes
            // the blurred copy fill firstImage.
            Transformation<Bitmap> blurTransformation = new MultiTransformation<>(new CenterCrop(), new BlurTransformation(25,3 ));
            RequestOptions requestOptions = RequestOptions.bitmapTransform(blurTransformation);
            Glide.with(context).load((String) objectToshow).apply(requestOptions.diskCacheStrategy(DiskCacheStrategy.ALL))
                    .into(binding.firstImage);
            binding.imageView.setOnClickListener(this);
        }else if (objectToshow instanceof ImageUrl){
            ImageUrl temp = (ImageUrl) objectToshow;
            // Keying the cache on updatedAt makes a changed timestamp load a fresh copy instead of
            // the cached one for the same thumb URL.
            RequestOptions requestOptions = new RequestOptions().signature(new ObjectKey(temp.getUpdatedAt()));
            Glide.with(context).load(temp.getThumb())
                    .apply(requestOptions
                            .diskCacheStrategy(DiskCacheStrategy.ALL)
                            .error(R.drawable.feed_default_image)
                            .fitCenter())
                    .thumbnail(0.25f)
                    .into(binding.imageView);
            // Uses the same signature as the sharp load, so both requests for one image are
            // invalidated together.
            RequestOptions cacheOptions = RequestOptions.bitmapTransform(new MultiTransformation<>(new CenterCrop(), new BlurTransformation(25,3 )))
                    .signature(new ObjectKey(temp.getUpdatedAt()));
            Glide.with(context).load(temp.getThumb())
                    .apply(cacheOptions
                            .diskCacheStrategy(DiskCacheStrategy.ALL))
                    .into(binding.firstImage);
            binding.imageView.setOnClickListener(this);
        }
    }

}
