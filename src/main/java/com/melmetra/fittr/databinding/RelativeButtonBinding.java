/*
 * Abstract data-binding base for a layout built on a RelativeLayout header with an icon and an
 * action button. Those three views are exposed as public fields, assigned from the constructor
 * arguments of the same names once ViewDataBinding is set up.
 */
package com.melmetra.fittr.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.databinding.ViewDataBinding;

import com.melmetra.fittr.widgets.CustomButton;
import com.melmetra.fittr.widgets.CustomFittrTextView;

public abstract class RelativeButtonBinding extends ViewDataBinding {
  public final RelativeLayout header;

  public final ImageView icon;

  public final CustomButton actionButton;

  protected RelativeButtonBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CustomFittrTextView titleText, RelativeLayout header, ImageView icon,
      CustomButton actionButton, CustomFittrTextView subtitleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.header = header;
    this.icon = icon;
    this.actionButton = actionButton;
  }
}
