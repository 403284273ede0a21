/*
 * Binds two RecyclerViews inside a NestedScrollView: the first receives a ChefListAdapter and the
 * second a PlaceholderAdapter, both read from inherited fields at bind time. Each list has its own
 * mask in executeBindings, so a dirty bit can refresh one list or both. invalidateAll sets the bit
 * shared by both masks.
 */
package com.melmetra.fittr.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.melmetra.fittr.R;
import com.melmetra.fittr.widgets.CustomFittrTextView;

public class TopChefBinding extends DualRecyclerBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    /**
     * 0x1 reaches only firstList, 0x2 only secondList, and 0x4 (set by invalidateAll) reaches
     * both.
     */
    private long mDirtyFlags;
    private final NestedScrollView rootLayout;

    public TopChefBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Four slots: the root and the two lists come from tags, and top_chef_label is found by id
        // at slot 3.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private TopChefBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (RecyclerView) bindings[2], (RecyclerView) bindings[1], (CustomFittrTextView) bindings[3]);
        mDirtyFlags = -1L;
        rootLayout = (NestedScrollView) bindings[0];
        // The root and both lists had binding tags, which are cleared once mapped.
        rootLayout.setTag(null);
        this.firstList.setTag(null);
        this.secondList.setTag(null);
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
            // 0x4 lies in both 0x6 and 0x5, so a full pass re-applies both adapters.
            mDirtyFlags = 4;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.melmetra.fittr.listing.adapter.ChefListAdapter firstAdapter = this.mFirstAdapter;
        com.melmetra.fittr.listing.adapter.PlaceholderAdapter secondAdapter = this.mSecondAdapter;

        // For example, with flags 0x2, 0x2 & 0x6 is nonzero while 0x2 & 0x5 is zero, so only
        // secondList is updated.
        if ((dirtyFlags & 0x6L) != 0) {

                // secondList
                secondList.setAdapter(secondAdapter);
        }
        // For example, with flags 0x1, 0x1 & 0x5 is nonzero while 0x1 & 0x6 is zero, so only
        // firstList is updated.
        if ((dirtyFlags & 0x5L) != 0) {

                // firstList
                firstList.setAdapter(firstAdapter);
        }
    }

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.top_chef_label, 3);
        sIncludes = null;
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
        return false;
    }
}
