package com.melmetra.fittr.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.melmetra.fittr.widgets.CustomEditText;

/**
 * Search screen views: back, input, results list, pull-to-refresh wrapper and clear button. All
 * are final.
 */
public abstract class SearchListBinding3 extends ViewDataBinding {
  public final ImageView backButton;

  public final CustomEditText searchInput;

  public final RecyclerView resultsList;

  public final SwipeRefreshLayout refreshLayout;

  public final ImageView clearButton;

  /**
   * backButton and clearButton share a type, so swapping them in a call compiles but wires the
   * wrong view.
   */
  protected SearchListBinding3(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView backButton, CustomEditText searchInput, LinearLayout section,
      RecyclerView resultsList, SwipeRefreshLayout refreshLayout, ImageView clearButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backButton = backButton;
    this.searchInput = searchInput;
    this.resultsList = resultsList;
    this.refreshLayout = refreshLayout;
    this.clearButton = clearButton;
  }
}
