/*
 * Maps a LinearLayout root and three child views, an image and two texts, into the superclass
 * fields, and then only tracks whether a rebind is pending. The constructor clears each tag,
 * registers the root and calls invalidateAll, so a new binding reports pending work until its
 * first executeBindings. setFilterModel and invalidateAll set flag bits and request a rebind, and
 * executeBindings resets the flags to zero without writing to any view.
 */
package com.melmetra.fittr.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.melmetra.fittr.home.recyclermodels.HomePostsFilterModel;
import com.melmetra.fittr.widgets.CustomFittrTextView;

/**
 * Implementation of HomePostFilterItemBinding for home_post_filter_item. The layout binds no expressions:
 * its views are found by binding tag, in constructor order after the root, and the variables
 * are kept for the callers that read them back.
 */
public class HomePostFilterItemBindingImpl extends HomePostFilterItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    @NonNull
    private final LinearLayout mboundView0;

    private long mDirtyFlags = -1L;

    public HomePostFilterItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 4 is the root at slot 0 plus the three children at slots 1 to 3, matching the
        // indices the private constructor reads.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private HomePostFilterItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (AppCompatImageView) bindings[1]
                , (CustomFittrTextView) bindings[2]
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
    public void setFilterModel(@Nullable HomePostsFilterModel filterModel) {
        this.mFilterModel = filterModel;
        synchronized (this) {
            // Bit 0x1 marks a new filter model and invalidateAll's 0x2 marks a full pass;
            // hasPendingBindings treats any non-zero value as pending.
            mDirtyFlags |= 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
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
            // Both bits drop together, so after this call hasPendingBindings returns false until
            // the next setter or invalidateAll.
            mDirtyFlags = 0;
        }
    }
}
