/*
 * Binds a comment row whose root is a LinearLayout and passes ten views found by id to the
 * ProfileItemBinding base. mapBindings locates the views once, and they are cast into the base
 * fields in the order the base constructor declares. The binding then marks itself dirty so the
 * framework runs a first pass. The layout binds no expressions and accepts no variables, so a pass
 * does nothing but clear the flags.
 */
package com.melmetra.fittr.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.melmetra.fittr.R;
import com.melmetra.fittr.widgets.CustomFittrTextView;

import de.hdodenhof.circleimageview.CircleImageView;

public class CommentItemBinding extends ProfileItemBinding {

    private static final IncludedLayouts sIncludes = null;
    /**
     * Ids 1 to 10 give the slot of each view; this registration order, not the order of
     * constructor arguments, decides which array index each cast reads.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    private long mDirtyFlags = -1l;
    private final LinearLayout rootLayout;

    static {
        sViewsWithIds.put(R.id.user_image, 1);
        sViewsWithIds.put(R.id.comment_user_name, 2);
        sViewsWithIds.put(R.id.comment_time, 3);
        sViewsWithIds.put(R.id.most_useful_text, 4);
        sViewsWithIds.put(R.id.useful_comment_like_layout, 5);
        sViewsWithIds.put(R.id.useful_comment_like, 6);
        sViewsWithIds.put(R.id.useful_value, 7);
        sViewsWithIds.put(R.id.useful_more, 8);
        sViewsWithIds.put(R.id.comment_text, 9);
        sViewsWithIds.put(R.id.comment_layout, 10);
    }

    public CommentItemBinding(DataBindingComponent bindingComponent, View root) {
        // Eleven slots: the root at 0 plus ten id-mapped views.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }

    private CommentItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the base constructor's parameter order, so the array indexes jump
        // around; for example slot 9, comment_text, comes first and slot 1, user_image, comes
        // ninth.
        super(bindingComponent, root, 0 /* localFieldCount */
                , (CustomFittrTextView) bindings[9]
                , (CustomFittrTextView) bindings[3]
                , (CustomFittrTextView) bindings[2]
                , (CustomFittrTextView) bindings[4]
                , (ImageView) bindings[6]
                , (LinearLayout) bindings[5]
                , (ImageView) bindings[8]
                , (CustomFittrTextView) bindings[7]
                , (CircleImageView) bindings[1]
                , (android.widget.LinearLayout) bindings[10]
        );
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // invalidate flag to request block binding rebind on first runtime frame
        invalidateAll();
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public void invalidateAll() {
        synchronized (this) {
            // requestRebind runs after the lock is released. The flag is already nonzero by then,
            // so hasPendingBindings answers true until the pass.
            mDirtyFlags = 0x1l;
        }
        requestRebind();
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            default:
                return false;
        }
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
