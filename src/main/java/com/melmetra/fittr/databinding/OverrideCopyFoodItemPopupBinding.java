package com.melmetra.fittr.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.melmetra.fittr.widgets.CustomFittrTextView;

/**
 * Exposes three labels, all final and set once.
 */
public abstract class OverrideCopyFoodItemPopupBinding extends ViewDataBinding {

    public final CustomFittrTextView overrideFoodDetail;
    public final CustomFittrTextView keepButton;
    public final CustomFittrTextView overrideButton;

    /**
     * All four arguments share a type, so swapping any two compiles unnoticed. Fields follow the
     * assignments below.
     */
    protected OverrideCopyFoodItemPopupBinding(Object _bindingComponent, View _root,
            int _localFieldCount, CustomFittrTextView labelOne,
            CustomFittrTextView middleText, CustomFittrTextView labelTwo,
            CustomFittrTextView labelThree) {
        super(_bindingComponent, _root, _localFieldCount);
        this.overrideFoodDetail = labelOne;
        this.keepButton = labelTwo;
        this.overrideButton = labelThree;
    }
}
