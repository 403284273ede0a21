/*
 * Keeps references to the views of a collapsing header layout and holds one slot for a tab action
 * listener. The constructor receives about thirty views and stores a subset of them in public
 * final fields. It hands the binding component, root and local field count to ViewDataBinding.
 * Views without a field can't be reached through this class. The listener goes in through the
 * abstract setListener, which a concrete subclass implements, and comes back through getListener.
 */
package com.melmetra.fittr.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.melmetra.fittr.settings.TabActionListener;
import com.melmetra.fittr.widgets.CustomFittrTextView;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Collapsing header with an app bar, a toolbar, twelve row layouts and an avatar. It takes a
 * TabActionListener through setListener.
 */
public abstract class CollapsingHeaderBinding extends ViewDataBinding {

    /**
     * Read by getListener. It is protected, so only a subclass or code in this package can assign
     * it, and it stays null until such code stores a listener.
     */
    protected TabActionListener mListener;
    public final LinearLayout rootLayout;
    public final AppBarLayout appBar;
    public final LinearLayout contentLayout;
    public final LinearLayout rowOne;
    public final LinearLayout rowTwo;
    public final LinearLayout rowThree;
    public final LinearLayout rowFour;
    public final LinearLayout rowFive;
    public final LinearLayout rowSix;
    public final LinearLayout rowSeven;
    public final LinearLayout rowEight;
    public final LinearLayout rowNine;
    public final LinearLayout rowTen;
    public final LinearLayout rowEleven;
    public final LinearLayout rowTwelve;
    public final CollapsingToolbarLayout collapsingToolbar;
    public final CustomFittrTextView titleLabel;
    public final LinearLayout footerLayout;
    public final CircleImageView avatarImage;
    public final CustomFittrTextView nameLabel;

    /**
     * Several parameters are accepted but kept in no field, so callers can't reach those views
     * through this binding. Examples are subtitleLabel, actionLabel, separator, footerLabel,
     * toolbar and guidelineTwo.
     */
    protected CollapsingHeaderBinding(Object _bindingComponent, View _root,
            int _localFieldCount, LinearLayout rootLayout, AppBarLayout appBar,
            LinearLayout contentLayout, CustomFittrTextView subtitleLabel,
            CustomFittrTextView actionLabel, LinearLayout contentLayoutOne,
            LinearLayout contentLayoutTwo, LinearLayout contentLayoutThree,
            CustomFittrTextView separator, LinearLayout contentLayoutFour,
            LinearLayout contentLayoutFive, LinearLayout contentLayoutSix,
            LinearLayout contentLayoutSeven, LinearLayout contentLayoutEight,
            LinearLayout contentLayoutNine, LinearLayout contentLayoutTen,
            LinearLayout contentLayoutEleven, LinearLayout contentLayoutTwelve,
            CustomFittrTextView footerLabel,
            LinearLayout headerLayout, Toolbar toolbar,
            CollapsingToolbarLayout collapsingToolbar,
            CustomFittrTextView guidelineOne, CustomFittrTextView guidelineTwo,
            LinearLayout guidelineThree, CircleImageView avatarImage,
            CustomFittrTextView nameLabel) {
        // Java requires the superclass call first, so no field can be assigned before
        // ViewDataBinding has the root and the local field count.
        super(_bindingComponent, _root, _localFieldCount);
        this.rootLayout = rootLayout;
        this.appBar = appBar;
        this.contentLayout = contentLayout;
        this.rowOne = contentLayoutOne;
        this.rowTwo = contentLayoutTwo;
        this.rowThree = contentLayoutThree;
        this.rowFour = contentLayoutFour;
        this.rowFive = contentLayoutFive;
        this.rowSix = contentLayoutSix;
        this.rowSeven = contentLayoutSeven;
        this.rowEight = contentLayoutEight;
        this.rowNine = contentLayoutNine;
        this.rowTen = contentLayoutEleven;
        this.rowEleven = contentLayoutTwelve;
        this.rowTwelve = headerLayout;
        this.collapsingToolbar = collapsingToolbar;
        // titleLabel and footerLayout are filled from the guidelineOne and guidelineThree
        // parameters. The field name, not the parameter name, is what callers use to reach each
        // view.
        this.titleLabel = guidelineOne;
        this.footerLayout = guidelineThree;
        this.avatarImage = avatarImage;
        this.nameLabel = nameLabel;
    }

    /**
     * A subclass implements this. getListener only returns a listener once some code has stored
     * one in mListener.
     */
    public abstract void setListener(TabActionListener listener);

    /**
     * Returns null when no listener has been stored.
     */
    public TabActionListener getListener() {
        return mListener;
    }
}
