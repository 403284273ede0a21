/*
 * Abstract layout binding for a tabbed screen that exposes a floating action button, a TabLayout
 * and a CustomViewPager as public final fields, copied one to one from the protected constructor's
 * arguments.
 */
package com.melmetra.fittr.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.tabs.TabLayout;
import com.melmetra.fittr.widgets.CustomViewPager;

public abstract class MainTabsBinding extends ViewDataBinding {
  // views
  public final FloatingActionButton fab;

  public final TabLayout tabLayout;

  public final CustomViewPager viewPager;

  protected MainTabsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FloatingActionButton fab, TabLayout tabLayout, CustomViewPager viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.fab = fab;
    this.tabLayout = tabLayout;
    this.viewPager = viewPager;
  }
}
