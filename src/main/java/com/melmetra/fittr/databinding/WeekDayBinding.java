/*
 * Holds a week-day list item whose only referenced child is btnWeekDay, found by ID into slot 1 of
 * a two-entry bindings array, with the root ConstraintLayout in slot 0. No values are observed or
 * bound, so executeBindings only clears the dirty flags and setVariable accepts no variable.
 */
package com.melmetra.fittr.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.melmetra.fittr.R;

public class WeekDayBinding extends ListitemWeekBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.btnWeekDay, 1);
    }

    // views
    @NonNull
    private final ConstraintLayout rootLayout;

    // General Variables
    private long mDirtyFlags = -1L;

    public WeekDayBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private WeekDayBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 reserves no observer slots; bindings[1] is the CustomFittrTextView passed to the
        // parent.
        super(bindingComponent, root, 0
                , (com.melmetra.fittr.widgets.CustomFittrTextView) bindings[1]
        );
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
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
        synchronized (this) {
            // Bit 0x1 is the only flag; the constructor's call here replaces the initial -1, and
            // the next pass clears it without writing to btnWeekDay.
            mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
        return false;
    }
}
