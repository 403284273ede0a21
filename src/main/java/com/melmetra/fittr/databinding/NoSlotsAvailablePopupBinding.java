/*
 * Exposes four views of the no-slots popup as final fields, each set once by the subclass
 * constructor.
 */
package com.melmetra.fittr.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.melmetra.fittr.widgets.CustomFittrTextView;

/**
 * Four views kept out of the five passed to the constructor.
 */
public abstract class NoSlotsAvailablePopupBinding extends ViewDataBinding {
    @NonNull
    public final CustomFittrTextView valueText;

    @NonNull
    public final CustomFittrTextView labelText;

    @NonNull
    public final ImageView icon;

    @NonNull
    public final CustomFittrTextView tvNotifyMeText;

    /**
     * The implementation in this document passes the views with ids bt_not_now, bt_notify_me,
     * iv_notify_me, tv_notify_me_text and tv_title in that order. valueText and labelText
     * therefore hold the two bt_ views, and tv_title is the argument that is dropped.
     */
    protected NoSlotsAvailablePopupBinding(Object _bindingComponent, View _root, int _localFieldCount,
        CustomFittrTextView statValue, CustomFittrTextView statLabel, ImageView statIcon,
        CustomFittrTextView subLabel, CustomFittrTextView statLabel2) {
        super(_bindingComponent, _root, _localFieldCount);
        // labelText is statLabel. The second label, statLabel2, is not stored.
        this.valueText = statValue;
        this.labelText = statLabel;
        this.icon = statIcon;
        this.tvNotifyMeText = subLabel;
    }
}
