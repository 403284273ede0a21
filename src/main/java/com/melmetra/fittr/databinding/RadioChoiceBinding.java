/*
 * Abstract binding for a radio choice block with three CustomRadioButtons in a RadioGroup between
 * two divider views. The constructor stores the views under field names that differ from the
 * parameter names.
 */
package com.melmetra.fittr.databinding;

import android.view.View;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.melmetra.fittr.widgets.CustomFittrTextView;
import com.melmetra.fittr.widgets.CustomRadioButton;

public abstract class RadioChoiceBinding extends ViewDataBinding {
  @NonNull
  public final View bottomDivider;

  @NonNull
  public final CustomRadioButton rbFourPlus;

  @NonNull
  public final RadioGroup radioGroup;

  @NonNull
  public final CustomRadioButton rbOneToFour;

  @NonNull
  public final CustomRadioButton rbZeroToOneExp;

  @NonNull
  public final View topDivider;

  /**
   * The pairings run bottomDivider from calorieDividerFirst, topDivider from calorieDividerSecond,
   * rbFourPlus from calorieDeficit, rbOneToFour from calorieRegular and rbZeroToOneExp from
   * calorieCycling. Code that reads by field name gets the argument listed here.
   */
  protected RadioChoiceBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View calorieDividerFirst, CustomRadioButton calorieDeficit, CustomRadioButton calorieRegular,
      CustomRadioButton calorieCycling, View calorieDividerSecond, RadioGroup calorieRadioGroup,
      CustomFittrTextView calorieCaption) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bottomDivider = calorieDividerFirst;
    this.rbFourPlus = calorieDeficit;
    this.rbOneToFour = calorieRegular;
    this.rbZeroToOneExp = calorieCycling;
    this.topDivider = calorieDividerSecond;
    this.radioGroup = calorieRadioGroup;
  }
}
