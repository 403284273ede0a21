package com.melmetra.fittr.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.melmetra.fittr.article.adapter.TopAuthorAdapter;

/**
 * Exposes one RecyclerView and the TopAuthorAdapter bound to it.
 */
public abstract class TopAuthorFragmentBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView recyclerView;

  protected TopAuthorAdapter mAdapter;

  protected TopAuthorFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView recyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
  }

  public abstract void setAdapter(@Nullable TopAuthorAdapter adapter);

  /**
   * Returns the stored adapter, which is null until setAdapter has supplied one, so callers must
   * check it.
   */
  @Nullable
  public TopAuthorAdapter getAdapter() {
    return mAdapter;
  }
}
