/*
 * Maps an uploaded-image card: the CardView root plus an image, a radio button and a date label,
 * each located by id. The dirty flag marks a pending rebind after construction or invalidateAll,
 * and executeBindings clears it without touching any view.
 */
package com.melmetra.fittr.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

import com.melmetra.fittr.R;
import com.melmetra.fittr.widgets.CustomFittrTextView;
import com.melmetra.fittr.widgets.FittrImageView;

/**
 * Card item with an postImage, a radio button and a date label. Nothing is bound from data.
 */
public class UploadedImageItemBinding extends FittrCardRadioBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // The ids fill slots 1 to 3; the card itself is slot 0, reached through its tag.
        sViewsWithIds.put(R.id.post_image, 1);
        sViewsWithIds.put(R.id.rb_select, 2);
        sViewsWithIds.put(R.id.image_uploaded_date, 3);
    }
    private long mDirtyFlags;
    public UploadedImageItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Four slots: the card root and the three id-located views.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private UploadedImageItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments are in superclass order: card (0), date label (3), image (1), radio button
        // (2).
        super(bindingComponent, root, 0
                , (CardView) bindings[0]
                , (CustomFittrTextView) bindings[3]
                , (FittrImageView) bindings[1]
                , (AppCompatRadioButton) bindings[2]
        );
        // -1L keeps all bits set until invalidateAll narrows the flags to 1.
        this.mDirtyFlags = -1L;
        // Only the card's tag needs clearing, because the other three views were found by id.
        this.card.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Zeroing the flag is the whole pass; hasPendingBindings then returns false.
            this.mDirtyFlags = 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
        return false;
    }
}
