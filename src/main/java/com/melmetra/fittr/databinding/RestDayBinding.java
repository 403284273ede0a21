/*
 * Binds a rest-day layout: the root ConstraintLayout is kept here, and a main layout, an exercises
 * RecyclerView, a rest-day panel with two texts and an image, six guidelines and a tools text go
 * to the superclass. setViewModel stores a ToolVisibilityListener without raising a dirty bit or
 * scheduling a pass, and executeBindings writes nothing to the views. invalidateAll marks bit 1,
 * which executeBindings clears.
 */
package com.melmetra.fittr.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.melmetra.fittr.R;
import com.melmetra.fittr.training_tool_v2.listener.ToolVisibilityListener;
import com.melmetra.fittr.widgets.CustomFittrTextView;

public class RestDayBinding extends TtdDefaultV2FragmentBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    private final ConstraintLayout mRootLayout;
    private long mDirtyFlags;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.main_layout, 1);
        sViewsWithIds.put(R.id.exercises_recyclerview, 2);
        sViewsWithIds.put(R.id.cl_rest_day_parent, 3);
        sViewsWithIds.put(R.id.tv_rest_day, 4);
        sViewsWithIds.put(R.id.tv_sub_rest_day, 5);
        sViewsWithIds.put(R.id.iv_rest_image, 6);
        sViewsWithIds.put(R.id.gl_child_left, 7);
        sViewsWithIds.put(R.id.gl_child_right, 8);
        sViewsWithIds.put(R.id.gl_hori_1, 9);
        sViewsWithIds.put(R.id.gl_hori_2, 10);
        sViewsWithIds.put(R.id.gl_left, 11);
        sViewsWithIds.put(R.id.gl_right, 12);
        // Ids fill slots 1 to 13 with slot 0 the root, hence 14 slots.
        sViewsWithIds.put(R.id.tv_tools_formula, 13);
    }

    public RestDayBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }

    private RestDayBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The six Guidelines (slots 7 to 12) go in slot order, but the other views do not:
        // bindings[3] (cl_rest_day_parent) precedes bindings[1] (main_layout), and the three texts
        // are slots 4, 5 and 13. Every position must match the superclass parameter order.
        super(bindingComponent, root, 0, (ConstraintLayout) bindings[3], (RecyclerView) bindings[2], (Guideline) bindings[7], (Guideline) bindings[8], (Guideline) bindings[9], (Guideline) bindings[10], (Guideline) bindings[11], (Guideline) bindings[12], (ImageView) bindings[6], (ConstraintLayout) bindings[1], (CustomFittrTextView) bindings[4], (CustomFittrTextView) bindings[5], (CustomFittrTextView) bindings[13]);
        this.mDirtyFlags = -1;
        this.mRootLayout = (ConstraintLayout) bindings[0];
        // The root's layout tag is cleared once the views are mapped.
        this.mRootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void setViewModel(@Nullable ToolVisibilityListener ViewModel) {
        // Only stores the listener in the superclass field; nothing in this class reads it.
        this.mViewModel = ViewModel;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // After construction the flags are 2, so hasPendingBindings reports true until the
            // next executeBindings.
            this.mDirtyFlags = 2;
        }
        requestRebind();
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
    protected void executeBindings() {
        synchronized (this) {
            // The pass reads neither mViewModel nor the flags before clearing them.
            this.mDirtyFlags = 0;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
        // False for every id, so the listener can be set only through setViewModel.
        return false;
    }
}
