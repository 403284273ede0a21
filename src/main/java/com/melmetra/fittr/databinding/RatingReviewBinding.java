/*
 * Abstract base for a rating and reviews binding. It exposes a title, a RatingBar, a reviews
 * RecyclerView, a divider, a container layout, an icon, a NestedScrollView and an avatar with name
 * and time texts. A subclass passes the views positionally to the protected constructor, which
 * stores each under a renamed public final field. The bindable reviewModel holds a
 * RecipeListAdapter, set through the subclass's setAdapter and read back by getAdapter.
 */
package com.melmetra.fittr.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.melmetra.fittr.listing.adapter.RecipeListAdapter;
import com.melmetra.fittr.widgets.CustomFittrTextView;

import de.hdodenhof.circleimageview.CircleImageView;

public abstract class RatingReviewBinding extends ViewDataBinding {

  // views
  @NonNull
  public final CustomFittrTextView titleText;

  @NonNull
  public final RatingBar ratingBar;

  @NonNull
  public final RecyclerView reviewsRecycler;

  @NonNull
  public final View dividerView;

  @NonNull
  public final LinearLayout layoutReviews;

  @NonNull
  public final ImageView imageViewIcon;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final CircleImageView avatarImage;

  @NonNull
  public final CustomFittrTextView nameText;

  @NonNull
  public final CustomFittrTextView timeText;


  // variables
  @Bindable
  protected RecipeListAdapter reviewModel;




  /**
   * Renames to watch for: ivSeparator becomes imageViewIcon, reviewContainer becomes scrollView,
   * llReviewContainer becomes layoutReviews and recyclerComment becomes reviewsRecycler.
   */
  protected RatingReviewBinding(
    Object _bindingComponent
    , View _root
    , int _localFieldCount
    , @NonNull CustomFittrTextView tvHeader
    , @NonNull RatingBar ratingBar
    , @NonNull RecyclerView recyclerComment
    , @NonNull View viewDivider
    , @NonNull LinearLayout llReviewContainer
    , @NonNull ImageView ivSeparator
    , @NonNull NestedScrollView reviewContainer
    , @NonNull CircleImageView ivCommentUserImage
    , @NonNull CustomFittrTextView tvCommentUserName
    , @NonNull CustomFittrTextView tvCommentTime
  ) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleText = tvHeader;
    this.ratingBar = ratingBar;
    this.reviewsRecycler = recyclerComment;
    this.dividerView = viewDivider;
    this.layoutReviews = llReviewContainer;
    this.imageViewIcon = ivSeparator;
    this.scrollView = reviewContainer;
    this.avatarImage = ivCommentUserImage;
    this.nameText = tvCommentUserName;
    this.timeText = tvCommentTime;

  }

  /**
   * Left to the subclass. getAdapter returns whatever ends up in reviewModel, which is null before
   * anything is assigned.
   */
  public abstract void setAdapter(@Nullable RecipeListAdapter reviewModel);

    public RecipeListAdapter getAdapter() {
        return reviewModel;
    }
}
