/*
 * Binds a list layout with a RecyclerView and top and bottom LinearLayout containers. The
 * constructor passes the binding basics to ViewDataBinding and stores the two containers and the
 * list.
 */
package com.melmetra.fittr.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class RecyclerListBinding7 extends ViewDataBinding {
  @NonNull
  public final LinearLayout bottomContainer;

  @NonNull
  public final LinearLayout topContainer;

  @NonNull
  public final RecyclerView itemList;

  /**
   * bottomContainer comes before topContainer among the arguments, so a call that swaps these two
   * same-typed views would still compile.
   */
  protected RecyclerListBinding7(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout bottomContainer, LinearLayout topContainer, RecyclerView itemList,
      LinearLayout viewsContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bottomContainer = bottomContainer;
    this.topContainer = topContainer;
    this.itemList = itemList;
  }
}
