package com.melmetra.fittr.databinding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

import com.melmetra.fittr.widgets.CustomEditText;
import com.melmetra.fittr.widgets.CustomFittrTextView;

/**
 * Base for form bindings: two inputs, a checkbox, a container, a label and an error text, all set
 * once here.
 */
public abstract class FormBinding3 extends ViewDataBinding {

    public final CustomFittrTextView labelText;

    public final LinearLayout formContainer;

    public final CustomEditText firstInput;

    public final CustomEditText secondInput;

    public final CheckBox checkBox;

    public final CustomFittrTextView errorText;

    protected FormBinding3(Object bindingComponent, View root, int localFieldCount,
                          CustomEditText firstInput, CustomEditText secondInput, CheckBox checkBox,
                          LinearLayout formContainer, CustomFittrTextView labelText1, CustomFittrTextView errorText) {
        // localFieldCount is the number of observed local fields the subclass tracks.
        super(bindingComponent, root, localFieldCount);
        this.firstInput = firstInput;
        this.secondInput = secondInput;
        this.checkBox = checkBox;
        this.formContainer = formContainer;
        this.labelText = labelText1;
        this.errorText = errorText;
    }
}
