/*
 * Binds a preferences screen of three card sections under a header image, each section holding a
 * chip group inside a horizontal scroll view and an add chip. The only data link is a tap on
 * headerImage, which calls previousStep on the GoalPreferencesViewModel set through setGoal.
 * setGoal sets bit 1 and invalidateAll sets bit 2; executeBindings zeroes both and attaches the
 * header listener only when bit 2 is set.
 */
package com.melmetra.fittr.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;
import com.melmetra.fittr.R;
import com.melmetra.fittr.feed.PositionClickListener;
import com.melmetra.fittr.goal_preferences.viewmodel.GoalPreferencesViewModel;
import com.melmetra.fittr.widgets.CustomFittrTextView;

/**
 * Extends GoalChipsBinding, which holds the view fields and the mGoal variable, and takes its tap
 * callback from the single PositionClickListener made in the constructor.
 */
public class HealthPreferencesBinding extends GoalChipsBinding implements PositionClickListener.OnItemClickCallback {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Slots 2 to 18 are the id-mapped views; slot 0 is the ScrollView root and slot 1 the
        // tagged headerImage, for the 19 slots mapBindings fills.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.customFittrTextView2, 2);
        sViewsWithIds.put(R.id.tv_sub_title, 3);
        sViewsWithIds.put(R.id.cv_disabilities, 4);
        sViewsWithIds.put(R.id.tv_any_disabilities, 5);
        sViewsWithIds.put(R.id.chip_add_disabilities, 6);
        sViewsWithIds.put(R.id.hs_workout_type, 7);
        sViewsWithIds.put(R.id.chip_group_disabilities, 8);
        sViewsWithIds.put(R.id.cv_allergic, 9);
        sViewsWithIds.put(R.id.tv_allergic, 10);
        sViewsWithIds.put(R.id.chip_add_allergies, 11);
        sViewsWithIds.put(R.id.hs_allergic, 12);
        sViewsWithIds.put(R.id.chip_group_allergic, 13);
        sViewsWithIds.put(R.id.cv_medical_issue, 14);
        sViewsWithIds.put(R.id.tv_medical_issue, 15);
        sViewsWithIds.put(R.id.chip_add_medical_issues, 16);
        sViewsWithIds.put(R.id.hs_medical_issue, 17);
        sViewsWithIds.put(R.id.chip_group_medical_issue, 18);
    }

    // views
    @NonNull
    private final ScrollView root;
    // listeners
    private final View.OnClickListener mCallbackAdd;
    /**
     * Bit 1 marks a new goal view model and bit 2 a full rebind; both are read and cleared under
     * synchronized(this).
     */
    private long mDirtyFlags;

    public HealthPreferencesBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
    }

    private HealthPreferencesBinding(DataBindingComponent bindingComponent,
                                     View root,
                                     Object[] bindings) {
        // No local observable fields are declared, so onFieldChange always returns false; each
        // cast must match the view type at its slot in the layout.
        super(bindingComponent,
                root,
                0,
                (Chip) bindings[11],
                (Chip) bindings[6],
                (Chip) bindings[16],
                (ChipGroup) bindings[13],
                (ChipGroup) bindings[8],
                (ChipGroup) bindings[18],
                (CustomFittrTextView) bindings[2],
                (CardView) bindings[9],
                (CardView) bindings[4],
                (CardView) bindings[14],
                (HorizontalScrollView) bindings[12],
                (HorizontalScrollView) bindings[17],
                (HorizontalScrollView) bindings[7],
                (ImageView) bindings[1],
                (CustomFittrTextView) bindings[10],
                (CustomFittrTextView) bindings[5],
                (CustomFittrTextView) bindings[15],
                (CustomFittrTextView) bindings[3]);
        this.mDirtyFlags = -1L;
        this.headerImage.setTag(null);
        this.root = (ScrollView) bindings[0];
        this.root.setTag(null);
        setRootTag(root);
        // listeners
        mCallbackAdd = new PositionClickListener(this, 1);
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
        synchronized (this) {
            // Assigns 2, dropping a pending bit 1; executeBindings never acts on bit 1, so nothing
            // it would do is lost.
            mDirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    // callback impls
    @Override
    public final void onItemClick(int sourceId, @NonNull View view) {
        // mGoal is read at tap time, so a view model set after binding is used without a new pass;
        // with none set the tap does nothing. Neither sourceId nor the view is used.
        GoalPreferencesViewModel goalPreferencesViewModel = this.mGoal;
        boolean goalPreferencesViewModelNotNull = (goalPreferencesViewModel != null);
        if (goalPreferencesViewModelNotNull) {
            goalPreferencesViewModel.previousStep();
        }
    }

    @Override
    public void setGoal(@Nullable GoalPreferencesViewModel goal) {
        // Bit 1 is set and a rebind requested, yet executeBindings reacts only to bit 2; the new
        // view model is picked up by the next tap, not by the pass.
        this.mGoal = goal;
        synchronized (this) {
            mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(93);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        // Only a full pass (bit 2, from the constructor or invalidateAll) attaches the listener,
        // reusing the same object each time.
        if ((dirtyFlags & 2) != 0) {
            this.headerImage.setOnClickListener(this.mCallbackAdd);
        }
    }

    /**
     * Returns false for every id, so the goal view model must be set with setGoal.
     */
    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
        return false;
    }
}
