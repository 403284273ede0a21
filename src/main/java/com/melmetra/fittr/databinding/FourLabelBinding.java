/*
 * Binds a row of four text labels with a divider view and carries a bindable SlotEditViewModel in
 * mPresenter for layout expressions. The constructor stores the views, and a concrete subclass
 * supplies setPresenter.
 */
package com.melmetra.fittr.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.melmetra.fittr.viewmodel.SlotEditViewModel;
import com.melmetra.fittr.widgets.CustomFittrTextView;

public abstract class FourLabelBinding extends ViewDataBinding {
  @NonNull
  public final View divider;

  @NonNull
  public final CustomFittrTextView labelFour;

  @NonNull
  public final CustomFittrTextView labelOne;

  @NonNull
  public final CustomFittrTextView labelThree;

  @NonNull
  public final CustomFittrTextView labelTwo;

  @Bindable
  protected SlotEditViewModel mPresenter;

  protected FourLabelBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View divider, CustomFittrTextView calories, CustomFittrTextView recipes,
      CustomFittrTextView totalCalories, CustomFittrTextView label) {
    super(_bindingComponent, _root, _localFieldCount);
    this.divider = divider;
    // Labels map by position: calories becomes labelOne, recipes labelTwo, totalCalories
    // labelThree and label labelFour. The numbers follow argument order, not the text shown.
    this.labelOne = calories;
    this.labelTwo = recipes;
    this.labelThree = totalCalories;
    this.labelFour = label;
  }

  /**
   * Abstract, so a concrete subclass decides how the presenter reaches mPresenter; null is allowed
   * by the annotation.
   */
  public abstract void setPresenter(@Nullable SlotEditViewModel presenter);
}
