/*
 * Binds a package-status screen: a shimmer placeholder, two TabLayouts, a status container, a
 * first layout and a NonSwipeableViewPager go to the superclass, while the root ConstraintLayout
 * is kept here as mRootLayout. No variables are bound; the constructor's invalidateAll marks bit 0
 * and executeBindings only clears it.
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

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.tabs.TabLayout;
import com.melmetra.fittr.R;
import com.melmetra.fittr.widgets.NonSwipeableViewPager;

public class PackageStatusBinding extends TabbedShimmerBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    private final ConstraintLayout mRootLayout;
    private long mDirtyFlags;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Ids fill slots 2 to 6; slot 0 is the root and slot 1, absent from this map, is located
        // by mapBindings through its layout tag, so 7 slots are requested.
        sViewsWithIds.put(R.id.shimmer_view_container, 2);
        sViewsWithIds.put(R.id.packageType, 3);
        sViewsWithIds.put(R.id.packageStatusLayout, 4);
        sViewsWithIds.put(R.id.packageStatus, 5);
        sViewsWithIds.put(R.id.viewPager, 6);
    }

    public PackageStatusBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private PackageStatusBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two TabLayouts are passed, bindings[5] (packageStatus) before bindings[3] (packageType);
        // their places follow the superclass parameter order, so swapping them would silently
        // cross the two fields.
        super(bindingComponent, root, 0, (LinearLayout) bindings[1], (TabLayout) bindings[5], (LinearLayout) bindings[4], (TabLayout) bindings[3], (ShimmerFrameLayout) bindings[2], (NonSwipeableViewPager) bindings[6]);
        this.mDirtyFlags = -1;
        // firstLayout is slot 1, the view mapBindings found by its tag; that tag is cleared once
        // mapping is done, as is the root's below.
        this.firstLayout.setTag(null);
        this.mRootLayout = (ConstraintLayout) bindings[0];
        this.mRootLayout.setTag(null);
        setRootTag(root);
        // Overwrites the -1 above with 1, leaving the binding pending until its first pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Clearing the flags is all this pass does; hasPendingBindings turns false after it.
            this.mDirtyFlags = 0;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
        // Returns false for every id: no variable is handled here.
        return false;
    }
}
