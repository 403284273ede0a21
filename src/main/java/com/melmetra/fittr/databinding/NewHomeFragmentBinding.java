/*
 * Holds the views of a home screen: an app bar, an included ProfileHeaderBinding, an action
 * button, a Toro Container used as the list, a SwipeRefreshLayout and the CoordinatorLayout around
 * them. It also carries a FeedAdapter variable, which a subclass stores through setAdapter and
 * getAdapter returns.
 */
package com.melmetra.fittr.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.appbar.AppBarLayout;
import com.melmetra.fittr.community.adapters.FeedAdapter;
import com.melmetra.fittr.widgets.CustomButton;

import im.ene.toro.widget.Container;

public abstract class NewHomeFragmentBinding extends ViewDataBinding {
  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final CoordinatorLayout coordinator;

  @NonNull
  public final CustomButton button;

  /**
   * Named recyclerView but typed as Toro's Container, a RecyclerView subclass that drives media
   * playback for the items on screen.
   */
  @NonNull
  public final Container recyclerView;

  @Bindable
  protected FeedAdapter mPresenter;

  @NonNull
  public final SwipeRefreshLayout refreshLayout;

  /**
   * A nested binding for an included layout, which the constructor fills from the toolbar
   * argument.
   */
  @NonNull
  public final ProfileHeaderBinding profileHeader;

  /**
   * playerContainer becomes recyclerView and actionButton becomes button. All six views have
   * distinct types, so a misordered call does not compile.
   */
  protected NewHomeFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppBarLayout appBar, ProfileHeaderBinding toolbar, CustomButton actionButton,
      Container playerContainer, SwipeRefreshLayout refreshLayout, CoordinatorLayout coordinator
  ) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appBar = appBar;
    this.profileHeader = toolbar;
    this.button = actionButton;
    this.recyclerView = playerContainer;
    this.refreshLayout = refreshLayout;
    this.coordinator = coordinator;
  }

  public abstract void setAdapter(@Nullable FeedAdapter presenter);

    public FeedAdapter getAdapter() {
        return mPresenter;
    }
}
