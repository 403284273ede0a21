/*
 * Gives a screen direct references to a search input, a RecyclerView, a progress bar, an
 * empty-state view and two text views. It also has one bindable adapter slot. Subclasses supply
 * the views by position and implement setAdapter. getAdapter only reads mAdapter, so it returns
 * whatever a subclass has stored there, or null before that.
 */
package com.melmetra.fittr.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.melmetra.fittr.v.adapters.InterestsAdapter;

/**
 * Base for the interests picker. It binds an InterestsAdapter.
 */
public abstract class FragmentNewInterestBinding extends ViewDataBinding {
    @NonNull
    public final android.view.View emptyView;
    @NonNull
    public final com.melmetra.fittr.widgets.CustomEditText searchInput;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final android.widget.ProgressBar progressBar;
    @NonNull
    public final com.melmetra.fittr.widgets.CustomFittrTextView doneText;
    @NonNull
    public final com.melmetra.fittr.widgets.CustomFittrTextView footerText;
    @Bindable
    protected com.melmetra.fittr.v.adapters.InterestsAdapter mAdapter;

    /**
     * Ten positional views, of which six are kept. The header, empty text, subtitle and progress
     * container are reachable only through the root view.
     */
    protected FragmentNewInterestBinding(Object _bindingComponent, View _root, int _localFieldCount
        , com.melmetra.fittr.widgets.CustomFittrTextView headerText
        , android.view.View emptyView
        , com.melmetra.fittr.widgets.CustomEditText searchInput
        , RecyclerView recyclerView
        , com.melmetra.fittr.widgets.CustomFittrTextView emptyText
        , com.melmetra.fittr.widgets.CustomFittrTextView subtitleText
        , android.widget.ProgressBar progressBar
        , com.melmetra.fittr.widgets.CustomFittrTextView doneText
        , android.widget.RelativeLayout progressContainer
        , com.melmetra.fittr.widgets.CustomFittrTextView footerText
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.emptyView = emptyView;
        this.searchInput = searchInput;
        this.recyclerView = recyclerView;
        this.progressBar = progressBar;
        this.doneText = doneText;
        this.footerText = footerText;
    }
    /**
     * Abstract, so the subclass decides how the adapter is stored and applied to the views. Null
     * is accepted.
     */
    public abstract void setAdapter(@Nullable com.melmetra.fittr.v.adapters.InterestsAdapter adapter);

    @Nullable
    public InterestsAdapter getAdapter() {
        // Returns null until a subclass has assigned mAdapter.
        return mAdapter;
    }

}
