/*
 * Binds a ChefListAdapter to the layout's RecyclerView. setAdapter stores the adapter and sets bit
 * 0x1, invalidateAll sets bit 0x2, and both schedule a rebind. executeBindings takes and clears
 * the bits and, if either is set, gives the current adapter, possibly null, to the RecyclerView.
 * The adapter can also be supplied by id through setVariable. Nothing observable is registered, so
 * onFieldChange never asks for a rebind.
 */
package com.melmetra.fittr.databinding;

import android.annotation.SuppressLint;
import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.melmetra.fittr.R;
import com.melmetra.fittr.listing.adapter.ChefListAdapter;
import com.melmetra.fittr.widgets.CustomFittrTextView;

public class HomeChefsListItemBindingImpl extends HomeChefsListItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Only the label needs an id lookup; it fills slot 2 of the three-slot bindings array.
        sViewsWithIds.put(R.id.top_chef_label, 2);
    }

    @NonNull
    private final ConstraintLayout rootLayout;

    /**
     * The value -1 keeps hasPendingBindings true until the constructor's invalidateAll replaces it
     * with 2.
     */
    private long mDirtyFlags = -1L;

    public HomeChefsListItemBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 3, sIncludes, sViewsWithIds));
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
            // Assigned rather than ORed, since bit 0x2 alone makes the pass apply the adapter.
            mDirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public void setAdapter(@Nullable ChefListAdapter adapter) {
        this.mAdapter = adapter;
        synchronized (this) {
            mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(27);
        super.requestRebind();
    }

    @SuppressLint("RestrictedApi")
    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        @Nullable
        ChefListAdapter adapter = this.mAdapter;
        // 0x3 is the adapter bit plus the full-rebind bit, so a full rebind attaches the same
        // adapter again.
        if ((dirtyFlags & 0x3L) != 0) {
            this.recyclerView.setAdapter(adapter);
        }
    }

    private HomeChefsListItemBindingImpl(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // 0 observable fields; slot 1 is the RecyclerView and slot 2 the label.
        super(bindingComponent, view, 0, (RecyclerView) bindings[1], (CustomFittrTextView) bindings[2]);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.recyclerView.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
        // Matches only the adapter id. A value of another type under that id makes the cast throw
        // ClassCastException.
        if (com.melmetra.fittr.BR.adapter == variableId) {
            setAdapter((ChefListAdapter) variable);
            return true;
        }
        return false;
    }
}
