/*
 * Base binding for a profile edit layout. It exposes 38 views as public final fields: nine
 * LinearLayouts, one CustomEditText, eighteen ImageViews and ten CustomFittrTextViews. A concrete
 * subclass supplies every view in one fixed order through the protected constructor and implements
 * setModel to bind a BodyMetricsViewModel, which is kept in the @Bindable mModel field.
 */
package com.melmetra.fittr.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.melmetra.fittr.bodymetrics.BodyMetricsViewModel;
import com.melmetra.fittr.widgets.CustomEditText;
import com.melmetra.fittr.widgets.CustomFittrTextView;

abstract public class ProfileEditBinding extends ViewDataBinding {
  /**
   * The first three layout fields group the screen into header, content and footer sections.
   */
  @NonNull
  public final LinearLayout headerLayout;
  @NonNull
  public final LinearLayout contentLayout;
  @NonNull
  public final LinearLayout footerLayout;
  /**
   * The six numbered row layouts follow the same first-to-sixth order in the constructor
   * parameters.
   */
  @NonNull
  public final LinearLayout firstRowLayout;
  @NonNull
  public final LinearLayout secondRowLayout;
  @NonNull
  public final LinearLayout thirdRowLayout;
  @NonNull
  public final LinearLayout fourthRowLayout;
  @NonNull
  public final LinearLayout fifthRowLayout;
  @NonNull
  public final LinearLayout sixthRowLayout;
  /**
   * The only editable field type in this class; every other view is a layout, an ImageView or a
   * CustomFittrTextView.
   */
  @NonNull
  public final CustomEditText nameEditText;
  /**
   * The first of eighteen ImageView fields, received as a consecutive run of ImageView parameters.
   */
  @NonNull
  public final ImageView avatarImage;
  @NonNull
  public final ImageView coverImage;
  @NonNull
  public final ImageView editIcon;
  @NonNull
  public final ImageView cameraIcon;
  @NonNull
  public final ImageView removeIcon;
  @NonNull
  public final ImageView checkIcon;
  @NonNull
  public final ImageView arrowIcon;
  @NonNull
  public final ImageView infoIcon;
  @NonNull
  public final ImageView calendarIcon;
  @NonNull
  public final ImageView clockIcon;
  @NonNull
  public final ImageView phoneIcon;
  @NonNull
  public final ImageView mailIcon;
  @NonNull
  public final ImageView locationIcon;
  @NonNull
  public final ImageView shareIcon;
  @NonNull
  public final ImageView starIcon;
  @NonNull
  public final ImageView heartIcon;
  @NonNull
  public final ImageView bookmarkIcon;
  @NonNull
  public final ImageView settingsIcon;
  /**
   * The first of ten CustomFittrTextView fields; together they close out the constructor's
   * parameter list.
   */
  @NonNull
  public final CustomFittrTextView titleText;
  @NonNull
  public final CustomFittrTextView subtitleText;
  @NonNull
  public final CustomFittrTextView descriptionText;
  @NonNull
  public final CustomFittrTextView nameText;
  @NonNull
  public final CustomFittrTextView valueText;
  @NonNull
  public final CustomFittrTextView labelText;
  @NonNull
  public final CustomFittrTextView statusText;
  @NonNull
  public final CustomFittrTextView hintText;
  @NonNull
  public final CustomFittrTextView actionText;
  @NonNull
  public final CustomFittrTextView footerText;
  @Bindable
  protected BodyMetricsViewModel mModel;

  /**
   * Many neighbouring parameters share a type, such as eighteen ImageViews in a row. Swapping two
   * of them in a subclass call still compiles, but it stores the wrong view in each field, so the
   * argument order must match this declaration.
   */
  protected ProfileEditBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout headerLayout, LinearLayout contentLayout, LinearLayout footerLayout,
      LinearLayout firstRowLayout, LinearLayout secondRowLayout, LinearLayout thirdRowLayout,
      LinearLayout fourthRowLayout, LinearLayout fifthRowLayout, LinearLayout sixthRowLayout,
      CustomEditText nameEditText, ImageView avatarImage, ImageView coverImage, ImageView editIcon,
      ImageView cameraIcon, ImageView removeIcon, ImageView checkIcon, ImageView arrowIcon,
      ImageView infoIcon, ImageView calendarIcon, ImageView clockIcon, ImageView phoneIcon,
      ImageView mailIcon, ImageView locationIcon, ImageView shareIcon, ImageView starIcon,
      ImageView heartIcon, ImageView bookmarkIcon, ImageView settingsIcon,
      CustomFittrTextView titleText, CustomFittrTextView subtitleText,
      CustomFittrTextView descriptionText, CustomFittrTextView nameText,
      CustomFittrTextView valueText, CustomFittrTextView labelText, CustomFittrTextView statusText,
      CustomFittrTextView hintText, CustomFittrTextView actionText,
      CustomFittrTextView footerText) {
    // _localFieldCount tells the base class how many observable local fields the subclass tracks.
    super(_bindingComponent, _root, _localFieldCount);
    this.headerLayout = headerLayout;
    this.contentLayout = contentLayout;
    this.footerLayout = footerLayout;
    this.firstRowLayout = firstRowLayout;
    this.secondRowLayout = secondRowLayout;
    this.thirdRowLayout = thirdRowLayout;
    this.fourthRowLayout = fourthRowLayout;
    this.fifthRowLayout = fifthRowLayout;
    this.sixthRowLayout = sixthRowLayout;
    this.nameEditText = nameEditText;
    this.avatarImage = avatarImage;
    this.coverImage = coverImage;
    this.editIcon = editIcon;
    this.cameraIcon = cameraIcon;
    this.removeIcon = removeIcon;
    this.checkIcon = checkIcon;
    this.arrowIcon = arrowIcon;
    this.infoIcon = infoIcon;
    this.calendarIcon = calendarIcon;
    this.clockIcon = clockIcon;
    this.phoneIcon = phoneIcon;
    this.mailIcon = mailIcon;
    this.locationIcon = locationIcon;
    this.shareIcon = shareIcon;
    this.starIcon = starIcon;
    this.heartIcon = heartIcon;
    this.bookmarkIcon = bookmarkIcon;
    this.settingsIcon = settingsIcon;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.descriptionText = descriptionText;
    this.nameText = nameText;
    this.valueText = valueText;
    this.labelText = labelText;
    this.statusText = statusText;
    this.hintText = hintText;
    this.actionText = actionText;
    this.footerText = footerText;
  }

  /**
   * Each subclass decides how the given model, or null, is applied to the views.
   */
  public abstract void setModel(@Nullable BodyMetricsViewModel model);
}
