/*
 * Abstract binding that exposes an image-preview list, its scroll container and a footer view as
 * public final fields, all set once by the protected constructor.
 */
package com.melmetra.fittr.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Guideline;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class FragmentAddProgressBinding extends ViewDataBinding {
    @NonNull
    public final RecyclerView imagePreviewRecycler;
    @NonNull
    public final NestedScrollView scrollView;
    @NonNull
    public final android.view.View footerView;

    protected FragmentAddProgressBinding(Object _bindingComponent, View _root, int _localFieldCount
        , RecyclerView recyclerView
        , NestedScrollView scrollView
        , Guideline guideline
        , android.view.View footerView
        , com.melmetra.fittr.widgets.CustomFittrTextView titleText
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        // The argument named recyclerView is published as imagePreviewRecycler.
        this.imagePreviewRecycler = recyclerView;
        this.scrollView = scrollView;
        this.footerView = footerView;
    }
}
