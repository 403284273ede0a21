/*
 * Abstract binding for a tabbed plan-progress screen: it holds two TabLayouts, a frame container
 * and a CustomViewPager as public fields, all set by the protected constructor.
 */
package com.melmetra.fittr.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.tabs.TabLayout;

public abstract class FragmentPlanProgressBinding extends ViewDataBinding {
    @NonNull
    public final TabLayout tabLayout;
    public final TabLayout packageType;
    @NonNull
    public final android.widget.FrameLayout ptFrameLayout;
    @NonNull
    public final TabLayout secondaryTabLayout;
    @NonNull
    public final com.melmetra.fittr.widgets.CustomViewPager viewPager;

    protected FragmentPlanProgressBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TabLayout tabLayout
        , android.widget.FrameLayout fragmentContainer
        , TabLayout secondaryTabLayout
        , com.melmetra.fittr.widgets.CustomViewPager viewPager
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.tabLayout = tabLayout;
        // packageType and secondaryTabLayout are assigned the same TabLayout, so tabs added or
        // selected through one field show through the other.
        this.packageType = secondaryTabLayout;
        // The argument named fragmentContainer is published as ptFrameLayout.
        this.ptFrameLayout = fragmentContainer;
        this.secondaryTabLayout = secondaryTabLayout;
        this.viewPager = viewPager;
    }
}
