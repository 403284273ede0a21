/*
 * Wraps a loading placeholder layout whose one bound view is a ShimmerFrameLayout, and inflates it
 * by layout resource. inflate passes the default binding component to inflateWithComponent, which
 * has the data binding base class inflate home_post_loading_item and casts the result to this
 * type.
 */
package com.melmetra.fittr.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.melmetra.fittr.R;

public abstract class HomePostLoadingBinding extends ViewDataBinding {
    public final ShimmerFrameLayout loadingLayout;

    protected HomePostLoadingBinding(Object dataBindingComponent, View rootView, int localFieldCount, ShimmerFrameLayout shimmerFrameLayout) {
        super(dataBindingComponent, rootView, localFieldCount);
        this.loadingLayout = shimmerFrameLayout;
    }

    /**
     * attach decides whether the inflated view is added to root; with false, root is used only for
     * layout parameters.
     */
    public static HomePostLoadingBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attach) {
        return inflateWithComponent(inflater, root, attach, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static HomePostLoadingBinding inflateWithComponent(LayoutInflater inflater, ViewGroup root, boolean attach, Object dataBindingComponent) {
        // The cast holds only if the binding created for home_post_loading_item is of this type.
        // Pointing this at another layout fails at runtime with a ClassCastException.
        return (HomePostLoadingBinding) ViewDataBinding.inflateInternal(inflater, R.layout.home_post_loading_item, root, attach, dataBindingComponent);
    }
}
