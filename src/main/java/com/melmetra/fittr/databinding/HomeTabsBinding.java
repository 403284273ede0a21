/*
 * Binds a screen made of a tab layout, a NonSwipeableViewPager and a floating action button under
 * a ConstraintLayout root. The three widgets go to FragmentMyTemplateParentBinding, and the root
 * stays here. No variables exist; the binding cycle only clears the dirty bit set by
 * invalidateAll. Linking the tabs to the pager is not done in this class.
 */
package com.melmetra.fittr.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.melmetra.fittr.R;

public class HomeTabsBinding extends FragmentMyTemplateParentBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new  SparseIntArray();
    static {
        sViewsWithIds.put(R.id.tab_layout, 1);
        sViewsWithIds.put(R.id.view_pager, 2);
        sViewsWithIds.put(R.id.menu_floating_action, 3);
    }
    // views
    private final ConstraintLayout rootLayout;

    public HomeTabsBinding(DataBindingComponent bindingComponent, View root) {
        // There are four slots: the root at 0 and the three ids at 1 to 3.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private HomeTabsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The superclass order puts the action button (slot 3) first, then the tabs (1) and the
        // pager (2).
        super(bindingComponent, root, 0
            , (com.google.android.material.floatingactionbutton.FloatingActionButton) bindings[3]
            , (com.google.android.material.tabs.TabLayout) bindings[1]
            , (com.melmetra.fittr.widgets.NonSwipeableViewPager) bindings[2]
            );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    /**
     * Reset to 0x1 by invalidateAll in the constructor and cleared by executeBindings.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;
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
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Nothing is bound, so the pass only clears the flags.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
        // Returns false for every id.
        return false;
    }
}
