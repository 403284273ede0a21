package com.melmetra.fittr.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.chip.ChipGroup;
import com.melmetra.fittr.widgets.CustomFittrTextView;

/**
 * Exposes six chip groups and a title.
 */
public abstract class UniversalUnitConversionBottomsheetBinding extends ViewDataBinding {

  public final ChipGroup chipGroupOne;

  public final ChipGroup chipGroupTwo;

  public final ChipGroup chipGroupThree;

  public final ChipGroup chipGroupFour;

  public final ChipGroup chipGroupFive;

  public final CustomFittrTextView titleText;

  public final ChipGroup chipGroupSix;

  /**
   * Groups and containers are interleaved in this order. Several arguments share a type, so a
   * swapped pair would still compile but would bind the wrong views. The six LinearLayouts and the
   * scroll view are not stored.
   */
  protected UniversalUnitConversionBottomsheetBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ChipGroup chipGroupOne, LinearLayout containerOne, ChipGroup chipGroupTwo,
      LinearLayout containerTwo, LinearLayout containerThree, ChipGroup chipGroupThree,
      ChipGroup chipGroupFour, LinearLayout containerFour, ChipGroup chipGroupFive,
      LinearLayout containerFive, CustomFittrTextView titleText, NestedScrollView containerScroll,
      ChipGroup chipGroupSix, LinearLayout containerSix) {
    super(_bindingComponent, _root, _localFieldCount);
    this.chipGroupOne = chipGroupOne;
    this.chipGroupTwo = chipGroupTwo;
    this.chipGroupThree = chipGroupThree;
    this.chipGroupFour = chipGroupFour;
    this.chipGroupFive = chipGroupFive;
    this.titleText = titleText;
    this.chipGroupSix = chipGroupSix;
  }
}
