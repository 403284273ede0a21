package com.melmetra.fittr.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

import com.chaos.view.PinView;
import com.melmetra.fittr.phone.verify.OtpVerifyViewModel;
import com.melmetra.fittr.widgets.CustomButton;
import com.melmetra.fittr.widgets.CustomFittrTextView;

public abstract class PinEntryBinding extends ViewDataBinding {
  @NonNull
  public final CustomFittrTextView contactSupport;

  @NonNull
  public final CustomFittrTextView subtitleText;

  @NonNull
  public final PinView pinView;

  @NonNull
  public final View divider;

  @NonNull
  public final CustomFittrTextView resendOtp;

  @NonNull
  public final CustomButton verifyOtp;

  protected OtpVerifyViewModel mViewModel;

  protected PinEntryBinding(Object _bindingComponent, View _root, int _localFieldCount,
                            CustomFittrTextView totalText, Guideline guideline16,
                            CustomFittrTextView timeText, PinView pinView, View divider,
                            CustomFittrTextView errorText, Guideline guideline17,
                            CustomFittrTextView titleText, CustomButton confirmButton) {
    super(_bindingComponent, _root, _localFieldCount);
    // Renaming: contactSupport takes totalText, subtitleText takes timeText, resendOtp takes
    // errorText and verifyOtp takes confirmButton. pinView and divider keep their names, and the
    // two Guidelines get no field.
    this.contactSupport = totalText;
    this.subtitleText = timeText;
    this.pinView = pinView;
    this.divider = divider;
    this.resendOtp = errorText;
    this.verifyOtp = confirmButton;
  }

  public abstract void setViewModel(@Nullable OtpVerifyViewModel viewModel);

    /**
     * Returns mViewModel as stored. This class never writes the field, so it is null unless a
     * subclass or same-package code sets it.
     */
    public OtpVerifyViewModel getViewModel() {
        return mViewModel;
    }
}
