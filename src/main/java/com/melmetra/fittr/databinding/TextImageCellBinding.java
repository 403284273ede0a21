package com.melmetra.fittr.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.melmetra.fittr.widgets.CustomFittrTextView;

/**
 * Binding of unsubscribe_popup. title is the dismiss button, subtitle the confirm button and
 * caption the message; the icon and the heading get no field.
 */
public abstract class TextImageCellBinding extends ViewDataBinding {
  @NonNull
  public final CustomFittrTextView title;

  @NonNull
  public final CustomFittrTextView subtitle;

  @NonNull
  public final CustomFittrTextView caption;

  protected TextImageCellBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CustomFittrTextView title, CustomFittrTextView subtitle, ImageView icon,
      CustomFittrTextView caption, CustomFittrTextView heading) {
    super(_bindingComponent, _root, _localFieldCount);
    this.title = title;
    this.subtitle = subtitle;
    this.caption = caption;
  }
}
