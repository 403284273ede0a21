/*
 * Binds one variable, a PopularArticleDetailsAdapter, to the RecyclerView in a layout of nine
 * tagged views. The constructor passes eight views to the superclass and keeps the root itself,
 * then invalidates, so the first pass installs the adapter. setViewModel and invalidateAll set
 * dirty bits under the object's lock and request a rebind. executeBindings takes a copy of the
 * bits, clears them and then sets the adapter.
 */
package com.melmetra.fittr.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.melmetra.fittr.article.adapter.PopularArticleDetailsAdapter;
import com.melmetra.fittr.widgets.CustomFittrTextView;
import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Implementation of ProfileListBinding for author_details_profile_layout. Its views are found by
 * binding tag, in constructor order after the root; the viewModel variable (the articles'
 * PopularArticleDetailsAdapter) is the list's adapter.
 */
public class ProfileListBindingImpl extends ProfileListBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    @NonNull
    private final LinearLayout mboundView0;

    /**
     * Starts with all bits set until the constructor's invalidateAll narrows it to 0x2; 0x1 marks
     * a new adapter and 0x2 a full rebind.
     */
    private long mDirtyFlags = -1L;

    public ProfileListBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Nine slots: index 0 is the root and 1 to 8 are the superclass views. Both static tables
        // are null, so views are found only by their binding tags.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    private ProfileListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (RecyclerView) bindings[1]
                , (CircleImageView) bindings[2]
                , (LinearLayout) bindings[3]
                , (NestedScrollView) bindings[4]
                , (CustomFittrTextView) bindings[5]
                , (CustomFittrTextView) bindings[6]
                , (CustomFittrTextView) bindings[7]
                , (CustomFittrTextView) bindings[8]
        );
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        ((View) bindings[1]).setTag(null);
        ((View) bindings[2]).setTag(null);
        ((View) bindings[3]).setTag(null);
        ((View) bindings[4]).setTag(null);
        ((View) bindings[5]).setTag(null);
        ((View) bindings[6]).setTag(null);
        ((View) bindings[7]).setTag(null);
        ((View) bindings[8]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void setViewModel(@Nullable PopularArticleDetailsAdapter viewModel) {
        // The field is written before the bit is set, so a pass that sees the bit reads the new
        // adapter; a null adapter reaches setAdapter as it is.
        this.mViewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // No variable id is accepted, so the adapter can be set only through setViewModel.
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Plain assignment drops a pending 0x1, but 0x2 alone still passes the 0x3 mask.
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
        // The constructor registers zero local fields, so no observed change ever dirties this
        // binding.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // After invalidateAll the flags are 0x2, and 0x2 & 0x3 is non-zero, so the current adapter
        // is set again even if it is unchanged.
        if ((dirtyFlags & 0x3L) != 0) {
            this.list.setAdapter(mViewModel);
        }
    }
}
