/*
 * Binds a transaction-history layout that declares no variables. It resolves a ConstraintLayout
 * root found by its binding tag, plus a RecyclerView and an empty-state LinearLayout found by id,
 * and hands those two to the superclass. The dirty-flag methods run one pass after construction
 * that only clears the flag.
 */
package com.melmetra.fittr.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.melmetra.fittr.R;

public class TransactionHistoryBinding extends LinearRecyclerBinding {

    private static final ViewDataBinding.IncludedLayouts includes = null;

    /**
     * Gives slots 1 and 2 by layout id; slot 0, the root, is found by its binding tag.
     */
    private static final SparseIntArray viewsWithIds = new SparseIntArray();

    private final ConstraintLayout rootLayout;

    private long dirtyFlags = -1L;

    static {
        viewsWithIds.put(R.id.transaction_history_recycler_view, 1);
        viewsWithIds.put(R.id.empty_view, 2);
    }

    public TransactionHistoryBinding(DataBindingComponent bindingComponent, View view) {
        // Three slots, 0 to 2.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 3, includes, viewsWithIds));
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
            // Bit 1 is the only flag and marks the one empty pass.
            this.dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0L;
        }
    }

    private TransactionHistoryBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 2, the empty view, comes before slot 1, the RecyclerView, following the superclass
        // constructor's order.
        super(bindingComponent, root, 0, (LinearLayout) bindings[2], (RecyclerView) bindings[1]);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
        // No variables exist, so every id is rejected.
        return false;
    }
}
