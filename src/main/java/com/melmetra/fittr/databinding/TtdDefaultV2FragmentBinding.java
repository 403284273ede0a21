/*
 * Base binding for a training tool list fragment with an empty state. The subclass passes views
 * through the constructor, and several are renamed on storage: rootLayout becomes emptyLayout,
 * iconImage becomes emptyImage, titleText becomes emptyTitle, subtitleText becomes emptyMessage
 * and footerText becomes infoText. setViewModel receives a ToolVisibilityListener, which is kept
 * in the @Bindable mViewModel field.
 */
package com.melmetra.fittr.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.melmetra.fittr.training_tool_v2.listener.ToolVisibilityListener;
import com.melmetra.fittr.widgets.CustomFittrTextView;

abstract public class TtdDefaultV2FragmentBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout emptyLayout;
  @NonNull
  public final RecyclerView recyclerView;
  @NonNull
  public final ImageView emptyImage;
  @NonNull
  public final CustomFittrTextView emptyTitle;
  @NonNull
  public final CustomFittrTextView emptyMessage;
  @NonNull
  public final CustomFittrTextView infoText;
  @Bindable
  protected ToolVisibilityListener mViewModel;

  /**
   * Six Guideline parameters sit between recyclerView and iconImage, so the view arguments after
   * recyclerView must come after all six.
   */
  protected TtdDefaultV2FragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout rootLayout, RecyclerView recyclerView, Guideline leftGuideline,
      Guideline leftInnerGuideline, Guideline rightGuideline, Guideline rightInnerGuideline,
      Guideline centerGuideline, Guideline topGuideline, ImageView iconImage,
      ConstraintLayout contentLayout, CustomFittrTextView titleText,
      CustomFittrTextView subtitleText, CustomFittrTextView footerText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.emptyLayout = rootLayout;
    this.recyclerView = recyclerView;
    this.emptyImage = iconImage;
    this.emptyTitle = titleText;
    this.emptyMessage = subtitleText;
    this.infoText = footerText;
  }

  /**
   * The parameter is a ToolVisibilityListener even though the method and field names say view
   * model.
   */
  public abstract void setViewModel(@Nullable ToolVisibilityListener viewModel);
}
