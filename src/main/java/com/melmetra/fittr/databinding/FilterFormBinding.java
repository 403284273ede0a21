/*
 * Holds a filter form's views, each stored unchanged in a public final field of the same name: a
 * root LinearLayout, five checked-text chips, a hint, two autocomplete inputs and an error text.
 */
package com.melmetra.fittr.databinding;

import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

import com.melmetra.fittr.widgets.CustomFittrTextView;
import com.melmetra.fittr.widgets.FitterTextChecked;

public abstract class FilterFormBinding extends ViewDataBinding {

  public final LinearLayout rootLayout;

  public final FitterTextChecked chipOne;

  public final FitterTextChecked chipTwo;

  public final FitterTextChecked chipThree;

  public final FitterTextChecked chipFour;

  public final FitterTextChecked chipFive;

  public final CustomFittrTextView hintText;

  public final AutoCompleteTextView inputOne;

  public final AutoCompleteTextView inputTwo;

  public final CustomFittrTextView errorText;

  /**
   * The caller's argument order must match this parameter order exactly: the five chips share one
   * type and the two inputs another, so a swap would still compile but would point fields at the
   * wrong views.
   */
  protected FilterFormBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout rootLayout, FitterTextChecked chipOne, FitterTextChecked chipTwo,
      FitterTextChecked chipThree, FitterTextChecked chipFour, FitterTextChecked chipFive,
      CustomFittrTextView hintText, AutoCompleteTextView inputOne, AutoCompleteTextView inputTwo,
      CustomFittrTextView errorText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rootLayout = rootLayout;
    this.chipOne = chipOne;
    this.chipTwo = chipTwo;
    this.chipThree = chipThree;
    this.chipFour = chipFour;
    this.chipFive = chipFive;
    this.hintText = hintText;
    this.inputOne = inputOne;
    this.inputTwo = inputTwo;
    this.errorText = errorText;
  }
}
