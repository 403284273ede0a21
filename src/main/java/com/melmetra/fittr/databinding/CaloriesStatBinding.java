/*
 * Wraps a layout whose only bound content is an included stat cell, held as
 * dietLogCaloriesStatCell, and keeps that child binding in step with this one. A full refresh here
 * also refreshes the child, and pending work in either one counts as pending. Each pass runs the
 * child's bindings.
 */
package com.melmetra.fittr.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.melmetra.fittr.BR;
import com.melmetra.fittr.R;

/**
 * This binding wraps the included diet_log_calories_stat_cell layout as includedToolbar and only
 * forwards work to it.
 */
public class CaloriesStatBinding extends FragmentDietLogCaloriesBinding {

    private static final IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = new IncludedLayouts(2);
        // Slot 0, the root, includes one layout, whose binding goes into slot 1 of the two-slot
        // array that mapBindings fills.
        sIncludes.setIncludes(0, new String[]{"diet_log_calories_stat_cell"}, new int[]{1}, new int[]{R.layout.diet_log_calories_stat_cell});
        sViewsWithIds = null;
    }

    private final ConstraintLayout mRoot;

    private long mDirtyFlags = -1L;

    public CaloriesStatBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private CaloriesStatBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1, (ProgressStatsBinding) bindings[1]
        );
        // Registers this binding as the child's container, so the child's rebind requests are
        // routed through this binding.
        this.setContainedBinding(this.dietLogCaloriesStatCell);
        this.mRoot = (ConstraintLayout) bindings[0];
        this.mRoot.setTag((Object) null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x2 marks a full refresh and 0x1 a change reported for observed slot 0.
            mDirtyFlags = 0x2L;
        }
        dietLogCaloriesStatCell.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Checked after this binding's own flags, so the child's pending work alone is enough to
        // report true.
        if (dietLogCaloriesStatCell.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeCaloriesStat((ProgressStatsBinding) object, fieldId);
        }
        return false;
    }

    private boolean onChangeCaloriesStat(ProgressStatsBinding CaloriesStat, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // The flags are cleared without being read, since this binding sets nothing on its own
            // views; the child then runs its own pass.
            mDirtyFlags = 0;
        }
        executeBindingsOn(dietLogCaloriesStatCell);
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
        return false;
    }
}
