/*
 * Holds typed, non-null references to a filter layout's views: three check boxes, a separator, a
 * label and an input field. A subclass fills them in through the constructor.
 */
package com.melmetra.fittr.databinding;

import android.view.View;
import android.widget.CheckBox;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.melmetra.fittr.widgets.CustomEditText;
import com.melmetra.fittr.widgets.CustomFittrTextView;

public abstract class FilterBinding extends ViewDataBinding {
    @NonNull
    public final CheckBox firstCheckBox;

    @NonNull
    public final CheckBox secondCheckBox;

    @NonNull
    public final CheckBox thirdCheckBox;

    @NonNull
    public final View separator;

    @NonNull
    public final CustomFittrTextView labelText;

    @NonNull
    public final CustomEditText inputField;

    /**
     * Parameters are positional. The three CheckBox arguments share a type, as do the text view
     * arguments, so swapping two of them compiles but attaches a field to the wrong view.
     */
    protected FilterBinding(Object _bindingComponent, View _root, int _localFieldCount,
            CustomFittrTextView headerText, CheckBox firstCheckBox, CheckBox secondCheckBox,
            CheckBox thirdCheckBox, View separator, CustomFittrTextView labelText,
            CustomEditText inputField, CustomFittrTextView hint) {
        super(_bindingComponent, _root, _localFieldCount);
        this.firstCheckBox = firstCheckBox;
        this.secondCheckBox = secondCheckBox;
        this.thirdCheckBox = thirdCheckBox;
        this.separator = separator;
        this.labelText = labelText;
        this.inputField = inputField;
    }
}
