/*
 * Binds a plan setup form to a SelectionViewModel. The form has six text inputs, a submit button,
 * titled labels, dividers and a footer. The model goes in through the abstract setPlanSetup and
 * comes back from getPlanSetup. The constructor receives seven Guideline parameters and labels one
 * to ten. It keeps the inputs, the button, labels one to eight, the dividers and the footer, and
 * drops the guidelines and labels nine and ten.
 */
package com.melmetra.fittr.databinding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

import com.melmetra.fittr.diet.viewmodel.SelectionViewModel;
import com.melmetra.fittr.widgets.CustomButton;
import com.melmetra.fittr.widgets.CustomEditText;
import com.melmetra.fittr.widgets.CustomFittrTextView;

public abstract class PlanSetupBinding extends ViewDataBinding {

    /**
     * Null until a subclass or package code assigns it, and getPlanSetup returns it as it is.
     */
    protected SelectionViewModel mPlanSetup;
    public final CustomButton submitButton;
    public final ConstraintLayout contentLayout;
    public final CustomEditText firstInput;
    public final CustomEditText secondInput;
    public final CustomEditText thirdInput;
    public final CustomEditText fourthInput;
    public final CustomEditText fifthInput;
    public final CustomEditText sixthInput;
    public final CustomFittrTextView titleLabel;
    public final CustomFittrTextView subtitleLabel;
    public final CustomFittrTextView labelOne;
    public final CustomFittrTextView labelTwo;
    public final CustomFittrTextView labelThree;
    public final CustomFittrTextView labelFive;
    public final CustomFittrTextView labelSix;
    public final CustomFittrTextView labelSeven;
    public final CustomFittrTextView labelEight;
    /**
     * The dividers are plain Views, so only View methods apply to them without a cast.
     */
    public final View dividerOne;
    public final View dividerTwo;
    public final View dividerThree;
    public final View dividerFour;
    public final View dividerFive;
    public final CustomFittrTextView footerLabel;

    /**
     * Declared apart from the other labels and written with its full type name, but it is the same
     * CustomFittrTextView type. It is assigned once in the constructor like every other final
     * field.
     */
    public final com.melmetra.fittr.widgets.CustomFittrTextView labelFour;

    /**
     * Each of the twenty-four fields takes the parameter with the same name. Parameters are
     * matched by position, so their order must not change.
     */
    protected PlanSetupBinding(Object _bindingComponent, View _root,
            int _localFieldCount, CustomButton submitButton,
            ConstraintLayout contentLayout, CustomEditText firstInput,
            CustomEditText secondInput, CustomEditText thirdInput,
            CustomEditText fourthInput, CustomEditText fifthInput,
            CustomEditText sixthInput, CustomFittrTextView titleLabel,
            CustomFittrTextView subtitleLabel, Guideline guidelineOne,
            Guideline guidelineTwo, Guideline guidelineThree,
            Guideline guidelineFour, Guideline guidelineFive,
            Guideline guidelineSix, Guideline guidelineSeven,
            CustomFittrTextView labelOne, CustomFittrTextView labelTwo,
            CustomFittrTextView labelThree, CustomFittrTextView labelFour,
            CustomFittrTextView labelFive, CustomFittrTextView labelSix,
            CustomFittrTextView labelSeven, CustomFittrTextView labelEight,
            CustomFittrTextView labelNine, CustomFittrTextView labelTen,
            View dividerOne, View dividerTwo, View dividerThree,
            View dividerFour, View dividerFive, CustomFittrTextView footerLabel) {
        super(_bindingComponent, _root, _localFieldCount);
        // Assigning labelFour first doesn't change the result, because every final field is set
        // exactly once before the constructor returns.
        this.labelFour = labelFour;
        this.submitButton = submitButton;
        this.contentLayout = contentLayout;
        this.firstInput = firstInput;
        this.secondInput = secondInput;
        this.thirdInput = thirdInput;
        this.fourthInput = fourthInput;
        this.fifthInput = fifthInput;
        this.sixthInput = sixthInput;
        this.titleLabel = titleLabel;
        this.subtitleLabel = subtitleLabel;
        this.labelOne = labelOne;
        this.labelTwo = labelTwo;
        this.labelThree = labelThree;
        this.labelFive = labelFive;
        this.labelSix = labelSix;
        this.labelSeven = labelSeven;
        this.labelEight = labelEight;
        this.dividerOne = dividerOne;
        this.dividerTwo = dividerTwo;
        this.dividerThree = dividerThree;
        this.dividerFour = dividerFour;
        this.dividerFive = dividerFive;
        this.footerLabel = footerLabel;
    }

    public abstract void setPlanSetup(SelectionViewModel planSetup);

    public SelectionViewModel getPlanSetup() {
        return mPlanSetup;
    }
}
