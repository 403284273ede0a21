/*
 * Holds two views of a small layout: the overlay argument is stored as lineView and the label
 * argument as tvStepText, each set once in the constructor.
 */
package com.melmetra.fittr.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.melmetra.fittr.widgets.CustomFittrTextView;

public abstract class OverlayLabelBinding extends ViewDataBinding {
  @NonNull
  public final View lineView;

  @NonNull
  public final CustomFittrTextView tvStepText;

  protected OverlayLabelBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View overlay, CustomFittrTextView label) {
    super(_bindingComponent, _root, _localFieldCount);
    this.lineView = overlay;
    this.tvStepText = label;
  }
}
