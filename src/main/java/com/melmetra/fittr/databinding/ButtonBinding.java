/*
 * Abstract binding whose constructor receives a CustomButton and passes the component, root and
 * field count up to ViewDataBinding.
 */
package com.melmetra.fittr.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.melmetra.fittr.widgets.CustomButton;

public abstract class ButtonBinding extends ViewDataBinding {
  protected ButtonBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CustomButton actionButton) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
