/*
 * Binds a screen that pairs a wrap-content view pager and its scrolling page indicator with a
 * recycler list inside a custom swipe-to-refresh container, plus an empty-state text. All five
 * fields are set once in the constructor and exposed publicly.
 */
package com.melmetra.fittr.databinding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.melmetra.fittr.utils.CustomSwipeToRefresh;
import com.melmetra.fittr.widgets.CustomFittrTextView;
import com.melmetra.fittr.widgets.CustomWrapContentViewPager;

import ru.tinkoff.scrollingpagerindicator.ScrollingPagerIndicator;

public abstract class PagerRefreshBinding extends ViewDataBinding {

  public final ScrollingPagerIndicator pagerIndicator;

  public final CustomWrapContentViewPager viewPager;

  public final RecyclerView recyclerView;

  public final CustomSwipeToRefresh swipeRefresh;

  public final CustomFittrTextView emptyText;

  /**
   * After the ViewDataBinding setup, each stored view is copied under its argument name, so the
   * fields follow the parameter order.
   */
  protected PagerRefreshBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ScrollingPagerIndicator pagerIndicator, CustomWrapContentViewPager viewPager,
      ConstraintLayout rootLayout, RecyclerView recyclerView, CustomSwipeToRefresh swipeRefresh,
      CustomFittrTextView emptyText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.pagerIndicator = pagerIndicator;
    this.viewPager = viewPager;
    this.recyclerView = recyclerView;
    this.swipeRefresh = swipeRefresh;
    this.emptyText = emptyText;
  }
}
