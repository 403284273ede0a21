/*
 * Holds the views of a bottom sheet layout for its generated subclass. The constructor takes
 * fourteen views after the usual binding arguments and keeps eight of them as public final fields;
 * the five Guideline arguments and captionText are passed in but not stored.
 */
package com.melmetra.fittr.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.melmetra.fittr.widgets.CustomFittrTextView;

/**
 * Keeps six views. The five guidelines and captionText passed in are dropped.
 */
public abstract class FragmentBottomSheetMacroNutrientNewBinding extends ViewDataBinding {
    @NonNull
    public final ImageView leftIcon;

    @NonNull
    public final ImageView rightIcon;

    @NonNull
    public final RecyclerView itemsList;

    @NonNull
    public final CustomFittrTextView titleText;

    @NonNull
    public final CustomFittrTextView subtitleText;

    @NonNull
    public final CustomFittrTextView footerText;

    public final com.melmetra.fittr.widgets.CustomFittrTextView quantityText;

    public final com.melmetra.fittr.widgets.CustomFittrTextView unitText;

    protected FragmentBottomSheetMacroNutrientNewBinding(Object _bindingComponent, View _root, int _localFieldCount,
        Guideline topG, Guideline bottomG, Guideline startG, Guideline endG, Guideline centerG,
        ImageView closeIcon, ImageView actionIcon, RecyclerView itemsList, CustomFittrTextView captionText,
        CustomFittrTextView titleText, CustomFittrTextView subtitleText, CustomFittrTextView footerText, com.melmetra.fittr.widgets.CustomFittrTextView quantityText, com.melmetra.fittr.widgets.CustomFittrTextView unitText) {
        // The superclass constructor must run first. The field assignments after it may come in
        // any order, since each final field is set exactly once.
        super(_bindingComponent, _root, _localFieldCount);
        this.unitText = unitText;
        this.quantityText = quantityText;
        // leftIcon and rightIcon come from the closeIcon and actionIcon arguments. The left and
        // right pairing rests only on argument order.
        this.leftIcon = closeIcon;
        this.rightIcon = actionIcon;
        // itemsList, titleText, subtitleText and footerText keep the argument of the same name.
        this.itemsList = itemsList;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.footerText = footerText;
    }
}
