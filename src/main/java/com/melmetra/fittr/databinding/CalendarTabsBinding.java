/*
 * Holds direct references to the views of a calendar screen with tabs: a week calendar, a floating
 * action button, a month title, a swipe-refresh container, a tab strip and a view pager. A
 * concrete subclass passes the views in through the constructor, and callers then reach them
 * through the public final fields.
 */
package com.melmetra.fittr.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.tabs.TabLayout;
import com.melmetra.fittr.widgets.CustomFittrTextView;

import noman.weekcalendar.WeekCalendar;

public abstract class CalendarTabsBinding extends ViewDataBinding {

  public final WeekCalendar calendarView;

  public final FloatingActionButton fab;

  public final CustomFittrTextView month;

  public final SwipeRefreshLayout refreshLayout;

  public final TabLayout tabLayout;

  public final ViewPager viewPager;

  /**
   * Hands the first three arguments to ViewDataBinding, then stores each view once; the monthTitle
   * argument lands in the field named month.
   */
  protected CalendarTabsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      WeekCalendar calendar, FloatingActionButton fab, CustomFittrTextView monthTitle,
      SwipeRefreshLayout refreshLayout, TabLayout tabLayout, ViewPager viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.calendarView = calendar;
    this.fab = fab;
    this.month = monthTitle;
    this.refreshLayout = refreshLayout;
    this.tabLayout = tabLayout;
    this.viewPager = viewPager;
  }
}
