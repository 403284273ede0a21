/*
 * Holds typed references to the views of a form screen with an app bar, so callers can reach them
 * without findViewById lookups. A subclass supplies every view through the protected constructor,
 * which copies a chosen subset into public final fields once; after that the references never
 * change. Several fields are filled from arguments whose names differ from the field names, so the
 * argument position, not the field name, decides which view each field points to. Two fields can
 * also name the same view, as the two list fields do.
 */
package com.melmetra.fittr.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.melmetra.fittr.widgets.CustomEditText;
import com.melmetra.fittr.widgets.CustomFittrTextView;

/**
 * Abstract, so instances come from a generated subclass that finds the views and passes them to
 * the constructor below.
 */
public abstract class AppBarFormBinding extends ViewDataBinding {

    @NonNull
    public final RadioButton primaryUnitButton;
    @NonNull
    public final ImageView optionIcon;
    @NonNull
    public final CustomEditText inputField;
    @NonNull
    public final CustomFittrTextView captionText;
    @NonNull
    public final RadioButton secondaryUnitButton;
    @NonNull
    public final CustomFittrTextView labelText;
    @NonNull
    public final LinearLayout optionsLayout;
    @NonNull
    public final RecyclerView recyclerView;
    public final RecyclerView recipesRecycler;
    @NonNull
    public final LinearLayout footerLayout;
    @NonNull
    public final CustomFittrTextView footerText;
    @NonNull
    public final CustomFittrTextView actionText;
    @NonNull
    public final CustomFittrTextView primaryText;
    @NonNull
    public final CustomFittrTextView headerText;
    @NonNull
    public final CustomFittrTextView tertiaryText;
    @NonNull
    public final View dividerView;
    @NonNull
    public final CustomFittrTextView helperText;
    @NonNull
    public final CustomFittrTextView errorText;
    @NonNull
    public final RadioGroup optionsGroup;
    public final com.melmetra.fittr.widgets.CustomButton addButton;

    public final android.widget.LinearLayout detailsLayout;

    public final android.widget.LinearLayout expandedView;

    public final com.melmetra.fittr.widgets.CustomFittrTextView fatsText;

    public final com.melmetra.fittr.widgets.CustomFittrTextView foodNameText;

    public final android.widget.LinearLayout headerLayout;

    public final com.melmetra.fittr.widgets.CustomFittrTextView macroDetailsButton;

    public final com.melmetra.fittr.widgets.CustomFittrTextView messageText;

    public final com.melmetra.fittr.widgets.CustomFittrTextView proteinText;

    public final android.widget.LinearLayout recipesLayout;

    public final com.melmetra.fittr.widgets.CustomFittrTextView recipesStatusText;

    public final com.melmetra.fittr.widgets.CustomFittrTextView subtitleText;

    public final android.widget.ImageView swipeUpIndicator;

    public final com.melmetra.fittr.widgets.CustomFittrTextView titleText;

    public final com.melmetra.fittr.widgets.CustomFittrTextView unitText;

    /**
     * Takes the binding component, root view and local field count for the base class, then one
     * argument per view in the layout. A subclass must pass the views in exactly this order,
     * because each field is tied to a position rather than to a view id.
     */
    protected AppBarFormBinding(Object _bindingComponent, View _root, int _localFieldCount
        , Guideline horizontalGudeline2
        , AppBarLayout appBarLayout
        , CustomFittrTextView captionText
        , CustomFittrTextView descriptionText
        , CustomFittrTextView errorText
        , CustomFittrTextView firstText
        , LinearLayout firstRow
        , View dividerView
        , Guideline horizontlaGudeline
        , CustomFittrTextView helperText
        , CustomFittrTextView hintText
        , LinearLayout inputLayout
        , RadioButton firstOption
        , CustomFittrTextView fourthText
        , ImageView optionIcon
        , CustomEditText inputField
        , CustomFittrTextView labelText2
        , RadioButton secondOption
        , LinearLayout fifthRow
        , LinearLayout sixthRow
        , LinearLayout fourthRow
        , LinearLayout thirdRow
        , CustomFittrTextView labelText
        , LinearLayout optionsLayout
        , CustomFittrTextView primaryText
        , CustomFittrTextView secondText
        , LinearLayout secondRow
        , RecyclerView itemsList
        , Guideline topNavLayout
        , LinearLayout footerLayout
        , CustomFittrTextView footerText
        , CustomFittrTextView headerText
        , RadioGroup optionsGroup
        , CustomFittrTextView tertiaryText
        , Guideline verticalGuideLine2
        , Guideline verticalGuideline
        , CustomFittrTextView actionText
        , LinearLayout actionLayout, com.melmetra.fittr.widgets.CustomButton addButton, android.widget.LinearLayout detailsLayout, android.widget.LinearLayout expandedView, com.melmetra.fittr.widgets.CustomFittrTextView fatsText, com.melmetra.fittr.widgets.CustomFittrTextView foodNameText, android.widget.LinearLayout headerLayout, com.melmetra.fittr.widgets.CustomFittrTextView macroDetailsButton, com.melmetra.fittr.widgets.CustomFittrTextView messageText, com.melmetra.fittr.widgets.CustomFittrTextView proteinText, android.widget.LinearLayout recipesLayout, com.melmetra.fittr.widgets.CustomFittrTextView recipesStatusText, com.melmetra.fittr.widgets.CustomFittrTextView subtitleText, android.widget.ImageView swipeUpIndicator, com.melmetra.fittr.widgets.CustomFittrTextView titleText, com.melmetra.fittr.widgets.CustomFittrTextView unitText) {
        // ViewDataBinding records the component, root and observable-field count here; Java
        // requires this call before any field below is assigned.
        super(_bindingComponent, _root, _localFieldCount);
        this.unitText = unitText;
        this.titleText = titleText;
        this.swipeUpIndicator = swipeUpIndicator;
        this.subtitleText = subtitleText;
        this.recipesStatusText = recipesStatusText;
        this.recipesLayout = recipesLayout;
        this.proteinText = proteinText;
        this.messageText = messageText;
        this.macroDetailsButton = macroDetailsButton;
        this.headerLayout = headerLayout;
        this.foodNameText = foodNameText;
        this.fatsText = fatsText;
        this.expandedView = expandedView;
        this.detailsLayout = detailsLayout;
        this.addButton = addButton;
        // The radio buttons are stored under unit names: firstOption becomes primaryUnitButton and
        // secondOption becomes secondaryUnitButton. Swapping those two arguments in a subclass
        // would swap which button callers treat as the primary unit.
        this.primaryUnitButton = firstOption;
        this.optionIcon = optionIcon;
        this.inputField = inputField;
        this.captionText = captionText;
        this.secondaryUnitButton = secondOption;
        this.labelText = labelText;
        this.optionsLayout = optionsLayout;
        this.recyclerView = itemsList;
        this.recipesRecycler = itemsList;
        this.footerLayout = footerLayout;
        this.footerText = footerText;
        this.actionText = actionText;
        this.primaryText = primaryText;
        this.headerText = headerText;
        this.tertiaryText = tertiaryText;
        this.dividerView = dividerView;
        this.helperText = helperText;
        this.errorText = errorText;
        this.optionsGroup = optionsGroup;
    }
}
