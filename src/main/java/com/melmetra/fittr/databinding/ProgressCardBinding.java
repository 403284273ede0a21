package com.melmetra.fittr.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.melmetra.fittr.widgets.CustomFittrTextView;

public abstract class ProgressCardBinding extends ViewDataBinding {
  @NonNull
  public final ProgressBar progressCalories;

  @NonNull
  public final ConstraintLayout caloriesCard;

  @NonNull
  public final CustomFittrTextView tvCalorie;

  @NonNull
  public final CustomFittrTextView tvRemainingCalorie;

  @NonNull
  public final CustomFittrTextView tvRemainingCalorieValue;

  @NonNull
  public final CustomFittrTextView valueCalories;

  protected ProgressCardBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                LinearLayout actionLayout, ProgressBar progressBar,
                                ConstraintLayout contentLayout, CustomFittrTextView titleText,
                                CustomFittrTextView nameText, CustomFittrTextView phoneText,
                                CustomFittrTextView statusText) {
    super(_bindingComponent, _root, _localFieldCount);
    // Mapping: progressCalories takes progressBar, caloriesCard takes contentLayout and tvCalorie
    // takes titleText. tvRemainingCalorie takes nameText, tvRemainingCalorieValue takes phoneText
    // and valueCalories takes statusText.
    this.progressCalories = progressBar;
    this.caloriesCard = contentLayout;
    this.tvCalorie = titleText;
    this.tvRemainingCalorie = nameText;
    this.tvRemainingCalorieValue = phoneText;
    this.valueCalories = statusText;
  }
}
