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
 * Binding for a form under an app bar, with radio options, an input field, a list and a set of
 * text views.
 */
public abstract class AppBarFormBinding extends ViewDataBinding {

    @NonNull
    public final RadioButton firstOption;
    @NonNull
    public final ImageView optionIcon;
    @NonNull
    public final CustomEditText inputField;
    @NonNull
    public final CustomFittrTextView captionText;
    @NonNull
    public final RadioButton secondOption;
    @NonNull
    public final CustomFittrTextView labelText;
    @NonNull
    public final LinearLayout optionsLayout;
    @NonNull
    public final RecyclerView itemsList;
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
    /**
     * Only the views that have fields are stored. The guidelines, appBarLayout, descriptionText,
     * firstText, secondText, fourthText, hintText, labelText2, the six row layouts, inputLayout
     * and actionLayout are accepted and dropped. The argument order still has to match the
     * callers.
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
        , LinearLayout actionLayout
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.firstOption = firstOption;
        this.optionIcon = optionIcon;
        this.inputField = inputField;
        this.captionText = captionText;
        this.secondOption = secondOption;
        this.labelText = labelText;
        this.optionsLayout = optionsLayout;
        this.itemsList = itemsList;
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
