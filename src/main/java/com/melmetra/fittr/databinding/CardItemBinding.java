/*
 * Abstract base binding for a card layout that exposes its card container, content layout and icon
 * image as final fields, each set once by the constructor, while the local field count goes
 * straight to ViewDataBinding.
 */
package com.melmetra.fittr.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

import com.melmetra.fittr.widgets.CustomFittrTextView;

public abstract class CardItemBinding extends ViewDataBinding {
  public final CardView cardContainer;

  public final LinearLayout contentLayout;

  public final ImageView iconImage;

  protected CardItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CardView cardContainer, LinearLayout contentLayout, CustomFittrTextView title,
      ImageView iconImage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cardContainer = cardContainer;
    this.contentLayout = contentLayout;
    this.iconImage = iconImage;
  }
}
