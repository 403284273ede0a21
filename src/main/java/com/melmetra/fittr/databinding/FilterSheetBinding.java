/*
 * Abstract layout binding for a filter sheet that exposes twelve views as public final fields, so
 * callers reach the chip clouds, rating bar, switch and text labels directly. The fields are fixed
 * once the protected constructor returns, so a subclass must pass every view in the declared
 * parameter order.
 */
package com.melmetra.fittr.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.Switch;

import androidx.databinding.ViewDataBinding;

import com.adroitandroid.chipcloud.ChipCloud;
import com.google.android.material.appbar.AppBarLayout;
import com.melmetra.fittr.widgets.CustomFittrTextView;
import com.melmetra.fittr.widgets.FitterTextChecked;

public abstract class FilterSheetBinding extends ViewDataBinding {
  // views
  public final ChipCloud cloudOne;

  public final ChipCloud cloudTwo;

  public final CustomFittrTextView headerText;

  public final RatingBar rating;

  public final Switch switchSlot;

  public final CustomFittrTextView textFemale;

  public final CustomFittrTextView textMale;

  public final CustomFittrTextView textOther;

  public final ChipCloud cloudThree;

  public final CustomFittrTextView labelFour;

  public final CustomFittrTextView tvLanguage;

  public final CustomFittrTextView labelSix;

  protected FilterSheetBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppBarLayout appBar, LinearLayout contentLayout, ChipCloud cloudOne, ChipCloud cloudTwo,
      CustomFittrTextView headerText, RatingBar ratingBar, FitterTextChecked checkBlack,
      FitterTextChecked checkBlue, FitterTextChecked checkGreen, FitterTextChecked checkWhite,
      Switch toggleSwitch, CustomFittrTextView labelOne, CustomFittrTextView labelTwo,
      CustomFittrTextView labelThree, ChipCloud cloudThree, LinearLayout filterLayout,
      CustomFittrTextView labelFour, CustomFittrTextView labelFive, CustomFittrTextView labelSix) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cloudOne = cloudOne;
    this.cloudTwo = cloudTwo;
    this.headerText = headerText;
    // The ratingBar parameter is stored as rating, and toggleSwitch is stored as switchSlot.
    this.rating = ratingBar;
    this.switchSlot = toggleSwitch;
    // labelOne, labelTwo and labelThree become textFemale, textMale and textOther, so the position
    // of each label argument decides which of these three text fields it fills.
    this.textFemale = labelOne;
    this.textMale = labelTwo;
    this.textOther = labelThree;
    this.cloudThree = cloudThree;
    this.labelFour = labelFour;
    // labelFive is stored under tvLanguage, while labelFour and labelSix keep their parameter
    // names.
    this.tvLanguage = labelFive;
    this.labelSix = labelSix;
  }
}
