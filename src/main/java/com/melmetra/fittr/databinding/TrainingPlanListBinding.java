/*
 * Abstract binding base for a slot-editing list with a time-slot RecyclerView, a week RecyclerView
 * and two texts. It also holds a SlotEditViewModel variable that the subclass sets through
 * setPlan.
 */
package com.melmetra.fittr.databinding;

import android.view.View;

import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.melmetra.fittr.viewmodel.SlotEditViewModel;
import com.melmetra.fittr.widgets.CustomFittrTextView;

public abstract class TrainingPlanListBinding extends ViewDataBinding {

    public final RecyclerView rvTimeSlot;

    public final CustomFittrTextView txtAddSlot;

    public final RecyclerView rvWeek;

    public final CustomFittrTextView secondLabel;

    /**
     * Current view model for the layout's bindings; it is protected so the subclass can assign and
     * read it.
     */
    protected SlotEditViewModel mPlan;

    protected TrainingPlanListBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                      CustomFittrTextView quickNotesLabel, Guideline rightMargin, Guideline leftMargin,
                                      CustomFittrTextView weeklyObjectiveLabel, CustomFittrTextView trainingIntensityLabel, RecyclerView quittingList,
                                      RecyclerView alcoholList,
                                      CustomFittrTextView quickNotesText,
                                      CustomFittrTextView weeklyObjectiveText,
                                      CustomFittrTextView trainingIntensityText) {
        super(_bindingComponent, _root, _localFieldCount);
        // Stored by position: quittingList becomes rvTimeSlot, alcoholList becomes rvWeek,
        // quickNotesText becomes txtAddSlot and weeklyObjectiveText becomes secondLabel.
        this.rvTimeSlot = quittingList;
        this.rvWeek = alcoholList;
        this.txtAddSlot = quickNotesText;
        this.secondLabel = weeklyObjectiveText;
    }

    public abstract void setPlan(SlotEditViewModel plan);

}
