/*
 * Holds references to the views of a weight-lifted chart screen under a NestedScrollView root,
 * without binding any data. These views include a BarChart, a RecyclerView, guidelines and text
 * views. They are gathered once in the constructor. After that, mDirtyFlags is the only state:
 * invalidateAll sets it and executeBindings clears it.
 */
package com.melmetra.fittr.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.github.mikephil.charting.charts.BarChart;
import com.melmetra.fittr.R;
import com.melmetra.fittr.widgets.CustomFittrTextView;

public class WeightLiftedChartBinding extends ChartDashboardBinding {

    private final NestedScrollView rootLayout;

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.cl_parent, 1);
        sViewsWithIds.put(R.id.cl_chart_parent, 2);
        sViewsWithIds.put(R.id.iv_weight_icon, 3);
        sViewsWithIds.put(R.id.tv_weight_lifted_value, 4);
        sViewsWithIds.put(R.id.tv_unit, 5);
        sViewsWithIds.put(R.id.tv_sub_label, 6);
        sViewsWithIds.put(R.id.tv_filter, 7);
        sViewsWithIds.put(R.id.bc_weight_lifted, 8);
        sViewsWithIds.put(R.id.tv_filter_label, 9);
        sViewsWithIds.put(R.id.tv_filter_sub_txt, 10);
        sViewsWithIds.put(R.id.recycler_view, 11);
        sViewsWithIds.put(R.id.gl_left, 12);
        sViewsWithIds.put(R.id.gl_right, 13);
        sViewsWithIds.put(R.id.average_label_text, 14);
        sViewsWithIds.put(R.id.average_title_text, 15);
        sViewsWithIds.put(R.id.period_text, 16);
        sViewsWithIds.put(R.id.subtitle_text, 17);
        sViewsWithIds.put(R.id.total_text, 18);
        sViewsWithIds.put(R.id.unit_text, 19);
    }

    public WeightLiftedChartBinding(DataBindingComponent bindingComponent, View root) {
        // 20 slots: the root in slot 0 and the 19 ids above in slots 1 to 19.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds));
    }

    private WeightLiftedChartBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass parameter order, so the BarChart in slot 8 comes first.
        // Each cast throws ClassCastException if the layout view has a different type.
        super(bindingComponent, root, 0
                , (BarChart) bindings[8]
                , (ConstraintLayout) bindings[2]
                , (ConstraintLayout) bindings[1]
                , (Guideline) bindings[12]
                , (Guideline) bindings[13]
                , (ImageView) bindings[3]
                , (RecyclerView) bindings[11]
                , (CustomFittrTextView) bindings[7]
                , (CustomFittrTextView) bindings[9]
                , (CustomFittrTextView) bindings[10]
                , (CustomFittrTextView) bindings[6]
                , (CustomFittrTextView) bindings[5]
                , (CustomFittrTextView) bindings[4]
                , (com.melmetra.fittr.widgets.CustomFittrTextView) bindings[14]
                , (com.melmetra.fittr.widgets.CustomFittrTextView) bindings[15]
                , (com.melmetra.fittr.widgets.CustomFittrTextView) bindings[16]
                , (com.melmetra.fittr.widgets.CustomFittrTextView) bindings[17]
                , (com.melmetra.fittr.widgets.CustomFittrTextView) bindings[18]
                , (com.melmetra.fittr.widgets.CustomFittrTextView) bindings[19]
        );
        this.rootLayout = (NestedScrollView) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Requests the first pass, which only clears the flags.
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
            // Any non-zero value marks a pass as pending, because executeBindings clears the whole
            // value without testing bits.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Changes to observable objects never trigger a rebind here.
        return false;
    }

    /**
     * Starts with all bits set, which counts as pending until invalidateAll replaces it during
     * construction.
     */
    private long mDirtyFlags = -1L;

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // With no variables, clearing the flags is the whole pass, and hasPendingBindings then
            // returns false.
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
        // Returns false for every id, since this binding declares no variables.
        return false;
    }
}
