/*
 * Holds final references to a detail screen's views, from header, name, price and description
 * texts through bookButton, the time and date texts, trainer image and rating, and the tag and
 * review lists, to the footer texts. It also keeps a PackageDetailsActionListener in mViewModel.
 * The constructor copies most arguments into same-named fields, so each field is fixed for the
 * binding's life. setViewModel is abstract, so storing and applying the listener belongs to a
 * subclass, and getViewModel only returns the field. Only slotTimeText and trainerRating differ in
 * name from the argument that fills them.
 */
package com.melmetra.fittr.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.melmetra.fittr.callbacks.PackageDetailsActionListener;
import com.melmetra.fittr.widgets.CustomButton;
import com.melmetra.fittr.widgets.CustomFittrTextView;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Binds a detail screen to a PackageDetailsActionListener. The constructor drops leftLayout, badgeText,
 * badgeLayout, actionsWrapper, actionsContainer, messageButton, tagsText, authorText and
 * reviewDate, so those views are reachable only from the root view.
 */
public abstract class ProductDetailBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout headerLayout;

  @NonNull
  public final CustomFittrTextView titleText;

  @NonNull
  public final ImageView avatarImage;

  @NonNull
  public final CustomFittrTextView nameText;

  @NonNull
  public final CustomFittrTextView subtitleText;

  @NonNull
  public final CustomFittrTextView locationText;

  @NonNull
  public final CustomFittrTextView ratingText;

  @NonNull
  public final CustomFittrTextView priceText;

  @NonNull
  public final CustomFittrTextView descriptionText;

  @NonNull
  public final ConstraintLayout infoLayout;

  @NonNull
  public final ImageView thumbnail;

  @NonNull
  public final ImageView badgeIcon;

  @NonNull
  public final LinearLayout buttonsLayout;

  @NonNull
  public final CustomButton bookButton;

  @NonNull
  public final CustomFittrTextView timeText;
    /**
     * Assigned the same timeText argument as timeText, so both fields always refer to one view and
     * a change made through either shows in both.
     */
    public final CustomFittrTextView slotTimeText;

  @NonNull
  public final CustomFittrTextView dateText;

  @NonNull
  public final CustomFittrTextView capacityText;

  @NonNull
  public final View divider;

  @NonNull
  public final CircleImageView trainerImage;

  @NonNull
  public final RecyclerView tagsList;

  /**
   * Filled from the ratingBar argument; no field carries that argument's name.
   */
  @NonNull
  public final RatingBar trainerRating;

  @NonNull
  public final ImageView playIcon;

  @NonNull
  public final ImageView heartIcon;

  @NonNull
  public final LinearLayout tagsLayout;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final RecyclerView reviewsList;

  @NonNull
  public final CustomFittrTextView reviewTitle;

  @NonNull
  public final CustomFittrTextView reviewBody;

  @NonNull
  public final CustomFittrTextView menuText;

  @NonNull
  public final CustomFittrTextView reviewAuthor;

  @NonNull
  public final CustomFittrTextView reviewRating;

  @NonNull
  public final CustomFittrTextView reviewCount;

  @NonNull
  public final CustomFittrTextView reviewLabel;

  @NonNull
  public final CustomFittrTextView footerText;

  @NonNull
  public final CustomFittrTextView footerLabel;

  /**
   * Nothing in this class writes this field, so getViewModel returns null until setViewModel's
   * implementation or package code sets it.
   */
  protected PackageDetailsActionListener mViewModel;

  /**
   * Arguments are positional, and runs of same-typed parameters mean a swapped pair compiles but
   * puts the wrong view in a field; exchanging reviewAuthor and reviewRating, for example, would
   * store each text view in the other's field. menuText comes after reviewRating here, although
   * its field is declared before reviewAuthor.
   */
  protected ProductDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout headerLayout, CustomFittrTextView titleText, ImageView avatarImage,
      LinearLayout leftLayout, CustomFittrTextView nameText,
      CustomFittrTextView subtitleText, CustomFittrTextView locationText,
      CustomFittrTextView ratingText, CustomFittrTextView priceText,
      CustomFittrTextView descriptionText, ConstraintLayout infoLayout, ImageView thumbnail,
      CustomFittrTextView badgeText, LinearLayout badgeLayout, ImageView badgeIcon,
      LinearLayout actionsWrapper, LinearLayout actionsContainer,
      LinearLayout buttonsLayout, CustomButton bookButton, CustomFittrTextView timeText,
      CustomFittrTextView dateText, CustomFittrTextView capacityText, CustomButton messageButton,
      View divider, CircleImageView trainerImage, RecyclerView tagsList, RatingBar ratingBar,
      ImageView playIcon, ImageView heartIcon, LinearLayout tagsLayout,
      CustomFittrTextView tagsText, CustomFittrTextView authorText, NestedScrollView scrollView,
      RecyclerView reviewsList, CustomFittrTextView reviewTitle, CustomFittrTextView reviewBody,
      CustomFittrTextView reviewDate, CustomFittrTextView reviewAuthor,
      CustomFittrTextView reviewRating, CustomFittrTextView menuText,
      CustomFittrTextView reviewCount, CustomFittrTextView reviewLabel,
      CustomFittrTextView footerText, CustomFittrTextView footerLabel) {
    // Every field below is final, so each must be assigned exactly once here; a new field needs
    // its own assignment or the class will not compile.
    super(_bindingComponent, _root, _localFieldCount);
    this.headerLayout = headerLayout;
    this.titleText = titleText;
    this.avatarImage = avatarImage;
    this.nameText = nameText;
    this.subtitleText = subtitleText;
    this.locationText = locationText;
    this.ratingText = ratingText;
    this.priceText = priceText;
    this.descriptionText = descriptionText;
    this.infoLayout = infoLayout;
    this.thumbnail = thumbnail;
    this.badgeIcon = badgeIcon;
    this.buttonsLayout = buttonsLayout;
    this.bookButton = bookButton;
    this.timeText = timeText;
        this.slotTimeText = timeText;
    this.dateText = dateText;
    this.capacityText = capacityText;
    this.divider = divider;
    this.trainerImage = trainerImage;
    this.tagsList = tagsList;
    this.trainerRating = ratingBar;
    this.playIcon = playIcon;
    this.heartIcon = heartIcon;
    this.tagsLayout = tagsLayout;
    this.scrollView = scrollView;
    this.reviewsList = reviewsList;
    this.reviewTitle = reviewTitle;
    this.reviewBody = reviewBody;
    this.menuText = menuText;
    this.reviewAuthor = reviewAuthor;
    this.reviewRating = reviewRating;
    this.reviewCount = reviewCount;
    this.reviewLabel = reviewLabel;
    this.footerText = footerText;
    this.footerLabel = footerLabel;
  }

  /**
   * Abstract and nullable, so a subclass decides how the listener is stored in mViewModel and
   * applied to the views.
   */
  public abstract void setViewModel(@Nullable PackageDetailsActionListener viewModel);

    /**
     * Reads mViewModel directly, without any check, so it returns whatever was last stored,
     * including null.
     */
    public PackageDetailsActionListener getViewModel() {
        return mViewModel;
    }
}
