/*
 * Keeps references to a form row's views: a container, five checkable text widgets, a label, two
 * auto-complete dropdowns and a hint. The views arrive once through the protected constructor from
 * a concrete subclass and then stay fixed, so callers read them directly instead of searching the
 * view tree.
 */
package com.melmetra.fittr.databinding;

import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

import com.melmetra.fittr.widgets.CustomFittrTextView;
import com.melmetra.fittr.widgets.FitterTextChecked;

public abstract class CheckedTextFormBinding extends ViewDataBinding {

  public final LinearLayout container;

  public final FitterTextChecked firstCheck;

  public final FitterTextChecked secondCheck;

  public final FitterTextChecked thirdCheck;

  public final FitterTextChecked fourthCheck;

  public final FitterTextChecked fifthCheck;

  public final CustomFittrTextView label;

  public final AutoCompleteTextView firstDropdown;

  public final AutoCompleteTextView secondDropdown;

  public final CustomFittrTextView hint;

  /**
   * Passes the binding component, root and local field count up to ViewDataBinding first, since
   * the superclass must be set up before the fields, then copies each view argument into the field
   * of the same name.
   */
  protected CheckedTextFormBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout container, FitterTextChecked firstCheck, FitterTextChecked secondCheck,
      FitterTextChecked thirdCheck, FitterTextChecked fourthCheck, FitterTextChecked fifthCheck,
      CustomFittrTextView label, AutoCompleteTextView firstDropdown,
      AutoCompleteTextView secondDropdown, CustomFittrTextView hint) {
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
    this.firstCheck = firstCheck;
    this.secondCheck = secondCheck;
    this.thirdCheck = thirdCheck;
    this.fourthCheck = fourthCheck;
    this.fifthCheck = fifthCheck;
    this.label = label;
    this.firstDropdown = firstDropdown;
    this.secondDropdown = secondDropdown;
    this.hint = hint;
  }
}
