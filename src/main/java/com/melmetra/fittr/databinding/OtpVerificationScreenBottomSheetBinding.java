/*
 * Holds the root view of an OTP verification bottom sheet as a public final field, set once by the
 * generated constructor.
 */
package com.melmetra.fittr.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.chaos.view.PinView;
import com.melmetra.fittr.widgets.CustomButton;
import com.melmetra.fittr.widgets.CustomFittrTextView;

public abstract class OtpVerificationScreenBottomSheetBinding extends ViewDataBinding {

  public final View rootView;

  protected OtpVerificationScreenBottomSheetBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CustomButton actionButton, PinView pinOne, View rootView, CustomFittrTextView titleText,
      CustomFittrTextView subtitleText, CustomFittrTextView errorText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rootView = rootView;
  }
}
