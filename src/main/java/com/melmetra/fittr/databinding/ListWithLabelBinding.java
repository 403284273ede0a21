/*
 * Concrete binding for a layout with two guidelines, a label and a RecyclerView; its one variable
 * is a PaymentOptionsAdapter that is installed on the list. setModel stores the adapter and sets
 * dirty bit 0x1, while invalidateAll sets bit 0x2. requestRebind then schedules executeBindings,
 * which takes and clears the flags and sets the adapter when either bit is set. mDirtyFlags is
 * only read or written while holding the binding's own lock.
 */
package com.melmetra.fittr.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.melmetra.fittr.R;
import com.melmetra.fittr.adapter.PaymentOptionsAdapter;

@SuppressWarnings("unchecked")
public class ListWithLabelBinding extends GuidelineRecyclerBinding {

    @Nullable
    private static final IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // mapBindings puts the views with these ids at indices 2 to 4. Index 0 is the root, and
        // index 1 is the RecyclerView, which is found through its binding tag instead of an id
        // listed here.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.guideline8, 2);
        sViewsWithIds.put(R.id.guideline9, 3);
        sViewsWithIds.put(R.id.label, 4);
    }
    // views
    @NonNull
    private final ConstraintLayout mboundView0;

    public ListWithLabelBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 5 is the number of view slots: the highest index, 4, plus one.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ListWithLabelBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The superclass takes the guidelines, the label and then the list, so the indices are
        // cast in that order rather than in ascending order.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.Guideline) bindings[2]
            , (androidx.constraintlayout.widget.Guideline) bindings[3]
            , (com.melmetra.fittr.widgets.CustomFittrTextView) bindings[4]
            , (androidx.recyclerview.widget.RecyclerView) bindings[1]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Resets the tags that mapBindings used to locate the root and the list, so those views
        // carry no binding tag once they are mapped.
        this.mboundView0.setTag(null);
        this.recyclerView.setTag(null);
        setRootTag(root);
        // Makes the first pass set the adapter even if setModel is never called; in that case the
        // adapter set is null.
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assignment overwrites any pending bits instead of adding to them. The
                // result, 0x2, still passes the 0x3 test in executeBindings.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public void setModel(@Nullable PaymentOptionsAdapter Model) {
        // The model is written outside the lock; only the dirty bit is set under it.
        this.mModel = Model;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies observers of this binding that the variable with this id changed, before the
        // rebind is requested.
        notifyPropertyChanged(67);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered (the local field count is 0), so no field change
        // ever triggers a rebind.
        return false;
    }


    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        PaymentOptionsAdapter model = this.mModel;
        // For example, after setModel the dirty flags are 0x1, and 0x1 & 0x3 is 1, so the adapter
        // is set. With no bits pending, the list's adapter is left untouched.
        if ((dirtyFlags & 0x3L) != 0) {
            this.recyclerView.setAdapter(model);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): model
    flag mapping end*/

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
        // Returns false for every id, so the adapter can be supplied only by calling setModel.
        return false;
    }
}
