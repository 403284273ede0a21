/*
 * Abstract data-binding base for a layout with a ConstraintLayout Group, top and bottom dividers
 * and four text views. Each is kept as a public field, assigned straight from the constructor
 * argument of the same name.
 */
package com.melmetra.fittr.databinding;

import android.view.View;

import androidx.constraintlayout.widget.Group;
import androidx.databinding.ViewDataBinding;

import com.melmetra.fittr.widgets.CustomFittrTextView;

public abstract class GroupedTextBinding extends ViewDataBinding {
  /**
   * Visibility set on a ConstraintLayout Group applies to every view the Group references, so a
   * single call shows or hides them together.
   */
  public final Group group;

  public final View topDivider;

  public final View bottomDivider;

  public final CustomFittrTextView titleText;

  public final CustomFittrTextView subtitleText;

  public final CustomFittrTextView valueText;

  public final CustomFittrTextView footerText;

  protected GroupedTextBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Group group, View topDivider, View bottomDivider, CustomFittrTextView titleText,
      CustomFittrTextView subtitleText, CustomFittrTextView valueText,
      CustomFittrTextView footerText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.group = group;
    this.topDivider = topDivider;
    this.bottomDivider = bottomDivider;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.valueText = valueText;
    this.footerText = footerText;
  }
}
