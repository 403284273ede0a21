/*
 * Exposes the RecyclerView of a full-image progress list and declares setListItem for handing over
 * a ProgressImagePreviewAdapter.
 */
package com.melmetra.fittr.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.melmetra.fittr.progress.adapter2.ProgressImagePreviewAdapter;

public abstract class FragmentProgressFullImageListBinding extends ViewDataBinding {

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Protected so a subclass can keep the adapter, and null until it is assigned.
   */
  protected ProgressImagePreviewAdapter mItem;

  protected FragmentProgressFullImageListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView recyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
  }

  public abstract void setListItem(@Nullable ProgressImagePreviewAdapter item);
}
