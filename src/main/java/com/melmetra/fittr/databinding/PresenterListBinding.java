/*
 * Exposes a list layout's RecyclerView and empty View, and holds a CategoryAdapter in mPresenter;
 * a subclass binds it through setPresenter and getPresenter reads it back.
 */
package com.melmetra.fittr.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.melmetra.fittr.selection.CategoryAdapter;

public abstract class PresenterListBinding extends ViewDataBinding {
  protected CategoryAdapter mPresenter;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final View emptyView;

  protected PresenterListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView recyclerView, View emptyView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
    this.emptyView = emptyView;
  }

  public abstract void setPresenter(@Nullable CategoryAdapter presenter);

    /**
     * Returns mPresenter as stored. This class never writes it, so the result is null until the
     * field is assigned elsewhere.
     */
    public CategoryAdapter getPresenter() {
        return mPresenter;
    }
}
