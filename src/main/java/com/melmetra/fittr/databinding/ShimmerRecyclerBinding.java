/*
 * Binds a RecyclerView to a FollowPeopleAdapter inside a layout whose other views, an empty view,
 * a shimmer container and an image, are passed to FragmentFollowPeopleBinding. setAdapter, called
 * directly or through setVariable with BR.adapter, stores the adapter and sets bit 0x1, and
 * invalidateAll sets 0x2. executeBindings applies the stored adapter when either bit is set. The
 * root and an inner LinearLayout are held locally and only have their tags cleared.
 */
package com.melmetra.fittr.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.melmetra.fittr.R;

public class ShimmerRecyclerBinding extends FragmentFollowPeopleBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Ids fill slots 3 to 5. Slots 0 to 2, which are the root, the RecyclerView and the inner list
     * layout, are filled without an id entry.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.emptyView, 3);
        sViewsWithIds.put(R.id.shimmer_view_container, 4);
        sViewsWithIds.put(R.id.iv_arrow_redirect_tohome, 5);
    }
    // views
    private final LinearLayout rootLayout;
    private final LinearLayout recyclerListLayout;

    public ShimmerRecyclerBinding(DataBindingComponent bindingComponent, View root) {
        // Six slots, 0 to 5. A new id needs a larger count here.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private ShimmerRecyclerBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (LinearLayout) bindings[3]
            , (RecyclerView) bindings[1]
            , (ImageView) bindings[5]
            , (ShimmerFrameLayout) bindings[4]
            );
        this.recyclerView.setTag(null);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.recyclerListLayout = (LinearLayout) bindings[2];
        this.recyclerListLayout.setTag(null);
        setRootTag(root);
        // Replaces the all-ones start value with 0x2, so the first pass sets the adapter, which is
        // null if none has been given yet.
        invalidateAll();
    }
    
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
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
    public void setAdapter(com.melmetra.fittr.v.adapters.FollowPeopleAdapter Adapter) {
        this.mAdapter = Adapter;
        synchronized(this) {
            // Example: setAdapter(a) from clean flags gives 0x1, and 0x1 & 0x3 = 0x1, so the next
            // pass calls recyclerView.setAdapter(a). Passing null later clears the recycler's
            // adapter in the same way.
            mDirtyFlags |= 0x1L;
        }
        // 44 is the property id this setter announces to observers of the binding.
        notifyPropertyChanged(44);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Taking and clearing the flags under one lock means a setAdapter during this pass
            // sets a bit for the following pass rather than being lost.
            mDirtyFlags = 0;
        }
        com.melmetra.fittr.v.adapters.FollowPeopleAdapter adapter = mAdapter;
        if ((dirtyFlags & 0x3L) != 0) {
            this.recyclerView.setAdapter(adapter);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): adapter
        flag 1 (0x2L): null
    flag mapping end*/

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
        // Handles only the adapter id and casts the value, so a value of another type throws
        // ClassCastException. Other ids return false.
        if (com.melmetra.fittr.BR.adapter == variableId) {
            setAdapter((com.melmetra.fittr.v.adapters.FollowPeopleAdapter) variable);
            return true;
        }
        return false;
    }
}
