package com.melmetra.fittr.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Five row layouts and one separator, all fixed at construction. The rows differ only by their
 * argument position, so callers must pass them in first-to-fifth order.
 */
public abstract class PlanChartsBottomsheetLayoutBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout firstRow;

  @NonNull
  public final LinearLayout createNewPlanLayout;

  @NonNull
  public final LinearLayout createTrainingPlanLayout;

  @NonNull
  public final LinearLayout loadFromTemplateLayout;

  @NonNull
  public final LinearLayout loadTrainingTemplate;

  @NonNull
  public final View separator;

  protected PlanChartsBottomsheetLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout firstRow, LinearLayout secondRow, LinearLayout thirdRow, LinearLayout fourthRow,
      LinearLayout fifthRow, View separator) {
    super(_bindingComponent, _root, _localFieldCount);
    this.firstRow = firstRow;
    this.createNewPlanLayout = secondRow;
    this.createTrainingPlanLayout = thirdRow;
    this.loadFromTemplateLayout = fourthRow;
    this.loadTrainingTemplate = fifthRow;
    this.separator = separator;
  }
}
