/*
 * Maps a horizontal tag-people cell: a ConstraintLayout root holding a circular profile image, a
 * cancel icon and a name label, each found by id. Nothing is bound from data. invalidateAll marks
 * a pending rebind and executeBindings only clears it.
 */
package com.melmetra.fittr.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.melmetra.fittr.R;
import com.melmetra.fittr.widgets.CustomFittrTextView;

import de.hdodenhof.circleimageview.CircleImageView;

public class TagPeopleHorizontalCellBindingImpl extends TagPeopleHorizontalCellBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // The ids map to slots 1 to 3; slot 0 is the root, located by its tag.
        sViewsWithIds.put(R.id.profile_image, 1);
        sViewsWithIds.put(R.id.iv_cancel, 2);
        sViewsWithIds.put(R.id.profile_name, 3);
    }

    private long mDirtyFlags;
    private final ConstraintLayout rootLayout;

    public TagPeopleHorizontalCellBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Four slots: the root plus the three id-located views.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private TagPeopleHorizontalCellBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments are in superclass order: cancel icon (slot 2), profile image (slot 1), name
        // label (slot 3).
        super(bindingComponent, root, 0, (ImageView) bindings[2], (CircleImageView) bindings[1], (CustomFittrTextView) bindings[3]);
        mDirtyFlags = -1L;
        rootLayout = (ConstraintLayout) bindings[0];
        // Only the root carried a binding tag, so it is the only tag cleared.
        rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 0x1 is the only flag; any nonzero value makes hasPendingBindings return true.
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
        synchronized (this) {
            // Clearing the flags ends the pending state without touching any view.
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
        return false;
    }
}
