/*
 * Holds a text grid's views, five text fields and a divider, all public final and assigned once in
 * the constructor, with field names that do not follow the argument names.
 */
package com.melmetra.fittr.databinding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

import com.melmetra.fittr.widgets.CustomFittrTextView;

public abstract class FittrTextGridBinding extends ViewDataBinding {

  /**
   * Holds the view passed as firstText.
   */
  public final CustomFittrTextView tvAfterNoon;

  public final CustomFittrTextView secondText;

  /**
   * Holds the view passed as thirdText; secondText and divider keep their argument names.
   */
  public final CustomFittrTextView tvEvening;

  public final CustomFittrTextView tvMorning;

  public final CustomFittrTextView fifthText;

  public final View divider;

  /**
   * fourthText and actions are not stored. The fifthText field takes the sixthText argument;
   * the fifthText argument goes to tvMorning.
   */
  protected FittrTextGridBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout gridRoot, Guideline verticalDivider, CustomFittrTextView firstText,
      CustomFittrTextView secondText, CustomFittrTextView thirdText,
      CustomFittrTextView fourthText, CustomFittrTextView fifthText, CustomFittrTextView sixthText,
      CustomFittrTextView actions, View divider) {
    // Runs first so ViewDataBinding is set up with the component, root and field count before any
    // field is assigned.
    super(_bindingComponent, _root, _localFieldCount);
    this.tvAfterNoon = firstText;
    this.secondText = secondText;
    this.tvEvening = thirdText;
    this.tvMorning = fifthText;
    this.fifthText = sixthText;
    this.divider = divider;
  }
}
