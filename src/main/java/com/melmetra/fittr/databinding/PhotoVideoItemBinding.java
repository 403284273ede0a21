/*
 * Binds a photo/video row layout. The root RelativeLayout and four id-tagged views (photo image,
 * label text, type text and right arrow) are mapped into a five-slot array and passed to the
 * parent class, and then the binding is marked dirty. Nothing is bound, so rebinding only resets
 * the dirty flags.
 */
package com.melmetra.fittr.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.melmetra.fittr.R;
import com.melmetra.fittr.widgets.CustomFittrTextView;

public class PhotoVideoItemBinding extends RelativeBadgeBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Slots 1 to 4 must match the casts in the private constructor; slot 0 is the root view.
        sViewsWithIds.put(R.id.iv_photo_video, 1);
        sViewsWithIds.put(R.id.photo_video_text, 2);
        sViewsWithIds.put(R.id.image_video_type, 3);
        sViewsWithIds.put(R.id.iv_right_arrow, 4);
    }

    private long dirtyFlags = -1;

    public PhotoVideoItemBinding(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 5 is the root slot plus the four id slots.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private PhotoVideoItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 3 is passed first and the root at slot 0 second, because the order follows the
        // parent constructor's parameters.
        super(bindingComponent, root, 0
                , (CustomFittrTextView) bindings[3]
                , (RelativeLayout) bindings[0]
                , (ImageView) bindings[1]
                , (ImageView) bindings[4]
                , (CustomFittrTextView) bindings[2]
        );
        // Clears the mapping tag on this view once it has been placed in the array.
        this.badgeLayout.setTag(null);
        setRootTag(root);
        // invalidate after initiating bindings
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Only the fact that the value is nonzero matters to hasPendingBindings and
            // executeBindings.
            dirtyFlags = 1;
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
        // No observed fields are registered, so no notification is handled.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Resets pending work; no view is updated.
            this.dirtyFlags = 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
        // Returns false for every id, so no variable is accepted.
        return false;
    }
}
