package com.melmetra.fittr.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.databinding.ViewDataBinding;

/**
 * Only the plain View argument is exposed, as radioView. The AppCompatRadioButton argument is not
 * assigned to any field.
 */
public abstract class RadioItemBinding extends ViewDataBinding {
  @NonNull
  public final View radioView;

  protected RadioItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
                             AppCompatRadioButton radioButton, View view) {
    super(_bindingComponent, _root, _localFieldCount);
    this.radioView = view;
  }
}
