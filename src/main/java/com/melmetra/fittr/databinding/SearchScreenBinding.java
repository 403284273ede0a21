/*
 * Holds a review screen's views: back image, review input, label layouts, five icons, two rating
 * bars, five seek bars, the feedback RecyclerView and count and rating texts, with a
 * ReviewListAdapter kept in mViewModel. The constructor receives 42 views and keeps 24 of them in
 * 25 fields. setViewModel is abstract, and getViewModel reads the field back.
 */
package com.melmetra.fittr.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatRatingBar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.melmetra.fittr.listing.adapter.ReviewListAdapter;
import com.melmetra.fittr.widgets.CustomEditText;
import com.melmetra.fittr.widgets.CustomFittrTextView;

public abstract class SearchScreenBinding extends ViewDataBinding {
  @NonNull
  public final ImageView backImage;

  @NonNull
  public final CustomEditText addReview;

  @NonNull
  public final LinearLayout topLayout;

  @NonNull
  public final LinearLayout middleLayout;

  @NonNull
  public final View separator;

  @NonNull
  public final LinearLayout bottomLayout;
    public final LinearLayout emptyView;

  @NonNull
  public final ImageView firstIcon;

  @NonNull
  public final ImageView secondIcon;

  @NonNull
  public final ImageView thirdIcon;

  @NonNull
  public final ImageView fourthIcon;

  @NonNull
  public final ImageView fifthIcon;

  @NonNull
  public final NestedScrollView contentScroll;

  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final AppCompatRatingBar ratingbar;

  @NonNull
  public final RelativeLayout reviewInfoLayout;

  @NonNull
  public final AppCompatRatingBar reviewRatingBar;

  @NonNull
  public final CustomFittrTextView reviewsCount;

  @NonNull
  public final RecyclerView rvFeedbackList;

  @NonNull
  public final SeekBar seekBar1;

  @NonNull
  public final SeekBar seekBar2;

  @NonNull
  public final SeekBar seekBar3;

  @NonNull
  public final SeekBar seekBar4;

  @NonNull
  public final SeekBar seekBar5;

  @NonNull
  public final CustomFittrTextView tvRating;

  /**
   * Nothing in this class writes this field, so getViewModel returns null until it is assigned
   * elsewhere.
   */
  protected ReviewListAdapter mViewModel;

  /**
   * Eighteen arguments go into no field: the five Guidelines, firstRow to fifthRow, contentLayout,
   * titleText, firstValue to fourthValue, title and captionTop. Long runs share a type, such as
   * the five SeekBars, so a reordered call compiles but scrambles the fields.
   */
  protected SearchScreenBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView backImage, CustomEditText searchInput, LinearLayout topLayout,
      LinearLayout centerLabelsLayout, View separator, LinearLayout labelsLayout,
      Guideline guidelineLeft, Guideline guidelineCenter, Guideline guidelineRight,
      Guideline guidelinePeak, Guideline guidelineCenterLeft, ImageView firstIcon,
      ImageView secondIcon, ImageView thirdIcon, ImageView fourthIcon, ImageView fifthIcon,
      LinearLayout firstRow, LinearLayout secondRow, LinearLayout thirdRow, LinearLayout fourthRow,
      LinearLayout fifthRow, NestedScrollView contentScroll, ConstraintLayout rootLayout,
      ConstraintLayout contentLayout, AppCompatRatingBar ratingBar, RelativeLayout overlayLayout,
      AppCompatRatingBar secondRatingBar, CustomFittrTextView titleText,
      CustomFittrTextView subtitleText, RecyclerView itemsList, SeekBar firstSeekBar,
      SeekBar secondSeekBar, SeekBar thirdSeekBar, SeekBar fourthSeekBar, SeekBar fifthSeekBar,
      CustomFittrTextView firstValue, CustomFittrTextView secondValue, CustomFittrTextView thirdValue,
      CustomFittrTextView fourthValue, CustomFittrTextView footerText, CustomFittrTextView title,
      CustomFittrTextView captionTop) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backImage = backImage;
    // The searchInput argument is kept as addReview.
    this.addReview = searchInput;
    this.topLayout = topLayout;
    // centerLabelsLayout becomes the field middleLayout, topLayout also bottomLayout and
    // labelsLayout emptyView below. Searching by the parameter names will not find these fields.
    this.middleLayout = centerLabelsLayout;
    this.separator = separator;
    // Since bottomLayout and topLayout are one object, a visibility or child change through either
    // name affects the same LinearLayout.
    this.bottomLayout = topLayout;
        this.emptyView = labelsLayout;
    this.firstIcon = firstIcon;
    this.secondIcon = secondIcon;
    this.thirdIcon = thirdIcon;
    this.fourthIcon = fourthIcon;
    this.fifthIcon = fifthIcon;
    this.contentScroll = contentScroll;
    this.rootLayout = rootLayout;
    // ratingBar becomes ratingbar, overlayLayout becomes reviewInfoLayout and secondRatingBar
    // becomes reviewRatingBar.
    this.ratingbar = ratingBar;
    this.reviewInfoLayout = overlayLayout;
    this.reviewRatingBar = secondRatingBar;
    // reviewsCount takes subtitleText and rvFeedbackList takes itemsList; titleText, passed just
    // before them, is not stored.
    this.reviewsCount = subtitleText;
    this.rvFeedbackList = itemsList;
    // SeekBars map by position, from firstSeekBar as seekBar1 to fifthSeekBar as seekBar5, so
    // seekBar3 holds thirdSeekBar.
    this.seekBar1 = firstSeekBar;
    this.seekBar2 = secondSeekBar;
    this.seekBar3 = thirdSeekBar;
    this.seekBar4 = fourthSeekBar;
    this.seekBar5 = fifthSeekBar;
    // tvRating comes from footerText, the text argument right after the four value texts.
    this.tvRating = footerText;
  }

  /**
   * Abstract and nullable; the subclass decides how the adapter is stored and used.
   */
  public abstract void setViewModel(@Nullable ReviewListAdapter viewModel);

    public ReviewListAdapter getViewModel() {
        return mViewModel;
    }
}
