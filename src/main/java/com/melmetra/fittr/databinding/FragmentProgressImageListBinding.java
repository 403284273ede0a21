package com.melmetra.fittr.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.appbar.AppBarLayout;
import com.melmetra.fittr.widgets.CustomButton;

public abstract class FragmentProgressImageListBinding extends ViewDataBinding {
  @NonNull
  public final CustomButton retryButton;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final LinearLayout headerLayout;

  @NonNull
  public final RecyclerView listView;

  @NonNull
  public final SwipeRefreshLayout refreshLayout;

  @NonNull
  public final ShimmerFrameLayout shimmerLayout;

  @NonNull
  public final View emptyView;

  protected FragmentProgressImageListBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                CustomButton button, AppBarLayout appBar, LinearLayout emptyLayout,
                                RecyclerView listView, SwipeRefreshLayout refreshLayout,
                                ShimmerFrameLayout shimmerLayout, View rootView) {
    super(_bindingComponent, _root, _localFieldCount);
    // Three fields are renamed from their arguments: retryButton takes button, headerLayout takes
    // emptyLayout and emptyView takes rootView.
    this.retryButton = button;
    this.appBar = appBar;
    this.headerLayout = emptyLayout;
    this.listView = listView;
    this.refreshLayout = refreshLayout;
    this.shimmerLayout = shimmerLayout;
    this.emptyView = rootView;
  }

    protected com.melmetra.fittr.addprogress.ProgressImageGridFragment mFragment;

    /**
     * Only assigns the field, and a null argument simply clears it. No change notification or
     * rebind is requested, so pending bindings are not scheduled by this call.
     */
    public void setFragment(com.melmetra.fittr.addprogress.ProgressImageGridFragment fragment) {
        this.mFragment = fragment;
    }

    public com.melmetra.fittr.addprogress.ProgressImageGridFragment getFragment() {
        return mFragment;
    }
}
