package com.melmetra.fittr.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.Switch;

import androidx.databinding.ViewDataBinding;

import com.adroitandroid.chipcloud.ChipCloud;
import com.melmetra.fittr.widgets.CustomFittrTextView;
import com.melmetra.fittr.widgets.FitterTextChecked;

/**
 * Holds the views of a rating form: chips, a rating bar, a switch and six text fields.
 */
public abstract class RatingFormBinding extends ViewDataBinding {
    public final LinearLayout linearLayout;
    public final ChipCloud chipCloud;
    public final CustomFittrTextView titleText;
    public final RatingBar rating;
    public final Switch switchSlot;
    public final CustomFittrTextView textFemale;
    public final CustomFittrTextView textMale;
    public final CustomFittrTextView textOther;
    public final CustomFittrTextView fourthText;
    public final CustomFittrTextView tvLanguage;
    public final CustomFittrTextView sixthText;

    /**
     * Parameters are positional. The three CustomFittrTextView arguments after the switch, and the
     * three after radioGroup, share one type. A swapped call still compiles and binds the wrong
     * view to firstText through sixthText.
     */
    protected RatingFormBinding(Object dataBindingComponent, View rootView, int localFieldCount, LinearLayout linearLayout, ChipCloud chipCloud, CustomFittrTextView customFittrTextView, RatingBar ratingBar, FitterTextChecked textSteak, FitterTextChecked textBarbell, FitterTextChecked textBacon, FitterTextChecked textSmoke, Switch aSwitch, CustomFittrTextView firstText, CustomFittrTextView secondText, CustomFittrTextView thirdText, LinearLayout radioGroup, CustomFittrTextView fourthText, CustomFittrTextView fifthText, CustomFittrTextView sixthText) {
        super(dataBindingComponent, rootView, localFieldCount);
        this.linearLayout = linearLayout;
        this.chipCloud = chipCloud;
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
