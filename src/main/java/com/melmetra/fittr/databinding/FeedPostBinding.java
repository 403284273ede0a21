package com.melmetra.fittr.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;

import com.melmetra.fittr.widgets.CustomButton;
import com.melmetra.fittr.widgets.CustomFittrTextView;
import com.melmetra.fittr.widgets.HeartImageView;

import de.hdodenhof.circleimageview.CircleImageView;

import im.ene.toro.widget.Container;

public abstract class FeedPostBinding extends ViewDataBinding {
  @NonNull
  public final ImageView avatarImage;

  @NonNull
  public final ImageView coverImage;

  @NonNull
  public final ImageView commentIcon;

  @NonNull
  public final ImageView closeIcon;

  @NonNull
  public final View dividerView;

  @NonNull
  public final CustomFittrTextView captionText;

  @NonNull
  public final Container videoContainer;

  @NonNull
  public final ProfileItemBinding videoView;

  @NonNull
  public final ImageView playIcon;

  @NonNull
  public final ImageView badgeImage;

  @NonNull
  public final FrameLayout playerFrame;

  @NonNull
  public final ImageView shareIcon;

  @NonNull
  public final CustomFittrTextView countText;

  /**
   * Holds the value read by getTitle. This class never assigns it, so it stays null until
   * something else sets it, for example a subclass's setTitle.
   */
  protected String mTitle;

  /**
   * Arguments must arrive in exactly this order. Because many of them share a type, such as
   * CustomFittrTextView, ImageView or LinearLayout, a swapped argument compiles but points a field
   * at the wrong view.
   */
  protected FeedPostBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView avatarImage, ImageView coverImage, HeartImageView likeIcon,
      CustomFittrTextView commentsText, LinearLayout commentsLayout, CustomFittrTextView dateText,
      RelativeLayout backgroundLayout, CustomFittrTextView descriptionText,
      CustomFittrTextView categoryText, RelativeLayout buttonLayout, RelativeLayout cardLayout,
      ImageView commentIcon, CustomButton followButton, CustomFittrTextView usernameText,
      LinearLayout engagementLayout, CustomFittrTextView goldCountText,
      CustomFittrTextView ratingCountText, ImageView closeIcon, LinearLayout goldLayout,
      View dividerView, LinearLayout ratingLayout, LinearLayout userLayout,
      CustomFittrTextView countText, CustomFittrTextView captionText, Container videoContainer,
      ProfileItemBinding videoView, ConstraintLayout prefsLayout, ImageView playIcon,
      NestedScrollView scrollView, RelativeLayout main, CustomFittrTextView ratingText,
      ImageView badgeImage, CustomFittrTextView shareText, CustomFittrTextView likesText,
      CustomFittrTextView nameText, CustomFittrTextView timeText, CustomFittrTextView durationText,
      CircleImageView profileImage, FrameLayout playerFrame, ImageView shareIcon,
      CustomFittrTextView pageNumberText,
      LinearLayout heroImageLayout, CustomFittrTextView pageTitleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.avatarImage = avatarImage;
    this.coverImage = coverImage;
    this.commentIcon = commentIcon;
    this.closeIcon = closeIcon;
    this.dividerView = dividerView;
    this.captionText = captionText;
    this.videoContainer = videoContainer;
    this.videoView = videoView;
    this.playIcon = playIcon;
    this.badgeImage = badgeImage;
    this.playerFrame = playerFrame;
    this.shareIcon = shareIcon;
    // countText is taken from the pageNumberText argument, not from the parameter named countText,
    // so it refers to whatever view the caller passes in that position.
    this.countText = pageNumberText;
  }

  public abstract void setTitle(@Nullable String title);

    public String getTitle() {
        return mTitle;
    }
}
