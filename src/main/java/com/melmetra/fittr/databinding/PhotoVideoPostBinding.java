/*
 * Binds the post-creation layout, in which a NestedScrollView holds the title, guideline link,
 * mention-aware text box, shared-link preview and image preview list. The constructor maps the
 * root and ten id-tagged views into an eleven-slot array and passes them to the parent class. It
 * then clears the root's tag, registers itself on the root and marks itself dirty. There are no
 * variables or observed fields, so executeBindings only resets the dirty flags.
 */
package com.melmetra.fittr.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.linkedin.android.spyglass.ui.MentionsEditText;
import com.melmetra.fittr.R;
import com.melmetra.fittr.widgets.CustomFittrTextView;

public class PhotoVideoPostBinding extends FragmentNewQaCreatePostBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Slots 1 to 10 must match the casts in the private constructor; slot 0 is the root
        // NestedScrollView.
        sViewsWithIds.put(R.id.photo_video_layout_top_guideline, 1);
        sViewsWithIds.put(R.id.title, 2);
        sViewsWithIds.put(R.id.community_guideline_link, 3);
        sViewsWithIds.put(R.id.description_layout, 4);
        sViewsWithIds.put(R.id.edittext_post_data, 5);
        sViewsWithIds.put(R.id.shared_link_container, 6);
        sViewsWithIds.put(R.id.shared_link_image, 7);
        sViewsWithIds.put(R.id.shared_link_title, 8);
        sViewsWithIds.put(R.id.shared_link_desc, 9);
        sViewsWithIds.put(R.id.image_preview_recycler, 10);
    }

    /**
     * Starts with all bits set, so the binding is pending before the first invalidateAll.
     */
    private long dirtyFlags = -1;

    public PhotoVideoPostBinding(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 11 is the root slot plus the ten id slots.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }

    private PhotoVideoPostBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The order follows the parent constructor's parameters: slot 3 (guideline link) comes
        // first, the root at slot 0 fifth, and slot 2 (title) last.
        super(bindingComponent, root, 0
                , (CustomFittrTextView) bindings[3]
                , (LinearLayout) bindings[4]
                , (MentionsEditText) bindings[5]
                , (RecyclerView) bindings[10]
                , (NestedScrollView) bindings[0]
                , (Guideline) bindings[1]
                , (RelativeLayout) bindings[6]
                , (CustomFittrTextView) bindings[9]
                , (ImageView) bindings[7]
                , (CustomFittrTextView) bindings[8]
                , (CustomFittrTextView) bindings[2]
        );
        // Clears the mapping tag on the scroll container once it is stored.
        this.scrollContainer.setTag(null);
        // Registers this binding on the root so it can be looked up from the view.
        setRootTag(root);
        // invalidate after initiating bindings
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Any nonzero value marks the binding as pending; executeBindings does not look at
            // individual bits.
            dirtyFlags = 4;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With zero observed local fields, this never has a field to react to.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Clears the flags; no expression writes to any view.
            this.dirtyFlags = 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
        // Returns false for every id, so no variable can be set by id.
        return false;
    }
}
