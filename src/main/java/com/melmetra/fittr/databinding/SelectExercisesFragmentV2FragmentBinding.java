/*
 * Declares four public final view references for a tabbed pager screen. The constructor stores
 * them in parameter order for callers to read directly.
 */
package com.melmetra.fittr.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.tabs.TabLayout;
import com.melmetra.fittr.widgets.CustomFittrTextView;
import com.melmetra.fittr.widgets.CustomViewPager;

abstract public class SelectExercisesFragmentV2FragmentBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout tabLayout;
  @NonNull
  public final TabLayout tabs;
  @NonNull
  public final CustomFittrTextView titleText;
  @NonNull
  public final CustomViewPager pager;

  /**
   * tabLayout is the LinearLayout container and tabs is the TabLayout. Use pager for calls
   * specific to CustomViewPager.
   */
  protected SelectExercisesFragmentV2FragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout tabLayout, TabLayout tabs, CustomFittrTextView titleText,
      CustomViewPager pager) {
    // The @NonNull marks are annotations only. The constructor stores whatever the subclass
    // passes, without checks.
    super(_bindingComponent, _root, _localFieldCount);
    this.tabLayout = tabLayout;
    this.tabs = tabs;
    this.titleText = titleText;
    this.pager = pager;
  }
}
