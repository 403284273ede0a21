/*
 * Abstract binding for a titled RecyclerView with an empty-state view. The three views are final
 * fields, and an abstract setter takes a SlotEditViewModel.
 */
package com.melmetra.fittr.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.melmetra.fittr.viewmodel.SlotEditViewModel;
import com.melmetra.fittr.widgets.CustomFittrTextView;

public abstract class RecyclerBinding extends ViewDataBinding {
  @NonNull
  public final View emptyView;

  @NonNull
  public final RecyclerView rvCategory;

  @NonNull
  public final CustomFittrTextView txtTile;

  protected RecyclerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View emptyView, RecyclerView recyclerView, CustomFittrTextView textView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.emptyView = emptyView;
    // rvCategory takes the recyclerView argument and txtTile takes textView.
    this.rvCategory = recyclerView;
    this.txtTile = textView;
  }

  /**
   * This class declares no model field, so storing the model and any rebind are left to the
   * implementing subclass.
   */
  public abstract void setModel(@Nullable SlotEditViewModel model);
}
