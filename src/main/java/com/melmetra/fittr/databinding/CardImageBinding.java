/*
 * Binds a card layout whose root is a CardView holding two ImageViews, and passes those image
 * views to NestedImageHolderBinding. The public constructor maps the view tree into a three-slot
 * array using sViewsWithIds. The private constructor then casts slots 1 and 2 to ImageView and
 * slot 0 to the CardView. With no variables to bind, dirtyFlags only records the first pending
 * rebind: invalidateAll sets it, executeBindings clears it.
 */
package com.melmetra.fittr.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.melmetra.fittr.R;

public class CardImageBinding extends NestedImageHolderBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Each view id gets its slot in the bindings array; slot 0 is not listed and holds the
        // root CardView cast below.
        sViewsWithIds.put(R.id.image_background, 1);
        sViewsWithIds.put(R.id.image_view, 2);
    }

    // views
    @NonNull
    private final CardView cardView;

    /**
     * Starts at -1 so every bit reads as pending until invalidateAll narrows it to 0x1.
     */
    private long dirtyFlags = -1;

    public CardImageBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The size 3 is one more than the highest slot used, 2, so both mapped image views fit in
        // the array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private CardImageBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (android.widget.ImageView) bindings[1]
                , (android.widget.ImageView) bindings[2]
        );
        this.cardView = (CardView) bindings[0];
        // Clears the root's plain tag before setRootTag links root to this binding.
        this.cardView.setTag(null);
        setRootTag(root);
        // invalidate flag manager
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observed fields exist, so field changes are never acted on and every setVariable call
        // below returns false.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
        return false;
    }
}
