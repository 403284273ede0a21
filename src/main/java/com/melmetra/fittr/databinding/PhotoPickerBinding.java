/*
 * Keeps only the primary and secondary ImageViews of a photo picker layout, although the
 * constructor receives nine views. The two CustomButtons and five text views are stored in no
 * field.
 */
package com.melmetra.fittr.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.melmetra.fittr.widgets.CustomButton;
import com.melmetra.fittr.widgets.CustomFittrTextView;

public abstract class PhotoPickerBinding extends ViewDataBinding {
  @NonNull
  public final ImageView primaryImage;

  @NonNull
  public final ImageView secondaryImage;

  /**
   * primaryImage is the third argument and secondaryImage the last, so callers must keep this
   * order for the two fields to match.
   */
  protected PhotoPickerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CustomButton galleryButton, CustomButton cameraButton, ImageView primaryImage,
      CustomFittrTextView titleText, CustomFittrTextView primaryCaption,
      CustomFittrTextView secondaryCaption, CustomFittrTextView optionalLabel,
      CustomFittrTextView descriptionText, ImageView secondaryImage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.primaryImage = primaryImage;
    this.secondaryImage = secondaryImage;
  }
}
