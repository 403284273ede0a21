/*
 * Keeps final references to a card layout's cover image, avatar image, CardView and FrameLayout,
 * each assigned once by the constructor, and declares setTitle for a subclass to bind a nullable
 * title.
 */
package com.melmetra.fittr.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

public abstract class CoverCardBinding extends ViewDataBinding {
  @NonNull
  public final ImageView coverImage;

  @NonNull
  public final ImageView avatarImage;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final FrameLayout container;

  /**
   * Nothing in this class assigns mTitle, so it stays null until setTitle's implementation or
   * other package code writes it.
   */
  protected String mTitle;

  protected CoverCardBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView coverImage, ImageView avatarImage, CardView cardView, FrameLayout container) {
    super(_bindingComponent, _root, _localFieldCount);
    this.coverImage = coverImage;
    this.avatarImage = avatarImage;
    this.cardView = cardView;
    this.container = container;
  }

  public abstract void setTitle(@Nullable String title);
}
