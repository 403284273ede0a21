/*
 * Holds the views of an article filter screen: a ChipCloud inside a linear layout, with a title
 * text view and a subtitle text view.
 */
package com.melmetra.fittr.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

import com.adroitandroid.chipcloud.ChipCloud;
import com.melmetra.fittr.widgets.CustomFittrTextView;

public abstract class FragmentArticleFilterBinding extends ViewDataBinding {
  // views
  public final LinearLayout chipsLayout;

  public final ChipCloud chipCloud;

  public final CustomFittrTextView titleText;

  public final CustomFittrTextView subtitleText;

  /**
   * The chipTitle and chipSubtitle arguments become titleText and subtitleText. Both share a type,
   * so only their order decides which field gets which view.
   */
  protected FragmentArticleFilterBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout chipsLayout, ChipCloud chipCloud, CustomFittrTextView chipTitle,
      CustomFittrTextView chipSubtitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.chipsLayout = chipsLayout;
    this.chipCloud = chipCloud;
    this.titleText = chipTitle;
    this.subtitleText = chipSubtitle;
  }
}
