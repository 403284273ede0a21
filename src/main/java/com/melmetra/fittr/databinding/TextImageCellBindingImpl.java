/*
 * Maps a notify-me cell: a LinearLayout root with an image, a title, a message text and two labels
 * named bt_notify_me and bt_not_now, all located by id into slots 1 to 5. Nothing is bound from
 * data. The dirty flag only records that a rebind is pending until executeBindings clears it.
 */
package com.melmetra.fittr.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

import com.melmetra.fittr.R;
import com.melmetra.fittr.widgets.CustomFittrTextView;

public class TextImageCellBindingImpl extends TextImageCellBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iv_notify_me, 1);
        sViewsWithIds.put(R.id.tv_title, 2);
        sViewsWithIds.put(R.id.tv_notify_me_text, 3);
        sViewsWithIds.put(R.id.bt_notify_me, 4);
        sViewsWithIds.put(R.id.bt_not_now, 5);
    }

    private long mDirtyFlags;
    private final LinearLayout rootLayout;

    public TextImageCellBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Six slots: the root in slot 0 plus the five ids registered above.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private TextImageCellBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments are in superclass order: bt_not_now (5), bt_notify_me (4), iv_notify_me (1),
        // tv_notify_me_text (3), tv_title (2).
        super(bindingComponent, root, 0, (CustomFittrTextView) bindings[5], (CustomFittrTextView) bindings[4], (ImageView) bindings[1], (CustomFittrTextView) bindings[3], (CustomFittrTextView) bindings[2]);
        mDirtyFlags = -1L;
        rootLayout = (LinearLayout) bindings[0];
        // Only the root carried a binding tag; the other five views were found by id.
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
            // Any nonzero value keeps hasPendingBindings true until the next pass.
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
            // Only resets the flag; the views keep whatever the layout inflated.
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
        return false;
    }
}
