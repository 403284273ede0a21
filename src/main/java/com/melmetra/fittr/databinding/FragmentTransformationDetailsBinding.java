/*
 * Declares the transformation detail screen's view fields and one String layout variable, kept in
 * title and written by the abstract setAspectRatio. A subclass passes every view to the
 * constructor by position, and a subset is kept as public final fields. The other arguments are
 * only received. Two fields, videoView and progressView, hold nested bindings rather than views.
 * No method here reads title, and no getter exposes it.
 */
package com.melmetra.fittr.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.melmetra.fittr.widgets.CustomButton;
import com.melmetra.fittr.widgets.CustomFittrTextView;
import com.melmetra.fittr.widgets.HeartImageView;

import de.hdodenhof.circleimageview.CircleImageView;

import im.ene.toro.widget.Container;

/**
 * Profile header binding with a title layout variable set through setTitle. Only some of the
 * constructor's views become fields.
 */
public abstract class FragmentTransformationDetailsBinding extends ViewDataBinding {
  /**
   * Six stored fields are ImageView (coverImage, avatarImage, editIcon, followIcon, badgeIcon,
   * menuIcon), so only argument position, not type, tells them apart.
   */
  @NonNull
  public final ImageView coverImage;

  @NonNull
  public final ImageView avatarImage;

  @NonNull
  public final ImageView editIcon;

  @NonNull
  public final LinearLayout infoLayout;

  /**
   * divider and dividerLine are both plain View arguments, so passing them in swapped order
   * compiles and silently exchanges the two fields.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final ImageView followIcon;

  @NonNull
  public final ImageView badgeIcon;

  /**
   * Filled from the likeButton argument, so the field name differs from the parameter it comes
   * from.
   */
  @NonNull
  public final HeartImageView likeIcon;

  @NonNull
  public final View dividerLine;

  @NonNull
  public final CustomFittrTextView nameText;

  @NonNull
  public final LinearLayout statsLayout;

  @NonNull
  public final ImageView menuIcon;

  @NonNull
  public final Container videoContainer;

  @NonNull
  public final ProfileItemBinding videoView;

  @NonNull
  public final FrameLayout playerFrame;

  /**
   * progressView and videoView are nested bindings, so their children are reached through those
   * bindings' own fields.
   */
  @NonNull
  public final ProfileHeaderBinding9 progressView;

  /**
   * Holds the value of the title variable. It is null until setTitle runs.
   */
  protected String title;

  /**
   * Arguments are positional, and most of them are not stored. These include the app bar, toolbar,
   * collapsing toolbar, scroll view and many text views.
   */
  public final android.widget.LinearLayout actionLayout;

    /**
     * likeCount is the last constructor argument. It is assigned before the other fields, which is
     * harmless because each final field is set exactly once.
     */
    public final com.melmetra.fittr.widgets.CustomFittrTextView likeCount;

    /**
     * Many parameters share a type, such as the CustomFittrTextView, LinearLayout and
     * RelativeLayout ones. A caller that shifts the argument order can still compile and hand the
     * wrong view to a field, for example headerLayout's view to infoLayout.
     */
    protected FragmentTransformationDetailsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CustomFittrTextView subtitleText, AppBarLayout appBar, LinearLayout headerLayout,
      ImageView coverImage, CustomFittrTextView captionText, ImageView avatarImage,
      CustomFittrTextView contentText, RelativeLayout writeLayout, ImageView editIcon,
      CustomFittrTextView commentsText, LinearLayout commentsLayout, RatingBar ratingBar,
      CustomFittrTextView categoryText, LinearLayout infoLayout, RelativeLayout backgroundLayout,
      CustomFittrTextView descriptionText, View divider, CustomFittrTextView displayText,
      RelativeLayout ratingLayout, RelativeLayout cardLayout, ImageView followIcon,
      CustomButton followButton, CustomFittrTextView actionText, NestedScrollView scrollView,
      RelativeLayout main, ImageView badgeIcon, HeartImageView likeButton,
      View dividerLine, LinearLayout checkboxContainer, CustomFittrTextView nameText,
      LinearLayout statsLayout, CustomFittrTextView labelText2, CustomFittrTextView countText,
      ConstraintLayout container,
      ImageView menuIcon, Container videoContainer, ProfileItemBinding videoView,
      CircleImageView profileImage, CustomFittrTextView ratingText, CustomFittrTextView infoText,
      Toolbar toolbar, CollapsingToolbarLayout collapsingToolbar, FrameLayout playerFrame,
      CustomFittrTextView cameraText, CustomFittrTextView borrowText, ProfileHeaderBinding9 progressView,
      LinearLayout emptyContainer, CustomFittrTextView descText, LinearLayout bottomLayout,
      CustomFittrTextView labelText, android.widget.LinearLayout actionLayout, com.melmetra.fittr.widgets.CustomFittrTextView likeCount) {
    // The ViewDataBinding constructor has to run first, as Java requires, before any final field
    // below can be assigned.
    super(_bindingComponent, _root, _localFieldCount);
        this.likeCount = likeCount;
        this.actionLayout = actionLayout;
    this.coverImage = coverImage;
    this.avatarImage = avatarImage;
    this.editIcon = editIcon;
    this.infoLayout = infoLayout;
    this.divider = divider;
    this.followIcon = followIcon;
    this.badgeIcon = badgeIcon;
    this.likeIcon = likeButton;
    this.dividerLine = dividerLine;
    this.nameText = nameText;
    this.statsLayout = statsLayout;
    this.menuIcon = menuIcon;
    this.videoContainer = videoContainer;
    this.videoView = videoView;
    this.playerFrame = playerFrame;
    this.progressView = progressView;
  }

  /**
   * Accepts null. The concrete subclass decides how the layout shows it.
   */
  public abstract void setAspectRatio(@Nullable String title);
}
