/*
 * Abstract data-binding base for a layout whose one exposed view, the divider, is set once by the
 * constructor and read directly by callers.
 */
package com.melmetra.fittr.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class BaseViewBinding extends ViewDataBinding {
    public final View divider;
    protected BaseViewBinding(Object _bindingComponent, View _root, int _localFieldCount
        , View divider
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.divider = divider;
    }
}
