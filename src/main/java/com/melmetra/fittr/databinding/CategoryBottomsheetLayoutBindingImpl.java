/*
 * Concrete binding that maps four view slots, gives slots 1 to 3 to the base class as list,
 * divider and title, and keeps slot 0 as the root LinearLayout. It stores the CategoryAdapter
 * passed to setViewModel and requests a rebind, but executeBindings only clears the dirty flags,
 * so the adapter is never written to a view.
 */
package com.melmetra.fittr.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.melmetra.fittr.fitshop.adapter.CategoryAdapter;
import com.melmetra.fittr.widgets.CustomFittrTextView;

/**
 * Implementation of CategoryBottomsheetLayoutBinding for category_bottomsheet_layout. The layout binds no expressions:
 * its views are found by binding tag, in constructor order after the root, and the variables
 * are kept for the callers that read them back.
 */
public class CategoryBottomsheetLayoutBindingImpl extends CategoryBottomsheetLayoutBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    @NonNull
    private final LinearLayout mboundView0;

    private long mDirtyFlags = -1L;

    public CategoryBottomsheetLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private CategoryBottomsheetLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (RecyclerView) bindings[1]
                , (View) bindings[2]
                , (CustomFittrTextView) bindings[3]
        );
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        ((View) bindings[1]).setTag(null);
        ((View) bindings[2]).setTag(null);
        ((View) bindings[3]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void setViewModel(@Nullable CategoryAdapter viewModel) {
        this.mViewModel = viewModel;
        // Sets bit 0x1 under the lock. executeBindings ignores which bits are set, so the bit only
        // keeps hasPendingBindings true until the next pass.
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Returns false for every id, so the adapter can be set only through setViewModel and not
        // through the generic variable path.
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, so a pending 0x1 from setViewModel is replaced. Nothing
            // reads the individual bits, so the pending state is the same either way.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
