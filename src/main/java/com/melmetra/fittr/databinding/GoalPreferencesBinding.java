/*
 * Exposes three views of the goal preferences layout, an add chip, the chip group holding it and
 * an icon image, and holds one data binding variable of type GoalPreferencesViewModel. The
 * variable is passed in through the abstract setPreferenceListener, whose concrete implementation
 * decides how it reaches the views.
 */
package com.melmetra.fittr.databinding;

import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;
import com.melmetra.fittr.goal_preferences.viewmodel.GoalPreferencesViewModel;
import com.melmetra.fittr.widgets.CustomFittrTextView;

public abstract class GoalPreferencesBinding extends ViewDataBinding {
    @Bindable
    protected GoalPreferencesViewModel mPreferenceListener;

    @NonNull
    public final Chip chipAddWorkType;

    @NonNull
    public final ChipGroup chipGroup;

    @NonNull
    public final ImageView iconImage;

    /**
     * Arguments are taken by position; chipAddWorkType is filled from chipHigh and iconImage from
     * narrowIcon, while chipGroup keeps its own name.
     */
    protected GoalPreferencesBinding(Object _bindingComponent, View _root, int _localFieldCount,
        CardView cardView, Chip chipHigh, ChipGroup chipGroup, CustomFittrTextView reminderLabel,
        HorizontalScrollView horizontalScroll, ImageView narrowIcon,
        RadioButton optionSixteenToEight, RadioButton optionHighProtein, RadioButton optionSixteen,
        RadioButton optionTwentyTwo, RadioButton optionTwenty, RadioButton optionFourteenToTen,
        RadioGroup optionEight, CustomFittrTextView priceLabel, CustomFittrTextView priceValue,
        CustomFittrTextView priceCaption) {
        super(_bindingComponent, _root, _localFieldCount);
        this.chipAddWorkType = chipHigh;
        this.chipGroup = chipGroup;
        this.iconImage = narrowIcon;
    }

    /**
     * Abstract; the concrete subclass defines what happens with the view model, and null is
     * accepted.
     */
    public abstract void setPreferenceListener(@Nullable GoalPreferencesViewModel preferenceListener);
}
