package com.melmetra.fittr.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.melmetra.fittr.listing.adapter.RecipeListAdapter;

public abstract class RecipeGridLayoutBinding extends ViewDataBinding {

  /**
   * Last value given to setListHandler. It is protected so the subclass can read it while binding.
   */
  protected RecipeListAdapter mListHandler;

  public final LinearLayout emptyView;

  public final RecyclerView popularRecipeRecyclerView;

  /**
   * Both views are fixed here for the life of the binding.
   */
  protected RecipeGridLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout rootLayout, RecyclerView recyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.emptyView = rootLayout;
    this.popularRecipeRecyclerView = recyclerView;
  }

  public abstract void setListHandler(RecipeListAdapter listHandler);
}
