package com.melmetra.fittr.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

import com.melmetra.fittr.phone.verify.CountryCodeViewModel;
import com.melmetra.fittr.widgets.CustomButton;
import com.melmetra.fittr.widgets.CustomEditText;
import com.melmetra.fittr.widgets.CustomFittrTextView;

public abstract class ChallengeInputBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  /**
   * Read by getViewModel. This class never writes it, so it stays null until a subclass or
   * same-package code assigns it.
   */
  protected CountryCodeViewModel mViewModel;

  @NonNull
  public final CustomEditText primaryInput;

  @NonNull
  public final ImageView clearIcon;

  @NonNull
  public final CustomEditText secondaryInput;

  @NonNull
  public final CustomButton submitButton;

  @NonNull
  public final View divider;

  protected ChallengeInputBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                  ConstraintLayout rootLayout, CustomFittrTextView statusText,
                                  Guideline guideline10, CustomEditText primaryInput,
                                  ImageView clearIcon, CustomEditText secondaryInput,
                                  CustomButton submitButton, View divider, Guideline guideline15,
                                  CustomFittrTextView headerText) {
    // The ViewDataBinding base records the root view and the count of observed local fields before
    // any view field here is assigned.
    super(_bindingComponent, _root, _localFieldCount);
    this.rootLayout = rootLayout;
    this.primaryInput = primaryInput;
    this.clearIcon = clearIcon;
    this.secondaryInput = secondaryInput;
    this.submitButton = submitButton;
    this.divider = divider;
  }

  public abstract void setViewModel(@Nullable CountryCodeViewModel viewModel);

    public CountryCodeViewModel getViewModel() {
        return mViewModel;
    }
}
