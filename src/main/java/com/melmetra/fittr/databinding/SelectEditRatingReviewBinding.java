package com.melmetra.fittr.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.melmetra.fittr.widgets.CustomFittrTextView;

/**
 * Binding for a stats row with label, value, unit and extra texts plus a divider. It has no
 * variables, so callers set the texts directly.
 */
public abstract class SelectEditRatingReviewBinding extends ViewDataBinding {
  public final View divider;

  public final CustomFittrTextView labelText;

  public final CustomFittrTextView valueText;

  public final CustomFittrTextView unitText;

  public final CustomFittrTextView extraText;

  protected SelectEditRatingReviewBinding(Object _bindingComponent, View _root, int _localFieldCount, View divider,
      CustomFittrTextView labelText, CustomFittrTextView valueText, CustomFittrTextView unitText,
      CustomFittrTextView extraText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.divider = divider;
    this.labelText = labelText;
    this.valueText = valueText;
    this.unitText = unitText;
    this.extraText = extraText;
  }
}
