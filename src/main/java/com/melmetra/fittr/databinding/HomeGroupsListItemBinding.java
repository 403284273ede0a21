/*
 * Wraps the home groups list item layout, whose one stored view is a TabLayout, and offers the
 * usual pair of inflate methods, the shorter one filling in the default binding component.
 */
package com.melmetra.fittr.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.tabs.TabLayout;
import com.melmetra.fittr.R;

public abstract class HomeGroupsListItemBinding extends ViewDataBinding {
    @NonNull
    public final TabLayout groupsLayout;

    /**
     * The tabs argument becomes groupsLayout, the single view field of this class.
     */
    protected HomeGroupsListItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
        TabLayout tabs) {
        super(_bindingComponent, _root, _localFieldCount);
        this.groupsLayout = tabs;
    }

    @NonNull
    public static HomeGroupsListItemBinding inflate(
        @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Delegates with the default component from DataBindingUtil.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static HomeGroupsListItemBinding inflate(
        @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
        @Nullable Object component) {
        // Inflates R.layout.home_groups_list_item; attachToRoot set to true with a non-null root
        // adds the item to that parent immediately.
        return ViewDataBinding.inflateInternal(inflater, R.layout.home_groups_list_item, root, attachToRoot, component);
    }
}
