/*
 * Holds a tab strip and a custom pager as typed, non-null fields that a subclass sets once through
 * the constructor. Callers read them directly.
 */
package com.melmetra.fittr.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.tabs.TabLayout;
import com.melmetra.fittr.widgets.CustomViewPager;

public abstract class TabPagerBinding extends ViewDataBinding {
    @NonNull
    public final TabLayout tabs;

    @NonNull
    public final CustomViewPager pager;

    protected TabPagerBinding(Object _bindingComponent, View _root, int _localFieldCount,
            TabLayout tabs, CustomViewPager pager) {
        super(_bindingComponent, _root, _localFieldCount);
        this.tabs = tabs;
        this.pager = pager;
    }
}
