/*
 * Holds typed references to the views of an article card in a feed, and carries two bindable
 * variables: the article model and a click listener. The views cover a header, an author row, a
 * summary, like, comment, share and more controls, a footer and an included comment layout. The
 * constructor forwards the binding basics and assigns each final view field once. setModel and
 * setItemClickListener are left to a subclass, while the getters read back mModel and
 * mItemClickListener. Two inflate overloads build the card from the feeds_article_item layout.
 */
package com.melmetra.fittr.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class FeedsArticleItemBinding extends ViewDataBinding {
    /**
     * Every view field except commentBinding is declared non-null, so code reading them after
     * construction can rely on a view being present.
     */
    @NonNull
    public final com.melmetra.fittr.widgets.CustomFittrTextView headerText;
    @NonNull
    public final android.view.View headerDivider;
    @NonNull
    public final com.melmetra.fittr.widgets.CustomFittrTextView nameText;
    @NonNull
    public final com.melmetra.fittr.widgets.CustomFittrTextView dateText;
    @NonNull
    public final android.widget.ImageView avatarImage;
    @NonNull
    public final com.melmetra.fittr.widgets.CustomFittrTextView summaryText;
    @NonNull
    public final android.widget.ImageView likeIcon;
    @NonNull
    public final android.widget.ImageView shareIcon;
    @NonNull
    public final com.melmetra.fittr.widgets.HeartImageView likeHeart;
    @NonNull
    public final android.widget.LinearLayout likesLayout;
    @NonNull
    public final com.melmetra.fittr.widgets.CustomFittrTextView likesCountText;
    @NonNull
    public final com.melmetra.fittr.widgets.CustomFittrTextView commentsCountText;
    @NonNull
    public final android.widget.ImageView commentIcon;
    @NonNull
    public final com.melmetra.fittr.widgets.CustomFittrTextView repliesText;
    /**
     * footerLayout is the only field typed as a ConstraintLayout. The other containers are
     * LinearLayouts or plain views.
     */
    @NonNull
    public final ConstraintLayout footerLayout;
    @NonNull
    public final android.widget.ImageView moreIcon;
    @NonNull
    public final android.view.View footerDivider;
    @NonNull
    public final android.widget.LinearLayout actionsLayout;
    @NonNull
    public final com.melmetra.fittr.widgets.CustomFittrTextView actionText;
    @NonNull
    public final android.widget.ImageView actionIcon;
    /**
     * This is the one view field declared nullable. It holds a nested CommentBinding for an
     * included layout, so callers should check it for null before use.
     */
    @Nullable
    public final CommentBinding commentBinding;
    @NonNull
    public final android.widget.ImageView badgeIcon;
    /**
     * profileImage uses the circle image view library, unlike the plain ImageView avatarImage
     * above. The two are separate views.
     */
    @NonNull
    public final de.hdodenhof.circleimageview.CircleImageView profileImage;
    @NonNull
    public final com.melmetra.fittr.widgets.CustomFittrTextView timeText;
    @NonNull
    public final com.melmetra.fittr.widgets.CustomFittrTextView captionText;
    @NonNull
    public final com.melmetra.fittr.widgets.CustomFittrTextView footerText;
    @NonNull
    public final com.melmetra.fittr.widgets.CustomFittrTextView footerTitleText;
    @NonNull
    public final android.view.View spacer;
    @NonNull
    public final com.melmetra.fittr.widgets.CustomFittrTextView moreText;
    @Bindable
    protected com.melmetra.fittr.profile.v4.recycler_models.feed.ArticleFeedRecyclerModel mModel;
    @Bindable
    protected com.melmetra.fittr.feed.action.ItemClickListener mItemClickListener;

    /**
     * These parameters are matched by position, not by name. Many share the CustomFittrTextView or
     * ImageView type, so passing them out of order would still compile but would bind the wrong
     * view to a field.
     */
    protected FeedsArticleItemBinding(Object _bindingComponent, View _root, int _localFieldCount
        , com.melmetra.fittr.widgets.CustomFittrTextView headerText
        , android.view.View headerDivider
        , com.melmetra.fittr.widgets.CustomFittrTextView nameText
        , com.melmetra.fittr.widgets.CustomFittrTextView dateText
        , android.widget.ImageView avatarImage
        , com.melmetra.fittr.widgets.CustomFittrTextView summaryText
        , android.widget.ImageView likeIcon
        , android.widget.ImageView shareIcon
        , com.melmetra.fittr.widgets.HeartImageView likeHeart
        , android.widget.LinearLayout likesLayout
        , com.melmetra.fittr.widgets.CustomFittrTextView likesCountText
        , com.melmetra.fittr.widgets.CustomFittrTextView commentsCountText
        , android.widget.ImageView commentIcon
        , com.melmetra.fittr.widgets.CustomFittrTextView repliesText
        , ConstraintLayout footerLayout
        , com.melmetra.fittr.widgets.CustomFittrTextView readMoreText
        , android.widget.ImageView moreIcon
        , android.view.View footerDivider
        , android.widget.LinearLayout actionsLayout
        , com.melmetra.fittr.widgets.CustomFittrTextView actionText
        , android.widget.ImageView actionIcon
        , com.melmetra.fittr.databinding.CommentBinding commentBinding
        , CardView imageCard
        , android.widget.ImageView badgeIcon
        , de.hdodenhof.circleimageview.CircleImageView profileImage
        , com.melmetra.fittr.widgets.CustomFittrTextView userNameText
        , com.melmetra.fittr.widgets.CustomFittrTextView subtitleText
        , com.melmetra.fittr.widgets.CustomFittrTextView timeText
        , com.melmetra.fittr.widgets.CustomFittrTextView captionText
        , com.melmetra.fittr.widgets.CustomFittrTextView footerText
        , com.melmetra.fittr.widgets.CustomFittrTextView footerTitleText
        , android.view.View spacer
        , com.melmetra.fittr.widgets.CustomFittrTextView moreText
        ) {
        // Java requires the super call first. After it, each final field receives the parameter of
        // the same name.
        super(_bindingComponent, _root, _localFieldCount);
        this.headerText = headerText;
        this.headerDivider = headerDivider;
        this.nameText = nameText;
        this.dateText = dateText;
        this.avatarImage = avatarImage;
        this.summaryText = summaryText;
        this.likeIcon = likeIcon;
        this.shareIcon = shareIcon;
        this.likeHeart = likeHeart;
        this.likesLayout = likesLayout;
        this.likesCountText = likesCountText;
        this.commentsCountText = commentsCountText;
        this.commentIcon = commentIcon;
        this.repliesText = repliesText;
        this.footerLayout = footerLayout;
        this.moreIcon = moreIcon;
        this.footerDivider = footerDivider;
        this.actionsLayout = actionsLayout;
        this.actionText = actionText;
        this.actionIcon = actionIcon;
        // commentBinding is stored as passed and may be null, matching its nullable field.
        this.commentBinding = commentBinding;
        this.badgeIcon = badgeIcon;
        this.profileImage = profileImage;
        this.timeText = timeText;
        this.captionText = captionText;
        this.footerText = footerText;
        this.footerTitleText = footerTitleText;
        this.spacer = spacer;
        this.moreText = moreText;
    }
    /**
     * Accepts null, as the annotation allows, so an implementation must handle a card with no
     * model.
     */
    public abstract void setModel(@Nullable com.melmetra.fittr.profile.v4.recycler_models.feed.ArticleFeedRecyclerModel model);

    /**
     * Also accepts null, so an implementation must handle a card without a click listener.
     */
    public abstract void setItemClickListener(@Nullable com.melmetra.fittr.feed.action.ItemClickListener itemClickListener);

    /**
     * Passes DataBindingUtil's default component to the longer overload. That component is null
     * unless one has been set.
     */
    @NonNull
    public static FeedsArticleItemBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static FeedsArticleItemBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // Inflates feeds_article_item and casts the result to this type. root may be null, in
        // which case attachToRoot has nothing to attach the view to.
        return (FeedsArticleItemBinding)ViewDataBinding.<ViewDataBinding>inflateInternal(inflater, com.melmetra.fittr.R.layout.feeds_article_item, root, attachToRoot, bindingComponent);
    }

    /**
     * Returns the model last stored by a subclass setter, or null if none has been stored.
     */
    public com.melmetra.fittr.profile.v4.recycler_models.feed.ArticleFeedRecyclerModel getModel() {
        return mModel;
    }

    /**
     * Returns the listener last stored by a subclass setter, or null if none has been stored.
     */
    public com.melmetra.fittr.feed.action.ItemClickListener getItemClickListener() {
        return mItemClickListener;
    }
}
