/*
 * Finds the views of a post-creation screen, such as a guideline, an image preview list, a
 * description layout and a mentions edit text. It hands them to the superclass, with the
 * NestedScrollView root taken from slot 0. Nothing is bound from data: invalidateAll sets a dirty
 * bit and executeBindings only clears it.
 */
package com.melmetra.fittr.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.linkedin.android.spyglass.ui.MentionsEditText;
import com.melmetra.fittr.R;

public class PostBinding extends NewChallengeCreatePostFragmentLayoutBinding {

    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    /**
     * Slots 1 to 4 come from these ids; slot 0 is the scroll view root.
     */
    private static final SparseIntArray viewIdMap = new SparseIntArray();

    static {
        viewIdMap.put(R.id.photo_video_layout_top_guideline, 1);
        viewIdMap.put(R.id.image_preview_recycler, 2);
        viewIdMap.put(R.id.description_layout, 3);
        viewIdMap.put(R.id.edittext_post_data, 4);
    }

    private long mDirtyFlags = -1L;

    public PostBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, includedLayouts, viewIdMap));
    }

    private PostBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Casts follow the superclass's field order, so slot 3 goes first and slot 0 fourth, not
        // index order.
        super(bindingComponent, root, 0
                , (LinearLayout) bindings[3]
                , (MentionsEditText) bindings[4]
                , (RecyclerView) bindings[2]
                , (NestedScrollView) bindings[0]
                , (Guideline) bindings[1]
        );
        // Only the root's tag is cleared, since no other view is written by a binding.
        this.scrollView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }
    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Sets bit 0x2, which the next pass clears without reading any variable.
            mDirtyFlags = 2L;
        }
        requestRebind();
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

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
        return false;
    }
}
