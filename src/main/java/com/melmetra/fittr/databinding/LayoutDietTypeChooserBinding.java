/*
 * Holds the text views and divider of a diet-type chooser layout as public final fields, set once
 * by the generated constructor.
 */
package com.melmetra.fittr.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.melmetra.fittr.widgets.CustomFittrTextView;

public abstract class LayoutDietTypeChooserBinding extends ViewDataBinding {

  public final CustomFittrTextView titleText;

  public final CustomFittrTextView subtitleText;

  public final CustomFittrTextView valueText;

  public final CustomFittrTextView labelOne;

  public final CustomFittrTextView labelTwo;

  public final CustomFittrTextView labelThree;

  public final View divider;

  /**
   * Keeps seven views, six text views and the divider; the first three texts are stored under the
   * names of their parameters.
   */
  protected LayoutDietTypeChooserBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CustomFittrTextView titleText, CustomFittrTextView subtitleText, CustomFittrTextView valueText,
      CustomFittrTextView labelOne, CustomFittrTextView labelTwo, CustomFittrTextView labelThree,
      CustomFittrTextView labelFour, View divider) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.valueText = valueText;
    this.labelOne = labelOne;
    this.labelTwo = labelTwo;
    this.labelThree = labelFour;
    this.divider = divider;
  }
}
