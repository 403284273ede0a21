/*
 * Connects a SkillListAdapter to a RecyclerView inside a LinearLayout root. setViewModel stores
 * the adapter and marks bit 0x1, and invalidateAll marks bit 0x2. executeBindings installs the
 * stored adapter on the RecyclerView whenever either bit is set.
 */
package com.melmetra.fittr.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.melmetra.fittr.R;
import com.melmetra.fittr.adapter.SkillListAdapter;

public class RecyclerLayoutBinding extends CoachSkillBottomsheetLayoutBinding {

    private final LinearLayout rootLayout;

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.rectangleView, 2);
    }

    public RecyclerLayoutBinding(DataBindingComponent bindingComponent, View root) {
        // 3 slots: the root (0) and the RecyclerView (1) come from layout tags, and rectangleView
        // (2) comes from its id.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private RecyclerLayoutBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (RecyclerView) bindings[1]
                , (View) bindings[2]
        );
        this.recyclerView.setTag(null);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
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
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    private long mDirtyFlags = -1L;

    @Override
    public void setViewModel(SkillListAdapter ViewModel) {
        this.mViewModel = ViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(81);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        SkillListAdapter viewModel = this.mViewModel;
        if ((dirtyFlags & 0x3L) != 0) {
            // This also runs on the first pass after construction. If setViewModel has not yet
            // been called, the RecyclerView receives a null adapter, which a later setViewModel
            // replaces.
            this.recyclerView.setAdapter(viewModel);
        }
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
        // Returns false for every id; the adapter reaches this binding only through setViewModel.
        return false;
    }
}
