/*
 * Abstract layout binding for a stats panel with three progress bars and nine text values,
 * exposing thirteen views as public final fields. The protected constructor also takes three
 * column layouts and three labels, and it copies the chosen views in parameter order.
 */
package com.melmetra.fittr.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.databinding.ViewDataBinding;

import com.melmetra.fittr.widgets.CustomFittrTextView;

public abstract class ProgressStatsBinding extends ViewDataBinding {
  // views
  public final LinearLayout containerLayout;

  public final ProgressBar progressOne;

  public final ProgressBar progressTwo;

  public final ProgressBar progressThree;

  public final CustomFittrTextView statOne;

  public final CustomFittrTextView statTwo;

  public final CustomFittrTextView statThree;

  public final CustomFittrTextView statFour;

  public final CustomFittrTextView statFive;

  public final CustomFittrTextView statSix;

  public final CustomFittrTextView valueCarbs;

  public final CustomFittrTextView valueFats;

  public final CustomFittrTextView valueProtien;

  /**
   * Arguments are positional and many share a type, so a subclass that passes them out of order
   * still compiles but wires the wrong views to each field.
   */
  protected ProgressStatsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout containerLayout, LinearLayout colOne, LinearLayout colTwo, LinearLayout colThree,
      ProgressBar progressOne, ProgressBar progressTwo, ProgressBar progressThree,
      CustomFittrTextView labelOne, CustomFittrTextView labelTwo, CustomFittrTextView labelThree,
      CustomFittrTextView statOne, CustomFittrTextView statTwo, CustomFittrTextView statThree,
      CustomFittrTextView statFour, CustomFittrTextView statFive, CustomFittrTextView statSix,
      CustomFittrTextView statSeven, CustomFittrTextView statEight, CustomFittrTextView statNine) {
    super(_bindingComponent, _root, _localFieldCount);
    this.containerLayout = containerLayout;
    this.progressOne = progressOne;
    this.progressTwo = progressTwo;
    this.progressThree = progressThree;
    this.statOne = statOne;
    this.statTwo = statTwo;
    this.statThree = statThree;
    this.statFour = statFour;
    this.statFive = statFive;
    this.statSix = statSix;
    // statSeven, statEight and statNine are stored as valueCarbs, valueFats and valueProtien
    // rather than under stat names, so these three arguments must come last in that order.
    this.valueCarbs = statSeven;
    this.valueFats = statEight;
    this.valueProtien = statNine;
  }
}
