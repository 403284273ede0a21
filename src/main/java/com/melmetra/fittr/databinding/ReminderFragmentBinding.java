/*
 * Abstract binding for a reminder screen that exposes an icon image, the reminder list and a
 * footer view as public final fields, all set by the protected constructor.
 */
package com.melmetra.fittr.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class ReminderFragmentBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.ImageView iconImage;
    @NonNull
    public final RecyclerView rvReminder;
    @NonNull
    public final android.view.View footerLayout;

    protected ReminderFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ConstraintLayout rootLayout
        , android.widget.ImageView iconImage
        , RecyclerView recyclerView
        , android.view.View footerLayout
        , com.melmetra.fittr.widgets.CustomFittrTextView titleText
        , com.melmetra.fittr.widgets.CustomFittrTextView subtitleText
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.iconImage = iconImage;
        // The argument named recyclerView is published as rvReminder.
        this.rvReminder = recyclerView;
        this.footerLayout = footerLayout;
    }
}
