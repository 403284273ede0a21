/*
 * Binds a constraint layout holding a web view and a progress bar, with no variables and no
 * runtime updates. mapBindings fills 3 slots: the web view (1) and progress bar (2) go to the
 * superclass, bar first, and slot 0 is kept as the root. A dirty flag set by invalidateAll and
 * cleared by executeBindings only tells hasPendingBindings whether a pass is queued.
 */
package com.melmetra.fittr.databinding;

import com.melmetra.fittr.R;

public class WebPageBinding extends WebViewBinding {
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.web_view, 1);
        sViewsWithIds.put(R.id.spinner, 2);
    }

    private final androidx.constraintlayout.widget.ConstraintLayout mRoot;
    private long mDirtyFlags = -1L;

    public WebPageBinding(
            androidx.databinding.DataBindingComponent bindingComponent,
            android.view.View root) {
        // Three slots: the root at 0 plus the two ids in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private WebPageBinding(androidx.databinding.DataBindingComponent bindingComponent,
                           android.view.View root,
                           java.lang.Object[] bindings) {
        super(bindingComponent, root, 0
                , (android.widget.ProgressBar) bindings[2]
                , (android.webkit.WebView) bindings[1]
        );
        this.mRoot = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mRoot.setTag(null);
        setRootTag(root);
        // Leaves the binding dirty with a pass scheduled, so hasPendingBindings is true until
        // executeBindings runs.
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
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
        // Every variable id is rejected.
        return false;
    }
}
