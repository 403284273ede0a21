/*
 * Abstract base for an insights card binding that exposes an icon, a CardView and a badge image as
 * public final fields, each set once by the subclass constructor.
 */
package com.melmetra.fittr.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

import com.melmetra.fittr.widgets.CustomFittrTextView;

public abstract class ConsultantHomeInsightsItemBinding extends ViewDataBinding {

  // views
  @NonNull
  public final ImageView imageViewIcon;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final ImageView imageViewBadge;

  /**
   * Views arrive positionally from the subclass: ivTwoTextIcon becomes imageViewIcon, rlTwoText
   * becomes cardView and ivTwoTextBadge becomes imageViewBadge.
   */
  protected ConsultantHomeInsightsItemBinding(
    Object _bindingComponent
    , View _root
    , int _localFieldCount
    , @NonNull ImageView ivTwoTextIcon
    , @NonNull CardView rlTwoText
    , @NonNull ImageView ivTwoTextBadge
    , @NonNull CustomFittrTextView tvTwoTextTitle
    , @NonNull CustomFittrTextView tvTwoTextValue
    , @NonNull CustomFittrTextView tvTwoTextUnit
  ) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imageViewIcon = ivTwoTextIcon;
    this.cardView = rlTwoText;
    this.imageViewBadge = ivTwoTextBadge;

  }

}
