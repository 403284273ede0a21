package com.melmetra.fittr.databinding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

import com.melmetra.fittr.widgets.CustomFittrTextView;

/**
 * Binding for a grid of texts split by a vertical guideline, plus a divider view.
 */
public abstract class FittrTextGridBinding extends ViewDataBinding {

  public final CustomFittrTextView tvAfterNoon;

  public final CustomFittrTextView secondText;

  public final CustomFittrTextView tvEvening;

  public final CustomFittrTextView fifthText;
    public final CustomFittrTextView tvMorning;

  public final CustomFittrTextView sixthText;

  public final View divider;

  /**
   * fourthText and actions are not stored, so fifthText follows thirdText directly among the
   * fields. Do not read fifthText as the fourth cell.
   */
  protected FittrTextGridBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout gridRoot, Guideline verticalDivider, CustomFittrTextView firstText,
      CustomFittrTextView secondText, CustomFittrTextView thirdText,
      CustomFittrTextView fourthText, CustomFittrTextView fifthText, CustomFittrTextView sixthText,
      CustomFittrTextView actions, View divider) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvAfterNoon = firstText;
    this.secondText = secondText;
    this.tvEvening = thirdText;
    this.fifthText = fifthText;
        this.tvMorning = fifthText;
    this.sixthText = sixthText;
    this.divider = divider;
  }
}
