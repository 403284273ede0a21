/*
 * Abstract binding for a layout with one RecyclerView and a bindable TopChefListAdapter model that
 * implementing subclasses set through setModel.
 */
package com.melmetra.fittr.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.melmetra.fittr.listing.adapter.TopChefListAdapter;

public abstract class ListBinding extends ViewDataBinding {
  @Bindable
  protected TopChefListAdapter mModel;

  @NonNull
  public final RecyclerView recyclerView;

  protected ListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView recyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
  }

  /**
   * Abstract; the implementing subclass decides how a possibly null adapter is stored and applied.
   */
  public abstract void setModel(@Nullable TopChefListAdapter model);
}
