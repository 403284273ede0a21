/*
 * Abstract data-binding base for a card layout with a title, a subtitle and a value text; callers
 * reach the CardView through the public card field.
 */
package com.melmetra.fittr.databinding;

import android.view.View;

import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

import com.melmetra.fittr.widgets.CustomFittrTextView;

public abstract class CardBinding extends ViewDataBinding {
  public final CardView card;

  protected CardBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CardView card, CustomFittrTextView titleText, CustomFittrTextView subtitleText,
      CustomFittrTextView valueText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.card = card;
  }
}
