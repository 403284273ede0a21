/*
 * Binds a scrollable calculator form layout to typed view references and tracks whether a rebind
 * is pending. The public constructor has mapBindings walk the inflated tree into a 22-slot array,
 * with sViewsWithIds deciding which index each view with an id lands in. The private constructor
 * then casts each slot and hands it to the parent binding. The layout has no variables or
 * observable fields, so executeBindings only clears mDirtyFlags, and invalidateAll and
 * hasPendingBindings share that flag under the object's lock.
 */
package com.melmetra.fittr.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ScrollView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.melmetra.fittr.R;
import com.melmetra.fittr.widgets.CustomButton;
import com.melmetra.fittr.widgets.CustomEditText;
import com.melmetra.fittr.widgets.CustomFittrTextView;

public class CalculatorBinding extends ScrollableFormBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each layout id to its slot in the bindings array; for example R.id.btn_calculate goes
     * to 19, which the constructor casts to CustomButton. Slot 0 is not listed here because it
     * holds the root view.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.cl_main, 1);
        sViewsWithIds.put(R.id.gl_top, 2);
        sViewsWithIds.put(R.id.gl_below_calculate_button, 3);
        sViewsWithIds.put(R.id.gl_right, 4);
        sViewsWithIds.put(R.id.gl_left, 5);
        sViewsWithIds.put(R.id.tv_bodayfat_lable, 6);
        sViewsWithIds.put(R.id.tv_bodyweight_lable, 7);
        sViewsWithIds.put(R.id.et_enter_body_weight, 8);
        sViewsWithIds.put(R.id.weight_unit_label, 9);
        sViewsWithIds.put(R.id.v_line11, 10);
        sViewsWithIds.put(R.id.gl_hori_1, 11);
        sViewsWithIds.put(R.id.tv_time_label, 12);
        sViewsWithIds.put(R.id.et_enter_timing, 13);
        sViewsWithIds.put(R.id.v_line2, 14);
        sViewsWithIds.put(R.id.gl_hori_2, 15);
        sViewsWithIds.put(R.id.tv_activity_label, 16);
        sViewsWithIds.put(R.id.tv_select_activity, 17);
        sViewsWithIds.put(R.id.v_line33, 18);
        sViewsWithIds.put(R.id.btn_calculate, 19);
        sViewsWithIds.put(R.id.formula_text, 20);
        sViewsWithIds.put(R.id.tv_bottom_text, 21);
    }
    /**
     * Bit set of pending work; starting at -1 sets every bit, so a new binding reports pending
     * work even before invalidateAll runs.
     */
    private long mDirtyFlags = -1L;

    public CalculatorBinding(DataBindingComponent bindingComponent, View root) {
        // 22 is the slot count: the 21 mapped ids plus the root at index 0.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 22, sIncludes, sViewsWithIds));
    }
    private CalculatorBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (CustomButton) bindings[19]
            , (ConstraintLayout) bindings[1]
            , (CustomEditText) bindings[8]
            , (CustomEditText) bindings[13]
            , (CustomFittrTextView) bindings[20]
            , (Guideline) bindings[3]
            , (Guideline) bindings[11]
            , (Guideline) bindings[15]
            , (Guideline) bindings[5]
            , (Guideline) bindings[4]
            , (Guideline) bindings[2]
            , (ScrollView) bindings[0]
            , (CustomFittrTextView) bindings[16]
            , (CustomFittrTextView) bindings[6]
            , (CustomFittrTextView) bindings[7]
            , (CustomFittrTextView) bindings[21]
            , (CustomFittrTextView) bindings[17]
            , (CustomFittrTextView) bindings[12]
            , (View) bindings[10]
            , (View) bindings[14]
            , (View) bindings[18]
            , (CustomFittrTextView) bindings[9]
            );
        // Clears the tag on the inherited scroll view and records this binding on root with
        // setRootTag. invalidateAll runs last so the first rebind it schedules sees every view
        // already assigned.
        this.scrollView.setTag(null);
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
        synchronized (this) {
                mDirtyFlags = 1L;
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

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
        return false;
    }
}
