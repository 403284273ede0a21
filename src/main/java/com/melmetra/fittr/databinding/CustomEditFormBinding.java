/*
 * Abstract binding for a four-field edit form. Its constructor forwards the binding component,
 * root view and local field count to ViewDataBinding and keeps no view references, so this type
 * offers only the inherited binding API.
 */
package com.melmetra.fittr.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.melmetra.fittr.widgets.CustomEditText;
import com.melmetra.fittr.widgets.CustomFittrTextView;

public abstract class CustomEditFormBinding extends ViewDataBinding {
    protected CustomEditFormBinding(Object _bindingComponent, View _root, int _localFieldCount
        , CustomEditText firstEdit
        , CustomEditText secondEdit
        , CustomFittrTextView firstLabel
        , CustomEditText thirdEdit
        , CustomEditText fourthEdit
        , CustomFittrTextView firstHint
        , CustomFittrTextView secondHint
        , CustomFittrTextView thirdHint
        , CustomFittrTextView fourthHint
        ) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}
