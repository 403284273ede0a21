/*
 * Binds a form row made of a title, an editable input and a hint to a SlotEditViewModel. The model
 * goes in through the abstract setInputModel and comes back through getInputModel. The constructor
 * keeps only the title, input and hint views and drops error, separator and both guidelines.
 */
package com.melmetra.fittr.databinding;

import android.view.View;

import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

import com.melmetra.fittr.viewmodel.SlotEditViewModel;
import com.melmetra.fittr.widgets.CustomEditText;
import com.melmetra.fittr.widgets.CustomFittrTextView;

public abstract class EditableFormBinding extends ViewDataBinding {

    /**
     * It is protected, so only a subclass or package code can set it, and getInputModel returns
     * null until then.
     */
    protected SlotEditViewModel mInputModel;
    public final CustomFittrTextView titleLabel;
    public final CustomEditText inputField;
    public final CustomFittrTextView hintLabel;

    protected EditableFormBinding(Object _bindingComponent, View _root,
            int _localFieldCount, CustomFittrTextView error,
            CustomFittrTextView titleLabel, CustomFittrTextView separator,
            Guideline guidelineOne, Guideline guidelineTwo,
            CustomEditText inputField, CustomFittrTextView hintLabel) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleLabel = titleLabel;
        this.inputField = inputField;
        this.hintLabel = hintLabel;
    }

    public abstract void setInputModel(SlotEditViewModel inputModel);

    public SlotEditViewModel getInputModel() {
        return mInputModel;
    }
}
