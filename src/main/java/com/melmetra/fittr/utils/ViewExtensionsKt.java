/*
 * Static view helpers. They set a ConstraintLayout dimension ratio, set text and compound
 * drawables from resource ids, and load an image either directly from a resource id or through
 * Glide with an optional placeholder, error image, cache signature and scale-type transform.
 */
package com.melmetra.fittr.utils;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.constraintlayout.widget.ConstraintLayout;

public final class ViewExtensionsKt {
    public static final void setAspectRatio(View view, String ratio) {
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        ConstraintLayout.LayoutParams constraintParams;
        ConstraintLayout.LayoutParams params;
        // Only a view whose layout params are ConstraintLayout params gets the ratio, for example
        // "16:9"; with any other parent the view is left untouched.
        if (layoutParams instanceof ConstraintLayout.LayoutParams) {
            constraintParams = (ConstraintLayout.LayoutParams)layoutParams;
        } else {
            constraintParams = null;
        }

        params = constraintParams;
        if (constraintParams != null) {
            params.dimensionRatio = (String)ratio;
            // Setting the params again is what makes the view request a new layout with the ratio.
            view.setLayoutParams((ViewGroup.LayoutParams)params);
        }

    }

    public static final void setTextResource(TextView textView, int resId) {
        textView.setText(resId);
    }

    public static final void setDrawableResources(TextView textView, @DrawableRes Integer leftResId, @DrawableRes Integer topResId, @DrawableRes Integer rightResId, @DrawableRes Integer bottomResId) {
        // A null id becomes 0, which leaves no drawable on that side.
        textView.setCompoundDrawablesWithIntrinsicBounds(leftResId != null ? leftResId.intValue() : 0, topResId != null ? topResId.intValue() : 0, rightResId != null ? rightResId.intValue() : 0, bottomResId != null ? bottomResId.intValue() : 0);
    }

    public static final void loadImage(ImageView imageView, Object any, Object placeholder, Object errorImage, boolean shouldApplyScaleType, final String signature) {
        // An Integer is treated as a drawable resource and set directly without Glide, so the
        // placeholder, error image, signature and scale type are all ignored.
        if (any instanceof Integer) {
            imageView.setImageResource(((Number)any).intValue());
        } else {
            com.bumptech.glide.request.RequestOptions options;
            if (signature == null) {
                options = (new com.bumptech.glide.request.RequestOptions()).diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.ALL);
            } else {
                // The signature becomes part of the cache key, so a new value forces a fresh load
                // instead of using the cached copy.
                options = (new com.bumptech.glide.request.RequestOptions()).diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.ALL).signature(new com.bumptech.glide.signature.ObjectKey(signature));
            }

            // The placeholder and the error image each accept a Drawable or a resource id; values
            // of any other type, including null, are ignored.
            if (placeholder instanceof Drawable) {
                options.placeholder((Drawable)placeholder);
            } else if (placeholder instanceof Integer) {
                options.placeholder(((Number)placeholder).intValue());
            }

            if (errorImage instanceof Drawable) {
                options.error((Drawable)errorImage);
            } else if (errorImage instanceof Integer) {
                options.error(((Number)errorImage).intValue());
            }

            if (shouldApplyScaleType) {
                ImageView.ScaleType scaleType = imageView.getScaleType();
                if (scaleType != null) {
                    // Only these three scale types get a matching Glide transform; others, such as
                    // FIT_XY, load without one.
                    switch(scaleType) {
                        case CENTER_CROP:
                            options.centerCrop();
                            break;
                        case CENTER_INSIDE:
                            options.centerInside();
                            break;
                        case FIT_CENTER:
                            options.fitCenter();
                    }
                }
            }

            // A quarter-size thumbnail is requested alongside the full image and can be shown
            // until the full image arrives.
            com.bumptech.glide.Glide.with(imageView.getContext()).load(any).thumbnail(0.25F).apply(options).into(imageView);
        }
    }
}
