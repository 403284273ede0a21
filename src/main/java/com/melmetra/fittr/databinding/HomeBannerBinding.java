/*
 * Binds a home banner row: a RecyclerView of banner posts with a page indicator that is shown only
 * when there is more than one post. setModel stores the HomeBannerRecyclerModel, sets bit 1 and
 * requests a rebind. executeBindings then counts the model's contents and sets the indicator's
 * visibility. invalidateAll sets bit 2, which takes the same path.
 */
package com.melmetra.fittr.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.melmetra.fittr.R;
import com.melmetra.fittr.home.recyclermodels.HomeBannerPostModel;
import com.melmetra.fittr.home.recyclermodels.HomeBannerRecyclerModel;

import java.util.List;

import ru.tinkoff.scrollingpagerindicator.ScrollingPagerIndicator;

public class HomeBannerBinding extends HomeBannerItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    /**
     * Bit 1 marks a new model and bit 2 a full invalidation. The constructor's -1 covers both
     * until invalidateAll replaces it with 2.
     */
    private long mDirtyFlags;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.recycler_view, 2);
    }

    @Override // androidx.databinding.ViewDataBinding
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override // androidx.databinding.ViewDataBinding
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 2;
        }
        requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }

    public HomeBannerBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View view) {
        // Three slots. Slot 0 is the container and slot 1 the page indicator, both found by tag;
        // slot 2 is the recycler view, found by its id.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 3, sIncludes, sViewsWithIds));
    }

    private HomeBannerBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        super(bindingComponent, view, 0, (ScrollingPagerIndicator) bindings[1], (ConstraintLayout) bindings[0], (RecyclerView) bindings[2]);
        this.mDirtyFlags = -1;
        this.pageIndicator.setTag(null);
        this.container.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override // com.melmetra.fittr.databinding.HomeBannerItemBinding
    public void setModel(@Nullable HomeBannerRecyclerModel homeBannerRecyclerModel) {
        // The field is written before the dirty bit is set, so the rebind reads the new model.
        this.mModel = homeBannerRecyclerModel;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        notifyPropertyChanged(62);
        super.requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    protected void executeBindings() {
        int visibility;
        long dirtyFlags;
        boolean hasMultiplePages;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        HomeBannerRecyclerModel homeBannerRecyclerModel = this.mModel;
        List<HomeBannerPostModel> list = null;
        int count = 0;
        // The value 3 covers both the model bit and the invalidation bit. A null model or null
        // contents leave count at 0.
        if ((dirtyFlags & 3) != 0) {
            if (homeBannerRecyclerModel != null) {
                list = homeBannerRecyclerModel.getContents();
            }
            if (list != null) {
                count = list.size();
            }
            // Example: 3 posts give hasMultiplePages true and visibility 0 (View.VISIBLE). A
            // single post, an empty list or no model give 8 (View.GONE).
            if (count > 1) {
                hasMultiplePages = true;
            } else {
                hasMultiplePages = false;
            }
            if ((dirtyFlags & 3) != 0) {
                if (hasMultiplePages) {
                    dirtyFlags |= 8;
                } else {
                    dirtyFlags |= 4;
                }
            }
            if (hasMultiplePages) {
                visibility = 0;
            } else {
                visibility = 8;
            }
        } else {
            visibility = 0;
        }
        // When neither bit is set, the indicator is left untouched, and the 0 chosen in the else
        // branch is never applied.
        if ((dirtyFlags & 3) != 0) {
            this.pageIndicator.setVisibility(visibility);
        }
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
        return false;
    }
}
