/*
 * Abstract binding for a package list item with an expandable detail section. It exposes the
 * expandable layout, its toggle icon and the title, price and detail texts. Two @Bindable
 * variables, the Package to show and a click callback, are set through abstract setters. The
 * static inflate overloads create the concrete binding for the customer_package_item layout, and
 * the shorter overload fills in the default binding component.
 */
package com.melmetra.fittr.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.melmetra.fittr.consultant.list.ListViewModel;

public abstract class PackageItemBindingBase extends ViewDataBinding {
    @NonNull
    public final net.cachapa.expandablelayout.ExpandableLayout expandableLayout;
    @NonNull
    public final android.widget.ImageView expandIcon;
    @NonNull
    public final com.melmetra.fittr.widgets.CustomFittrTextView titleText;
    @NonNull
    public final com.melmetra.fittr.widgets.CustomFittrTextView priceText;
    @NonNull
    public final com.melmetra.fittr.widgets.CustomFittrTextView detailText;
    /**
     * Neither variable has a getter here, so only this class, its subclasses and classes in the
     * same package can read them.
     */
    @Bindable
    protected com.melmetra.fittr.consultant_package.model.Package consultantPackage;
    @Bindable
    protected ListViewModel.OnItemClickCallback callback;

    protected PackageItemBindingBase(Object _bindingComponent, View _root, int _localFieldCount
        , net.cachapa.expandablelayout.ExpandableLayout expandableLayout
        , android.widget.ImageView expandIcon
        , com.melmetra.fittr.widgets.CustomFittrTextView titleText
        , com.melmetra.fittr.widgets.CustomFittrTextView priceText
        , com.melmetra.fittr.widgets.CustomFittrTextView detailText
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.expandableLayout = expandableLayout;
        this.expandIcon = expandIcon;
        this.titleText = titleText;
        this.priceText = priceText;
        this.detailText = detailText;
    }
    public abstract void setPackage(@Nullable com.melmetra.fittr.consultant_package.model.Package consultantPackage);

    public abstract void setOnItemClickCallback(@Nullable ListViewModel.OnItemClickCallback callback);

    @NonNull
    public static PackageItemBindingBase inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static PackageItemBindingBase inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // The cast assumes the binding built for customer_package_item extends this class; any
        // other binding type raises ClassCastException here.
        return (PackageItemBindingBase)ViewDataBinding.<ViewDataBinding>inflateInternal(inflater, com.melmetra.fittr.R.layout.customer_package_item, root, attachToRoot, bindingComponent);
    }
}
