/*
 * Serves as the abstract base for a binding over a ConstraintLayout card and exposes the card's
 * views as public final fields. A concrete subclass locates the views and passes them to the
 * protected constructor. That constructor hands the component, root and local field count to
 * ViewDataBinding, then copies the views into their fields. Nothing here binds data or schedules
 * rebinds; that work belongs to subclasses.
 */
package com.melmetra.fittr.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class FittrBaseBinding extends ViewDataBinding {

    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout containerLayout;
    @NonNull
    public final de.hdodenhof.circleimageview.CircleImageView avatarImage;
    @NonNull
    public final com.melmetra.fittr.widgets.CustomFittrTextView titleText;
    @NonNull
    public final android.widget.ImageView deleteOption;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout contentLayout;
    @NonNull
    public final View divider;
    @NonNull
    public final com.melmetra.fittr.widgets.CustomFittrTextView expired;
    @NonNull
    public final com.melmetra.fittr.widgets.CustomFittrTextView join;
    @NonNull
    public final android.widget.LinearLayout joinedPeople;
    @NonNull
    public final com.melmetra.fittr.widgets.CustomFittrTextView joinedPeopleCount;
    @NonNull
    public final com.melmetra.fittr.widgets.CustomFittrTextView liveButton;
    @NonNull
    public final com.melmetra.fittr.widgets.CustomFittrTextView sessionBy;
    @NonNull
    public final android.widget.ImageView actionImage;
    @NonNull
    public final com.melmetra.fittr.widgets.CustomFittrTextView sessionName;
    @NonNull
    public final com.melmetra.fittr.widgets.CustomFittrTextView start;
    @NonNull
    public final com.melmetra.fittr.widgets.CustomFittrTextView time;
    @NonNull
    public final com.melmetra.fittr.widgets.CustomFittrTextView watchNow;

    /**
     * Parameter names differ from field names, so the field that receives each argument is decided
     * by the assignments below, not by matching names; a subclass must pass views in exactly this
     * parameter order.
     */
    protected FittrBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
        , com.melmetra.fittr.widgets.CustomFittrTextView labelText
        , androidx.cardview.widget.CardView cardView
        , androidx.constraintlayout.widget.ConstraintLayout containerLayout
        , de.hdodenhof.circleimageview.CircleImageView avatarImage
        , com.melmetra.fittr.widgets.CustomFittrTextView titleText
        , android.widget.ImageView iconImage
        , androidx.constraintlayout.widget.ConstraintLayout contentLayout
        , View divider
        , com.melmetra.fittr.widgets.CustomFittrTextView subtitleText
        , androidx.constraintlayout.widget.Guideline guideline
        , com.melmetra.fittr.widgets.CustomFittrTextView detailText
        , android.widget.LinearLayout actionLayout
        , com.melmetra.fittr.widgets.CustomFittrTextView primaryText
        , com.melmetra.fittr.widgets.CustomFittrTextView secondaryText
        , com.melmetra.fittr.widgets.CustomFittrTextView tertiaryText
        , android.widget.ImageView actionImage
        , com.melmetra.fittr.widgets.CustomFittrTextView valueText
        , com.melmetra.fittr.widgets.CustomFittrTextView captionText
        , com.melmetra.fittr.widgets.CustomFittrTextView footerText
        , com.melmetra.fittr.widgets.CustomFittrTextView badgeText
        ) {
        // The superclass call must come first; _localFieldCount tells ViewDataBinding how many
        // observable local fields this binding tracks.
        super(_bindingComponent, _root, _localFieldCount);
        this.containerLayout = containerLayout;
        this.avatarImage = avatarImage;
        this.titleText = titleText;
        // deleteOption receives the iconImage argument; from here on each field takes the argument
        // written beside it, for example expired takes subtitleText, join takes detailText and
        // joinedPeople takes actionLayout.
        this.deleteOption = iconImage;
        this.contentLayout = contentLayout;
        this.divider = divider;
        this.expired = subtitleText;
        this.join = detailText;
        this.joinedPeople = actionLayout;
        this.joinedPeopleCount = primaryText;
        this.liveButton = secondaryText;
        this.sessionBy = tertiaryText;
        this.actionImage = actionImage;
        this.sessionName = valueText;
        this.start = captionText;
        this.time = footerText;
        this.watchNow = badgeText;
    }
}
