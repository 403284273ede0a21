/*
 * Binds the photo and video post editor. It maps the editor's views into the superclass and puts
 * one click handler on the input edit field, which calls a CategoryListener. setPostListener
 * stores the listener and sets flag 0x1 without touching any view. executeBindings attaches the
 * click listener only when invalidateAll's flag 0x2 is pending, which the constructor arranges. A
 * click on the input field reaches onItemClick, which reads the current listener and calls its
 * onCategorySelected.
 */
package com.melmetra.fittr.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.melmetra.fittr.R;
import com.melmetra.fittr.feed.PositionClickListener;
import com.melmetra.fittr.listeners.CategoryListener;

public class PhotoVideoBinding extends PostEditorBinding implements com.melmetra.fittr.feed.PositionClickListener.OnItemClickCallback {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Slots 2 to 11 are found by id. Slot 0 (the NestedScrollView root) and slot 1 (the input
        // edit field) are read by position.
        sViewsWithIds.put(R.id.photo_video_layout_top_guideline, 2);
        sViewsWithIds.put(R.id.title, 3);
        sViewsWithIds.put(R.id.community_guideline_link, 4);
        sViewsWithIds.put(R.id.description_layout, 5);
        sViewsWithIds.put(R.id.description, 6);
        sViewsWithIds.put(R.id.image_preview_recycler, 7);
        sViewsWithIds.put(R.id.coach_layout, 8);
        sViewsWithIds.put(R.id.no_coach_message_label, 9);
        sViewsWithIds.put(R.id.watermark_layout, 10);
        sViewsWithIds.put(R.id.add_watermark, 11);
    }
    // views
    @NonNull
    private final androidx.core.widget.NestedScrollView rootScrollView;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback4;

    public PhotoVideoBinding(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Twelve slots, indices 0 to 11.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private PhotoVideoBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.google.android.material.switchmaterial.SwitchMaterial) bindings[11]
            , (android.widget.LinearLayout) bindings[8]
            , (com.melmetra.fittr.widgets.CustomEditText) bindings[1]
            , (com.melmetra.fittr.widgets.CustomFittrTextView) bindings[4]
            , (com.linkedin.android.spyglass.ui.MentionsEditText) bindings[6]
            , (android.widget.LinearLayout) bindings[5]
            , (androidx.recyclerview.widget.RecyclerView) bindings[7]
            , (com.melmetra.fittr.widgets.CustomFittrTextView) bindings[9]
            , (androidx.constraintlayout.widget.Guideline) bindings[2]
            , (com.melmetra.fittr.widgets.CustomFittrTextView) bindings[3]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[10]
            );
        this.inputEdit.setTag(null);
        this.rootScrollView = (androidx.core.widget.NestedScrollView) bindings[0];
        this.rootScrollView.setTag(null);
        setRootTag(root);
        // listeners
        mCallback4 = new PositionClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void setPostListener(@Nullable CategoryListener postListener) {
        // onItemClick reads this field when a click happens, so replacing the listener changes
        // what a click does without a rebind.
        this.mPostListener = postListener;
        synchronized(this) {
            // executeBindings never tests 0x1, so this only keeps hasPendingBindings true until
            // the next pass.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(87);
        super.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning 0x2 drops any pending 0x1, which carries no view work.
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
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        if ((dirtyFlags & 0x2L) != 0) {

            // Attached only on a full invalidation; the listener then stays on the field across
            // later passes.
            this.inputEdit.setOnClickListener(mCallback4);
        }
    }

    @Override
    public final void onItemClick(int position, View view) {
        // localize variables for thread safety
        // postListener
        com.melmetra.fittr.listeners.CategoryListener postListener = this.mPostListener;
        // postListener != null
        boolean postListenerJavaLangObjectNull = false;



        postListenerJavaLangObjectNull = (postListener) != (null);
        // With no listener set, the click does nothing.
        if (postListenerJavaLangObjectNull) {



            postListener.onCategorySelected();
        }
    }
    // dirty flag
    private    long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): postListener
        flag 1 (0x2L): null
    flag mapping end*/

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
        // Every id returns false, so the listener can be supplied only through setPostListener.
        return false;
    }
}
