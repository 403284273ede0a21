/*
 * Abstract binding that exposes sixteen stat text views as the final fields statText1 to
 * statText16. The constructor stores each argument in a numbered field, and the order of the
 * arguments does not follow the field numbers.
 */
package com.melmetra.fittr.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.melmetra.fittr.widgets.CustomFittrTextView;

public abstract class StatsTextBinding extends ViewDataBinding {
  @NonNull
  public final CustomFittrTextView statText1;

  @NonNull
  public final CustomFittrTextView statText10;

  @NonNull
  public final CustomFittrTextView statText11;

  @NonNull
  public final CustomFittrTextView statText12;

  @NonNull
  public final CustomFittrTextView statText13;

  @NonNull
  public final CustomFittrTextView statText14;

  @NonNull
  public final CustomFittrTextView statText15;

  @NonNull
  public final CustomFittrTextView statText16;

  @NonNull
  public final CustomFittrTextView statText2;

  @NonNull
  public final CustomFittrTextView statText3;

  @NonNull
  public final CustomFittrTextView statText4;

  @NonNull
  public final CustomFittrTextView statText5;

  @NonNull
  public final CustomFittrTextView statText6;

  @NonNull
  public final CustomFittrTextView statText7;

  @NonNull
  public final CustomFittrTextView statText8;

  @NonNull
  public final CustomFittrTextView statText9;

  /**
   * The mapping runs statText1 from txtGoalWeight, statText10 from txtHeightValue, statText11 from
   * txtWeightValue, statText2 from txtWorkoutTimeValue and statText9 from txtWeightTitle. Code
   * that reads a numbered field gets the argument given by these assignments, not the one its name
   * suggests.
   */
  protected StatsTextBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CustomFittrTextView txtGoalWeight, CustomFittrTextView txtHeightValue,
      CustomFittrTextView txtWeightValue, CustomFittrTextView txtBodyFatPercentage,
      CustomFittrTextView txtAgeTitle, CustomFittrTextView txtBmiValue,
      CustomFittrTextView statText7, CustomFittrTextView txtBodyCompositionTitle,
      CustomFittrTextView txtWorkoutTimeValue, CustomFittrTextView burnedToDayValue,
      CustomFittrTextView intakeToDayValue, CustomFittrTextView netBurnedValue,
      CustomFittrTextView ketoCalValue, CustomFittrTextView carbCalValue,
      CustomFittrTextView proteinCalValue, CustomFittrTextView txtWeightTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.statText1 = txtGoalWeight;
    this.statText10 = txtHeightValue;
    this.statText11 = txtWeightValue;
    this.statText12 = txtBodyFatPercentage;
    this.statText13 = txtAgeTitle;
    this.statText14 = txtBmiValue;
    // The parameter called statText7 goes into the field statText15. The field statText7 is set
    // from carbCalValue further down.
    this.statText15 = statText7;
    this.statText16 = txtBodyCompositionTitle;
    this.statText2 = txtWorkoutTimeValue;
    this.statText3 = burnedToDayValue;
    this.statText4 = intakeToDayValue;
    this.statText5 = netBurnedValue;
    this.statText6 = ketoCalValue;
    this.statText7 = carbCalValue;
    this.statText8 = proteinCalValue;
    this.statText9 = txtWeightTitle;
  }
}
