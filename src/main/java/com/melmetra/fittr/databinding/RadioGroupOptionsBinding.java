/*
 * Binds a titled RadioGroup with three RadioButton options and carries a bindable
 * BodyMetricsViewModel as mSelectedOption. setSelectedOption is abstract, and a concrete subclass
 * implements it.
 */
package com.melmetra.fittr.databinding;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.melmetra.fittr.bodymetrics.BodyMetricsViewModel;
import com.melmetra.fittr.widgets.CustomFittrTextView;

public abstract class RadioGroupOptionsBinding extends ViewDataBinding {
  @NonNull
  public final RadioButton firstOption;

  @NonNull
  public final RadioButton secondOption;

  /**
   * Holds the view model passed to setSelectedOption, not a chosen option; null until it is set.
   */
  @Bindable
  protected BodyMetricsViewModel mSelectedOption;

  @NonNull
  public final CustomFittrTextView title;

  @NonNull
  public final RadioButton thirdOption;

  protected RadioGroupOptionsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RadioButton radioButton1, RadioButton radioButton, RadioButton radioButton2,
      RadioGroup radioBtnContainer, CustomFittrTextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    // Option names do not follow argument names: radioButton1 becomes firstOption, radioButton
    // becomes secondOption and radioButton2 becomes thirdOption.
    this.firstOption = radioButton1;
    this.secondOption = radioButton;
    this.thirdOption = radioButton2;
    this.title = title;
  }

  public abstract void setSelectedOption(@Nullable BodyMetricsViewModel selectedOption);
}
