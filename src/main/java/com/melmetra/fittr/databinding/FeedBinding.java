/*
 * Binds a feed screen: a recycler-style Container receives a FeedAdapter, and an included header
 * layout is managed as a child binding. setAdapter stores the adapter and sets a dirty bit.
 * executeBindings applies the adapter when that bit or the full-invalidate bit is set, then always
 * flushes the header binding. The header is also observed as local field 0, so its change
 * notifications set a separate bit here, and both hasPendingBindings and invalidateAll reach into
 * the header too.
 */
package com.melmetra.fittr.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.appbar.AppBarLayout;
import com.melmetra.fittr.R;
import com.melmetra.fittr.community.adapters.FeedAdapter;
import com.melmetra.fittr.widgets.CustomButton;

import im.ene.toro.widget.Container;

public class FeedBinding extends NewHomeFragmentBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slot 1 (the app bar) contains the included layout layout_toolbar_home_white, whose
        // binding lands in slot 3. The size 6 matches the array size passed to mapBindings.
        sIncludes = new ViewDataBinding.IncludedLayouts(6);
        sIncludes.setIncludes(1, new String[] {"layout_toolbar_home_white"},
                new int[] {3}, new int[] {R.layout.layout_toolbar_home_white});
        sViewsWithIds = new SparseIntArray();
        // Slots 4 and 5 are found by id; the Container in slot 2 and the root in slot 0 come from
        // tags.
        sViewsWithIds.put(R.id.swipe_refresh_layout, 4);
        sViewsWithIds.put(R.id.new_post_pill, 5);
    }

    /**
     * 0x1 is set by a header change, 0x4 by setAdapter and 0x8 by invalidateAll.
     */
    private long mDirtyFlags;

    public FeedBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private FeedBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 declares one observed local field, the included header handled in onFieldChange.
        super(bindingComponent, root, 1
                , (AppBarLayout) bindings[1]
                , (ProfileHeaderBinding) bindings[3]
                , (CustomButton) bindings[5]
                , (Container) bindings[2]
                , (SwipeRefreshLayout) bindings[4]
                , (CoordinatorLayout) bindings[0]
        );
        this.mDirtyFlags = -1L;
        this.appBar.setTag(null);
        // Registers the header as a contained binding, so its rebinds run as part of this
        // binding's passes.
        setContainedBinding(this.profileHeader);
        this.recyclerView.setTag(null);
        this.coordinator.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        // The header is checked outside this lock, since it keeps its own flags and lock.
        if (this.profileHeader.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Resets the flags to the invalidate bit only. The header must be invalidated
            // separately because its state is not held in these flags.
            mDirtyFlags = 8;
        }
        this.profileHeader.invalidateAll();
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Field 0 is the included header binding passed to the constructor.
                return onChangeToolbar((ProfileHeaderBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeToolbar(ProfileHeaderBinding Toolbar, int fieldId) {
        switch (fieldId) {
            // Field id 0 sets bit 0x1 and is reported as handled; any other id is ignored.
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    public void setAdapter(FeedAdapter Presenter) {
        this.mPresenter = Presenter;
        synchronized (this) {
            // 0x4 lies inside the 0xc mask, so the next pass applies the new adapter.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(59);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.melmetra.fittr.community.adapters.FeedAdapter presenter = this.mPresenter;
        // 0xc covers 0x4 and 0x8, so a header-only change skips the adapter. For example, 0x1 &
        // 0xc is 0.
        if ((dirtyFlags & 0xcL) != 0) {

            // presenter
            this.recyclerView.setAdapter(presenter);
        }
        
        // Runs on every pass, whatever this binding's flags hold, so pending header work is
        // applied together with the parent.
        ViewDataBinding.executeBindingsOn(this.profileHeader);
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
        // No variable id is accepted; the adapter only arrives through setAdapter.
        return false;
    }
}
