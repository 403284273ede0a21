package com.melmetra.fittr.databinding;

import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

import com.melmetra.fittr.tools.model.model_training_tool.UserExerciseData;
import com.melmetra.fittr.training_tool_v2.listener.UserExerciseListener;
import com.melmetra.fittr.widgets.CustomFittrTextView;

/**
 * Card binding with two protected layout variables, viewModel and exerciseData. This class
 * declares no setters for them.
 */
public abstract class ExerciseCardBinding extends ViewDataBinding {
  @NonNull
  public final CardView cardView;

  @NonNull
  public final View divider;

  /**
   * Starts as null, because nothing in this class assigns it.
   */
  protected UserExerciseListener viewModel;

  @NonNull
  public final ImageView thumbnailImage;

  /**
   * Starts as null, like viewModel, because nothing here assigns it.
   */
  protected UserExerciseData exerciseData;

  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final ImageView arrowImage;

  /**
   * Only the card, the divider and three image views are stored. The scroll, content, header and
   * thumbnail layouts and the name text are not kept.
   */
  protected ExerciseCardBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                CardView cardView, View divider, HorizontalScrollView buttonLayout,
                                ImageView thumbnailImage, ImageView iconImage, ImageView arrowImage,
                                LinearLayout contentCard, LinearLayout headerLayout,
                                RelativeLayout thumnailLayout, CustomFittrTextView nameText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cardView = cardView;
    this.divider = divider;
    this.thumbnailImage = thumbnailImage;
    this.iconImage = iconImage;
    this.arrowImage = arrowImage;
  }
}
