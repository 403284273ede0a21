/*
 * Abstract layout binding for a form row that exposes three icons and three divider views as
 * public final fields; the constructor also takes edit and text views and copies the icons and
 * dividers in parameter order.
 */
package com.melmetra.fittr.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

import com.melmetra.fittr.widgets.CustomEditText;
import com.melmetra.fittr.widgets.CustomFittrTextView;

public abstract class FormFieldsBinding extends ViewDataBinding {
  // views
  public final ImageView leftIcon;

  public final ImageView centerIcon;

  public final ImageView rightIcon;

  public final View firstDivider;

  public final View secondDivider;

  public final View thirdDivider;

  protected FormFieldsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CustomEditText height, ImageView imageView5, ImageView imageView6, ImageView imageView7,
      CustomEditText weight, CustomEditText wellBeing, View view, View view2, View view3,
      CustomFittrTextView textView13, CustomFittrTextView textView14, CustomFittrTextView
      textView15) {
    super(_bindingComponent, _root, _localFieldCount);
    // imageView5, imageView6 and imageView7 become leftIcon, centerIcon and rightIcon, so swapping
    // the argument order swaps which icon each field refers to.
    this.leftIcon = imageView5;
    this.centerIcon = imageView6;
    this.rightIcon = imageView7;
    this.firstDivider = view;
    this.secondDivider = view2;
    this.thirdDivider = view3;
  }
}
