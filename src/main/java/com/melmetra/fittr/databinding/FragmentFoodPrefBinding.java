/*
 * Exposes five radio options and a label for a food preference form, tied to a
 * BodyMetricsViewModel held in a protected field. The views are fixed in the constructor, and the
 * view model is provided through the abstract setViewModel that each subclass implements.
 */
package com.melmetra.fittr.databinding;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.databinding.ViewDataBinding;

import com.melmetra.fittr.bodymetrics.BodyMetricsViewModel;
import com.melmetra.fittr.widgets.CustomFittrTextView;

public abstract class FragmentFoodPrefBinding extends ViewDataBinding {

  public final RadioButton firstOption;

  public final RadioButton secondOption;

  public final RadioButton thirdOption;

  public final RadioButton fourthOption;

  public final RadioButton fifthOption;

  public final CustomFittrTextView label;

  /**
   * Protected and null until assigned; no getter is declared here, so only subclasses read it.
   */
  protected BodyMetricsViewModel mViewModel;

  protected FragmentFoodPrefBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RadioButton firstOption, RadioButton secondOption, RadioButton thirdOption,
      RadioButton fourthOption, RadioButton fifthOption, RadioGroup optionGroup,
      CustomFittrTextView label) {
    super(_bindingComponent, _root, _localFieldCount);
    this.firstOption = firstOption;
    this.secondOption = secondOption;
    this.thirdOption = thirdOption;
    this.fourthOption = fourthOption;
    this.fifthOption = fifthOption;
    this.label = label;
  }

  public abstract void setViewModel(BodyMetricsViewModel viewModel);
}
