/*
 * Binds no data. The three views found by id go to the superclass, and the LinearLayout root is
 * kept here. invalidateAll sets one dirty bit, so hasPendingBindings is true until executeBindings
 * clears it.
 */
package com.melmetra.fittr.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.melmetra.fittr.R;
import com.melmetra.fittr.widgets.CustomFittrTextView;

/**
 * Step row binding with no variables. It maps the step text, the check ivGreenCheck and the name, and
 * writes nothing to them.
 */
public class StepItemBinding extends CardInfoBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        // Slots 1 to 3 are fixed by this map; slot 0 is the root, which mapBindings fills itself.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.step_textview, 1);
        sViewsWithIds.put(R.id.iv_green_check, 2);
        sViewsWithIds.put(R.id.name, 3);
    }

    // views
    private final LinearLayout root;

    public StepItemBinding(DataBindingComponent bindingComponent, View root) {
        // Four slots: the three ids plus the root.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private StepItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The superclass order is ivGreenCheck, name, step text, so the slots go 2, 3, 1.
        super(bindingComponent, root, 0
            , (ImageView) bindings[2]
            , (CustomFittrTextView) bindings[3]
            , (CustomFittrTextView) bindings[1]
            );
        // Slot 0 must be the LinearLayout root, or this cast throws during construction.
        this.root = (LinearLayout) bindings[0];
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
                // This overwrites the all-ones initial value, because the field initializer runs
                // before the constructor body reaches invalidateAll.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // The bits are cleared under the lock, matching the locked read in hasPendingBindings.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
        // No variable id is accepted, so this returns false for every call.
        return false;
    }
}
