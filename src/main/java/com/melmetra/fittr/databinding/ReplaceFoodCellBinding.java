/*
 * Abstract binding for a food item card that keeps eight of its ten view arguments as public final
 * fields. The constructor matches arguments to fields by position and under different names:
 * cardLayout fills contentLayout, icon fills iconImage, title fills name and subtitle fills
 * subtitleText. ReplaceFoodCellBindingImpl casts slots from its bindings array into this parameter
 * order.
 */
package com.melmetra.fittr.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.melmetra.fittr.widgets.CustomFittrTextView;

public abstract class ReplaceFoodCellBinding extends ViewDataBinding {
    @NonNull
    public final CardView cardView;

    @NonNull
    public final ConstraintLayout contentLayout;

    @NonNull
    public final ImageView iconImage;

    @NonNull
    public final CustomFittrTextView name;

    @NonNull
    public final CustomFittrTextView subtitleText;

    @NonNull
    public final CustomFittrTextView tvQuantity;

    @NonNull
    public final View dividerView;

    /**
     * headerLayout and the LinearLayout argument named contentLayout are dropped. The
     * contentLayout field is a ConstraintLayout and takes cardLayout instead.
     */
    public final com.melmetra.fittr.widgets.CustomFittrTextView tvCaloriesValue;

    /**
     * Five parameters share the CustomFittrTextView type, so a caller can swap any two without a
     * compile error and fill the wrong field.
     */
    protected ReplaceFoodCellBinding(Object _bindingComponent, View _root, int _localFieldCount,
        CardView cardView, ConstraintLayout cardLayout, LinearLayout contentLayout,
        ImageView icon, CustomFittrTextView title, LinearLayout headerLayout,
        CustomFittrTextView subtitle, CustomFittrTextView footerText, View divider, com.melmetra.fittr.widgets.CustomFittrTextView tvCaloriesValue) {
        super(_bindingComponent, _root, _localFieldCount);
        // Each field is written once and none is read here, so the order of these assignments has
        // no effect.
        this.tvCaloriesValue = tvCaloriesValue;
        this.cardView = cardView;
        this.contentLayout = cardLayout;
        this.iconImage = icon;
        this.name = title;
        this.subtitleText = subtitle;
        // valueText is filled from footerText.
        this.tvQuantity = footerText;
        this.dividerView = divider;
    }
}
