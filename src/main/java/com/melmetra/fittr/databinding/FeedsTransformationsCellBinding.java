package com.melmetra.fittr.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.melmetra.fittr.R;
import com.melmetra.fittr.widgets.CustomButton;
import com.melmetra.fittr.widgets.CustomFittrTextView;
import com.melmetra.fittr.widgets.HeartImageView;

import de.hdodenhof.circleimageview.CircleImageView;

import im.ene.toro.widget.Container;

public abstract class FeedsTransformationsCellBinding extends ViewDataBinding {
  @NonNull
  public final ImageView btnBookmark;
    public final ImageView thumbnailImage;

  @NonNull
  public final ImageView coverImage;

  @NonNull
  public final HeartImageView likeButton;
    /**
     * The same HeartImageView object as likeButton, so listeners or state set through either field
     * act on one widget.
     */
    public final HeartImageView btnLike;

  @NonNull
  public final ImageView shareIcon;
    /**
     * The same ImageView as shareIcon, since both are filled from the shareIcon argument.
     */
    public final ImageView coachBanner;

  @NonNull
  public final CustomButton coachCategory;

  @NonNull
  public final RelativeLayout coachDetails;

  @NonNull
  public final ImageView moreIcon;

  @NonNull
  public final CustomFittrTextView coachName;

  @NonNull
  public final LinearLayout footerLayout;

  @NonNull
  public final RatingBar coachRating;

  @NonNull
  public final LinearLayout statsLayout;

  @NonNull
  public final CustomFittrTextView likesText;

  @NonNull
  public final CustomFittrTextView commentsText;
    /**
     * Receives the commentsText argument, while the field named commentsText takes the likesText
     * argument instead.
     */
    public final CustomFittrTextView companyName;

  @NonNull
  public final LinearLayout commentsLayout;

  @NonNull
  public final TextView dateText;

  @NonNull
  public final CustomFittrTextView groupName;

  @NonNull
  public final RelativeLayout hidePostContainer;

  @NonNull
  public final LinearLayout layoutGroupName;

  @NonNull
  public final View likeCommentDivider;

  @NonNull
  public final LinearLayout likeCommentLayout;

  @NonNull
  public final LinearLayout reactionsLayout;

  @NonNull
  public final CustomFittrTextView descriptionText;

  @NonNull
  public final ImageView moreOptionsLink;

  @NonNull
  public final Container nestedVideoList;

  @NonNull
  public final ProfileItemBinding newUserCommentView;

  @NonNull
  public final ImageView privacyImage;

  @NonNull
  public final CircleImageView profileImage;

  @NonNull
  public final CustomFittrTextView timestamp;

  @NonNull
  public final FrameLayout playerFrame;

  @NonNull
  public final CustomFittrTextView undoBtn;

  @NonNull
  public final ProfileHeaderBinding9 progressView;

  @NonNull
  public final CustomFittrTextView userName;

  @NonNull
  public final LinearLayout viewCountLayout;

  @NonNull
  public final CustomFittrTextView viewsText;

  /**
   * The five fields from here down are filled from the last five constructor parameters under
   * matching names, unlike many of the earlier fields.
   */
  public final android.widget.LinearLayout container;

    public final android.widget.ImageView coachPicture;

    public final android.widget.LinearLayout coachInfoLayout;

    public final android.widget.ImageView shareButton;

    public final android.widget.ImageView commentButton;

    /**
     * Views arrive by position, and many parameters share a type. Reordering arguments therefore
     * compiles but silently moves fields onto other widgets, so each field must be checked against
     * the assignments below.
     */
    protected FeedsTransformationsCellBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView avatarImage, ImageView coverImage, HeartImageView likeButton,
      CustomFittrTextView captionText, ImageView shareIcon, CustomButton followButton,
      RelativeLayout headerLayout, ImageView moreIcon, CustomFittrTextView usernameText,
      LinearLayout footerLayout, RatingBar ratingBar, LinearLayout statsLayout,
      CustomFittrTextView likesText, CustomFittrTextView commentsText, LinearLayout commentsLayout,
      CustomFittrTextView shareText, TextView dateText, CustomFittrTextView timeText,
      RelativeLayout mediaLayout, LinearLayout captionLayout, View divider,
      LinearLayout actionsLayout, LinearLayout reactionsLayout,
      CustomFittrTextView descriptionText, ImageView badgeImage, Container videoContainer,
      ProfileItemBinding videoView, ImageView playIcon, CircleImageView profileImage,
      CustomFittrTextView ratingText, CustomFittrTextView infoText, CustomFittrTextView subtitleText,
      CustomFittrTextView titleText, FrameLayout playerFrame, CustomFittrTextView durationText,
      ProfileHeaderBinding9 progressView, LinearLayout tagsContainer, CustomFittrTextView countText,
      LinearLayout tagsLayout, CustomFittrTextView tagText, android.widget.LinearLayout container, android.widget.ImageView coachPicture, android.widget.LinearLayout coachInfoLayout, android.widget.ImageView shareButton, android.widget.ImageView commentButton) {
    super(_bindingComponent, _root, _localFieldCount);
        // Assignment order here does not matter, because each line writes a distinct final field
        // and none reads another.
        this.commentButton = commentButton;
        this.shareButton = shareButton;
        this.coachInfoLayout = coachInfoLayout;
        this.coachPicture = coachPicture;
        this.container = container;
    this.btnBookmark = avatarImage;
        this.thumbnailImage = avatarImage;
    this.coverImage = coverImage;
    this.likeButton = likeButton;
        this.btnLike = likeButton;
    this.shareIcon = shareIcon;
        this.coachBanner = shareIcon;
    // From here, many fields are renamed on the way in: coachCategory holds followButton,
    // coachDetails holds headerLayout, coachName holds usernameText and coachRating holds
    // ratingBar.
    this.coachCategory = followButton;
    this.coachDetails = headerLayout;
    this.moreIcon = moreIcon;
    this.coachName = usernameText;
    this.footerLayout = footerLayout;
    this.coachRating = ratingBar;
    this.statsLayout = statsLayout;
    // FeedsTransformationsCellBindingImpl passes likes_text in the descriptionText position, comments_text in the
    // likesText one and description_text in the dateText one.
    this.likesText = descriptionText;
    this.commentsText = likesText;
        this.companyName = commentsText;
    this.commentsLayout = commentsLayout;
    this.dateText = dateText;
    // groupName takes timeText, hidePostContainer takes mediaLayout and layoutGroupName takes
    // captionLayout. The two like-comment fields take divider and actionsLayout.
    this.groupName = timeText;
    this.hidePostContainer = mediaLayout;
    this.layoutGroupName = captionLayout;
    this.likeCommentDivider = divider;
    this.likeCommentLayout = actionsLayout;
    this.reactionsLayout = reactionsLayout;
    // The TextView passed as dateText must be a CustomFittrTextView at run time, or this cast
    // throws ClassCastException. When it succeeds, descriptionText and dateText are the same
    // object.
    this.descriptionText = (CustomFittrTextView) dateText;
    // The fields from here to viewsText also take differently named arguments: badgeImage,
    // videoContainer, videoView, playIcon, titleText, durationText, countText, tagsLayout and
    // tagText. profileImage, playerFrame and progressView keep their own names.
    this.moreOptionsLink = badgeImage;
    this.nestedVideoList = videoContainer;
    this.newUserCommentView = videoView;
    this.privacyImage = playIcon;
    this.profileImage = profileImage;
    this.timestamp = titleText;
    this.playerFrame = playerFrame;
    this.undoBtn = durationText;
    this.progressView = progressView;
    this.userName = countText;
    this.viewCountLayout = tagsLayout;
    this.viewsText = tagText;
  }

  /**
   * Uses DataBindingUtil's default component, which is null unless one was registered with
   * setDefaultComponent. With attachToRoot true, root must be non-null and receives the inflated
   * view; with false, root only supplies layout parameters.
   */
  @NonNull
  public static FeedsTransformationsCellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated
   * Use {@link #inflate(LayoutInflater, ViewGroup, boolean)}
   */
  @NonNull
  @Deprecated
  public static FeedsTransformationsCellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates feeds_transformations_cell through DataBindingUtil. The cast holds
    // only if that layout is bound to this type or a subclass; otherwise it throws
    // ClassCastException.
    return (FeedsTransformationsCellBinding)ViewDataBinding.inflateInternal(inflater, R.layout.feeds_transformations_cell, root, attachToRoot, component);
  }
}
