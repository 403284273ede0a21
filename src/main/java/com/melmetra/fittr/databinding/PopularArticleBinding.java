/*
 * Binds a popular-articles section, a title text above a RecyclerView, to typed views. mapBindings
 * fills three slots: the root LinearLayout at 0, popular_article at 1 and
 * recycler_view_popular_article at 2. The private constructor passes slots 1 and 2 to the parent.
 * No variables or observable fields exist, so a rebind only clears mDirtyFlags.
 */
package com.melmetra.fittr.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.melmetra.fittr.R;
import com.melmetra.fittr.widgets.CustomFittrTextView;

public class PopularArticleBinding extends ArticleCategoryLayoutBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.popular_article, 1);
        sViewsWithIds.put(R.id.recycler_view_popular_article, 2);
    }
    // views
    private final LinearLayout rootLayout;
    private long mDirtyFlags = -1L;

    public PopularArticleBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private PopularArticleBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (CustomFittrTextView) bindings[1]
            , (RecyclerView) bindings[2]
            );
        // The tag is cleared and the binding recorded on root before invalidateAll, so the
        // scheduled first rebind finds the binding fully built.
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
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
                mDirtyFlags = 1L;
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

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
        return false;
    }
}
