package com.melmetra.fittr.databinding;

import android.view.View;
import android.widget.CheckBox;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Binding with a single CheckBox field, fixed at construction.
 */
public abstract class CheckboxItemBinding extends ViewDataBinding {
  @NonNull
  public final CheckBox checkBox;

  protected CheckboxItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                CheckBox checkBox) {
    super(_bindingComponent, _root, _localFieldCount);
    this.checkBox = checkBox;
  }
}
