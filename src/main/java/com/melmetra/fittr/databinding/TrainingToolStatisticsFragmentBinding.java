/*
 * Holds a statistics screen's root ConstraintLayout, tab strip and pager as typed fields, filled
 * once by a subclass through the constructor.
 */
package com.melmetra.fittr.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.tabs.TabLayout;
import com.melmetra.fittr.widgets.CustomViewPager;

public abstract class TrainingToolStatisticsFragmentBinding extends ViewDataBinding {
    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final TabLayout tabs;

    @NonNull
    public final CustomViewPager pager;

    /**
     * Fields take new names: constraintLayout becomes rootLayout, tabLayout becomes tabs and
     * viewPager becomes pager. The two Guideline arguments come first and share a type, so
     * argument order matters.
     */
    protected TrainingToolStatisticsFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
            Guideline guideline, Guideline guideline1, ConstraintLayout constraintLayout,
            TabLayout tabLayout, CustomViewPager viewPager) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rootLayout = constraintLayout;
        this.tabs = tabLayout;
        this.pager = viewPager;
    }
}
