/*
 * Binds the explore article list cell: its views become public final fields, and an
 * ExploreArticleModel is the bindable variable set through setExploreArticle. Callers build it
 * with inflate, which reaches the data-binding library with R.layout.explore_article_item_cell.
 * Some fields point at the same view, or at a view passed under another name, so the argument
 * position decides what each field holds.
 */
package com.melmetra.fittr.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.melmetra.fittr.R;
import com.melmetra.fittr.article.model.ExploreArticleModel;
import com.melmetra.fittr.widgets.CustomFittrTextView;

import de.hdodenhof.circleimageview.CircleImageView;

public abstract class ExploreArticleItemCellBinding extends ViewDataBinding {

    /**
     * Holds the last model stored for the cell; it is null until one is set.
     */
    @Bindable
    protected ExploreArticleModel mExploreArticle;

    @NonNull
    public final CircleImageView avatarImage;
    @NonNull
    public final CustomFittrTextView authorText;
    @NonNull
    public final CustomFittrTextView dateText;
    @NonNull
    public final ImageView leftIcon;
    @NonNull
    public final CustomFittrTextView titleText;
    @NonNull
    public final LinearLayout rootLayout;
    @NonNull
    public final ImageView middleIcon;
    @NonNull
    public final View readTimeView;
    @NonNull
    public final ImageView rightIcon;
    @NonNull
    public final CustomFittrTextView summaryText;
    public final com.melmetra.fittr.widgets.CustomFittrTextView articleViews;

    public final android.widget.ImageView bookmarkButton;
    /**
     * bookmarkButton and bookmarkIcon are both given the bookmarkButton argument, so they are the
     * same ImageView. A new image or click listener set through either name changes that one view.
     */
    public final android.widget.ImageView bookmarkIcon;

    public final android.widget.ImageView shareButton;

    public final com.melmetra.fittr.widgets.CustomFittrTextView tvArticleTime;

    /**
     * A subclass must pass the views in this order; fields are bound by position, not by view id.
     */
    protected ExploreArticleItemCellBinding(Object _bindingComponent, View _root, int _localFieldCount
        , CustomFittrTextView authorText
        , LinearLayout rootLayout
        , CircleImageView avatarImage
        , ImageView leftIcon
        , ImageView middleIcon
        , ImageView rightIcon
        , View dividerView
        , RelativeLayout footerLayout
        , CustomFittrTextView dateText
        , CustomFittrTextView headerText
        , CustomFittrTextView titleText
        , CustomFittrTextView summaryText, com.melmetra.fittr.widgets.CustomFittrTextView articleViews, android.widget.ImageView bookmarkButton, android.widget.ImageView shareButton, com.melmetra.fittr.widgets.CustomFittrTextView tvArticleTime) {
        super(_bindingComponent, _root, _localFieldCount);
        this.tvArticleTime = tvArticleTime;
        this.shareButton = shareButton;
        this.bookmarkButton = bookmarkButton;
        this.bookmarkIcon = bookmarkButton;
        this.articleViews = articleViews;
        this.avatarImage = avatarImage;
        this.authorText = authorText;
        this.dateText = dateText;
        this.leftIcon = leftIcon;
        this.titleText = titleText;
        this.rootLayout = rootLayout;
        this.middleIcon = middleIcon;
        // readTimeView is taken from the argument named dividerView, so which view it holds
        // depends on that argument's position.
        this.readTimeView = dividerView;
        this.rightIcon = rightIcon;
        this.summaryText = summaryText;
    }
    public abstract void setExploreArticle(@Nullable ExploreArticleModel exploreArticle);
    @NonNull
    public static ExploreArticleItemCellBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Delegates to the four-argument overload with the default DataBindingComponent from
        // DataBindingUtil.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ExploreArticleItemCellBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // Inflates the explore article cell layout and returns its binding; the cast relies on
        // that layout being bound to this class.
        return ViewDataBinding.<ExploreArticleItemCellBinding>inflateInternal(inflater, R.layout.explore_article_item_cell, root, attachToRoot, bindingComponent);
    }

    public ExploreArticleModel getExploreArticle() {
        // Returns the model last stored by setExploreArticle, or null before any call.
        return mExploreArticle;
    }
}
