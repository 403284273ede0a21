/*
 * Abstract binding for a comment item row with user image, name, text, time, a like control with
 * its count, and a more button. The constructor takes views under generic parameter names and
 * stores each one in a field named for its role. profileImage and commentUserImage hold the same
 * view object.
 */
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
  public final CircleImageView commentUserImage;
    /**
     * Set in the constructor to the same CircleImageView as commentUserImage.
     */
    public final CircleImageView profileImage;

  @NonNull
  public final CustomFittrTextView usefulValue;

  @NonNull
  public final ImageView usefulMore;

  @NonNull
  public final LinearLayout usefulCommentLikeLayout;

  @NonNull
  public final ImageView usefulCommentLike;

  @NonNull
  public final CustomFittrTextView mostUsefulText;

  @NonNull
  public final CustomFittrTextView commentTime;

  @NonNull
  public final CustomFittrTextView commentText;

  @NonNull
  public final CustomFittrTextView commentUserName;

  public final android.widget.LinearLayout commentLayout;

    /**
     * The pairings run commentText from badgeCount, commentTime from textLabelUpcoming,
     * commentUserName from textValueUpcoming, mostUsefulText from textLabelLast, usefulCommentLike
     * from imageViewLastAlternate, usefulCommentLikeLayout from btnProfileNutrition, usefulMore
     * from divider and usefulValue from followerCount.
     */
    protected ProfileItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CustomFittrTextView badgeCount, CustomFittrTextView textLabelUpcoming,
      CustomFittrTextView textValueUpcoming, CustomFittrTextView textLabelLast,
      ImageView imageViewLastAlternate, LinearLayout btnProfileNutrition, ImageView divider,
      CustomFittrTextView followerCount, CircleImageView followerOne, android.widget.LinearLayout commentLayout) {
    super(_bindingComponent, _root, _localFieldCount);
        // Assignment order has no effect here, because each field is independent and only written
        // once.
        this.commentLayout = commentLayout;
    this.commentText = badgeCount;
    this.commentTime = textLabelUpcoming;
    this.commentUserName = textValueUpcoming;
    this.mostUsefulText = textLabelLast;
    this.usefulCommentLike = imageViewLastAlternate;
    this.usefulCommentLikeLayout = btnProfileNutrition;
    this.usefulMore = divider;
    this.usefulValue = followerCount;
    this.commentUserImage = followerOne;
        this.profileImage = followerOne;
  }
}
