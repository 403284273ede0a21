/*
 * Holds the time label of a timeslot list cell as a final field, so the view passed to the
 * constructor is the only one it can ever reference.
 */
package com.melmetra.fittr.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.melmetra.fittr.widgets.CustomFittrTextView;

/**
 * Exposes a single final title label, set once in the constructor.
 */
public abstract class ListitemTimeslotCellBinding extends ViewDataBinding {

    public final CustomFittrTextView btnTime;

    protected ListitemTimeslotCellBinding(Object _bindingComponent, View _root,
            int _localFieldCount, CustomFittrTextView titleLabel) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnTime = titleLabel;
    }
}
