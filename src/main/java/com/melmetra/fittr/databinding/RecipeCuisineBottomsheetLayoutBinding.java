/*
 * Abstract binding for a bottom sheet that holds a divider, a RecyclerView and a CoachAdapter
 * model. RecipeCuisineBottomsheetLayoutBindingImpl stores the model in setModel and passes it to
 * recyclerView.setAdapter on the next binding pass, and getModel reads the stored field back.
 */
package com.melmetra.fittr.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.melmetra.fittr.selection.CoachAdapter;

/**
 * Binding whose model variable is a CoachAdapter, set through setModel. Null is accepted there.
 */
public abstract class RecipeCuisineBottomsheetLayoutBinding extends ViewDataBinding {
  @NonNull
  public final View divider;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Written only by a subclass's setModel, so getModel returns null until a model has been set.
   */
  protected CoachAdapter mModel;

  protected RecipeCuisineBottomsheetLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View divider, RecyclerView recyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.divider = divider;
    this.recyclerView = recyclerView;
  }

  public abstract void setModel(@Nullable CoachAdapter model);

    public CoachAdapter getModel() {
        return mModel;
    }
}
