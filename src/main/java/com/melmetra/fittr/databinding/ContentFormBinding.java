/*
 * Holds the views of an address form as public final fields and declares the click handler setter
 * that a concrete subclass supplies. Fields are filled by position from the argument list, so a
 * field's name need not match its parameter's: countryCode, for example, receives addressInput.
 */
package com.melmetra.fittr.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;

import com.melmetra.fittr.charts.viewmodel.BillingAddressViewModel;
import com.melmetra.fittr.widgets.CustomEditText;
import com.melmetra.fittr.widgets.CustomFittrTextView;

public abstract class ContentFormBinding extends ViewDataBinding {

  public final CustomEditText countryCode;

  public final CustomEditText etAddressFlatNo;

  public final CustomEditText etAddressLandmark;

  public final CustomEditText etAddressType;

  public final CustomEditText etCity;

  public final CustomEditText etCountry;

  public final CustomEditText etMobile;

  public final CustomEditText etName;

  public final CustomEditText etPincode;

  public final CustomEditText etState;

  public final NestedScrollView scrollView;

  public final View divider;

  public final CustomFittrTextView titleView;

  protected ContentFormBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout bottomButtonContainer, LinearLayout addressLayout, LinearLayout cityLayout,
      LinearLayout commentLayout, CustomEditText addressInput, LinearLayout countryLayout,
      CustomEditText cityInput, CustomEditText commentInput, CustomEditText countryInput,
      CustomEditText firstNameInput, CustomEditText lastNameInput, CustomEditText notesInput,
      CustomEditText phoneInput, CustomEditText stateInput, CustomEditText zipInput,
      ConstraintLayout contentLayout, LinearLayout firstNameLayout, LinearLayout lastNameLayout,
      NestedScrollView scrollView, LinearLayout notesLayout, View divider, LinearLayout phoneLayout,
      CustomFittrTextView titleView, CustomFittrTextView subtitleView) {
    // The superclass gets the component, root and local field count before any field is set, as
    // Java requires.
    super(_bindingComponent, _root, _localFieldCount);
    // The ten CustomEditText arguments go, in argument order, to the ten edit text fields in
    // declaration order, from addressInput into countryCode through zipInput into etState.
    this.countryCode = addressInput;
    this.etAddressFlatNo = cityInput;
    this.etAddressLandmark = commentInput;
    this.etAddressType = countryInput;
    this.etCity = firstNameInput;
    this.etCountry = lastNameInput;
    this.etMobile = notesInput;
    this.etName = phoneInput;
    this.etPincode = stateInput;
    this.etState = zipInput;
    this.scrollView = scrollView;
    this.divider = divider;
    this.titleView = titleView;
  }

  /**
   * Left to the concrete subclass; this class keeps no field for the handler.
   */
  public abstract void setClickHandler(BillingAddressViewModel clickHandler);
}
