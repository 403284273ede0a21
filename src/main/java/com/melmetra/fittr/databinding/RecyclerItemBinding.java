/*
 * Abstract base binding for a list layout that exposes a RecyclerView and an empty-state view,
 * with a CuisineAdapter model stored in mModel by the subclass's setModel.
 */
package com.melmetra.fittr.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.melmetra.fittr.selection.CuisineAdapter;

public abstract class RecyclerItemBinding extends ViewDataBinding {
  protected CuisineAdapter mModel;

  public final RecyclerView recyclerView;

  public final View emptyView;

  protected RecyclerItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView recyclerView, View emptyView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
    this.emptyView = emptyView;
  }

  public abstract void setModel(CuisineAdapter model);
}
