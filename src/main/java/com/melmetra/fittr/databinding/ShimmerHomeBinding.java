/*
 * Holds typed references to the views of a home shimmer layout: a proceed button, an image, a
 * title text, a content layout, a list and the ShimmerFrameLayout container, all set once in the
 * constructor.
 */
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

public abstract class ShimmerHomeBinding extends ViewDataBinding {

  @NonNull
  public final CustomButton btnProceed;

  @NonNull
  public final FittrImageView imageView;

  @NonNull
  public final CustomFittrTextView joinTcPopup;

  @NonNull
  public final ConstraintLayout parentLayout;

  @NonNull
  public final RecyclerView rvJoinPopUp;

  @NonNull
  public final ShimmerFrameLayout shimmerViewContainer;

  /**
   * Arguments are matched by position and stored under other names: actionButton becomes
   * btnProceed, titleView becomes joinTcPopup, contentLayout becomes parentLayout, recyclerView
   * becomes rvJoinPopUp, and shimmerLayout becomes shimmerViewContainer.
   */
  protected ShimmerHomeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CustomButton actionButton, FittrImageView imageView, CustomFittrTextView titleView,
      Guideline startGuideline, ConstraintLayout contentLayout, Guideline endGuideline,
      RecyclerView recyclerView, ShimmerFrameLayout shimmerLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnProceed = actionButton;
    this.imageView = imageView;
    this.joinTcPopup = titleView;
    this.parentLayout = contentLayout;
    this.rvJoinPopUp = recyclerView;
    this.shimmerViewContainer = shimmerLayout;
  }
}
