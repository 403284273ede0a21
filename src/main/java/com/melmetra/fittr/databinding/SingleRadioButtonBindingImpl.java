/*
 * Wires a layout whose root LinearLayout holds one RadioButton. With sViewsWithIds null, the
 * button is found by binding tag rather than by id. mapBindings fills two slots: slot 0 is the
 * root, kept privately, and slot 1 is the radio button, passed to the superclass. Both tags are
 * then cleared and the root tag is set. No variable is accepted and nothing is observed, so a
 * rebind only clears mDirtyFlags.
 */
package com.melmetra.fittr.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Implementation of SingleRadioButtonBinding for cuisine_list_cell_layout. The layout binds no expressions:
 * its views are found by binding tag, in constructor order after the root, and the variables
 * are kept for the callers that read them back.
 */
public class SingleRadioButtonBindingImpl extends SingleRadioButtonBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    @NonNull
    private final LinearLayout mboundView0;

    /**
     * The initial -1 reports a pending binding until invalidateAll in the constructor replaces it.
     */
    private long mDirtyFlags = -1L;

    public SingleRadioButtonBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Two slots: the root plus the radio button.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private SingleRadioButtonBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (RadioButton) bindings[1]
        );
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        ((View) bindings[1]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Returns false for every id, so nothing passed to this setter is stored.
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Any nonzero value marks a pending rebind. 0x2 acts like any other nonzero value,
            // because hasPendingBindings only tests for zero and executeBindings zeroes the whole
            // word.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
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
}
