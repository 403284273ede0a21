/*
 * Describes the views of one exercise cell (an icon, a container, an items layout and two texts)
 * and supplies static factories that inflate the exercise_specific_cell layout into this binding.
 * The three-argument inflate fills in the default binding component and delegates to the
 * four-argument one, which asks ViewDataBinding to inflate the resource and return the typed
 * binding.
 */
package com.melmetra.fittr.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.melmetra.fittr.R;
import com.melmetra.fittr.widgets.CustomFittrTextView;

public abstract class ExerciseSpecificCellBinding extends ViewDataBinding {

  public final ImageView icon;

  public final ConstraintLayout container;

  public final LinearLayout itemsLayout;

  public final CustomFittrTextView tvExerciseName;

  public final CustomFittrTextView secondaryText;

  /**
   * tvExerciseName holds the view passed as date, and secondaryText holds the one passed as text.
   */
  protected ExerciseSpecificCellBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CardView cardView, ImageView icon, ConstraintLayout container, LinearLayout itemsLayout,
      CustomFittrTextView date, CustomFittrTextView text) {
    super(_bindingComponent, _root, _localFieldCount);
    this.icon = icon;
    this.container = container;
    this.itemsLayout = itemsLayout;
    this.tvExerciseName = date;
    this.secondaryText = text;
  }

  public static ExerciseSpecificCellBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Deprecated; the three-argument overload covers the usual case by supplying the default
   * component itself.
   */
  @Deprecated
  public static ExerciseSpecificCellBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.exercise_specific_cell, root, attachToRoot, component);
  }

}
