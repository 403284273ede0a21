/*
 * Wraps a home-screen row that holds a RecyclerView of live sessions inside a ConstraintLayout.
 * The static inflate methods create the binding from R.layout.home_live_session_list_item, and the
 * abstract setters take the row model and the LiveSessionAdapter.
 */
package com.melmetra.fittr.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.melmetra.fittr.R;
import com.melmetra.fittr.community.adapters.LiveSessionAdapter;
import com.melmetra.fittr.home.recyclermodels.HomeLiveSessionRecyclerModel;

public abstract class HomeLiveSessionListItemBinding extends ViewDataBinding {

  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Protected so a subclass can keep the adapter, and null until it is assigned.
   */
  protected LiveSessionAdapter mLiveSessionItem;

  protected HomeLiveSessionListItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ConstraintLayout rootLayout, RecyclerView recyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rootLayout = rootLayout;
    this.recyclerView = recyclerView;
  }

  public abstract void setModel(@Nullable HomeLiveSessionRecyclerModel model);

  public abstract void setLiveSessionItem(@Nullable LiveSessionAdapter liveSessionItem);

  @NonNull
  public static HomeLiveSessionListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies DataBindingUtil's default component so the caller does not pass one to the
    // deprecated overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static HomeLiveSessionListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the fixed layout under root and adds it to root only when
    // attachToRoot is true. The explicit type argument fixes the returned binding's type.
    return ViewDataBinding.<HomeLiveSessionListItemBinding>inflateInternal(inflater, R.layout.home_live_session_list_item, root, attachToRoot, component);
  }
}
