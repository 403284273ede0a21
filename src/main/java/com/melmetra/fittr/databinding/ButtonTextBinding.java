/*
 * Abstract data-binding base for a layout with a button and a text label; the constructor forwards
 * the binding component, root view and local field count to ViewDataBinding.
 */
package com.melmetra.fittr.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.melmetra.fittr.widgets.CustomButton;
import com.melmetra.fittr.widgets.CustomFittrTextView;

public abstract class ButtonTextBinding extends ViewDataBinding {
  protected ButtonTextBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CustomButton button, CustomFittrTextView labelText) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
