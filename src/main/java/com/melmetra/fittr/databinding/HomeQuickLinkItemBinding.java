/*
 * Wraps one home quick-link item, a linear container with a circular avatar and a title, and
 * offers static inflate methods for the home_quick_link_item layout. The short overload supplies
 * the default binding component and forwards to the deprecated overload, which calls
 * ViewDataBinding to inflate the layout and return the binding.
 */
package com.melmetra.fittr.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.melmetra.fittr.R;
import com.melmetra.fittr.widgets.CustomFittrTextView;

import de.hdodenhof.circleimageview.CircleImageView;

public abstract class HomeQuickLinkItemBinding extends ViewDataBinding {

  public final LinearLayout container;

  public final CircleImageView avatar;

  public final CustomFittrTextView title;

  /**
   * The container field holds the argument named root, and title holds titleText.
   */
  protected HomeQuickLinkItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout root, CircleImageView avatar, CustomFittrTextView titleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.container = root;
    this.avatar = avatar;
    this.title = titleText;
  }

  public static HomeQuickLinkItemBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static HomeQuickLinkItemBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.home_quick_link_item, root, attachToRoot, component);
  }
}
