/*
 * Abstract binding for the copy-days item cell. It exposes the cell's check box and offers static
 * factories that inflate the cell's layout and return it typed as this class.
 */
package com.melmetra.fittr.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.databinding.ViewDataBinding;

import com.melmetra.fittr.R;

public abstract class CopyDaysItemCellBinding extends ViewDataBinding {
    public final AppCompatCheckBox checkBox;
    protected CopyDaysItemCellBinding(Object _bindingComponent, View _root, int _localFieldCount
        , AppCompatCheckBox checkBox
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.checkBox = checkBox;
    }
    public static CopyDaysItemCellBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Convenience factory that calls the four-argument inflate with DataBindingUtil's default
        // binding component, so callers do not need to supply one.
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static CopyDaysItemCellBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object bindingComponent) {
        // inflateInternal inflates R.layout.copy_days_item_cell under root and attaches it only
        // when attachToRoot is true. The cast succeeds only if that layout binds to this class or
        // a subclass of it.
        return (CopyDaysItemCellBinding)inflateInternal(inflater, R.layout.copy_days_item_cell, root, attachToRoot, bindingComponent);
    }

}
