/*
 * Binds a quick-link item whose root LinearLayout is the superclass's container, with an image and
 * a title found by id in a 3-slot array. There are no variables or observed fields. The dirty mask
 * only records invalidateAll, and executeBindings clears it without touching any view.
 */
package com.melmetra.fittr.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.melmetra.fittr.R;

public class TitleImageItemBinding extends HomeQuickLinkItemBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    // dirty flag
    private long mDirtyFlags = -1L;

    static {
        sIncludes = null;
        // The image takes slot 1 and the title slot 2. Slot 0 is the root, passed on as container.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.image, 1);
        sViewsWithIds.put(R.id.title, 2);
    }

    public TitleImageItemBinding(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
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

    private TitleImageItemBinding(
            androidx.databinding.DataBindingComponent bindingComponent,
            View root,
            Object[] bindings
    ) {
        // The root at slot 0 is passed to the superclass as container, ahead of the image and the
        // title.
        super(
                bindingComponent,
                root,
                0,
                (android.widget.LinearLayout) bindings[0],
                (de.hdodenhof.circleimageview.CircleImageView) bindings[1],
                (com.melmetra.fittr.widgets.CustomFittrTextView) bindings[2]
        );
        // container is the root at slot 0, so this clears the root's tag through the superclass
        // field.
        this.container.setTag(null);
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
            // Any nonzero value marks the binding pending, because no bit is tested.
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
        // The pass only resets the mask.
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
