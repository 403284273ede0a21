/*
 * Binds a feed screen layout that has no variables of its own. It maps eleven view slots, passes
 * them to the base class, and keeps the included toolbar binding (slot 2) in step with itself. A
 * pass only clears the dirty bits and runs the toolbar's bindings. Changes reported by the toolbar
 * mark this binding dirty so that such a pass happens.
 */
package com.melmetra.fittr.databinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.melmetra.fittr.BR;
import com.melmetra.fittr.R;

public class FeedsFragmentBinding extends com.melmetra.fittr.databinding.FeedsFragmentBaseBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        // layout_toolbar_home_white is included inside slot 1 (appBarLayout), and its binding
        // takes slot 2; the id table maps the remaining views to slots 3 to 10, giving 11 entries
        // in all.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(11);
        sIncludes.setIncludes(1,
                new String[]{"layout_toolbar_home_white"},
                new int[]{2},
                new int[]{R.layout.layout_toolbar_home_white});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.rv_hash_tags, 3);
        sViewsWithIds.put(R.id.swipe_refresh_layout, 4);
        sViewsWithIds.put(R.id.feeds_list_container, 5);
        sViewsWithIds.put(R.id.recycler_view, 6);
        sViewsWithIds.put(R.id.no_posts_layout, 7);
        sViewsWithIds.put(R.id.no_posts_image, 8);
        sViewsWithIds.put(R.id.no_posts_text, 9);
        sViewsWithIds.put(R.id.load_progressBar, 10);
    }

    // value fields
    private long mDirtyFlags = -1L;

    public FeedsFragmentBinding(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull android.view.View root) {
        this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 11, com.melmetra.fittr.databinding.FeedsFragmentBinding.sIncludes, com.melmetra.fittr.databinding.FeedsFragmentBinding.sViewsWithIds));
    }

    private FeedsFragmentBinding(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull android.view.View root, @NonNull java.lang.Object[] bindings) {
        // 1 observed child binding: profileHeader is local field 0, handled by onFieldChange case
        // 0.
        super(bindingComponent, root, 1
                , (com.google.android.material.appbar.AppBarLayout) bindings[1]
                , (android.widget.LinearLayout) bindings[5]
                , (com.melmetra.fittr.databinding.ProfileHeaderBinding) bindings[2]
                , (android.widget.ProgressBar) bindings[10]
                , (android.widget.ImageView) bindings[8]
                , (android.widget.RelativeLayout) bindings[7]
                , (com.melmetra.fittr.widgets.CustomFittrTextView) bindings[9]
                , (im.ene.toro.widget.Container) bindings[6]
                , (androidx.recyclerview.widget.RecyclerView) bindings[3]
                , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[4]
                , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0]
        );
        // Only appBarLayout and coordinatorLayout have tags to clear here. setContainedBinding
        // makes toolbar report its changes to onFieldChange as local field 0.
        this.appBarLayout.setTag(null);
        setContainedBinding(this.toolbar);
        this.coordinatorLayout.setTag(null);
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
        if (toolbar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x2 marks a full refresh and replaces any earlier bits, while 0x1 is set only by
            // toolbar changes. executeBindings clears both without testing either one.
            mDirtyFlags = 0x2L;
        }
        toolbar.invalidateAll();
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeToolbarLayout((com.melmetra.fittr.databinding.ProfileHeaderBinding) object, fieldId);
        }
        return false;
    }

    private boolean onChangeToolbarLayout(com.melmetra.fittr.databinding.ProfileHeaderBinding profileHeader, int fieldId) {
        // Only a whole-binding change (BR._all) counts; returning true schedules a rebind that
        // re-runs the toolbar's bindings.
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Nothing here reads the bits; clearing them is what makes hasPendingBindings return false
        // once the toolbar has no pending work either.
        synchronized (this) {
            mDirtyFlags = 0;
        }
        // Runs on every pass, so toolbar changes are applied even though this binding binds no
        // values itself.
        executeBindingsOn(toolbar);
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
        // There are no variables, so every id is rejected.
        return false;
    }
}
