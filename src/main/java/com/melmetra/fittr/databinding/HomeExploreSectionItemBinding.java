/*
 * Abstract binding for one explore-section item. It exposes the root ConstraintLayout and the
 * icon, and declares a setter for the ExploreArticleSelectionModel the item shows. The static
 * inflate methods inflate R.layout.home_explore_section_item through the base class, so callers
 * get a binding without naming the concrete subclass.
 */
package com.melmetra.fittr.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.melmetra.fittr.R;
import com.melmetra.fittr.home.recyclermodels.ExploreArticleSelectionModel;

public abstract class HomeExploreSectionItemBinding extends ViewDataBinding {

  public final ImageView iconImage;

  public final ConstraintLayout rootLayout;

  protected HomeExploreSectionItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout rootLayout, ImageView iconImage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rootLayout = rootLayout;
    this.iconImage = iconImage;
  }

  public abstract void setArticle(ExploreArticleSelectionModel article);

  /**
   * Uses the app's default DataBindingComponent and leaves the inflation to the four-argument
   * overload.
   */
  public static HomeExploreSectionItemBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static HomeExploreSectionItemBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    // inflateInternal inflates the layout and returns the binding that data binding creates for
    // it, typed as this class.
    return inflateInternal(inflater, R.layout.home_explore_section_item, root, attachToRoot, component);
  }

}
