/*
 * Binds a RelativeLayout with a description text and an OK text, passing both CustomFittrTextView
 * instances to the TwoTextBinding base. Construction maps the views, clears the root's tag,
 * attaches the binding to the root and flags a first pass. That pass only resets the dirty flags,
 * since nothing in the layout is bound to data.
 */
package com.melmetra.fittr.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.melmetra.fittr.R;
import com.melmetra.fittr.widgets.CustomFittrTextView;

public class DescriptionOkBinding extends TwoTextBinding {

    private static final IncludedLayouts sIncludes = null;
    /**
     * txtDesc takes slot 1 and txtOk takes slot 2, which is why the constructor passes bindings[1]
     * before bindings[2].
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    private long mDirtyFlags = -1l;
    private final RelativeLayout rootLayout;

    static {
        sViewsWithIds.put(R.id.txtDesc, 1);
        sViewsWithIds.put(R.id.txtOk, 2);
    }

    public DescriptionOkBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private DescriptionOkBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0 /* localFieldCount */
                , (CustomFittrTextView) bindings[1]
                , (CustomFittrTextView) bindings[2]
        );
        this.rootLayout = (RelativeLayout) bindings[0];
        // The layout tag that let mapBindings find the root is not needed once the view is cast,
        // so it is cleared.
        this.rootLayout.setTag(null);
        setRootTag(root);
        // invalidate flag to request block binding rebind on first runtime frame
        invalidateAll();
    }

    public boolean hasPendingBindings() {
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
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
        // The layout declares no variable, so every id is reported as not handled.
        return false;
    }
}
