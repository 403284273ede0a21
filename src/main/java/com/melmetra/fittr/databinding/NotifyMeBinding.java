/*
 * Binds a LinearLayout with an image, a title, a message text and two action texts, passing the
 * five views to the ImageTextBinding base. mapBindings finds the views once by id. The root's tag
 * is then cleared and the binding attaches itself to the root before flagging a first pass. There
 * are no bound expressions, so executeBindings only resets the flags.
 */
package com.melmetra.fittr.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.melmetra.fittr.R;
import com.melmetra.fittr.widgets.CustomFittrTextView;

public class NotifyMeBinding extends ImageTextBinding {

    private static final IncludedLayouts sIncludes = null;
    /**
     * Ids map to slots 1 to 5 in registration order. The base constructor wants btnCancel and
     * btnRemove first, so bindings[4] and bindings[5] lead the argument list.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    private long mDirtyFlags = -1l;
    private final LinearLayout rootLayout;

    static {
        sViewsWithIds.put(R.id.iv_notify_me, 1);
        sViewsWithIds.put(R.id.tv_title, 2);
        sViewsWithIds.put(R.id.tv_notify_me_text, 3);
        sViewsWithIds.put(R.id.btnCancel, 4);
        sViewsWithIds.put(R.id.btnRemove, 5);
    }

    public NotifyMeBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private NotifyMeBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0 /* localFieldCount */
                , (CustomFittrTextView) bindings[4]
                , (CustomFittrTextView) bindings[5]
                , (ImageView) bindings[1]
                , (CustomFittrTextView) bindings[3]
                , (CustomFittrTextView) bindings[2]
        );
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // invalidate flag to request block binding rebind on first runtime frame
        invalidateAll();
    }

    public boolean hasPendingBindings() {
        // Returns true from construction until executeBindings writes 0, because mDirtyFlags
        // starts at -1 and invalidateAll then sets 0x1.
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1l;
        }
        requestRebind();
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            default:
                return false;
        }
    }

    @Override
    protected void executeBindings() {
        // There is nothing to apply, but clearing the flags is what ends the pending state.
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
        return false;
    }
}
