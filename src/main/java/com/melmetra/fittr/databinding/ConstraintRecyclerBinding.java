/*
 * Abstract binding that exposes a ConstraintLayout and the RecyclerView inside it as final
 * references.
 */
package com.melmetra.fittr.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class ConstraintRecyclerBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final RecyclerView recyclerView;

  protected ConstraintRecyclerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout container, RecyclerView recyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    // rootLayout receives the argument named container.
    this.rootLayout = container;
    this.recyclerView = recyclerView;
  }
}
