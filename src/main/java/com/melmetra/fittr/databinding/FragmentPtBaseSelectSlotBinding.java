package com.melmetra.fittr.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

/**
 * Same shape as CoachListBaseFragmentBinding, but it holds a plain ViewPager rather than CustomViewPager. The
 * field types differ, so the two bindings are not interchangeable.
 */
public abstract class FragmentPtBaseSelectSlotBinding extends ViewDataBinding {
    public final TabLayout tabLayout;
    public final ViewPager slotViewPager;

    protected FragmentPtBaseSelectSlotBinding(Object dataBindingComponent, View rootView, int localFieldCount, TabLayout tabLayout, ViewPager viewPager) {
        super(dataBindingComponent, rootView, localFieldCount);
        this.tabLayout = tabLayout;
        this.slotViewPager = viewPager;
    }
}
