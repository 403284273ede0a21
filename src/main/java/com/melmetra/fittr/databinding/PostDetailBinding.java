/*
 * Gathers typed references to the views of the post detail screen. These run from the app bar and
 * toolbar through the recipe figures, likes, ratings and comment lists to the loading, error and
 * content layouts. A concrete subclass passes every view to the protected constructor, which
 * assigns them to public fields whose names often differ from the parameter names. The Post being
 * shown goes to the abstract setPost and is read back through getPost, and getViewModel returns
 * the DirectionsAdapter held in viewModel.
 */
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

public abstract class PostDetailBinding extends ViewDataBinding {
  /**
   * Filled from the constructor's headerText argument.
   */
  @NonNull
  public final CustomFittrTextView addCommentView;

  @NonNull
  public final AppBarLayout appBar;

  /**
   * Filled from actionsLayout, the first LinearLayout argument.
   */
  @NonNull
  public final LinearLayout avgRatingLayout;

  /**
   * Filled from titleText, while carbsCount takes authorText.
   */
  @NonNull
  public final CustomFittrTextView caloriesCount;

  @NonNull
  public final CustomFittrTextView carbsCount;

  /**
   * Filled from dateText1.
   */
  @NonNull
  public final CustomFittrTextView coachBanner;

  /**
   * Filled from likesText.
   */
  @NonNull
  public final CustomFittrTextView commentCountLink;

  @NonNull
  public final CustomFittrTextView commentView;

  /**
   * Filled from shareText.
   */
  @NonNull
  public final CustomFittrTextView cuisineType;

  /**
   * Filled from reactionsLayout.
   */
  @NonNull
  public final LinearLayout directionsContainer;

  @NonNull
  public final RecyclerView commentsList;

  /**
   * Filled from emptyText.
   */
  @NonNull
  public final CustomFittrTextView duration;

  @NonNull
  public final RelativeLayout contentLayout;

  @NonNull
  public final RelativeLayout mediaLayout;

  @NonNull
  public final ImageView mediaImage;

  /**
   * Filled from actionButton.
   */
  @NonNull
  public final CustomButton failOkButton;

  /**
   * Filled from replyText1.
   */
  @NonNull
  public final CustomFittrTextView fatCount;

  @NonNull
  public final CustomFittrTextView foodPreference;

  /**
   * Filled from footerLayout.
   */
  @NonNull
  public final LinearLayout ingredientsContainer;

  @NonNull
  public final RecyclerView repliesList;

  /**
   * Filled from avatarImage.
   */
  @NonNull
  public final ImageView ivShare;

  @NonNull
  public final ImageView menuIcon;

  @NonNull
  public final HeartImageView likeButton;

  /**
   * Filled from countText1.
   */
  @NonNull
  public final CustomFittrTextView likeCountTextView;

  @NonNull
  public final LinearLayout likeLayout;

  /**
   * Filled from tagText.
   */
  @NonNull
  public final CustomFittrTextView likesCountLink;

  /**
   * Filled from the ImageView argument named imageView.
   */
  @NonNull
  public final ImageView moreOptionsLink;

  @NonNull
  public final NestedScrollView scrollView;

  /**
   * Filled from captionText.
   */
  @NonNull
  public final CustomFittrTextView protein;

  @NonNull
  public final CustomFittrTextView ratingCountLink;

  @NonNull
  public final CustomFittrTextView ratingView;

  @NonNull
  public final ImageView recipeBookmarkOption;

  /**
   * Filled from the AspectRatioImageView argument named thumbnail.
   */
  @NonNull
  public final AspectRatioImageView recipeImage;

  @NonNull
  public final CustomFittrTextView recipePostText;

  @NonNull
  public final CustomFittrTextView recipeRating;

  @NonNull
  public final CustomFittrTextView recipeTitle;

  /**
   * Filled from replyText3.
   */
  @NonNull
  public final CustomFittrTextView timestamp;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Filled from collapsingToolbar.
   */
  @NonNull
  public final CollapsingToolbarLayout toolbarLayout;

  @NonNull
  public final RelativeLayout userDetailsLayout;

  /**
   * Filled from titleLabel.
   */
  @NonNull
  public final CustomFittrTextView userName;

  /**
   * Filled from userAvatar.
   */
  @NonNull
  public final CircleImageView userProfileImage;

  @NonNull
  public final FrameLayout frameLayout;

  /**
   * Filled from tagText1, the last view argument before the five trailing layouts.
   */
  @NonNull
  public final CustomFittrTextView viewCount;

  protected Post mPost;

  protected DirectionsAdapter viewModel;

  public final androidx.recyclerview.widget.RecyclerView directionsRecyclerView;

    public final androidx.recyclerview.widget.RecyclerView ingredientsRecyclerView;

    public final android.widget.LinearLayout errorLayout;

    public final android.widget.LinearLayout loadingLayout;

    public final android.widget.LinearLayout postContentLayout;

    /**
     * Arguments are positional, so a subclass must pass each view in its exact slot. Many
     * neighbouring parameters share a type, so a swap would still compile but put a view in the
     * wrong field; for example, passing titleText1 in the titleText slot would put it in
     * caloriesCount.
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
      FrameLayout frameLayout, CustomFittrTextView tagText1, androidx.recyclerview.widget.RecyclerView directionsRecyclerView, androidx.recyclerview.widget.RecyclerView ingredientsRecyclerView, android.widget.LinearLayout errorLayout, android.widget.LinearLayout loadingLayout, android.widget.LinearLayout postContentLayout) {
    super(_bindingComponent, _root, _localFieldCount);
        // The five trailing parameters are stored first; each assignment is independent of the
        // others, so this order has no effect.
        this.postContentLayout = postContentLayout;
        this.loadingLayout = loadingLayout;
        this.errorLayout = errorLayout;
        this.ingredientsRecyclerView = ingredientsRecyclerView;
        this.directionsRecyclerView = directionsRecyclerView;
    this.addCommentView = headerText;
    this.appBar = appBar;
    this.avgRatingLayout = actionsLayout;
    this.caloriesCount = titleText;
    this.carbsCount = authorText;
    this.coachBanner = dateText1;
    this.commentCountLink = likesText;
    this.commentView = commentsText;
    this.cuisineType = shareText;
    this.directionsContainer = reactionsLayout;
    this.commentsList = commentsList;
    this.duration = emptyText;
    this.contentLayout = contentLayout;
    this.mediaLayout = mediaLayout;
    this.mediaImage = mediaImage;
    this.failOkButton = actionButton;
    this.fatCount = replyText1;
    this.foodPreference = footerText;
    this.ingredientsContainer = footerLayout;
    this.repliesList = repliesList;
    this.ivShare = avatarImage;
    this.menuIcon = menuIcon;
    this.likeButton = likeButton;
    this.likeCountTextView = countText1;
    this.likeLayout = tagsLayout;
    this.likesCountLink = tagText;
    this.moreOptionsLink = imageView;
    this.scrollView = scrollView;
    this.protein = captionText;
    this.ratingCountLink = timeText;
    this.ratingView = titleText2;
    this.recipeBookmarkOption = badgeIcon;
    this.recipeImage = thumbnail;
    this.recipePostText = titleText3;
    this.recipeRating = timeText2;
    this.recipeTitle = titleText4;
    this.timestamp = replyText3;
    this.toolbar = toolbar;
    this.toolbarLayout = collapsingToolbar;
    this.userDetailsLayout = headerLayout;
    this.userName = titleLabel;
    this.userProfileImage = userAvatar;
    this.frameLayout = frameLayout;
    this.viewCount = tagText1;
  }

  /**
   * Abstract, so the subclass decides how the Post reaches mPost and the views.
   */
  public abstract void setPost(@Nullable Post post);

  @Nullable
  public DirectionsAdapter getViewModel() {
    return viewModel;
  }

    public Post getPost() {
        return mPost;
    }
}
