/*
 * Abstract binding base for goal-preference chips. It pairs an add Chip with a ChipGroup for each
 * of allergies, disabilities and medical issues, and adds a header image. A concrete subclass
 * passes all views into the constructor and implements setGoal for the GoalPreferencesViewModel
 * variable.
 */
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

public abstract class GoalChipsBinding extends ViewDataBinding {

    public final Chip chipAddAllergies;

    public final ChipGroup chipGroupAllergic;

    public final ImageView headerImage;

    public final Chip chipAddDisabilities;

    public final ChipGroup chipGroupDisabilities;

    public final Chip chipAddMedicalIssues;

    public final ChipGroup chipGroupMedicalIssue;

    /**
     * Holds the goal view model variable; it is protected so the concrete subclass can read it
     * when it binds.
     */
    protected GoalPreferencesViewModel mGoal;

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
        // Chips and groups are matched by argument order: the first chip and first group go to
        // allergies, the second pair to disabilities and the third pair to medical issues.
        super(_bindingComponent, _root, _localFieldCount);
        this.chipAddAllergies = chip;
        this.chipAddDisabilities = secondChip;
        this.chipAddMedicalIssues = thirdChip;
        this.chipGroupAllergic = firstChipGroup;
        this.chipGroupDisabilities = secondChipGroup;
        this.chipGroupMedicalIssue = thirdChipGroup;
        this.headerImage = headerImage;
    }

    /**
     * Implemented by the concrete subclass to supply the view model that the layout binds.
     */
    public abstract void setGoal(GoalPreferencesViewModel goal);

}
