/*
 * Abstract binding for a fitness-level selection layout. Its only public view field is levelImage,
 * set by the protected constructor. It also carries a @Bindable GoalPreferencesViewModel:
 * setViewModel is left to a subclass, and getViewModel returns the stored model, or null before
 * one is set.
 */
package com.melmetra.fittr.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

public abstract class FragmentGpFitnessGoalBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.ImageView levelImage;
    /**
     * GoalPreferencesParentBinding declares the same view-model type, so one instance can be set
     * on both bindings.
     */
    @Bindable
    protected com.melmetra.fittr.goal_preferences.viewmodel.GoalPreferencesViewModel mViewModel;

    protected FragmentGpFitnessGoalBinding(Object _bindingComponent, View _root, int _localFieldCount
        , CardView cardView
        , com.melmetra.fittr.widgets.CustomFittrTextView levelText
        , android.widget.ImageView levelImage
        , android.widget.RadioButton noCheck
        , android.widget.RadioButton fewDaysCheck
        , android.widget.RadioButton intermediateCheck
        , android.widget.RadioButton advancedCheck
        , android.widget.RadioButton experiencedCheck
        , android.widget.RadioButton gymRatCheck
        , android.widget.RadioGroup radioGroup
        , com.melmetra.fittr.widgets.CustomFittrTextView descriptionText
        , com.melmetra.fittr.widgets.CustomFittrTextView hintText
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.levelImage = levelImage;
    }
    public abstract void setViewModel(@Nullable com.melmetra.fittr.goal_preferences.viewmodel.GoalPreferencesViewModel viewModel);


    public com.melmetra.fittr.goal_preferences.viewmodel.GoalPreferencesViewModel getViewModel() {
        return mViewModel;
    }
}
