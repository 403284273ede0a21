/*
 * Holds direct references to the views of a diet screen layout built around a shimmer placeholder,
 * an expandable calories section, weight values and two diet lists. The constructor runs once per
 * binding and copies its arguments into public final fields, often under names that differ from
 * the parameter names. Because of this, the parameter order decides which view each field refers
 * to. The included ProgressCardBinding is exposed under two names.
 */
package com.melmetra.fittr.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.melmetra.fittr.utils.SwipeableButton;
import com.melmetra.fittr.widgets.CustomFittrTextView;

import net.cachapa.expandablelayout.ExpandableLayout;

public abstract class ExpandableShimmerBinding extends ViewDataBinding {

  public final FrameLayout containerFrame;

  public final ImageView imageOne;

  public final ImageView imageTwo;

  public final View consumedIndicator;

  public final SwipeableButton customSwipeButton;

  /**
   * Same object as dietLogCaloriesStatsCell; both are set from the includedLayout parameter.
   */
  public final ProgressCardBinding includedLayout;
    public final ProgressCardBinding dietLogCaloriesStatsCell;

  public final ExpandableLayout expandableLayoutCalories;

  public final ImageView arrowIcon;

  public final CustomFittrTextView formulaText;

  public final CustomFittrTextView greetingMessage;

  public final CustomFittrTextView greetingName;

  public final ImageView badgeIcon;

  public final ConstraintLayout contentLayout;

  public final LinearLayout layoutNutritionPlan;

  public final LinearLayout layoutNutritionPlanStats;

  public final LinearLayout llConsumedHint;

  public final LinearLayout llHint;

  public final LinearLayout llMain;

  public final LinearLayout llTargetHint;

  public final RelativeLayout rlConsumedCal;

  public final RelativeLayout panelTwo;

  public final RecyclerView rvDietTool;

  public final RecyclerView rvDietToolDefaultDiet;

  public final ShimmerFrameLayout shimmerViewContainer;

  public final LinearLayout tabLayout;

  public final View targetIndicator;

  public final CustomFittrTextView headerText;

  public final TextView txtCreatedLastDiet;

  public final CustomFittrTextView extraTextOne;

  public final CustomFittrTextView valueCurrentWeight;

  public final CustomFittrTextView valueTargetWeight;

  public final androidx.recyclerview.widget.RecyclerView assignedDietList;

    public final androidx.appcompat.widget.SwitchCompat dateRangeToggle;

    public final com.melmetra.fittr.widgets.CustomFittrTextView setMacros;

    public final android.widget.LinearLayout targetTab;

    /**
     * The last four parameters share their field names, but most earlier ones are renamed; check
     * the mapping below before reordering arguments.
     */
    protected ExpandableShimmerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout containerFrame, ImageView imageOne, ImageView imageTwo, View overlayView,
      SwipeableButton actionButton, ProgressCardBinding includedLayout,
      ExpandableLayout expandableSection, ImageView arrowIcon, CustomFittrTextView labelOne,
      CustomFittrTextView labelTwo, CustomFittrTextView labelThree, ImageView badgeIcon,
      ConstraintLayout contentLayout, RelativeLayout headerPanel, LinearLayout rowOne,
      LinearLayout rowTwo, LinearLayout rowThree, LinearLayout rowFour, LinearLayout rowFive,
      LinearLayout rowSix, RelativeLayout panelOne, RelativeLayout panelTwo,
      RecyclerView listOne, RecyclerView listTwo, ShimmerFrameLayout shimmerLayout,
      LinearLayout footerLayout, View footerDivider, CustomFittrTextView headerText,
      TextView detailText, CustomFittrTextView extraTextOne, CustomFittrTextView extraTextTwo,
      CustomFittrTextView extraTextThree, androidx.recyclerview.widget.RecyclerView assignedDietList, androidx.appcompat.widget.SwitchCompat dateRangeToggle, com.melmetra.fittr.widgets.CustomFittrTextView setMacros, android.widget.LinearLayout targetTab) {
    super(_bindingComponent, _root, _localFieldCount);
        // Assignment order does not matter: Java requires each final field to be written exactly
        // once before the constructor returns.
        this.targetTab = targetTab;
        this.setMacros = setMacros;
        this.dateRangeToggle = dateRangeToggle;
        this.assignedDietList = assignedDietList;
    this.containerFrame = containerFrame;
    this.imageOne = imageOne;
    this.imageTwo = imageTwo;
    // overlayView and actionButton become consumedIndicator and customSwipeButton.
    this.consumedIndicator = overlayView;
    this.customSwipeButton = actionButton;
    this.includedLayout = includedLayout;
        this.dietLogCaloriesStatsCell = includedLayout;
    this.expandableLayoutCalories = expandableSection;
    this.arrowIcon = arrowIcon;
    // labelOne, labelTwo and labelThree become formulaText, greetingMessage and greetingName.
    this.formulaText = labelOne;
    this.greetingMessage = labelTwo;
    this.greetingName = labelThree;
    this.badgeIcon = badgeIcon;
    this.contentLayout = contentLayout;
    // rowOne to rowSix fill layoutNutritionPlan, layoutNutritionPlanStats, llConsumedHint, llHint,
    // llMain and llTargetHint in that order; panelOne becomes rlConsumedCal.
    this.layoutNutritionPlan = rowOne;
    this.layoutNutritionPlanStats = rowTwo;
    this.llConsumedHint = rowThree;
    this.llHint = rowFour;
    this.llMain = rowFive;
    this.llTargetHint = rowSix;
    this.rlConsumedCal = panelOne;
    this.panelTwo = panelTwo;
    // listOne and listTwo become rvDietTool and rvDietToolDefaultDiet; shimmerLayout, footerLayout
    // and footerDivider become shimmerViewContainer, tabLayout and targetIndicator.
    this.rvDietTool = listOne;
    this.rvDietToolDefaultDiet = listTwo;
    this.shimmerViewContainer = shimmerLayout;
    this.tabLayout = footerLayout;
    this.targetIndicator = footerDivider;
    this.headerText = headerText;
    // detailText, extraTextTwo and extraTextThree become txtCreatedLastDiet, valueCurrentWeight
    // and valueTargetWeight.
    this.txtCreatedLastDiet = detailText;
    this.extraTextOne = extraTextOne;
    this.valueCurrentWeight = extraTextTwo;
    this.valueTargetWeight = extraTextThree;
  }
}
