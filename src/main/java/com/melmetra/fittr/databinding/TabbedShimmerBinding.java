/*
 * Holds the views of a tabbed screen with a loading placeholder as public final fields: two
 * LinearLayouts, each followed by a TabLayout, a ShimmerFrameLayout and a NonSwipeableViewPager. A
 * concrete subclass supplies them through the protected constructor in the declared order.
 */
package com.melmetra.fittr.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.tabs.TabLayout;
import com.melmetra.fittr.widgets.NonSwipeableViewPager;

abstract public class TabbedShimmerBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout firstLayout;
  @NonNull
  public final TabLayout firstTabs;
  @NonNull
  public final LinearLayout secondLayout;
  @NonNull
  public final TabLayout secondTabs;
  @NonNull
  public final ShimmerFrameLayout shimmerLayout;
  @NonNull
  public final NonSwipeableViewPager viewPager;

  /**
   * Two LinearLayout and TabLayout pairs sit next to each other, so swapping them in a subclass
   * call compiles but puts the views under the wrong fields.
   */
  protected TabbedShimmerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout firstLayout, TabLayout firstTabs, LinearLayout secondLayout,
      TabLayout secondTabs, ShimmerFrameLayout shimmerLayout, NonSwipeableViewPager viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.firstLayout = firstLayout;
    this.firstTabs = firstTabs;
    this.secondLayout = secondLayout;
    this.secondTabs = secondTabs;
    this.shimmerLayout = shimmerLayout;
    this.viewPager = viewPager;
  }
}
