/*
 * Shows a posts-section header: the model's title resource goes into the community text view and
 * its arrow flag sets the icon's visibility. setPostsSection stores the model, marks bit 0 and
 * schedules a pass; invalidateAll marks bit 1. executeBindings takes and clears the flags, reads
 * the model, then writes both views whenever either bit was set.
 */
package com.melmetra.fittr.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.melmetra.fittr.R;
import com.melmetra.fittr.home.recyclermodels.PostsSectionModel;
import com.melmetra.fittr.utils.ViewExtensionsKt;
import com.melmetra.fittr.widgets.CustomFittrTextView;

public class PostsSectionBinding extends PostSectionItemBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    private final ConstraintLayout mRootLayout;
    @NonNull
    private final CustomFittrTextView mCommunityText;
    private long mDirtyFlags;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Only txtCommunity is mapped by id, at slot 3; slots 1 and 2 are found through their
        // layout tags and slot 0 is the root, so 4 slots in all.
        sViewsWithIds.put(R.id.txtCommunity, 3);
    }

    public PostsSectionBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private PostsSectionBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // bindings[3] goes to the superclass text field and bindings[2] to icon; the view that
        // receives the title is slot 1, kept here as mCommunityText.
        super(bindingComponent, root, 0, (ImageView) bindings[2], (CustomFittrTextView) bindings[3]);
        this.mDirtyFlags = -1;
        this.mRootLayout = (ConstraintLayout) bindings[0];
        this.mRootLayout.setTag(null);
        // This view, not the superclass text field from slot 3, is the one executeBindings writes
        // the title into.
        this.mCommunityText = (CustomFittrTextView) bindings[1];
        this.mCommunityText.setTag(null);
        this.icon.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 1 is the full-rebind bit; after construction the flags are 2, so the first pass
            // writes both views even before any model is set.
            this.mDirtyFlags = 2;
        }
        requestRebind();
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
    public void setPostsSection(@Nullable PostsSectionModel PostsSection) {
        // The model is stored before its bit is raised, so the scheduled pass reads the new value.
        this.mPostsSection = PostsSection;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        // Notifies observers of this binding that the property with this id changed.
        notifyPropertyChanged(62);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        int i = 0;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            // Taking and clearing under the lock means a setPostsSection arriving during the pass
            // re-marks bit 0 and causes another pass instead of being lost.
            this.mDirtyFlags = 0;
        }
        PostsSectionModel postsSection = this.mPostsSection;
        boolean postsSectionCanShowArrow = false;
        int postsSectionTitle = 0;
        int icon1 = 0;
        // bit 0: model changed, bit 1: full rebind
        if ((dirtyFlags & 3) != 0) {
            // With a null model the defaults stay: arrow false and title resource 0.
            if (postsSection != null) {
                postsSectionCanShowArrow = postsSection.getCanShowArrow();
                postsSectionTitle = postsSection.getTitle();
            }
            if ((dirtyFlags & 3) != 0) {
                if (postsSectionCanShowArrow) {
                    dirtyFlags |= 8;
                } else {
                    dirtyFlags |= 4;
                }
            }
            // View.INVISIBLE is 4 and VISIBLE is 0: a model whose getCanShowArrow returns true
            // leaves i at 0 and shows the icon, while false or a null model gives 4, hiding it but
            // keeping its space.
            if (!postsSectionCanShowArrow) {
                i = 4;
            }
            icon1 = i;
        }
        if ((3 & dirtyFlags) != 0) {
            // Example: a model with a title resource id and canShowArrow true sets that text and
            // makes the icon visible in one pass.
            ViewExtensionsKt.setTextResource(this.mCommunityText, postsSectionTitle);
            this.icon.setVisibility(icon1);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observed fields are registered, so there is nothing to react to.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
        return false;
    }
}
