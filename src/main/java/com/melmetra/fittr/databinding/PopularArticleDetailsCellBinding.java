/*
 * Gives an article cell typed access to its views and holds one data binding variable, the
 * ArticleCellModel shown in the cell. A caller inflates R.layout.popular_article_details_cell,
 * passes a model to setArticleModel and can read it back through getArticleModel, which returns
 * the protected field directly. The view fields are final and set once by the constructor, so
 * mArticleModel is the only field that can change afterwards.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.melmetra.fittr.R;
import com.melmetra.fittr.article.model.ArticleCellModel;
import com.melmetra.fittr.widgets.CustomFittrTextView;

import de.hdodenhof.circleimageview.CircleImageView;

public abstract class PopularArticleDetailsCellBinding extends ViewDataBinding {
    @Bindable
    protected ArticleCellModel mArticleModel;

    @NonNull
    public final CustomFittrTextView titleText;

    @NonNull
    public final ConstraintLayout cardLayout;

    @NonNull
    public final LinearLayout metaLayout;

    @NonNull
    public final CircleImageView avatarImage;

    @NonNull
    public final ImageView commentIcon;

    @NonNull
    public final ImageView likeIcon;

    @NonNull
    public final ImageView moreIcon;

    @NonNull
    public final CustomFittrTextView authorText;

    @NonNull
    public final CustomFittrTextView dateText;

    @NonNull
    public final CustomFittrTextView readTimeText;

    public final android.widget.ImageView shareButton;

    public final android.widget.ImageView bookmarkIcon;

    /**
     * Arguments are taken by position; the share and bookmark image views come last in the list
     * even though the constructor stores them first.
     */
    protected PopularArticleDetailsCellBinding(Object _bindingComponent, View _root,
        int _localFieldCount, CustomFittrTextView categoryText, CustomFittrTextView titleText,
        ConstraintLayout headerLayout, LinearLayout metaLayout, CircleImageView avatarImage,
        ImageView commentImage, ImageView likeImage, ImageView moreImage,
        RelativeLayout authorRow, CustomFittrTextView authorText, CustomFittrTextView timelineText,
        CustomFittrTextView durationText, android.widget.ImageView shareButton, android.widget.ImageView bookmarkIcon) {
        // Java requires the super call first; the order of the assignments after it does not
        // matter because none of them reads another field.
        super(_bindingComponent, _root, _localFieldCount);
        this.bookmarkIcon = bookmarkIcon;
        this.shareButton = shareButton;
        this.titleText = titleText;
        // Several fields take differently named arguments: headerLayout becomes cardLayout,
        // commentImage commentIcon, likeImage likeIcon, moreImage moreIcon, timelineText dateText
        // and durationText readTimeText.
        this.cardLayout = headerLayout;
        this.metaLayout = metaLayout;
        this.avatarImage = avatarImage;
        this.commentIcon = commentImage;
        this.likeIcon = likeImage;
        this.moreIcon = moreImage;
        this.authorText = authorText;
        this.dateText = timelineText;
        this.readTimeText = durationText;
    }

    /**
     * Abstract; the concrete subclass defines how the model is stored and bound, and null is
     * accepted.
     */
    public abstract void setArticleModel(@Nullable ArticleCellModel articleModel);

    @NonNull
    public static PopularArticleDetailsCellBinding inflate(
        @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Delegates with the default component from DataBindingUtil.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static PopularArticleDetailsCellBinding inflate(
        @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
        @Nullable Object component) {
        // Inflates R.layout.popular_article_details_cell; with attachToRoot true and a non-null
        // root the cell is added to root at once.
        return ViewDataBinding.inflateInternal(inflater, R.layout.popular_article_details_cell, root, attachToRoot, component);
    }

    /**
     * Returns the field as it stands, with no binding step, so the result is null if no model was
     * ever assigned to it.
     */
    public ArticleCellModel getArticleModel() {
        return mArticleModel;
    }
}
