/*
 * Holds typed references to a search layout: an input field, its container and icon, a suggestion
 * RecyclerView, a content layout, a clear button and an empty-state layout, each assigned once in
 * the constructor.
 */
package com.melmetra.fittr.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.melmetra.fittr.widgets.CustomEditText;
import com.melmetra.fittr.widgets.CustomFittrTextView;

public abstract class SearchInputBinding extends ViewDataBinding {
    public final CustomEditText searchInput;
    public final LinearLayout searchContainer;
    public final ImageView searchIcon;
    public final RecyclerView suggestionList;
    public final LinearLayout contentLayout;

    public final android.widget.ImageView clearButton;

    public final android.widget.LinearLayout emptyState;

    /**
     * Arguments are positional: searchContainer takes linearLayout2, not linearLayout, and
     * contentLayout and emptyState are separate LinearLayout arguments. Several arguments share
     * the same type, so their order must match this list.
     */
    protected SearchInputBinding(Object dataBindingComponent, View rootView, int localFieldCount, LinearLayout linearLayout, CustomEditText customEditText, LinearLayout linearLayout2, ImageView imageView, LinearLayout contentLayout, RecyclerView recyclerView, CustomFittrTextView customFittrTextView, CustomFittrTextView customFittrTextView2, android.widget.ImageView clearButton, android.widget.LinearLayout emptyState) {
        super(dataBindingComponent, rootView, localFieldCount);
        this.emptyState = emptyState;
        this.clearButton = clearButton;
        this.searchInput = customEditText;
        this.searchContainer = linearLayout2;
        this.searchIcon = imageView;
        this.contentLayout = contentLayout;
        this.suggestionList = recyclerView;
    }
}
