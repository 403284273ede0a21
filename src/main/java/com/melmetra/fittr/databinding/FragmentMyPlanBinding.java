/*
 * Holds direct references to the views of a screen with an app bar, a swipe-to-refresh container,
 * two pagers with a page indicator, tabs and a floating button. A subclass passes the views to the
 * constructor by position. The constructor first hands the binding component, root and local field
 * count to ViewDataBinding, then stores eight of the nine views in final fields. The
 * CoordinatorLayout argument is not kept, so it can be reached only through the root view.
 */
package com.melmetra.fittr.databinding;

import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.tabs.TabLayout;
import com.melmetra.fittr.utils.CustomSwipeToRefresh;
import com.melmetra.fittr.widgets.CustomFittrTextView;
import com.melmetra.fittr.widgets.CustomWrapContentViewPager;

import ru.tinkoff.scrollingpagerindicator.ScrollingPagerIndicator;

public abstract class FragmentMyPlanBinding extends ViewDataBinding {
    public final AppBarLayout appBar;
    public final FloatingActionButton menuFloatingAction;
    public final ScrollingPagerIndicator pagerIndicator;
    public final ViewPager coachesViewPager;
    public final TabLayout tabLayout;
    public final CustomSwipeToRefresh refresh;
    public final CustomFittrTextView formulaText;
    public final CustomWrapContentViewPager chartsViewPager;
    /**
     * viewPager (the sixth argument, a CustomWrapContentViewPager) and pager (the ninth argument,
     * a ViewPager) are separate views. Keep them in their own positions when editing the argument
     * list.
     */
    protected FragmentMyPlanBinding(Object _bindingComponent, View _root, int _localFieldCount
        , AppBarLayout appBar
        , CoordinatorLayout post
        , CustomFittrTextView titleText
        , ScrollingPagerIndicator pagerIndicator
        , FloatingActionButton fab
        , CustomWrapContentViewPager viewPager
        , CustomSwipeToRefresh swipeRefresh
        , TabLayout tabLayout
        , ViewPager pager
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.appBar = appBar;
        // Several fields take a parameter with a different name. formulaText comes from titleText,
        // menuFloatingAction from fab and refresh from swipeRefresh, so match fields to arguments
        // by position, not by name.
        this.formulaText = titleText;
        this.pagerIndicator = pagerIndicator;
        this.menuFloatingAction = fab;
        this.chartsViewPager = viewPager;
        this.refresh = swipeRefresh;
        this.tabLayout = tabLayout;
        this.coachesViewPager = pager;
    }
}
