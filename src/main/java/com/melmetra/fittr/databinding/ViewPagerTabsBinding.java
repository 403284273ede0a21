/*
 * Maps a tabbed pager screen into MainTabsBinding: a TabLayout, a CustomViewPager and a
 * FloatingActionButton under a CoordinatorLayout root. The public constructor fills four slots
 * with mapBindings. The private one passes slots 3, 1 and 2 to the superclass and keeps slot 0
 * here. With no variables, the dirty flag only moves from 1 to 0 between invalidateAll and
 * executeBindings.
 */
package com.melmetra.fittr.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.tabs.TabLayout;
import com.melmetra.fittr.R;
import com.melmetra.fittr.widgets.CustomViewPager;

public class ViewPagerTabsBinding extends MainTabsBinding {

    private static final ViewDataBinding.IncludedLayouts includedLayouts;

    private static final SparseIntArray sViewsWithIds;

    static {
        includedLayouts = null;
        sViewsWithIds = new SparseIntArray();
        // Each slot registered here must be cast to the same view type in the private constructor,
        // or the cast fails at construction.
        sViewsWithIds.put(R.id.tab_layout, 1);
        sViewsWithIds.put(R.id.view_pager, 2);
        sViewsWithIds.put(R.id.floating_action_button, 3);
    }

    private final CoordinatorLayout root;

    private long mDirtyFlags = -1;

    public ViewPagerTabsBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // 4 = root slot 0 plus the three ids above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, includedLayouts, sViewsWithIds));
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
            mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int index, Object bindingReference, int filedId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

    private ViewPagerTabsBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root, Object[] bindings) {
        // The argument order is button, tabs, pager, so slot 3 comes first.
        super(bindingComponent, root, 0, (FloatingActionButton) bindings[3], (TabLayout) bindings[1], (CustomViewPager) bindings[2]);
        // Register Root ViewGroup with bindings
        this.root = (CoordinatorLayout) bindings[0];
        this.root.setTag(null);
        setRootTag(root);
        // Marks the binding dirty once so the first pass runs; with nothing bound, that pass just
        // clears the flag.
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
        // No variables exist, so every id is rejected.
        return false;
    }
}
