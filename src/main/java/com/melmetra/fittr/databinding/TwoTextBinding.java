/*
 * Abstract binding that keeps two text views, txtDesc and dismissButton, as final fields.
 */
package com.melmetra.fittr.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.melmetra.fittr.widgets.CustomFittrTextView;

public abstract class TwoTextBinding extends ViewDataBinding {
  @NonNull
  public final CustomFittrTextView txtDesc;

  @NonNull
  public final CustomFittrTextView dismissButton;

  /**
   * txtDesc takes txtTodaysCal and dismissButton takes stepsTodayValue.
   */
  protected TwoTextBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CustomFittrTextView txtTodaysCal, CustomFittrTextView stepsTodayValue) {
    super(_bindingComponent, _root, _localFieldCount);
    this.txtDesc = txtTodaysCal;
    this.dismissButton = stepsTodayValue;
  }
}
