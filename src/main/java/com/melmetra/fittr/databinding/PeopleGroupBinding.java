/*
 * Binds a search-result group row. setAdapter, or setVariable with the adapter id, stores a
 * SearchResultAdapter, sets a dirty bit and schedules a rebind; executeBindings then hands the
 * adapter to the RecyclerView. The root, list and two labels are mapped once in the constructor,
 * and only the list receives data.
 */
package com.melmetra.fittr.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.melmetra.fittr.R;
import com.melmetra.fittr.search.adapter2.SearchResultAdapter;
import com.melmetra.fittr.widgets.CustomFittrTextView;

public class PeopleGroupBinding extends SearchGroupItemBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // The see-all and title labels sit in slots 2 and 3; the list in slot 1 and the root in
        // slot 0 are found by tags.
        sViewsWithIds.put(R.id.see_all_people, 2);
        sViewsWithIds.put(R.id.tv_group_title, 3);
    }

    /**
     * 0x1 is set by setAdapter and 0x2 by invalidateAll, and both fall inside the 0x3 mask used by
     * executeBindings.
     */
    private long mDirtyFlags;
    private final ConstraintLayout rootLayout;

    public PeopleGroupBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private PeopleGroupBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The superclass takes the list first, then the see-all label, then the title label.
        super(bindingComponent, root, 0, (RecyclerView) bindings[1], (CustomFittrTextView) bindings[2], (CustomFittrTextView) bindings[3]);
        mDirtyFlags = -1L;
        rootLayout = (ConstraintLayout) bindings[0];
        rootLayout.setTag(null);
        this.list.setTag(null);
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
            mDirtyFlags = 2;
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
            // Copying and then zeroing under the lock means an adapter set during this pass raises
            // a fresh bit for the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.melmetra.fittr.search.adapter2.SearchResultAdapter Adapter = this.mAdapter;
        // A new adapter or a full invalidation re-applies it. For example, a freshly built binding
        // has flags 0x2, so the first pass sets the adapter even if it is still null.
        if ((dirtyFlags & 0x3L) != 0) {

            // adapter
            this.list.setAdapter(Adapter);
        }

    }

    @Override
    public void setAdapter(SearchResultAdapter Adapter) {
        this.mAdapter = Adapter;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        // Observers are notified with the property id before the rebind is scheduled.
        notifyPropertyChanged(34);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
        // Only the adapter id is recognised. A value that is not a SearchResultAdapter fails the
        // cast with ClassCastException, and null clears the list's adapter on the next pass.
        if (com.melmetra.fittr.BR.adapter == variableId) {
            setAdapter((SearchResultAdapter) variable);
            return true;
        }
        return false;
    }
}
