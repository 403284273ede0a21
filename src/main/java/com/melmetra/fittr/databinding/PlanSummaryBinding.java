/*
 * Binds a summary block with left, right and bottom LinearLayout containers and a divider view.
 * The constructor passes the binding basics to ViewDataBinding and stores the three containers and
 * the divider.
 */
package com.melmetra.fittr.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.melmetra.fittr.widgets.CustomFittrTextView;

public abstract class PlanSummaryBinding extends ViewDataBinding {
  @NonNull
  public final View divider;

  @NonNull
  public final LinearLayout leftContainer;

  @NonNull
  public final LinearLayout rightContainer;

  @NonNull
  public final LinearLayout bottomContainer;

  protected PlanSummaryBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout leftContainer, LinearLayout rightContainer, CustomFittrTextView nutrientLabel,
      CustomFittrTextView nutrientValue, CustomFittrTextView parameterLabel,
      CustomFittrTextView parameterValue, LinearLayout bottomContainer, View divider) {
    super(_bindingComponent, _root, _localFieldCount);
    // Fields are assigned by name, so the divider arriving last among the arguments still lands in
    // divider.
    this.leftContainer = leftContainer;
    this.rightContainer = rightContainer;
    this.bottomContainer = bottomContainer;
    this.divider = divider;
  }
}
