/*
 * Binds a popular-article card. Its views arrive once through the constructor and stay as final
 * fields, and the static inflate methods build it from R.layout.popular_article_item_cell.
 * setArticle is abstract, and getArticle reads the protected mArticle field.
 */
package com.melmetra.fittr.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.melmetra.fittr.R;
import com.melmetra.fittr.article.model.ArticleCellModel;
import com.melmetra.fittr.widgets.CustomFittrTextView;

import de.hdodenhof.circleimageview.CircleImageView;

public abstract class PopularArticleItemCellBinding extends ViewDataBinding {

  @NonNull
  public final CardView cardView;

  @NonNull
  public final CircleImageView avatarView;

  @NonNull
  public final ImageView thumbnailView;

  @NonNull
  public final ImageView badgeView;

  @NonNull
  public final ImageView ivShare;

  @NonNull
  public final LinearLayout llArticleViewCount;

  @NonNull
  public final CustomFittrTextView titleView;

  @NonNull
  public final CustomFittrTextView authorView;

  @NonNull
  public final CustomFittrTextView tvArticleViewCount;

  @NonNull
  public final CustomFittrTextView summaryView;

  /**
   * Null until it is assigned, so getArticle can return null.
   */
  protected ArticleCellModel mArticle;

  /**
   * Arguments are matched by position, and several are stored under other names: iconView becomes
   * ivShare, footerLayout becomes llArticleViewCount, and dateView becomes tvArticleViewCount.
   */
  protected PopularArticleItemCellBinding(Object _bindingComponent, View _root,
      int _localFieldCount, CardView cardView, CircleImageView avatarView, ImageView thumbnailView,
      ImageView badgeView, ImageView iconView, LinearLayout footerLayout,
      LinearLayout contentLayout, CustomFittrTextView titleView, CustomFittrTextView authorView,
      CustomFittrTextView dateView, CustomFittrTextView summaryView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cardView = cardView;
    this.avatarView = avatarView;
    this.thumbnailView = thumbnailView;
    this.badgeView = badgeView;
    this.ivShare = iconView;
    this.llArticleViewCount = footerLayout;
    this.titleView = titleView;
    this.authorView = authorView;
    this.tvArticleViewCount = dateView;
    this.summaryView = summaryView;
  }

  public abstract void setArticle(@Nullable ArticleCellModel article);

  @NonNull
  public static PopularArticleItemCellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies DataBindingUtil's default component so callers need not pass one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PopularArticleItemCellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates popular_article_item_cell under root and attaches it only when attachToRoot is
    // true.
    return ViewDataBinding.<PopularArticleItemCellBinding>inflateInternal(inflater, R.layout.popular_article_item_cell, root, attachToRoot, component);
  }

    /**
     * Returns the field itself without copying it, so the caller and the binding share the same
     * model object.
     */
    public ArticleCellModel getArticle() {
        return mArticle;
    }
}
