/*
 * Holds the article list's RecyclerView and the ExploreArticleAdapter bound to the layout as the
 * listModel variable. A subclass implements setListModel and stores the adapter in mListModel,
 * which getListModel returns, or null before any adapter is set.
 */
package com.melmetra.fittr.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.melmetra.fittr.article.adapter.ExploreArticleAdapter;

public abstract class FragmentExploreArticleBinding extends ViewDataBinding {
    @Bindable
    protected ExploreArticleAdapter mListModel;

    @NonNull
    public final RecyclerView exploreArticleRecyclerView;

    protected FragmentExploreArticleBinding(Object _bindingComponent, View _root, int _localFieldCount,
        RecyclerView itemsList) {
        super(_bindingComponent, _root, _localFieldCount);
        this.exploreArticleRecyclerView = itemsList;
    }

    @Nullable
    public ExploreArticleAdapter getListModel() {
        return mListModel;
    }

    public abstract void setListModel(@Nullable ExploreArticleAdapter listModel);
}
