/*
 * Holds the views of an expandable layout with two lists and a bottom bar, giving callers direct
 * final references that the constructor sets once.
 */
package com.melmetra.fittr.databinding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import net.cachapa.expandablelayout.ExpandableLayout;

public abstract class ExpandableListBinding extends ViewDataBinding {

  public final ExpandableLayout expandableLayout;

  public final RecyclerView listOne;

  public final RecyclerView listTwo;

  public final ConstraintLayout bottomLayout;

  /**
   * Each kept view is stored in the field of the same name; the root and _localFieldCount go
   * straight to ViewDataBinding.
   */
  protected ExpandableListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ExpandableLayout expandableLayout, Guideline guideTop, Guideline guideBottom,
      RecyclerView listOne, RecyclerView listTwo, ConstraintLayout bottomLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.expandableLayout = expandableLayout;
    this.listOne = listOne;
    this.listTwo = listTwo;
    this.bottomLayout = bottomLayout;
  }
}
