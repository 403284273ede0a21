/*
 * Binds a category block made of a title text and a RecyclerView, and inflates it from the
 * article_category_layout resource. The short inflate overload passes the call to the longer one,
 * adding the default binding component.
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

public abstract class ArticleCategoryLayoutBinding extends ViewDataBinding {

  public final CustomFittrTextView title;

  public final RecyclerView recyclerView;

  protected ArticleCategoryLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CustomFittrTextView title, RecyclerView recyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.title = title;
    this.recyclerView = recyclerView;
  }

  public static ArticleCategoryLayoutBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    // Uses whatever DataBindingUtil holds as its default component, which is null unless one has
    // been set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ArticleCategoryLayoutBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    // attachToRoot decides whether the inflated view is added to root or only laid out against it.
    return ViewDataBinding.inflateInternal(inflater, R.layout.article_category_layout, root, attachToRoot, component);
  }
}
