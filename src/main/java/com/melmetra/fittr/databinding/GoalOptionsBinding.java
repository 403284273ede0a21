/*
 * Binds a set of six radio options and a description label to a BodyMetricsViewModel. The
 * constructor keeps the six buttons and the label in fields but not the RadioGroup that holds
 * them. Group-level calls such as clearCheck can't be made through this binding.
 */
package com.melmetra.fittr.databinding;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.databinding.ViewDataBinding;

import com.melmetra.fittr.bodymetrics.BodyMetricsViewModel;
import com.melmetra.fittr.widgets.CustomFittrTextView;

public abstract class GoalOptionsBinding extends ViewDataBinding {

    /**
     * There is no getter for it. Only a subclass or package code can read or set it, and it is
     * null until assigned.
     */
    protected BodyMetricsViewModel optionModel;
    public final RadioButton radioOne;
    public final RadioButton radioTwo;
    public final RadioButton radioThree;
    public final RadioButton radioFour;
    public final RadioButton radioFive;
    public final RadioButton radioSix;
    public final CustomFittrTextView descriptionLabel;

    protected GoalOptionsBinding(Object _bindingComponent, View _root,
            int _localFieldCount, RadioButton radioOne, RadioButton radioTwo,
            RadioButton radioThree, RadioButton radioFour,
            RadioButton radioFive, RadioButton radioSix,
            RadioGroup optionGroup, CustomFittrTextView descriptionLabel) {
        super(_bindingComponent, _root, _localFieldCount);
        this.radioOne = radioOne;
        this.radioTwo = radioTwo;
        this.radioThree = radioThree;
        this.radioFour = radioFour;
        this.radioFive = radioFive;
        this.radioSix = radioSix;
        this.descriptionLabel = descriptionLabel;
    }

    public abstract void setGoalOption(BodyMetricsViewModel optionModel);
}
