/*
 * Holds two views of a list screen, an outer LinearLayout and a RecyclerView, passed in that order
 * by a subclass. The constructor hands the other arguments to ViewDataBinding first, then stores
 * both views in final fields that never change afterwards.
 */
package com.melmetra.fittr.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Keeps the outer LinearLayout and the list. It has no bound variable.
 */
public abstract class FragmentPackagesBinding extends ViewDataBinding {

  public final LinearLayout container;

  public final RecyclerView itemsList;

  protected FragmentPackagesBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout container, RecyclerView itemsList) {
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
    this.itemsList = itemsList;
  }
}
