/*
 * Holds the views of a macro calculator screen together with a MacroViewModel presenter. The views
 * include a save button, a pie chart, three number pickers, a gender radio group with male and
 * female buttons, directional icons, and many text views for labels and for calorie, protein,
 * carb, fat and total values. Every view field is public, final and marked @NonNull, and is filled
 * once in the constructor. A subclass implements setPresenter to store the view model in
 * mPresenter, and this class offers no getter for it.
 */
package com.melmetra.fittr.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.NumberPicker;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

import com.github.mikephil.charting.charts.PieChart;
import com.melmetra.fittr.diet.viewmodel.MacroViewModel;
import com.melmetra.fittr.widgets.CustomButton;
import com.melmetra.fittr.widgets.CustomEditText;
import com.melmetra.fittr.widgets.CustomFittrTextView;

public abstract class FragmentNewMacroCalculatorBinding extends ViewDataBinding {
  @NonNull
  public final CustomButton btnSave;

  /**
   * A PieChart from the MPAndroidChart library.
   */
  @NonNull
  public final PieChart chart1;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final ConstraintLayout footerLayout;

  /**
   * Set from the constructor's titleText argument, not from an argument of its own name.
   */
  @NonNull
  public final CustomFittrTextView errorText;

  @NonNull
  public final CustomEditText inputField;

  @NonNull
  public final CustomFittrTextView subTitle;

  @NonNull
  public final ImageView iconLeft;

  @NonNull
  public final ImageView iconRight;

  @NonNull
  public final ImageView iconTop;

  @NonNull
  public final ImageView iconBottom;

  /**
   * nPicker1, nPicker2 and nPicker3 are set from the hourPicker, minutePicker and secondPicker
   * arguments, in that order.
   */
  @NonNull
  public final NumberPicker nPicker1;

  @NonNull
  public final NumberPicker nPicker2;

  @NonNull
  public final NumberPicker nPicker3;

  /**
   * Despite the Text suffix, maleText and femaleText are RadioButtons, set from the maleButton and
   * femaleButton arguments.
   */
  @NonNull
  public final RadioButton maleText;

  @NonNull
  public final RadioButton femaleText;

  @NonNull
  public final RadioGroup genderGroup;

  @NonNull
  public final CustomFittrTextView valueText;

  @NonNull
  public final CustomFittrTextView unitText;

  @NonNull
  public final CustomFittrTextView labelText;

  @NonNull
  public final CustomFittrTextView captionText;

  @NonNull
  public final CustomFittrTextView summaryText;

  @NonNull
  public final CustomFittrTextView detailText;

  @NonNull
  public final CustomFittrTextView hintText;

  @NonNull
  public final CustomFittrTextView caloriesText;

  @NonNull
  public final CustomFittrTextView proteinText;

  @NonNull
  public final CustomFittrTextView carbsText;

  @NonNull
  public final CustomFittrTextView fatText;

  @NonNull
  public final CustomFittrTextView totalText;

  @NonNull
  public final View divider;

  @NonNull
  public final View spacer;

  protected MacroViewModel mPresenter;

  /**
   * Fields are filled purely by argument position, and dozens of arguments share the
   * CustomFittrTextView type. A subclass that passes views in a different order still compiles but
   * binds the wrong views with no error. Renamed pairs to keep in mind: submitButton goes to
   * btnSave, pieChart to chart1, and subtitleText to subTitle.
   */
  protected FragmentNewMacroCalculatorBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CustomButton submitButton, PieChart pieChart, ConstraintLayout contentLayout,
      ConstraintLayout footerLayout, CardView cardTop, CustomFittrTextView titleText,
      CustomEditText inputField, CustomFittrTextView subtitleText, Guideline guidelineTopLeft,
      Guideline guidelineTopRight, Guideline guidelineMiddleLeft, Guideline guidelineMiddleRight,
      Guideline guidelineBottomLeft, Guideline guidelineBottomRight, ImageView iconLeft,
      ImageView iconRight, ImageView iconTop, ImageView iconBottom, NumberPicker hourPicker,
      NumberPicker minutePicker, NumberPicker secondPicker, RadioButton maleButton,
      RadioButton femaleButton, ScrollView scrollView, RadioGroup genderGroup,
      CustomFittrTextView titleLabel, CustomFittrTextView valueText, CustomFittrTextView unitText,
      CustomFittrTextView label1, CustomFittrTextView value1, CustomFittrTextView labelText,
      CustomFittrTextView label2, CustomFittrTextView value2, CustomFittrTextView captionText,
      CustomFittrTextView label3, CustomFittrTextView value3, CustomFittrTextView summaryText,
      CustomFittrTextView detailText, CustomFittrTextView label4, CustomFittrTextView hintText,
      CustomFittrTextView caloriesText, CustomFittrTextView proteinText, CustomFittrTextView label5,
      CustomFittrTextView label6, CustomFittrTextView label7, CustomFittrTextView carbsText,
      CustomFittrTextView fatText, CustomFittrTextView totalText, View divider, View spacer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnSave = submitButton;
    this.chart1 = pieChart;
    this.contentLayout = contentLayout;
    this.footerLayout = footerLayout;
    this.errorText = titleText;
    this.inputField = inputField;
    this.subTitle = subtitleText;
    this.iconLeft = iconLeft;
    this.iconRight = iconRight;
    this.iconTop = iconTop;
    this.iconBottom = iconBottom;
    this.nPicker1 = hourPicker;
    this.nPicker2 = minutePicker;
    this.nPicker3 = secondPicker;
    this.maleText = maleButton;
    this.femaleText = femaleButton;
    this.genderGroup = genderGroup;
    this.valueText = valueText;
    this.unitText = unitText;
    this.labelText = labelText;
    this.captionText = captionText;
    this.summaryText = summaryText;
    this.detailText = detailText;
    this.hintText = hintText;
    this.caloriesText = caloriesText;
    this.proteinText = proteinText;
    this.carbsText = carbsText;
    this.fatText = fatText;
    this.totalText = totalText;
    this.divider = divider;
    this.spacer = spacer;
  }

  /**
   * The subclass implements this and stores the view model in mPresenter. The annotation allows
   * null.
   */
  public abstract void setPresenter(@Nullable MacroViewModel presenter);
}
