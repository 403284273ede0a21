/*
 * Base binding for a search result post cell. It exposes thirteen views as public final fields and
 * offers static inflate methods that build the binding from the search_result_post_cell layout.
 * The constructor stores each argument in the field at the same position, so field and parameter
 * names need not agree.
 */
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

public abstract class SearchResultPostCellBinding extends ViewDataBinding {

  public final CustomFittrTextView coachBanner;

  public final LinearLayout container;

  public final ImageView playImageview;

  public final LinearLayout postLayout;

  public final CustomFittrTextView postSubTitle;

  public final CustomFittrTextView postText;

  public final CustomFittrTextView postTitle;

  public final CircleImageView profileImage;

  public final FrameLayout avatarFrame;

  public final CustomFittrTextView profileName;

  public final FrameLayout mediaFrame;

  public final ImageView squareImageView;

  public final LinearLayout squareImageviewPostLayout;

  protected SearchResultPostCellBinding(Object _bindingComponent, View _root,
      int _localFieldCount, CustomFittrTextView titleView, LinearLayout container,
      ImageView imageView, LinearLayout actionLayout, CustomFittrTextView subtitleView,
      CustomFittrTextView dateView, CustomFittrTextView commentCountView,
      CircleImageView avatarImage, FrameLayout avatarFrame, CustomFittrTextView nameView,
      FrameLayout mediaFrame, ImageView menuIcon, LinearLayout footerLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    // Position decides the mapping: coachBanner gets titleView, and postTitle gets
    // commentCountView.
    this.coachBanner = titleView;
    this.container = container;
    this.playImageview = imageView;
    this.postLayout = actionLayout;
    this.postSubTitle = subtitleView;
    this.postText = dateView;
    this.postTitle = commentCountView;
    this.profileImage = avatarImage;
    this.avatarFrame = avatarFrame;
    this.profileName = nameView;
    this.mediaFrame = mediaFrame;
    this.squareImageView = menuIcon;
    this.squareImageviewPostLayout = footerLayout;
  }

  /**
   * Convenience overload that supplies the default binding component from DataBindingUtil and
   * delegates to the four-argument inflate.
   */
  public static SearchResultPostCellBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  /**
   * Deprecated, yet every inflate call in this class goes through it.
   */
  @Deprecated
  public static SearchResultPostCellBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot, Object component) {
    // inflateInternal inflates the layout with root as parent, attaching it only when attachToRoot
    // is true, and returns the binding typed as this class.
    return ViewDataBinding.<SearchResultPostCellBinding>inflateInternal(inflater, R.layout.search_result_post_cell, root, attachToRoot, component);
  }
}
