/*
 * Binds a schedule row: a ConstraintLayout root in slot 0 and seven child views found by id in
 * slots 1 to 7, which are passed to TextImageRowBinding. Nothing is bound to them, so
 * invalidateAll and executeBindings only set and clear the single pending bit.
 */
package com.melmetra.fittr.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import com.melmetra.fittr.R;

public class ScheduleItemBinding extends TextImageRowBinding {

    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    private final ConstraintLayout rootLayout;
    private long mDirtyFlags = -1L;

    static {
        // Slots 1 to 7 follow the id table, and each one must stay below the count 8 given to
        // mapBindings.
        sViewsWithIds.put(R.id.ll_day, 1);
        sViewsWithIds.put(R.id.dayLabel, 2);
        sViewsWithIds.put(R.id.txtDay, 3);
        sViewsWithIds.put(R.id.txtDate, 4);
        sViewsWithIds.put(R.id.txtType, 5);
        sViewsWithIds.put(R.id.txtPlan, 6);
        sViewsWithIds.put(R.id.delete, 7);
    }

    public ScheduleItemBinding(DataBindingComponent bindingComponent, View root) {
        // 8 is the root slot plus the seven id slots.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    // Binding Constructor
    private ScheduleItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The superclass parameter order differs from slot order: dayLabel from slot 2 comes first
        // and delete from slot 7 second. Keep both lists in step when a view changes.
        super(bindingComponent, root, 0
                , (TextView) bindings[2]
                , (ImageView) bindings[7]
                , (LinearLayout) bindings[1]
                , (TextView) bindings[4]
                , (TextView) bindings[3]
                , (TextView) bindings[6]
                , (TextView) bindings[5]
        );
        // The root is held here because the superclass constructor takes only the seven child
        // views.
        this.rootLayout = (ConstraintLayout)bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0L) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 1 is the only flag; it stays set until executeBindings runs.
            this.mDirtyFlags = 1L;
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
            this.mDirtyFlags = 0L;
        }
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
        // Returns false because no variable id is accepted.
        return false;
    }
}
