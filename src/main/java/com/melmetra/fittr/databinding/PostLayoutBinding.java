/*
 * Maps a search result post cell of 13 slots onto SearchResultPostCellBinding without binding any
 * data. Only the root carries a binding tag, and every other view is found by its id through
 * sViewsWithIds. invalidateAll sets a single dirty bit and executeBindings clears it, so
 * hasPendingBindings stays false after the first pass until invalidateAll runs again.
 */
package com.melmetra.fittr.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.melmetra.fittr.R;

public class PostLayoutBinding extends SearchResultPostCellBinding {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Covers slots 1 to 12. mapBindings is given 13 so index 12 fits.
     */
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();

    static {
        sViewsWithIds.put(R.id.post_layout, 1);
        sViewsWithIds.put(R.id.profile_image_layout, 2);
        sViewsWithIds.put(R.id.profile_image, 3);
        sViewsWithIds.put(R.id.coach_banner, 4);
        sViewsWithIds.put(R.id.profile_name, 5);
        sViewsWithIds.put(R.id.post_text, 6);
        sViewsWithIds.put(R.id.square_imageview_post_Layout, 7);
        sViewsWithIds.put(R.id.square_image_layout, 8);
        sViewsWithIds.put(R.id.square_image_view, 9);
        sViewsWithIds.put(R.id.play_imageview, 10);
        sViewsWithIds.put(R.id.post_title, 11);
        sViewsWithIds.put(R.id.post_sub_title, 12);
    }

    /**
     * All bits start set, so a pass is pending from construction.
     */
    private long mDirtyFlags = -1L;

    public PostLayoutBinding(
            androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(
                bindingComponent,
                root,
                ViewDataBinding.mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds)
        );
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
            // Bit 1 is the only flag. No data is bound when it is handled.
            mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so field changes never mark this binding dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

    private PostLayoutBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 0, the root, becomes container, while postLayout in slot 1 is a separate inner
        // view. Arguments follow the superclass order, not the slot order.
        super(bindingComponent, root, 0
              , (com.melmetra.fittr.widgets.CustomFittrTextView) bindings[4]
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.LinearLayout) bindings[1]
            , (com.melmetra.fittr.widgets.CustomFittrTextView) bindings[12]
            , (com.melmetra.fittr.widgets.CustomFittrTextView) bindings[6]
            , (com.melmetra.fittr.widgets.CustomFittrTextView) bindings[11]
            , (de.hdodenhof.circleimageview.CircleImageView) bindings[3]
            , (android.widget.FrameLayout) bindings[2]
            , (com.melmetra.fittr.widgets.CustomFittrTextView) bindings[5]
            , (android.widget.FrameLayout) bindings[8]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.LinearLayout) bindings[7]
        );
        // Only the root was tagged, so it is the only tag cleared.
        this.container.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
        return false;
    }
}
