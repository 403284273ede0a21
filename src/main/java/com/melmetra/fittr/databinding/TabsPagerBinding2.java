package com.melmetra.fittr.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.melmetra.fittr.widgets.CustomFittrTextView;

import net.cachapa.expandablelayout.ExpandableLayout;

public abstract class TabsPagerBinding2 extends ViewDataBinding {
  @NonNull
  public final ImageView arrowIcon;

  @NonNull
  public final TabLayout tabs;

  @NonNull
  public final ConstraintLayout headerLayout;

  @NonNull
  public final ExpandableLayout expandableSection;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final RecyclerView recyclerList;

  @NonNull
  public final ViewPager pager;

  @NonNull
  public final CustomFittrTextView titleText;

  @NonNull
  public final CustomFittrTextView subtitleText;

  /**
   * The parameters start with tabs, pager and icon, unlike the field order, so every assignment
   * below is matched by name.
   */
  protected TabsPagerBinding2(Object _bindingComponent, View _root, int _localFieldCount,
      TabLayout tabs, ViewPager pager, ImageView icon, ConstraintLayout headerLayout,
      ExpandableLayout panel, ImageView arrowIcon, RecyclerView recyclerList,
      CustomFittrTextView titleText, CustomFittrTextView subtitleText) {
    // Java requires super() first; the nine final fields are then each assigned exactly once.
    super(_bindingComponent, _root, _localFieldCount);
    this.arrowIcon = arrowIcon;
    this.tabs = tabs;
    this.headerLayout = headerLayout;
    // The expandableSection field takes the panel parameter; the names differ but both refer to
    // one view.
    this.expandableSection = panel;
    this.icon = icon;
    this.recyclerList = recyclerList;
    this.pager = pager;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
  }
}
