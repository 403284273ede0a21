/*
 * Holds typed references to the views of an exercise bottom sheet, so callers can reach each one
 * through a field instead of looking it up by id. The constructor forwards the binding component,
 * root view and local field count to ViewDataBinding, then copies the passed views into public
 * final fields under the names callers use. Because the class is abstract, a subclass creates it
 * and must supply the views in the constructor's parameter order, where several share a type and a
 * swap would still compile.
 */
package com.melmetra.fittr.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Guideline;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.melmetra.fittr.widgets.AspectRatioImageView;
import com.melmetra.fittr.widgets.CustomFittrTextView;

public abstract class AddExerciseBottomSheetV2Binding extends ViewDataBinding {

  /**
   * posterImage and thumbnailImage are both set from the same posterImage argument, so they name
   * one view object, and a change made through either field shows through the other.
   */
  public final AspectRatioImageView posterImage;
    public final AspectRatioImageView thumbnailImage;

  public final ImageView shareIcon;

  public final ImageView favoriteIcon;

  public final ImageView moreIcon;

  /**
   * kgButton and lbsButton are filled from the optionOne and optionTwo arguments, and unitGroup
   * from optionGroup, so the unit choices depend on what a subclass passes in those positions.
   */
  public final RadioButton kgButton;

  public final RadioButton lbsButton;

  public final LinearLayout llMoreViews;

  public final LinearLayout sortContainer;

  /**
   * Filled from the itemsList argument, just as llMoreViews comes from filterContainer.
   */
  public final RecyclerView rvWorkoutSteps;

  public final RadioGroup unitGroup;

  public final ImageView closeIcon;

  public final LinearLayout bottomContainer;

  public final LinearLayout headerContainer;

  public final CustomFittrTextView titleText;

  public final CustomFittrTextView subtitleText;

  public final CustomFittrTextView countText;

  public final CustomFittrTextView actionText;

  public final CustomFittrTextView footerText;

  protected AddExerciseBottomSheetV2Binding(Object _bindingComponent, View _root, int _localFieldCount,
      CardView cardOne, CardView cardTwo, Guideline guidelineStart, Guideline guidelineMiddle,
      Guideline guidelineEnd, AspectRatioImageView posterImage, ImageView shareIcon,
      ImageView favoriteIcon, ImageView moreIcon, RadioButton optionOne, RadioButton optionTwo,
      LinearLayout filterContainer, NestedScrollView scrollView, LinearLayout sortContainer,
      CustomFittrTextView labelOne, CustomFittrTextView labelTwo, CustomFittrTextView labelThree,
      CustomFittrTextView labelFour, CustomFittrTextView labelFive, RecyclerView itemsList,
      RadioGroup optionGroup, ImageView closeIcon, LinearLayout bottomContainer,
      LinearLayout headerContainer, CustomFittrTextView titleText, CustomFittrTextView subtitleText,
      CustomFittrTextView countText, CustomFittrTextView actionText, CustomFittrTextView labelSix,
      CustomFittrTextView footerText) {
    // Java requires the super call first. After it, each of the final fields below is assigned
    // exactly once.
    super(_bindingComponent, _root, _localFieldCount);
    this.posterImage = posterImage;
        this.thumbnailImage = posterImage;
    this.shareIcon = shareIcon;
    this.favoriteIcon = favoriteIcon;
    this.moreIcon = moreIcon;
    this.kgButton = optionOne;
    this.lbsButton = optionTwo;
    this.llMoreViews = filterContainer;
    this.sortContainer = sortContainer;
    this.rvWorkoutSteps = itemsList;
    this.unitGroup = optionGroup;
    this.closeIcon = closeIcon;
    this.bottomContainer = bottomContainer;
    this.headerContainer = headerContainer;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.countText = countText;
    this.actionText = actionText;
    this.footerText = footerText;
  }
}
