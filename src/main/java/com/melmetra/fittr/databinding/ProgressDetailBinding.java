/*
 * Exposes the views of a progress detail panel: a title, a content layout, four guidelines, four
 * header labels, a custom progress bar and five value labels. It holds no model and has no setter,
 * so any data reaches these views from outside this class. The constructor receives a LinearLayout
 * header, six guidelines and six header labels, and keeps only some of them.
 */
package com.melmetra.fittr.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

import com.melmetra.fittr.utils.CustomProgressBar;
import com.melmetra.fittr.widgets.CustomFittrTextView;

public abstract class ProgressDetailBinding extends ViewDataBinding {

    public final CustomFittrTextView titleLabel;
    public final ConstraintLayout contentLayout;
    public final Guideline guidelineOne;
    public final Guideline guidelineTwo;
    public final Guideline guidelineThree;
    public final Guideline guidelineFour;
    public final CustomFittrTextView labelOne;
    public final CustomFittrTextView labelTwo;
    public final CustomFittrTextView labelThree;
    public final CustomFittrTextView labelFour;
    public final CustomProgressBar progressBar;
    /**
     * Filled from the valueOne parameter. valueTwo to valueFive take the parameters with the same
     * names.
     */
    public final CustomFittrTextView totalCaloriesPerDy;
    public final CustomFittrTextView valueTwo;
    public final CustomFittrTextView valueThree;
    public final CustomFittrTextView valueFour;
    public final CustomFittrTextView valueFive;

    /**
     * Field names don't follow parameter names. The four guideline fields take guidelineTwo,
     * guidelineThree, guidelineFour and guidelineSix, and the four label fields take secondHeader,
     * thirdHeader, fourthHeader and sixthHeader. The header, guidelineOne, guidelineFive,
     * firstHeader and fifthHeader parameters are dropped.
     */
    protected ProgressDetailBinding(Object _bindingComponent, View _root,
            int _localFieldCount, LinearLayout header,
            CustomFittrTextView titleLabel, ConstraintLayout contentLayout,
            Guideline guidelineOne, Guideline guidelineTwo,
            Guideline guidelineThree, Guideline guidelineFour,
            Guideline guidelineFive, Guideline guidelineSix,
            CustomFittrTextView firstHeader, CustomFittrTextView secondHeader,
            CustomFittrTextView thirdHeader, CustomFittrTextView fourthHeader,
            CustomFittrTextView fifthHeader, CustomFittrTextView sixthHeader,
            CustomProgressBar progressBar, CustomFittrTextView valueOne,
            CustomFittrTextView valueTwo, CustomFittrTextView valueThree,
            CustomFittrTextView valueFour, CustomFittrTextView valueFive) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleLabel = titleLabel;
        this.contentLayout = contentLayout;
        this.guidelineOne = guidelineTwo;
        this.guidelineTwo = guidelineThree;
        this.guidelineThree = guidelineFour;
        this.guidelineFour = guidelineSix;
        this.labelOne = secondHeader;
        this.labelTwo = thirdHeader;
        this.labelThree = fourthHeader;
        this.labelFour = sixthHeader;
        this.progressBar = progressBar;
        this.totalCaloriesPerDy = valueOne;
        this.valueTwo = valueTwo;
        this.valueThree = valueThree;
        this.valueFour = valueFour;
        this.valueFive = valueFive;
    }
}
