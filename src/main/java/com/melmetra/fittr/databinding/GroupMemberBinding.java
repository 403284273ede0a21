/*
 * Binds a group-member tile whose AspectRatioRelativeLayout root holds a circular image and a text
 * view for the remaining participants. Both children are resolved by id into a 3-slot array and
 * handed to the superclass. With no variables, the dirty mask only tracks invalidateAll, and
 * executeBindings clears it.
 */
package com.melmetra.fittr.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.melmetra.fittr.R;

public class GroupMemberBinding extends CircleImageBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    // views
    @NonNull
    private final com.melmetra.fittr.widgets.AspectRatioRelativeLayout mboundView0;

    // dirty flag
    private long mDirtyFlags = -1L;

    static {
        sIncludes = null;
        // The image takes slot 1 and the text takes slot 2. The root is in slot 0.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.group_member_image, 1);
        sViewsWithIds.put(R.id.more_participants, 2);
    }

    public GroupMemberBinding(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(
                bindingComponent,
                root,
                mapBindings(
                        bindingComponent,
                        root,
                        3,
                        sIncludes,
                        sViewsWithIds
                )
        );
    }

    private GroupMemberBinding(
            androidx.databinding.DataBindingComponent bindingComponent,
            View root,
            Object[] bindings
    ) {
        // The image (slot 1) comes before the participants text (slot 2), in the superclass's
        // parameter order.
        super(
                bindingComponent,
                root,
                0,
                (de.hdodenhof.circleimageview.CircleImageView) bindings[1],
                (com.melmetra.fittr.widgets.CustomFittrTextView) bindings[2]
        );
        // The root is held here rather than in the superclass, and its tag is cleared.
        this.mboundView0 = (com.melmetra.fittr.widgets.AspectRatioRelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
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
            // Any nonzero value marks the binding pending; no bit is tested.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // The pass only resets the mask, which ends hasPendingBindings reporting true.
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
        // No variables exist, so every id is rejected.
        return false;
    }
}
