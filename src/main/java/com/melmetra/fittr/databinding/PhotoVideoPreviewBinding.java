/*
 * Binds a preview layout that has no variables, no includes and no observed child bindings. It
 * maps six slots, passes five views to the base class and keeps the inner ConstraintLayout itself.
 * A pass only clears the dirty bits, so the binding reports pending work between invalidateAll and
 * the next executeBindings, and none after that.
 */
package com.melmetra.fittr.databinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.melmetra.fittr.R;

public class PhotoVideoPreviewBinding extends com.melmetra.fittr.databinding.FragmentAddProgressBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        // There are no includes. The id table gives slots 2 to 5, slot 0 is the NestedScrollView
        // root and slot 1 is the ConstraintLayout, for six slots in all.
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 2);
        sViewsWithIds.put(R.id.photo_video_layout_top_guideline, 3);
        sViewsWithIds.put(R.id.tv_progress_images, 4);
        sViewsWithIds.put(R.id.image_preview_recycler, 5);
    }

    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootContainer;
    // value fields
    private long mDirtyFlags = -1L;

    public PhotoVideoPreviewBinding(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull android.view.View root) {
        this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 6, com.melmetra.fittr.databinding.PhotoVideoPreviewBinding.sIncludes, com.melmetra.fittr.databinding.PhotoVideoPreviewBinding.sViewsWithIds));
    }

    private PhotoVideoPreviewBinding(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull android.view.View root, @NonNull java.lang.Object[] bindings) {
        // 0 observed child bindings, which is why onFieldChange returns false for every field.
        super(bindingComponent, root, 0
                , (androidx.recyclerview.widget.RecyclerView) bindings[5]
                , (androidx.core.widget.NestedScrollView) bindings[0]
                , (androidx.constraintlayout.widget.Guideline) bindings[3]
                , (android.view.View) bindings[2]
                , (com.melmetra.fittr.widgets.CustomFittrTextView) bindings[4]
        );
        // rootContainer is read from slot 1 here because the base constructor takes no argument
        // for it.
        this.rootContainer = (androidx.constraintlayout.widget.ConstraintLayout) bindings[1];
        this.rootContainer.setTag(null);
        this.scrollView.setTag(null);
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
            // 0x2 replaces any earlier bits; no code reads which bit is set, only whether any is.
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
        // Nothing is bound, so clearing the bits is the whole pass; afterwards hasPendingBindings
        // returns false.
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
        return false;
    }
}
