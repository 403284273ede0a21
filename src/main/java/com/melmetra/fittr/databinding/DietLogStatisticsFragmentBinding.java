/*
 * Gives a statistics screen direct access to its root constraint layout, a tab strip and a custom
 * view pager, each stored once in a public final field by the constructor.
 */
package com.melmetra.fittr.databinding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.tabs.TabLayout;
import com.melmetra.fittr.widgets.CustomViewPager;

public abstract class DietLogStatisticsFragmentBinding extends ViewDataBinding {

  public final ConstraintLayout rootLayout;

  public final TabLayout tabLayout;

  public final CustomViewPager viewPager;

  /**
   * Sets up ViewDataBinding first, then assigns rootLayout, tabLayout and viewPager to their
   * fields.
   */
  protected DietLogStatisticsFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Guideline guideline2, Guideline guideline3, ConstraintLayout rootLayout, TabLayout tabLayout,
      CustomViewPager viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rootLayout = rootLayout;
    this.tabLayout = tabLayout;
    this.viewPager = viewPager;
  }
}
