/*
 * Binds a selectable image card: a CardView with a FittrImageView, a text view and an
 * AppCompatRadioButton for picking the card. The constructor passes the binding basics to
 * ViewDataBinding and assigns each view to its field.
 */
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
  public final CustomFittrTextView imageUploadedDate;

  @NonNull
  public final FittrImageView postImage;

  @NonNull
  public final AppCompatRadioButton rbSelect;

  protected FittrCardRadioBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CardView card, CustomFittrTextView titleText, FittrImageView image,
      AppCompatRadioButton radioButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.card = card;
    // The text view passed as titleText is exposed as imageUploadedDate, and image is exposed as
    // postImage.
    this.imageUploadedDate = titleText;
    this.postImage = image;
    this.rbSelect = radioButton;
  }
}
