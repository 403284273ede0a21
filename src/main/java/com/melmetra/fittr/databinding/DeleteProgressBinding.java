/*
 * Wraps a toolbar layout whose content arrives as an array of root views. It passes the toolbar,
 * two LinearLayouts, a text view and an image view to ToolbarLayoutBinding. No data is bound:
 * invalidateAll schedules a pass, and executeBindings only resets the dirty flags.
 */
package com.melmetra.fittr.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.melmetra.fittr.R;
import com.melmetra.fittr.widgets.CustomFittrTextView;

public class DeleteProgressBinding extends ToolbarLayoutBinding {
    private static final IncludedLayouts includedLayouts = null;
    private long dirtyFlags;
    /**
     * The ids map to slots 1 to 4; slot 0 is the Toolbar, which mapBindings finds by its binding
     * tag.
     */
    private static final SparseIntArray viewIds = new SparseIntArray();

    static {
        viewIds.put(R.id.back_button_layout, 1);
        viewIds.put(R.id.date_layout, 2);
        viewIds.put(R.id.date_text_view, 3);
        viewIds.put(R.id.iv_delete_progress, 4);
    }

    public DeleteProgressBinding(DataBindingComponent bindingComponent, View[] root) {
        // Uses the mapBindings overload that scans several root views, with 5 slots for indexes 0
        // to 4.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, includedLayouts, viewIds));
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
            // Only a nonzero value matters here, because executeBindings never inspects the bits.
            this.dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    protected void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0L;
        }
    }

    private DeleteProgressBinding(DataBindingComponent bindingComponent, View[] root, Object[] bindings) {
        // The base class receives only the first root view, while setRootTag below receives the
        // whole array.
        super(bindingComponent, root[0], 0, (LinearLayout) bindings[1], (LinearLayout) bindings[2], (CustomFittrTextView) bindings[3], (ImageView) bindings[4], (Toolbar) bindings[0]);
        this.dirtyFlags = -1L;
        this.toolbar.setTag(null);
        // Tags every root view in the array with this binding.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
        // Every variable id is reported as not handled.
        return false;
    }
}
