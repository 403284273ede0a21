/*
 * Carries the views of one payment option row together with the PaymentOptionsList entry it shows.
 * Either inflate overload builds the row from R.layout.payment_option_cell through
 * inflateInternal. The entry is then passed to the abstract setPaymentOptions, which a subclass
 * implements, and getPaymentOptions returns the stored mPaymentOptions.
 */
package com.melmetra.fittr.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.melmetra.fittr.R;
import com.melmetra.fittr.enrolment.model.PaymentOptions;
import com.melmetra.fittr.widgets.CustomFittrTextView;

public abstract class PaymentOptionCellBinding extends ViewDataBinding {
  @NonNull
  public final ImageView iconView;

  @NonNull
  public final CustomFittrTextView titleText;

  @NonNull
  public final CustomFittrTextView subtitleText;

  @NonNull
  public final CustomFittrTextView priceText;

  @NonNull
  public final View divider;

  /**
   * Null when the binding is created; getPaymentOptions returns it unchanged.
   */
  protected PaymentOptions.PaymentOptionsList mPaymentOptions;

  /**
   * Arguments are positional, so a subclass must keep this order, in which rootLayout sits between
   * titleText and subtitleText.
   */
  protected PaymentOptionCellBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView iconView, CustomFittrTextView titleText, LinearLayout rootLayout,
      CustomFittrTextView subtitleText, CustomFittrTextView priceText, View divider) {
    super(_bindingComponent, _root, _localFieldCount);
    this.iconView = iconView;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.priceText = priceText;
    this.divider = divider;
  }

  /**
   * Declared abstract, so whether a rebind follows is up to the subclass.
   */
  public abstract void setPaymentOptions(@Nullable PaymentOptions.PaymentOptionsList paymentOptions);

  @NonNull
  public static PaymentOptionCellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Falls back to DataBindingUtil's default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PaymentOptionCellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return inflateInternal(inflater, R.layout.payment_option_cell, root, attachToRoot, component);
  }

    public PaymentOptions.PaymentOptionsList getPaymentOptions() {
        return mPaymentOptions;
    }
}
