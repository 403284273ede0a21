package com.melmetra.fittr.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Binding of a text-only feed post. Its holder only records its position and reads no view of it
 * by name, so the binding holds none.
 */
public abstract class FeedsTextPostBinding extends ViewDataBinding {

    protected FeedsTextPostBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}
