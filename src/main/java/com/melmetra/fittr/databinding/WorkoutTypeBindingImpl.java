/*
 * Concrete binding that extends GenderSelectionBinding for a layout holding a radio group with
 * three custom radio buttons; it has no variables or expressions. mapBindings gathers eight views:
 * slots 1 to 7 go to the superclass and slot 0 is kept as the root ConstraintLayout. Only the
 * dirty flags change: invalidateAll sets bit 0x2 and schedules a rebind, and executeBindings
 * resets the flags to zero.
 */
package com.melmetra.fittr.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.melmetra.fittr.R;

public class WorkoutTypeBindingImpl extends GenderSelectionBinding  {

    private static final ViewDataBinding.IncludedLayouts INCLUDES = null;
    private static final SparseIntArray VIEW_IDS = new SparseIntArray();
    static {
        VIEW_IDS.put(R.id.rectangleView, 1);
        VIEW_IDS.put(R.id.robotoTextView, 2);
        VIEW_IDS.put(R.id.dividerline, 3);
        VIEW_IDS.put(R.id.radioGroup, 4);
        VIEW_IDS.put(R.id.rb_home_workout, 5);
        VIEW_IDS.put(R.id.rb_hiit, 6);
        VIEW_IDS.put(R.id.rb_resistance_training, 7);
    }
    // views
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    public WorkoutTypeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, INCLUDES, VIEW_IDS));
    }
    private WorkoutTypeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The superclass argument order differs from slot order: the divider at slot 3 comes
        // first, and the radio buttons arrive as slots 6, 5 and 7.
        super(bindingComponent, root, 0
            , (android.view.View) bindings[3]
            , (android.widget.RadioGroup) bindings[4]
            , (com.melmetra.fittr.widgets.CustomRadioButton) bindings[6]
            , (com.melmetra.fittr.widgets.CustomRadioButton) bindings[5]
            , (com.melmetra.fittr.widgets.CustomRadioButton) bindings[7]
            , (android.view.View) bindings[1]
            , (com.melmetra.fittr.widgets.CustomFittrTextView) bindings[2]
            );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * True while any dirty bit is set, which after construction means bit 0x2 until the first
     * executeBindings runs.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    /**
     * No observable fields are tracked, since the local field count passed to the superclass is 0.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }


    @Override
    protected void executeBindings() {
        synchronized(this) {
            this.dirtyFlags = 0;
        }
    }
    // dirty flag
    private  long dirtyFlags = 0xffffffffffffffffL;

    /**
     * Returns false for every id, so no variable can be set by id on this binding.
     */
    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
        return false;
    }
}
