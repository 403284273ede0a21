/*
 * Holds typed references to the views of a client cell: an avatar, an overlay, image views, a
 * partner count row with its list, and four text views. A subclass passes fifteen views into the
 * protected constructor, which keeps eleven of them as public final fields. The base
 * ViewDataBinding receives the binding component, the root and the local field count.
 */
package com.melmetra.fittr.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.melmetra.fittr.SwipeRevealLayout;
import com.melmetra.fittr.widgets.CustomFittrTextView;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Binding with no variables and no inflate helpers, so instances come from DataBindingUtil or a
 * subclass.
 */
public abstract class PtClientsCellLayoutBinding extends ViewDataBinding {
  @NonNull
  public final CircleImageView avatar;

  @NonNull
  public final FrameLayout overlay;

  @NonNull
  public final ImageView iconView;

  @NonNull
  public final ImageView thumbnail;

  @NonNull
  public final LinearLayout partnerCountLayout;

  @NonNull
  public final RecyclerView partnersList;

  @NonNull
  public final ImageView tvAddToCalendar;

  @NonNull
  public final CustomFittrTextView tvIsNew;

  @NonNull
  public final CustomFittrTextView tvName;

  @NonNull
  public final CustomFittrTextView tvPartnerCount;

  @NonNull
  public final CustomFittrTextView tvTime;

  /**
   * rootLayout, leftLayout, swipeLayout and actionLayout are received but not stored, so the
   * SwipeRevealLayout has no field here. Arguments are positional, so the order must match the
   * subclass call.
   */
  protected PtClientsCellLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout rootLayout, CircleImageView avatar, FrameLayout overlay, ImageView iconView,
      ImageView thumbnail, LinearLayout leftLayout, LinearLayout contentLayout,
      RecyclerView recyclerView, SwipeRevealLayout swipeLayout, ImageView iconView2,
      CustomFittrTextView titleText, CustomFittrTextView subtitleText,
      CustomFittrTextView detailText, CustomFittrTextView actionText,
      RelativeLayout actionLayout) {
    // Java requires the super call first. ViewDataBinding takes the component, root and number of
    // observed fields from it.
    super(_bindingComponent, _root, _localFieldCount);
    this.avatar = avatar;
    this.overlay = overlay;
    this.iconView = iconView;
    this.thumbnail = thumbnail;
    // The parameter names differ from the field names here, since contentLayout fills
    // partnerCountLayout and recyclerView fills partnersList. Callers must therefore follow
    // position, not names.
    this.partnerCountLayout = contentLayout;
    this.partnersList = recyclerView;
    this.tvAddToCalendar = iconView2;
    // The four CustomFittrTextView arguments map in order to tvIsNew, tvName, tvPartnerCount and
    // tvTime. A reordered call compiles but shows text in the wrong view.
    this.tvIsNew = titleText;
    this.tvName = subtitleText;
    this.tvPartnerCount = detailText;
    this.tvTime = actionText;
  }
}
