/*
 * Binds a card layout: the CardView root in slot 0 and three child views found by id in slots 1 to
 * 3, all passed to CardItemBinding. Nothing is bound to these views, so the single dirty bit only
 * marks a pending rebind, which executeBindings clears.
 */
package com.melmetra.fittr.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;

import com.melmetra.fittr.R;
import com.melmetra.fittr.widgets.CustomFittrTextView;

public class ProgressPhotoBinding extends CardItemBinding {

    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    private long mDirtyFlags = -1L;

    static {
        // Ids fill slots 1 to 3, and slot 0 is kept for the CardView root.
        sViewsWithIds.put(R.id.add_progress_image_layout, 1);
        sViewsWithIds.put(R.id.post_image, 2);
        sViewsWithIds.put(R.id.demo_tag, 3);
    }

    public ProgressPhotoBinding(DataBindingComponent bindingComponent, View root) {
        // The count 4 covers the root plus the three ids in the table.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    // Binding Constructor
    private ProgressPhotoBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (CardView)bindings[0]
                , (LinearLayout) bindings[1]
                , (CustomFittrTextView) bindings[3]
                , (ImageView) bindings[2]
        );
        // The root is stored in the superclass field cardContainer, so its tag is cleared through
        // that field rather than through a local root field.
        this.cardContainer.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0L) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 1 is the only flag this class uses; any nonzero value means a rebind is pending.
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
            // Only resets the flag, because no view values depend on it.
            this.mDirtyFlags = 0L;
        }
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
        // Returns false because no variable id is accepted.
        return false;
    }
}
