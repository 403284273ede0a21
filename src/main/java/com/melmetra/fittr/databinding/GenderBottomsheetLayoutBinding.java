/*
 * References the views of a bottom sheet that has three custom radio buttons in a radio group,
 * separated by divider views. All of them are set once in the constructor and read through public
 * final fields.
 */
package com.melmetra.fittr.databinding;

import android.view.View;
import android.widget.RadioGroup;

import androidx.databinding.ViewDataBinding;

import com.melmetra.fittr.widgets.CustomFittrTextView;
import com.melmetra.fittr.widgets.CustomRadioButton;

public abstract class GenderBottomsheetLayoutBinding extends ViewDataBinding {

  public final View firstDivider;

  public final CustomRadioButton firstRadio;

  public final CustomRadioButton secondRadio;

  public final CustomRadioButton thirdRadio;

  public final View divider;

  public final RadioGroup radioGroup;

  /**
   * After the superclass setup, firstDivider, the three radios, divider and radioGroup are stored
   * under their argument names.
   */
  protected GenderBottomsheetLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View firstDivider, CustomRadioButton firstRadio, CustomRadioButton secondRadio,
      CustomRadioButton thirdRadio, View divider, RadioGroup radioGroup, CustomFittrTextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.firstDivider = firstDivider;
    this.firstRadio = firstRadio;
    this.secondRadio = secondRadio;
    this.thirdRadio = thirdRadio;
    this.divider = divider;
    this.radioGroup = radioGroup;
  }
}
