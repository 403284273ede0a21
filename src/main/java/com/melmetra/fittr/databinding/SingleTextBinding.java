/*
 * Binds a layout with one CustomFittrTextView, stored as label from the selectedDate argument.
 */
package com.melmetra.fittr.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.melmetra.fittr.widgets.CustomFittrTextView;

public abstract class SingleTextBinding extends ViewDataBinding {
  @NonNull
  public final CustomFittrTextView label;

  protected SingleTextBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CustomFittrTextView selectedDate) {
    super(_bindingComponent, _root, _localFieldCount);
    this.label = selectedDate;
  }
}
