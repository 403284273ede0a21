/*
 * Holds typed references to a form with a ChipCloud, a rating bar, a switch, several text views, a
 * button and a reset text control, each assigned once in the constructor.
 */
package com.melmetra.fittr.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.Switch;

import androidx.databinding.ViewDataBinding;

import com.adroitandroid.chipcloud.ChipCloud;
import com.melmetra.fittr.widgets.CustomFittrTextView;
import com.melmetra.fittr.widgets.FitterTextChecked;

public abstract class RatingFormBinding extends ViewDataBinding {
    public final LinearLayout linearLayout;
    public final ChipCloud trainerCoachFilterLanguageGroup;
    public final CustomFittrTextView titleText;
    public final RatingBar rating;
    /**
     * This is the framework android.widget.Switch, not an AppCompat or Material switch.
     */
    public final Switch switchSlot;
    public final CustomFittrTextView textFemale;
    public final CustomFittrTextView textMale;
    public final CustomFittrTextView textOther;
    public final CustomFittrTextView fourthText;
    public final CustomFittrTextView tvLanguage;
    public final CustomFittrTextView sixthText;

    public final com.melmetra.fittr.widgets.CustomFittrTextView genderDisclaimerTextView;

    /**
     * The one button-typed field here; the reset control next to it is a text view, not a button.
     */
    public final com.melmetra.fittr.widgets.CustomButton trainerCoachFilterButton;

    public final com.melmetra.fittr.widgets.CustomFittrTextView trainerCoachFilterResetButton;

    /**
     * Arguments map by position, with renames: firstText, secondText and thirdText become
     * textFemale, textMale and textOther, and fifthText becomes tvLanguage. Arguments of the same
     * type can be swapped without a compile error, so the call order must stay aligned with this
     * list.
     */
    protected RatingFormBinding(Object dataBindingComponent, View rootView, int localFieldCount, LinearLayout linearLayout, ChipCloud chipCloud, CustomFittrTextView customFittrTextView, RatingBar ratingBar, FitterTextChecked textSteak, FitterTextChecked textBarbell, FitterTextChecked textBacon, FitterTextChecked textSmoke, Switch aSwitch, CustomFittrTextView firstText, CustomFittrTextView secondText, CustomFittrTextView thirdText, LinearLayout radioGroup, CustomFittrTextView fourthText, CustomFittrTextView fifthText, CustomFittrTextView sixthText, com.melmetra.fittr.widgets.CustomFittrTextView genderDisclaimerTextView, com.melmetra.fittr.widgets.CustomButton trainerCoachFilterButton, com.melmetra.fittr.widgets.CustomFittrTextView trainerCoachFilterResetButton) {
        super(dataBindingComponent, rootView, localFieldCount);
        // The last three arguments are assigned first; because each final field is written once,
        // the order here does not matter.
        this.trainerCoachFilterResetButton = trainerCoachFilterResetButton;
        this.trainerCoachFilterButton = trainerCoachFilterButton;
        this.genderDisclaimerTextView = genderDisclaimerTextView;
        this.linearLayout = linearLayout;
        this.trainerCoachFilterLanguageGroup = chipCloud;
        this.titleText = customFittrTextView;
        this.rating = ratingBar;
        this.switchSlot = aSwitch;
        this.textFemale = firstText;
        this.textMale = secondText;
        this.textOther = thirdText;
        this.fourthText = fourthText;
        this.tvLanguage = fifthText;
        this.sixthText = sixthText;
    }
}
