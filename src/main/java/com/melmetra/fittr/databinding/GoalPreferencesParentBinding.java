/*
 * Abstract binding for a step-by-step goal-preference host: a next button, a content container, a
 * step list and a NonSwipeableViewPager are public final fields set by the protected constructor.
 * A @Bindable GoalPreferencesViewModel is set through the subclass's setViewModel and read back by
 * getViewModel, which returns null before one is set.
 */
package com.melmetra.fittr.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class GoalPreferencesParentBinding extends ViewDataBinding {
    @NonNull
    public final com.melmetra.fittr.widgets.CustomButton nextButton;
    @NonNull
    public final ConstraintLayout contentLayout;
    @NonNull
    public final RecyclerView rvStepComplete;
    /**
     * Declared as NonSwipeableViewPager rather than a plain pager, so callers get that widget type
     * without casting.
     */
    @NonNull
    public final com.melmetra.fittr.widgets.NonSwipeableViewPager viewPager;
    @Bindable
    protected com.melmetra.fittr.goal_preferences.viewmodel.GoalPreferencesViewModel mViewModel;

    protected GoalPreferencesParentBinding(Object _bindingComponent, View _root, int _localFieldCount
        , com.melmetra.fittr.widgets.CustomButton nextButton
        , Guideline guideline
        , Guideline guideline2
        , ConstraintLayout contentLayout
        , RecyclerView stepsRecyclerView
        , com.melmetra.fittr.widgets.NonSwipeableViewPager viewPager
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.nextButton = nextButton;
        this.contentLayout = contentLayout;
        // The argument named stepsRecyclerView is published as rvStepComplete.
        this.rvStepComplete = stepsRecyclerView;
        this.viewPager = viewPager;
    }
    public abstract void setViewModel(@Nullable com.melmetra.fittr.goal_preferences.viewmodel.GoalPreferencesViewModel viewModel);


    public com.melmetra.fittr.goal_preferences.viewmodel.GoalPreferencesViewModel getViewModel() {
        return mViewModel;
    }
}
