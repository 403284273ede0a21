/*
 * Binds a search result group cell: a title, a subtitle and a RecyclerView of results, with a
 * bindable SearchResultAdapter. inflate builds the cell from search_group_item_cell, and
 * setAdapter, left to a concrete subclass, supplies the adapter.
 */
package com.melmetra.fittr.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.melmetra.fittr.R;
import com.melmetra.fittr.search.adapter2.SearchResultAdapter;
import com.melmetra.fittr.widgets.CustomFittrTextView;

public abstract class SearchGroupItemBinding extends ViewDataBinding {
  @NonNull
  public final CustomFittrTextView subtitleText;

  /**
   * Null until the implementation of setAdapter assigns it.
   */
  @Bindable
  protected SearchResultAdapter mAdapter;

  @NonNull
  public final RecyclerView list;

  @NonNull
  public final CustomFittrTextView titleText;

  protected SearchGroupItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView list, CustomFittrTextView titleText, CustomFittrTextView subtitleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.list = list;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
  }

  @NonNull
  public static SearchGroupItemBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent, boolean attachToRoot) {
    // Uses DataBindingUtil's default component, which may be null when none was registered.
    return inflate(inflater, parent, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SearchGroupItemBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false the parent only supplies layout parameters, and the caller adds the
    // view.
    return ViewDataBinding.<SearchGroupItemBinding>inflateInternal(inflater, R.layout.search_group_item_cell, parent, attachToRoot, component);
  }

  public abstract void setAdapter(@Nullable SearchResultAdapter adapter);
}
