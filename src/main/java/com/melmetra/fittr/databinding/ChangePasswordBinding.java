/*
 * Binds the change-password form layout with no variables or expressions, so a rebind only clears
 * the dirty flags. The constructor finds each view by slot number and passes it to the parent. The
 * old, new and confirm password groups each fill four consecutive slots in the same order: label,
 * field, eye icon, overlay.
 */
package com.melmetra.fittr.databinding;

import android.view.View;

import com.melmetra.fittr.R;

public class ChangePasswordBinding extends com.melmetra.fittr.databinding.FormFieldsBinding {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Maps each view id to its slot in the array that mapBindings fills. Slot 0 is the root
        // LinearLayout, which needs no entry here.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.tv_old_password, 1);
        sViewsWithIds.put(R.id.old_password, 2);
        sViewsWithIds.put(R.id.iv_eye_old_password, 3);
        sViewsWithIds.put(R.id.overlay_old_password, 4);
        sViewsWithIds.put(R.id.tv_new_password, 5);
        sViewsWithIds.put(R.id.new_password, 6);
        sViewsWithIds.put(R.id.iv_eye_new_password, 7);
        sViewsWithIds.put(R.id.overlay_new_password, 8);
        sViewsWithIds.put(R.id.tv_confirm_password, 9);
        sViewsWithIds.put(R.id.confirm_password, 10);
        sViewsWithIds.put(R.id.iv_eye_confirm_password, 11);
        sViewsWithIds.put(R.id.overlay_confirm_password, 12);
    }

    /**
     * Starts with every bit set, so hasPendingBindings reports true until the first
     * executeBindings clears it.
     */
    private long mDirtyFlags = -1L;
    @androidx.annotation.NonNull
    private final android.widget.LinearLayout mboundView0;

    public ChangePasswordBinding(@androidx.annotation.NonNull androidx.databinding.DataBindingComponent bindingComponent, @androidx.annotation.NonNull View root) {
        // Thirteen slots: the root at 0 plus the twelve id'd views at 1 to 12.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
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
        synchronized(this) {
                mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    private ChangePasswordBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent's order, not slot order: the confirm field comes first, then
        // the eye icons, the new and old fields, the overlays and the labels, with each group
        // running confirm, new, old.
        super(bindingComponent, root, 0
            , (com.melmetra.fittr.widgets.CustomEditText) bindings[10]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ImageView) bindings[3]
            , (com.melmetra.fittr.widgets.CustomEditText) bindings[6]
            , (com.melmetra.fittr.widgets.CustomEditText) bindings[2]
            , (android.view.View) bindings[12]
            , (android.view.View) bindings[8]
            , (android.view.View) bindings[4]
            , (com.melmetra.fittr.widgets.CustomFittrTextView) bindings[9]
            , (com.melmetra.fittr.widgets.CustomFittrTextView) bindings[5]
            , (com.melmetra.fittr.widgets.CustomFittrTextView) bindings[1]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Marks the binding dirty and schedules the first pass, which only resets the flags
        // because nothing is bound.
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
        // No variables are declared, so any id is refused.
        return false;
    }
}
