/*
 * Holds typed references to the title, image, reviewer avatar and texts of a recipe review card,
 * and declares no bound variables. A concrete subclass passes every view to the protected
 * constructor, which stores them in public final fields.
 */
package com.melmetra.fittr.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

import com.melmetra.fittr.widgets.CustomFittrTextView;

import de.hdodenhof.circleimageview.CircleImageView;

public abstract class RecipeReviewCellLayoutBinding extends ViewDataBinding {
  @NonNull
  public final CustomFittrTextView titleText;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final CustomFittrTextView subtitleText;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final CircleImageView avatar;

  @NonNull
  public final CustomFittrTextView nameText;

  @NonNull
  public final CustomFittrTextView detailText;

  @NonNull
  public final CustomFittrTextView actionText;

  /**
   * Arguments are positional, and views of the same type sit side by side (several
   * CustomFittrTextView slots and two Guideline slots). Passing them out of order would still
   * compile but fill the wrong fields; for example, swapping nameText and detailText would put
   * each in the other's field.
   */
  protected RecipeReviewCellLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CustomFittrTextView titleText, CardView cardView, Guideline guideline,
      ImageView imageView, Guideline guideline1, CustomFittrTextView subtitleText,
      LinearLayout contentLayout, CircleImageView avatar, CustomFittrTextView nameText,
      CustomFittrTextView detailText, LinearLayout buttonLayout, CustomFittrTextView actionText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleText = titleText;
    this.imageView = imageView;
    this.subtitleText = subtitleText;
    this.contentLayout = contentLayout;
    this.avatar = avatar;
    this.nameText = nameText;
    this.detailText = detailText;
    this.actionText = actionText;
  }
}
