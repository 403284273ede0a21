package com.melmetra.fittr.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

import com.melmetra.fittr.widgets.CustomFittrTextView;

public abstract class SetMacrosPopupBinding extends ViewDataBinding {
  @NonNull
  public final CustomFittrTextView confirmButton;

  /**
   * Only the start text view is kept, as confirmButton. The two guidelines and the end and caption
   * views get no field.
   */
  protected SetMacrosPopupBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Guideline startG, Guideline endG, CustomFittrTextView start, CustomFittrTextView end,
      CustomFittrTextView caption) {
    super(_bindingComponent, _root, _localFieldCount);
    this.confirmButton = start;
  }
}
