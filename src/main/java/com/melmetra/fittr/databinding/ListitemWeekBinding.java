/*
 * Holds the single day-label text view of a week list item; it arrives through the protected
 * constructor as textView and is kept as btnWeekDay.
 */
package com.melmetra.fittr.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.melmetra.fittr.widgets.CustomFittrTextView;

public abstract class ListitemWeekBinding extends ViewDataBinding {
  @NonNull
  public final CustomFittrTextView btnWeekDay;

  protected ListitemWeekBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CustomFittrTextView textView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnWeekDay = textView;
  }
}
