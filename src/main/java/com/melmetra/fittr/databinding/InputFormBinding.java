/*
 * Gives typed access to a weight-goal form. It holds inputs for current and target weight with
 * their unit labels, the tvTee and tvWeeks inputs, a formula text, a subtitle and a submit button.
 * The constructor's argument names do not match the fields, so every field is bound by argument
 * position.
 */
package com.melmetra.fittr.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.melmetra.fittr.widgets.CustomButton;
import com.melmetra.fittr.widgets.CustomEditText;
import com.melmetra.fittr.widgets.CustomFittrTextView;

public abstract class InputFormBinding extends ViewDataBinding {

    @NonNull
    public final CustomEditText currentWeight;
    @NonNull
    public final CustomFittrTextView currentWeightUnitLabel;
    @NonNull
    public final CustomEditText targetWeight;
    @NonNull
    public final CustomFittrTextView formulaText;
    @NonNull
    public final CustomFittrTextView subtitleText;
    @NonNull
    public final CustomButton submitButton;
    @NonNull
    public final CustomFittrTextView targetWeightUnitLabel;
    @NonNull
    public final CustomEditText tvTee;
    @NonNull
    public final CustomEditText tvWeeks;
    public final com.melmetra.fittr.widgets.CustomFittrTextView dontKnowTeeButton;

    /**
     * A subclass must pass the views in exactly this order; dontKnowTeeButton is appended after
     * footerLayout.
     */
    protected InputFormBinding(Object _bindingComponent, View _root, int _localFieldCount
        , CustomEditText addressInput
        , LinearLayout addressLayout
        , CustomFittrTextView hintText
        , CustomFittrTextView titleText
        , CustomButton submitButton
        , CustomFittrTextView subtitleText
        , LinearLayout nameLayout
        , CustomEditText emailInput
        , LinearLayout emailLayout
        , CustomFittrTextView footerText
        , LinearLayout phoneLayout
        , CustomEditText phoneInput
        , CustomEditText nameInput
        , LinearLayout footerLayout, com.melmetra.fittr.widgets.CustomFittrTextView dontKnowTeeButton) {
        super(_bindingComponent, _root, _localFieldCount);
        this.dontKnowTeeButton = dontKnowTeeButton;
        // Argument-to-field mapping: addressInput becomes currentWeight, hintText becomes
        // currentWeightUnitLabel, emailInput becomes targetWeight, titleText becomes formulaText,
        // footerText becomes targetWeightUnitLabel, phoneInput becomes tvTee and nameInput becomes
        // tvWeeks.
        this.currentWeight = addressInput;
        this.currentWeightUnitLabel = hintText;
        this.targetWeight = emailInput;
        this.formulaText = titleText;
        this.subtitleText = subtitleText;
        this.submitButton = submitButton;
        this.targetWeightUnitLabel = footerText;
        this.tvTee = phoneInput;
        this.tvWeeks = nameInput;
    }
}
