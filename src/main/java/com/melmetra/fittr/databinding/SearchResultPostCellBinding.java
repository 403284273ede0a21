package com.melmetra.fittr.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

import com.melmetra.fittr.R;
import com.melmetra.fittr.widgets.CustomFittrTextView;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Binding for search_result_post_cell. Instances are created by the inflate methods below.
 */
public abstract class SearchResultPostCellBinding extends ViewDataBinding {

  public final CustomFittrTextView titleView;

  public final LinearLayout container;

  public final ImageView imageView;

  public final LinearLayout actionLayout;

  public final CustomFittrTextView subtitleView;

  public final CustomFittrTextView dateView;

  public final CustomFittrTextView commentCountView;

  public final CircleImageView avatarImage;

  public final FrameLayout avatarFrame;

  public final CustomFittrTextView nameView;

  public final FrameLayout mediaFrame;

  public final ImageView menuIcon;

  public final LinearLayout footerLayout;

  protected SearchResultPostCellBinding(Object _bindingComponent, View _root,
      int _localFieldCount, CustomFittrTextView titleView, LinearLayout container,
      ImageView imageView, LinearLayout actionLayout, CustomFittrTextView subtitleView,
      CustomFittrTextView dateView, CustomFittrTextView commentCountView,
      CircleImageView avatarImage, FrameLayout avatarFrame, CustomFittrTextView nameView,
      FrameLayout mediaFrame, ImageView menuIcon, LinearLayout footerLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleView = titleView;
    this.container = container;
    this.imageView = imageView;
    this.actionLayout = actionLayout;
    this.subtitleView = subtitleView;
    this.dateView = dateView;
    this.commentCountView = commentCountView;
    this.avatarImage = avatarImage;
    this.avatarFrame = avatarFrame;
    this.nameView = nameView;
    this.mediaFrame = mediaFrame;
    this.menuIcon = menuIcon;
    this.footerLayout = footerLayout;
  }

  /**
   * Inflates with the default binding component set on DataBindingUtil. As with LayoutInflater,
   * the cell is added to root only when attachToRoot is true.
   */
  public static SearchResultPostCellBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  /**
   * Overload for callers that pass their own component. The layout id is fixed, so every result
   * wraps the same view tree.
   */
  @Deprecated
  public static SearchResultPostCellBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot, Object component) {
    return ViewDataBinding.<SearchResultPostCellBinding>inflateInternal(inflater, R.layout.search_result_post_cell, root, attachToRoot, component);
  }
}
