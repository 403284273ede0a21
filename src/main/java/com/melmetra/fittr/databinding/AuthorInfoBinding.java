/*
 * Binds a top-author cell from an AuthorModel: the name goes to the detail text view, and the
 * image URL is loaded into the circular avatar with a bundled profile drawable as the placeholder.
 * setAuthor and invalidateAll set bits in a shared dirty word and request a rebind.
 * executeBindings later takes and clears that word under a lock, then applies both values whenever
 * either bit is set.
 */
package com.melmetra.fittr.databinding;

import android.view.View;

import com.melmetra.fittr.R;

public class AuthorInfoBinding extends TopAuthorCellBinding  {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slots 0 to 2 (root, avatar and detail text) are not in this table; mapBindings fills them
     * from those views' binding tags, which is why the constructor clears those tags.
     */
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.author_profile_image_layout, 3);
        sViewsWithIds.put(R.id.ll_author_info_container, 4);
        sViewsWithIds.put(R.id.iv_corporate_tag, 5);
        sViewsWithIds.put(R.id.tv_author_article_count, 6);
    }
    public AuthorInfoBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private AuthorInfoBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.RelativeLayout) bindings[3]
            , (android.widget.ImageView) bindings[5]
            , (de.hdodenhof.circleimageview.CircleImageView) bindings[1]
            , (android.widget.LinearLayout) bindings[4]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (com.melmetra.fittr.widgets.CustomFittrTextView) bindings[6]
            , (com.melmetra.fittr.widgets.CustomFittrTextView) bindings[2]
            );
        // Clears the tags left on the mapped views once they have been placed in their slots.
        this.avatar.setTag(null);
        this.rootLayout.setTag(null);
        this.detailText.setTag(null);
        setRootTag(root);
        // Sets the full-rebind bit, so the first pass binds the initial author even if setAuthor
        // is never called.
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assignment drops a pending 0x1 bit, which is harmless because executeBindings
                // tests both bits through the 0x3 mask.
                mDirtyFlags = 0x2L;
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
    public void setAuthor(com.melmetra.fittr.article.model.AuthorModel Author) {
        // The model is stored before the flag is raised, so the executeBindings pass that sees the
        // bit also reads this value.
        this.mAuthor = Author;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies observers of this binding's author property by its numeric id before scheduling
        // the rebind.
        notifyPropertyChanged(20);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copies and clears the flags under the lock, so a setAuthor call that runs during
            // binding raises a fresh bit and gets its own pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.melmetra.fittr.article.model.AuthorModel author = this.mAuthor;
        java.lang.String authorName = null;
        java.lang.String authorImageUrl = null;

        // 0x3 covers both bits. Right after construction only 0x2 is set, and 0x2 & 0x3 = 2, which
        // is nonzero, so the views are still bound.
        if ((dirtyFlags & 0x3L) != 0) {
            if ((dirtyFlags & 0x3L) != 0) {
                    // With a null author both strings stay null, so loadImage receives a null URL
                    // and setText receives null text.
                    if (author != null) {
                        // read author.name
                        authorName = author.getName();
                        // read author.imageUrl
                        authorImageUrl = author.getImageUrl();
                    }
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // The placeholder drawable is resolved from the avatar's own context on every pass
            // that reaches this line.
            com.melmetra.fittr.utils.ViewExtensionsKt.loadImage(this.avatar, authorImageUrl, androidx.appcompat.content.res.AppCompatResources.getDrawable(this.avatar.getContext(), R.drawable.profile), null, false, null);
            // TextViewBindingAdapter.setText leaves the view untouched when the new text equals
            // the current one.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.detailText, authorName);
        }
    }
    // bit 0x1: author set, bit 0x2: full rebind
    private  long mDirtyFlags = 0xffffffffffffffffL;

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
        // Handles no variable ids, so an author can only arrive through a direct setAuthor call.
        return false;
    }
}
