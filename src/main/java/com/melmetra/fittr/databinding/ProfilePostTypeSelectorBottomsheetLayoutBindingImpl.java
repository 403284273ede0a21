/*
 * Wires the bottom sheet's two options into the base binding and tracks whether a bind is pending.
 * The constructor maps three slots, clears the root's tag, then calls invalidateAll, which sets
 * the dirty bit and requests a rebind. executeBindings later only zeroes the flags, and
 * hasPendingBindings reports whether that has happened yet.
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
 * Binds R.layout.profile_post_type_selector_bottomsheet_layout. The views are found by id; the layout has no expressions, so a rebind only
 * clears the flags.
 */
public class ProfilePostTypeSelectorBottomsheetLayoutBindingImpl extends ProfilePostTypeSelectorBottomsheetLayoutBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // Slot 0 is the root, so the two ids take slots 1 and 2. The 3 passed to mapBindings is
        // the highest slot plus one.
        sViewsWithIds.put(R.id.posts_option, 1);
        sViewsWithIds.put(R.id.activity_option, 2);
    }

    /**
     * Starts with every bit set, so hasPendingBindings is true even before the constructor's
     * invalidateAll narrows the value to 0x1.
     */
    private long mDirtyFlags = -1L;

    public ProfilePostTypeSelectorBottomsheetLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private ProfilePostTypeSelectorBottomsheetLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (android.widget.LinearLayout) bindings[1]
                , (android.widget.LinearLayout) bindings[2]
        );
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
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
    public void setViewModel(@Nullable com.melmetra.fittr.profile.viewmodel.ProfileViewModel viewModel) {
        // Only stores the model. No dirty bit is set and no rebind is requested, and
        // executeBindings reads nothing from the field.
        this.mViewModel = viewModel;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Returns false for every id, so the model can be set only through setViewModel.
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
    }
}
