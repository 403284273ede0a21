/*
 * Binds a swipe-to-refresh screen holding a pager, its scrolling indicator, a header view, a
 * holiday text and a recycler view. Five children are found by id. The CustomSwipeToRefresh root
 * in slot 0 becomes the superclass's swipeRefresh field instead of a local root field. There are
 * no variables: invalidateAll sets 0x2 and executeBindings only clears the mask.
 */
package com.melmetra.fittr.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.melmetra.fittr.R;

public class HolidayPagerBinding extends PagerRefreshBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    // dirty flag
    private long mDirtyFlags = -1L;

    static {
        sIncludes = null;
        // Ids map to slots 1 to 5, and the root takes slot 0.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.profileView, 1);
        sViewsWithIds.put(R.id.pager, 2);
        sViewsWithIds.put(R.id.indicator, 3);
        sViewsWithIds.put(R.id.txtHoliday, 4);
        sViewsWithIds.put(R.id.recyclerView, 5);
    }

    public HolidayPagerBinding(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(
                bindingComponent,
                root,
                mapBindings(
                        bindingComponent,
                        root,
                        6,
                        sIncludes,
                        sViewsWithIds
                )
        );
    }

    private HolidayPagerBinding(
            androidx.databinding.DataBindingComponent bindingComponent,
            View root,
            Object[] bindings
    ) {
        // The root (slot 0) is passed fifth among the views, as the superclass's swipeRefresh. The
        // others follow its parameter order: indicator (3), pager (2), profileView (1),
        // recyclerView (5) and txtHoliday (4).
        super(
                bindingComponent,
                root,
                0,
                (ru.tinkoff.scrollingpagerindicator.ScrollingPagerIndicator) bindings[3],
                (com.melmetra.fittr.widgets.CustomWrapContentViewPager) bindings[2],
                (androidx.constraintlayout.widget.ConstraintLayout) bindings[1],
                (androidx.recyclerview.widget.RecyclerView) bindings[5],
                (com.melmetra.fittr.utils.CustomSwipeToRefresh) bindings[0],
                (com.melmetra.fittr.widgets.CustomFittrTextView) bindings[4]
        );
        // swipeRefresh is the root view, so this clears the root's tag.
        this.swipeRefresh.setTag(null);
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
            // Only marks the mask nonzero; executeBindings tests no bits.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // No expressions are bound, so the pass only resets the mask.
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
        // No variables exist, so every id is rejected.
        return false;
    }
}
