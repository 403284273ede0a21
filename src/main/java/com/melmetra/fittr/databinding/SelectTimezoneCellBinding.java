/*
 * Base binding for a timezone row holding a single text view, timezoneName, with static helpers
 * that inflate the select_timezone_cell layout into a binding.
 */
package com.melmetra.fittr.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.ViewDataBinding;

import com.melmetra.fittr.R;
import com.melmetra.fittr.widgets.CustomFittrTextView;

public abstract class SelectTimezoneCellBinding extends ViewDataBinding {

  public final CustomFittrTextView timezoneName;

  protected SelectTimezoneCellBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CustomFittrTextView timezoneName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.timezoneName = timezoneName;
  }

  public static SelectTimezoneCellBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    // Fills in the default component, so callers need not pass one.
    return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SelectTimezoneCellBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot, Object component) {
    // The inflated row is attached to root only if attachToRoot is true; otherwise root only
    // supplies layout parameters.
    return ViewDataBinding.<SelectTimezoneCellBinding>inflateInternal(inflater, R.layout.select_timezone_cell, root, attachToRoot, component);
  }
}
