/*
 * Abstract data-binding base for the fitness-level bottom sheet, made of a RecyclerView list and
 * an empty-state view. The concrete subclass implements setAdapter to bind a FitnessLevelAdapter
 * variable.
 */
package com.melmetra.fittr.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.melmetra.fittr.search.adapter.FitnessLevelAdapter;

public abstract class EditProfileSelectFitnessLevelBottomsheetBinding extends ViewDataBinding {
  public final RecyclerView list;

  public final View emptyView;

  /**
   * The adapter variable; nothing in this class assigns it, so it stays null unless a subclass
   * sets it.
   */
  protected FitnessLevelAdapter mAdapter;

  protected EditProfileSelectFitnessLevelBottomsheetBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView list, View emptyView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.list = list;
    this.emptyView = emptyView;
  }

  public abstract void setAdapter(FitnessLevelAdapter adapter);
}
