/*
 * Connects a RelativeLayout root and one text view to ProfilePrivateStatusBinding. setStatusModel
 * accepts a status model and does nothing with it. executeBindings only clears the dirty flags
 * that invalidateAll sets.
 */
package com.melmetra.fittr.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.melmetra.fittr.R;
import com.melmetra.fittr.profile.v4.recycler_models.ProfilePrivateStatusModel;
import com.melmetra.fittr.widgets.CustomFittrTextView;

public class PostPrivacyBinding extends ProfilePrivateStatusBinding {
    private static final IncludedLayouts includedLayouts = null;
    private long dirtyFlags;
    /**
     * One id maps to slot 1; slot 0 is the root RelativeLayout, found by its binding tag.
     */
    private static final SparseIntArray viewIds = new SparseIntArray();

    static {
        viewIds.put(R.id.post_privacy_text, 1);
    }

    public PostPrivacyBinding(DataBindingComponent bindingComponent, View root) {
        // Two slots, for indexes 0 and 1.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, includedLayouts, viewIds));
    }

    @Override // androidx.databinding.ViewDataBinding
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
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
            // Sets the bit value 2; executeBindings ignores individual bits, so any nonzero value
            // would schedule the same pass.
            this.dirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    protected void executeBindings() {
        synchronized (this) {
            // Clearing the flags is the whole pass, after which hasPendingBindings returns false.
            this.dirtyFlags = 0L;
        }
    }

    private PostPrivacyBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (CustomFittrTextView) bindings[1], (RelativeLayout) bindings[0]);
        this.dirtyFlags = -1L;
        // rootLayout is a base-class field, filled from slot 0 by the super call above.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override // com.melmetra.fittr.databinding.ProfilePrivateStatusBinding
    public void setStatusModel(ProfilePrivateStatusModel statusModel) {
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
        // Every variable id is reported as not handled, so a status model can reach this binding
        // only through setStatusModel.
        return false;
    }
}
