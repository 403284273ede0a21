/*
 * Holds direct references to the home screen's views: schedule and coach check-in sections,
 * activity and food lists with their empty states, weight and water-intake inputs, progress
 * navigation icons and a day label, plus a protected HomeScheduleAdapter field. The constructor
 * receives every view by position and assigns each to a field whose name often differs from the
 * argument name, so the constructor's mapping is the guide to which view a field holds. Changing
 * the argument order changes which view each field points at.
 */
package com.melmetra.fittr.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.melmetra.fittr.dailyschedule.adapter.HomeScheduleAdapter;
import com.melmetra.fittr.widgets.CustomEditText;
import com.melmetra.fittr.widgets.CustomFittrTextView;

public abstract class MainContentBinding extends ViewDataBinding {

  /**
   * Protected and null until assigned; no setter or getter is declared here, so subclasses manage
   * it.
   */
  protected HomeScheduleAdapter mScheduleAdapter;

  /**
   * Gets the rootLayout argument; clPtMySchedule and clPtScheduleTrainer take topLayout and
   * bottomLayout.
   */
  public final ConstraintLayout clCheckInWithCoach;

  public final ConstraintLayout clPtMySchedule;

  public final ConstraintLayout clPtScheduleTrainer;

  /**
   * Gets logoImage; emptyViewActivity and emptyViewFood below take listLayout and formLayout.
   */
  public final ImageView dietDetails;

  public final LinearLayout emptyViewActivity;

  public final LinearLayout emptyViewFood;

  /**
   * Gets searchInput; exerciseEmptyText and foodEmptyText take titleText and subtitleText.
   */
  public final CustomEditText etWeight;

  public final CustomFittrTextView exerciseEmptyText;

  public final CustomFittrTextView foodEmptyText;

  public final ImageView firstIcon;

  public final ImageView secondIcon;

  /**
   * Gets the thirdIcon argument, while firstIcon, secondIcon and the fourth to sixth icons keep
   * their names.
   */
  public final ImageView ivCalendar;

  public final ImageView fourthIcon;

  public final ImageView fifthIcon;

  public final ImageView sixthIcon;

  /**
   * Gets seventhIcon, the last icon in the argument list.
   */
  public final ImageView ivProgressNext;

  /**
   * layoutSchedule and layoutScheduleEmpty take firstCard and secondCard; the two arrow rows after
   * them take firstRow and secondRow.
   */
  public final ConstraintLayout layoutSchedule;

  public final ConstraintLayout layoutScheduleEmpty;

  public final LinearLayout llActivityArrow;

  public final LinearLayout llFoodArrow;

  /**
   * The seven lists map in order: firstList keeps its name, secondList to sixthList fill the
   * activity, coach check-in, food and two PT schedule fields, and seventhList fills
   * rvWaterIntake.
   */
  public final RecyclerView firstList;

  public final RecyclerView recyclerViewActivity;

  public final RecyclerView recyclerViewCheckInWithCoach;

  public final RecyclerView recyclerViewFood;

  public final RecyclerView recyclerviewMyPtSchedule;

  public final RecyclerView recyclerviewPtScheduleTrainer;

  public final RecyclerView rvWaterIntake;

  /**
   * Gets footerLayout; trainingDetails below gets footerIcon.
   */
  public final LinearLayout scheduleContainer;

  public final ImageView trainingDetails;

  /**
   * Gets firstLabel, and tvProgressWeightChange gets secondLabel.
   */
  public final CustomFittrTextView tvDay;

  public final CustomFittrTextView tvProgressWeightChange;

  public final CustomFittrTextView thirdLabel;

  public final CustomFittrTextView fourthLabel;

  /**
   * Gets fifthLabel; tvWaterIntakeValue is the inputField edit text, not a plain text view.
   */
  public final CustomFittrTextView tvWaterIntakeUnit;

  public final CustomEditText tvWaterIntakeValue;

  /**
   * Gets the statusText argument.
   */
  public final CustomFittrTextView weightUnitLabel;

  /**
   * These last five fields keep their argument names and are assigned first in the constructor.
   */
  public final android.widget.ImageView ivNext;

    public final android.widget.ImageView ivPrevious;

    public final androidx.recyclerview.widget.RecyclerView recyclerView;

    public final com.melmetra.fittr.widgets.CustomFittrTextView tvTrackProgress;

    public final com.melmetra.fittr.widgets.CustomFittrTextView tvUnitInfo;

    protected MainContentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout mainLayout, ConstraintLayout rootLayout, ConstraintLayout centerLayout,
      ConstraintLayout topActionsLayout, ConstraintLayout topLayout, ConstraintLayout bottomLayout,
      ConstraintLayout headerLayout, ImageView logoImage, LinearLayout listLayout,
      LinearLayout formLayout, CustomEditText searchInput, CustomFittrTextView titleText,
      CustomFittrTextView subtitleText, Guideline guideline, Guideline guideline2,
      LinearLayout iconRow, ImageView firstIcon, ImageView secondIcon, ImageView thirdIcon,
      ImageView fourthIcon, ImageView fifthIcon, ImageView sixthIcon, ImageView seventhIcon,
      ConstraintLayout firstCard, ConstraintLayout secondCard,
      LinearLayout firstRow, LinearLayout secondRow, RecyclerView firstList,
      RecyclerView secondList, RecyclerView thirdList, RecyclerView fourthList,
      RecyclerView fifthList, RecyclerView sixthList, RecyclerView seventhList,
      LinearLayout footerLayout, ImageView footerIcon, CustomFittrTextView firstCaption,
      CustomFittrTextView secondCaption, CustomFittrTextView firstLabel,
      CustomFittrTextView thirdCaption, CustomFittrTextView fourthCaption,
      CustomFittrTextView fifthCaption, CustomFittrTextView sixthCaption,
      CustomFittrTextView secondLabel, CustomFittrTextView seventhCaption,
      CustomFittrTextView eighthCaption, CustomFittrTextView thirdLabel,
      CustomFittrTextView ninthCaption, CustomFittrTextView fourthLabel,
      CustomFittrTextView fifthLabel, CustomEditText inputField, CustomFittrTextView hintText,
      CustomFittrTextView statusText, android.widget.ImageView ivNext, android.widget.ImageView ivPrevious, androidx.recyclerview.widget.RecyclerView recyclerView, com.melmetra.fittr.widgets.CustomFittrTextView tvTrackProgress, com.melmetra.fittr.widgets.CustomFittrTextView tvUnitInfo) {
    // Java requires the super call first; the assignments after it can run in any order, since
    // each final field is set exactly once.
    super(_bindingComponent, _root, _localFieldCount);
        this.tvUnitInfo = tvUnitInfo;
        this.tvTrackProgress = tvTrackProgress;
        this.recyclerView = recyclerView;
        this.ivPrevious = ivPrevious;
        this.ivNext = ivNext;
    this.clCheckInWithCoach = rootLayout;
    this.clPtMySchedule = topLayout;
    this.clPtScheduleTrainer = bottomLayout;
    this.dietDetails = logoImage;
    this.emptyViewActivity = listLayout;
    this.emptyViewFood = formLayout;
    this.etWeight = searchInput;
    this.exerciseEmptyText = titleText;
    this.foodEmptyText = subtitleText;
    this.firstIcon = firstIcon;
    this.secondIcon = secondIcon;
    this.ivCalendar = thirdIcon;
    this.fourthIcon = fourthIcon;
    this.fifthIcon = fifthIcon;
    this.sixthIcon = sixthIcon;
    this.ivProgressNext = seventhIcon;
    this.layoutSchedule = firstCard;
    this.layoutScheduleEmpty = secondCard;
    this.llActivityArrow = firstRow;
    this.llFoodArrow = secondRow;
    this.firstList = firstList;
    this.recyclerViewActivity = secondList;
    this.recyclerViewCheckInWithCoach = thirdList;
    this.recyclerViewFood = fourthList;
    this.recyclerviewMyPtSchedule = fifthList;
    this.recyclerviewPtScheduleTrainer = sixthList;
    this.rvWaterIntake = seventhList;
    this.scheduleContainer = footerLayout;
    this.trainingDetails = footerIcon;
    this.tvDay = firstLabel;
    this.tvProgressWeightChange = secondLabel;
    this.thirdLabel = thirdLabel;
    this.fourthLabel = fourthLabel;
    this.tvWaterIntakeUnit = fifthLabel;
    this.tvWaterIntakeValue = inputField;
    this.weightUnitLabel = statusText;
  }
}
