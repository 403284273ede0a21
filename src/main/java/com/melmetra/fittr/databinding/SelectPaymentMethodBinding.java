/*
 * Holds a payment-method row's views, a constraint-layout root, a radio button and a label, as
 * public final fields set once by the constructor.
 */
package com.melmetra.fittr.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.melmetra.fittr.widgets.CustomFittrTextView;

public abstract class SelectPaymentMethodBinding extends ViewDataBinding {

  public final ConstraintLayout rootLayout;

  public final AppCompatRadioButton radioButton;

  public final CustomFittrTextView labelText;

  protected SelectPaymentMethodBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout rootLayout, AppCompatRadioButton radioButton,
      CustomFittrTextView labelText) {
    // Each view is stored unchanged in the field of the same name after ViewDataBinding has taken
    // the root and field count.
    super(_bindingComponent, _root, _localFieldCount);
    this.rootLayout = rootLayout;
    this.radioButton = radioButton;
    this.labelText = labelText;
  }
}
