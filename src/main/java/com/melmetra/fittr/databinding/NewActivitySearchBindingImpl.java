/*
 * Connects the search layout's views to the NewActivitySearchBinding fields and carries the
 * included toolbar binding through its own lifecycle. The constructor maps the views into an
 * eight-slot array, passes them up, marks the toolbar as contained and then calls invalidateAll.
 * Each later invalidate, pending check and bind is forwarded to the toolbar as well, so the two
 * rebind together.
 */
package com.melmetra.fittr.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.melmetra.fittr.R;

/**
 * Binds R.layout.new_activity_search. The views are found by id and the toolbar is the included
 * layout_toolbar; the layout has no expressions, so a rebind only clears the flags and rebinds the
 * toolbar.
 */
public class NewActivitySearchBindingImpl extends NewActivitySearchBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(8);
        // The include sits under slot 0, the root, and its binding is placed in slot 7, which is
        // why both arrays are sized 8.
        sIncludes.setIncludes(0, new String[]{"layout_toolbar"}, new int[]{7}, new int[]{R.layout.layout_toolbar});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.header_image, 1);
        sViewsWithIds.put(R.id.tab_layout, 2);
        sViewsWithIds.put(R.id.filter_layout, 3);
        sViewsWithIds.put(R.id.progress_bar, 4);
        sViewsWithIds.put(R.id.recycler_view_people, 5);
        sViewsWithIds.put(R.id.empty_view, 6);
    }

    private long mDirtyFlags = -1L;

    public NewActivitySearchBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private NewActivitySearchBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (android.widget.ImageView) bindings[1]
                , (com.google.android.material.tabs.TabLayout) bindings[2]
                , (android.widget.LinearLayout) bindings[3]
                , (android.widget.ProgressBar) bindings[4]
                , (androidx.recyclerview.widget.RecyclerView) bindings[5]
                , (android.widget.LinearLayout) bindings[6]
                , (SearchToolbarBinding) bindings[7]
        );
        // Registers the toolbar binding as contained in this one, so a rebind that the toolbar
        // requests is routed through this binding.
        setContainedBinding(this.toolbar);
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        toolbar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // When this binding has no changes of its own, pending work in the toolbar still counts,
        // so callers waiting on hasPendingBindings also wait for the toolbar.
        return toolbar.hasPendingBindings();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return false;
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
        // Runs the toolbar's pending bindings as part of this same pass.
        executeBindingsOn(toolbar);
    }
}
