/*
 * Binds a category row whose root ConstraintLayout holds a circular image, a check icon and a
 * category label, all handed to the superclass as fields. It binds no variables, so binding does
 * nothing but reset one dirty bit. The constructor maps the views, stores this binding on the root
 * view and calls invalidateAll, which marks bit 0 and schedules the pass that calls
 * executeBindings.
 */
package com.melmetra.fittr.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.melmetra.fittr.R;
import com.melmetra.fittr.widgets.CustomFittrTextView;

import de.hdodenhof.circleimageview.CircleImageView;

public class CategoryItemBinding extends CircleAvatarBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    private long mDirtyFlags;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Each id maps to a slot in the bindings array, with slot 0 taken by the root, so
        // mapBindings is asked for 4 slots.
        sViewsWithIds.put(R.id.imageView, 1);
        sViewsWithIds.put(R.id.tv_category, 2);
        sViewsWithIds.put(R.id.iv_check, 3);
    }

    public CategoryItemBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private CategoryItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Views are passed in the order of the superclass parameters, not slot order: bindings[3]
        // (iv_check) comes before bindings[2] (tv_category). The 0 is the count of observed
        // fields, so onFieldChange has nothing to track.
        super(bindingComponent, root, 0, (ConstraintLayout) bindings[0], (CircleImageView) bindings[1], (ImageView) bindings[3], (CustomFittrTextView) bindings[2]);
        // The -1 lasts only until invalidateAll below replaces it with 1.
        this.mDirtyFlags = -1;
        // Clears the layout tag on the root now that mapping is done; setRootTag then records this
        // binding on the root view.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True from construction until the first executeBindings, because invalidateAll leaves
            // the flags at 1.
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    protected void executeBindings() {
        // Clearing the flags is the whole pass: no view is written, because no variable exists to
        // bind.
        synchronized (this) {
            this.mDirtyFlags = 0;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
        return false;
    }
}
