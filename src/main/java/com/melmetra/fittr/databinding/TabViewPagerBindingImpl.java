/*
 * Binds a tabbed pager screen made of a TabLayout and a CustomViewPager inside a CoordinatorLayout
 * root, with no bound variables. mapBindings fills three slots. The tabs and pager go to the
 * CoachListBaseFragmentBinding superclass, and the root is kept in rootLayout. Its bind cycle only
 * sets and clears mDirtyFlags, so wiring the tabs to the pager has to happen outside this class.
 */
package com.melmetra.fittr.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.melmetra.fittr.R;

public class TabViewPagerBindingImpl extends CoachListBaseFragmentBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.tab_layout, 1);
        sViewsWithIds.put(R.id.view_pager, 2);
    }
    // views
    private final androidx.coordinatorlayout.widget.CoordinatorLayout rootLayout;

    /**
     * Starts with every bit set, so the binding is pending before the first pass.
     */
    private long mDirtyFlags = -1L;

    public TabViewPagerBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Three slots are the root, the tab layout (1) and the pager (2).
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private TabViewPagerBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The arguments are cast to the superclass's TabLayout and CustomViewPager types, in slot
        // order 1 then 2.
        super(bindingComponent, root, 0
            , (com.google.android.material.tabs.TabLayout) bindings[1]
            , (com.melmetra.fittr.widgets.CustomViewPager) bindings[2]
            );
        // The CoordinatorLayout root in slot 0 is not a superclass field, so it is kept here.
        this.rootLayout = (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Any nonzero value marks a pending bind until executeBindings clears it.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Reports every variable id as set, with no storage.
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // The pass has no views to update and only resets the flag.
            mDirtyFlags = 0;
        }
    }
}
