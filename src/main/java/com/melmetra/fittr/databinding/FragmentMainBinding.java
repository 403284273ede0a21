/*
 * Gives callers typed, non-null handles on the views of a screen with a header, tabs, a list, a
 * progress bar and a footer. It also holds the binding of a nested search toolbar. A subclass
 * builds it by passing every view to the constructor in a fixed order. The fields are final, so
 * they are set once and never replaced.
 */
package com.melmetra.fittr.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;

public abstract class FragmentMainBinding extends ViewDataBinding {
    @NonNull
    public final LinearLayout containerLayout;

    @NonNull
    public final ImageView headerImage;

    @NonNull
    public final RelativeLayout tabContainer;

    @NonNull
    public final ConstraintLayout contentLayout;

    @NonNull
    public final LinearLayout footerLayout;

    @NonNull
    public final ProgressBar progressBar;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final TabLayout tabLayout;

    /**
     * Holds a binding object rather than a view, so the toolbar's own views are reached through
     * it.
     */
    @NonNull
    public final SearchToolbarBinding toolbarBinding;

    @NonNull
    public final View divider;

    /**
     * Three LinearLayout parameters sit in this list, and their positions decide which view
     * becomes containerLayout and which becomes footerLayout.
     */
    protected FragmentMainBinding(Object _bindingComponent, View _root, int _localFieldCount,
            LinearLayout containerLayout, ImageView headerImage, RelativeLayout tabContainer,
            LinearLayout headerLayout, ConstraintLayout contentLayout, LinearLayout footerLayout,
            ProgressBar progressBar, RecyclerView recyclerView, TabLayout tabLayout,
            SearchToolbarBinding toolbarBinding, View divider) {
        super(_bindingComponent, _root, _localFieldCount);
        this.containerLayout = containerLayout;
        this.headerImage = headerImage;
        this.tabContainer = tabContainer;
        this.contentLayout = contentLayout;
        this.footerLayout = footerLayout;
        this.progressBar = progressBar;
        this.recyclerView = recyclerView;
        this.tabLayout = tabLayout;
        this.toolbarBinding = toolbarBinding;
        this.divider = divider;
    }
}
