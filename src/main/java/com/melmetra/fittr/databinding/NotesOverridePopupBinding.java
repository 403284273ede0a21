/*
 * Exposes the three text views of a note override popup, reached as cancelButton,
 * tvNoteOverrideTitle and confirmButton.
 */
package com.melmetra.fittr.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.melmetra.fittr.widgets.CustomFittrTextView;

public abstract class NotesOverridePopupBinding extends ViewDataBinding {

  @NonNull
  public final CustomFittrTextView cancelButton;

  @NonNull
  public final CustomFittrTextView tvNoteOverrideTitle;

  @NonNull
  public final CustomFittrTextView confirmButton;

  /**
   * cancelButton takes titleView, tvNoteOverrideTitle takes subtitleView, and confirmButton takes
   * valueView. All three share one type, so only the argument order decides which view each field
   * holds.
   */
  protected NotesOverridePopupBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CustomFittrTextView titleView, CustomFittrTextView subtitleView,
      CustomFittrTextView valueView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cancelButton = titleView;
    this.tvNoteOverrideTitle = subtitleView;
    this.confirmButton = valueView;
  }
}
