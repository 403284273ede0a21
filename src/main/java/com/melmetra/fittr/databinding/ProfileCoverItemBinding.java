/*
 * Binds a profile cover cell holding one ImageView, inflated from profile_cover_item through the
 * static inflate methods. A ProfileCoverModel goes in through the abstract setCoverModel and is
 * read back by getCoverModel from the mCoverModel field.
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
import com.melmetra.fittr.profile.v4.recycler_models.ProfileCoverModel;

public abstract class ProfileCoverItemBinding extends ViewDataBinding {
  @NonNull
  public final ImageView coverImage;

  protected ProfileCoverItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView image) {
    super(_bindingComponent, _root, _localFieldCount);
    // The image argument is exposed as coverImage.
    this.coverImage = image;
  }

  @NonNull
  public static ProfileCoverItemBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent, boolean attachToRoot) {
    // Uses DataBindingUtil's default component, which may be null when none was registered.
    return inflate(inflater, parent, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ProfileCoverItemBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ProfileCoverItemBinding>inflateInternal(inflater, R.layout.profile_cover_item, parent, attachToRoot, component);
  }

  /**
   * A concrete subclass implements this; getCoverModel returns only what that implementation
   * stores in mCoverModel.
   */
  public abstract void setCoverModel(@Nullable ProfileCoverModel coverModel);
    protected ProfileCoverModel mCoverModel;

    /**
     * Returns mCoverModel, or null before any cover model is stored.
     */
    public ProfileCoverModel getCoverModel() {
        return mCoverModel;
    }
}
