/*
 * Binds the home_chefs_list_item layout, exposing its RecyclerView and empty-state text, and
 * leaves attaching a ChefListAdapter to a subclass's setAdapter. The three-argument inflate
 * forwards to the four-argument one with the default binding component, which has
 * ViewDataBinding.inflateInternal inflate that layout into this binding type.
 */
package com.melmetra.fittr.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.melmetra.fittr.R;
import com.melmetra.fittr.listing.adapter.ChefListAdapter;
import com.melmetra.fittr.widgets.CustomFittrTextView;

public abstract class HomeChefsListItemBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView recyclerView;

  protected ChefListAdapter mAdapter;

  @NonNull
  public final CustomFittrTextView emptyText;

  protected HomeChefsListItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView recyclerView, CustomFittrTextView emptyText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
    this.emptyText = emptyText;
  }

  public abstract void setAdapter(@Nullable ChefListAdapter adapter);

  @NonNull
  public static HomeChefsListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // DataBindingUtil.getDefaultComponent returns the component set through setDefaultComponent,
    // or null if none was set; the overload below accepts either.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static HomeChefsListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true and a non-null root, the inflated layout is added to root; with
    // false, root only supplies layout parameters.
    return ViewDataBinding.inflateInternal(inflater, R.layout.home_chefs_list_item, root, attachToRoot, component);
  }
}
