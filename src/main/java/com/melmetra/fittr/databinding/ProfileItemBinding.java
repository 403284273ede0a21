package com.melmetra.fittr.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.melmetra.fittr.widgets.CustomFittrTextView;

import de.hdodenhof.circleimageview.CircleImageView;

public abstract class ProfileItemBinding extends ViewDataBinding {
  @NonNull
  public final CircleImageView avatarImage;

  @NonNull
  public final CustomFittrTextView badgeText;

  @NonNull
  public final ImageView arrowImage;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final CustomFittrTextView labelText;

  @NonNull
  public final CustomFittrTextView subtitleText;

  @NonNull
  public final CustomFittrTextView titleText;

  @NonNull
  public final CustomFittrTextView valueText;

  /**
   * Field names do not match argument names. titleText takes badgeCount, arrowImage takes the
   * divider ImageView, badgeText takes followerCount and avatarImage takes followerOne. Go by the
   * assignments below to find a view.
   */
  protected ProfileItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CustomFittrTextView badgeCount, CustomFittrTextView textLabelUpcoming,
      CustomFittrTextView textValueUpcoming, CustomFittrTextView textLabelLast,
      ImageView imageViewLastAlternate, LinearLayout btnProfileNutrition, ImageView divider,
      CustomFittrTextView followerCount, CircleImageView followerOne) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleText = badgeCount;
    this.subtitleText = textLabelUpcoming;
    this.valueText = textValueUpcoming;
    this.labelText = textLabelLast;
    this.iconImage = imageViewLastAlternate;
    this.contentLayout = btnProfileNutrition;
    this.arrowImage = divider;
    this.badgeText = followerCount;
    this.avatarImage = followerOne;
  }
}
