/*
 * Declares the binding for a recipe category block: a label and a horizontal-or-vertical
 * RecyclerView of recipes, with no bound variables. The constructor stores the two views under
 * field names that differ from its parameter names. The inflate overloads build it from
 * R.layout.recipe_category_layout.
 */
package com.melmetra.fittr.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.melmetra.fittr.R;
import com.melmetra.fittr.widgets.CustomFittrTextView;

public abstract class RecipeCategoryLayoutBinding extends ViewDataBinding {
  public final CustomFittrTextView popularRecipeLabel;

  public final RecyclerView popularRecipeRecyclerView;

  protected RecipeCategoryLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount, CustomFittrTextView titleText, RecyclerView recyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    // titleText is stored as popularRecipeLabel and recyclerView as popularRecipeRecyclerView.
    this.popularRecipeLabel = titleText;
    this.popularRecipeRecyclerView = recyclerView;
  }

  public static RecipeCategoryLayoutBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    // Falls back to DataBindingUtil's default binding component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static RecipeCategoryLayoutBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    // Inflates the fixed recipe category layout and returns its typed binding.
    return ViewDataBinding.<RecipeCategoryLayoutBinding>inflateInternal(inflater, R.layout.recipe_category_layout, root, attachToRoot, component);
  }
}
