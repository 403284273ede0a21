/*
 * Abstract data-binding base for a sign-up form: it exposes a submit button, a country-code
 * container, five edit texts, three icons, an extra input, the form layout and three labels as
 * public final fields. A concrete subclass passes every view to the protected constructor. There
 * are no bindable variables, so callers read and write the widgets directly. Field names come from
 * the assignments below, not from the constructor's parameter names.
 */
package com.melmetra.fittr.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class FragmentSignupBinding extends ViewDataBinding {
    @NonNull
    public final com.melmetra.fittr.widgets.CustomButton btnSignup;
    @NonNull
    public final ConstraintLayout countryCodeContainer;
    @NonNull
    public final com.melmetra.fittr.widgets.CustomEditText etCountryCode;
    @NonNull
    public final com.melmetra.fittr.widgets.CustomEditText etMobileNumber;
    @NonNull
    public final com.melmetra.fittr.widgets.CustomEditText etSignupEmail;
    @NonNull
    public final com.melmetra.fittr.widgets.CustomEditText etSignupPassword;
    @NonNull
    public final com.melmetra.fittr.widgets.CustomEditText etSignupUsername;
    @NonNull
    public final android.widget.ImageView firstIcon;
    @NonNull
    public final android.widget.ImageView ivEye;
    @NonNull
    public final android.widget.ImageView ivInformation;
    @NonNull
    public final com.melmetra.fittr.widgets.CustomEditText extraInput;
    @NonNull
    public final android.widget.LinearLayout signupLayout;
    @NonNull
    public final com.melmetra.fittr.widgets.CustomFittrTextView titleText;
    @NonNull
    public final com.melmetra.fittr.widgets.CustomFittrTextView tvLogin;
    @NonNull
    public final com.melmetra.fittr.widgets.CustomFittrTextView tvPassword;

    protected FragmentSignupBinding(Object _bindingComponent, View _root, int _localFieldCount
        , com.melmetra.fittr.widgets.CustomButton submitButton
        , ConstraintLayout parentLayout
        , com.melmetra.fittr.widgets.CustomEditText firstNameInput
        , com.melmetra.fittr.widgets.CustomEditText lastNameInput
        , com.melmetra.fittr.widgets.CustomEditText emailInput
        , com.melmetra.fittr.widgets.CustomEditText passwordInput
        , com.melmetra.fittr.widgets.CustomEditText confirmPasswordInput
        , android.widget.ImageView firstIcon
        , android.widget.ImageView secondIcon
        , android.widget.ImageView thirdIcon
        , ConstraintLayout frameLayout
        , com.melmetra.fittr.widgets.CustomEditText extraInput
        , android.widget.LinearLayout formLayout
        , com.melmetra.fittr.widgets.CustomFittrTextView titleText
        , com.melmetra.fittr.widgets.CustomFittrTextView subtitleText
        , com.melmetra.fittr.widgets.CustomFittrTextView footerText
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        // Fields follow argument position rather than parameter name: submitButton becomes
        // btnSignup and parentLayout becomes countryCodeContainer.
        this.btnSignup = submitButton;
        this.countryCodeContainer = parentLayout;
        // The five edit texts are renamed in order. firstNameInput is the country code,
        // lastNameInput the mobile number, emailInput the email, passwordInput the password and
        // confirmPasswordInput the username, so code that reads the username must use
        // etSignupUsername.
        this.etCountryCode = firstNameInput;
        this.etMobileNumber = lastNameInput;
        this.etSignupEmail = emailInput;
        this.etSignupPassword = passwordInput;
        this.etSignupUsername = confirmPasswordInput;
        this.firstIcon = firstIcon;
        // secondIcon becomes ivEye and thirdIcon becomes ivInformation, while firstIcon keeps its
        // name.
        this.ivEye = secondIcon;
        this.ivInformation = thirdIcon;
        this.extraInput = extraInput;
        // formLayout is exposed as signupLayout, subtitleText as tvLogin and footerText as
        // tvPassword.
        this.signupLayout = formLayout;
        this.titleText = titleText;
        this.tvLogin = subtitleText;
        this.tvPassword = footerText;
    }
}
