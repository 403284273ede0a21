/*
 * Abstract binding base for one row with title and subtitle texts inside a ConstraintLayout. It
 * also holds a ProfileViewModel variable set through setWorkout.
 */
package com.melmetra.fittr.databinding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.melmetra.fittr.profile.viewmodel.ProfileViewModel;
import com.melmetra.fittr.widgets.CustomFittrTextView;

public abstract class WorkoutItemBinding extends ViewDataBinding {

    public final CustomFittrTextView titleText;

    public final ConstraintLayout itemLayout;

    public final CustomFittrTextView subtitleText;

    protected ProfileViewModel mWorkout;

    protected WorkoutItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                 CustomFittrTextView settingsTitle, ConstraintLayout deleteLayout,
                                 CustomFittrTextView settingsSubtitle) {
        super(_bindingComponent, _root, _localFieldCount);
        // By position, settingsTitle, deleteLayout and settingsSubtitle are stored as titleText,
        // itemLayout and subtitleText.
        this.titleText = settingsTitle;
        this.itemLayout = deleteLayout;
        this.subtitleText = settingsSubtitle;
    }

    public abstract void setWorkout(ProfileViewModel workout);

}
