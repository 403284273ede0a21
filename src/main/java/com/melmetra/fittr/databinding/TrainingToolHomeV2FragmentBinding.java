package com.melmetra.fittr.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.melmetra.fittr.training_tool_v2.listener.ToolVisibilityListener;
import com.melmetra.fittr.widgets.CustomButton;
import com.melmetra.fittr.widgets.CustomFittrTextView;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Training tool layout with a header, an exercise list, an add button and detail texts. The
 * guidelines, footer, avatar and the subtitle, price, rating and level texts are passed in but not
 * kept as fields.
 */
public abstract class TrainingToolHomeV2FragmentBinding extends ViewDataBinding {

  @NonNull
  public final CustomButton actionButton;

  @NonNull
  public final ConstraintLayout headerLayout;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final RecyclerView exercisesRecycler;

  @NonNull
  public final FloatingActionButton addButton;

  @NonNull
  public final CustomFittrTextView titleText;

  @NonNull
  public final ImageView coverImage;

  @NonNull
  public final ImageView backImage;

  @NonNull
  public final CustomFittrTextView nameText;

  @NonNull
  public final CustomFittrTextView durationText;
    public final CustomFittrTextView caloriesText;

  @NonNull
  public final ImageView menuIcon;

  protected ToolVisibilityListener mTrainingToolModel;

  /**
   * This long positional list has two ConstraintLayouts and many text views sharing types. A swap
   * still compiles and binds the wrong view.
   */
  protected TrainingToolHomeV2FragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CustomButton actionButton, ConstraintLayout headerLayout, ConstraintLayout coachCellLayout,
      LinearLayout footerLayout, RecyclerView exercisesRecycler, FloatingActionButton addButton,
      CustomFittrTextView titleText, Guideline startGuideline, Guideline endGuideline,
      Guideline topGuideline, Guideline bottomGuideline, ImageView coverImage, ImageView backImage,
      CircleImageView avatarView, CustomFittrTextView subtitleText, CustomFittrTextView nameText,
      CustomFittrTextView priceText, CustomFittrTextView ratingText, CustomFittrTextView levelText,
      CustomFittrTextView durationText, ImageView menuIcon) {
    super(_bindingComponent, _root, _localFieldCount);
    this.actionButton = actionButton;
    this.headerLayout = headerLayout;
    // The contentLayout field holds the coachCellLayout argument, not a separate view.
    this.contentLayout = coachCellLayout;
    this.exercisesRecycler = exercisesRecycler;
    this.addButton = addButton;
    this.titleText = titleText;
    this.coverImage = coverImage;
    this.backImage = backImage;
    this.nameText = nameText;
    this.durationText = durationText;
        this.caloriesText = durationText;
    this.menuIcon = menuIcon;
  }

  /**
   * Accepts null, so code that reads mTrainingToolModel must handle it being unset.
   */
  public abstract void setTrainingToolModel(@Nullable ToolVisibilityListener trainingToolModel);

    public ToolVisibilityListener getTrainingToolModel() {
        return mTrainingToolModel;
    }
}
