/*
 * Wraps a chat-choice dialog layout: seven views looked up by id are cast and passed to the
 * superclass, and only the root is kept here. No variables are bound, so the binding cycle reduces
 * to invalidateAll setting bit 0x1, requestRebind scheduling a pass and executeBindings clearing
 * the flags without touching any view.
 */
package com.melmetra.fittr.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.melmetra.fittr.R;

public class NewChatDialogBinding extends GroupedTextBinding  {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.rectangleView, 1);
        sViewsWithIds.put(R.id.txtNewChat, 2);
        sViewsWithIds.put(R.id.group, 3);
        sViewsWithIds.put(R.id.txtNewGroup, 4);
        sViewsWithIds.put(R.id.group_divider, 5);
        sViewsWithIds.put(R.id.txtInvite, 6);
        sViewsWithIds.put(R.id.txtCancel, 7);
    }
    // views
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    public NewChatDialogBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Eight slots: 0 is the root ConstraintLayout and 1 to 7 follow the id table above.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private NewChatDialogBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Argument order differs from slot order: group (3), divider (5), rectangle (1), then the
        // cancel, invite, new-chat and new-group texts (7, 6, 2, 4). A change to the superclass
        // constructor must keep this pairing.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.Group) bindings[3]
            , (android.view.View) bindings[5]
            , (android.view.View) bindings[1]
            , (com.melmetra.fittr.widgets.CustomFittrTextView) bindings[7]
            , (com.melmetra.fittr.widgets.CustomFittrTextView) bindings[6]
            , (com.melmetra.fittr.widgets.CustomFittrTextView) bindings[2]
            , (com.melmetra.fittr.widgets.CustomFittrTextView) bindings[4]
            );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    private long dirtyFlags = -1;
    @Override
    public void invalidateAll() {
        synchronized(this) {
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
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
        synchronized(this) {
            dirtyFlags = 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
        // Returns false for every id, telling callers this layout declares no variable that can be
        // set.
        return false;
    }
}
