/*
 * Binds the view_holder_imageview_nested layout and exposes its two ImageViews, with imageView as
 * a second name for secondImage. Both inflate overloads end in ViewDataBinding.inflateInternal
 * with that layout, and the three-argument one supplies the default binding component.
 */
package com.melmetra.fittr.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.melmetra.fittr.R;

public abstract class NestedImageHolderBinding extends ViewDataBinding {
  @NonNull
  public final ImageView firstImage;

  @NonNull
  public final ImageView secondImage;
    /**
     * Assigned from the same secondImage argument as secondImage, so imageView == secondImage
     * always holds and a change made through either name shows in both.
     */
    public final ImageView imageView;

  protected NestedImageHolderBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView firstImage, ImageView secondImage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.firstImage = firstImage;
    this.secondImage = secondImage;
        this.imageView = secondImage;
  }

  @NonNull
  public static NestedImageHolderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes the library's default component, which may be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static NestedImageHolderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.view_holder_imageview_nested, root, attachToRoot, component);
  }
}
