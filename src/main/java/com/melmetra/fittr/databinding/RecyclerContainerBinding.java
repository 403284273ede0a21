/*
 * Binds a layout whose LinearLayout root holds one RecyclerView, taking its adapter from the
 * listModel variable. setListModel marks bit 0b1, and invalidateAll, run once at construction,
 * marks 0b10. executeBindings sets the adapter whenever either bit is pending.
 */
package com.melmetra.fittr.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.melmetra.fittr.article.adapter.ExploreArticleAdapter;

public class RecyclerContainerBinding extends FragmentExploreArticleBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        // No included layouts and no id-only views, so mapBindings needs neither table.
        sIncludes = null;
        sViewsWithIds = null;
    }

    // views
    private final android.widget.LinearLayout rootLayout;

    private long dirtyFlags = -1L;

    public RecyclerContainerBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // mapBindings fills a two-slot array: slot 0 is the root layout and slot 1 the
        // RecyclerView.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private RecyclerContainerBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observed local fields, which is why onFieldChange always reports no change.
        super(bindingComponent, root, 0
                , (androidx.recyclerview.widget.RecyclerView) bindings[1]
        );
        this.exploreArticleRecyclerView.setTag(null);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);

        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assignment drops any pending 0b1 bit, but 0b10 still passes the 0x3 test, so the
            // adapter is set again from mListModel.
            dirtyFlags = 0b10L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void setListModel(ExploreArticleAdapter listModel) {
        this.mListModel = listModel;
        synchronized (this) {
            dirtyFlags |= 0b1L;
        }
        notifyPropertyChanged(40);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;

        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        ExploreArticleAdapter listModel = this.mListModel;
        if ((dirtyFlags & 0x3L) != 0) {
            // Runs on a new adapter or a full invalidation; before any adapter is set, null is
            // passed.
            this.exploreArticleRecyclerView.setAdapter(listModel);
        }
    }

    /**
     * Every variable id is rejected, so the adapter can only arrive through setListModel.
     */
    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
        return false;
    }
}
