/*
 * Abstract binding for the lifestyle and sleep step. Its one exposed view is the icon, and it
 * holds a GoalPreferencesViewModel slot named mPresenter. A concrete subclass passes thirty-six
 * views by position and implements setPresenter. getPresenter hands back mPresenter, which stays
 * null until something assigns it.
 */
package com.melmetra.fittr.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * presenter is set through setPresenter, and only icon is kept as a field.
 */
public abstract class FragmentGpLifestyleAndSleepBinding extends ViewDataBinding  {

    /**
     * No other view of this layout is a field, so code that needs one has to look it up from the
     * root view.
     */
    public final android.widget.ImageView icon;
    /**
     * Nothing in this class writes it. Its value depends entirely on the setPresenter
     * implementation.
     */
    protected com.melmetra.fittr.goal_preferences.viewmodel.GoalPreferencesViewModel mPresenter;
    /**
     * Abstract, so the concrete binding decides whether and when mPresenter is written.
     */
    public abstract void setPresenter(com.melmetra.fittr.goal_preferences.viewmodel.GoalPreferencesViewModel presenter);
    /**
     * icon is the fifteenth of thirty-six parameters. Many neighbours share a type (check boxes,
     * radio buttons, radio groups, scroll views, text views), so a call that shifts one argument
     * can still compile while passing the wrong view as icon.
     */
    protected FragmentGpLifestyleAndSleepBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.CheckBox allergy
        , com.melmetra.fittr.widgets.CustomFittrTextView allergyNote
        , androidx.cardview.widget.CardView aux
        , androidx.cardview.widget.CardView aux2
        , androidx.cardview.widget.CardView aux3
        , androidx.cardview.widget.CardView aux4
        , androidx.cardview.widget.CardView aux5
        , android.widget.HorizontalScrollView bodyScroll
        , android.widget.CheckBox check1
        , android.widget.CheckBox check2
        , android.widget.HorizontalScrollView checkBoxScroll
        , android.widget.HorizontalScrollView checkBoxScroll1
        , android.widget.HorizontalScrollView checkBoxScroll2
        , android.widget.HorizontalScrollView checkBoxScroll3
        , android.widget.ImageView icon
        , android.widget.RadioButton id1stSportlength
        , android.widget.RadioButton id2ndSportlength
        , android.widget.RadioButton id3rdSportlength
        , android.widget.RadioButton id4thSportlength
        , android.widget.RadioButton medication
        , android.widget.RadioButton medication2
        , android.widget.RadioButton sport2
        , android.widget.RadioButton sport3
        , android.widget.RadioButton sport4
        , android.widget.RadioButton sport5
        , android.widget.RadioButton sport6
        , android.widget.RadioGroup sportOne
        , android.widget.RadioGroup sportsGroup
        , android.widget.RadioGroup sportsGroup1
        , android.widget.RadioGroup sportTwo
        , com.melmetra.fittr.widgets.CustomFittrTextView title
        , com.melmetra.fittr.widgets.CustomFittrTextView title1
        , com.melmetra.fittr.widgets.CustomFittrTextView title2
        , com.melmetra.fittr.widgets.CustomFittrTextView title3
        , com.melmetra.fittr.widgets.CustomFittrTextView title4
        , com.melmetra.fittr.widgets.CustomFittrTextView titleBarriers
    ) {
        // The super call comes first as Java requires. Only icon is kept, and the other
        // thirty-five arguments are not referenced once the constructor returns.
        super(_bindingComponent, _root, _localFieldCount);
        this.icon = icon;
    }

    /**
     * Returns the field directly with no null check, so callers must handle null before
     * setPresenter has run.
     */
    public com.melmetra.fittr.goal_preferences.viewmodel.GoalPreferencesViewModel getPresenter() {
        return mPresenter;
    }
}
