/*
 * Binds a home-screen banner row: a RecyclerView of banners and a ScrollingPagerIndicator inside a
 * ConstraintLayout, plus a bindable HomeBannerRecyclerModel. Instances come from the static
 * inflate methods, which inflate home_banner_list_item. The model goes in through the abstract
 * setModel and comes back out through getModel.
 */
package com.melmetra.fittr.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.melmetra.fittr.R;
import com.melmetra.fittr.home.recyclermodels.HomeBannerRecyclerModel;

import ru.tinkoff.scrollingpagerindicator.ScrollingPagerIndicator;

public abstract class HomeBannerItemBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final ScrollingPagerIndicator pageIndicator;

  @Bindable
  protected HomeBannerRecyclerModel mModel;

  protected HomeBannerItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ScrollingPagerIndicator pageIndicator, ConstraintLayout container, RecyclerView bannerList) {
    super(_bindingComponent, _root, _localFieldCount);
    this.pageIndicator = pageIndicator;
    this.container = container;
    // The bannerList argument is exposed as recyclerView.
    this.recyclerView = bannerList;
  }

  @NonNull
  public static HomeBannerItemBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent, boolean attachToRoot) {
    // Uses DataBindingUtil's default component, which may be null when none was registered.
    return inflate(inflater, parent, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static HomeBannerItemBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent, boolean attachToRoot, @Nullable Object component) {
    // Deprecated overload that takes an explicit binding component and inflates
    // home_banner_list_item with it.
    return ViewDataBinding.<HomeBannerItemBinding>inflateInternal(inflater, R.layout.home_banner_list_item, parent, attachToRoot, component);
  }

  /**
   * A concrete subclass implements this; getModel sees only what that implementation writes to
   * mModel.
   */
  public abstract void setModel(@Nullable HomeBannerRecyclerModel model);

  /**
   * Returns mModel as last assigned, or null before any model is set, so callers must handle null.
   */
  @Nullable
  public HomeBannerRecyclerModel getModel() {
    return mModel;
  }
}
