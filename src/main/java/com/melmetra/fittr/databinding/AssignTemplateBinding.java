/*
 * Abstract data-binding base for a layout with a title, two text inputs, a footer view and
 * optional client and date labels; a concrete subclass hands these views up through the protected
 * constructor, which stores them in public final fields. The callback field is @Bindable:
 * setHandler is left to the subclass, and getHandler reads the field back, returning null until
 * something assigns it.
 */
package com.melmetra.fittr.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

public abstract class AssignTemplateBinding extends ViewDataBinding {
    @NonNull
    public final com.melmetra.fittr.widgets.CustomFittrTextView titleText;
    @NonNull
    public final com.melmetra.fittr.widgets.CustomEditText firstInput;
    @NonNull
    public final com.melmetra.fittr.widgets.CustomEditText secondInput;
    @NonNull
    public final android.view.View footerView;
    @Bindable
    protected com.melmetra.fittr.plan.callbacks.DayActionCallback callback;

    public final com.melmetra.fittr.widgets.CustomFittrTextView clientText;

    public final com.melmetra.fittr.widgets.CustomFittrTextView dateText;

    protected AssignTemplateBinding(Object _bindingComponent, View _root, int _localFieldCount
        , com.melmetra.fittr.widgets.CustomFittrTextView titleText
        , com.melmetra.fittr.widgets.CustomEditText firstInput
        , com.melmetra.fittr.widgets.CustomEditText secondInput
        , android.view.View footerView
        , com.melmetra.fittr.widgets.CustomFittrTextView labelText
        , android.widget.LinearLayout firstLayout
        , android.widget.LinearLayout secondLayout, com.melmetra.fittr.widgets.CustomFittrTextView clientText, com.melmetra.fittr.widgets.CustomFittrTextView dateText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.dateText = dateText;
        this.clientText = clientText;
        this.titleText = titleText;
        this.firstInput = firstInput;
        this.secondInput = secondInput;
        this.footerView = footerView;
    }
    public abstract void setHandler(@Nullable com.melmetra.fittr.plan.callbacks.DayActionCallback callback);

    public com.melmetra.fittr.plan.callbacks.DayActionCallback getHandler() {
        return callback;
    }
}
