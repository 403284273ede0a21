/*
 * Exposes the primary button and image view of an image-with-action layout as final fields.
 */
package com.melmetra.fittr.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.melmetra.fittr.widgets.CustomFittrTextView;

public abstract class ImageActionBinding extends ViewDataBinding {

  @NonNull
  public final Button primaryButton;

  @NonNull
  public final ImageView imageView;

  /**
   * Arguments are matched by position: the Button becomes primaryButton and the ImageView becomes
   * imageView.
   */
  protected ImageActionBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button primaryButton, ImageView imageView, CustomFittrTextView subtitleText,
      CustomFittrTextView titleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.primaryButton = primaryButton;
    this.imageView = imageView;
  }
}
