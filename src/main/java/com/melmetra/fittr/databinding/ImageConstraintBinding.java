/*
 * Holds an icon image and a constraint-layout root for a data-bound layout, both set once by the
 * generated constructor.
 */
package com.melmetra.fittr.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.melmetra.fittr.widgets.CustomFittrTextView;

public abstract class ImageConstraintBinding extends ViewDataBinding {

  public final ImageView iconImage;

  public final ConstraintLayout rootLayout;

  protected ImageConstraintBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView iconImage, ConstraintLayout rootLayout, CustomFittrTextView labelOne, CustomFittrTextView labelTwo) {
    super(_bindingComponent, _root, _localFieldCount);
    this.iconImage = iconImage;
    this.rootLayout = rootLayout;
  }
}
