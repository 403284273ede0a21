/*
 * Binds the article detail list cell: its views become public final fields, and an
 * ArticleCellModel is the bindable variable. Callers create it with inflate, which goes through
 * the data-binding library's inflateInternal with R.layout.article_detail_item_cell. They then
 * hand it a model through setArticle, whose body is in the concrete subclass.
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

public abstract class ArticleDetailItemCellBinding extends ViewDataBinding {

    /**
     * Holds the last model stored for this cell; it is null until a model is set, and getArticle
     * returns it unchanged.
     */
    @Bindable
    protected ArticleCellModel mArticle;

    @NonNull
    public final CircleImageView avatarImage;
    @NonNull
    public final CustomFittrTextView dateText;
    @NonNull
    public final CustomFittrTextView headerText;
    @NonNull
    public final ImageView leftIcon;
    @NonNull
    public final CustomFittrTextView titleText;
    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final ImageView middleIcon;
    @NonNull
    public final ImageView rightIcon;
    @NonNull
    public final CustomFittrTextView summaryText;
    /**
     * The argument order fixes which view each field receives, so a subclass must match it
     * position by position.
     */
    protected ArticleDetailItemCellBinding(Object _bindingComponent, View _root, int _localFieldCount
        , CustomFittrTextView authorText
        , CustomFittrTextView dateText
        , ConstraintLayout rootLayout
        , LinearLayout bodyLayout
        , CircleImageView avatarImage
        , ImageView leftIcon
        , ImageView middleIcon
        , ImageView rightIcon
        , RelativeLayout footerLayout
        , CustomFittrTextView headerText
        , CustomFittrTextView titleText
        , CustomFittrTextView summaryText
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.avatarImage = avatarImage;
        this.dateText = dateText;
        this.headerText = headerText;
        this.leftIcon = leftIcon;
        this.titleText = titleText;
        this.rootLayout = rootLayout;
        this.middleIcon = middleIcon;
        this.rightIcon = rightIcon;
        this.summaryText = summaryText;
    }
    /**
     * Callers set the model through this method rather than by writing mArticle directly.
     */
    public abstract void setArticle(@Nullable ArticleCellModel article);
    @NonNull
    public static ArticleDetailItemCellBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ArticleDetailItemCellBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // inflateInternal inflates the layout into root, attaching it only when attachToRoot is
        // true, and returns the binding created for that layout. The cast to this type depends on
        // the layout id being bound to this class.
        return ViewDataBinding.<ArticleDetailItemCellBinding>inflateInternal(inflater, R.layout.article_detail_item_cell, root, attachToRoot, bindingComponent);
    }

    public ArticleCellModel getArticle() {
        return mArticle;
    }
}
