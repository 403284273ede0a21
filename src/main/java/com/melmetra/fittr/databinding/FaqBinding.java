/*
 * Binds the FAQ screen layout: a root LinearLayout holding a RecyclerView and a LinearLayout with
 * the emptyView id. It has no variables or expressions, so a rebind only clears the dirty flags.
 */
package com.melmetra.fittr.databinding;

import android.view.View;

import com.melmetra.fittr.R;

public class FaqBinding extends com.melmetra.fittr.databinding.FragmentFaqBinding {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // The recycler view takes slot 1 and emptyView slot 2. Slot 0 is the root and needs no id
        // entry, which is why mapBindings below asks for 3 slots.
        sViewsWithIds.put(R.id.faq_recycler_view, 1);
        sViewsWithIds.put(R.id.emptyView, 2);
    }

    /**
     * All bits are set at construction, so a pending bind is reported until executeBindings runs.
     */
    private long mDirtyFlags = -1L;
    private final android.widget.LinearLayout mboundView0;

    public FaqBinding(@androidx.annotation.NonNull androidx.databinding.DataBindingComponent bindingComponent, @androidx.annotation.NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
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
        synchronized(this) {
                mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    private FaqBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent's order, so emptyView (slot 2) is passed before the recycler
        // view (slot 1).
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[2]
            , (androidx.recyclerview.widget.RecyclerView) bindings[1]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
        return false;
    }
}
