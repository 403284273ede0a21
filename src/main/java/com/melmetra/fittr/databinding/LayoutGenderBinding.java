/*
 * Holds the views of a gender section and a BodyMetricsViewModel variable. The views are title,
 * value, subtitle and footer text views and two linear layouts. A subclass implements
 * setViewModel, and getViewModel returns what it stored.
 */
package com.melmetra.fittr.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.melmetra.fittr.bodymetrics.BodyMetricsViewModel;
import com.melmetra.fittr.widgets.CustomFittrTextView;

public abstract class LayoutGenderBinding extends ViewDataBinding {
  @NonNull
  public final CustomFittrTextView titleText;

  @NonNull
  public final CustomFittrTextView valueText;

  @NonNull
  public final CustomFittrTextView subtitleText;

  @NonNull
  public final LinearLayout leftLayout;

  @NonNull
  public final LinearLayout rightLayout;

  @NonNull
  public final CustomFittrTextView footerText;

  protected BodyMetricsViewModel mViewModel;

  /**
   * leftLayout and rightLayout share a type and are told apart only by their position in the
   * argument list. The four text views are in the same situation.
   */
  protected LayoutGenderBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CustomFittrTextView titleText, CustomFittrTextView valueText,
      CustomFittrTextView subtitleText, LinearLayout leftLayout, LinearLayout rightLayout,
      CustomFittrTextView footerText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleText = titleText;
    this.valueText = valueText;
    this.subtitleText = subtitleText;
    this.leftLayout = leftLayout;
    this.rightLayout = rightLayout;
    this.footerText = footerText;
  }

  public abstract void setViewModel(@Nullable BodyMetricsViewModel viewModel);

    public BodyMetricsViewModel getViewModel() {
        return mViewModel;
    }
}
