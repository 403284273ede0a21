/*
 * Holds the three views of a tabbed template screen: a floating action button, a TabLayout and a
 * NonSwipeableViewPager. Each is copied once from the constructor into a public final field.
 * Linking the tabs to the pager is left to the code that uses the binding.
 */
package com.melmetra.fittr.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.tabs.TabLayout;
import com.melmetra.fittr.widgets.NonSwipeableViewPager;

public abstract class FragmentMyTemplateParentBinding extends ViewDataBinding {

    @NonNull
    public final FloatingActionButton floatingButton;
    @NonNull
    public final TabLayout tabLayout;
    @NonNull
    public final NonSwipeableViewPager pager;
    protected FragmentMyTemplateParentBinding(Object _bindingComponent, View _root, int _localFieldCount
        , FloatingActionButton floatingButton
        , TabLayout tabLayout
        , NonSwipeableViewPager pager
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.floatingButton = floatingButton;
        this.tabLayout = tabLayout;
        this.pager = pager;
    }
}
