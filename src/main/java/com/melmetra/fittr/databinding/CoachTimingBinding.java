/*
 * Exposes six views of a coach timing cell as final fields: the title, subtitle, content layout,
 * toggle switch, hint and error views. It also inflates the coach_timing_cell layout into an
 * instance of this type. The three-argument inflate supplies DataBindingUtil's default binding
 * component and delegates to the four-argument overload. That overload asks
 * ViewDataBinding.inflateInternal to inflate and bind the layout, then casts the result.
 */
package com.melmetra.fittr.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Switch;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputLayout;
import com.melmetra.fittr.R;
import com.melmetra.fittr.widgets.CustomFittrTextView;

public abstract class CoachTimingBinding extends ViewDataBinding {

    @NonNull
    public final CustomFittrTextView titleView;

    @NonNull
    public final CustomFittrTextView subtitleView;

    @NonNull
    public final LinearLayout contentLayout;

    @NonNull
    public final Switch toggleSwitch;

    @NonNull
    public final CustomFittrTextView errorView;

    @NonNull
    public final CustomFittrTextView hintView;

    protected CoachTimingBinding(Object bindingComponent, View root, int localFieldCount
            , CustomFittrTextView titleView
            , CustomFittrTextView subtitleView
            , Guideline startGuideline
            , Guideline endGuideline
            , TextInputLayout startTimeLayout, TextInputLayout endTimeLayout, LinearLayout contentLayout
            , Switch toggleSwitch
            , CustomFittrTextView hintView
            , CustomFittrTextView errorView
            , CustomFittrTextView startTimeLabel, CustomFittrTextView endTimeLabel
    ) {
        super(bindingComponent, root, localFieldCount);
        this.titleView = titleView;
        this.subtitleView = subtitleView;
        this.contentLayout = contentLayout;
        this.toggleSwitch = toggleSwitch;
        this.hintView = hintView;
        this.errorView = errorView;
    }

    /**
     * The default component is whatever was set through DataBindingUtil.setDefaultComponent, and
     * null if nothing was set. attachToRoot has its LayoutInflater meaning: with true and a
     * non-null root, the inflated view is added to root.
     */
    @NonNull
    public static CoachTimingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static CoachTimingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // inflateInternal inflates coach_timing_cell through DataBindingUtil, which builds the
        // binding class registered for that layout. The cast expects that class to be a
        // CoachTimingBinding.
        return (CoachTimingBinding) ViewDataBinding.inflateInternal(inflater, R.layout.coach_timing_cell, root, attachToRoot, bindingComponent);
    }
}
