/*
 * Defines the view fields for a notes list cell: a divider, an icon, a badge, an avatar, a main
 * layout and four text views. The subclass passes them through this constructor.
 */
package com.melmetra.fittr.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

import com.melmetra.fittr.widgets.CustomFittrTextView;

import de.hdodenhof.circleimageview.CircleImageView;

public abstract class NutritionChartNotesListCellBinding extends ViewDataBinding {
  public final View divider;

  public final ImageView icon;

  public final ImageView badge;

  public final CircleImageView avatar;

  public final ConstraintLayout mainLayout;

  public final CustomFittrTextView tvEdited;

  public final CustomFittrTextView subtitleText;

  public final CustomFittrTextView valueText;

  public final CustomFittrTextView tvTime;

  /**
   * The two Guideline arguments are accepted but not stored in a field.
   */
  protected NutritionChartNotesListCellBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View divider, Guideline iconLeftGuideline, Guideline iconRightGuideline,
      ImageView icon, ImageView badge, CircleImageView avatar, ConstraintLayout container,
      CustomFittrTextView titleText, CustomFittrTextView subtitleText, CustomFittrTextView valueText,
      CustomFittrTextView footerText) {
    // The field names differ from the parameter names. container is stored as mainLayout,
    // titleText as tvEdited and footerText as tvTime.
    super(_bindingComponent, _root, _localFieldCount);
    this.divider = divider;
    this.icon = icon;
    this.badge = badge;
    this.avatar = avatar;
    this.mainLayout = container;
    this.tvEdited = titleText;
    this.subtitleText = subtitleText;
    this.valueText = valueText;
    this.tvTime = footerText;
  }
}
