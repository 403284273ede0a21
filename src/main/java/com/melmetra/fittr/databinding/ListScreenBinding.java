/*
 * Abstract binding that exposes two RecyclerViews, an icon, two text views and a ConstraintLayout
 * of a list screen as final fields. The constructor takes eleven views and pairs some of them with
 * fields whose names differ from the parameter names.
 */
package com.melmetra.fittr.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.melmetra.fittr.widgets.CustomFittrTextView;

public abstract class ListScreenBinding extends ViewDataBinding {
  @NonNull
  public final CustomFittrTextView tvNote;

  @NonNull
  public final CustomFittrTextView btnNotifyMe;

  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final RecyclerView rvCustomStepper;

  @NonNull
  public final ConstraintLayout noSlotAvailableCl;

  @NonNull
  public final RecyclerView rvTimtSlots;

  /**
   * The pairings run btnNotifyMe from headerCaptionView, noSlotAvailableCl from rootView,
   * iconImage from goalsButton, rvCustomStepper from fastingRecyclerView, rvTimtSlots from
   * goalsRecyclerView and tvNote from headerBreakFastView. Any change to argument order must keep
   * these pairings.
   */
  protected ListScreenBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CustomFittrTextView headerCaptionView, Guideline guideline4, ConstraintLayout rootView,
      ImageView goalsButton, CustomFittrTextView titleChooseGoals, CustomFittrTextView titleText,
      Guideline topTemplateGuidelineTwo, RecyclerView fastingRecyclerView,
      RecyclerView goalsRecyclerView, CustomFittrTextView headerBreakFastView,
      CustomFittrTextView headerEditView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnNotifyMe = headerCaptionView;
    this.noSlotAvailableCl = rootView;
    this.iconImage = goalsButton;
    this.rvCustomStepper = fastingRecyclerView;
    this.rvTimtSlots = goalsRecyclerView;
    this.tvNote = headerBreakFastView;
  }
}
