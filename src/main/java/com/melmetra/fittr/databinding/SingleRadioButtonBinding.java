/*
 * Binds a layout with a single RadioButton and exposes it under two field names, radioButton and
 * cuisineRadioButton.
 */
package com.melmetra.fittr.databinding;

import android.view.View;
import android.widget.RadioButton;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class SingleRadioButtonBinding extends ViewDataBinding {
  @NonNull
  public final RadioButton radioButton;
    /**
     * Same object as radioButton, so a check or listener set through either name acts on one view.
     */
    public final RadioButton cuisineRadioButton;

  protected SingleRadioButtonBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RadioButton radioButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.radioButton = radioButton;
        this.cuisineRadioButton = radioButton;
  }
}
