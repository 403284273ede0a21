/*
 * Holds references to the views of a scrollable screen, two buttons, two images and five text
 * views, and binds no data to them. invalidateAll sets bit 0x1, so hasPendingBindings reports true
 * until executeBindings clears it. Every view other than the root ScrollView is found through
 * sViewsWithIds, since none has a binding expression.
 */
package com.melmetra.fittr.databinding;

import android.annotation.SuppressLint;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.melmetra.fittr.R;
import com.melmetra.fittr.widgets.CustomButton;
import com.melmetra.fittr.widgets.CustomFittrTextView;

public class PhotoPickerBindingImpl extends PhotoPickerBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Maps each view id to its slot, 1 to 9, in the ten-slot bindings array; slot 0 is the
        // root.
        sViewsWithIds.put(R.id.iv_diet_chart, 1);
        sViewsWithIds.put(R.id.tv_diet_chart, 2);
        sViewsWithIds.put(R.id.tv_diet_chart_info, 3);
        sViewsWithIds.put(R.id.wrap_content, 4);
        sViewsWithIds.put(R.id.tv_training_chart, 5);
        sViewsWithIds.put(R.id.tv_training_chart_info, 6);
        sViewsWithIds.put(R.id.tv_edit_profile, 7);
        sViewsWithIds.put(R.id.btn_skip_to_home, 8);
        sViewsWithIds.put(R.id.btn_continue_add_data, 9);
    }

    @NonNull
    private final ScrollView scrollView;

    /**
     * The value -1 keeps hasPendingBindings true until the constructor's invalidateAll sets it to
     * 1.
     */
    private long mDirtyFlags = -1L;

    public PhotoPickerBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 10, sIncludes, sViewsWithIds));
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
            mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @SuppressLint("RestrictedApi")
    @Override
    protected void executeBindings() {
        // No bound variables; only the dirty flags are cleared.
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

    private PhotoPickerBindingImpl(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // 0 observable fields; each slot from 1 to 9 is cast to the type the superclass
        // constructor expects, and slot 0 is kept here as the ScrollView.
        super(bindingComponent, view, 0, (CustomButton) bindings[9], (CustomButton) bindings[8], (ImageView) bindings[1], (CustomFittrTextView) bindings[2], (CustomFittrTextView) bindings[3], (CustomFittrTextView) bindings[7], (CustomFittrTextView) bindings[5], (CustomFittrTextView) bindings[6], (ImageView) bindings[4]);
        this.scrollView = (ScrollView) bindings[0];
        this.scrollView.setTag(null);
        setRootTag(view);
        // Schedules a pass whose only effect is to clear the flag.
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is registered, so no field change asks for a rebind.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
        // Accepts no variable id.
        return false;
    }
}
