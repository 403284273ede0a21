/*
 * Binds a layout with two RecyclerViews and holds two @Bindable adapter slots, mFirstAdapter and
 * mSecondAdapter, that binding expressions in the layout can read. The constructor hands the root
 * view and field count to ViewDataBinding, then stores the two lists.
 */
package com.melmetra.fittr.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.melmetra.fittr.listing.adapter.ChefListAdapter;
import com.melmetra.fittr.listing.adapter.PlaceholderAdapter;
import com.melmetra.fittr.widgets.CustomFittrTextView;

public abstract class DualRecyclerBinding extends ViewDataBinding {
  /**
   * Bindable slots stay null until a concrete subclass assigns them.
   */
  @Bindable
  protected PlaceholderAdapter mSecondAdapter;

  @Bindable
  protected ChefListAdapter mFirstAdapter;

  @NonNull
  public final RecyclerView firstList;

  @NonNull
  public final RecyclerView secondList;

  protected DualRecyclerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView firstList, RecyclerView secondList, CustomFittrTextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.firstList = firstList;
    this.secondList = secondList;
  }
}
