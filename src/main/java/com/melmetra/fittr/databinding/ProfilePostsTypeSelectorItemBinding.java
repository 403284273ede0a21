/*
 * Abstract binding for the profile post-type selector item. It exposes a title, subtitle, icon,
 * avatar and root layout, and holds a bindable ProfilePostsTypeSelectorModel. The static inflate
 * methods create it from R.layout.profile_post_type_selector_item: the short overload supplies the
 * default binding component and forwards to the long one, which calls
 * ViewDataBinding.inflateInternal. Model changes go through the abstract setModel.
 */
package com.melmetra.fittr.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.melmetra.fittr.R;
import com.melmetra.fittr.profile.v4.recycler_models.ProfilePostsTypeSelectorModel;
import com.melmetra.fittr.widgets.CustomFittrTextView;

import de.hdodenhof.circleimageview.CircleImageView;

public abstract class ProfilePostsTypeSelectorItemBinding extends ViewDataBinding {
  @NonNull
  public final CircleImageView avatarImage;

  @NonNull
  public final ImageView iconImage;

  @Bindable
  protected ProfilePostsTypeSelectorModel mModel;

  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final CustomFittrTextView subtitleText;

  @NonNull
  public final CustomFittrTextView titleText;

  /**
   * titleText takes allPostsHeader, iconImage allPostsIcon, avatarImage allPostsImage, rootLayout
   * allPostsView and subtitleText allPostsText.
   */
  protected ProfilePostsTypeSelectorItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount, CustomFittrTextView allPostsHeader, ImageView allPostsIcon,
      CircleImageView allPostsImage, ConstraintLayout allPostsView,
      CustomFittrTextView allPostsText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleText = allPostsHeader;
    this.iconImage = allPostsIcon;
    this.avatarImage = allPostsImage;
    this.rootLayout = allPostsView;
    this.subtitleText = allPostsText;
  }

  /**
   * Uses DataBindingUtil's default component, so callers that have no custom DataBindingComponent
   * can use this overload.
   */
  @NonNull
  public static ProfilePostsTypeSelectorItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates the fixed layout, following LayoutInflater's rules. With attachToRoot false and a
   * non-null root, root only supplies layout parameters and the view is not added to it.
   */
  @NonNull
  @Deprecated
  public static ProfilePostsTypeSelectorItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.profile_post_type_selector_item, root, attachToRoot, component);
  }

  /**
   * Abstract, so the subclass decides how the model, which may be null, reaches mModel and the
   * views.
   */
  public abstract void setModel(@Nullable ProfilePostsTypeSelectorModel model);
}
