/*
 * Gives callers the views of a client-select screen as final fields: the search input, its icon,
 * two side layouts and the result list, each set from the argument of the same name.
 */
package com.melmetra.fittr.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.melmetra.fittr.widgets.CustomEditText;

/**
 * Search input, icon, side layouts and a result list from one layout. The centerLayout argument is
 * not kept as a field.
 */
public abstract class MyTemplateClientSelectLayoutBinding extends ViewDataBinding {

  @NonNull
  public final LinearLayout leftLayout;

  @NonNull
  public final CustomEditText searchInput;

  @NonNull
  public final ImageView iconView;

  @NonNull
  public final LinearLayout rightLayout;

  @NonNull
  public final RecyclerView listView;

  /**
   * leftLayout and rightLayout share their type with the unused centerLayout, so a swapped
   * argument order would still compile and expose the wrong layout.
   */
  protected MyTemplateClientSelectLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout leftLayout, LinearLayout centerLayout, CustomEditText searchInput,
      ImageView iconView, LinearLayout rightLayout, RecyclerView listView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.leftLayout = leftLayout;
    this.searchInput = searchInput;
    this.iconView = iconView;
    this.rightLayout = rightLayout;
    this.listView = listView;
  }
}
