/*
 * Keeps the three views of a tag cell as final public fields, filled once by a subclass
 * constructor that casts them out of its mapped bindings.
 */
package com.melmetra.fittr.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.melmetra.fittr.widgets.CustomFittrTextView;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Binding of tag_people_horizontal_cell: one selected person with a remove icon.
 */
public abstract class TagPeopleHorizontalCellBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivRemove;

  @NonNull
  public final CircleImageView ivProfile;

  @NonNull
  public final CustomFittrTextView profileName;

  /**
   * Subclasses must pass views in this parameter order, remove icon first, so each cast slot has
   * to match its position here.
   */
  protected TagPeopleHorizontalCellBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivRemove, CircleImageView ivProfile, CustomFittrTextView profileName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivRemove = ivRemove;
    this.ivProfile = ivProfile;
    this.profileName = profileName;
  }
}
