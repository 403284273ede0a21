/*
 * References a scrollable form: a submit button, email and password inputs, an error text, a
 * scroll view, several texts and three divider views. The constructor takes every view of the
 * layout, including guidelines and headings, and stores eleven of them in public final fields.
 * Callers work with those fields instead of searching the hierarchy.
 */
package com.melmetra.fittr.databinding;

import android.view.View;
import android.widget.ScrollView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

import com.melmetra.fittr.widgets.CustomButton;
import com.melmetra.fittr.widgets.CustomEditText;
import com.melmetra.fittr.widgets.CustomFittrTextView;

public abstract class ScrollableFormBinding extends ViewDataBinding {

  public final CustomButton submitButton;

  public final CustomEditText emailInput;

  public final CustomEditText passwordInput;

  /**
   * Holds the errorText argument, not errorText2.
   */
  public final CustomFittrTextView errorText;

  public final ScrollView scrollView;

  public final CustomFittrTextView subtitle;

  public final CustomFittrTextView caption;

  public final View verticalDividerTop;

  public final View verticalDividerBottom;

  public final View divider;

  public final CustomFittrTextView footer;

  /**
   * Parameters are positional: a subclass must pass views in exactly this order, because two
   * CustomEditText and several CustomFittrTextView parameters sit side by side and a swap would
   * still compile.
   */
  protected ScrollableFormBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CustomButton submitButton, ConstraintLayout rootLayout, CustomEditText emailInput,
      CustomEditText passwordInput, CustomFittrTextView errorText, Guideline guideline3,
      Guideline guideline4, Guideline guideline9, Guideline guideline10, Guideline guideline11,
      Guideline guideline12, ScrollView scrollView, CustomFittrTextView heading,
      CustomFittrTextView title, CustomFittrTextView errorText2, CustomFittrTextView subtitle,
      CustomFittrTextView caption, CustomFittrTextView label, View verticalDividerTop,
      View verticalDividerBottom, View divider, CustomFittrTextView footer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.submitButton = submitButton;
    this.emailInput = emailInput;
    this.passwordInput = passwordInput;
    this.errorText = errorText;
    this.scrollView = scrollView;
    this.subtitle = subtitle;
    this.caption = caption;
    this.verticalDividerTop = verticalDividerTop;
    this.verticalDividerBottom = verticalDividerBottom;
    this.divider = divider;
    this.footer = footer;
  }
}
