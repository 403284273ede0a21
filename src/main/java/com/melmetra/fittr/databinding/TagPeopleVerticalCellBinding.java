/*
 * Base binding for a vertical tag-people row made of a checkbox, a badge icon, a circular profile
 * image and a name label, each stored unchanged in the field of the same name. Its static inflate
 * methods build the binding from the tag_people_vertical_cell layout.
 */
package com.melmetra.fittr.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

import com.melmetra.fittr.R;
import com.melmetra.fittr.widgets.CustomFittrTextView;

import de.hdodenhof.circleimageview.CircleImageView;

public abstract class TagPeopleVerticalCellBinding extends ViewDataBinding {

  public final CheckBox selectCheckBox;

  public final ImageView badgeIcon;

  public final CircleImageView profileImage;

  public final CustomFittrTextView nameView;

  protected TagPeopleVerticalCellBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CheckBox selectCheckBox, ImageView badgeIcon, CircleImageView profileImage,
      CustomFittrTextView nameView) {
    // The superclass is set up first; each view is then stored once, and because the fields are
    // final they cannot be swapped later.
    super(_bindingComponent, _root, _localFieldCount);
    this.selectCheckBox = selectCheckBox;
    this.badgeIcon = badgeIcon;
    this.profileImage = profileImage;
    this.nameView = nameView;
  }

  public static TagPeopleVerticalCellBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    // Delegates with DataBindingUtil's default component.
    return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static TagPeopleVerticalCellBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot, Object component) {
    // The layout resource is fixed here, so every call inflates the same row layout.
    return ViewDataBinding.<TagPeopleVerticalCellBinding>inflateInternal(inflater, R.layout.tag_people_vertical_cell, root, attachToRoot, component);
  }
}
