package com.melmetra.fittr.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.melmetra.fittr.widgets.CustomButton;
import com.melmetra.fittr.widgets.CustomFittrTextView;
import com.melmetra.fittr.widgets.FittrImageView;

/**
 * Exposes both the content views and the ShimmerFrameLayout. The start and end guideline arguments
 * are not kept as fields.
 */
public abstract class ShimmerHomeBinding extends ViewDataBinding {

  @NonNull
  public final CustomButton actionButton;

  @NonNull
  public final FittrImageView imageView;

  @NonNull
  public final CustomFittrTextView titleView;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final ShimmerFrameLayout shimmerLayout;

  /**
   * Argument order differs from field order because the guidelines sit between views, so keep
   * positional callers matched to this signature.
   */
  protected ShimmerHomeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CustomButton actionButton, FittrImageView imageView, CustomFittrTextView titleView,
      Guideline startGuideline, ConstraintLayout contentLayout, Guideline endGuideline,
      RecyclerView recyclerView, ShimmerFrameLayout shimmerLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.actionButton = actionButton;
    this.imageView = imageView;
    this.titleView = titleView;
    this.contentLayout = contentLayout;
    this.recyclerView = recyclerView;
    this.shimmerLayout = shimmerLayout;
  }
}
