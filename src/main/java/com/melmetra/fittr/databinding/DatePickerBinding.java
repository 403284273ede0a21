/*
 * Maps a date picker layout onto the NumberPickerBinding fields: three number pickers and a skip
 * label, all found by id, under a LinearLayout root. No values flow from data into the views. The
 * dirty-flag methods only keep the pending-rebind state consistent: invalidateAll raises a flag
 * and executeBindings clears it.
 */
package com.melmetra.fittr.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

import com.shawnlin.numberpicker.NumberPicker;
import com.melmetra.fittr.R;
import com.melmetra.fittr.bodymetrics.BodyMetricsViewModel;
import com.melmetra.fittr.widgets.CustomFittrTextView;

public class DatePickerBinding extends NumberPickerBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        // These are slot numbers for the id-located views. Slot 0 is left for the root, which
        // mapBindings fills from its tag.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.skip, 1);
        sViewsWithIds.put(R.id.year_number_picker, 2);
        sViewsWithIds.put(R.id.month_number_picker, 3);
        sViewsWithIds.put(R.id.day_number_picker, 4);
    }
    private final LinearLayout rootLayout;
    private long mDirtyFlags;

    public DatePickerBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Five slots: the root plus the four views registered in sViewsWithIds.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private DatePickerBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments are passed in superclass order: day picker (slot 4), month picker (slot 3),
        // skip label (slot 1), year picker (slot 2).
        super(bindingComponent, root, 0
                , (NumberPicker) bindings[4]
                , (NumberPicker) bindings[3]
                , (CustomFittrTextView) bindings[1]
                , (NumberPicker) bindings[2]
        );
        this.mDirtyFlags = -1L;
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Any nonzero value makes hasPendingBindings return true until the next
            // executeBindings clears it.
            this.mDirtyFlags = 2;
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
            // Nothing is read from the flags; clearing them is all a pass does, ending the pending
            // state started by invalidateAll.
            this.mDirtyFlags = 0;
        }
    }

    @Override
    public void setPresenter(BodyMetricsViewModel Presenter) {
        // the layout binds nothing from the presenter
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
        // No variable id is accepted, so every call reports false.
        return false;
    }
}
