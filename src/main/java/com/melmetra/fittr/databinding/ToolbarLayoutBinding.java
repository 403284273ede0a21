/*
 * Keeps final references to a back icon and a Toolbar from a toolbar layout; both are set once by
 * the constructor.
 */
package com.melmetra.fittr.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

import com.melmetra.fittr.widgets.CustomFittrTextView;

public abstract class ToolbarLayoutBinding extends ViewDataBinding {
    @NonNull
    public final ImageView backIcon;

    @NonNull
    public final Toolbar toolbar;

    /**
     * backIcon and toolbar are stored from the arguments of the same names; once the constructor
     * returns, these references cannot change.
     */
    protected ToolbarLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
        LinearLayout actionsLayout2, LinearLayout actionsLayout, CustomFittrTextView titleText,
        ImageView backIcon, Toolbar toolbar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.backIcon = backIcon;
        this.toolbar = toolbar;
    }
}
