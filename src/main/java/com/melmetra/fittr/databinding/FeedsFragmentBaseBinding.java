/*
 * Abstract data-binding base for a feed screen: it keeps the app bar, a nested
 * ProfileHeaderBinding, a progress bar, an empty-state image, the pull-to-refresh container and
 * the coordinator root as public final fields. It declares no bindable variables. A concrete
 * subclass supplies every view through the protected constructor.
 */
package com.melmetra.fittr.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.appbar.AppBarLayout;

public abstract class FeedsFragmentBaseBinding extends ViewDataBinding {
    @NonNull
    public final AppBarLayout appBarLayout;
    /**
     * Holds the binding object passed in as profileHeader rather than a View, so header views are
     * reached through that binding.
     */
    @NonNull
    public final com.melmetra.fittr.databinding.ProfileHeaderBinding toolbar;
    @NonNull
    public final android.widget.ProgressBar progressBar;
    @NonNull
    public final android.widget.ImageView emptyImage;
    @NonNull
    public final SwipeRefreshLayout swipeRefreshLayout;
    @NonNull
    public final CoordinatorLayout coordinatorLayout;

    protected FeedsFragmentBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
        , AppBarLayout appBarLayout
        , android.widget.LinearLayout headerLayout
        , com.melmetra.fittr.databinding.ProfileHeaderBinding profileHeader
        , android.widget.ProgressBar progressBar
        , android.widget.ImageView emptyImage
        , android.widget.RelativeLayout emptyListContainer
        , com.melmetra.fittr.widgets.CustomFittrTextView emptyListText
        , im.ene.toro.widget.Container feedsRecycler
        , RecyclerView profileRecycler
        , SwipeRefreshLayout swipeRefreshLayout
        , CoordinatorLayout coordinatorLayout
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.appBarLayout = appBarLayout;
        // The field name differs from the argument: profileHeader is published as toolbar.
        this.toolbar = profileHeader;
        this.progressBar = progressBar;
        this.emptyImage = emptyImage;
        this.swipeRefreshLayout = swipeRefreshLayout;
        this.coordinatorLayout = coordinatorLayout;
    }
}
