/*
 * Exposes a layout's single RecyclerView and holds an ArticleAdapter in mAdapter; a subclass binds
 * it through setAdapter and getAdapter returns it.
 */
package com.melmetra.fittr.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.melmetra.fittr.article.adapter.ArticleAdapter;

public abstract class RecyclerAdapterBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView recyclerView;

  protected ArticleAdapter mAdapter;

  protected RecyclerAdapterBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView recyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
  }

  public abstract void setAdapter(@Nullable ArticleAdapter adapter);

  /**
   * Marked nullable because nothing in this class assigns mAdapter, so this returns null until the
   * field is set.
   */
  @Nullable
  public ArticleAdapter getAdapter() {
    return mAdapter;
  }
}
