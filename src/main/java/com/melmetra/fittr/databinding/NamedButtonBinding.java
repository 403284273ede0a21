/*
 * Binds a linear layout around one custom button, with no variables or runtime updates.
 * mapBindings fills 2 slots: the button in slot 1 goes to the superclass and the layout in slot 0
 * is kept as mRoot. A dirty flag, set by invalidateAll and cleared by executeBindings, only tells
 * hasPendingBindings whether a pass is queued.
 */
package com.melmetra.fittr.databinding;

import com.melmetra.fittr.R;

public class NamedButtonBinding extends ButtonBinding {
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.name, 1);
    }

    private final android.widget.LinearLayout mRoot;
    private long mDirtyFlags = -1L;

    public NamedButtonBinding(
            androidx.databinding.DataBindingComponent bindingComponent,
            android.view.View root) {
        // Two slots: the root at 0 and the R.id.name button at 1.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private NamedButtonBinding(androidx.databinding.DataBindingComponent bindingComponent,
                               android.view.View root,
                               java.lang.Object[] bindings) {
        super(bindingComponent, root, 0
                , (com.melmetra.fittr.widgets.CustomButton) bindings[1]
        );
        this.mRoot = (android.widget.LinearLayout) bindings[0];
        // The root is not in sViewsWithIds, so mapBindings found it through its tag, which is
        // cleared once the view is captured.
        this.mRoot.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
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
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // There are no expressions to evaluate, so the pass only resets the flag.
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
        return false;
    }
}
