/*
 * Base binding for a profile bio row. The static inflate methods load R.layout.profile_bio_item
 * through ViewDataBinding.inflateInternal and cast the result to this type. A concrete subclass
 * receives the bio text view in the constructor and implements setModel. mModel is the
 * ProfileBioModel that getModel returns.
 */
package com.melmetra.fittr.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.melmetra.fittr.R;
import com.melmetra.fittr.profile.v4.recycler_models.ProfileBioModel;
import com.melmetra.fittr.widgets.CustomFittrTextView;

public abstract class ProfileBioItemBinding extends ViewDataBinding {
  @NonNull
  public final CustomFittrTextView bioTextView;

  protected ProfileBioItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CustomFittrTextView bioText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bioTextView = bioText;
  }

  public abstract void setModel(@Nullable ProfileBioModel model);

  @NonNull
  public static ProfileBioItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The three-argument form delegates using the default component from DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ProfileBioItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The cast holds only when the binding generated for profile_bio_item is a subclass of this
    // type.
    return (ProfileBioItemBinding)ViewDataBinding.inflateInternal(inflater, R.layout.profile_bio_item, root, attachToRoot, component);
  }
    protected ProfileBioModel mModel;

    /**
     * Returns whatever mModel currently holds; this is null until a subclass assigns it.
     */
    public ProfileBioModel getModel() {
        return mModel;
    }
}
