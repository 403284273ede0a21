/*
 * Abstract layout binding for a swipe-to-reveal list item that exposes the swipe container, a
 * content layout, four icons and six text views as public final fields. The protected constructor
 * takes further layouts, including a second content layout, and copies twelve of its view
 * arguments into these fields in parameter order.
 */
package com.melmetra.fittr.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.melmetra.fittr.SwipeRevealLayout;
import com.melmetra.fittr.widgets.CustomFittrTextView;

public abstract class SwipeRevealItemBinding extends ViewDataBinding {
  // views
  public final ConstraintLayout contentLayout;

  public final ImageView expandIcon;

  public final ImageView arrowIcon;

  public final ImageView statusIcon;

  public final ImageView deleteIcon;

  public final CustomFittrTextView titleText;

  public final SwipeRevealLayout swipeLayout;

  public final CustomFittrTextView subtitleText;

  public final CustomFittrTextView amountText;

  public final CustomFittrTextView dateText;

  public final CustomFittrTextView statusText;

  public final CustomFittrTextView detailsText;

  /**
   * Both contentLayout and contentLayout2 are passed, and the field takes contentLayout, so the
   * argument in that first position is the one callers can reach.
   */
  protected SwipeRevealItemBinding(Object _bindingComponent, View _root, int
      _localFieldCount, CardView cardView, ConstraintLayout contentLayout, LinearLayout
      editButton, ImageView expandIcon, ImageView arrowIcon, ImageView statusIcon, ImageView
      deleteIcon, CustomFittrTextView titleText, LinearLayout contentLayout2, SwipeRevealLayout
      swipeLayout, CustomFittrTextView subtitleText, CustomFittrTextView amountText,
      CustomFittrTextView dateText, LinearLayout cardLayout, CustomFittrTextView statusText,
      CustomFittrTextView detailsText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.contentLayout = contentLayout;
    this.expandIcon = expandIcon;
    this.arrowIcon = arrowIcon;
    this.statusIcon = statusIcon;
    this.deleteIcon = deleteIcon;
    this.titleText = titleText;
    // The swipe layout is stored as given; this constructor attaches no listeners or state to it.
    this.swipeLayout = swipeLayout;
    this.subtitleText = subtitleText;
    this.amountText = amountText;
    this.dateText = dateText;
    this.statusText = statusText;
    this.detailsText = detailsText;
  }
}
