/*
 * Holds the views of a template form so callers can read them directly instead of looking them up.
 * The constructor passes the binding component, root and field count to ViewDataBinding, then
 * stores each view it keeps in a public final field. The first input layout and edit text fill the
 * days fields, and the second pair fills the name fields. The four spinners are stored in argument
 * order as gender, injuries, level and type.
 */
package com.melmetra.fittr.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputLayout;
import com.melmetra.fittr.widgets.CustomEditText;
import com.melmetra.fittr.widgets.CustomFittrTextView;

/**
 * Form binding that exposes its inputs, icons, spinners and labels as fields.
 */
public abstract class CreateNewTtTemplateBinding extends ViewDataBinding {

    /**
     * actionIcon may be null, unlike the other views here, so check it before use.
     */
    @Nullable
    public final ImageView actionIcon;
    @NonNull
    public final CustomFittrTextView firstLabel;
    @NonNull
    public final ImageView firstIcon;
    @NonNull
    public final CustomEditText etDaysValue;
    @NonNull
    public final TextInputLayout editDaysInputLayout;
    @NonNull
    public final ImageView fifthIcon;
    @NonNull
    public final CustomFittrTextView secondLabel;
    @NonNull
    public final ImageView secondIcon;
    @NonNull
    public final CustomEditText etNameValue;
    @NonNull
    public final TextInputLayout editNameInputLayout;
    @NonNull
    public final ImageView thirdIcon;
    @NonNull
    public final Spinner spinnerGender;
    @NonNull
    public final Spinner spinnerInjuries;
    @NonNull
    public final Spinner spinnerLevel;
    @NonNull
    public final Spinner spinnerType;
    @NonNull
    public final ImageView fourthIcon;
    /**
     * The parameter order differs from the field order. Callers must follow this list.
     * captionText, footerText, hintText, headerText and errorText are accepted but not stored.
     */
    public final com.melmetra.fittr.widgets.CustomButton createButton;

    public final android.widget.ImageView genderInfoButton;

    /**
     * Arguments are matched by position. Because many share a type, swapping two spinners or two
     * icons still compiles but stores the views in the wrong fields.
     */
    protected CreateNewTtTemplateBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextInputLayout firstInputLayout
        , TextInputLayout secondInputLayout
        , CustomEditText firstEditText
        , CustomEditText secondEditText
        , ImageView firstIcon
        , ImageView secondIcon
        , ImageView thirdIcon
        , ImageView fourthIcon
        , ImageView fifthIcon
        , CustomFittrTextView captionText
        , Spinner firstSpinner
        , Spinner secondSpinner
        , Spinner thirdSpinner
        , Spinner fourthSpinner
        , CustomFittrTextView footerText
        , CustomFittrTextView firstLabel
        , CustomFittrTextView secondLabel
        , CustomFittrTextView hintText
        , CustomFittrTextView headerText
        , ImageView actionIcon
        , CustomFittrTextView errorText, com.melmetra.fittr.widgets.CustomButton createButton, android.widget.ImageView genderInfoButton) {
        super(_bindingComponent, _root, _localFieldCount);
        // Every final field must be assigned exactly once before the constructor returns, so these
        // two can be set first even though they come last in the parameter list.
        this.genderInfoButton = genderInfoButton;
        this.createButton = createButton;
        this.editDaysInputLayout = firstInputLayout;
        this.editNameInputLayout = secondInputLayout;
        this.etDaysValue = firstEditText;
        this.etNameValue = secondEditText;
        this.firstIcon = firstIcon;
        this.secondIcon = secondIcon;
        this.thirdIcon = thirdIcon;
        this.fourthIcon = fourthIcon;
        this.fifthIcon = fifthIcon;
        this.spinnerGender = firstSpinner;
        this.spinnerInjuries = secondSpinner;
        this.spinnerLevel = thirdSpinner;
        this.spinnerType = fourthSpinner;
        this.firstLabel = firstLabel;
        this.secondLabel = secondLabel;
        // The argument is stored as given, so a null actionIcon leaves this field null.
        this.actionIcon = actionIcon;
    }
}
