/*
 * Declares the views of the search screen as final fields that a concrete binding fills once
 * through the constructor. Six are plain views. toolbar is itself a binding for the included
 * layout, so its views are reached through that object rather than directly.
 */
package com.melmetra.fittr.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

/**
 * Binding of R.layout.new_activity_search: the search toolbar (layout_toolbar), the result tabs and
 * list, a filter row, a progress bar and the empty view.
 */
public abstract class NewActivitySearchBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.ImageView headerImage;

    @NonNull
    public final com.google.android.material.tabs.TabLayout tabLayout;

    @NonNull
    public final android.widget.LinearLayout filterLayout;

    @NonNull
    public final android.widget.ProgressBar progressBar;

    @NonNull
    public final androidx.recyclerview.widget.RecyclerView recyclerViewPeople;

    @NonNull
    public final android.widget.LinearLayout emptyView;

    @NonNull
    public final SearchToolbarBinding toolbar;

    /**
     * The seven view arguments map onto the fields by name, and the implementation in this
     * document passes them from binding slots 1 to 7 in this order.
     */
    protected NewActivitySearchBinding(Object _bindingComponent, View _root, int _localFieldCount,
            android.widget.ImageView headerImage,
            com.google.android.material.tabs.TabLayout tabLayout,
            android.widget.LinearLayout filterLayout,
            android.widget.ProgressBar progressBar,
            androidx.recyclerview.widget.RecyclerView recyclerViewPeople,
            android.widget.LinearLayout emptyView,
            SearchToolbarBinding toolbar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.headerImage = headerImage;
        this.tabLayout = tabLayout;
        this.filterLayout = filterLayout;
        this.progressBar = progressBar;
        this.recyclerViewPeople = recyclerViewPeople;
        this.emptyView = emptyView;
        this.toolbar = toolbar;
    }
}
