/*
 * Abstract binding for a two-option radio block, a RadioGroup holding two CustomRadioButtons
 * between two dividers, with each view held in a final field.
 */
package com.melmetra.fittr.databinding;

import android.view.View;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.melmetra.fittr.widgets.CustomFittrTextView;
import com.melmetra.fittr.widgets.CustomRadioButton;

public abstract class RadioGroupBinding extends ViewDataBinding {
  @NonNull
  public final View firstDivider;

  @NonNull
  public final CustomRadioButton rbNo;

  @NonNull
  public final RadioGroup radioGroup;

  @NonNull
  public final CustomRadioButton rbYes;

  @NonNull
  public final View secondDivider;

  /**
   * rbNo receives maleGender and rbYes receives femaleGender. firstDivider and secondDivider take
   * genderDividerOne and genderDividerTwo.
   */
  protected RadioGroupBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View genderDividerOne, CustomRadioButton maleGender, CustomRadioButton femaleGender,
      View genderDividerTwo, RadioGroup genderRadioGroup, CustomFittrTextView genderCaption) {
    super(_bindingComponent, _root, _localFieldCount);
    this.firstDivider = genderDividerOne;
    this.rbNo = maleGender;
    this.rbYes = femaleGender;
    this.secondDivider = genderDividerTwo;
    this.radioGroup = genderRadioGroup;
  }
}
