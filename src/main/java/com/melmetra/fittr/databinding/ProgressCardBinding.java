package com.melmetra.fittr.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.melmetra.fittr.widgets.CustomFittrTextView;

/**
 * Holds the progress bar, the content area and four text views. The action layout argument is not
 * stored.
 */
public abstract class ProgressCardBinding extends ViewDataBinding {
  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final CustomFittrTextView titleText;

  @NonNull
  public final CustomFittrTextView nameText;

  @NonNull
  public final CustomFittrTextView phoneText;

  @NonNull
  public final CustomFittrTextView statusText;

  /**
   * The arguments are positional, so a subclass must pass the views in exactly this order for each
   * field to get the intended view.
   */
  protected ProgressCardBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                LinearLayout actionLayout, ProgressBar progressBar,
                                ConstraintLayout contentLayout, CustomFittrTextView titleText,
                                CustomFittrTextView nameText, CustomFittrTextView phoneText,
                                CustomFittrTextView statusText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.progressBar = progressBar;
    this.contentLayout = contentLayout;
    this.titleText = titleText;
    this.nameText = nameText;
    this.phoneText = phoneText;
    this.statusText = statusText;
  }
}
