/*
 * Abstract binding for a certificates item that holds a RecyclerView, leaves the model setter to
 * subclasses and offers static inflate helpers.
 */
package com.melmetra.fittr.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.melmetra.fittr.R;
import com.melmetra.fittr.profile.v4.recycler_models.ProfileCertificatesModel;

public abstract class ProfileCertificatesItemBinding extends ViewDataBinding {
  public final RecyclerView recyclerView;

  protected ProfileCertificatesItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RecyclerView certificatesList) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = certificatesList;
  }

  public abstract void setModel(ProfileCertificatesModel model);

  public static ProfileCertificatesItemBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    // Uses the default DataBindingComponent from DataBindingUtil and delegates to the
    // four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ProfileCertificatesItemBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    // inflateInternal inflates R.layout.profile_certificates_item into root, attaching it only
    // when attachToRoot is true, and returns the binding for that layout.
    return ViewDataBinding.inflateInternal(inflater, R.layout.profile_certificates_item, root, attachToRoot, component);
  }
}
