/*
 * Binds the interests screen layout, whose only data-bound piece is the RecyclerView's adapter.
 * setAdapter stores the adapter and sets bit 0x1, invalidateAll sets 0x2, and executeBindings
 * hands the adapter to recyclerView whenever either bit is set. The constructor maps an 11-slot
 * view array, keeps the root ConstraintLayout in its own field and passes the other views to the
 * base class.
 */
package com.melmetra.fittr.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.melmetra.fittr.R;
import com.melmetra.fittr.v.adapters.InterestsAdapter;

public class InterestsBindingImpl extends FragmentNewInterestBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        // Slots 2 to 10 are found by id. Slot 0 is the root and slot 1 is recyclerView, the two
        // views whose tags are cleared.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.title_layout, 2);
        sViewsWithIds.put(R.id.interest_title, 3);
        sViewsWithIds.put(R.id.skip, 4);
        sViewsWithIds.put(R.id.interest_subtitle, 5);
        sViewsWithIds.put(R.id.loader, 6);
        sViewsWithIds.put(R.id.add_interest_label, 7);
        sViewsWithIds.put(R.id.et_other_interest, 8);
        sViewsWithIds.put(R.id.tv_add_interest, 9);
        sViewsWithIds.put(R.id.divider, 10);
    }
    // views
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    public InterestsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // 11 slots cover ids up to slot 10.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }

    private InterestsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (com.melmetra.fittr.widgets.CustomFittrTextView) bindings[7]
                , (android.view.View) bindings[10]
                , (com.melmetra.fittr.widgets.CustomEditText) bindings[8]
                , (androidx.recyclerview.widget.RecyclerView) bindings[1]
                , (com.melmetra.fittr.widgets.CustomFittrTextView) bindings[5]
                , (com.melmetra.fittr.widgets.CustomFittrTextView) bindings[3]
                , (android.widget.ProgressBar) bindings[6]
                , (com.melmetra.fittr.widgets.CustomFittrTextView) bindings[4]
                , (android.widget.RelativeLayout) bindings[2]
                , (com.melmetra.fittr.widgets.CustomFittrTextView) bindings[9]
        );
        this.recyclerView.setTag(null);
        // The root is kept here because the base class constructor does not take slot 0.
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets the full-refresh bit, which the mask 0x3 in executeBindings includes.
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
    public void setAdapter(InterestsAdapter Adapter) {
        this.mAdapter = Adapter;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Announces property 56 for the adapter before the rebind is scheduled.
        notifyPropertyChanged(56);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking and clearing the flags together keeps a setAdapter call made during the pass for
        // the next one.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // adapter
        InterestsAdapter adapter = this.mAdapter;

        // For example, setAdapter(null) sets 0x1, and this pass then gives null to
        // recyclerView.setAdapter, which detaches any earlier adapter.
        if ((dirtyFlags & 0x3L) != 0) {

            this.recyclerView.setAdapter(adapter);
        }
    }
    // dirty flag
    private  long mDirtyFlags = -1L;

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
        // Only BR.adapter is handled; other ids return false.
        if (com.melmetra.fittr.BR.adapter == variableId) {
            setAdapter((InterestsAdapter) variable);
            return true;
        }
        return false;
    }
}
