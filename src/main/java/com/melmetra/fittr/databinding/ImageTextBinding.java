package com.melmetra.fittr.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.melmetra.fittr.widgets.CustomFittrTextView;

public abstract class ImageTextBinding extends ViewDataBinding {
  @NonNull
  public final ImageView image;

  @NonNull
  public final CustomFittrTextView tvNotifyMeText;

  @NonNull
  public final CustomFittrTextView subtitleText;

  @NonNull
  public final CustomFittrTextView titleText;

  @NonNull
  public final CustomFittrTextView tvTitle;

  /** btnCancel and btnRemove: the dialog's No (closes it) and Yes (asks for the removal). */
  @NonNull
  public final CustomFittrTextView btnNo;

  @NonNull
  public final CustomFittrTextView btnYes;

  /**
   * Assignments follow argument order. titleText and subtitleText take the calories caption and
   * value, which are also btnNo and btnYes. labelText and valueText take the two trailing text
   * views.
   */
  protected ImageTextBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CustomFittrTextView caloriesBurnedCaption, CustomFittrTextView caloriesBurnedValue,
      ImageView imageView3, CustomFittrTextView textView4, CustomFittrTextView textView13) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleText = caloriesBurnedCaption;
    this.subtitleText = caloriesBurnedValue;
    this.btnNo = caloriesBurnedCaption;
    this.btnYes = caloriesBurnedValue;
    this.image = imageView3;
    this.tvNotifyMeText = textView4;
    this.tvTitle = textView13;
  }
}
