/*
 * Maps a ConstraintLayout root, an AppCompatRadioButton and a title text view into
 * SelectPaymentMethodBinding. With no variables, the binding cycle only sets mDirtyFlags to 1 in
 * invalidateAll, which the constructor calls, and clears it in executeBindings. hasPendingBindings
 * reports true while the flags are non-zero.
 */
package com.melmetra.fittr.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.melmetra.fittr.R;
import com.melmetra.fittr.widgets.CustomFittrTextView;

public class SelectPaymentMethodBindingImpl extends SelectPaymentMethodBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    private long mDirtyFlags = -1L;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // rb_select lands in bindings[1], cast to AppCompatRadioButton, and title in bindings[2],
        // cast to CustomFittrTextView. mapBindings puts the root in slot 0.
        sViewsWithIds.put(R.id.rb_select, 1);
        sViewsWithIds.put(R.id.title, 2);
    }

    public SelectPaymentMethodBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 3 slots: the root and the two id-mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private SelectPaymentMethodBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (ConstraintLayout) bindings[0]
                , (AppCompatRadioButton) bindings[1]
                , (CustomFittrTextView) bindings[2]
        );
        // Clears the binding tag on rootLayout. setRootTag then tags root with this binding, so
        // DataBindingUtil.getBinding can find it from the view.
        rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1;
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
        // No fields are observed, so a field change never asks for a rebind.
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
        return false;
    }
}
