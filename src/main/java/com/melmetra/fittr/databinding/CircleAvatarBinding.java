/*
 * Holds the three views of a circular avatar layout for a concrete binding subclass, which passes
 * them in through the protected constructor. Each view is exposed under two field names, for
 * example avatarImage and imageView, so either name reaches the same view object.
 */
package com.melmetra.fittr.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.melmetra.fittr.widgets.CustomFittrTextView;

import de.hdodenhof.circleimageview.CircleImageView;

abstract public class CircleAvatarBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout rootLayout;
  @NonNull
  public final CircleImageView avatarImage;
    public final CircleImageView imageView;
  @NonNull
  public final ImageView badgeImage;
    public final ImageView ivCheck;
  @NonNull
  public final CustomFittrTextView nameText;
    public final CustomFittrTextView tvCategory;

  protected CircleAvatarBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout rootLayout, CircleImageView avatarImage, ImageView badgeImage,
      CustomFittrTextView nameText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rootLayout = rootLayout;
    this.avatarImage = avatarImage;
        this.imageView = avatarImage;
    this.badgeImage = badgeImage;
        this.ivCheck = badgeImage;
    this.nameText = nameText;
        this.tvCategory = nameText;
  }
}
