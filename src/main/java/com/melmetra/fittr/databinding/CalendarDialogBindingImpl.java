/*
 * Binds a calendar dialog layout. The public constructor collects the layout's views into an array
 * with mapBindings, and the private constructor passes them, cast, to the superclass's view
 * fields. No variables or observable fields are bound, so a rebind only clears the dirty flag.
 */
package com.melmetra.fittr.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.melmetra.fittr.R;

public class CalendarDialogBindingImpl extends CustomRangeCalenderViewDialogBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Maps each view id to its slot in the bindings array; slot 0 is kept for the root, so the
        // six ids fill slots 1 to 6.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.top_view, 1);
        sViewsWithIds.put(R.id.text_month, 2);
        sViewsWithIds.put(R.id.clear, 3);
        sViewsWithIds.put(R.id.calendar_view_pager, 4);
        sViewsWithIds.put(R.id.cancel, 5);
        sViewsWithIds.put(R.id.ok, 6);
    }

    public CalendarDialogBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // The 7 is the array size: the root at index 0 plus the six ids registered above.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private CalendarDialogBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Superclass order: root, pager, month text, clear, ok, cancel, top view. The top view is
        // a plain View.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (com.melmetra.fittr.custom_calendar.CalendarViewPager) bindings[4]
            , (com.melmetra.fittr.widgets.CustomFittrTextView) bindings[2]
            , (com.melmetra.fittr.widgets.CustomFittrTextView) bindings[3]
            , (com.melmetra.fittr.widgets.CustomFittrTextView) bindings[6]
            , (com.melmetra.fittr.widgets.CustomFittrTextView) bindings[5]
            , (android.view.View) bindings[1]
            );
        this.rootLayout.setTag(null);
        setRootTag(root);
        // By this point the field initializer has set every dirty bit, since it runs once the
        // superclass constructor returns; this call narrows the flag to 0x1 and schedules the
        // first pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // The flag is read under the same lock that invalidateAll and executeBindings write
            // under, so a pending request is not missed.
            if (mDirtyFlags != 0) {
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
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
        return false;
    }
}
