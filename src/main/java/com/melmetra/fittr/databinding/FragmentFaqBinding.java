/*
 * Abstract layout binding for an FAQ screen that exposes its list layout and RecyclerView as
 * public final fields, which the protected constructor sets once from its arguments.
 */
package com.melmetra.fittr.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class FragmentFaqBinding extends ViewDataBinding {
  // views
  public final LinearLayout listLayout;

  public final RecyclerView recyclerView;

  protected FragmentFaqBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout listLayout, RecyclerView recyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.listLayout = listLayout;
    this.recyclerView = recyclerView;
  }
}
