/*
 * Maps a ScrollView root, two guidelines, a RecyclerView and an empty-view LinearLayout, and
 * passes the four children to FragmentPreloadedTariningChartsBinding. setViewModel stores an
 * adapter and sets bit 0x1, and invalidateAll sets bit 0x2. Both then request a rebind.
 * executeBindings reads and clears the flags under the lock, and installs the stored adapter on
 * the list whenever either bit was set.
 */
package com.melmetra.fittr.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ScrollView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.melmetra.fittr.R;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Binds a ScrollView root holding a list. Its only variable, the list's adapter, becomes the
 * RecyclerView's adapter.
 */
public class ScrollableRecyclerBinding extends FragmentPreloadedTariningChartsBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new  SparseIntArray();
    static {
    // The list's slot 1 is missing from this table. mapBindings finds it by its binding tag, which
    // it carries because its adapter is bound.
    sViewsWithIds.put(R.id.guideline1, 2);
    sViewsWithIds.put(R.id.guideline2, 3);
        sViewsWithIds.put(R.id.empty_view, 4);
    }
    // views
    private final ScrollView scrollView;

    public ScrollableRecyclerBinding(DataBindingComponent bindingComponent, View root) {
        // There are five slots: the root at 0, the list at 1, the guidelines at 2 and 3, and the
        // empty view at 4.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ScrollableRecyclerBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The superclass order is both guidelines, then the list, then the empty view.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.Guideline) bindings[2]
            , (androidx.constraintlayout.widget.Guideline) bindings[3]
            , (androidx.recyclerview.widget.RecyclerView) bindings[1]
                , (android.widget.LinearLayout) bindings[4]
        );
        this.scrollView = (android.widget.ScrollView) bindings[0];
        this.scrollView.setTag(null);
        // Clears the tag by which mapBindings found the list.
        this.itemList.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    /**
     * Bit 0x1 marks a new adapter and 0x2 a full invalidation. The constructor's invalidateAll
     * replaces the all-ones start with 0x2.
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
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
    @Override
    public void setViewModel(RecyclerView.Adapter ViewModel) {
        // The adapter is stored before the flag is raised, so a pass that sees bit 0x1 reads the
        // new adapter. If this is called twice before a pass, only the second adapter is
        // installed.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // generated binding id of this variable
        notifyPropertyChanged(35);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        RecyclerView.Adapter viewModel = this.mViewModel;
        // Mask 0x3: setViewModel alone leaves 0x1 and passes. invalidateAll leaves 0x2 and also
        // passes, reapplying the current adapter, or null if none was set.
        if ((dirtyFlags & 0x3L) != 0) {
                this.itemList.setAdapter(viewModel);
        }
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
        // Returns false for every id, so the adapter can only be set through setViewModel.
        return false;
    }
}
