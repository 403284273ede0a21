/*
 * Exposes a list layout's RecyclerView and empty-state View, and leaves binding a FoodTypeAdapter,
 * held in mListener, to a subclass's setListener.
 */
package com.melmetra.fittr.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.melmetra.fittr.selection.FoodTypeAdapter;

public abstract class ListenerListBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final View emptyView;

  /**
   * This class never assigns mListener, so it stays null until setListener's implementation or
   * package code stores an adapter.
   */
  protected FoodTypeAdapter mListener;

  protected ListenerListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView recyclerView, View emptyView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
    this.emptyView = emptyView;
  }

  public abstract void setListener(@Nullable FoodTypeAdapter listener);
}
