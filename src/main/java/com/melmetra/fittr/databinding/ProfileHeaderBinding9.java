/*
 * Base binding for a header layout; its constructor receives an icon, five text labels and a
 * circular avatar, and keeps the icon in the public iconView field.
 */
package com.melmetra.fittr.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

import com.melmetra.fittr.widgets.CustomFittrTextView;

import de.hdodenhof.circleimageview.CircleImageView;

public abstract class ProfileHeaderBinding9 extends ViewDataBinding {

  public final ImageView iconView;

  protected ProfileHeaderBinding9(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView iconView, CustomFittrTextView titleLabel, CustomFittrTextView subtitleLabel,
      CustomFittrTextView detailLabel, CustomFittrTextView valueLabel,
      CustomFittrTextView extraLabel, CircleImageView avatarImage) {
    // The superclass is set up first, as Java requires before any field is assigned.
    super(_bindingComponent, _root, _localFieldCount);
    this.iconView = iconView;
  }
}
