/*
 * Binds one InterestsList value to a cell whose only stored view is a radio button. A caller
 * inflates R.layout.interest_cell, then passes the item to setInterest, and selectorButton can be
 * reached as soon as inflation returns.
 */
package com.melmetra.fittr.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.melmetra.fittr.R;
import com.melmetra.fittr.getstarted.model.InterestsList;

public abstract class InterestCellBinding extends ViewDataBinding {
    @Bindable
    protected InterestsList mInterest;

    @NonNull
    public final RadioButton selectorButton;

    protected InterestCellBinding(Object _bindingComponent, View _root, int _localFieldCount,
        RadioButton selectorButton) {
        super(_bindingComponent, _root, _localFieldCount);
        this.selectorButton = selectorButton;
    }

    /**
     * Abstract; the concrete subclass decides how the interest reaches the view, and the parameter
     * may be null.
     */
    public abstract void setInterest(@Nullable InterestsList interest);

    @NonNull
    public static InterestCellBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        // Delegates with the default component from DataBindingUtil.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static InterestCellBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Inflates R.layout.interest_cell through the data binding library; a null root means no
        // parent layout params are applied.
        return ViewDataBinding.inflateInternal(inflater, R.layout.interest_cell, root, attachToRoot, component);
    }
}
