/*
 * Keeps a pending-change bitmask and uses it to apply one string to the LinearLayout of a two-view
 * layout. setText stores the value, sets bit 0 and requests a rebind, and invalidateAll sets the
 * mask to bit 1. Later, executeBindings reads and clears the mask under the object lock and calls
 * setAspectRatio if either bit was set. The constructor calls invalidateAll, so the first pass
 * runs even before any text is given.
 */
package com.melmetra.fittr.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.melmetra.fittr.utils.ViewExtensionsKt;

/**
 * Applies the title as an aspect ratio on linearLayout through ViewExtensionsKt.setAspectRatio.
 */
public class ConstraintTextBinding extends ConstraintBinding  {

    @Nullable
    private static final IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final ConstraintLayout rootLayout;

    /**
     * Starts with every bit set, so hasPendingBindings reports true during construction until
     * invalidateAll replaces the mask with 2.
     */
    private long mDirtyFlags = -1L;

    public ConstraintTextBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 2, sIncludes, sViewsWithIds));
    }
    private ConstraintTextBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View view, @NonNull Object[] objArr) {
        super(bindingComponent, view, 0, (LinearLayout) objArr[1]);
        linearLayout.setTag(null);
        this.rootLayout = (ConstraintLayout) objArr[0];
        this.rootLayout.setTag(null);
        setRootTag(view);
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
        synchronized (this) {
            // Assigns instead of OR-ing, which drops bit 0, but 2 still passes the (j & 3) test,
            // so the text is applied anyway.
            mDirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int i, Object obj, int i2) {
        return false;
    }

    @Override
    public void setText(@Nullable String title) {
        this.mText = title;
        synchronized (this) {
            mDirtyFlags |= 1;
        }
        notifyPropertyChanged(61);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long j;
        synchronized (this) {
            // Reading and clearing the mask under one lock means a setText that runs during this
            // pass sets bit 0 again and gets its own later pass.
            j = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String str = this.mText;
        // bit 0: title changed, bit 1: full rebind
        if ((j & 3) != 0) {
            ViewExtensionsKt.setAspectRatio(linearLayout, str);
        }
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
        // Returns false for every id, so the text can only be set through setText.
        return false;
    }
}
