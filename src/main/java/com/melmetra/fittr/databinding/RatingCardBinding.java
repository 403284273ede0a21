/*
 * Holds the views of a rating card as public final fields: the CardView, a content LinearLayout,
 * two icons, a RatingBar and a rating label. A concrete subclass passes them in through the
 * protected constructor in its declared order.
 */
package com.melmetra.fittr.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

import com.melmetra.fittr.widgets.CustomFittrTextView;

abstract public class RatingCardBinding extends ViewDataBinding {
  @NonNull
  public final CardView cardView;
  @NonNull
  public final ImageView cardGuideline;
  @NonNull
  public final LinearLayout contentLayout;
  @NonNull
  public final ImageView firstIcon;
  @NonNull
  public final ImageView secondIcon;
  @NonNull
  public final RatingBar ratingBar;
  @NonNull
  public final CustomFittrTextView ratingText;

  /**
   * Takes nine views; the argument order must match this signature, because several neighbours
   * share a type, such as two LinearLayouts and three ImageViews.
   */
  protected RatingCardBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CardView cardView, Guideline guideline, ImageView cardGuideline, LinearLayout ratingLayout,
      LinearLayout contentLayout, ImageView firstIcon, ImageView secondIcon, RatingBar ratingBar,
      CustomFittrTextView ratingText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cardView = cardView;
    // cardGuideline is an ImageView and is filled from the ImageView argument, not from the
    // Guideline one.
    this.cardGuideline = cardGuideline;
    this.contentLayout = contentLayout;
    this.firstIcon = firstIcon;
    this.secondIcon = secondIcon;
    this.ratingBar = ratingBar;
    this.ratingText = ratingText;
  }
}
