/*
 * Base binding for a layout with a circular avatar image and a title text; subclasses call its
 * constructor to set up ViewDataBinding with the binding component, root view and local field
 * count.
 */
package com.melmetra.fittr.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.melmetra.fittr.widgets.CustomFittrTextView;

import de.hdodenhof.circleimageview.CircleImageView;

public abstract class CircleImageBinding extends ViewDataBinding {

  protected CircleImageBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CircleImageView avatar, CustomFittrTextView title) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
