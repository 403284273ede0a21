/*
 * Holds the views of a circle-image chip layout for data binding: the constructor passes the root
 * and field count to ViewDataBinding and exposes the avatar image as a public final field for
 * callers.
 */
package com.melmetra.fittr.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.chip.ChipGroup;
import com.melmetra.fittr.widgets.CustomFittrTextView;

import de.hdodenhof.circleimageview.CircleImageView;

public abstract class CircleImageChipBinding extends ViewDataBinding {

  public final ImageView avatarImage;

  protected CircleImageChipBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView avatarImage, ChipGroup chipgroup, CustomFittrTextView titleText,
      CircleImageView circleImage, CustomFittrTextView subtitleText, CustomFittrTextView valueText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.avatarImage = avatarImage;
  }
}
