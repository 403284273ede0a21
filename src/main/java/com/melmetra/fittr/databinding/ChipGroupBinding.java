/*
 * Binds a layout made of a container, a chip group, a header text and a footer text, and exposes
 * each one as a public final field that a subclass sets once.
 */
package com.melmetra.fittr.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.chip.ChipGroup;
import com.melmetra.fittr.widgets.CustomFittrTextView;

public abstract class ChipGroupBinding extends ViewDataBinding {

  public final LinearLayout container;

  public final ChipGroup chipGroup;

  public final CustomFittrTextView headerText;

  public final CustomFittrTextView footerText;

  /**
   * After the ViewDataBinding setup call, each view argument is stored under its own name.
   */
  protected ChipGroupBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout container, ChipGroup chipGroup, CustomFittrTextView headerText,
      CustomFittrTextView footerText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
    this.chipGroup = chipGroup;
    this.headerText = headerText;
    this.footerText = footerText;
  }
}
