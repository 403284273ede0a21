/*
 * Abstract data-binding base for a four-option picker: each option has a container, a matching
 * selection-indicator image and a shared submit label. All of these are public final fields set
 * once by the protected constructor. There are no bindable variables or methods, so callers work
 * on the fields directly.
 */
package com.melmetra.fittr.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

public abstract class ChangeClientLabelBinding extends ViewDataBinding {
    @NonNull
    public final ConstraintLayout highButton;
    @NonNull
    public final ConstraintLayout mediumButton;
    @NonNull
    public final ConstraintLayout normalButton;
    @NonNull
    public final ConstraintLayout urgentButton;
    @NonNull
    public final android.widget.ImageView ivHighSelected;
    @NonNull
    public final android.widget.ImageView ivMediumSelected;
    @NonNull
    public final android.widget.ImageView ivNormalSelected;
    @NonNull
    public final android.widget.ImageView ivUrgentSelected;
    @NonNull
    public final com.melmetra.fittr.widgets.CustomFittrTextView submitButton;

    protected ChangeClientLabelBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ConstraintLayout firstLayout
        , ConstraintLayout secondLayout
        , ConstraintLayout thirdLayout
        , ConstraintLayout constraintLayout
        , Guideline guidelineOne
        , Guideline guidelineTwo
        , Guideline guidelineThree
        , android.widget.ImageView imageOne
        , android.widget.ImageView imageTwo
        , android.widget.ImageView imageThree
        , android.widget.ImageView imageFour
        , Guideline guidelineFour
        , Guideline guidelineFive
        , Guideline guidelineSix
        , com.melmetra.fittr.widgets.CustomFittrTextView titleText
        , Guideline guidelineSeven
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        // Views map by argument position, not by parameter name: firstLayout, secondLayout,
        // thirdLayout and constraintLayout become the high, medium, normal and urgent containers
        // in that order.
        this.highButton = firstLayout;
        this.mediumButton = secondLayout;
        this.normalButton = thirdLayout;
        this.urgentButton = constraintLayout;
        // imageOne to imageFour become the selection images in the same high, medium, normal,
        // urgent order as the containers.
        this.ivHighSelected = imageOne;
        this.ivMediumSelected = imageTwo;
        this.ivNormalSelected = imageThree;
        this.ivUrgentSelected = imageFour;
        // The submit button is the text view passed as titleText.
        this.submitButton = titleText;
    }
}
