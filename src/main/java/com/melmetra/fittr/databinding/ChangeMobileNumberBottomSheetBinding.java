/*
 * Holds the views of a sheet for changing a mobile number: two text inputs, a submit button, an
 * icon, a divider and their container. The constructor stores each passed view in a final field.
 */
package com.melmetra.fittr.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class ChangeMobileNumberBottomSheetBinding extends ViewDataBinding  {

    public final android.view.View divider;
    public final androidx.constraintlayout.widget.ConstraintLayout container;
    public final com.melmetra.fittr.widgets.CustomEditText etCountryCode;
    public final com.melmetra.fittr.widgets.CustomEditText etMobileNumber;
    public final com.melmetra.fittr.widgets.CustomButton submitButton;
    public final android.widget.ImageView icon;
    /**
     * The parameters come in a different order from the fields: submitButton, container,
     * emailField, passwordField, icon, then divider. emailField becomes etCountryCode and
     * passwordField becomes etMobileNumber, so callers must pass views in this order.
     */
    protected ChangeMobileNumberBottomSheetBinding(Object _bindingComponent, View _root, int _localFieldCount
        , com.melmetra.fittr.widgets.CustomButton submitButton
        , androidx.constraintlayout.widget.ConstraintLayout container
        , com.melmetra.fittr.widgets.CustomEditText emailField
        , com.melmetra.fittr.widgets.CustomEditText passwordField
        , android.widget.ImageView icon
        , android.view.View divider
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.divider = divider;
        this.container = container;
        this.etCountryCode = emailField;
        this.etMobileNumber = passwordField;
        this.submitButton = submitButton;
        this.icon = icon;
    }
}
