/*
 * Keeps a RecyclerView, a linear layout reached as emptyView, and a generic RecyclerView.Adapter
 * variable. setViewModel is left to a subclass, which stores the adapter in mViewModel for
 * getViewModel to return.
 */
package com.melmetra.fittr.databinding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;


/**
 * Binding for a layout built around a single list. It also carries the list's adapter as a variable.
 */
public abstract class FragmentPreloadedTariningChartsBinding extends ViewDataBinding {

  public final RecyclerView itemList;

  /**
   * Typed as the raw RecyclerView.Adapter, so any adapter can be set. Callers must cast it to
   * reach methods of a particular adapter.
   */
  protected RecyclerView.Adapter mViewModel;

  public final android.widget.LinearLayout emptyView;

    /**
     * The two Guideline arguments come first, and the itemsList and emptyView arguments are the
     * views held in fields.
     */
    protected FragmentPreloadedTariningChartsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Guideline guideTop, Guideline guideBottom, RecyclerView itemsList, android.widget.LinearLayout emptyView) {
    super(_bindingComponent, _root, _localFieldCount);
        this.emptyView = emptyView;
    this.itemList = itemsList;
  }

  public abstract void setViewModel(@Nullable RecyclerView.Adapter viewModel);

    public RecyclerView.Adapter getViewModel() {
        return mViewModel;
    }
}
