/*
 * Holds references to a frame, a constraint-layout root and an image view for a data-bound layout;
 * the generated constructor sets them once.
 */
package com.melmetra.fittr.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.melmetra.fittr.widgets.CustomFittrTextView;

public abstract class FrameConstraintBinding extends ViewDataBinding {

  public final FrameLayout frameLayout;

  public final ConstraintLayout rootLayout;

  public final ImageView imageView;

  protected FrameConstraintBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout frameLayout, ConstraintLayout rootLayout, ImageView imageView,
      CustomFittrTextView titleText, CustomFittrTextView subtitleText,
      CustomFittrTextView valueText, LinearLayout actionLayout, RelativeLayout footerLayout) {
    // Stores frameLayout, rootLayout and imageView unchanged for callers to read directly.
    super(_bindingComponent, _root, _localFieldCount);
    this.frameLayout = frameLayout;
    this.rootLayout = rootLayout;
    this.imageView = imageView;
  }
}
