/*
 * Finds the views of a video player holder card and hands them to the parent binding: background
 * and poster images, the PlayerView, the volume and play buttons, and a loading panel. No data is
 * bound. The dirty word is set on construction and by invalidateAll, cleared by executeBindings,
 * and reported by hasPendingBindings.
 */
package com.melmetra.fittr.databinding;

import android.view.View;

import com.melmetra.fittr.R;

public class VideoPlayerBinding extends ExoPlayerNestedHolderBinding  {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Six ids map to slots 1 to 6; the CardView root takes slot 0, hence the array size of 7
        // passed to mapBindings.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.image_background, 1);
        sViewsWithIds.put(R.id.player, 2);
        sViewsWithIds.put(R.id.poster_view, 3);
        sViewsWithIds.put(R.id.volume_button, 4);
        sViewsWithIds.put(R.id.loading_panel, 5);
        sViewsWithIds.put(R.id.play_btn, 6);
    }
    private final androidx.cardview.widget.CardView root;
    public VideoPlayerBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private VideoPlayerBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The parent's order differs from slot order; for example, the loading panel from slot 5
        // is the second argument and the PlayerView from slot 2 is the fourth.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.widget.RelativeLayout) bindings[5]
            , (android.widget.ImageView) bindings[6]
            , (com.google.android.exoplayer2.ui.PlayerView) bindings[2]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[3]
            , (android.widget.ImageView) bindings[4]
            );
        // The root is kept privately as a CardView; the cast throws ClassCastException if the
        // layout root is any other type.
        this.root = (androidx.cardview.widget.CardView) bindings[0];
        this.root.setTag(null);
        setRootTag(root);
        // Leaves the binding marked dirty so the first rebind request clears the word.
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // A single bit suffices because there are no variables to track separately.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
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
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Clearing the flags is the whole pass, since no view takes a bound value.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // nonzero while a rebind is pending
    private  long mDirtyFlags = 0xffffffffffffffffL;

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
        // Handles no variable ids: every call returns false.
        return false;
    }
}
