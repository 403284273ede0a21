package com.melmetra.fittr.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.melmetra.fittr.R;
import com.melmetra.fittr.home.recyclermodels.HomePostsFilterModel;
import com.melmetra.fittr.widgets.CustomFittrTextView;

public abstract class HomePostFilterItemBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView iconImage;

  @NonNull
  public final CustomFittrTextView labelText;

  @NonNull
  public final CustomFittrTextView countText;

  protected HomePostsFilterModel mFilterModel;

  protected HomePostFilterItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                      AppCompatImageView imageView22, CustomFittrTextView labelText,
                                      CustomFittrTextView countText) {
    super(_bindingComponent, _root, _localFieldCount);
    // iconImage comes from the argument named imageView22; the other two fields keep their
    // parameter names.
    this.iconImage = imageView22;
    this.labelText = labelText;
    this.countText = countText;
  }

  @NonNull
  public static HomePostFilterItemBinding inflate(@NonNull LayoutInflater inflater,
                                                  @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes DataBindingUtil's default component, which is null unless one has been registered.
    // When attachToRoot is true, root must be non-null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated
   * Use {@link #inflate(LayoutInflater, ViewGroup, boolean)}
   */
  @NonNull
  @Deprecated
  public static HomePostFilterItemBinding inflate(@NonNull LayoutInflater inflater,
                                                  @Nullable ViewGroup root, boolean attachToRoot,
                                                  @Nullable Object component) {
    // The cast requires home_post_filter_item to be bound to this type or a subclass; any other
    // binding class makes it throw ClassCastException.
    return (HomePostFilterItemBinding)ViewDataBinding.inflateInternal(inflater, R.layout.home_post_filter_item, root, attachToRoot, component);
  }

  public abstract void setFilterModel(@Nullable HomePostsFilterModel filterModel);

    /**
     * Returns mFilterModel as stored. This class never assigns it, so it is null until a subclass
     * or same-package code sets it.
     */
    public HomePostsFilterModel getFilterModel() {
        return mFilterModel;
    }
}
