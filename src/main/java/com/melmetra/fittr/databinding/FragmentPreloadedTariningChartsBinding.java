package com.melmetra.fittr.databinding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.melmetra.fittr.listing.model.ListViewModel;

/**
 * Binding for a layout built around a single list. It also carries a ListViewModel variable.
 */
public abstract class FragmentPreloadedTariningChartsBinding extends ViewDataBinding {

  public final RecyclerView itemsList;

  protected ListViewModel viewModel;

  /**
   * guideTop and guideBottom are accepted but not kept as fields.
   */
  protected FragmentPreloadedTariningChartsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Guideline guideTop, Guideline guideBottom, RecyclerView itemsList) {
    super(_bindingComponent, _root, _localFieldCount);
    this.itemsList = itemsList;
  }

  /**
   * Accepts null.
   */
  public abstract void setViewModel(@Nullable ListViewModel viewModel);
}
