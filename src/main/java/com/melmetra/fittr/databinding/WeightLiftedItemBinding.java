/*
 * Wraps a day-or-month statistic cell: a label, a value and a unit text view found by id are
 * handed to the superclass together with the ConstraintLayout root. No variables are bound.
 * invalidateAll sets bit 0x1 and requestRebind schedules a pass, and executeBindings only clears
 * the flags, after which hasPendingBindings returns false.
 */
package com.melmetra.fittr.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.melmetra.fittr.R;

/**
 * Binding for one weight-lifted cell. The root itself is the root handed to the superclass,
 * so this class keeps no separate root field.
 */
public class WeightLiftedItemBinding extends DayMonthCellStatisticBinding  {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.tv_day_month_label, 1);
        sViewsWithIds.put(R.id.tv_weight_lifted_value, 2);
        sViewsWithIds.put(R.id.tv_weight_lifted_unit, 3);
    }

    public WeightLiftedItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Four slots: the root root at 0 and the three text views at 1 to 3.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private WeightLiftedItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The superclass receives the unit view (slot 3) before the value view (slot 2).
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (com.melmetra.fittr.widgets.CustomFittrTextView) bindings[1]
            , (com.melmetra.fittr.widgets.CustomFittrTextView) bindings[3]
            , (com.melmetra.fittr.widgets.CustomFittrTextView) bindings[2]
            );
        // this.root is the superclass field holding the layout cast from slot 0, while the bare
        // root passed to setRootTag is the constructor's View parameter.
        this.root.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    /**
     * Starts at -1 until invalidateAll in the constructor sets it to 0x1.
     */
    private long dirtyFlags = -1;
    @Override
    public void invalidateAll() {
        synchronized(this) {
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            dirtyFlags = 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
        // Rejects every variable id, since the cell declares none.
        return false;
    }
}
