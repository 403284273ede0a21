/*
 * Drives the label and click behaviour of the goal-preferences next button. Both compare the view
 * model's step LiveData value with getTotalSteps. executeBindings reads both values and registers
 * the LiveData as local field 0, so value changes return through onFieldChange, set bit 0x1 and
 * trigger a rebind. The label shows the done string when the step equals the total and gp_next
 * otherwise. A click goes through PositionClickListener to onItemClick, which repeats the same
 * comparison at click time and calls either onSaveClicked or nextStep. Bit 0x2 marks a new view
 * model and 0x4 a full refresh.
 */
package com.melmetra.fittr.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.melmetra.fittr.R;
import com.melmetra.fittr.feed.PositionClickListener;
import com.melmetra.fittr.goal_preferences.viewmodel.GoalPreferencesViewModel;

public class StepCompleteBindingImpl extends GoalPreferencesParentBinding implements PositionClickListener.OnItemClickCallback {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        // Slots 2 to 5 are found by id. Slot 0 is the root and slot 1 is nextButton.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.rv_step_complete, 2);
        sViewsWithIds.put(R.id.viewPager, 3);
        sViewsWithIds.put(R.id.gl_right, 4);
        sViewsWithIds.put(R.id.gl_left, 5);
    }
    // listeners
    private final android.view.View.OnClickListener callback;

    public StepCompleteBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // 6 slots cover ids up to slot 5.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private StepCompleteBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 reserves one observable local field, id 0, for the step LiveData.
        super(bindingComponent, root, 1
                , (com.melmetra.fittr.widgets.CustomButton) bindings[1]
                , (androidx.constraintlayout.widget.Guideline) bindings[5]
                , (androidx.constraintlayout.widget.Guideline) bindings[4]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
                , (androidx.recyclerview.widget.RecyclerView) bindings[2]
                , (com.melmetra.fittr.widgets.NonSwipeableViewPager) bindings[3]
        );
        this.nextButton.setTag(null);
        this.viewPager.setTag(null);
        setRootTag(root);
        // listeners
        callback = new PositionClickListener(this,1);
        // The callback exists before the first pass, which attaches it to nextButton.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 lies inside both masks 0x4 and 0x7, so a full refresh attaches the listener
                // and recomputes the label.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void setViewModel(GoalPreferencesViewModel GoalViewModel) {
        this.mViewModel = GoalViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        // Announces property 93 for the view model to observers of this binding.
        notifyPropertyChanged(93);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local id 0 is the step LiveData registered in executeBindings. Nothing else is
        // registered, so any other id returns false.
        switch (localFieldId) {
            case 0 :
                return onCurrentIndexChanged((androidx.lifecycle.LiveData<java.lang.Integer>) object, fieldId);
        }
        return false;
    }
    private boolean onCurrentIndexChanged(androidx.lifecycle.LiveData<java.lang.Integer> GoalViewModelCurrentIndex, int fieldId) {
        // fieldId 0 reports a new LiveData value. Setting 0x1 and returning true makes the base
        // class schedule a rebind that recomputes the label.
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
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and clearing under the lock keeps bits set during this pass for the next one.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        GoalPreferencesViewModel goalViewModel = mViewModel;
        java.lang.String nextButtonAndroidStringGpNextNextButtonResourcesDoneNextButtonAndroidStringDoneNextButtonResourcesGpNext = null;
        androidx.lifecycle.LiveData<java.lang.Integer> goalViewModelCurrentIndex = null;
        int goalViewModelTotalSteps = 0;
        java.lang.Integer goalViewModelCurrentIndexGetValue = null;
        int goalViewModelCurrentIndexJavaLangObjectNullIntegerUnbox = 0;
        boolean goalViewModelCurrentIndexJavaLangObjectNullNextButtonIsDone = false;

        // Any of the three bits recomputes the label, because the label depends on the view model,
        // its LiveData and that LiveData's current value.
        if ((dirtyFlags & 0x7L) != 0) {

                // Without a view model, the LiveData stays null and the total stays 0.
                if (goalViewModel != null) {
                    // read goalViewModel.totalSteps
                    goalViewModelTotalSteps = goalViewModel.getTotalSteps();
                    // read goalViewModel.currentIndex
                    goalViewModelCurrentIndex = goalViewModel.getStep();
                }
            // Points local field 0 at the current LiveData. With null, the earlier registration is
            // dropped, so an old view model's LiveData no longer reaches onCurrentIndexChanged.
            updateLiveDataRegistration(0, goalViewModelCurrentIndex);


            // A null LiveData or an unset value leaves the Integer null, and it unboxes to 0
            // below.
            if (goalViewModelCurrentIndex != null) {
                // read goalViewModel.currentIndex.getValue()
                goalViewModelCurrentIndexGetValue = goalViewModelCurrentIndex.getValue();
            }


            // read goalViewModel.currentIndex.getValue().intValue()
            goalViewModelCurrentIndexJavaLangObjectNullIntegerUnbox = androidx.databinding.ViewDataBinding.safeUnbox(goalViewModelCurrentIndexGetValue);


            // read (goalViewModel.currentIndex.getValue().intValue()) == (goalViewModel.totalSteps)
            goalViewModelCurrentIndexJavaLangObjectNullNextButtonIsDone = ((goalViewModelCurrentIndexJavaLangObjectNullIntegerUnbox) == (goalViewModelTotalSteps));
            if((dirtyFlags & 0x7L) != 0) {
                if(goalViewModelCurrentIndexJavaLangObjectNullNextButtonIsDone) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }


            // read (goalViewModel.currentIndex.getValue().intValue()) == (goalViewModel.totalSteps) ? @string/done : @string/gp_next
            nextButtonAndroidStringGpNextNextButtonResourcesDoneNextButtonAndroidStringDoneNextButtonResourcesGpNext = ((goalViewModelCurrentIndexJavaLangObjectNullNextButtonIsDone) ? (nextButton.getResources().getString(R.string.done)) : (nextButton.getResources().getString(R.string.gp_next)));
        }
        // Only a full refresh attaches the listener. onItemClick reads mViewModel on each click,
        // so setViewModel needs no reattachment.
        if ((dirtyFlags & 0x4L) != 0) {

            this.nextButton.setOnClickListener(callback);
        }
        // With total 4, a value of 3 shows gp_next and 4 shows done. With no view model, 0 equals
        // 0, so the label reads done.
        if ((dirtyFlags & 0x7L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.nextButton, nextButtonAndroidStringGpNextNextButtonResourcesDoneNextButtonAndroidStringDoneNextButtonResourcesGpNext);
        }
    }

    /**
     * Handles clicks on nextButton from the listener made with position 1. pos is ignored and view
     * is passed on to onSaveClicked. A null view model or a null step LiveData makes the click do
     * nothing.
     */
    @Override
    public final void onItemClick(int pos, View view) {
        // goalViewModel
        GoalPreferencesViewModel goalViewModel = mViewModel;
        // goalViewModel.currentIndex
        androidx.lifecycle.LiveData<java.lang.Integer> goalViewModelCurrentIndex = null;
        // goalViewModel.currentIndex.getValue()
        java.lang.Integer goalViewModelCurrentIndexGetValue = null;
        // goalViewModel != null
        boolean goalViewModelJavaLangObjectNull = false;
        // goalViewModel.currentIndex != null
        boolean goalViewModelCurrentIndexJavaLangObjectNull = false;

        goalViewModelJavaLangObjectNull = (goalViewModel) != (null);
        if (goalViewModelJavaLangObjectNull) {

            // The LiveData is read again here instead of reusing the label's value, so the action
            // follows the current value even if no rebind has run since it changed.
            goalViewModelCurrentIndex = goalViewModel.getStep();

            goalViewModelCurrentIndexJavaLangObjectNull = (goalViewModelCurrentIndex) != (null);
            if (goalViewModelCurrentIndexJavaLangObjectNull) {

                goalViewModelCurrentIndexGetValue = goalViewModelCurrentIndex.getValue();
                // goalViewModel.totalSteps
                int goalViewModelTotalSteps = goalViewModel.getTotalSteps();

                boolean goalViewModelCurrentIndexGetValueJavaLangObjectNullNextButtonIsDone = false;
                // safeUnbox turns a null Integer into 0, so this is a numeric comparison, the same
                // test the label uses.
                goalViewModelCurrentIndexGetValueJavaLangObjectNullNextButtonIsDone = (androidx.databinding.ViewDataBinding.safeUnbox(goalViewModelCurrentIndexGetValue)) == (goalViewModelTotalSteps);
                if (goalViewModelCurrentIndexGetValueJavaLangObjectNullNextButtonIsDone) {

                    // The step equals the total, as with value 4 and total 4, so the click saves
                    // instead of advancing.
                    goalViewModel.onSaveClicked(view);
                }
                else {

                    // Below the total, for example 3 of 4, the click advances a step.
                    goalViewModel.nextStep();
                }
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = -1L;

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
        // No variable id is handled, so the view model must be given through setViewModel.
        return false;
    }
}
