/*
 * Declares the profile screen's views and its two layout variables. FragmentProfileBindingImpl
 * fills the views from its mapped slots and implements the setters, which store into mFeedListener
 * and mItemListener. That subclass's executeBindings reads both fields to set the visibility of
 * the shimmer, error layout, app bar and feed, to load the cover image and to set the feed
 * adapter. The getters return the stored fields, so they give null until the matching setter runs.
 */
package com.melmetra.fittr.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.melmetra.fittr.profile.adapter.ProfileAdapter;
import com.melmetra.fittr.profile.viewmodel.ProfileViewModel;

import im.ene.toro.widget.Container;

/**
 * Profile feed binding with two layout variables, a ProfileViewModel and a ProfileAdapter.
 */
public abstract class FragmentProfileBinding extends ViewDataBinding {
    /**
     * Holds the ProfileViewModel despite its name. Its state and cover LiveData drive the
     * subclass's bindings.
     */
    @Bindable
    protected ProfileViewModel mFeedListener;

    /**
     * Holds the ProfileAdapter. The subclass passes it, null included, to feedList.setAdapter.
     */
    @Bindable
    protected ProfileAdapter mItemListener;

    @NonNull
    public final AppBarLayout appBar;

    @NonNull
    public final ImageView coverImage;

    /**
     * In the subclass it shares one visibility value with appBar, which is visible only when the
     * state is loaded or refreshing.
     */
    @NonNull
    public final Container feedList;

    /**
     * The subclass makes this visible only while the data state equals the view model's loading
     * constant.
     */
    @NonNull
    public final ShimmerFrameLayout shimmerLayout;

    @NonNull
    public final Toolbar toolbar;

    /**
     * collapsingToolbar is accepted but not kept.
     */
    protected FragmentProfileBinding(Object _bindingComponent, View _root, int _localFieldCount,
        AppBarLayout appBar, ImageView coverImage, Container recyclerView,
        ShimmerFrameLayout shimmerLayout, Toolbar toolbar, CollapsingToolbarLayout collapsingToolbar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.appBar = appBar;
        this.coverImage = coverImage;
        // toroContainer is the Toro Container passed in under the name recyclerView.
        this.feedList = recyclerView;
        this.shimmerLayout = shimmerLayout;
        this.toolbar = toolbar;
    }

    /**
     * Both setters are abstract and accept null.
     */
    public abstract void setAdapter(@Nullable ProfileAdapter itemListener);

    public abstract void setViewModel(@Nullable ProfileViewModel feedListener);

    public ProfileAdapter getAdapter() {
        return mItemListener;
    }

    public ProfileViewModel getViewModel() {
        return mFeedListener;
    }
}
