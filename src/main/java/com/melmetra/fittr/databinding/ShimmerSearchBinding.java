/*
 * Binds a search screen: a CustomEditText input, a RecyclerView of results, an icon, header,
 * content and footer containers, and a ShimmerFrameLayout from the shimmer library used for
 * loading placeholders. The constructor passes the binding basics to ViewDataBinding and stores
 * each view under the field named like its parameter.
 */
package com.melmetra.fittr.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.melmetra.fittr.widgets.CustomEditText;
import com.melmetra.fittr.widgets.CustomFittrTextView;

public abstract class ShimmerSearchBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout contentContainer;

  @NonNull
  public final LinearLayout footerContainer;

  @NonNull
  public final LinearLayout headerContainer;

  @NonNull
  public final ImageView emptyIcon;

  @NonNull
  public final CustomEditText searchInput;

  @NonNull
  public final RecyclerView resultList;

  @NonNull
  public final ShimmerFrameLayout shimmerLayout;

  protected ShimmerSearchBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout contentContainer, LinearLayout footerContainer, CustomEditText searchInput,
      LinearLayout headerContainer, RecyclerView resultList, ImageView emptyIcon,
      ShimmerFrameLayout shimmerLayout, CustomFittrTextView titleText) {
    super(_bindingComponent, _root, _localFieldCount);
    // Assignment is by name, so the argument order (content, footer, search input, header and so
    // on) differs from the field order with no effect on the fields.
    this.contentContainer = contentContainer;
    this.footerContainer = footerContainer;
    this.headerContainer = headerContainer;
    this.emptyIcon = emptyIcon;
    this.searchInput = searchInput;
    this.resultList = resultList;
    this.shimmerLayout = shimmerLayout;
  }
}
