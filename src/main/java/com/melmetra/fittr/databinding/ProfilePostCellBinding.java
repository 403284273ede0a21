package com.melmetra.fittr.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.melmetra.fittr.R;
import com.melmetra.fittr.feeds.models.Post;
import com.melmetra.fittr.widgets.CustomFittrTextView;
import com.melmetra.fittr.widgets.HeartImageView;
import com.melmetra.fittr.widgets.NoScrollCustomFittrTextView;

import de.hdodenhof.circleimageview.CircleImageView;

import im.ene.toro.widget.Container;

/**
 * Binds one profile post cell to a Post and a user name. The fields controls and reactions are
 * nested bindings, not views, so their inner views are reached through those bindings.
 */
public abstract class ProfilePostCellBinding extends ViewDataBinding {
  @NonNull
  public final ImageView coverImage;

  @NonNull
  public final ImageView avatarImage;

  @NonNull
  public final HeartImageView likeButton;

  @NonNull
  public final ImageView commentIcon;

  @NonNull
  public final LinearLayout actionsLayout;

  @NonNull
  public final CustomFittrTextView likesText;

  @NonNull
  public final CustomFittrTextView commentsText;

  @NonNull
  public final RelativeLayout headerLayout;

  @NonNull
  public final ImageView menuIcon;

  @NonNull
  public final CustomFittrTextView timeText;

  @NonNull
  public final RelativeLayout footerLayout;

  @NonNull
  public final LinearLayout mediaLayout;

  @NonNull
  public final View divider;

  @NonNull
  public final LinearLayout captionLayout;

  @NonNull
  public final CustomFittrTextView captionText;

  @NonNull
  public final Container videoContainer;

  @NonNull
  public final ProfileItemBinding controls;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final NoScrollCustomFittrTextView postText;

  @NonNull
  public final CustomFittrTextView hashtagText;

  @NonNull
  public final ImageView shareIcon;

  @NonNull
  public final CircleImageView profileImage;

  @NonNull
  public final CustomFittrTextView nameText;

  @NonNull
  public final CustomFittrTextView readMoreLink;

  @NonNull
  public final RelativeLayout bottomLayout;

  @NonNull
  public final CustomFittrTextView dateText;

  @NonNull
  public final ImageView bookmarkIcon;

  @NonNull
  public final CustomFittrTextView replyText;

  @NonNull
  public final CustomFittrTextView viewsText;

  @NonNull
  public final CustomFittrTextView shareText;

  @NonNull
  public final ProfileHeaderBinding9 reactions;

  @NonNull
  public final CustomFittrTextView moreText;

  /**
   * This field and mPost below start null and change only through setUserName and setPost. Both
   * setters accept null.
   */
  protected String mUserName;

  protected Post mPost;

  /**
   * Not every argument is kept: inlineLayout, actionsWrapper, textViews, textViewsTwo, wrapperTwo,
   * wrapperThree and wrapperFour are dropped. Neighbouring LinearLayout and text view parameters
   * are easy to swap without a compile error.
   */
  protected ProfilePostCellBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView coverImage, ImageView avatarImage, HeartImageView likeButton, ImageView commentIcon,
      LinearLayout actionsLayout, CustomFittrTextView likesText, CustomFittrTextView commentsText,
      RelativeLayout headerLayout, ImageView menuIcon, CustomFittrTextView timeText,
      RelativeLayout footerLayout, LinearLayout wrapperLayout, View divider,
      LinearLayout actionsWrapper, LinearLayout captionLayout, CustomFittrTextView captionText,
      ConstraintLayout inlineLayout, Container videoContainer, ProfileItemBinding controls,
      LinearLayout contentLayout, NoScrollCustomFittrTextView bodyText,
      CustomFittrTextView hashtagText, ImageView shareIcon, CircleImageView profileImage,
      CustomFittrTextView nameText, CustomFittrTextView handleText, RelativeLayout bottomLayout,
      CustomFittrTextView dateText, ImageView bookmarkIcon, CustomFittrTextView replyText,
      CustomFittrTextView textViews, CustomFittrTextView textViewsTwo, CustomFittrTextView viewsText,
      CustomFittrTextView shareText, ProfileHeaderBinding9 reactions, LinearLayout wrapperTwo,
      LinearLayout wrapperThree, LinearLayout wrapperFour, CustomFittrTextView moreText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.coverImage = coverImage;
    this.avatarImage = avatarImage;
    this.likeButton = likeButton;
    this.commentIcon = commentIcon;
    this.actionsLayout = actionsLayout;
    this.likesText = likesText;
    this.commentsText = commentsText;
    this.headerLayout = headerLayout;
    this.menuIcon = menuIcon;
    this.timeText = timeText;
    this.footerLayout = footerLayout;
    // The parameter wrapperLayout becomes the public field mediaLayout. A search by the parameter
    // name will not find the field.
    this.mediaLayout = wrapperLayout;
    this.divider = divider;
    this.captionLayout = captionLayout;
    this.captionText = captionText;
    this.videoContainer = videoContainer;
    this.controls = controls;
    this.contentLayout = contentLayout;
    this.postText = bodyText;
    this.hashtagText = hashtagText;
    this.shareIcon = shareIcon;
    this.profileImage = profileImage;
    this.nameText = nameText;
    this.readMoreLink = handleText;
    this.bottomLayout = bottomLayout;
    this.dateText = dateText;
    this.bookmarkIcon = bookmarkIcon;
    this.replyText = replyText;
    this.viewsText = viewsText;
    this.shareText = shareText;
    this.reactions = reactions;
    this.moreText = moreText;
  }

  public abstract void setUserName(@Nullable String userName);

  public abstract void setPost(@Nullable Post post);

  @NonNull
  public static ProfilePostCellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies DataBindingUtil's default component, so callers can avoid the deprecated overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ProfilePostCellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates R.layout.profile_post_recycler_cell, whose name differs from this class name. That
    // layout must bind to this class, or the returned object will not match.
    return ViewDataBinding.inflateInternal(inflater, R.layout.profile_post_recycler_cell, root, attachToRoot, component);
  }
}
