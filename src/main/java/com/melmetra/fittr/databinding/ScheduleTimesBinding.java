/*
 * Binds a form of weekday and weekend start and end times: a name label, four time edit fields and
 * four AM/PM labels go to the superclass, and the root LinearLayout is kept as mContainer. It
 * binds no variables; invalidateAll marks bit 0 and executeBindings only clears it.
 */
package com.melmetra.fittr.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.melmetra.fittr.R;
import com.melmetra.fittr.widgets.CustomEditText;
import com.melmetra.fittr.widgets.CustomFittrTextView;

public class ScheduleTimesBinding extends CustomEditFormBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    private final LinearLayout mContainer;
    private long mDirtyFlags;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.name_label, 1);
        sViewsWithIds.put(R.id.start_time_weekdays, 2);
        sViewsWithIds.put(R.id.tv_start_time_wk_am_pm, 3);
        sViewsWithIds.put(R.id.et_end_time_weekdays, 4);
        sViewsWithIds.put(R.id.tv_end_time_wk_am_pm, 5);
        sViewsWithIds.put(R.id.start_time_weekendd, 6);
        sViewsWithIds.put(R.id.tv_start_time_wkend_am_pm, 7);
        sViewsWithIds.put(R.id.end_time_weekend, 8);
        // Ids fill slots 1 to 9 and slot 0 is the root, so mapBindings is asked for 10.
        sViewsWithIds.put(R.id.tv_end_time_wkend_am_pm, 9);
    }

    public ScheduleTimesBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }

    private ScheduleTimesBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass parameters, not slot order: the four edit fields go in
        // as slots 8, 4, 2 and 6, and the five text views as 1, 5, 9, 3 and 7. With so many fields
        // of one type, a misplaced index still compiles and binds the wrong view.
        super(bindingComponent, root, 0, (CustomEditText) bindings[8], (CustomEditText) bindings[4], (CustomFittrTextView) bindings[1], (CustomEditText) bindings[2], (CustomEditText) bindings[6], (CustomFittrTextView) bindings[5], (CustomFittrTextView) bindings[9], (CustomFittrTextView) bindings[3], (CustomFittrTextView) bindings[7]);
        this.mDirtyFlags = -1;
        this.mContainer = (LinearLayout) bindings[0];
        // The root's layout tag is cleared once the views are mapped.
        this.mContainer.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces the constructor's -1 with bit 0, leaving one pass pending.
            this.mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // The lock keeps this read from interleaving with the read-and-clear in
            // executeBindings.
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Clearing the flags is all this pass does; no view is written.
            this.mDirtyFlags = 0;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
        // Returns false for every id: no variable is accepted.
        return false;
    }
}
