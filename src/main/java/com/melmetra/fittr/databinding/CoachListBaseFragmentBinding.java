/*
 * Exposes a tab layout and a CustomViewPager from one inflated layout as final fields set once in
 * the constructor, while the data binding base class keeps the root view and binding component.
 */
package com.melmetra.fittr.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.tabs.TabLayout;
import com.melmetra.fittr.widgets.CustomViewPager;

public abstract class CoachListBaseFragmentBinding extends ViewDataBinding {
    public final TabLayout tabLayout;
    public final CustomViewPager viewPager;

    /**
     * The pager argument is stored under the field name viewPager.
     */
    protected CoachListBaseFragmentBinding(Object dataBindingComponent, View rootView, int localFieldCount, TabLayout tabLayout, CustomViewPager customViewPager) {
        super(dataBindingComponent, rootView, localFieldCount);
        this.tabLayout = tabLayout;
        this.viewPager = customViewPager;
    }
}
