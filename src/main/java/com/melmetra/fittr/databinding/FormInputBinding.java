/*
 * Exposes a body-metrics form's three CustomEditText inputs, its left and right LinearLayouts and
 * three labels, and leaves binding a BodyMetricsViewModel to a subclass's setViewModel. The
 * constructor takes eleven views but stores eight: captionText, descriptionText and bodyText go
 * into no field.
 */
package com.melmetra.fittr.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.melmetra.fittr.bodymetrics.BodyMetricsViewModel;
import com.melmetra.fittr.widgets.CustomEditText;
import com.melmetra.fittr.widgets.CustomFittrTextView;

public abstract class FormInputBinding extends ViewDataBinding {
  @NonNull
  public final CustomEditText firstInput;

  @NonNull
  public final CustomEditText secondInput;

  @NonNull
  public final CustomEditText thirdInput;

  @NonNull
  public final LinearLayout leftLayout;

  @NonNull
  public final LinearLayout rightLayout;

  @NonNull
  public final CustomFittrTextView leftLabel;

  @NonNull
  public final CustomFittrTextView centerLabel;

  @NonNull
  public final CustomFittrTextView rightLabel;

  /**
   * Never written in this class, so it holds null until setViewModel's implementation or package
   * code assigns it.
   */
  protected BodyMetricsViewModel mViewModel;

  /**
   * Arguments are positional and most share a type, so a caller must keep this order: swapping
   * captionText and centerLabel still compiles but leaves the caption view in centerLabel.
   */
  protected FormInputBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CustomEditText firstInput, CustomEditText secondInput, CustomEditText thirdInput,
      LinearLayout leftLayout, LinearLayout rightLayout, CustomFittrTextView leftLabel,
      CustomFittrTextView captionText, CustomFittrTextView centerLabel,
      CustomFittrTextView rightLabel, CustomFittrTextView descriptionText,
      CustomFittrTextView bodyText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.firstInput = firstInput;
    this.secondInput = secondInput;
    this.thirdInput = thirdInput;
    this.leftLayout = leftLayout;
    this.rightLayout = rightLayout;
    this.leftLabel = leftLabel;
    this.centerLabel = centerLabel;
    this.rightLabel = rightLabel;
  }

  public abstract void setViewModel(@Nullable BodyMetricsViewModel viewModel);
}
