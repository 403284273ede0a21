/*
 * Exposes the title, input, warning, unit, value and male-option views of a body-metrics form, and
 * declares setFormModel for its BodyMetricsViewModel.
 */
package com.melmetra.fittr.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.melmetra.fittr.bodymetrics.BodyMetricsViewModel;
import com.melmetra.fittr.widgets.CustomEditText;
import com.melmetra.fittr.widgets.CustomFittrTextView;

public abstract class ProfileFormBinding extends ViewDataBinding {

  @NonNull
  public final CustomFittrTextView titleView;

  @NonNull
  public final CustomEditText inputField;

  @NonNull
  public final CustomFittrTextView warningView;

  @NonNull
  public final CustomFittrTextView unitView;

  @NonNull
  public final CustomFittrTextView valueView;

  @NonNull
  public final CustomFittrTextView maleView;

  /**
   * Protected so a subclass can hold the model, and null until it is assigned.
   */
  protected BodyMetricsViewModel mFormModel;

  /**
   * The first five views map to fields in argument order, and the sixth argument becomes maleView.
   */
  protected ProfileFormBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CustomFittrTextView titleView, CustomEditText inputField, CustomFittrTextView warningView,
      CustomFittrTextView unitView, CustomFittrTextView valueView, CustomFittrTextView maleView,
      CustomFittrTextView femaleView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleView = titleView;
    this.inputField = inputField;
    this.warningView = warningView;
    this.unitView = unitView;
    this.valueView = valueView;
    this.maleView = maleView;
  }

  /**
   * Takes a nullable model, so an implementation must cope with having none.
   */
  public abstract void setFormModel(@Nullable BodyMetricsViewModel formModel);
}
