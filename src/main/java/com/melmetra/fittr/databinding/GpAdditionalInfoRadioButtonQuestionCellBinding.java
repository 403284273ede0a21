/*
 * Holds the radio group and the question text view of a question cell whose answers are offered as
 * radio buttons.
 */
package com.melmetra.fittr.databinding;

import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

import com.melmetra.fittr.widgets.CustomFittrTextView;

public abstract class GpAdditionalInfoRadioButtonQuestionCellBinding extends ViewDataBinding {
    @NonNull
    public final RadioGroup radioGroup;

    @NonNull
    public final CustomFittrTextView tvQuestion;

    /**
     * radioGroup is taken from the optionsGroup argument and tvQuestion from storyLabel; both are
     * final, so they are fixed once the object is constructed.
     */
    protected GpAdditionalInfoRadioButtonQuestionCellBinding(Object _bindingComponent, View _root, int _localFieldCount,
        CardView card, HorizontalScrollView horizontalScroll, RadioGroup optionsGroup,
        CustomFittrTextView storyLabel) {
        super(_bindingComponent, _root, _localFieldCount);
        this.radioGroup = optionsGroup;
        this.tvQuestion = storyLabel;
    }
}
