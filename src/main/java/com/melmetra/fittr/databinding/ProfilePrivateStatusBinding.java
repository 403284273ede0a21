/*
 * Wraps the private profile status layout: a caller inflates R.layout.profile_private_status
 * through either inflate method, then passes a ProfilePrivateStatusModel to the abstract
 * setStatusModel. rootLayout gives direct access to the layout's RelativeLayout.
 */
package com.melmetra.fittr.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.melmetra.fittr.R;
import com.melmetra.fittr.profile.v4.recycler_models.ProfilePrivateStatusModel;
import com.melmetra.fittr.widgets.CustomFittrTextView;

public abstract class ProfilePrivateStatusBinding extends ViewDataBinding {
    @NonNull
    public final RelativeLayout rootLayout;

    /**
     * rootLayout is taken from the lockLayout argument and is the only view stored in a field.
     */
    protected ProfilePrivateStatusBinding(Object _bindingComponent, View _root,
        int _localFieldCount, CustomFittrTextView emptyText, RelativeLayout lockLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rootLayout = lockLayout;
    }

    @NonNull
    public static ProfilePrivateStatusBinding inflate(
        @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Delegates with the default component from DataBindingUtil.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ProfilePrivateStatusBinding inflate(
        @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
        @Nullable Object component) {
        // Inflates R.layout.profile_private_status; attachToRoot true with a non-null root adds
        // the view to that parent immediately.
        return ViewDataBinding.inflateInternal(inflater, R.layout.profile_private_status, root, attachToRoot, component);
    }

    /**
     * Abstract; the concrete subclass decides how the model reaches the views, and null is
     * accepted.
     */
    public abstract void setStatusModel(@Nullable ProfilePrivateStatusModel statusModel);
}
