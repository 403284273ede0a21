package com.melmetra.fittr.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.Guideline;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.melmetra.fittr.feeds.models.Post;
import com.melmetra.fittr.listing.adapter.DirectionsAdapter;
import com.melmetra.fittr.widgets.AspectRatioImageView;
import com.melmetra.fittr.widgets.CustomButton;
import com.melmetra.fittr.widgets.CustomFittrTextView;
import com.melmetra.fittr.widgets.HeartImageView;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Binding for the post detail screen. The constructor receives every view in the layout but stores
 * only some of them, so the others are reachable only through the root view.
 */
public abstract class PostDetailBinding extends ViewDataBinding {
  @NonNull
  public final CustomFittrTextView headerText;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final LinearLayout actionsLayout;

  @NonNull
  public final CustomFittrTextView titleText;

  @NonNull
  public final CustomFittrTextView authorText;

  @NonNull
  public final CustomFittrTextView dateText;

  @NonNull
  public final CustomFittrTextView likesText;

  @NonNull
  public final CustomFittrTextView commentsText;

  @NonNull
  public final CustomFittrTextView shareText;

  @NonNull
  public final LinearLayout reactionsLayout;

  @NonNull
  public final RecyclerView commentsList;

  @NonNull
  public final CustomFittrTextView emptyText;

  @NonNull
  public final RelativeLayout contentLayout;

  @NonNull
  public final RelativeLayout mediaLayout;

  @NonNull
  public final ImageView mediaImage;

  @NonNull
  public final CustomButton actionButton;

  @NonNull
  public final CustomFittrTextView replyText;

  @NonNull
  public final CustomFittrTextView footerText;

  @NonNull
  public final LinearLayout footerLayout;

  @NonNull
  public final RecyclerView repliesList;

  @NonNull
  public final ImageView avatarImage;

  @NonNull
  public final ImageView menuIcon;

  @NonNull
  public final HeartImageView likeButton;

  @NonNull
  public final CustomFittrTextView countText;

  @NonNull
  public final LinearLayout tagsLayout;

  @NonNull
  public final CustomFittrTextView tagText;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final CustomFittrTextView captionText;

  @NonNull
  public final CustomFittrTextView timeText;

  @NonNull
  public final CustomFittrTextView nameText;

  @NonNull
  public final ImageView badgeIcon;

  @NonNull
  public final AspectRatioImageView thumbnail;

  @NonNull
  public final CustomFittrTextView summaryText;

  @NonNull
  public final CustomFittrTextView linkText;

  @NonNull
  public final CustomFittrTextView locationText;

  @NonNull
  public final CustomFittrTextView statusText;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final CollapsingToolbarLayout collapsingToolbar;

  @NonNull
  public final RelativeLayout headerLayout;

  @NonNull
  public final CustomFittrTextView titleLabel;

  @NonNull
  public final CircleImageView userAvatar;

  @NonNull
  public final FrameLayout frameLayout;

  @NonNull
  public final CustomFittrTextView moreText;

  /**
   * post is set through the abstract setPost. viewModel has no setter in this class, so it stays
   * null unless a subclass assigns it.
   */
  protected Post post;

  protected DirectionsAdapter viewModel;

  /**
   * Parameters follow layout order, not field order. Where names repeat with numeric suffixes, a
   * field does not always take the unsuffixed one: dateText takes dateText1, replyText takes
   * replyText1 and countText takes countText1. Keep this mapping when changing the parameter list.
   */
  protected PostDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CustomFittrTextView headerText, AppBarLayout appBar, LinearLayout actionsLayout,
      LinearLayout actionsLayout1, CustomFittrTextView titleText,
      CustomFittrTextView titleText1, CustomFittrTextView authorText,
      CustomFittrTextView dateText, LinearLayout actionsLayout2,
      CustomFittrTextView dateText1, CustomFittrTextView likesText,
      CustomFittrTextView commentsText, CoordinatorLayout coordinatorLayout,
      CustomFittrTextView shareText, LinearLayout reactionsLayout,
      RecyclerView commentsList, CustomFittrTextView emptyText,
      CustomFittrTextView emptyText1, RelativeLayout contentLayout,
      RelativeLayout mediaLayout, ImageView mediaImage, CustomButton actionButton,
      CustomFittrTextView replyText, CustomFittrTextView replyText1,
      CustomFittrTextView replyText2, CustomFittrTextView footerText, CustomFittrTextView dateText2,
      Guideline guideline, LinearLayout footerLayout, RecyclerView repliesList,
      ImageView avatarImage, ImageView menuIcon, CustomFittrTextView countText,
      HeartImageView likeButton, CustomFittrTextView countText1, LinearLayout tagsLayout,
      CustomFittrTextView tagText, LinearLayout tagsLayout1, LinearLayout tagsLayout2,
      ImageView imageView, NestedScrollView scrollView, CustomFittrTextView countText2,
      CustomFittrTextView captionText, CustomFittrTextView captionText1,
      CustomFittrTextView timeText, CustomFittrTextView titleText2,
      ImageView badgeIcon, LinearLayout tagsLayout3, LinearLayout actionsLayout3,
      AspectRatioImageView thumbnail, CustomFittrTextView titleText3,
      CustomFittrTextView timeText2, CustomFittrTextView titleText4, RelativeLayout statusLayout,
      CustomFittrTextView replyText3, Toolbar toolbar, CollapsingToolbarLayout collapsingToolbar,
      RelativeLayout headerLayout, CustomFittrTextView titleLabel, CircleImageView userAvatar,
      FrameLayout frameLayout, CustomFittrTextView tagText1) {
    // coordinatorLayout, guideline, statusLayout and the extra suffixed layouts are received here
    // but never stored.
    super(_bindingComponent, _root, _localFieldCount);
    this.headerText = headerText;
    this.appBar = appBar;
    this.actionsLayout = actionsLayout;
    this.titleText = titleText;
    this.authorText = authorText;
    this.dateText = dateText1;
    this.likesText = likesText;
    this.commentsText = commentsText;
    this.shareText = shareText;
    this.reactionsLayout = reactionsLayout;
    this.commentsList = commentsList;
    this.emptyText = emptyText;
    this.contentLayout = contentLayout;
    this.mediaLayout = mediaLayout;
    this.mediaImage = mediaImage;
    this.actionButton = actionButton;
    this.replyText = replyText1;
    this.footerText = footerText;
    this.footerLayout = footerLayout;
    this.repliesList = repliesList;
    this.avatarImage = avatarImage;
    this.menuIcon = menuIcon;
    this.likeButton = likeButton;
    this.countText = countText1;
    this.tagsLayout = tagsLayout;
    this.tagText = tagText;
    this.imageView = imageView;
    this.scrollView = scrollView;
    this.captionText = captionText;
    this.timeText = timeText;
    // From here, several fields take a parameter with a different name: nameText from titleText2,
    // summaryText from titleText3, linkText from timeText2, locationText from titleText4,
    // statusText from replyText3 and moreText from tagText1.
    this.nameText = titleText2;
    this.badgeIcon = badgeIcon;
    this.thumbnail = thumbnail;
    this.summaryText = titleText3;
    this.linkText = timeText2;
    this.locationText = titleText4;
    this.statusText = replyText3;
    this.toolbar = toolbar;
    this.collapsingToolbar = collapsingToolbar;
    this.headerLayout = headerLayout;
    this.titleLabel = titleLabel;
    this.userAvatar = userAvatar;
    this.frameLayout = frameLayout;
    this.moreText = tagText1;
  }

  /**
   * Null is accepted. The subclass decides how the views react to a missing post.
   */
  public abstract void setPost(@Nullable Post post);

  /**
   * Can return null, so callers must check the result before using the adapter.
   */
  @Nullable
  public DirectionsAdapter getViewModel() {
    return viewModel;
  }
}
