/*
 * Holds a typed reference to the action button of an inflated layout, on top of the
 * ViewDataBinding base that owns the root view. The constructor receives the layout's views in a
 * fixed order, but this binding exposes only the button as a field.
 */
package com.melmetra.fittr.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

import com.melmetra.fittr.widgets.CustomButton;
import com.melmetra.fittr.widgets.CustomFittrTextView;

public abstract class ActionButtonBinding extends ViewDataBinding {
  @NonNull
  public final CustomButton actionButton;

  protected ActionButtonBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                ConstraintLayout buttonLayout, Guideline bottomGuideline,
                                Guideline endGuideline, CustomButton actionButton,
                                CustomFittrTextView messageText, CustomFittrTextView countText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.actionButton = actionButton;
  }
}
