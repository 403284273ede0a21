package com.melmetra.fittr.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

/**
 * Base for the signup form. It has no bound variables, only view references.
 */
public abstract class FragmentSignupBinding extends ViewDataBinding {
    @NonNull
    public final com.melmetra.fittr.widgets.CustomButton submitButton;
    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final com.melmetra.fittr.widgets.CustomEditText firstNameInput;
    @NonNull
    public final com.melmetra.fittr.widgets.CustomEditText lastNameInput;
    @NonNull
    public final com.melmetra.fittr.widgets.CustomEditText emailInput;
    @NonNull
    public final com.melmetra.fittr.widgets.CustomEditText passwordInput;
    @NonNull
    public final com.melmetra.fittr.widgets.CustomEditText confirmPasswordInput;
    @NonNull
    public final android.widget.ImageView firstIcon;
    @NonNull
    public final android.widget.ImageView secondIcon;
    @NonNull
    public final android.widget.ImageView thirdIcon;
    @NonNull
    public final com.melmetra.fittr.widgets.CustomEditText extraInput;
    @NonNull
    public final android.widget.LinearLayout formLayout;
    @NonNull
    public final com.melmetra.fittr.widgets.CustomFittrTextView titleText;
    @NonNull
    public final com.melmetra.fittr.widgets.CustomFittrTextView subtitleText;
    @NonNull
    public final com.melmetra.fittr.widgets.CustomFittrTextView footerText;

    /**
     * Sixteen positional views, all but frameLayout stored. The view passed as parentLayout lands
     * in the field rootLayout, which is a separate reference from the binding's own root returned
     * by getRoot().
     */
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
        this.submitButton = submitButton;
        // Field and parameter names differ on purpose of mapping: parentLayout becomes rootLayout.
        this.rootLayout = parentLayout;
        this.firstNameInput = firstNameInput;
        this.lastNameInput = lastNameInput;
        this.emailInput = emailInput;
        this.passwordInput = passwordInput;
        this.confirmPasswordInput = confirmPasswordInput;
        this.firstIcon = firstIcon;
        this.secondIcon = secondIcon;
        this.thirdIcon = thirdIcon;
        this.extraInput = extraInput;
        this.formLayout = formLayout;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.footerText = footerText;
    }
}
