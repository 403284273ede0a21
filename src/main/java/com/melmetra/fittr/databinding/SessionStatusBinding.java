/*
 * Switches a workout item between title and subtitle according to the viewType LiveData of a
 * ProfileViewModel. A value of 1 shows the subtitle and hides the title; any other value, or none,
 * does the reverse. Three dirty bits feed executeBindings: 0x1 when the LiveData emits, 0x2 when
 * setWorkout installs a view model, and 0x4 from invalidateAll. Whenever any of them is set, the
 * pass re-registers the current LiveData as local field 0, so later emissions come back through
 * onFieldChange, then sets both visibilities.
 */
package com.melmetra.fittr.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class SessionStatusBinding extends WorkoutItemBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Null because all three views are located through tags, which the constructor clears
     * afterwards.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    private long mDirtyFlags = -1L;

    public SessionStatusBinding(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 3 sizes the bindings array for slots 0 to 2.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private SessionStatusBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 reserves one observable local field, index 0, used for the viewType LiveData.
        super(bindingComponent, root, 1
              , (com.melmetra.fittr.widgets.CustomFittrTextView) bindings[2], (androidx.constraintlayout.widget.ConstraintLayout) bindings[0], (com.melmetra.fittr.widgets.CustomFittrTextView) bindings[1]
        );
        this.titleText.setTag(null);
        this.itemLayout.setTag(null);
        this.subtitleText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x4 lies inside the 0x7 mask that executeBindings tests, so it forces a full
                // pass even before a view model is set.
                mDirtyFlags = 4;
        }
        requestRebind();
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Local field 0 is the LiveData registered with updateLiveDataRegistration(0, ...)
                // in executeBindings.
                return onLiveDataChanged((androidx.lifecycle.LiveData<java.lang.Integer>) object, fieldId);
        }
        return false;
    }
    private boolean onLiveDataChanged(androidx.lifecycle.LiveData<java.lang.Integer> LiveData, int fieldId) {
        // LiveData changes arrive with fieldId 0; setting bit 0x1 and returning true schedules a
        // rebind that rereads the value.
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    public void setWorkout(@Nullable com.melmetra.fittr.profile.viewmodel.ProfileViewModel Workout) {
        // Stored before the bit is set and the rebind requested, so executeBindings reads the new
        // view model.
        this.mWorkout = Workout;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(93);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Read once into a local, so the whole pass uses the same view model.
        com.melmetra.fittr.profile.viewmodel.ProfileViewModel Workout = this.mWorkout;
        java.lang.Integer LiveDataGetValue = null;
        androidx.lifecycle.LiveData<java.lang.Integer> LiveData = null;
        int LiveDataGetValueJavaLangObjectNull = 0;
        int WorkoutViewTypeGoneVisibility = 0;
        boolean LiveDataGetValueBoolean1 = false;

        if ((dirtyFlags & 0x7L) != 0) {



                if (Workout != null) {
                    // read Workout.viewType
                    LiveData = Workout.getViewType();
                }
            // Registering the current LiveData, or null when there is no view model, moves the
            // observer off any previous LiveData, so only the current one triggers rebinds.
            updateLiveDataRegistration(0, LiveData);


            if (LiveData != null) {
                // read Workout.viewType.getValue()
                LiveDataGetValue = LiveData.getValue();
            }
            // read Workout.getViewType().getValue() == 1
            LiveDataGetValueBoolean1 = (ViewDataBinding.safeUnbox(LiveDataGetValue)) == (1);
            if((dirtyFlags & 0x7L) != 0) {
                if(LiveDataGetValueBoolean1) {
                        dirtyFlags |= 0x10L;
                        dirtyFlags |= 0x40L;
                } else {
                        dirtyFlags |= 0x8L;
                        dirtyFlags |= 0x20L;
                }
            }

                // read Workout.getViewType().getValue() == 1 ? View.GONE : View.VISIBLE
                WorkoutViewTypeGoneVisibility = ((LiveDataGetValueBoolean1) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
                // read Workout.getViewType().getValue() == 1 ? View.VISIBLE : View.GONE
                LiveDataGetValueJavaLangObjectNull = ((LiveDataGetValueBoolean1) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        if ((dirtyFlags & 0x7L) != 0) {

            this.titleText.setVisibility(WorkoutViewTypeGoneVisibility);
            this.subtitleText.setVisibility(LiveDataGetValueJavaLangObjectNull);
        }
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
        // No variable is accepted by id, so the view model can only be supplied through
        // setWorkout.
        return false;
    }
}
