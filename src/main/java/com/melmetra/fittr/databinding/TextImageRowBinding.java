/*
 * Binds a row of text views around an image and a container; the image view is kept in the public
 * icon field after the ViewDataBinding setup.
 */
package com.melmetra.fittr.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class TextImageRowBinding extends ViewDataBinding {

  public final ImageView icon;

  protected TextImageRowBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView firstText, ImageView icon, LinearLayout container, TextView firstLabel,
      TextView secondLabel, TextView thirdLabel, TextView fourthLabel) {
    super(_bindingComponent, _root, _localFieldCount);
    this.icon = icon;
  }
}
