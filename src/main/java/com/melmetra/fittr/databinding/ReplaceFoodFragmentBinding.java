/*
 * Abstract binding for a replace-food screen that holds a root LinearLayout, a RecyclerView and a
 * ShimmerFrameLayout as public final fields. Each field is filled once, by position, in the
 * constructor: the recyclerView argument becomes rvReplaceFood and shimmerLayout becomes
 * shimmerViewContainer.
 */
package com.melmetra.fittr.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.melmetra.fittr.widgets.CustomFittrTextView;

/**
 * List wrapped in a ShimmerFrameLayout. The titleView argument is passed in but not kept as a
 * field.
 */
public abstract class ReplaceFoodFragmentBinding extends ViewDataBinding {

  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final RecyclerView rvReplaceFood;

  @NonNull
  public final ShimmerFrameLayout shimmerViewContainer;

  protected ReplaceFoodFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout rootLayout, RecyclerView recyclerView, ShimmerFrameLayout shimmerLayout,
      CustomFittrTextView titleView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rootLayout = rootLayout;
    this.rvReplaceFood = recyclerView;
    this.shimmerViewContainer = shimmerLayout;
  }
}
