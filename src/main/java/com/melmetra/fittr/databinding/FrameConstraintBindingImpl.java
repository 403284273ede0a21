/*
 * Maps the eight views of a layout into FrameConstraintBinding: a ConstraintLayout root, a
 * FrameLayout, a RelativeLayout, a LinearLayout, three text views and an ImageView. With no
 * variables or observed fields, mDirtyFlags is the only state. The constructor's invalidateAll
 * sets it to 1 and schedules a rebind. hasPendingBindings reports true for any non-zero value, and
 * executeBindings resets it to 0 without touching a view.
 */
package com.melmetra.fittr.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.melmetra.fittr.R;
import com.melmetra.fittr.widgets.CustomFittrTextView;

public class FrameConstraintBindingImpl extends FrameConstraintBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    /**
     * -1 sets every bit, so the binding reports pending work even before the constructor's
     * invalidateAll narrows the value to 1.
     */
    private long mDirtyFlags = -1;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slots follow these entries. fl_parent is bindings[1], cast to FrameLayout, and ivNext is
        // bindings[7], cast to ImageView.
        sViewsWithIds.put(R.id.fl_parent, 1);
        sViewsWithIds.put(R.id.view_foreground, 2);
        sViewsWithIds.put(R.id.view_details, 3);
        sViewsWithIds.put(R.id.schedule_time, 4);
        sViewsWithIds.put(R.id.scheduler_name, 5);
        sViewsWithIds.put(R.id.schedule_text, 6);
        sViewsWithIds.put(R.id.ivNext, 7);
    }

    public FrameConstraintBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 8 slots: the root at 0 plus the seven ids at 1 to 7.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private FrameConstraintBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass parameter order, not slot order. The root, bindings[0],
        // is the second argument, and every cast must match the view stored at its slot.
        super(bindingComponent, root, 0
                , (FrameLayout) bindings[1], (ConstraintLayout) bindings[0], (ImageView) bindings[7], (CustomFittrTextView) bindings[6], (CustomFittrTextView) bindings[4], (CustomFittrTextView) bindings[5], (LinearLayout) bindings[3], (RelativeLayout) bindings[2]
                );
        // Clears the binding tag on rootLayout before setRootTag tags root with this binding.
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
        // No fields are observed, so a field change never asks for a rebind.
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
