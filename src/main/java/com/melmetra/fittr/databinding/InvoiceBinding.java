/*
 * Binds the invoice screen layout under a RelativeLayout root. The constructor maps the views into
 * slots. The pending state is one flag word: invalidateAll sets it and executeBindings clears it.
 */
package com.melmetra.fittr.databinding;

import android.view.View;

import com.melmetra.fittr.R;

/**
 * This binding has no expressions. It exposes the web view, spinner and submit invoiceSubmitBt through the
 * parent.
 */
public class InvoiceBinding extends com.melmetra.fittr.databinding.FragmentInvoiceBinding {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Slots 1 to 3 in layout order. Slot 0 is the root and needs no entry.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.web_view, 1);
        sViewsWithIds.put(R.id.spinner, 2);
        sViewsWithIds.put(R.id.invoice_submit_bt, 3);
    }

    private long mDirtyFlags = -1L;
    private final android.widget.RelativeLayout mboundView0;

    public InvoiceBinding(@androidx.annotation.NonNull androidx.databinding.DataBindingComponent bindingComponent, @androidx.annotation.NonNull View root) {
        // Four slots: the root plus the three mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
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
                // Replaces any flag value with 1, so hasPendingBindings reports true until the
                // scheduled pass clears it.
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
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    private InvoiceBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent's order, so the slots appear reversed: invoiceSubmitBt 3, spinner 2,
        // web view 1.
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[3]
            , (android.widget.ProgressBar) bindings[2]
            , (android.webkit.WebView) bindings[1]
            );
        // The root is not passed to the parent. It is kept here with its tag cleared, and
        // setRootTag then links the root view to this binding so the binding can be found from it.
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
        // No variable ids exist for this layout, so every call returns false and stores nothing.
        return false;
    }
}
