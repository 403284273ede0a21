/*
 * Gives typed access to a two-choice radio selection sheet: a RadioGroup, its two RadioButtons and
 * a divider view. The constructor only forwards the binding basics and stores the four views, each
 * declared non-null.
 */
package com.melmetra.fittr.databinding;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class BmrSelectGenderBottomsheetBinding extends ViewDataBinding {

  // views
  @NonNull
  public final RadioGroup radioGroup;

  @NonNull
  public final RadioButton radioButtonFirst;

  @NonNull
  public final RadioButton radioButtonSecond;

  @NonNull
  public final View dividerView;





  protected BmrSelectGenderBottomsheetBinding(
    Object _bindingComponent
    , View _root
    , int _localFieldCount
    , @NonNull RadioGroup radioGroup
    , @NonNull RadioButton radioButtonFirst
    , @NonNull RadioButton radioButtonSecond
    , @NonNull View dividerView
  ) {
    // Each of the four final fields is assigned once, after the superclass is set up.
    super(_bindingComponent, _root, _localFieldCount);
    this.radioGroup = radioGroup;
    this.radioButtonFirst = radioButtonFirst;
    this.radioButtonSecond = radioButtonSecond;
    this.dividerView = dividerView;

  }

}
