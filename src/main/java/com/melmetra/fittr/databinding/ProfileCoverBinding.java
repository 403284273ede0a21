/*
 * Binds a profile cover whose root view is the cover ImageView itself. Each full invalidation
 * loads the feed_default_image drawable into that view through ViewExtensionsKt.loadImage. Dirty
 * tracking uses a single bit, 0x2, which invalidateAll sets and executeBindings consumes.
 */
package com.melmetra.fittr.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

import com.melmetra.fittr.R;
import com.melmetra.fittr.profile.v4.recycler_models.ProfileCoverModel;
import com.melmetra.fittr.utils.ViewExtensionsKt;

public class ProfileCoverBinding extends ProfileCoverItemBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    private long mDirtyFlags;

    public ProfileCoverBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // One slot holds the root ImageView; no id table is needed, since sViewsWithIds is null.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }

    private ProfileCoverBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (ImageView) bindings[0]
        );
        // -1L has every bit set, including 0x2, until invalidateAll narrows it.
        this.mDirtyFlags = -1L;
        this.coverImage.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x2 is the only bit executeBindings tests, so setting it is what triggers an image
            // load.
            this.mDirtyFlags = 2L;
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
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        // For example, flags of 0x2 after invalidateAll give a nonzero 0x2 & 0x2, so the image is
        // loaded; with zero flags it is skipped.
        if ((dirtyFlags & 0x2L) != 0) {

            // image
            ImageView image = this.coverImage;
            // The placeholder is resolved with AppCompatResources from the view's own context. The
            // remaining arguments are fixed constants, and none is taken from mCoverModel.
            ViewExtensionsKt.loadImage(image, null,
                    androidx.appcompat.content.res.AppCompatResources.getDrawable(image.getContext(), R.drawable.feed_default_image), null, true, null);
        }
    }

    static {
        // Both tables are null because the single view needs neither includes nor an id lookup.
        sIncludes = null;
        sViewsWithIds = null;
    }

    @Override
    public void setCoverModel(ProfileCoverModel CoverModel) {
        // Stores the model only: no dirty bit is set and no rebind is requested, so this call does
        // not redraw the cover.
        this.mCoverModel = CoverModel;
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
        // No variable id is accepted.
        return false;
    }
}
