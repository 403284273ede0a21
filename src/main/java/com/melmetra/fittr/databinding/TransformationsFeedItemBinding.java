/*
 * Abstract binding for a transformation feed item, tied to the feeds_transformation_item layout
 * through the static inflate methods. The constructor copies many view arguments into public final
 * fields, often under names that differ from the parameters, and keeps an included CommentBinding
 * for a nested comment view. Two protected variables, a feed model and a click listener, are set
 * by subclasses through the abstract setters and read back through plain getters. Callers normally
 * create it with the three-argument inflate, which supplies the default binding component.
 */
package com.melmetra.fittr.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.melmetra.fittr.R;
import com.melmetra.fittr.feed.action.ItemClickListener;
import com.melmetra.fittr.profile.v4.recycler_models.feed.TransformationsFeedRecyclerModel;
import com.melmetra.fittr.widgets.CustomFittrTextView;
import com.melmetra.fittr.widgets.HeartImageView;

import de.hdodenhof.circleimageview.CircleImageView;

import im.ene.toro.widget.Container;

/**
 * Base generated binding for [layout/feeds_transformation_item].
 *
 * This class has variables defined in it.
 */
public abstract class TransformationsFeedItemBinding extends ViewDataBinding {
  // views
  public final CustomFittrTextView activityTitle;

  public final View divider;

  public final CustomFittrTextView nameText;

  public final ImageView avatarImage;

  public final ImageView coverImage;

  public final HeartImageView btnLike;

  public final CustomFittrTextView commentsText;

  public final RelativeLayout mediaContainer;

  public final ImageView playIcon;

  public final LinearLayout footerLayout;

  public final CustomFittrTextView ratingText;

  public final RatingBar ratingBar;

  public final LinearLayout actionsLayout;

  public final CustomFittrTextView likesText;

  public final CustomFittrTextView shareText;

  public final CustomFittrTextView descriptionText;

  public final ImageView moreIcon;

  public final CustomFittrTextView captionText;

  public final ConstraintLayout cardLayout;

  public final ImageView badgeIcon;

  public final View statsDivider;

  public final LinearLayout statsLayout;

  public final CustomFittrTextView statsText;

  public final ImageView statsIcon;

  public final Container nestedVideoList;

  /**
   * This is the binding of an included layout, so its own views are reached through this object
   * rather than through fields here.
   */
  public final CommentBinding newUserCommentView;

  public final ImageView menuIcon;

  public final CircleImageView userImage;

  public final CustomFittrTextView userNameText;

  public final FrameLayout frameContainer;

  public final CustomFittrTextView timeText;

  public final CustomFittrTextView locationText;

  public final CustomFittrTextView followText;

  public final View bottomDivider;

  public final CustomFittrTextView footerText;

  /**
   * Backs getFeedModel; it stays null until a subclass's setFeedModel stores a model.
   */
  protected TransformationsFeedRecyclerModel mFeedModel;

  /**
   * Backs getCallback; it stays null until a listener is stored through setCallback.
   */
  protected ItemClickListener mCallback;

  /**
   * These three fields are assigned first in the constructor; the order of final field assignments
   * does not matter, since each is set exactly once.
   */
  public final com.melmetra.fittr.widgets.CustomFittrTextView coachCategory;

    public final android.widget.RatingBar coachRating;

    public final com.melmetra.fittr.widgets.CustomFittrTextView tvStartCount;

    /**
     * Arguments are positional and many share a type, so a subclass that passes them out of order
     * still compiles but wires the wrong views.
     */
    protected TransformationsFeedItemBinding(Object _bindingComponent, View
      _root, int _localFieldCount, CustomFittrTextView feedCaptionTitle, View
      divider2, CustomFittrTextView feedCompletedTitle, ImageView imageView3,
      ImageView imageView7, HeartImageView imageView8, CustomFittrTextView
      commentsLabel, CustomFittrTextView numberOfComments, RelativeLayout playerContainer,
      ImageView playerIcon, LinearLayout rating, CustomFittrTextView
      ratingBarLabel, LinearLayout ratingLayout, RatingBar ratings, LinearLayout row1,
      CustomFittrTextView sentNumberOfDays, CustomFittrTextView status,
      CustomFittrTextView textView10, ImageView threeDots,
      CustomFittrTextView title, ConstraintLayout topLayout, CustomFittrTextView
      topOneStartDate, ImageView trophy, View viewDivider,
      LinearLayout waterP, CustomFittrTextView waterProgress,
      ImageView workoutIcon, Container workoutsRecycler,
      CommentBinding includedToolbar2, CardView cardView, ImageView menuIcon, CircleImageView
      profilePic2, CustomFittrTextView profileName, CustomFittrTextView profileSubtitle,
      CustomFittrTextView senderEmail, FrameLayout
      videoContainer, CustomFittrTextView workoutType, CustomFittrTextView
      workoutTypeTitle1, CustomFittrTextView workoutTypeTitle2, View
      workoutViewDivider, CustomFittrTextView workoutsCompletedLabel, com.melmetra.fittr.widgets.CustomFittrTextView coachCategory, android.widget.RatingBar coachRating, com.melmetra.fittr.widgets.CustomFittrTextView tvStartCount) {
    super(_bindingComponent, _root, _localFieldCount);
        this.tvStartCount = tvStartCount;
        this.coachRating = coachRating;
        this.coachCategory = coachCategory;
    this.activityTitle = feedCaptionTitle;
    this.divider = divider2;
    this.nameText = feedCompletedTitle;
    this.avatarImage = imageView3;
    this.coverImage = imageView7;
    this.btnLike = imageView8;
    // The field takes numberOfComments, not commentsLabel.
    this.commentsText = numberOfComments;
    this.mediaContainer = playerContainer;
    this.playIcon = playerIcon;
    // footerLayout receives the LinearLayout named rating, while ratingBar receives the RatingBar
    // named ratings.
    this.footerLayout = rating;
    this.ratingText = ratingBarLabel;
    this.ratingBar = ratings;
    this.actionsLayout = row1;
    // likesText and shareText take sentNumberOfDays and status.
    this.likesText = sentNumberOfDays;
    this.shareText = status;
    this.descriptionText = textView10;
    this.moreIcon = threeDots;
    this.captionText = title;
    this.cardLayout = topLayout;
    this.badgeIcon = trophy;
    this.statsDivider = viewDivider;
    this.statsLayout = waterP;
    this.statsText = waterProgress;
    this.statsIcon = workoutIcon;
    this.nestedVideoList = workoutsRecycler;
    this.newUserCommentView = includedToolbar2;
    this.menuIcon = menuIcon;
    this.userImage = profilePic2;
    // userNameText takes senderEmail, not profileName.
    this.userNameText = senderEmail;
    this.frameContainer = videoContainer;
    this.timeText = workoutType;
    this.locationText = workoutTypeTitle1;
    this.followText = workoutTypeTitle2;
    this.bottomDivider = workoutViewDivider;
    this.footerText = workoutsCompletedLabel;
  }

  /**
   * Abstract; getFeedModel returns mFeedModel, so a subclass's setter has to store the model in
   * that field for the getter to see it.
   */
  public abstract void setFeedModel(TransformationsFeedRecyclerModel feedModel);

  /**
   * Same rule as setFeedModel, applied to mCallback and getCallback.
   */
  public abstract void setCallback(ItemClickListener callback);

  /**
   * Uses the default DataBindingComponent; pass attachToRoot false when the parent, such as a
   * RecyclerView, adds the view itself.
   */
  public static TransformationsFeedItemBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Deprecated overload that takes an explicit component object.
   */
  @Deprecated
  public static TransformationsFeedItemBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    // inflateInternal inflates feeds_transformation_item, attaching it to root only when
    // attachToRoot is true, and returns its binding cast to this type.
    return ViewDataBinding.<TransformationsFeedItemBinding>inflateInternal(inflater, R.layout.feeds_transformation_item, root, attachToRoot, component);
  }

    /**
     * Returns the stored listener reference, or null before setCallback has run.
     */
    public ItemClickListener getCallback() {
        return mCallback;
    }

    public TransformationsFeedRecyclerModel getFeedModel() {
        return mFeedModel;
    }
}
