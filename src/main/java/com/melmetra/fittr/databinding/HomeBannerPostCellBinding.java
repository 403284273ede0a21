/*
 * Binds a home feed banner cell to a HomeBannerPostModel. inflate creates the binding from the
 * home_banner_post_cell layout, setItem takes the model, and getItem returns what was stored in
 * mItem. The constructor keeps the banner frame, two images, a title, a play icon and a caption,
 * and drops the four Guideline parameters.
 */
package com.melmetra.fittr.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.melmetra.fittr.R;
import com.melmetra.fittr.home.recyclermodels.HomeBannerPostModel;
import com.melmetra.fittr.widgets.CustomFittrTextView;

public abstract class HomeBannerPostCellBinding extends ViewDataBinding {

    /**
     * Null until a subclass or package code assigns it, so getItem can return null.
     */
    protected HomeBannerPostModel mItem;
    public final FrameLayout bannerFrame;
    public final ImageView bannerImage;
    public final ImageView coverImage;
    public final CustomFittrTextView titleLabel;
    public final ImageView playIcon;
    public final CustomFittrTextView captionLabel;

    protected HomeBannerPostCellBinding(Object _bindingComponent, View _root,
            int _localFieldCount, Guideline guideline,
            FrameLayout bannerFrame, Guideline guidelineOne,
            ImageView bannerImage, ImageView coverImage,
            CustomFittrTextView titleLabel, ImageView playIcon,
            Guideline guidelineTwo, CustomFittrTextView captionLabel,
            Guideline guidelineThree) {
        super(_bindingComponent, _root, _localFieldCount);
        this.bannerFrame = bannerFrame;
        this.bannerImage = bannerImage;
        this.coverImage = coverImage;
        this.titleLabel = titleLabel;
        this.playIcon = playIcon;
        this.captionLabel = captionLabel;
    }

    /**
     * This is the non-deprecated entry point. It supplies the default component from
     * DataBindingUtil and delegates to the overload below.
     */
    public static HomeBannerPostCellBinding inflate(LayoutInflater inflater,
            ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Deprecated because it takes the component directly. The new binding is attached to root only
     * when attachToRoot is true.
     */
    @Deprecated
    public static HomeBannerPostCellBinding inflate(LayoutInflater inflater,
            ViewGroup root, boolean attachToRoot, Object component) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.home_banner_post_cell, root, attachToRoot, component);
    }

    public abstract void setItem(HomeBannerPostModel item);

    public HomeBannerPostModel getItem() {
        return mItem;
    }
}
