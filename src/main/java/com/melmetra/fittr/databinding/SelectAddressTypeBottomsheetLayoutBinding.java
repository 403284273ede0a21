/*
 * Abstract binding that gives typed access to a RadioGroup, its three RadioButtons and a divider.
 * All five are final and are set once in the constructor.
 */
package com.melmetra.fittr.databinding;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Binding with no variables for a radio group of three buttons and a divider. Every constructor
 * argument is stored.
 */
public abstract class SelectAddressTypeBottomsheetLayoutBinding extends ViewDataBinding {
  @NonNull
  public final RadioGroup radioGroup;

  @NonNull
  public final RadioButton firstRadio;

  @NonNull
  public final RadioButton secondRadio;

  @NonNull
  public final RadioButton thirdRadio;

  @NonNull
  public final View divider;

  /**
   * The three RadioButton parameters share one type, so only their position decides which of
   * firstRadio, secondRadio and thirdRadio each one fills.
   */
  protected SelectAddressTypeBottomsheetLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RadioGroup radioGroup, RadioButton firstRadio, RadioButton secondRadio,
      RadioButton thirdRadio, View divider) {
    super(_bindingComponent, _root, _localFieldCount);
    this.radioGroup = radioGroup;
    this.firstRadio = firstRadio;
    this.secondRadio = secondRadio;
    this.thirdRadio = thirdRadio;
    this.divider = divider;
  }
}
