/*
 * Locates the views of a client row (an image, a name, a plain View and a nested RecyclerView) and
 * passes them to SelectClientCellBinding. It binds no data, so invalidateAll only schedules a pass
 * that resets the dirty flags.
 */
package com.melmetra.fittr.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.melmetra.fittr.R;
import com.melmetra.fittr.widgets.CustomFittrTextView;

import de.hdodenhof.circleimageview.CircleImageView;

public class ProfileClientBinding extends SelectClientCellBinding {
    private static final IncludedLayouts includedLayouts = null;
    private long dirtyFlags;
    private final ConstraintLayout rootLayout;
    /**
     * The ids fill slots 1 to 4; slot 0 is the root ConstraintLayout, found by its binding tag.
     */
    private static final SparseIntArray viewIds = new SparseIntArray();

    static {
        viewIds.put(R.id.profile_image, 1);
        viewIds.put(R.id.profile_name, 2);
        viewIds.put(R.id.view, 3);
        viewIds.put(R.id.rv_nested_client, 4);
    }

    public ProfileClientBinding(DataBindingComponent bindingComponent, View root) {
        // Five slots cover indexes 0 to 4.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, includedLayouts, viewIds));
    }

    @Override // androidx.databinding.ViewDataBinding
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false, so field changes never mark this binding dirty.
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
            // Marks a pass as pending; the value itself is never inspected.
            this.dirtyFlags = 1L;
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

    private ProfileClientBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The argument order follows the base constructor, so slot 4, the RecyclerView, is passed
        // before slot 3, the plain View.
        super(bindingComponent, root, 0, (CircleImageView) bindings[1], (CustomFittrTextView) bindings[2], (RecyclerView) bindings[4], (View) bindings[3]);
        this.dirtyFlags = -1L;
        // The root is kept here because the base constructor is not given it.
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
        // Every variable id is reported as not handled.
        return false;
    }
}
