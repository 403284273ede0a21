/*
 * Holds six text views and a divider for a detail item, plus three protected model fields of the
 * types Dispatcher, ChartViewModel and CaloriesMarkerInterface. The constructor fixes the views.
 * The model fields start null and are left to subclasses, since this class declares no setters or
 * getters for them.
 */
package com.melmetra.fittr.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.melmetra.fittr.diet.helper.Dispatcher;
import com.melmetra.fittr.diet.viewmodel.ChartViewModel;
import com.melmetra.fittr.tools.fragment.CaloriesMarkerInterface;
import com.melmetra.fittr.widgets.CustomFittrTextView;

public abstract class ItemDetailBinding extends ViewDataBinding {

  public final CustomFittrTextView titleText;

  public final CustomFittrTextView subtitleText;

  public final CustomFittrTextView captionText;

  public final CustomFittrTextView valueText;

  public final CustomFittrTextView unitText;

  public final CustomFittrTextView footerText;

  public final View divider;

  protected ChartViewModel mSecondModel;

  protected CaloriesMarkerInterface mThirdModel;

  protected Dispatcher mFirstModel;

  /**
   * Runs the ViewDataBinding setup, then stores titleText through footerText, and divider, under
   * matching field names.
   */
  protected ItemDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CustomFittrTextView titleText, CustomFittrTextView subtitleText,
      CustomFittrTextView captionText, CustomFittrTextView valueText,
      CustomFittrTextView unitText, CustomFittrTextView labelText,
      CustomFittrTextView footerText, View divider) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.captionText = captionText;
    this.valueText = valueText;
    this.unitText = unitText;
    this.footerText = footerText;
    this.divider = divider;
  }

}
