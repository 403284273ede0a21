/*
 * Binds a list row whose RecyclerView gets its adapter from the liveSessionItem variable.
 * setLiveSessionItem stores the adapter, marks bit 2 and requests a rebind; executeBindings sets
 * the adapter on a set bit 2 or on the full-rebind bit 4. setModel ignores its argument, so only
 * the adapter variable reaches the views.
 */
package com.melmetra.fittr.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.melmetra.fittr.home.recyclermodels.HomeLiveSessionRecyclerModel;
import com.melmetra.fittr.community.adapters.LiveSessionAdapter;

public class LiveSessionListBinding extends HomeLiveSessionListItemBinding {

    private static final ViewDataBinding.IncludedLayouts includes = null;

    /**
     * No view is looked up by id; both slots come from binding tags.
     */
    private static final SparseIntArray viewsWithIds = null;

    private long dirtyFlags = -1L;

    public LiveSessionListBinding(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 2, includes, viewsWithIds));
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
            // Bit 4 is the full rebind; the adapter mask 6 includes it, so the first pass sets the
            // adapter even if none was given.
            this.dirtyFlags = 4L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void setLiveSessionItem(LiveSessionAdapter listItem) {
        this.mLiveSessionItem = listItem;
        synchronized (this) {
            this.dirtyFlags |= 2L;
        }
        notifyPropertyChanged(13);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long j;
        synchronized (this) {
            j = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        LiveSessionAdapter liveSessionAdapter = this.mLiveSessionItem;
        // 6 is 2|4: a new adapter or a full rebind. A null adapter is passed on as it is.
        if ((j & 6) != 0) {
            this.recyclerView.setAdapter(liveSessionAdapter);
        }
    }

    private LiveSessionListBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 0, the root, and slot 1, the RecyclerView, both go to superclass fields, and both
        // had binding tags that are cleared below.
        super(bindingComponent, root, 0, (ConstraintLayout) bindings[0], (RecyclerView) bindings[1]);
        this.rootLayout.setTag(null);
        this.recyclerView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void setModel(HomeLiveSessionRecyclerModel model) {
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
        // Returns false for every id, so the adapter can be set only through setLiveSessionItem.
        return false;
    }
}
