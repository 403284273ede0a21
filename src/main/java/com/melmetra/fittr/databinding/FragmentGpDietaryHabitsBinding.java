/*
 * Binds a dietary habits screen to a GoalPreferencesViewModel. The constructor receives a title,
 * four cards, four horizontal scroll views, fifteen radio buttons, four radio groups, five text
 * views and an icon, but keeps only the icon in a field. The other views are not exposed as fields
 * of this class. The model goes in through the abstract setGoalPreference and comes back through
 * getGoalPreference.
 */
package com.melmetra.fittr.databinding;

import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

import com.melmetra.fittr.goal_preferences.viewmodel.GoalPreferencesViewModel;
import com.melmetra.fittr.widgets.CustomFittrTextView;

public abstract class FragmentGpDietaryHabitsBinding extends ViewDataBinding {

    /**
     * Null until a subclass or package code assigns it. getGoalPreference returns this value.
     */
    protected GoalPreferencesViewModel mGoalPreference;
    public final ImageView iconImage;

    protected FragmentGpDietaryHabitsBinding(Object _bindingComponent, View _root,
            int _localFieldCount, CustomFittrTextView titleText,
            CardView cardOne, CardView cardTwo, CardView cardThree,
            CardView cardFour, HorizontalScrollView scrollOne,
            HorizontalScrollView scrollTwo, HorizontalScrollView scrollThree,
            HorizontalScrollView scrollFour, ImageView iconImage,
            RadioButton radioOne, RadioButton radioTwo, RadioButton radioThree,
            RadioButton radioFour, RadioButton radioFive, RadioButton radioSix,
            RadioButton radioSeven, RadioButton radioEight,
            RadioButton radioNine, RadioButton radioTen,
            RadioButton radioEleven, RadioButton radioTwelve,
            RadioButton radioThirteen, RadioButton radioFourteen,
            RadioButton radioFifteen,
            RadioGroup groupOne, RadioGroup groupTwo, RadioGroup groupThree,
            RadioGroup groupFour, CustomFittrTextView textOne,
            CustomFittrTextView textTwo, CustomFittrTextView textThree,
            CustomFittrTextView textFour, CustomFittrTextView textFive) {
        super(_bindingComponent, _root, _localFieldCount);
        // iconImage is the only view stored, so every other view parameter is dropped here.
        this.iconImage = iconImage;
    }

    public abstract void setGoalPreference(GoalPreferencesViewModel goalPreference);

    public GoalPreferencesViewModel getGoalPreference() {
        return mGoalPreference;
    }
}
