/*
 * Binding base for the home_quick_link_list_item layout: it exposes the layout's list view and
 * offers inflate helpers that build the binding from the layout resource.
 */
package com.melmetra.fittr.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.melmetra.fittr.R;

public abstract class HomeQuickLinkListItemBinding extends ViewDataBinding {

  public final RecyclerView recyclerView;

  protected HomeQuickLinkListItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RecyclerView itemsList) {
    super(_bindingComponent, _root, _localFieldCount);
    // The itemsList parameter is exposed under the name recyclerView.
    this.recyclerView = itemsList;
  }

  @NonNull
  public static HomeQuickLinkListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to the four-argument overload with DataBindingUtil's default component.
    return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static HomeQuickLinkListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates home_quick_link_list_item, adding it to root only when attachToRoot is true.
    return ViewDataBinding.inflateInternal(inflater, R.layout.home_quick_link_list_item, root, attachToRoot, component);
  }
}
