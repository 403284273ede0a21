/*
 * Provides a data-binding mapper that maps none of its own layouts and lists the base-adapters
 * mapper as its one dependency. Its lookups return null, 0 or a tag error.
 */
package com.misarel;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {

  /**
   * The map is empty, so get(layoutId) returns the default 0 for every id and neither tag check
   * below ever throws.
   */
  private static final SparseIntArray tagRequiredViews = new SparseIntArray(0);

  @Override
  public List<DataBinderMapper> collectDependencies() {
    final ArrayList<DataBinderMapper> list = new ArrayList<DataBinderMapper>(1);
    // This is the only mapper returned, so the list holds one entry.
    list.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return list;
  }

  @Override
  public ViewDataBinding getDataBinder(final DataBindingComponent bindingComponent, final View view, final int layoutId) {
    if(tagRequiredViews.get(layoutId) > 0) {
      if(view.getTag() == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(final DataBindingComponent bindingComponent, final View[] views,
      final int layoutId) {
    // A null or empty array returns null before views[0] is read.
    if(views == null || views.length == 0) {
      return null;
    }
    if(tagRequiredViews.get(layoutId) > 0) {
      if(views[0].getTag() == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  // No layouts of this module are mapped.
  @Override
  public int getLayoutId(final String tag) {
    return 0;
  }

  @Override
  public String convertBrIdToString(final int localId) {
    // No binding ids are known here, so no id maps to a name.
    return null;
  }
}
