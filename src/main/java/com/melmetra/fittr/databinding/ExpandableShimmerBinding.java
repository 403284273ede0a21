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

/**
 * Binding for a card with an expandable section, a shimmer layout, two lists, six rows and a
 * nested binding for an included layout.
 */
public abstract class ExpandableShimmerBinding extends ViewDataBinding {

  public final FrameLayout containerFrame;

  public final ImageView imageOne;

  public final ImageView imageTwo;

  public final View overlayView;

  public final SwipeableButton actionButton;

  /**
   * This is a nested binding rather than a view. The included layout's views are reached through
   * its own fields.
   */
  public final ProgressCardBinding includedLayout;

  public final ExpandableLayout expandableSection;

  public final ImageView arrowIcon;

  public final CustomFittrTextView labelOne;

  public final CustomFittrTextView labelTwo;

  public final CustomFittrTextView labelThree;

  public final ImageView badgeIcon;

  public final ConstraintLayout contentLayout;

  public final LinearLayout rowOne;

  public final LinearLayout rowTwo;

  public final LinearLayout rowThree;

  public final LinearLayout rowFour;

  public final LinearLayout rowFive;

  public final LinearLayout rowSix;

  public final RelativeLayout panelOne;

  public final RelativeLayout panelTwo;

  public final RecyclerView listOne;

  public final RecyclerView listTwo;

  public final ShimmerFrameLayout shimmerLayout;

  public final LinearLayout footerLayout;

  public final View footerDivider;

  public final CustomFittrTextView headerText;

  /**
   * detailText is a plain TextView, while the other text fields use CustomFittrTextView.
   */
  public final TextView detailText;

  public final CustomFittrTextView extraTextOne;

  public final CustomFittrTextView extraTextTwo;

  public final CustomFittrTextView extraTextThree;

  /**
   * headerPanel is the only parameter that is not stored. Every other argument is copied to the
   * field of the same name.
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
      CustomFittrTextView extraTextThree) {
    // Must stay first. It stores the root view later returned by getRoot() and sets up local field
    // tracking.
    super(_bindingComponent, _root, _localFieldCount);
    this.containerFrame = containerFrame;
    this.imageOne = imageOne;
    this.imageTwo = imageTwo;
    this.overlayView = overlayView;
    this.actionButton = actionButton;
    this.includedLayout = includedLayout;
    this.expandableSection = expandableSection;
    this.arrowIcon = arrowIcon;
    this.labelOne = labelOne;
    this.labelTwo = labelTwo;
    this.labelThree = labelThree;
    this.badgeIcon = badgeIcon;
    this.contentLayout = contentLayout;
    this.rowOne = rowOne;
    this.rowTwo = rowTwo;
    this.rowThree = rowThree;
    this.rowFour = rowFour;
    this.rowFive = rowFive;
    this.rowSix = rowSix;
    this.panelOne = panelOne;
    this.panelTwo = panelTwo;
    this.listOne = listOne;
    this.listTwo = listTwo;
    this.shimmerLayout = shimmerLayout;
    this.footerLayout = footerLayout;
    this.footerDivider = footerDivider;
    this.headerText = headerText;
    this.detailText = detailText;
    this.extraTextOne = extraTextOne;
    this.extraTextTwo = extraTextTwo;
    this.extraTextThree = extraTextThree;
  }
}
