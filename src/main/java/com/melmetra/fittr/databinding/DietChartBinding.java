/*
 * Binds a diet-chart screen that declares no variables. It resolves eleven views, a
 * NestedScrollView root found by its binding tag plus ten found by id, and passes the ten to the
 * superclass in the order its constructor takes. hasPendingBindings, invalidateAll and
 * executeBindings only keep the framework's dirty-flag contract; the single pass after
 * construction just resets the flag.
 */
package com.melmetra.fittr.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.melmetra.fittr.R;
import com.melmetra.fittr.widgets.CustomButton;

public class DietChartBinding extends DashboardSectionsBinding {

    private static final ViewDataBinding.IncludedLayouts includes = null;

    /**
     * Gives slots 1 to 10 by layout id; slot 0 has no entry and is found by its binding tag.
     */
    private static final SparseIntArray viewsWithIds = new SparseIntArray();

    private final NestedScrollView scrollView;

    /**
     * -1 means pending until invalidateAll sets it to 1; executeBindings clears it to 0.
     */
    private long dirtyFlags = -1L;

    static {
        viewsWithIds.put(R.id.rv_chart_list, 1);
        viewsWithIds.put(R.id.txtNutrition, 2);
        viewsWithIds.put(R.id.rvDayWiseChartList, 3);
        viewsWithIds.put(R.id.rvClientDietChart, 4);
        viewsWithIds.put(R.id.empty_view, 5);
        viewsWithIds.put(R.id.plan_not_assign, 6);
        viewsWithIds.put(R.id.notEnrollCoach, 7);
        viewsWithIds.put(R.id.enroll, 8);
        viewsWithIds.put(R.id.create_plan, 9);
        viewsWithIds.put(R.id.no_chart_uploaded, 10);
    }

    public DietChartBinding(DataBindingComponent bindingComponent, View view) {
        // Eleven slots: 0 for the root, 1 to 10 from viewsWithIds.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 11, includes, viewsWithIds));
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1L;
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
            this.dirtyFlags = 0L;
        }
    }

    private DietChartBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot order differs from argument order; each cast has to match the view type the layout
        // has at that slot, or inflation fails with a ClassCastException.
        super(bindingComponent, root, 0, (CustomButton) bindings[9], (LinearLayout) bindings[5], (CustomButton) bindings[8], (LinearLayout) bindings[10], (LinearLayout) bindings[7], (LinearLayout) bindings[6], (RecyclerView) bindings[1], (RecyclerView) bindings[4], (RecyclerView) bindings[3], (TextView) bindings[2]);
        this.scrollView = (NestedScrollView) bindings[0];
        // The root is the only tagged view, so it is the only tag cleared.
        this.scrollView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
        // No variables exist, so every id is rejected.
        return false;
    }
}
