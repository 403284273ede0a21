/*
 * Abstract base binding for a swipeable list item that exposes its root frame, content layout and
 * three icons (left, right and trailing) as final fields.
 */
package com.melmetra.fittr.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.melmetra.fittr.SwipeRevealLayout;
import com.melmetra.fittr.widgets.CustomFittrTextView;

public abstract class SwipeItemBinding extends ViewDataBinding {
  public final FrameLayout rootFrame;

  public final ConstraintLayout contentLayout;

  public final ImageView leftIcon;

  public final ImageView rightIcon;

  public final ImageView trailingIcon;

  protected SwipeItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout rootFrame, ConstraintLayout contentLayout, ImageView leftIcon, ImageView rightIcon,
      ImageView trailingIcon, LinearLayout leftAction, LinearLayout rightAction,
      LinearLayout trailingAction, SwipeRevealLayout swipeRoot,
      CustomFittrTextView taskTitle, CustomFittrTextView taskDate,
      CustomFittrTextView taskDuration, CustomFittrTextView taskActive,
      CustomFittrTextView taskStatus, CustomFittrTextView addTask, LinearLayout container,
      RelativeLayout overlay) {
    super(_bindingComponent, _root, _localFieldCount);
    // Fields are final and assigned only here, so a subclass must pass the views at construction.
    this.rootFrame = rootFrame;
    this.contentLayout = contentLayout;
    this.leftIcon = leftIcon;
    this.rightIcon = rightIcon;
    this.trailingIcon = trailingIcon;
  }
}
