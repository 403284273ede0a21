/*
 * Binds a diet filter form, locating its text views, two AutoCompleteTextView inputs and five
 * FitterTextChecked views by id and handing them to FilterFormBinding. The layout declares no
 * variables and observes no fields. mDirtyFlags therefore only records whether the rebind
 * requested by the constructor's invalidateAll has run: executeBindings clears it without touching
 * any view.
 */
package com.melmetra.fittr.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.melmetra.fittr.R;
import com.melmetra.fittr.widgets.CustomFittrTextView;
import com.melmetra.fittr.widgets.FitterTextChecked;

public class DietFilterBinding extends FilterFormBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    /**
     * Starts with every bit set, so the binding reports pending work until the first
     * executeBindings. invalidateAll narrows it to the single bit 1.
     */
    private long mDirtyFlags = -1;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Each entry maps a view id to its slot in the array that mapBindings fills. For example,
        // R.id.keto lands in bindings[8], which the private constructor casts to
        // FitterTextChecked.
        sViewsWithIds.put(R.id.tv_reset_btn, 1);
        sViewsWithIds.put(R.id.tv_apply_btn, 2);
        sViewsWithIds.put(R.id.tv_foodtype, 3);
        sViewsWithIds.put(R.id.low_carb, 4);
        sViewsWithIds.put(R.id.moderate_carb, 5);
        sViewsWithIds.put(R.id.high_carb, 6);
        sViewsWithIds.put(R.id.high_protein, 7);
        sViewsWithIds.put(R.id.keto, 8);
        sViewsWithIds.put(R.id.tv_cuisine, 9);
    }

    public DietFilterBinding(DataBindingComponent bindingComponent, View root) {
        // 10 is one more than the highest slot, 9, because slot 0 holds the root.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }

    private DietFilterBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (LinearLayout) bindings[0], (FitterTextChecked) bindings[6], (FitterTextChecked) bindings[7], (FitterTextChecked) bindings[8], (FitterTextChecked) bindings[4], (FitterTextChecked) bindings[5], (CustomFittrTextView) bindings[2], (AutoCompleteTextView) bindings[9], (AutoCompleteTextView) bindings[3], (CustomFittrTextView) bindings[1]
                );
        // Clears the data binding tag on rootLayout. setRootTag then tags root with this binding,
        // so DataBindingUtil.getBinding can find it from the view.
        rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1;
        }
        requestRebind();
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
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldCount is 0, so no field is observed and no field change requests a rebind.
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
