/*
 * Concrete binding for a comment row with no bindable variables. The public constructor maps the
 * view tree into an eight-slot array: slot 0 is the LinearLayout root and slots 1 to 7 hold the
 * profile image, name, text, like icon, likes count, reply label and time. It passes those seven
 * views to ProfileHeaderBinding9 in that class's parameter order. The dirty-flag methods only
 * track whether a pass is pending, and executeBindings clears the flag without touching any view.
 */
package com.melmetra.fittr.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.melmetra.fittr.R;

public class UserCommentViewBinding extends ProfileHeaderBinding9 {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Slots by id: profile image 1, user name 2, comment text 3, like icon 4, likes count 5,
        // reply 6 and time 7, with slot 0 reserved for the root.
        sViewsWithIds.put(R.id.comment_user_profile_image, 1);
        sViewsWithIds.put(R.id.comment_user_name, 2);
        sViewsWithIds.put(R.id.comment_text, 3);
        sViewsWithIds.put(R.id.comment_like, 4);
        sViewsWithIds.put(R.id.comment_likes_count, 5);
        sViewsWithIds.put(R.id.comment_reply, 6);
        sViewsWithIds.put(R.id.comment_time, 7);
    }

    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public UserCommentViewBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 8 is the array length: the root plus the seven ids above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private UserCommentViewBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Order follows the superclass parameters, not the slots: like icon 4, likes count 5,
        // reply 6, comment text 3, time 7, name 2 and profile image 1.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[4]
            , (com.melmetra.fittr.widgets.CustomFittrTextView) bindings[5]
            , (com.melmetra.fittr.widgets.CustomFittrTextView) bindings[6]
            , (com.melmetra.fittr.widgets.CustomFittrTextView) bindings[3]
            , (com.melmetra.fittr.widgets.CustomFittrTextView) bindings[7]
            , (com.melmetra.fittr.widgets.CustomFittrTextView) bindings[2]
            , (de.hdodenhof.circleimageview.CircleImageView) bindings[1]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the tag left on the root view after mapping.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Runs last in the constructor, so the dirty flag ends at 0x1 and a rebind is requested
        // for the new row.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Writes under the lock so that hasPendingBindings and executeBindings, which use
                // the same monitor, see a consistent flag.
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Accepts any variableId and value, including null, stores nothing and always returns
        // true.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // The only work is resetting the flag to 0, after which hasPendingBindings returns false
        // until invalidateAll runs again.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
}
