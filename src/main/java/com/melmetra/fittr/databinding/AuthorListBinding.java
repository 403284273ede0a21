/*
 * Connects an inflated layout to its binding object: the constructor maps a ConstraintLayout root,
 * a RecyclerView and a label out of the view tree, and passes the last two to
 * HomeAuthorsListItemBinding. Its one variable is an AuthorActions, which becomes the
 * RecyclerView's adapter. setAuthor and invalidateAll each set a bit in mDirtyFlags and request a
 * rebind. executeBindings then reads and clears the flags under the lock, and installs the adapter
 * when either bit is set.
 */
package com.melmetra.fittr.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.melmetra.fittr.R;
import com.melmetra.fittr.article.adapter.AuthorActions;

public class AuthorListBinding extends HomeAuthorsListItemBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new  SparseIntArray();
    static {
    sViewsWithIds.put(R.id.top_author_label, 2);
    }
    // views
    private final ConstraintLayout rootLayout;

    public AuthorListBinding(DataBindingComponent bindingComponent, View root) {
        // There are three slots: the root at 0 and the label at 2, found by its id. Slot 1 is not
        // in sViewsWithIds, so mapBindings fills it from the list view's binding tag.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private AuthorListBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.recyclerview.widget.RecyclerView) bindings[1]
            , (com.melmetra.fittr.widgets.CustomFittrTextView) bindings[2]
            );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the tags mapBindings used to locate the root and the list.
        this.rootLayout.setTag(null);
        this.itemsList.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    /**
     * Bit 0x1 marks a new author and bit 0x2 a full invalidation. The all-ones start is replaced
     * by 0x2 when the constructor calls invalidateAll.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;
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
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
    @Override
    public void setAuthor(AuthorActions Author) {
        this.mAuthor = Author;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // generated binding id of this variable
        notifyPropertyChanged(21);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        AuthorActions author = this.mAuthor;
        // Mask 0x3 covers both bits. After setAuthor (0x1) or invalidateAll (0x2) the adapter is
        // set again, to null if no author was ever given.
        if ((dirtyFlags & 0x3L) != 0) {
                this.itemsList.setAdapter(author);
        }
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
        // Returns false for every id, so the author can only be set through setAuthor.
        return false;
    }
}
