/*
 * An abstract base for a gender selection layout that keeps its radio group, three radio options
 * and two plain views as public final fields for subclasses and callers.
 */
package com.melmetra.fittr.databinding;

import android.view.View;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.melmetra.fittr.widgets.CustomFittrTextView;
import com.melmetra.fittr.widgets.CustomRadioButton;

public abstract class GenderSelectionBinding extends ViewDataBinding {
  @NonNull
  public final View noneOption;

  @NonNull
  public final RadioGroup genderGroup;

  @NonNull
  public final CustomRadioButton maleOption;

  @NonNull
  public final CustomRadioButton femaleOption;

  @NonNull
  public final CustomRadioButton otherOption;

  @NonNull
  public final View divider;

  /**
   * Stores the passed references as they are. Subclasses must supply the views in this parameter
   * order, because swapping two arguments of the same type, such as maleOption and femaleOption,
   * would swap the fields.
   */
  protected GenderSelectionBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View noneOption, RadioGroup genderGroup, CustomRadioButton maleOption,
      CustomRadioButton femaleOption, CustomRadioButton otherOption, View divider,
      CustomFittrTextView titleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.noneOption = noneOption;
    this.genderGroup = genderGroup;
    this.maleOption = maleOption;
    this.femaleOption = femaleOption;
    this.otherOption = otherOption;
    this.divider = divider;
  }
}
