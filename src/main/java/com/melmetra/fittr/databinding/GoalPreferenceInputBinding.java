/*
 * Exposes the title, value, input and unit views of a goal-preference entry and declares nullable
 * setters for its listener, title, value, hint and maximum.
 */
package com.melmetra.fittr.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

import com.melmetra.fittr.goal_preferences.dialog.EnterValueListener;
import com.melmetra.fittr.widgets.CustomEditText;
import com.melmetra.fittr.widgets.CustomFittrTextView;

public abstract class GoalPreferenceInputBinding extends ViewDataBinding {

  @NonNull
  public final CustomFittrTextView titleView;

  @NonNull
  public final CustomFittrTextView valueView;

  @NonNull
  public final CustomEditText inputField;

  @NonNull
  public final CustomFittrTextView unitView;

  /**
   * These are protected slots for subclass setters and all start as null. mMaxValue is a boxed
   * Integer, so it can hold null as well as a number.
   */
  protected EnterValueListener mGoalPreference;

  protected String mTitle;

  protected String mValue;

  protected String mHint;

  protected Integer mMaxValue;

  /**
   * Arguments are matched by position: the first CustomFittrTextView is titleView, the second is
   * valueView, the CustomEditText is inputField, and the last CustomFittrTextView is unitView.
   */
  protected GoalPreferenceInputBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CustomFittrTextView titleView, ConstraintLayout constraint, CustomFittrTextView valueView,
      CustomEditText inputField, Guideline startGuideline, Guideline endGuideline,
      LinearLayout bottomLayout, CustomFittrTextView unitView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleView = titleView;
    this.valueView = valueView;
    this.inputField = inputField;
    this.unitView = unitView;
  }

  public abstract void setGoalPreference(@Nullable EnterValueListener goalPreference);

  public abstract void setTitle(@Nullable String title);

  public abstract void setValue(@Nullable String value);

  public abstract void setMaxValue(@Nullable Integer maxValue);

  public abstract void setHint(@Nullable String hint);
}
