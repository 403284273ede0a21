package com.melmetra.fittr.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.melmetra.fittr.R;

/**
 * Appointment myAppointmentList binding with no variables. It maps the myAppointmentList, its empty scroll view and the
 * empty view.
 */
public class AppointmentListBinding extends FragmentAppointmentsBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.my_appointment_list, 1);
        sViewsWithIds.put(R.id.empty_scroll_view, 2);
        sViewsWithIds.put(R.id.empty_view, 3);
    }

    // views
    private final CoordinatorLayout root;

    public AppointmentListBinding(DataBindingComponent bindingComponent, View root) {
        // 4 slots: the CoordinatorLayout root at 0, then the myAppointmentList, the empty scroll view and the
        // empty view at 1 to 3.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private AppointmentListBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The superclass order is scroll view, empty view, myAppointmentList, so the slots go 2, 3, 1.
        super(bindingComponent, root, 0
            , (NestedScrollView) bindings[2]
            , (LinearLayout) bindings[3]
            , (RecyclerView) bindings[1]
            );
        this.root = (CoordinatorLayout) bindings[0];
        this.root.setTag(null);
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
        synchronized(this) {
                // Only the 0x2 bit is set. executeBindings clears every bit regardless.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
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
