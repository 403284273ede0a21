package com.melmetra.fittr.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

import com.melmetra.fittr.widgets.CustomFittrTextView;
import com.melmetra.fittr.widgets.FittrImageView;

public abstract class FittrCardRadioBinding extends ViewDataBinding {
  @NonNull
  public final CardView card;

  @NonNull
  public final CustomFittrTextView titleText;

  @NonNull
  public final FittrImageView image;

  @NonNull
  public final AppCompatRadioButton radioButton;

  /**
   * Parameters and fields share their names and order, so each of the four views is stored exactly
   * as passed.
   */
  protected FittrCardRadioBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CardView card, CustomFittrTextView titleText, FittrImageView image,
      AppCompatRadioButton radioButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.card = card;
    this.titleText = titleText;
    this.image = image;
    this.radioButton = radioButton;
  }
}
