/*
 * Abstract data-binding base for a layout with a RecyclerView list and an empty-state view. A
 * concrete subclass passes both views to the constructor and implements setAdapter to receive the
 * BmrExerciseAdapter binding variable.
 */
package com.melmetra.fittr.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.melmetra.fittr.tools.adapter.BmrExerciseAdapter;

public abstract class AdapterListBinding extends ViewDataBinding {
  public final RecyclerView list;

  public final View emptyView;

  /**
   * The adapter binding variable; this class never assigns it, so it stays null unless a subclass
   * sets it.
   */
  protected BmrExerciseAdapter mAdapter;

  protected AdapterListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView list, View emptyView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.list = list;
    this.emptyView = emptyView;
  }

  public abstract void setAdapter(BmrExerciseAdapter adapter);
}
