/*
 * Keeps typed references to the views of a form for adding one's own exercise: four text inputs,
 * two containers and a dropdown. The constructor forwards the binding basics to ViewDataBinding
 * and stores each view under a field name that differs from its parameter name.
 */
package com.melmetra.fittr.databinding;

import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.melmetra.fittr.widgets.CustomEditText;
import com.melmetra.fittr.widgets.CustomFittrTextView;

public abstract class AddOwnExerciseBottomsheetLayoutBinding extends ViewDataBinding {

    // views
    public final CustomEditText firstInput;
    public final CustomEditText etPreparation;
    public final CustomEditText etTitle;
    public final CustomEditText etVideoUrl;
    @NonNull
    public final LinearLayout llAddSets;
    @NonNull
    public final LinearLayout secondContainer;
    @NonNull
    public final AutoCompleteTextView dropdown;

    protected AddOwnExerciseBottomsheetLayoutBinding(Object bindingComponent, View root, int localFieldCount
            , LinearLayout firstContainer
            , CustomEditText firstInputEditText
            , CustomEditText secondInputEditText
            , CustomEditText thirdInputEditText
            , CustomEditText fourthInputEditText
            , LinearLayout firstContainer1
            , LinearLayout secondContainer
            , AutoCompleteTextView dropdown
            , CustomFittrTextView linearLayout18
    ) {
        super(bindingComponent, root, localFieldCount);
        this.firstInput = firstInputEditText;
        this.etPreparation = secondInputEditText;
        this.etTitle = thirdInputEditText;
        this.etVideoUrl = fourthInputEditText;
        this.llAddSets = firstContainer1;
        this.secondContainer = secondContainer;
        this.dropdown = dropdown;
    }
}
