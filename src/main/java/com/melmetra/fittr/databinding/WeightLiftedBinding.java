/*
 * Maps a weight-lifted statistics screen: a NestedScrollView root with two ConstraintLayouts, an
 * icon, six labels, a BarChart, a RecyclerView and two Guidelines, all found by id. No data is
 * bound. The single dirty bit set by invalidateAll only marks a pending rebind, which
 * executeBindings clears.
 */
package com.melmetra.fittr.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.github.mikephil.charting.charts.BarChart;
import com.melmetra.fittr.R;
import com.melmetra.fittr.widgets.CustomFittrTextView;

public class WeightLiftedBinding extends OverallStatsFragmentBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    private long mDirtyFlags;
    private final NestedScrollView rootLayout;

    public WeightLiftedBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Fourteen slots: the root in slot 0 and the thirteen ids registered in the static block
        // below.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }

    private WeightLiftedBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass order, not slot order: chart (8), chart parent (2),
        // parent (1), left and right guidelines (12, 13), icon (3) and list (11). The labels come
        // last: tv_filter (7), tv_filter_label (9), tv_filter_sub_txt (10), tv_weight_lifted_label
        // (6), unit (5) and value (4).
        super(bindingComponent, root, 0, (BarChart) bindings[8], (ConstraintLayout) bindings[2], (ConstraintLayout) bindings[1], (Guideline) bindings[12], (Guideline) bindings[13], (ImageView) bindings[3], (RecyclerView) bindings[11], (CustomFittrTextView) bindings[7], (CustomFittrTextView) bindings[9], (CustomFittrTextView) bindings[10], (CustomFittrTextView) bindings[6], (CustomFittrTextView) bindings[5], (CustomFittrTextView) bindings[4]);
        mDirtyFlags = -1L;
        rootLayout = (NestedScrollView) bindings[0];
        // Only the root carried a binding tag; every other view was located by id.
        rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Any nonzero value makes hasPendingBindings return true until executeBindings runs.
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
        synchronized (this) {
            // No view is updated; the pass only ends the pending state.
            mDirtyFlags = 0;
        }
    }

    static {
        // The static block runs when the class loads, before any constructor, so mapBindings
        // always sees the filled id table.
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.cl_parent, 1);
        sViewsWithIds.put(R.id.cl_chart_parent, 2);
        sViewsWithIds.put(R.id.iv_weight_icon, 3);
        sViewsWithIds.put(R.id.tv_weight_lifted_value, 4);
        sViewsWithIds.put(R.id.tv_weight_lifted_unit, 5);
        sViewsWithIds.put(R.id.tv_weight_lifted_label, 6);
        sViewsWithIds.put(R.id.tv_filter, 7);
        sViewsWithIds.put(R.id.bc_weight_lifted, 8);
        sViewsWithIds.put(R.id.tv_filter_label, 9);
        sViewsWithIds.put(R.id.tv_filter_sub_txt, 10);
        sViewsWithIds.put(R.id.recycler_view, 11);
        sViewsWithIds.put(R.id.gl_left, 12);
        sViewsWithIds.put(R.id.gl_right, 13);
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
        // Every variable id is rejected, so each call reports false.
        return false;
    }
}
