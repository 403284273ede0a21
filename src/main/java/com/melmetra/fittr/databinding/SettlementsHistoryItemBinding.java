/*
 * Binds a settlement-history row. The icon, root layout, and the amount, date, status and
 * reference texts are set once through the constructor. setSettlement takes the Settlement model,
 * for which mSettlement is a protected slot, and the static inflate methods build it from
 * R.layout.settlements_history_item.
 */
package com.melmetra.fittr.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.melmetra.fittr.R;
import com.melmetra.fittr.consultant_settlements.model.Settlement;
import com.melmetra.fittr.widgets.CustomFittrTextView;

public abstract class SettlementsHistoryItemBinding extends ViewDataBinding {

  @NonNull
  public final ImageView iconView;

  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final CustomFittrTextView amountText;

  @NonNull
  public final CustomFittrTextView dateText;

  @NonNull
  public final CustomFittrTextView tvstatus;

  @NonNull
  public final CustomFittrTextView referenceText;

  /**
   * Null until a subclass assigns it.
   */
  protected Settlement mSettlement;

  /**
   * The four CustomFittrTextView arguments map in order to amountText, dateText, tvstatus and
   * referenceText. statusText is the one stored as tvstatus, so callers must keep that order.
   */
  protected SettlementsHistoryItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView iconView, ConstraintLayout rootLayout,
      CustomFittrTextView amountText, CustomFittrTextView dateText, CustomFittrTextView statusText,
      CustomFittrTextView referenceText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.iconView = iconView;
    this.rootLayout = rootLayout;
    this.amountText = amountText;
    this.dateText = dateText;
    this.tvstatus = statusText;
    this.referenceText = referenceText;
  }

  /**
   * Accepts null, so an implementation must handle a missing settlement.
   */
  public abstract void setSettlement(@Nullable Settlement settlement);

  @NonNull
  public static SettlementsHistoryItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies DataBindingUtil's default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SettlementsHistoryItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates settlements_history_item under root and attaches it only when attachToRoot is true.
    return ViewDataBinding.<SettlementsHistoryItemBinding>inflateInternal(inflater, R.layout.settlements_history_item, root, attachToRoot, component);
  }
}
