/*
 * Holds typed references to the views of the diet list cell layout and inflates that layout
 * through the data binding library. A caller uses one of the two inflate methods, both of which
 * end in ViewDataBinding.inflateInternal with R.layout.diet_list_cell. The returned object exposes
 * the cell's text views, image views, layouts and SwipeRevealLayout as public final fields, so
 * callers reach them without looking them up by id.
 */
package com.melmetra.fittr.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.melmetra.fittr.R;
import com.melmetra.fittr.SwipeRevealLayout;
import com.melmetra.fittr.widgets.CustomFittrTextView;
import com.melmetra.fittr.widgets.LikeImageView;

/**
 * Left abstract, so inflate hands back an instance of a concrete subclass; every view field here
 * is final and is set once by the constructor.
 */
public abstract class DietListCellBinding extends ViewDataBinding {
    @NonNull
    public final CustomFittrTextView calories;

    @NonNull
    public final LinearLayout container;

    @NonNull
    public final CustomFittrTextView dietName;

    @NonNull
    public final LinearLayout favouriteLayout;

    @NonNull
    public final ImageView photoImage;

    @NonNull
    public final ImageView shareIcon;

    @NonNull
    public final FrameLayout imageFrame;

    @NonNull
    public final ImageView badgeImage;

    @NonNull
    public final LinearLayout selectViewLayout;

    /**
     * The SwipeRevealLayout container of the cell, stored from the swipeLayout argument.
     */
    @NonNull
    public final SwipeRevealLayout swipeLayout;

    /**
     * Fields are filled by argument position, not by name: titleText becomes calories,
     * subtitleText becomes dietName, actionsLayout becomes favouriteLayout and detailsLayout
     * becomes selectViewLayout, so a change to the parameter order changes which view each field
     * points at.
     */
    protected DietListCellBinding(Object _bindingComponent, View _root, int _localFieldCount,
        CustomFittrTextView titleText, LinearLayout container, CustomFittrTextView subtitleText,
        LikeImageView likeImageView, LinearLayout actionsLayout, ImageView photoImage,
        ImageView shareIcon, FrameLayout imageFrame, LinearLayout likesRepliesLayout,
        ImageView badgeImage, LinearLayout detailsLayout, SwipeRevealLayout swipeLayout,
        LinearLayout deleteLayout) {
        // Java requires the super call first; it gives ViewDataBinding the component, the root
        // view and the local field count before any view field is assigned.
        super(_bindingComponent, _root, _localFieldCount);
        this.calories = titleText;
        this.container = container;
        this.dietName = subtitleText;
        this.favouriteLayout = actionsLayout;
        this.photoImage = photoImage;
        this.shareIcon = shareIcon;
        this.imageFrame = imageFrame;
        this.badgeImage = badgeImage;
        this.selectViewLayout = detailsLayout;
        this.swipeLayout = swipeLayout;
    }

    @NonNull
    public static DietListCellBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        // Supplies the default component held by DataBindingUtil, so most callers only need this
        // three-argument form.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static DietListCellBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // attachToRoot follows LayoutInflater: when it is true and root is non-null the inflated
        // view is added to root, and a null root means no parent layout params are applied.
        return ViewDataBinding.inflateInternal(inflater, R.layout.diet_list_cell, root, attachToRoot, component);
    }
}
