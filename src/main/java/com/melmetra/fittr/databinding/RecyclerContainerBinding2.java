/*
 * Abstract binding base that exposes a LinearLayout container and a RecyclerView. A concrete
 * subclass supplies both to the protected constructor, which stores them unchanged.
 */
package com.melmetra.fittr.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class RecyclerContainerBinding2 extends ViewDataBinding {
  public final LinearLayout container;

  public final RecyclerView itemList;

  protected RecyclerContainerBinding2(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout container, RecyclerView itemList) {
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
    this.itemList = itemList;
  }
}
