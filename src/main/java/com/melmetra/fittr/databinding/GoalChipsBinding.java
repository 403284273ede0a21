package com.melmetra.fittr.databinding;

import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;

import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;
import com.melmetra.fittr.goal_preferences.viewmodel.GoalPreferencesViewModel;
import com.melmetra.fittr.widgets.CustomFittrTextView;

/**
 * Holds one goal-chip layout: a header image plus three Chip and ChipGroup pairs, one pair for
 * each position.
 */
public abstract class GoalChipsBinding extends ViewDataBinding {

    public final Chip firstChip;

    public final ChipGroup firstChipGroup;

    public final ImageView headerImage;

    public final Chip secondChip;

    public final ChipGroup secondChipGroup;

    public final Chip thirdChip;

    public final ChipGroup thirdChipGroup;

    protected GoalPreferencesViewModel mGoal;

    /**
     * Views are matched by argument position. The first Chip parameter, named chip, becomes
     * firstChip. All three chips share a type, so do all three groups, so a reordered call still
     * compiles but fills the wrong fields.
     */
    protected GoalChipsBinding(Object _bindingComponent, View _root, int _localFieldCount,
          Chip chip, Chip secondChip, Chip thirdChip,
            ChipGroup firstChipGroup,
            ChipGroup secondChipGroup,
           ChipGroup thirdChipGroup,
                               CustomFittrTextView calorieDescriptionText, CardView fat, CardView protein, CardView carbs,
                               HorizontalScrollView fitnessScroll, HorizontalScrollView weightLossScroll, HorizontalScrollView weightGainScroll, ImageView headerImage,
           CustomFittrTextView carbsText,
           CustomFittrTextView fatText,
                               CustomFittrTextView fitnessText,
                               CustomFittrTextView proteinText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.firstChip = chip;
        this.secondChip = secondChip;
        this.thirdChip = thirdChip;
        this.firstChipGroup = firstChipGroup;
        this.secondChipGroup = secondChipGroup;
        this.thirdChipGroup = thirdChipGroup;
        this.headerImage = headerImage;
    }

    /**
     * Sets the model that subclasses keep in mGoal.
     */
    public abstract void setGoal(GoalPreferencesViewModel goal);

}
