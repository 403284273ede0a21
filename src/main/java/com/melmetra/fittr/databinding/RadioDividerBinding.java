/*
 * Keeps only the divider View of a layout with two CustomRadioButtons and an option text; the
 * constructor receives all four views but stores just the third argument.
 */
package com.melmetra.fittr.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.melmetra.fittr.widgets.CustomFittrTextView;
import com.melmetra.fittr.widgets.CustomRadioButton;

public abstract class RadioDividerBinding extends ViewDataBinding {
  @NonNull
  public final View divider;

  protected RadioDividerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CustomRadioButton firstRadio, CustomRadioButton secondRadio, View divider,
      CustomFittrTextView optionText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.divider = divider;
  }
}
