/*
 * Exposes the views of a popup for copying a food item to a meal: a close control, four meal
 * buttons and three overlay views. The constructor forwards the binding basics and stores these
 * views under field names unlike their parameter names.
 */
package com.melmetra.fittr.databinding;

import android.view.View;

import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

import com.melmetra.fittr.widgets.CustomFittrTextView;
import com.melmetra.fittr.widgets.FittrImageView;

public abstract class CopyFoodItemPopupBinding extends ViewDataBinding {

  public final FittrImageView closeButton;

  public final CustomFittrTextView breakfastButton;

  public final CustomFittrTextView dinnerButton;

  public final CustomFittrTextView lunchButton;

  public final CustomFittrTextView snacksButton;

  public final View topScrim;

  public final View bottomScrim;

  public final View highlight;

  protected CopyFoodItemPopupBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FittrImageView heroImage, CustomFittrTextView actionText, Group badgeGroup, Group headerGroup,
      Group metaGroup, Group pillGroup, FittrImageView badgeImage, Guideline guideline3,
      Guideline guideline2, CustomFittrTextView titleText, CustomFittrTextView detailText,
      CustomFittrTextView subtitleText, CustomFittrTextView captionText, View topScrim,
      View bottomScrim, View highlight) {
    super(_bindingComponent, _root, _localFieldCount);
    // The views are mapped by parameter position. heroImage becomes closeButton, and titleText,
    // detailText, subtitleText and captionText become breakfastButton, dinnerButton, lunchButton
    // and snacksButton, in that order.
    this.closeButton = heroImage;
    this.breakfastButton = titleText;
    this.dinnerButton = detailText;
    this.lunchButton = subtitleText;
    this.snacksButton = captionText;
    this.topScrim = topScrim;
    this.bottomScrim = bottomScrim;
    this.highlight = highlight;
  }
}
