/*
 * Concrete binding for a tab-and-pager layout. The constructor maps the root's views into an array
 * by id, passes the guidelines, root layout, tab layout and pager to its parent type, then
 * schedules a first rebind. The layout has no variables or observed fields, so executeBindings
 * only clears dirtyFlags, and setVariable returns false for every id.
 */
package com.melmetra.fittr.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.tabs.TabLayout;
import com.melmetra.fittr.R;
import com.melmetra.fittr.widgets.CustomViewPager;

public class TabViewPagerBinding extends TrainingToolStatisticsFragmentBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view ids to slots in the array that mapBindings fills. Slot 0 is the root, so gl_left
     * ends up at objects[3] and is cast to Guideline.
     */
    private static final SparseIntArray sViewsWithIds;
    /**
     * A nonzero value means a rebind is pending.
     */
    private long dirtyFlags;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(R.id.tab_layout, 1);
        sparseIntArray.put(R.id.view_pager, 2);
        sparseIntArray.put(R.id.gl_left, 3);
        sparseIntArray.put(R.id.gl_right, 4);
    }

    @Override // androidx.databinding.ViewDataBinding
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0;
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    protected void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0L;
        }
    }

    public TabViewPagerBinding(DataBindingComponent bindingComponent, View root) {
        // 5 is the array size: the root plus the four ids in sViewsWithIds. Mapping a new id needs
        // a larger size.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private TabViewPagerBinding(DataBindingComponent bindingComponent, View root, Object[] objects) {
        super(bindingComponent, root, 0, (Guideline) objects[3], (Guideline) objects[4], (ConstraintLayout) objects[0], (TabLayout) objects[1], (CustomViewPager) objects[2]);
        // Set to all ones here, then overwritten with 1 by invalidateAll, which also requests the
        // first rebind.
        this.dirtyFlags = -1L;
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
        return false;
    }
}
