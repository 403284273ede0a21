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

  /**
   * Assignments follow argument order. titleText and subtitleText take the calories caption and
   * value. labelText and valueText take the two trailing text views.
   */
  public final com.melmetra.fittr.widgets.CustomButton btnNo;

    public final com.melmetra.fittr.widgets.CustomButton btnYes;

    protected ImageTextBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CustomFittrTextView caloriesBurnedCaption, CustomFittrTextView caloriesBurnedValue,
      ImageView imageView3, CustomFittrTextView textView4, CustomFittrTextView textView13, com.melmetra.fittr.widgets.CustomButton btnNo, com.melmetra.fittr.widgets.CustomButton btnYes) {
    super(_bindingComponent, _root, _localFieldCount);
        this.btnYes = btnYes;
        this.btnNo = btnNo;
    this.titleText = caloriesBurnedCaption;
    this.subtitleText = caloriesBurnedValue;
    this.image = imageView3;
    this.tvNotifyMeText = textView4;
    this.tvTitle = textView13;
  }
}
