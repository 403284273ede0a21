/*
 * Binds no data to an upload row made of a LinearLayout root, an item text input and a cancel
 * image. The two views are found by id and handed to the superclass. The dirty bit set by
 * invalidateAll is only cleared in executeBindings.
 */
package com.melmetra.fittr.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.melmetra.fittr.R;
import com.melmetra.fittr.widgets.CustomEditText;

public class UploadItem extends ImageEditBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.et_add_item, 1);
        sViewsWithIds.put(R.id.iv_cancel, 2);
    }

    // views
    private final LinearLayout root;

    public UploadItem(DataBindingComponent bindingComponent, View root) {
        // Three slots: the root at 0, et_add_item at 1 and iv_cancel at 2.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private UploadItem(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Here the slot order matches the superclass arguments: the input first, then the cancel
        // image.
        super(bindingComponent, root, 0
            , (CustomEditText) bindings[1]
            , (ImageView) bindings[2]
            );
        this.root = (LinearLayout) bindings[0];
        this.root.setTag(null);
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
        synchronized(this) {
                // 0x1 is the single bit, and any nonzero value counts as pending.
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
        // The bits are cleared without touching any view, since no variable exists.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
        return false;
    }
}
