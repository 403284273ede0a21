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

  public final ChipGroup energyUnitChipGroup;

  public final ChipGroup foodQuantityUnitChipGroup;

  public final ChipGroup lengthUnitChipGroup;

  public final ChipGroup liquidsUnitChipGroup;

  public final ChipGroup measurementsUnitChipGroup;

  public final CustomFittrTextView titleText;

  public final ChipGroup weightUnitChipGroup;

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
    this.energyUnitChipGroup = chipGroupOne;
    this.foodQuantityUnitChipGroup = chipGroupTwo;
    this.lengthUnitChipGroup = chipGroupThree;
    this.liquidsUnitChipGroup = chipGroupFour;
    this.measurementsUnitChipGroup = chipGroupFive;
    this.titleText = titleText;
    this.weightUnitChipGroup = chipGroupSix;
  }
}
