/*
 * Holds the views of a popup, one ImageView and four CustomFittrTextView views, and passes them to
 * NoSlotsAvailablePopupBinding. The views are located once, in the constructor. The binding has no
 * variables, so a rebind only resets the dirty flags.
 */
package com.melmetra.fittr.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.melmetra.fittr.R;
import com.melmetra.fittr.widgets.CustomFittrTextView;

public class NoSlotsAvailablePopupBindingImpl extends NoSlotsAvailablePopupBinding {
    private static final IncludedLayouts includedLayouts = null;
    private long dirtyFlags;
    private final ConstraintLayout rootLayout;
    /**
     * Slots 1 to 5 come from these ids; slot 0 is the root ConstraintLayout, located through its
     * binding tag.
     */
    private static final SparseIntArray viewIds = new SparseIntArray();

    static {
        viewIds.put(R.id.iv_notify_me, 1);
        viewIds.put(R.id.tv_title, 2);
        viewIds.put(R.id.tv_notify_me_text, 3);
        viewIds.put(R.id.bt_notify_me, 4);
        viewIds.put(R.id.bt_not_now, 5);
    }

    public NoSlotsAvailablePopupBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Six slots, for indexes 0 to 5.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, includedLayouts, viewIds));
    }

    @Override // androidx.databinding.ViewDataBinding
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false, so field changes never schedule a rebind.
        return false;
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public void invalidateAll() {
        synchronized (this) {
            // Marks the binding dirty, so hasPendingBindings returns true until the requested pass
            // runs.
            this.dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    protected void executeBindings() {
        synchronized (this) {
            // There is nothing to copy into views; this pass only clears the pending state.
            this.dirtyFlags = 0L;
        }
    }

    private NoSlotsAvailablePopupBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The arguments follow the base constructor's order rather than slot order: slot 5 comes
        // first and slot 2 comes last.
        super(bindingComponent, root, 0, (CustomFittrTextView) bindings[5], (CustomFittrTextView) bindings[4], (ImageView) bindings[1], (CustomFittrTextView) bindings[3], (CustomFittrTextView) bindings[2]);
        this.dirtyFlags = -1L;
        // The root is kept here because the base constructor is not given it.
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
        // No variables exist, so every id is reported as not handled.
        return false;
    }
}
